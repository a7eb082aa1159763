package com.elmelix.unite.business.utils;

import com.elmelix.unite.business.base.bean.PlayBeenEnum;
import com.elmelix.unite.digitalplatform.rim.module.ScanSoundModule;

/**
 * 扫描提示音：由ScanSoundModule的ScanSoundManager播放
 */
public class ScanSoundManager {
    private static final ScanSoundManager INSTANCE = new ScanSoundManager();

    public static ScanSoundManager getInstance() {
        return INSTANCE;
    }

    public void playBeepSoundAndVibrate(PlayBeenEnum playBeenEnum) {
        ScanSoundModule.ScanSoundManager.getInstance().playBeepSoundAndVibrate(
                ScanSoundModule.ScanSoundManager.PlayBeenEnum.valueOf(playBeenEnum.name()));
    }
}
