/*
 * Keeps a React Native root view and instance manager for one host Activity, and passes that
 * Activity's lifecycle on to React Native. preLoad stores the Activity that onResume, onPause and
 * onDestroy later hand to the instance manager, so it must run before them. getPackages lists the
 * native module packages to register. getmReactRootView hands out the root view after detaching it
 * from its current parent.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.app.Activity;
import android.view.ViewGroup;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import com.express.sf.rncharts.MPAndroidChartPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.sf.cotp.BaseReactPackages;
import com.sf.cotp.CotpMainReactPackage;
import com.sf.cotp.module.cookie.CookieManagerPackage;
import com.sf.cotp.module.rewritereactview.fetchblob.CotpFetchBlobPackage;
import com.sf.scan.RCTCapturePackage;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.Arrays;
import java.util.List;

public class MPReactFragmentDelegate {

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    /**
     * Set only by preLoad; each lifecycle call passes it to the instance manager as the host.
     */
    private Activity activity;

    public void preLoad(Activity context) {
        activity = context;
    }

    /**
     * Arrays.asList returns a fixed-size list in the order written, so callers can read it but
     * cannot add or remove packages.
     */
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new CotpMainReactPackage(), // 基础模块
                new RNGestureHandlerPackage(), // react-native-gesture-handler
                new RNI18nPackage(),
                new CookieManagerPackage(),
                new RCTCapturePackage(),  // 扫码
                new RNCViewPagerPackage(),//react-native-viewpager
                new AsyncStoragePackage(),// @react-native-community/async-storage
                new NetInfoPackage(), // @react-native-community/netinfo
                new BaseReactPackages(),
                new MPAndroidChartPackage(),// react-native-mp-android-chart
                new LinearGradientPackage(),///react-native-linear-gradient
                new CotpFetchBlobPackage(),
                new SGSAIXGPackage()


        );
    }

    public ReactInstanceManager getmReactInstanceManager() {
        return mReactInstanceManager;
    }

    /**
     * A View may have only one parent, so the root view is removed from its current container
     * before the caller attaches it elsewhere.
     */
    public ReactRootView getmReactRootView() {
        ((ViewGroup) mReactRootView.getParent()).removeView(mReactRootView);
        return mReactRootView;
    }

    public void onDestroy() {
        // The null check makes each lifecycle call do nothing until an instance manager exists.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(activity);
        }
    }

    public void onPause() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(activity);
        }
    }

    public void onResume() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(activity);
        }
    }

}
