/*
 * Full-screen launch advert that shows the current advert from AdvertManager as a looping-free
 * video or a still image, with a skip button, then opens the login screen. onCreate fetches the
 * advert and either builds the views or posts a skip message at once; onResume starts a Handler
 * countdown that ticks once a second and keeps the remaining count in the static mTimeCount. The
 * timer running out, a skip click or a video error all post the same skip message, and
 * handleMessage sends each one to gotoLoginActivity, which records play data, clears the current
 * advert, starts login and finishes. For video adverts the music volume is lowered while playing
 * and restored in onDestroy.
 */
package com.elmelix.next.advert;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmelix.next.R;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.lang.ref.WeakReference;

/**
 * @desc 广告的视频播放类，支持图片和视频，播。
 */
public class AdvertisementActivity extends AppCompatActivity {

    /**
     * Created only for video adverts; stays null for images, so onDestoryVideoView does nothing
     * then.
     */
    private AdvertVideoView mAdvertVideoView = null;
    private TextView mTextTimeCount;
    private ImageView mImageView;

    private AdvertisementBean advertisementBean = null;

    /**
     * Set only when a video advert is shown, so a non-null value in onDestroy means originVolume
     * holds the volume to restore.
     */
    private AudioManager mAudioManager = null;
    private int originVolume = 0;

    // 计时器
    private static final int COUNTDOWN_TIME_CODE = Integer.MAX_VALUE;
    // 进入登录界面
    private static final int SKIP_TO_LOGIN_ACTIVITY = Integer.MAX_VALUE - 1;

    /**
     * Container for the advert view; null if initView never built the advert.
     */
    private RelativeLayout layout = null;

    // 定时器间隔
    private static final long mIntervalTime = 1000;
    // 总计倒计时
    private static volatile int mTimeCount = 5;

