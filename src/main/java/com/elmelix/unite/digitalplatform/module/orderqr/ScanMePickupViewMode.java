/*
 * Fetches the courier's pickup QR code through ScanMePickupQrcodeBizImpl, reports to the attached
 * ViewConnect, and supplies the reusable animators the activity uses for tilt effects.
 * getQrcodeByWxApp picks a static or timestamped request, shows loading on start and passes the
 * bitmap on success. A failed static request falls back to building a checksum URL locally and
 * sending it to showSuccess, which renders it with generateQrCodeBitmap. Every subscription joins
 * one CompositeSubscription that detachView clears, so attachView must precede requests.
 * Interpolators, listeners and animators are cached per view so repeated tilt events retarget one
 * animator instead of creating new ones.
 */
package com.elmelix.unite.digitalplatform.module.orderqr;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.facebook.common.util.SecureHashUtil;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.scan.lib.QrGeneratUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.repo.orderqr.ScanMePickupQrcodeBizImpl;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ScanMePickupViewMode extends BaseViewModel {

    ViewConnect view;

    String SCAN_ME_PICKUP_URL = "/wxaccess/emp/scan";

    public final int SUCCESS = 1;
    public final int FAIL = SUCCESS;
    public final int LOADING = SUCCESS;
    public final int HIDELOADING = SUCCESS;

    /**
     * Read once, when the view model is created.
     */
    private final String host = HostManagerUtil.getHostScanMePickupHost();

    /**
     * Caches keyed by view; entries are never removed, so each view keeps one object of each kind
     * for the life of this view model.
     */
    private Map<View, TimeInterpolator> interpolatorHolder = new HashMap<>();

    private Map<View, ValueAnimator.AnimatorUpdateListener> marginUpdateListenerHolder = new HashMap<>();

    private Map<View, ValueAnimator.AnimatorUpdateListener> alphaUpdateListenerHolder = new HashMap<>();

    private Map<View, ValueAnimator> marginValueAnimatorHolder = new HashMap<>();

    private Map<View, ValueAnimator> alphaValueAnimatorHolder = new HashMap<>();

    private ScanMePickupQrcodeBizImpl mScanMePickupQrcodeBizImpl;

    protected CompositeSubscription mCompositeSubscription;

    public ScanMePickupViewMode() {
        mScanMePickupQrcodeBizImpl = new ScanMePickupQrcodeBizImpl();
        mCompositeSubscription = new CompositeSubscription();
    }

    public void attachView(ViewConnect view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear() unsubscribes pending requests while leaving the composite usable for later adds.
        mCompositeSubscription.clear();
    }

    public void getQrCodeContent() {
        String empNo = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        // URL is host, path and query with employee number, current millis and a checksum over
        // those same two values.
        stringBuilder.append(host).append(SCAN_ME_PICKUP_URL)
                .append("?empNo=").append(empNo)
                .append("&timeStamp=").append(currentTimeMillis)
                .append("&chkSum=").append(sha1(empNo, currentTimeMillis));

        // Skipped once the view is detached.
        if (view != null) {
            view.showSuccess(stringBuilder.toString());
        }
    }

    private String sha1(String empNo, long currentTimeMillis) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CHECKSUM_SALT_PLACEHOLDER");
        stringBuilder.append(empNo);
        // The time is reduced by the fixed modulus before hashing, so the checksum is built from
        // the same timestamp the URL carries.
        stringBuilder.append(currentTimeMillis % 20180425);
        return SecureHashUtil.makeSHA1Hash(stringBuilder.toString());
    }

    public Bitmap generateQrCodeBitmap(String qrCode, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("content", qrCode);
        bundle.putInt("width", width);
        bundle.putInt("height", height);

        // The smaller side is used so the code is square; 700 by 500 draws a 500 square.
        int qrCodeWidth = width >= height ? height : width; // 此处注意需要保证输入是正方形

        // 形成二维码图片
        try {
            // Any exception, or a null result, makes this return null, so callers must handle a
            // null bitmap.
            Bitmap brightBm = QrGeneratUtil.makeQr(qrCode, qrCodeWidth, null);
            if (brightBm != null) {
                return brightBm;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ValueAnimator getMarginAnimator(ViewGroup view, int topMargin) {
        // The listener mutates this params object directly; the cast requires a parent whose
        // params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ValueAnimator valueAnimator = marginValueAnimatorHolder.get(view);
        // First call per view enables a hardware layer and builds an animator from the current top
        // margin to the target.
        if (valueAnimator == null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            valueAnimator = ValueAnimator.ofInt(layoutParams.topMargin, topMargin);

            valueAnimator.setInterpolator(getInterpolator(view));
            valueAnimator.addUpdateListener(getMarginUpdateListener(view, layoutParams));
            marginValueAnimatorHolder.put(view, valueAnimator);
        } else {
            // Later calls cancel the running animation and start again from wherever the margin
            // stopped, for example 120 instead of 200 if cut off midway.
            valueAnimator.cancel();
            valueAnimator.setIntValues(layoutParams.topMargin, topMargin);
        }

        return valueAnimator;
    }

    public ValueAnimator getAlphaAnimator(TextView view, float startAlhpa) {
        ValueAnimator valueAnimator = alphaValueAnimatorHolder.get(view);
        if (valueAnimator == null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Starts from the view's current alpha, so retargeting continues smoothly.
            valueAnimator = ValueAnimator.ofFloat(view.getAlpha(), startAlhpa);

            valueAnimator.setInterpolator(getInterpolator(view));
            valueAnimator.addUpdateListener(getAlphaUpdateListener(view));
            alphaValueAnimatorHolder.put(view, valueAnimator);
        } else {
            valueAnimator.cancel();
            valueAnimator.setFloatValues(view.getAlpha(), startAlhpa);
        }
        return valueAnimator;
    }

    // 获取（生成）二维码图片
    public void getQrcodeByWxApp(final String timeStamp) {

        final String courierNo = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        // timeStamp为空返回静态二维码，否则返回动态二维码
        Observable<Bitmap> qrcodeByWxApp = null;
        // A null or empty timestamp selects the static code, anything else the timestamped one.
        if (StringUtils.isEmpty(timeStamp)) {
            //静态二维码
            qrcodeByWxApp = mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(courierNo);
        } else {
            //动态二维码
            qrcodeByWxApp = mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(courierNo, timeStamp);
        }

        // Only this request is composed with RxUtils.applySchedulers; the prefetch below is not.
        mCompositeSubscription.add(qrcodeByWxApp.compose(RxUtils.<Bitmap>applySchedulers())
                .subscribe(new Subscriber<Bitmap>() {

                    @Override
                    public void onStart() {
                        // Loading is shown before any result arrives and hidden in both onError
                        // and onNext.
                        super.onStart();
                        // 显示加载进度
                        view.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed static request falls back to the locally built URL code; a
                        // failed timestamped one sends a null bitmap so the retry text appears.
                        if (StringUtils.isEmpty(timeStamp)) {
                            getQrCodeContent();
                        } else {
                            view.showQrCode(null, false);
                        }

                        // 隐藏加载进度 显示图片加载失败 刷新 按钮
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // tip is true only for timestamped codes.
                        if (StringUtils.isEmpty(timeStamp)) {
                            view.showQrCode(bitmap, false);
                        } else {
                            view.showQrCode(bitmap, true);
                        }

                        // 隐藏加载进度 显示图片
                        view.hideLoading();
                    }
                }));

        // When the biz layer reports no static code file for this courier, a timestamped request
        // also fetches the static code, with every callback empty.
        if (!mScanMePickupQrcodeBizImpl.isQrcodeByWxAppFileExists(courierNo)) {

            if (!StringUtils.isEmpty(timeStamp)) {// 本地无静态二维码文件时，预先生成静态二维码
                mCompositeSubscription.add(mScanMePickupQrcodeBizImpl.getQrcodeByWxApp(courierNo).subscribe(new Subscriber<Bitmap>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                    }
                }));
            }
        }
    }

    private TimeInterpolator getInterpolator(View view) {
        // One linear interpolator per view, created on first use.
        TimeInterpolator interpolator = interpolatorHolder.get(view);
        if (interpolator == null) {
            interpolator = new LinearInterpolator();
            interpolatorHolder.put(view, interpolator);
        }
        return interpolator;
    }

    private ValueAnimator.AnimatorUpdateListener getMarginUpdateListener(final ViewGroup view, final ViewGroup.MarginLayoutParams layoutParams) {
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = marginUpdateListenerHolder.get(view);
        if (animatorUpdateListener == null) {
            animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Writes the animated value into the shared params and applies them again so
                    // layout reruns each frame.
                    layoutParams.topMargin = (Integer) valueAnimator.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            };
            marginUpdateListenerHolder.put(view, animatorUpdateListener);
        }
        return animatorUpdateListener;
    }

    private ValueAnimator.AnimatorUpdateListener getAlphaUpdateListener(final View view) {
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = alphaUpdateListenerHolder.get(view);
        if (animatorUpdateListener == null) {
            animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Applies each animated alpha straight to the view.
                    view.setAlpha((Float) valueAnimator.getAnimatedValue());
                }
            };
            alphaUpdateListenerHolder.put(view, animatorUpdateListener);
        }
        return animatorUpdateListener;
    }

}
