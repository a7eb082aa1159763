/*
 * Stores host lists and single hosts in a private preferences file; init must run before any other
 * call.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps host lists in preferences, one comma-separated value per key.
 */
public class FallbackDaoImpl {
    private SharedPreferences mPreferences;

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("sf_http_fallback", Context.MODE_PRIVATE);
    }

    public void save(String key, List<String> hosts) {
        // Hosts are joined with commas, so a host that contains a comma comes back split. A null
        // list stores null, which SharedPreferences treats as removing the key. apply writes to
        // disk asynchronously.
        mPreferences.edit().putString(key, hosts == null ? null : TextUtils.join(",", hosts)).apply();
    }

    public void save(String key, String host) {
        mPreferences.edit().putString(key, host).apply();
    }

    public List<String> getHosts(String key) {
        String value = mPreferences.getString(key, null);
        // A missing or empty value gives null, never an empty list; any other value yields a new
        // mutable list.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public String getHost(String key) {
        return mPreferences.getString(key, null);
    }
}
