/*
 * Lets JavaScript trigger short prompt sounds for scan results and app events through the native
 * bridge. Each bridge method picks a PlayBeenEnum value and hands it to the ScanSoundManager
 * singleton. The singleton loads every sound file once, when it is first created, into three
 * SoundPool instances, and later plays the matching loaded sound. The enum order, the resIds array
 * and the hard-coded indexes in the loading and playing code must stay aligned, because a sound ID
 * can only be played in the pool that loaded it.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.media.AudioManager;
import android.media.SoundPool;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

/**
 * 播放声音的native模块
 *
 * @Description 管理类，缓存声音资源到分配的内存中
 */
public class ScanSoundModule extends ReactContextBaseJavaModule {


    public ScanSoundModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Creating the singleton here starts loading all sound files when the module is built,
        // rather than on the first play call.
        ScanSoundManager.getInstance();
    }

    @ReactMethod
    public void playNormal() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_NORMAL);
    }

    @ReactMethod
    public void playRepeat() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_REPEAT);
    }

    @ReactMethod
    public void playError() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_ERROR);
    }

    @ReactMethod
    public void playUnFinishedReceivingTaskAudio(){
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.UNFINISHED_RECEIVING_TASK);
    }

    @ReactMethod
    public void playStoreGoodsAudio(){
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.STORE_GOODS);
    }

    @ReactMethod
    public void playSFAssistShow() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SF_ASSIST_ENTER);
    }

    @ReactMethod
    public void playSFAssistClose() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SF_ASSIST_EXIT);
    }

    @ReactMethod
    public void playWXBillPayAudio(){
        // Plays only while the bill-pay switch from UserInfoManager is on; otherwise the call just
        // logs and stays silent.
        if (UserInfoManager.getInstance().getWXBillPayVisible()) {
            DigitalplatformLogUtils.d("播放微信支付账单，开关:开");
            ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.WX_BILL_PAY);
        } else {
            DigitalplatformLogUtils.d("不播放微信支付账单，开关:关");
        }

    }

    @ReactMethod
    public void playGiveBackExpress(){
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.CUSTOM_CANCEL_ORDER);
    }


    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks every caller.
        return "ScanSoundModule";
    }


    /**
     * 类似于要求在应用程序中播放短促声音的场景，例如游戏或消息传递
     */
    public static class ScanSoundManager {

        /**
         * 震动时间
         */
        private static final long VIBRATE_DURATION = 200L;
        /**
         * 播放声音的实例
         */
        private static ScanSoundManager mScanSoundManager;

        /**
         * 声
         */
        private boolean playBeep;
        /**
         * 振动
         */
        private boolean vibrate;

        /**
         * Sound IDs from SoundPool.load are valid only in the pool that loaded them: index 1 lives
         * in soundPool2, indexes 8 and 9 in soundPool3, and all others in this pool, which allows
         * up to 10 at once.
         */
        private SoundPool soundPool;
        private SoundPool soundPool2;//只播放重复
        private SoundPool soundPool3;//用于微信账单声音
        /**
         * Last requested sound, which initBeepSound reads, so a request that leaves it unchanged
         * replays that sound.
         */
        private PlayBeenEnum mPlayBeenEnum;

        /**
         * Declaration order matches resIds and the indexes used in initSound and initBeepSound;
         * for example, ordinal 8 (WX_BILL_PAY) is resIds[8] and sourceIds[8]. Inserting a value
         * here without moving the array entries plays the wrong sound.
         */
        public enum PlayBeenEnum {
            //正常 重复
            SCAN_NORMAL, SCAN_REPEAT,
            //超出最大数量
            SCAN_EXCEED,
            //错误
            SCAN_ERROR,
            //您还有未领的呼单 ,
            UNFINISHED_RECEIVING_TASK,
            //货存在／柜内有%s件货物，您今日还未收货，请提醒商家带回
            STORE_GOODS,
            //开启快递助手
            SF_ASSIST_ENTER,
            //关闭快递助手
            SF_ASSIST_EXIT,
            //微信支付账单
            WX_BILL_PAY, CUSTOM_CANCEL_ORDER
        }

        // 在资源文件中定义声音
        private int[] resIds = new int[]{
                R.raw.scan_normal,
                R.raw.scan_repeat,
                R.raw.scan_exceed,
                R.raw.scan_error,
                R.raw.male_collect_task_unhandled,
                R.raw.storegoods_music,
                R.raw.sf_assist_enter,
                R.raw.sf_assist_exit,
                R.raw.collect_money_online_success,
                R.raw.custom_cancel_order
        };

        /**
         * Holds the IDs returned by SoundPool.load, one per resIds entry at the same index; each
         * is 0 until initSound fills it.
         */
        private int[] sourceIds = new int[resIds.length];

        private ScanSoundManager() {
            // Sound on, vibration off; nothing else in this class changes these flags.
            initSound(true, false);
        }

        /**
         * Lazily creates the single instance; synchronized so that two threads calling at once
         * cannot each build a manager and load the sounds twice.
         */
        public synchronized static ScanSoundManager getInstance() {
            if (mScanSoundManager == null) {
                mScanSoundManager = new ScanSoundManager();
            }
            return mScanSoundManager;
        }

        private void initSound(boolean isPlaySounds, boolean isPlayVibrate) {
            playBeep = isPlaySounds;
            vibrate = isPlayVibrate;
            // 配置音源与流控制信息
            // 1. maxStreams：一次能够播放的最大音频数
            // 2. streamType：指定播放哪个流，一般是STREAM_MUSIC
            // 3. srcQuality：指定音频播放的质量
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

            // A single stream, so repeat beeps in this pool never play over each other.
            soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            //微信声音,但是音源质量修改
            soundPool3 = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            // 获取资源ID并返回
            for (int i = 0; i < resIds.length; i++) {
                // Routing by index: 1 goes to soundPool2, 8 and 9 go to soundPool3, 4 may swap in
                // the female recording, and everything else loads into soundPool.
                if (i == 1) {
                    sourceIds[i] = soundPool2.load(AppContext.getAppContext(), resIds[i], 0);
                } else if (i == 8 || i == 9) {
                    //账单声音
                    sourceIds[i] = soundPool3.load(AppContext.getAppContext(), resIds[i], 0);
                } else if (i == 4 && isFemaleVoice()) {
                    // The voice preference is read only here, once per manager, so a later change
                    // to VOICE_SELECTED does not reach the already loaded sound.
                    sourceIds[i] = soundPool.load(AppContext.getAppContext(), R.raw.female_collect_task_unhandled, 0);
                } else {
                    sourceIds[i] = soundPool.load(AppContext.getAppContext(), resIds[i], 0);
                }
            }
        }

        private void initBeepSound() {
            // Each branch plays the ID at its enum's ordinal in the pool that loaded it, with full
            // left and right volume, priority 0, no loop and normal speed. A null selection
            // matches no branch and plays nothing.
            if (mPlayBeenEnum == PlayBeenEnum.SCAN_REPEAT) {
                playRepeatSound();
            } else if (mPlayBeenEnum == PlayBeenEnum.SCAN_EXCEED) {
                soundPool.play(sourceIds[2], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.SCAN_NORMAL) {
                soundPool.play(sourceIds[0], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.SCAN_ERROR) {
                soundPool.play(sourceIds[3], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.UNFINISHED_RECEIVING_TASK) {
                soundPool.play(sourceIds[4], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.STORE_GOODS) {
                soundPool.play(sourceIds[5], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.SF_ASSIST_ENTER) {
                soundPool.play(sourceIds[6], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.SF_ASSIST_EXIT) {
                soundPool.play(sourceIds[7], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.WX_BILL_PAY) {
                soundPool3.play(sourceIds[8], 1, 1, 0, 0, 1);
            } else if (mPlayBeenEnum == PlayBeenEnum.CUSTOM_CANCEL_ORDER){
                soundPool3.play(sourceIds[9], 1, 1, 0, 0, 1);
            }
        }

        /**
         * 播放重复的声音
         */
        private synchronized void playRepeatSound() {
            soundPool2.play(sourceIds[1], 1, 1, 0, 0, 1);
        }

        /**
         * 播放声音和震动
         *
         * @param mPlayBeenEnum
         */
        public void playBeepSoundAndVibrate(PlayBeenEnum mPlayBeenEnum) {
            // A null argument keeps the earlier selection, so the previous sound plays again;
            // before any selection has been made, nothing plays.
            if (mPlayBeenEnum != null && this.mPlayBeenEnum != mPlayBeenEnum) {
                this.mPlayBeenEnum = mPlayBeenEnum;
            }
            // Only sound is produced here; the vibrate flag is not consulted.
            if (playBeep) {
                initBeepSound();
            }
        }

        private boolean isFemaleVoice(){
            // True only when the stored VOICE_SELECTED value equals 2; any other stored value
            // keeps the male recording.
            return  SharePreferencesUtil.getInt(AppContext.getAppContext(),"VOICE_SELECTED") == 2 ;
        }
    }
}
