/*
 * Caches one fragment instance per class, so switching tabs reuses a fragment instead of building
 * a new one. The static map is shared by every caller until clear() empties it; after that, the
 * next request builds fresh instances.
 */
package com.elmelix.unite.digitalplatform.module.message;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 有界面的fragment持有者,
 * 避免每次切换tab都生成一次fragment
 */
public class MsgFragmentHolder {

    private static Map<String, Fragment> fragments = new HashMap<>();

    /**
     * 获取fragment
     */
    public static <T extends Fragment> T getFragment(Class<T> clazz) {
        Fragment fragment = fragments.get(clazz.getSimpleName());
        if (fragment == null) {
            try {
                // newInstance needs an accessible no-arg constructor. If it fails, the trace is
                // printed, nothing is cached and null is returned, so a later call tries again.
                fragment = clazz.newInstance();
                fragments.put(clazz.getSimpleName(), fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) fragment;
    }

    /**
     * 清空
     */
    public static void clear() {
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
    }



}
