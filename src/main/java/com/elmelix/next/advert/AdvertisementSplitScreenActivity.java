/*
 * Shows a half-screen launch image advert with a skip button, then opens the login screen, using
 * the same Handler countdown and single navigation path as the full-screen advert activity.
 * onCreate fetches the current advert and either builds the view or posts a skip message; onResume
 * starts one-second ticks from the static mTimeCount. The image is loaded from the advert's
 * resource URL into a layout image view, with no video or volume handling, and unlike the
 * full-screen activity the file validity isn't checked.
 */
package com.elmelix.next.advert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elmelix.next.R;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.lang.ref.WeakReference;

/**
 * 启动屏1/2广告页
 */
public class AdvertisementSplitScreenActivity extends AppCompatActivity{

    private TextView mTextTimeCount;
    private ImageView mImageView;
    private AdvertisementBean advertisementBean = null;

    // 计时器
    private static final int COUNTDOWN_TIME_CODE = Integer.MAX_VALUE;
    // 进入登录界面
    private static final int SKIP_TO_LOGIN_ACTIVITY = Integer.MAX_VALUE - 1;

    // 定时器间隔
    private static final long mIntervalTime = 1000;
    // 总计倒计时
    private static volatile int mTimeCount = 10;

    /**
     * Holds this activity only weakly, so queued delayed ticks don't keep it strongly reachable.
     */
    private final CountdownTimeHandler handler = new CountdownTimeHandler(this);
    /**
     * Stops a second skip message from starting login twice.
     */
    private boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_split_screen);

        // The finally block runs even after an exception, leaving advertisementBean null and
        // taking the login branch.
        try {
            advertisementBean = AdvertManager.getVaildPlayAdvert();
        } catch (Exception e) {
            UpdateModuleLogUtils.e("json to bean error!" + e.getMessage());
        } finally {
            if (advertisementBean == null) {
                UpdateModuleLogUtils.e("gotoLoginActivity");
                sendGotoLoginPageMessager();
            } else {
                initView();
            }
        }
    }

    @Override
    protected void onResume() {
        // The first tick fires one second after resuming, carrying the count to start from.
        super.onResume();
        Message entity = Message.obtain();
        entity.what = COUNTDOWN_TIME_CODE;
        entity.arg1 = mTimeCount;
        handler.sendMessageDelayed(entity, mIntervalTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateModuleLogUtils.d("advert onDestroy!");
        // Pending messages are dropped so no tick or skip runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        onDestoryVideoView();
    }

    /**
     * Empty because this screen builds no video view, so there is nothing to release.
     */
    private void onDestoryVideoView() {

    }

    public void initView() { // 初始化布局视图
        if (advertisementBean == null) {
            sendGotoLoginPageMessager();
        } else {
            // Durations above 3 are used and capped at 10, e.g. 6 gives 6 and 20 gives 10; 3 or
            // less keeps the static mTimeCount, which defaults to 10 but is also lowered by
            // countdown ticks.
            if (advertisementBean.getPlayDuration() > 3) {
                mTimeCount = advertisementBean.getPlayDuration();
                if (mTimeCount > 10) {
                    mTimeCount = 10;
                }
            }
            UpdateModuleLogUtils.d("play advert mTimeCount : " + mTimeCount);
            // Show time and play mark are saved later in gotoLoginActivity.
            advertisementBean.setLastShowTime(System.currentTimeMillis());
            advertisementBean.setPlayRecord(1);

            mTextTimeCount = findViewById(R.id_2.splittextTimeCount);
            mImageView = findViewById(R.id_2.splitimage);

            UpdateModuleLogUtils.d("play advert name : " + advertisementBean.getTitle() + ", id : " + advertisementBean.getId() + ", type : " + advertisementBean.getResourceType());

            // The image comes straight from the resource URL with a 500 ms cross-fade and is
            // center-cropped to fill the view.
            Glide.with(this)
                    .load(advertisementBean.getResourceUrl())
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .centerCrop()
                    .into(mImageView);

            mTextTimeCount.setVisibility(View.VISIBLE);
            mTextTimeCount.setText(R.string.splash_launch_jump_time);
            mTextTimeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the skip, then posts the same message the timer uses.
                    advertisementBean.setSkipRecord(1);
                    sendGotoLoginPageMessager();
                }
            });
        }
    }

    private void sendGotoLoginPageMessager() {
        Message entity = Message.obtain();
        entity.what = SKIP_TO_LOGIN_ACTIVITY;
        handler.sendMessage(entity);
    }

    /**
     * Static so it keeps no hidden outer reference; the activity is reached through the weak
     * reference.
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

            final AdvertisementSplitScreenActivity activity = (AdvertisementSplitScreenActivity) mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case COUNTDOWN_TIME_CODE:
                        // Starting from 10, ticks at 1..10 s give 9 down to 0 and the tick at 11 s
                        // gives -1, which posts the skip.
                        int count = msg.arg1 - 1;
                        if (count < MIN_COUNT) {
                            this.sendEmptyMessage(SKIP_TO_LOGIN_ACTIVITY);
                        } else {
                            Message entity = Message.obtain();
                            entity.what = COUNTDOWN_TIME_CODE;
                            entity.arg1 = count;
                            // The static field holds the remaining seconds that gotoLoginActivity
                            // records as play time.
                            mTimeCount = count;
                            sendMessageDelayed(entity, mIntervalTime);
                        }
                        break;

                    case SKIP_TO_LOGIN_ACTIVITY:
                        if (activity != null)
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
            // Removes pending messages so nothing reposts after navigation begins.
            handler.removeMessages(AdvertisementSplitScreenActivity.COUNTDOWN_TIME_CODE);
            handler.removeMessages(AdvertisementSplitScreenActivity.SKIP_TO_LOGIN_ACTIVITY);
            navigated = true;
            if (advertisementBean != null) {
                // Saves the remaining count as play time, with negatives stored as 0, together
                // with the show, play and skip marks.
                advertisementBean.setPlayTime(mTimeCount>=0?mTimeCount:0);
                AdvertManager.updateAdvertData(advertisementBean);
            }

            // The advert is cleared only after its data is saved; login is then opened by action
            // string and this screen finishes.
            AdvertManager.cleanVaildPlayAdvert();
            Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity");
            startActivity(intent);
            finish();
        }
    }
}
