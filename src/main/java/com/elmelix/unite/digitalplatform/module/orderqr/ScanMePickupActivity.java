/*
 * Shows the courier's pickup QR code at full brightness and reshapes the layout as the phone
 * tilts. On resume it asks the view model for a timestamped code and repeats that request every
 * minute until pause. The view model answers through the ViewConnect methods to show the bitmap,
 * the spinner or the retry text. Accelerometer and magnetic readings are combined into a pitch
 * angle, and onOrientationChanged maps pitch between -5 and 15 degrees onto margins and alphas
 * animated together. Tapping the retry text, or the code while that text shows, requests the code
 * without a timestamp.
 */
package com.elmelix.unite.digitalplatform.module.orderqr;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityScanMePickupBinding;

public class ScanMePickupActivity extends BaseActivity<ActivityScanMePickupBinding> implements SensorEventListener, View.OnClickListener, ViewConnect {

    // origin alpha value to animate
    private final float customerStartAlpha = 0.6f;
    /**
     * Courier-side texts start fully opaque and fade toward 0 as the pitch rises to maxDegree.
     */
    private final float courierStartAlpha = 1;

    // threshold degree value to trigger animate
    private final float maxDegree = 15;
    /**
     * Half of maxDegree, 7.5: at or above this pitch the QR image is turned 180 degrees.
     */
    private final float mQrCodeRotationDegree = maxDegree / 2;
    /**
     * At or below this pitch the start layout is restored; between -5 and 15 the effect scales
     * linearly.
     */
    private final float minDegree = -5;

    //avoid calling animation when degree's delta less then minDeltaDegree
    private final float minDeltaDegree = 1f;

    /**
     * Length in ms of each tilt animation set; a new set may start on any accepted sensor reading.
     */
    private long duration = 100;
    /**
     * Start top margins in whole pixels, read in initData; brownStartMargin also sets how far both
     * containers move.
     */
    private int brownStartMargin;
    private int whiteStartMargin;

    /**
     * Filled by the VMInject handling; nothing in this class assigns it, yet every flow below
     * depends on it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ScanMePickupViewMode viewModel;

    /**
     * Refresh period for the timestamped code: 60 * 1000 ms, one minute.
     */
    private final long delayMillis = 60 * 1000;
    /**
     * Built in initData; posted by onResume and by itself, removed in onPause.
     */
    private Runnable runnable;
    ComTopBarNew mTopBarNew;

    LinearLayout llBrownContainer;
    LinearLayout llWhiteContainer;

    ImageView ivQrCode;

    TextView tvTipForCustomer;
    TextView tvTipForCourier;

    TextView tvTipMsgNext;
    TextView tvMsgNextStep;

