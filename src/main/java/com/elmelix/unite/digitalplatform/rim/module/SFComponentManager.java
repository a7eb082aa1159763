/*
 * Registers DDScanView with React Native as a native component named DDScanView and maps its
 * JavaScript props onto calls on the view. isOpenScan starts or stops scanning, scanMode is passed
 * to switchScan, flashMode turns the light on or off, and scanRegion sets the frame rectangle from
 * four integers. The manager also exports the direct event onDDScanBarCodeRead so that JavaScript
 * can attach a handler under that name.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.graphics.Rect;
import android.util.Log;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.elmelix.unite.digitalplatform.rim.view.scan.DDScanView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SFComponentManager extends SimpleViewManager<DDScanView> {

    public static final String REACT_CLASS = "DDScanView";

    // 打开闪光模式
    private static final int FLASH_MODE_OPEN = 1;

    // 关闭闪关灯模式
    private static final int FLASH_MODE_CLOSE = 0;

    @Nonnull
    @Override
    protected DDScanView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS, "createViewInstance");
        // Each mounted component gets its own view, and its props are applied afterwards through
        // the setters below.
        return new DDScanView(reactContext, null);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * 开启扫码（true）/ 关闭扫码（false）
     */
    @ReactProp(name = "isOpenScan")
    public void openScan(DDScanView view, boolean isOpenScan) {
        // Every setter has this guard, so a prop applied to a null view does nothing.
        if (view == null) {
            return;
        }
        if (isOpenScan) {
            view.openScan();
        } else {
            view.closeScan();
        }
    }

    @ReactProp(name = "scanMode")
    public void setScanMode(DDScanView view, int scanMode) {
        if (view == null) {
            return;
        }
        view.switchScan(scanMode);
    }

    @ReactProp(name = "flashMode")
    public void setFlashMode(DDScanView view, int flashMode) {
        if (view == null) {
            return;
        }
        // Only 1 and 0 have an effect, and any other flashMode value leaves the light as it is.
        if (FLASH_MODE_OPEN == flashMode) {
            view.openLight();
        } else if (flashMode == FLASH_MODE_CLOSE) {
            view.offLight();
        }
    }

    @ReactProp(name = "scanRegion")
    public void setScanRegion(DDScanView view, ReadableArray value) {
        if (view == null) {
            return;
        }
        if (value==null){
            return;
        }
        // A null array is ignored, but any length other than four throws. The order is left, top,
        // right, bottom, so [100, 200, 500, 600] gives a 400 by 400 rectangle.
        if (value.size() != 4) {
            throw new IndexOutOfBoundsException("params number wrong !");
        }

        int left = value.getInt(0);
        int top = value.getInt(1);
        int right = value.getInt(2);
        int bottom = value.getInt(3);

        view.setFrameRect(new Rect(left, top, right, bottom));
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The key is the native event name and registrationName is the JavaScript prop that
        // receives it. Both are onDDScanBarCodeRead, so a handler is passed as
        // onDDScanBarCodeRead.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onDDScanBarCodeRead",
                MapBuilder.of("registrationName", "onDDScanBarCodeRead"));
        return builder.build();
    }
}
