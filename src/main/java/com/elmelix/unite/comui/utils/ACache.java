/*
 * Stores Serializable objects with Java serialization as files under a named folder in the app's
 * cache directory, one file per key. A put for an existing key overwrites its file; errors on
 * write or read are logged, not thrown, and a failed read returns null.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象文件缓存：每个key一个文件，存放在缓存目录下的指定子目录中
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // Creates the folder and any missing parents; nothing happens when they already exist.
        mDir.mkdirs();
    }

    public static ACache get(Context context, String cacheName) {
        return new ACache(new File(context.getCacheDir(), cacheName));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e("ACache put " + key, e);
        }
    }

    /** The object stored under key, or null when there is none or it can't be read. */
    public Object getAsObject(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e("ACache get " + key, e);
            return null;
        }
    }
}