    // loading imageView
    ImageView ivLoading;
    TextView tvLoadingError;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetic;
    private AnimatorSet animatorSet;
    /**
     * Pitch of the last accepted reading, used to drop small changes and same-sign readings while
     * an animation runs.
     */
    private float lastDegree;
    /**
     * Latest reading of each sensor; each event replaces one array so the rotation matrix uses the
     * newest pair.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];

    private ObjectAnimator loadingAnimator;

    /**
     * Created with the activity, so posted runnables run on the thread that owns the views.
     */
    private Handler handler = new Handler();

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_scan_me_pickup;
    }

    @Override
    public void initData() {
        // Dimensions are truncated to whole pixels.
        brownStartMargin = (int) getResources().getDimension(R.dimen.y200);
        whiteStartMargin = (int) getResources().getDimension(R.dimen.y100);

        // Clears the image, requests a fresh timestamped code and posts itself again, so it
        // repeats every delayMillis until removed.
        runnable = new Runnable() {
            @Override
            public void run() {
                ivQrCode.setImageBitmap(null);
                viewModel.getQrcodeByWxApp(String.valueOf(System.currentTimeMillis()));
                handler.postDelayed(runnable, delayMillis);
            }
        };
    }

    @Override
    protected void initView() {
        // initSensor must run before onResume registers listeners, and initData must build the
        // runnable before onResume posts it.
        initToolBar();
        initSensor();
        initData();
        setScreenLightest();

        llBrownContainer = binding.llBrownContainer;
        llWhiteContainer = binding.llWhiteContainer;
        tvTipForCustomer = binding.tvTipForCustomer;
        tvTipMsgNext = binding.tvTipMsgNext;
        // The next-step tip stays hidden until a timestamped code arrives with tip set to true.
        tvTipMsgNext.setVisibility(View.GONE);
        ivQrCode = binding.ivQrCode;
        tvTipForCourier = binding.tvTipForCourier;
        tvMsgNextStep = binding.tvMsgNextStep;
        ivLoading = binding.ivLoading;
        tvLoadingError = binding.tvLoadError;
    }

    @Override
    public void initViewObservable() {
        // Attaching first gives the view model's callbacks a target; onDestroy detaches it again.
        viewModel.attachView(this);
        binding.tvLoadError.setOnClickListener(this);
        binding.ivQrCode.setOnClickListener(this);
    }

    @Override
    public void initEvent() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches at once and schedules the next refresh a minute later; onPause removes the
        // pending post, so only one chain is ever queued.
        viewModel.getQrcodeByWxApp(String.valueOf(System.currentTimeMillis()));
        handler.postDelayed(runnable, delayMillis);
        // Both sensors are needed because getRotationMatrix combines the gravity and magnetic
        // readings.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates and the refresh loop stop whenever the screen leaves the foreground.
        sensorManager.unregisterListener(this);
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Detaching also clears the view model's subscriptions, so no late callback reaches this
        // activity.
        viewModel.detachView();
        super.onDestroy();
    }

    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }

    private void initToolBar() {
        mTopBarNew = binding.topbar;
        mTopBarNew.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        mTopBarNew.setTitle(getString(R.string.unite_ghost_scan_me_pickup));
    }

    private void setScreenLightest() {
        // Keeps the screen on and raises this window alone to full brightness so the code can be
        // scanned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showSuccess(String qrContent) {

        // Empty content leaves the current image untouched.
        if (StringUtils.isEmpty(qrContent)) {
            return;
        }

        // A square target size; the view model draws with the smaller side anyway.
        int dimension = (int) getResources().getDimension(R.dimen.x700);

        Bitmap bitmap = viewModel.generateQrCodeBitmap(qrContent, dimension, dimension);

        ivQrCode.setImageBitmap(bitmap);
        tvLoadingError.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(String errorMsg) {
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void showQrCode(Bitmap qrCodeBitmap, boolean tip) {

        // A null bitmap means the timestamped request failed, and only the retry text is shown.
        if (qrCodeBitmap != null) {

            ivQrCode.setImageBitmap(qrCodeBitmap);
            tvMsgNextStep.setText(R.string.takex_msg_next_step);

            tvLoadingError.setVisibility(View.GONE);

            // tip is true only for timestamped codes, which add the next-step hint.
            if(tip){
                tvTipMsgNext.setVisibility(View.VISIBLE);
            }else{
                tvTipMsgNext.setVisibility(View.GONE);
            }

            return;
        }

        tvLoadingError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

        // Ends any spinner still running so only one animator rotates the loading image.
        hideLoading();

        loadingAnimator = startAnimation(ivLoading);

        ivLoading.setVisibility(View.VISIBLE);
        tvLoadingError.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (loadingAnimator != null) {
            loadingAnimator.end();
            loadingAnimator = null;
        }

        ivLoading.setVisibility(View.GONE);
    }

    private void onOrientationChanged(float newDegree) {
        // Changes under 1 degree are ignored so sensor noise does not restart the animations.
        if (Math.abs(newDegree - lastDegree) < minDeltaDegree) {
            return;
        }

        // While a set is running, a reading on the same side of zero as the last one is dropped; a
        // sign change goes through at once.
        if (newDegree * lastDegree > 0 && animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        // Only accepted readings update lastDegree.
        lastDegree = newDegree;

        if (newDegree > minDegree) {
            if (newDegree > maxDegree) {
                newDegree = maxDegree;
            }

            // 0~1
            float deltaScale = (newDegree - minDegree) / (maxDegree - minDegree);
            // Example: pitch 5 gives deltaScale (5 + 5) / (15 + 5) = 0.5, so the brown margin is
            // half of brownStartMargin, the white margin grows by that half, customer alpha is 0.6
            // + 0.5 * 0.4 = 0.8 and courier alpha 0.5; at 15 or above, brown margin is 0 and
            // courier texts vanish.
            setAnimator((int) (brownStartMargin * (1 - deltaScale)), (int) (whiteStartMargin + deltaScale * brownStartMargin), customerStartAlpha + deltaScale * (1 - customerStartAlpha), 1 - deltaScale);

            // At 7.5 degrees and above the code is upside down; below, upright.
            ivQrCode.setRotation(newDegree >= mQrCodeRotationDegree ? 180 : 0);
        } else {
            setAnimator(brownStartMargin, whiteStartMargin, customerStartAlpha, courierStartAlpha);
            ivQrCode.setRotation(0);
        }
    }

    private void setAnimator(int brownMargin, int whiteMargin,
                             float customerAlpha, float courierAlpha) {
        // The view model reuses one animator per view and restarts it from the current margin or
        // alpha, so a new set continues from where the last was cut off.
        ValueAnimator brownContainerAnimator = viewModel.getMarginAnimator(llBrownContainer, brownMargin);
        ValueAnimator whiteContainerAnimator = viewModel.getMarginAnimator(llWhiteContainer, whiteMargin);
        ValueAnimator customerAlphaAnimator = viewModel.getAlphaAnimator(tvTipForCustomer, customerAlpha);
        ValueAnimator tipMsgNextAlphaAnimator = viewModel.getAlphaAnimator(tvTipMsgNext, courierAlpha);
        ValueAnimator courierAlphaAnimator = viewModel.getAlphaAnimator(tvTipForCourier, courierAlpha);
        ValueAnimator msgNextStepAlphaAnimator = viewModel.getAlphaAnimator(tvMsgNextStep, courierAlpha);
        animatorSet = new AnimatorSet();
        // All six run together; courierAlpha drives the three courier-side texts.
        animatorSet.play(brownContainerAnimator).with(whiteContainerAnimator).with(customerAlphaAnimator).with(courierAlphaAnimator).with(tipMsgNextAlphaAnimator).with(msgNextStepAlphaAnimator);
        animatorSet.setDuration(duration).start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Values are cloned because the framework may reuse the event's array.
            accelerometerValues = event.values.clone();
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticFieldValues = event.values.clone();
        }

        float[] rotationMatrix = new float[9];
        float[] values = new float[3];
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues,
                magneticFieldValues);
        SensorManager.getOrientation(rotationMatrix, values);

        // Only pitch, index 1, is used; it arrives in radians and is converted to degrees before
        // mapping.
        values[1] = (float) Math.toDegrees(values[1]);
        onOrientationChanged(values[1]);
    }

    private ObjectAnimator startAnimation(ImageView imageView) {
        // Turns the image from 0 to 360 degrees every 1.5 s, repeating until ended; the caller
        // keeps the animator so hideLoading can end it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "rotation",
                0f, 360f);
        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        return objectAnimator;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_load_error) {
            // A null timestamp asks for the static code, whose failure falls back to the locally
            // built content.
            viewModel.getQrcodeByWxApp(null);
        } else if (id == R.id.iv_qr_code) {
            // Tapping the code retries only while the error text is visible.
            if (tvLoadingError.getVisibility() == View.VISIBLE) {
                viewModel.getQrcodeByWxApp(null);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