    /**
     * The handler keeps only a weak reference to this activity, so a delayed tick still queued
     * doesn't hold it strongly, and messages arriving after it is collected are ignored.
     */
    private final CountdownTimeHandler handler = new CountdownTimeHandler(this);
    /**
     * Guards gotoLoginActivity, since the timer, the skip button and the error listener can each
     * post a skip message.
     */
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);

        // The finally block runs even if getVaildPlayAdvert throws, leaving advertisementBean null
        // and taking the login branch.
        try {
            advertisementBean = AdvertManager.getVaildPlayAdvert();
        } catch (Exception e) {
            UpdateModuleLogUtils.e("advertisementBean get error!" + e.getMessage());
        } finally {
            if (advertisementBean == null || !advertisementBean.isFileVaild()) {
                UpdateModuleLogUtils.e("gotoLoginActivity");
                // Posted rather than called directly, so the jump to login runs on the next loop
                // pass after onCreate returns.
                sendGotoLoginPageMessager();
            } else {
                initView();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first tick fires one second after resuming and carries the starting count in arg1.
        Message entity = Message.obtain();
        entity.what = COUNTDOWN_TIME_CODE;
        entity.arg1 = mTimeCount;
        handler.sendMessageDelayed(entity, mIntervalTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateModuleLogUtils.d("advert onDestroy!");
        // Drops pending ticks and skip messages first, so none run once the views below are torn
        // down.
        handler.removeCallbacksAndMessages(null);
        onDestoryVideoView();
        if (layout != null) {
            layout.removeAllViews();
        }

        // 如果改变过音量，则需要在退出这个activity的时候恢复手机的音量
        if (mAudioManager != null) {
            try {
                // Restores the volume captured in initView; flag 0 shows no volume UI, and a
                // failure to set it is only logged.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originVolume, 0);
            } catch (Exception e) {
                UpdateModuleLogUtils.d("voice set no permisson:" + e.getMessage());
            }
        }
    }

    /**
     * Stops playback and clears the listeners so a late prepared or error callback can't post into
     * a destroyed activity; nulling the field makes a second call a no-op.
     */
    private void onDestoryVideoView() {
        if (mAdvertVideoView != null) {
            // 停止播放
            mAdvertVideoView.stopPlayback();
            // 移除播放完成监听
            mAdvertVideoView.setOnCompletionListener(null);
            // 移除播放器的准备好了之后的播放注册
            mAdvertVideoView.setOnPreparedListener(null);
            // 移除错误监听
            mAdvertVideoView.setOnErrorListener(null);
            mAdvertVideoView = null;
        }
    }

    private void initView() {
        if (advertisementBean == null || !advertisementBean.isFileVaild()) {
            UpdateModuleLogUtils.e("gotoLoginActivity");
            sendGotoLoginPageMessager();
        } else {
            // Durations from 4 up are used and capped at 10: 8 gives 8, 15 gives 10; 3 or less
            // keeps the current static mTimeCount, which starts at 5 but is also lowered by each
            // countdown tick.
            if (advertisementBean.getPlayDuration() > 3) {
                mTimeCount = advertisementBean.getPlayDuration();
                if (mTimeCount > 10) {
                    mTimeCount = 10;
                }
            }
            UpdateModuleLogUtils.d("play advert mTimeCount : " + mTimeCount);
            // These changes to the bean are saved later by updateAdvertData in gotoLoginActivity.
            advertisementBean.setLastShowTime(System.currentTimeMillis());
            advertisementBean.setPlayRecord(1);

            mTextTimeCount = findViewById(R.id_2.textTimeCount);
            layout = findViewById(R.id_2.advertcontent);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The cached file path serves as both the video URI and the Glide source.
            final String local = AdvertManager.ADVART_CACHE_DIR + advertisementBean.getAdvertName();

            UpdateModuleLogUtils.d("play advert name : " + advertisementBean.getTitle() + ", id : " + advertisementBean.getId() + ", type : " + advertisementBean.getResourceType());

            // 资源类型1为视频
            if (advertisementBean.getResourceType() == 1) {
                mAdvertVideoView = new AdvertVideoView(this);
                //开屏广告，加上背景图则不会有黑屏延迟
                mAdvertVideoView.setBackgroundResource(R.drawable.icon_splash_launch_bg);
                try {
                    // The old volume is read first for the restore in onDestroy; the target is a
                    // fifth of the maximum, e.g. 15 gives 3, and when integer division gives 0 the
                    // volume is left as is.
                    mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    originVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int targetVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 5;
                    if (targetVolume > 0) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                    }
                } catch (Exception e) {
                    UpdateModuleLogUtils.d("voice set no permisson:" + e.getMessage());
                }
                // The launch background hides the black surface until the first frame renders; the
                // info listener then makes it transparent so the video shows.
                mAdvertVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        UpdateModuleLogUtils.d("video onPrepared!");
                        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    mAdvertVideoView.setBackgroundColor(Color.TRANSPARENT);
                                }
                                return true;
                            }
                        });
                    }
                });
                // 做个容错，如果出错了，就直接到登录页面。
                mAdvertVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        UpdateModuleLogUtils.d("video onError!");
                        // Any playback error ends the advert through the skip message; returning
                        // false leaves VideoView's own error handling in place too.
                        sendGotoLoginPageMessager();
                        return false;
                    }
                });
                // The view is added to the layout before playback starts.
                layout.addView(mAdvertVideoView, layoutParams);
                Uri uri = Uri.parse(local);
                // playVideo throws only for a null URI; it is logged and the countdown still ends
                // the screen.
                try {
                    mAdvertVideoView.playVideo(uri);
                } catch (IllegalArgumentException e) {
                    UpdateModuleLogUtils.e(e);
                }

            } else {
                mImageView = new ImageView(this);
                mImageView.setBackgroundColor(Color.TRANSPARENT);
                layout.addView(mImageView, layoutParams);
                // Disk and memory caching are off so the current cached file is read each time;
                // the launch background shows while loading and if loading fails.
                Glide.with(this).load(local)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.icon_splash_launch_bg)
                        .error(R.drawable.icon_splash_launch_bg)
                        .into(mImageView);
            }

            mTextTimeCount.setVisibility(View.VISIBLE);
            mTextTimeCount.setText(R.string.splash_launch_jump_time);
            mTextTimeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the advert as skipped before posting the same skip message the timer
                    // uses.
                    advertisementBean.setSkipRecord(1);
                    sendGotoLoginPageMessager();
                }
            });
        }
    }

    /**
     * Sending through the handler gives the timer, skip click and error one shared path into
     * gotoLoginActivity.
     */
    private void sendGotoLoginPageMessager() {
        Message entity = Message.obtain();
        entity.what = SKIP_TO_LOGIN_ACTIVITY;
        handler.sendMessage(entity);
    }

    /**
     * Static so it holds no hidden outer-class reference; the activity is reached only through the
     * weak reference.
     */
    public static class CountdownTimeHandler extends Handler {
        final WeakReference<Context> mWeakReference;
        public static final int MIN_COUNT = 0;//进入login页面的tick数

        public CountdownTimeHandler(Context context) {
            mWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final AdvertisementActivity activity = (AdvertisementActivity) mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case COUNTDOWN_TIME_CODE:
                        // Each tick decrements arg1 and reposts while the result is 0 or more:
                        // starting from 5, ticks at 1..5 s give 4, 3, 2, 1, 0, and the tick at 6 s
                        // gives -1 and posts the skip.
                        int count = msg.arg1 - 1;
                        if (count < MIN_COUNT) {
                            this.sendEmptyMessage(SKIP_TO_LOGIN_ACTIVITY);
                        } else {
                            Message entity = Message.obtain();
                            entity.what = COUNTDOWN_TIME_CODE;
                            entity.arg1 = count;
                            // Keeps the remaining seconds in the static field, which
                            // gotoLoginActivity records as play time and the next initView reads.
                            mTimeCount = count;
                            sendMessageDelayed(entity, mIntervalTime);
                        }
                        break;

                    case SKIP_TO_LOGIN_ACTIVITY:
                        activity.gotoLoginActivity();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void gotoLoginActivity() {
        if (!navigated) {
            // Pending ticks and skips are removed so nothing reposts once navigation starts.
            handler.removeMessages(AdvertisementActivity.COUNTDOWN_TIME_CODE);
            handler.removeMessages(AdvertisementActivity.SKIP_TO_LOGIN_ACTIVITY);
            navigated = true;
            if (advertisementBean != null) {
                // Records the remaining count as play time, with negatives stored as 0, then saves
                // the bean with its show, play and skip marks.
                advertisementBean.setPlayTime(mTimeCount>=0?mTimeCount:0);
                AdvertManager.updateAdvertData(advertisementBean);
            }

            // The current advert is cleared only after its data has been saved.
            AdvertManager.cleanVaildPlayAdvert();
            // Login is opened by an action string, and finish takes this screen off the back
            // stack.
            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity");
            startActivity(intent);
            finish();
        }
    }
}
