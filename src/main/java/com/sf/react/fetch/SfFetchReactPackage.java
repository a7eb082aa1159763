/*
 * Does the same module swap as the main package without touching view managers. It copies
 * MainReactPackage's module specs, replaces the NetworkingModule entry with a lazily built
 * OkHttpModule appended at the end, and returns the rest unchanged.
 */
package com.sf.react.fetch;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.shell.MainReactPackage;
import com.sf.react.fetch.module.OkHttpModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class SfFetchReactPackage extends MainReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(ReactApplicationContext context) {
        List<ModuleSpec> moduleSpecList = new ArrayList<>(super.getNativeModules(context));
        for (int i = 0; i < moduleSpecList.size(); i++) {
            ModuleSpec moduleSpec = moduleSpecList.get(i);
            if (NetworkingModule.class.equals(moduleSpec.getType())) {
                // Removing one entry and appending one keeps the size constant, and the appended
                // OkHttpModule spec does not match NetworkingModule when the loop reaches it.
                moduleSpecList.remove(moduleSpec);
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

}
