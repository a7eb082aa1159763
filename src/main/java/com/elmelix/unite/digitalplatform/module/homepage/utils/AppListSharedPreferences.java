/*
 * Persists a list of string codes as one JSON array in the "applistFile" preferences file under
 * "applistKey". saveToList and removeToList read the whole list through getAppList, change it in
 * memory and write the whole array back through saveAppList. saveToList keeps each code at most
 * once.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.unite.business.base.AppContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * APPlist是否存储
 */
public class AppListSharedPreferences {
    public static final String applistFile = "applistFile";
    public static final String applistKey = "applistKey";

    /**
     * 保存数据到list中，如果有重复的不重复存储
     */
    public static void saveToList(String code) {
        // getAppList returns an empty list when the key is absent, but Gson yields null when the
        // stored JSON is the text null, which is the case this null branch covers.
        List<String> strings = getAppList();
        if (strings != null) {
            if (!strings.contains(code)) {
                strings.add(code);
            }
        } else {
            strings = new ArrayList<>();
            strings.add(code);
        }
        saveAppList(strings);
    }

    /**
     * Removes a single occurrence and writes to storage only when the code was present.
     */
    public static void removeToList(String code) {
        List<String> codeList = getAppList();
        if (codeList != null) {
            if (codeList.contains(code)) {
                codeList.remove(code);
                saveAppList(codeList);
            }
        }
    }

    public static void saveAppList(List<String> strings) {
        // Serialises the whole list and replaces the stored string; commit writes synchronously
        // and its boolean result is discarded.
        SharedPreferences sp = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        Gson gson = new Gson();
        String json = gson.toJson(strings);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(applistKey, json);
        edit.commit();
    }

    public static List<String> getAppList() {
        SharedPreferences sharedPreferences = AppContext.getAppContext().getSharedPreferences(applistFile, Context.MODE_MULTI_PROCESS);
        List<String> list = new ArrayList<String>();
        String result = "";
        // If the key holds a value that is not a string, getString throws ClassCastException and
        // an empty list is returned instead.
        if (sharedPreferences.contains(applistKey)) {
            try {
                result = sharedPreferences.getString(applistKey, "");
            } catch (ClassCastException e) {
                return list;
            }
        }
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            // The TypeToken carries the generic type List<String> to Gson, which the erased type
            // of a plain class literal could not express.
            Type type = new TypeToken<List<String>>() {

            }.getType();
            list = gson.fromJson(result, type);
        }
        return list;
    }
}
