/*
 * Takes React Native's main package and swaps some stock pieces for the app's own. The networking,
 * async storage and Fresco module specs are replaced with specs that build CotpOkHttpModule,
 * CotpAsyncStorageModule and CotpFrescoModule, and the modal host view manager is replaced with
 * CotpReactModalHostManager. Both methods copy the parent's list, walk it, remove a match and
 * append its replacement at the end. Module replacements are created lazily through Provider
 * callbacks that capture the context; other stock entries pass through unchanged.
 */
package com.sf.cotp;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.webview.ReactWebViewManager;
import com.sf.cotp.module.CotpOkHttpModule;
import com.sf.cotp.module.rewritereactview.fresco.CotpFrescoModule;
import com.sf.cotp.module.rewritereactview.modal.CotpReactModalHostManager;
import com.sf.cotp.module.storage.CotpAsyncStorageModule;
import com.sf.react.fetch.module.OkHttpModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class CotpMainReactPackage extends MainReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext context) {

        // Copied so that removing and adding entries does not touch the list the parent returned.
        List<ModuleSpec> modules = new ArrayList<>(super.getNativeModules(context));
        // A replaced spec is removed by object and its replacement appended, so it moves to the
        // end of the list. The appended specs' types are not any of the three matched classes, so
        // they are never replaced again.
        for (int i = 0; i < modules.size(); i++) {
            final ModuleSpec moduleSpec = modules.get(i);

            if (NetworkingModule.class.equals(moduleSpec.getType())) {
                //remove网络库
                modules.remove(moduleSpec);
                // Registered under the OkHttpModule class while the Provider returns a
                // CotpOkHttpModule built on the captured context; construction waits until the
                // spec is resolved.
                modules.add(ModuleSpec.nativeModuleSpec(OkHttpModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new CotpOkHttpModule(context);
                    }
                }));

            }

            if (AsyncStorageModule.class.equals(moduleSpec.getType())) {
                //remove存储库
                modules.remove(moduleSpec);
                // Unlike the networking swap, this spec is registered under the replacement class
                // itself.
                modules.add(ModuleSpec.nativeModuleSpec(CotpAsyncStorageModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new CotpAsyncStorageModule(context);
                    }
                }));


            }

            if (FrescoModule.class.equals(moduleSpec.getType())) {
                //remove图片库
                modules.remove(moduleSpec);
                // Same pattern: the Fresco spec is dropped and a lazily built CotpFrescoModule
                // spec is appended.
                modules.add(ModuleSpec.nativeModuleSpec(CotpFrescoModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new CotpFrescoModule(context);
                    }
                }));
            }

        }
        return modules;
    }


    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext catalystApplicationContext) {
        List<ViewManager> modules = new ArrayList<>(super.createViewManagers(catalystApplicationContext));

        // size is read once; each removal is paired with one add, so the list length does not
        // change during the loop.
        int size = modules.size();
        for (int i = 0; i < size; i++) {
            ViewManager controler = modules.get(i);
            String controlName = controler.getClass().getName();
            if (controlName.equals(ReactWebViewManager.class.getName())) {
                // the default web view manager is kept as is
            } else if (ReactModalHostManager.class.getName().equals(controler.getClass().getName())) {
                // The replacement is appended, so the modal manager ends up last in the list.
                modules.remove(controler);
                modules.add(new CotpReactModalHostManager());
            }
        }
        return modules;
    }
}
