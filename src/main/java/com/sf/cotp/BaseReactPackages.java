/*
 * Registers the app's own native modules and one view manager with React Native.
 * createNativeModules builds a fresh list of seven modules bound to the given application context.
 * createViewManagers returns a fixed-size list holding only the wheel picker manager. Each call
 * creates new objects, so every React instance built from this package gets its own modules.
 */
package com.sf.cotp;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sf.cotp.module.CotpUpdateModule;
import com.sf.cotp.module.GatherModule;
import com.sf.cotp.module.LogModule;
import com.sf.cotp.module.deviceinfo.RNDeviceModule;
import com.sf.cotp.module.notification.NotificationModule;
import com.sf.cotp.module.rewritereactview.imageEditing.CotpImageEditingModule;
import com.sf.cotp.module.siglewheelpicker.ReactWheelCurvedPickerManager;
import com.sf.react.nativeCharact.PackageInfoModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseReactPackages implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // A mutable ArrayList, and every module is constructed right away rather than through lazy
        // specs.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new LogModule(reactApplicationContext, true));
        modules.add(new PackageInfoModule(reactApplicationContext));
        modules.add(new CotpUpdateModule(reactApplicationContext));
        modules.add(new GatherModule(reactApplicationContext));
        modules.add(new RNDeviceModule(reactApplicationContext));
        modules.add(new NotificationModule(reactApplicationContext));
        modules.add(new CotpImageEditingModule(reactApplicationContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.<ViewManager>asList(
                new ReactWheelCurvedPickerManager()
        );
    }

}
