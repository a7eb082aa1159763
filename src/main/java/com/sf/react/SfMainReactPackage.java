/*
 * Builds this package's lists from MainReactPackage's defaults, then replaces two built-ins with
 * local versions. The NetworkingModule spec becomes one that creates OkHttpModule, and the
 * ReactModalHostManager view manager becomes SfReactModalHostManager. Other entries pass through
 * unchanged, and each substitute is appended at the end of its list rather than put in the old
 * slot.
 */
package com.sf.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.sf.react.fetch.module.OkHttpModule;
import com.sf.react.modal.SfReactModalHostManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class SfMainReactPackage extends MainReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
        // Copying into a new ArrayList lets entries be removed and added without editing the list
        // the superclass returned.
        List<ModuleSpec> moduleSpecList = new ArrayList<>(super.getNativeModules(context));
        for (int i = 0; i < moduleSpecList.size(); i++) {
            ModuleSpec moduleSpec = moduleSpecList.get(i);
            if (NetworkingModule.class.equals(moduleSpec.getType())) {
                // Removing one entry and appending one keeps the size unchanged, so the loop bound
                // holds; the appended spec has type OkHttpModule and is not matched again when the
                // loop reaches it.
                moduleSpecList.remove(moduleSpec);
                // The provider defers building OkHttpModule until React asks for it, using the
                // captured context.
                moduleSpecList.add(new ModuleSpec(OkHttpModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new OkHttpModule(context);
                    }
                }));
            }
        }
        return moduleSpecList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>(super.createViewManagers(reactContext));
        for (int i = 0; i < viewManagers.size(); i++) {
            ViewManager viewManager = viewManagers.get(i);
            // Comparing class names matches only that exact class, not its subclasses.
            if (ReactModalHostManager.class.getName().equals(viewManager.getClass().getName())) {
                viewManagers.remove(viewManager);
                viewManagers.add(new SfReactModalHostManager());
            }
        }
        return viewManagers;
    }
}
