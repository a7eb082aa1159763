/*
 * Supplies React Native with the platform's native modules and view managers. When a React
 * instance builds its context, it calls both methods of this package and registers whatever they
 * return. Modules receive that application context through their constructors, while view managers
 * are created without one. Every call builds fresh instances, so no module or manager object is
 * shared between two React contexts. To add a module, construct it in the first list and import
 * its class; JS then reaches it by the name its getName() returns.
 */
package com.elmelix.unite.digitalplatform.rim.pkg;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.elmelix.unite.digitalplatform.module.sfchat.ZhongTaiChatModule;
import com.elmelix.unite.digitalplatform.rim.module.AddressModule;
import com.elmelix.unite.digitalplatform.rim.module.AndroidProviderModule;
import com.elmelix.unite.digitalplatform.rim.module.AppUtilsModule;
import com.elmelix.unite.digitalplatform.rim.module.DataChangeModule;
import com.elmelix.unite.digitalplatform.rim.module.GISModule;
import com.elmelix.unite.digitalplatform.rim.module.InfraRedScanManager;
import com.elmelix.unite.digitalplatform.rim.module.MessageModule;
import com.elmelix.unite.digitalplatform.rim.module.NativeUtilModule;
import com.elmelix.unite.digitalplatform.rim.module.PDRouterModule;
import com.elmelix.unite.digitalplatform.rim.module.PointModule;
import com.elmelix.unite.digitalplatform.rim.module.PrinterTemplateModule;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;
import com.elmelix.unite.digitalplatform.rim.module.RNCrossAppEventModule;
import com.elmelix.unite.digitalplatform.rim.module.RNRouterModule;
import com.elmelix.unite.digitalplatform.rim.module.SFComponentManager;
import com.elmelix.unite.digitalplatform.rim.module.SFHttpRequestModule;
import com.elmelix.unite.digitalplatform.rim.module.SFLoggerModule;
import com.elmelix.unite.digitalplatform.rim.module.SFSiriManager;
import com.elmelix.unite.digitalplatform.rim.module.ScanResultModule;
import com.elmelix.unite.digitalplatform.rim.module.ScanSoundModule;
import com.elmelix.unite.digitalplatform.rim.module.StartPageForResultModule;
import com.elmelix.unite.digitalplatform.rim.module.TakeTaskModule;
import com.elmelix.unite.digitalplatform.rim.module.ToastAndroidModule;
import com.elmelix.unite.digitalplatform.rim.module.TransferNotifyDialogModule;
import com.elmelix.unite.digitalplatform.rim.module.UserInfoManagerModule;
import com.elmelix.unite.digitalplatform.rim.module.WaybillNoUtilModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiAILocationModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiAuthMudule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiBundleCall;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiCityInfoQueryModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiFSModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiLogModule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiOSSMudule;
import com.elmelix.unite.digitalplatform.rim.module.ZhongTaiTimingNotifyModule;
import com.elmelix.unite.digitalplatform.rim.module.lifecycle.LifecycleViewManager;
import com.elmelix.unite.digitalplatform.rim.module.lifecycle.LifecycleViewModule;
import com.elmelix.unite.digitalplatform.rim.module.record.RecordingModule;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.ZhongTaiSFAssistModule;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the platform's own native modules and view managers with React Native. Each module
 * answers to the JS name its getName() gives; ZhongTaiSFAssistModuleNoOp shares its JS name with
 * ZhongTaiSFAssistModule, so only the latter is listed.
 */
public class SGSAIXGPackage implements ReactPackage {

    /**
     * Runs once per React context. The context passed in is the one each module receives in its
     * constructor, so a module built here belongs to that context alone.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list backed by the array, so add() on the result fails.
        // The order of entries does not decide which module JS calls, because lookup is by name.
        // React Native refuses two modules under one JS name unless one declares that it may
        // override the other, so a module that shares another's name has to stay out of this list.
        return Arrays.<NativeModule>asList(
                new AddressModule(reactContext),
                new AndroidProviderModule(reactContext),
                new AppUtilsModule(reactContext),
                new DataChangeModule(reactContext),
                new GISModule(reactContext),
                new MessageModule(reactContext),
                new NativeUtilModule(reactContext),
                new PDRouterModule(reactContext),
                new PointModule(reactContext),
                new PrinterTemplateModule(reactContext),
                new QueryModule(reactContext),
                new RNCrossAppEventModule(reactContext),
                new RNRouterModule(reactContext),
                new SFHttpRequestModule(reactContext),
                new SFLoggerModule(reactContext),
                new ScanResultModule(reactContext),
                new ScanSoundModule(reactContext),
                new StartPageForResultModule(reactContext),
                new TakeTaskModule(reactContext),
                new ToastAndroidModule(reactContext),
                new TransferNotifyDialogModule(reactContext),
                new UserInfoManagerModule(reactContext),
                new WaybillNoUtilModule(reactContext),
                new ZhongTaiAILocationModule(reactContext),
                new ZhongTaiAuthMudule(reactContext),
                new ZhongTaiBundleCall(reactContext),
                new ZhongTaiChatModule(reactContext),
                new ZhongTaiCityInfoQueryModule(reactContext),
                new ZhongTaiFSModule(reactContext),
                new ZhongTaiLogModule(reactContext),
                new ZhongTaiOSSMudule(reactContext),
                new ZhongTaiTimingNotifyModule(reactContext),
                new LifecycleViewModule(reactContext),
                new RecordingModule(reactContext),
                new ZhongTaiSFAssistModule(reactContext)
        );
    }

    /**
     * View managers are returned apart from modules. Each one exposes a native view type to JS
     * under the name its own getName() returns, and each call again creates new instances.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The explicit ViewManager type lets the four unrelated manager classes share one list. As
        // with the modules, the result is fixed-size, and the order has no effect on lookup.
        return Arrays.<ViewManager>asList(
                new SFComponentManager(),
                new InfraRedScanManager(),
                new SFSiriManager(),
                new LifecycleViewManager()
        );
    }
}
