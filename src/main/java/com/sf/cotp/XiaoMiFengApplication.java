/*
 * Application entry point that hosts React Native and initialises the app's SDKs. The
 * ReactNativeHost supplies the package list and records each React context as the instance creates
 * it, and getReactContext exposes it to other code; it is null until then. onCreate sets up, in a
 * fixed order, context injection, preferences, the HTTP SDK, request and push SDKs, the React
 * instance manager, waybill rules, tracing and chat. Only a failure in the HTTP SDK is tolerated.
 * The static getPackages returns a new list with the same packages the host uses.
 */
package com.sf.cotp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import com.express.sf.rncharts.MPAndroidChartPackage;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.base.util.ConfigPreferencesUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.comuser.module.point.SfGatherImpl;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.feedback.model.WaybillRuleCheckImpl;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.sf.SfInitConfig;
import com.sf.SfSdkManager;
import com.sf.cotp.module.cookie.CookieManagerPackage;
import com.sf.cotp.module.rewritereactview.fetchblob.CotpFetchBlobPackage;
import com.sf.lbs.sflocation.util.TraceApplication;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;
import com.sf.radar.RadarPackage;
import com.sf.scan.RCTCapturePackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class XiaoMiFengApplication extends Application implements ReactApplication {

    private ReactContext mReactContext;
    /**
     * Created while the application object is built, so Handler's no-arg constructor binds it to
     * the main thread's Looper. It is public so other components can post messages to it and set
     * its listener.
     */
    public RNStateHandler rnStateHandler = new RNStateHandler();

    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support is off, so the JS bundle packaged with the app is loaded
                    // rather than one from a dev server.
                    return false;
                }

                /**
                 * The host's context, once created, is the one the receivers and RNStateHandler send their events to.
                 */
                @Override
                protected ReactInstanceManager createReactInstanceManager() {
                    ReactInstanceManager manager = super.createReactInstanceManager();
                    // The listener fires on every context initialization, including reloads, so
                    // mReactContext is replaced by the newest context each time.
                    manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext reactContext) {
                            mReactContext = reactContext;
                        }
                    });
                    return manager;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // Arrays.asList gives a fixed-size list of thirteen packages, with
                    // CotpMainReactPackage first.
                    return Arrays.<ReactPackage>asList(
                            new CotpMainReactPackage(),
                            new BaseReactPackages(),
                            new MPAndroidChartPackage(),
                            new CotpFetchBlobPackage(),
                            new RadarPackage(),
                            new CookieManagerPackage(), //设置cookie用到的类库
                            new RCTCapturePackage(),
                            new RNI18nPackage(),
                            new LinearGradientPackage(),
                            new RNGestureHandlerPackage(),
                            new RNCViewPagerPackage(),
                            new AsyncStoragePackage(), //数据存储js库
                            new NetInfoPackage() //连网状态
                    );
                }
            };

    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // context starts as the application itself; setContext can replace it, and getContext
        // returns whichever was set last.
        context = this;
        AppContext.injectContext(this);
        ConfigPreferencesUtil.getInstance().init(this);
        // A RuntimeException from the HTTP SDK is logged and startup continues without it; an
        // exception from any other init call aborts onCreate.
        try {
            HttpTaskManager.getInstance().init(this, httpConfig());
        } catch (RuntimeException e) {
            Log.e("XiaoMiFengApplication", "HTTP SDK init failed: " + e.getMessage());
        }
        ComRequestManager.init(this, new NetConfig(new DefaultJsonConvertImpl(), null));
        NetworkTimeRecord.setSfGather(new SfGatherImpl());
        // The push host is wrapped as "defaultHosts{...}" before it is handed to the SDK builder.
        SfSdkManager.getInstance().init(this, new SfInitConfig.Builder()
                .builderHosts("defaultHosts{" + HostManagerUtil.getHost(HostManagerUtil.KEY_PUSH) + "}").build());
        MPReactNativeInstanceManager.getInstance().init(this);
        WaybillNoUtil.init(WaybillRuleCheckImpl.getInstance());
        TraceApplication.init(this);
        // Chat manager setup runs as two successive calls, init1 then init2.
        SfChatManager.getInstance().init1(this);
        SfChatManager.getInstance().init2(this);
    }

    /**
     * The HTTP SDK's config: the OkHttp3 engine, and as the fallback's embedded domain the backend host of the host
     * setting, which also gives the host-list path and answers the nearest-access lookup.
     */
    public static HttpConfig httpConfig() {
        String host = HostManagerUtil.getHost(HostManagerUtil.KEY_HTTP);
        return new HttpConfig.Builder()
                .builderEngineType(HttpTaskManager.ENGINE_OKHTTP_3)
                .builderEmbeddedDomains(new ArrayList<>(Collections.singletonList(host)))
                .builderGetDomainsUrl("/fallback/hosts")
                .builderNearestUrl(host + "/fallback/nearest")
                .build();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * Each call builds new package instances, separate from the ones the host created, with the
     * same thirteen packages in the same order as the host's list.
     */
    public static List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
                new CotpMainReactPackage(),
                new BaseReactPackages(),
                new MPAndroidChartPackage(),
                new CotpFetchBlobPackage(),
                new RadarPackage(),
                new CookieManagerPackage(), //设置cookie用到的类库
                new RCTCapturePackage(),
                new RNI18nPackage(),
                new LinearGradientPackage(),
                new RNGestureHandlerPackage(),
                new RNCViewPagerPackage(),
                new AsyncStoragePackage(), //数据存储js库
                new NetInfoPackage() //连网状态
        );
    }

    /**
     * Null until onReactContextInitialized has run, so callers reaching it earlier, such as the
     * receiver or RNStateHandler, get null.
     */
    public ReactContext getReactContext() {
        return mReactContext;
    }


    private static final String TOKEN_ERROR_KEY = "token_error_key";

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
