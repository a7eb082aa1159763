/*
 * Persists updater state in one private SharedPreferences file: ignored version ids, channel,
 * location and user id strings, custom tags held as one JSON object, and patch, config and plugin
 * records. Each record is turned into JSON, a HMAC-MD5 tag is appended by encrypt, and it is
 * stored under a key scoped to the app's version code, plus a name for config and plugin records.
 * After an app upgrade the old records can no longer be reached. Reads check the tag through
 * decrypt, return null for absent keys and throw CryptoException on any mismatch. All writes use
 * apply(), so later reads in the same process see them at once.
 */
package com.sf.appupdater.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sf.appupdater.entity.ConfigInfoEx;
import com.sf.appupdater.entity.PatchInfoEx;
import com.sf.appupdater.entity.PluginInfoEx;
import com.sf.appupdater.exception.CryptoException;
import com.sf.appupdater.utils.AppUtils;
import com.sf.appupdater.utils.CryptoUtils;
import com.sf.appupdater.utils.JsonUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesManager {

    /**
     * Set once in the constructor, e.g. version code 12 gives "version_code_12", so the patch key
     * becomes "key_local_patch_info_version_code_12".
     */
    private final String APP_VERSION;

    /**
     * encrypt and decrypt share this key, so changing it makes every stored record fail
     * verification.
     */
    private static final String HMAC_MD5_KEY = "AppUpdater";

    private static final String KEY_IGNORED_VERSION = "key_ignored_version";

    private static final String NAME = "sp_app_updater";

    /**
     * 渠道
     */
    private static final String KEY_CHANNEL = "key_channel";

    private static final String KEY_LOCATION = "key_location";

    private static final String KEY_USER_ID = "key_user_id";

    /**
     * 自定义标签
     */
    private static final String KEY_CUSTOM_TAG = "key_custom_tag";

    /**
     * 本地补丁数据
     */
    private static final String KEY_LOCAL_PATCH_INFO = "key_local_patch_info";
    /**
     * 本地配置数据
     */
    private static final String KEY_LOCAL_CONFIG_INFO = "key_local_config_info";
    /**
     * 本地插件数据
     */
    private static final String KEY_LOCAL_PLUGIN_INFO = "key_local_plugin_info";

    /**
     * 数据与校验值之间的拼接符号
     */
    private static final String SEPARATOR = ":";

    private SharedPreferences sharedPreferences;

    public SharedPreferencesManager(Context context) {
        // The application context is used because this manager may outlive the caller's Activity.
        Context appContext = context.getApplicationContext();
        this.sharedPreferences = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // 获取版本号
        APP_VERSION = "version_code_" + AppUtils.getVersionCode(appContext);
    }

    public void addIgnoreSet(int versionId) {
        // 复制一份, SharedPreferences 返回的集合不可直接修改
        Set<String> set = new HashSet<String>(getIgnoreSet());
        // Version ids are stored as decimal strings, and a write happens only when the id is new.
        if (!set.contains(versionId + "")) {
            set.add(versionId + "");
            sharedPreferences.edit().putStringSet(KEY_IGNORED_VERSION, set).apply();
        }
    }

    public boolean isIgnore(int versionId) {
        Set<String> set = getIgnoreSet();
        return set.contains(versionId + "");
    }

    private Set<String> getIgnoreSet() {
        // Never returns null, because a default set is supplied when the key is absent.
        Set<String> set = sharedPreferences.getStringSet(KEY_IGNORED_VERSION, new HashSet<String>(1));
        return set;
    }

    // 获取渠道
    public String getChannel() {
        // Unset channel, location and user id all read as an empty string rather than null.
        return sharedPreferences.getString(KEY_CHANNEL, "");
    }

    // 获取城市
    public String getLocation() {
        return sharedPreferences.getString(KEY_LOCATION, "");
    }

    // 获取用户id
    public String getUserId() {
        return sharedPreferences.getString(KEY_USER_ID, "");
    }

    // 设置渠道
    public void setChannel(String channel) {
        sharedPreferences.edit().putString(KEY_CHANNEL, channel).apply();
    }

    // 设置城市
    public void setLocation(String location) {
        sharedPreferences.edit().putString(KEY_LOCATION, location).apply();
    }

    // 设置用户id
    public void setUserId(String userId) {
        sharedPreferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    // 设置自定义标签的值
    public void addCustomTag(String key, String value) {
        // An empty key is rejected, while an empty value is silently ignored and does not remove
        // an existing tag.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("the key can't be empty !");
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }

        String tagJson = sharedPreferences.getString(KEY_CUSTOM_TAG, "");
        JSONObject jsonObj;
        // New tags are merged into the existing ones, and an unchanged value returns early without
        // a write.
        if (!TextUtils.isEmpty(tagJson)) {
            try {
                jsonObj = new JSONObject(tagJson);
                if (TextUtils.equals(jsonObj.optString(key), value)) {
                    return;
                }
            } catch (JSONException e) {
                // Unparsable stored JSON is dropped, so the new tag replaces every earlier one.
                e.printStackTrace();
                jsonObj = new JSONObject();
            }

        } else {
            jsonObj = new JSONObject();
        }

        try {
            // Example: stored {"a":"1"} and addCustomTag("b","2") saves {"a":"1","b":"2"}, while
            // adding ("a","3") overwrites a.
            jsonObj.put(key, value);
            sharedPreferences.edit().putString(KEY_CUSTOM_TAG, jsonObj.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 清除自定义标签
    public void cleanCustomTag() {
        sharedPreferences.edit().remove(KEY_CUSTOM_TAG).apply();
    }

    // 获取自定义标签
    public String getCustomTag() {
        String customTag = sharedPreferences.getString(KEY_CUSTOM_TAG, "");
        // Callers therefore only ever see "" or a string that parses as a JSON object. Corrupt
        // content is also deleted from storage here.
        if (!TextUtils.isEmpty(customTag)) {
            try {
                new JSONObject(customTag);
            } catch (JSONException e) {
                e.printStackTrace();
                sharedPreferences.edit().remove(KEY_CUSTOM_TAG).apply();
                return "";
            }
        }
        return customTag;
    }

    /**
     * 获取本地保存的补丁信息
     * @throws CryptoException 当本地数据遭到破坏的时候
     */
    public PatchInfoEx getPatchInfoEx() throws CryptoException {
        // A missing entry gives null, and a tampered or truncated entry throws from decrypt
        // instead of being parsed.
        String data = sharedPreferences.getString(KEY_LOCAL_PATCH_INFO + "_" + APP_VERSION, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        data = decrypt(data);
        return JsonUtils.fromJson(data, PatchInfoEx.class);
    }

    /**
     * 保存补丁信息
     */
    public void setPatchInfoEx(PatchInfoEx info) {
        String data = JsonUtils.toJson(info);
        // When serialisation yields an empty result, nothing is written and any previous record
        // stays in place.
        data = encrypt(data);
        if (!TextUtils.isEmpty(data)) {
            sharedPreferences.edit().putString(KEY_LOCAL_PATCH_INFO + "_" + APP_VERSION, data).apply();
        }
    }

    public void removePatchInfoEx() {
        sharedPreferences.edit().remove(KEY_LOCAL_PATCH_INFO + "_" + APP_VERSION).apply();
    }

    /**
     * 保存配置信息
     */
    public void setConfigInfoEx(String name, ConfigInfoEx info) {
        String data = JsonUtils.toJson(info);
        data = encrypt(data);
        if (!TextUtils.isEmpty(data)) {
            // Example: name "home" with version code 12 is stored under
            // "key_local_config_info_version_code_12_home".
            sharedPreferences.edit().putString(KEY_LOCAL_CONFIG_INFO + "_" + APP_VERSION + "_" + name, data).apply();
        }
    }

    public void removeConfigInfoEx(String name) {
        sharedPreferences.edit().remove(KEY_LOCAL_CONFIG_INFO + "_" + APP_VERSION + "_" + name).apply();
    }

    /**
     * 获取配置信息
     */
    public ConfigInfoEx getConfigInfoEx(String name) throws CryptoException {
        String data = sharedPreferences.getString(KEY_LOCAL_CONFIG_INFO + "_" + APP_VERSION + "_" + name, "");
        if (TextUtils.isEmpty(data)) return null;
        data = decrypt(data);
        return JsonUtils.fromJson(data, ConfigInfoEx.class);
    }

    /**
     * 保存插件信息
     */
    public void setPluginInfoEx(String name, PluginInfoEx info) {
        String data = JsonUtils.toJson(info);
        data = encrypt(data);
        if (!TextUtils.isEmpty(data)) {
            sharedPreferences.edit().putString(KEY_LOCAL_PLUGIN_INFO + "_" + APP_VERSION + "_" + name, data).apply();
        }
    }

    public void removePluginInfoEx(String name) {
        sharedPreferences.edit().remove(KEY_LOCAL_PLUGIN_INFO + "_" + APP_VERSION + "_" + name).apply();
    }

    /**
     * 获取插件信息
     */
    public PluginInfoEx getPluginInfoEx(String name) throws CryptoException {
        // Looks up the same per-version, per-name key that setPluginInfoEx writes.
        String data = sharedPreferences.getString(KEY_LOCAL_PLUGIN_INFO + "_" + APP_VERSION + "_" + name, "");
        if (TextUtils.isEmpty(data)) return null;
        data = decrypt(data);
        return JsonUtils.fromJson(data, PluginInfoEx.class);
    }

    /**
     * 在数据后追加 HMAC-MD5 校验值
     */
    private String encrypt(String data) {
        // Output has the form content:tag, e.g. {"v":1} becomes {"v":1}:<tag>. Empty input comes
        // back unchanged, so callers skip the write.
        if (!TextUtils.isEmpty(data)) {
            String md5 = CryptoUtils.hmacMD5(data, HMAC_MD5_KEY);
            return data + SEPARATOR + md5;
        }
        return data;
    }

    /**
     * 取出原始数据, md5校验失败会抛出异常
     */
    private String decrypt(String data) throws CryptoException {
        // The split is at the last colon because the JSON content may itself contain colons. This
        // relies on the tag containing none.
        int index = data.lastIndexOf(SEPARATOR);
        if (index == -1) {
            throw new CryptoException("数据遭到破坏");
        }

        String md5 = data.substring(index + 1);
        String content = data.substring(0, index);
        // A leading or trailing colon leaves one side empty and counts as corrupt data.
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(content)) {
            throw new CryptoException("数据遭到破坏");
        }

        // The tag is recomputed over the content and must match exactly; any edit to either side
        // fails here.
        String realMd5 = CryptoUtils.hmacMD5(content, HMAC_MD5_KEY);
        if (!md5.equals(realMd5)) {
            throw new CryptoException("数据MD5校验失败");
        }
        return content;
    }

    /**
     * 清除缓存
     */
    public void clean() {
        // Removes every key in this file, including ignored versions, custom tags and the records
        // of all app versions.
        sharedPreferences.edit().clear().apply();
    }

}
