/*
 * Registers InfraRedScanView as a native React Native view under the name "InfraRedScanView". It
 * exports one direct event, InfraRedScanBarCodeRead, whose JavaScript registration name is the
 * same string.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.elmelix.unite.digitalplatform.rim.view.scan.InfraRedScanView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class InfraRedScanManager extends SimpleViewManager<InfraRedScanView> {
    public static final String REACT_CLASS = "InfraRedScanView";

    @Nonnull
    @Override
    protected InfraRedScanView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS, "createViewInstance");
        // The view is built with the themed context and a null second argument.
        return new InfraRedScanView(reactContext,null);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        String scanCodeRead = "InfraRedScanBarCodeRead";
        // The registration name equals the event name, so JavaScript subscribes with the prop
        // "InfraRedScanBarCodeRead".
        builder.put(scanCodeRead, MapBuilder.of("registrationName", scanCodeRead));
        return builder.build();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
