/*
 * Stores the local patch's state as one JSON string under patch_entity in the private preferences
 * file sp_app_hot_fix. That state is a PatchEntity holding version codes, version names, file
 * path, md5 and message. save serialises all nine fields and getPatchEntity rebuilds an entity
 * from them, so each JSON key must match between the two methods. Each save replaces the whole
 * stored string, so any field left unset on the saved entity overwrites the earlier stored value.
 */
package com.sf.appupdater.tinkerpatch.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.sf.appupdater.tinkerpatch.bean.PatchEntity;

import org.json.JSONObject;

/**
 * 本地补丁信息存储
 */

public class PatchDao {
    private final SharedPreferences sharedPreferences;
    private static final String NAME = "sp_app_hot_fix";

    public PatchDao(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Always returns a new entity. It keeps its defaults when nothing is stored; otherwise it is
     * filled from JSON, where a missing int key reads as 0 and a missing string as empty. If
     * parsing throws, the error is printed and the fields set before it remain.
     */
    public PatchEntity getPatchEntity() {
        PatchEntity patchEntity = new PatchEntity();
        try {
            String entityJson = sharedPreferences.getString("patch_entity", "");
            if ("".equals(entityJson)) {
                return patchEntity;
            }
            JSONObject jsonObject = new JSONObject(entityJson);
            patchEntity.setPatchServerVersionCode(jsonObject.optInt("patchServerVersionCode"));
            patchEntity.setPatchLocalVersionCode(jsonObject.optInt("patchLocalVersionCode"));
            patchEntity.setPatchLoadedVersionCode(jsonObject.optInt("patchLoadedVersionCode"));
            patchEntity.setApkVersionCode(jsonObject.optInt("apkVersionCode"));
            patchEntity.setLocalPath(jsonObject.optString("localPath"));
            patchEntity.setMd5(jsonObject.optString("md5"));
            patchEntity.setPatchMessage(jsonObject.optString("patchMessage"));
            patchEntity.setPatchVersionName(jsonObject.optString("patchVersionName"));
            patchEntity.setApkVersionName(jsonObject.optString("apkVersionName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return patchEntity;
    }

    /**
     * Null is ignored. commit blocks until written, and any failure is printed rather than thrown.
     */
    public void save(PatchEntity patchEntity) {
        if (patchEntity == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("apkVersionCode", patchEntity.getApkVersionCode());
            jsonObject.put("apkVersionName", patchEntity.getApkVersionName());
            jsonObject.put("patchServerVersionCode", patchEntity.getPatchServerVersionCode());
            jsonObject.put("patchLocalVersionCode", patchEntity.getPatchLocalVersionCode());
            jsonObject.put("patchLoadedVersionCode", patchEntity.getPatchLoadedVersionCode());
            jsonObject.put("patchVersionName", patchEntity.getPatchVersionName());
            jsonObject.put("localPath", patchEntity.getLocalPath());
            jsonObject.put("patchMessage", patchEntity.getPatchMessage());
            jsonObject.put("md5", patchEntity.getMd5());
            sharedPreferences.edit().putString("patch_entity", jsonObject.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
