/*
 * Builds a React Native instance manager for one named bundle. getRectInstanceManager looks the
 * name up in ReactNativeManager, takes the workspace path of the record found, and builds a
 * ReactInstanceManager that loads that path as its JS bundle with the given main module path and
 * the packages from getPackages. When no record exists for the name it returns null instead of a
 * manager. getPackages is protected, so a subclass such as one chosen by RNInstanceFactory (class
 * name RNInstance plus the name) can supply a different package list.
 */
package com.elmelix.unite.digitalplatform.rim.instance;

import android.app.Application;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.psykar.cookiemanager.CookieManagerPackage;
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.rnim.rn.audio.ReactNativeAudioPackage;
import com.elmelix.next.nfcforidr.ZhongTaiNfcForIDRManagerPackage;
import com.elmelix.unite.digitalplatform.rim.RCTBluetoothSerial.RCTBluetoothSerialPackage;
import com.elmelix.unite.digitalplatform.rim.idletimer.IdleTimerPackage;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.ImagePickerPackage;
import com.elmelix.unite.digitalplatform.rim.module.pgsqlite.SQLitePluginPackage;
import com.elmelix.unite.digitalplatform.rim.module.picker.PickerViewPackage;
import com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture.RSSignatureCapturePackage;
import com.elmelix.unite.digitalplatform.rim.pkg.ReactNativePushNotificationPackage;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.theweflex.react.WeChatPackage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class RNInstance {

    /**
     * Key used to find the bundle record in ReactNativeManager; it is fixed at construction.
     */
    private String name;

    public RNInstance(String name) {
        this.name = name;
    }

    /**
     * Each call builds a new manager, so callers that want to reuse one must keep the returned
     * instance.
     */
    public ReactInstanceManager getRectInstanceManager(Application application, String mainModulePath) {
        // A null result means no bundle is registered under name, which leads to the null return
        // below.
        ReactNativeInfoObject reactNative = ReactNativeManager.getInstance().getReactNative(name);
        if (reactNative != null) {
            String workSpacePath = reactNative.getWorkSpacePath();
            // Developer support is off, so the bundle comes from workSpacePath rather than a
            // development server, and the manager starts in the RESUMED lifecycle state.
            ReactInstanceManager reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setJSBundleFile(workSpacePath)
                    .setJSMainModulePath(mainModulePath)
                    .addPackages(getPackages())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();
            return reactInstanceManager;
        }
        // Callers must check for null before using the manager.
        return null;
    }

    /**
     * Every call creates fresh package objects, so each manager built here gets its own set.
     */
    protected List<ReactPackage> getPackages() {
        // Arrays.asList returns a fixed-size list, so an override that wants to add packages must
        // build its own list rather than append to this one.
        return Arrays.asList(
                new MainReactPackage(),
                new RNGestureHandlerPackage(),
                new ReactNativeAudioPackage(),
                new RNCWebViewPackage(),
                new RNI18nPackage(),
                new RNCViewPagerPackage(),
                new AsyncStoragePackage(),
                new NetInfoPackage(),
                new LinearGradientPackage(),
                new SGSAIXGPackage(),
                new ReanimatedPackage(),
                new PickerPackage(),
                new ImagePickerPackage(),
                new RNCameraPackage(),
                new RSSignatureCapturePackage(),
                new ReactVideoPackage(),
                new RCTBluetoothSerialPackage(),
                new SQLitePluginPackage(),
                new SvgPackage(),
                new IdleTimerPackage(),
                new PickerViewPackage(),
                new ReactNativePushNotificationPackage(),
                new RNSoundPackage(),
                new ZhongTaiNfcForIDRManagerPackage(),
                new OrientationPackage(),
                new RNFSPackage(),
                new RNDateTimePickerPackage(),
                new CookieManagerPackage(),
                new RNViewShotPackage(),
                new WeChatPackage()
        );
    }

}
