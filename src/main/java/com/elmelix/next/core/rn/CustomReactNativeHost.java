/*
 * Gives the React Native runtime a fixed list of native packages, runs it in production mode and
 * chooses where the script comes from. When update data stored under the key "pd" puts the bundle
 * on the SD card, getJSBundleFile returns that file path and records FILE in the shared type
 * field. Otherwise it returns null, and the runtime falls back to the asset named by
 * getBundleAssetName. Activities read getType to decide how to load their own scripts, so they see
 * FILE only after the host has asked for the bundle file.
 */
package com.elmelix.next.core.rn;

import android.app.Application;
import android.util.Log;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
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
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.rim.RCTBluetoothSerial.RCTBluetoothSerialPackage;
import com.elmelix.unite.digitalplatform.rim.fyio.FYIOPackage;
import com.elmelix.unite.digitalplatform.rim.idletimer.IdleTimerPackage;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.ImagePickerPackage;
import com.elmelix.unite.digitalplatform.rim.module.pgsqlite.SQLitePluginPackage;
import com.elmelix.unite.digitalplatform.rim.module.picker.PickerViewPackage;
import com.elmelix.unite.digitalplatform.rim.module.reactnativekeyboardinput.KeyboardInputPackage;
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

public class CustomReactNativeHost extends ReactNativeHost {

    /**
     * Holds the enum constant's name rather than the enum itself, so it can be compared with
     * ASSET_TYPE and FILE_TYPE, whose values match ScriptType.ASSET and ScriptType.FILE; nothing
     * shown sets it back to ASSET once FILE is stored.
     */
    private String type = ScriptType.ASSET.name();
    public final static String ASSET_TYPE = "ASSET";
    public final static String FILE_TYPE = "FILE";

    public String getType() {
        return type;
    }

    protected void setType(String type) {
       this.type = type;
    }

    public CustomReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Returning false makes the runtime load a packaged or downloaded bundle instead of
        // fetching scripts from a development server.
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // Arrays.asList gives a fixed-size list, so callers cannot add packages to it;
        // KeyboardInputPackage is the only entry that takes the application.
        return Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RNSoundPackage(),
                new ReactNativeAudioPackage(),
                new ImagePickerPackage(),
                new RNCWebViewPackage(),
                new RCTBluetoothSerialPackage(),
                new SvgPackage(),
                new RNGestureHandlerPackage(),
                new ReanimatedPackage(),
                new PickerPackage(),
                new SQLitePluginPackage(),
                new RNCameraPackage(),
                new SGSAIXGPackage(),
                new PickerViewPackage(),
                new ReactNativePushNotificationPackage(),
                new RSSignatureCapturePackage(),
                new IdleTimerPackage(),
                new RNI18nPackage(),
                new ReactVideoPackage(),
                new AsyncStoragePackage(),
                new KeyboardInputPackage(getApplication()),
                new RNViewShotPackage(),//截屏
                new RNFSPackage(),//文件系统相关
                new NetInfoPackage(),
                new RNDateTimePickerPackage(),//时间相关日历
                new RNCViewPagerPackage(),//react-native-view-pager
                new FYIOPackage(),

                new CookieManagerPackage(),
                new WeChatPackage()
        );
    }

    @Override
    protected String getJSBundleFile() {
        ReactNativeInfoObject rn = ReactNativeManager.getInstance().getReactNative("pd");
        String bundlePath = "";
        // The install path is joined with no separator, so it must end with one; for example, an
        // install path of /sdcard/rn/pd/ yields /sdcard/rn/pd/platform.android.bundle.
        if(rn != null && rn.getRnWorkspace().equals(ReactNativeInfoObject.WORKSPACE.SDCARD)) {
            bundlePath = rn.getInstallPath() + "platform.android.bundle";
        }
        //exception default ASSET
        if(StringUtils.isEmpty(bundlePath)) {
            Log.d("yaopinfan", "getJSBundleFile null");
            return null;
        } else {
            //set FILE
            setType(ScriptType.FILE.name());
            Log.d("yaopinfan", "getJSBundleFile + path : " + bundlePath);
            return bundlePath;
        }
    }

    @Override
    protected String getBundleAssetName() {
        return "platform.android.bundle";
    }


    /**
     * Names the two script sources; their name() values are what the type field stores.
     */
    public enum ScriptType {
        ASSET,
        FILE
    }
}
