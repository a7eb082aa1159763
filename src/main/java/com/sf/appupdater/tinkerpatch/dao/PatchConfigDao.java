/*
 * Keeps one PatchConfig as a JSON string under the key patch_config_entity in the private
 * preferences file sp_app_patch_config. save writes the five fields and getPatchConfigEntity reads
 * them back. The JSON keys are the same strings in both methods, so renaming a key on one side
 * alone makes that field read back as its opt default.
 */
package com.sf.appupdater.tinkerpatch.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.sf.appupdater.tinkerpatch.bean.PatchConfig;

import org.json.JSONObject;

public class PatchConfigDao {
    private final SharedPreferences sharedPreferences;
    private static final String NAME = "sp_app_patch_config";

    public PatchConfigDao(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new PatchConfig in every case. It is untouched when nothing is stored and filled
     * field by field otherwise. A missing key gives optString's empty string or optLong's 0, and a
     * parse failure is printed and returns whatever fields were set before it.
     */
    public PatchConfig getPatchConfigEntity() {
        PatchConfig config = new PatchConfig();
        try {
            String entityJson = sharedPreferences.getString("patch_config_entity", "");
            if ("".equals(entityJson)) {
                return config;
            }
            JSONObject jsonObject = new JSONObject(entityJson);
            config.setPatchKillMainActivityList(jsonObject.optString("setPatchKillMainActivityList"));
            config.setPatchKillHeartbeatInterval(jsonObject.optLong("setPatchKillHeartbeatInterval"));
            config.setPatchKillMainWaitTime(jsonObject.optLong("setPatchKillMainWaitTime"));
            config.setPatchKillOtherWaitTime(jsonObject.optLong("setPatchKillOtherWaitTime"));
            config.setPatchUpdateCheckHeartbeatInterval(jsonObject.optLong("setPatchUpdateCheckHeartbeatInterval"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * A null config is ignored. commit writes synchronously, and any failure is only printed, not
     * thrown.
     */
    public void save(PatchConfig config) {
        if (config == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("setPatchKillMainActivityList", config.getPatchKillMainActivityList());
            jsonObject.put("setPatchKillHeartbeatInterval", config.getPatchKillHeartbeatInterval());
            jsonObject.put("setPatchKillMainWaitTime", config.getPatchKillMainWaitTime());
            jsonObject.put("setPatchKillOtherWaitTime", config.getPatchKillOtherWaitTime());
            jsonObject.put("setPatchUpdateCheckHeartbeatInterval", config.getPatchUpdateCheckHeartbeatInterval());
            sharedPreferences.edit().putString("patch_config_entity", jsonObject.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
