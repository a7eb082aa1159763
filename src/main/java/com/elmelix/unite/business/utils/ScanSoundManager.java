/*
 * Lazily created singleton that preloads one sound per PlayBeenEnum value and plays it on request.
 */
package com.elmelix.unite.business.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.bean.PlayBeenEnum;

/**
 * 扫描提示音：正常、重复、超出数量各一个声音
 */
public class ScanSoundManager {
    private static ScanSoundManager sInstance;

    /**
     * Allows at most 3 sounds playing at once, on the music stream.
     */
    private final SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
    private final int[] soundIds = new int[PlayBeenEnum.values().length];

    private ScanSoundManager() {
        // Indexed by ordinal, so this array must keep the same order as PlayBeenEnum's values.
        int[] resIds = {R.raw.scan_normal, R.raw.scan_repeat, R.raw.scan_exceed};
        for (PlayBeenEnum sound : PlayBeenEnum.values()) {
            // SoundPool loads asynchronously; the returned id is stored for play().
            soundIds[sound.ordinal()] = soundPool.load(AppContext.getAppContext(), resIds[sound.ordinal()], 0);
        }
    }

    public static synchronized ScanSoundManager getInstance() {
        if (sInstance == null) {
            sInstance = new ScanSoundManager();
        }
        return sInstance;
    }

    public void playBeepSoundAndVibrate(PlayBeenEnum sound) {
        // Plays once at full left and right volume, priority 0, no loop and normal rate.
        soundPool.play(soundIds[sound.ordinal()], 1, 1, 0, 0, 1);
    }
}
