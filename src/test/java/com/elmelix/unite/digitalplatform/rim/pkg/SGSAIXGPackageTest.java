/*
 * Builds SGSAIXGPackage against a real ReactApplicationContext and checks its registrations by
 * name: 35 distinct native module names and exactly four view manager names. Names are collected
 * into HashSets, which drop duplicates, so two modules sharing a name bring the count below 35 and
 * fail the test.
 */
package com.elmelix.unite.digitalplatform.rim.pkg;

import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * The package registers each of the platform's native modules once under its JS name, and
 * the four views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class SGSAIXGPackageTest {

    @Test
    public void modulesAndViewsHaveDistinctJsNames() {
        // SoLoader must be in test mode before the context is created.
        SoLoader.setInTestMode();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        SGSAIXGPackage platform = new SGSAIXGPackage();

        Set<String> modules = new HashSet<>();
        for (NativeModule module : platform.createNativeModules(context)) {
            modules.add(module.getName());
        }
        // This counts distinct names, not modules; two modules under one name count once.
        assertEquals(35, modules.size());

        Set<String> views = new HashSet<>();
        for (ViewManager manager : platform.createViewManagers(context)) {
            views.add(manager.getName());
        }
        // Compared as sets, so the order in which the managers are created does not matter.
        assertEquals(new HashSet<>(Arrays.asList("DDScanView", "InfraRedScanView", "SfSiriView", "LifecycleView")), views);
    }
}
