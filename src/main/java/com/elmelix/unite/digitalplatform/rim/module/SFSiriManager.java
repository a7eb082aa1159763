/*
 * Exposes SiriWaveView to React Native as the native component SfSiriView. Its volume prop sets
 * the wave level, and its isActive prop starts or stops the animation.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.elmelix.unite.digitalplatform.rim.view.siri.SiriWaveView;

import javax.annotation.Nonnull;

public class SFSiriManager extends SimpleViewManager<SiriWaveView> {

    public static final String REACT_CLASS = "SfSiriView";

    @Nonnull
    @Override
    protected SiriWaveView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS, "createViewInstance");
        return new SiriWaveView(reactContext, null);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "volume")
    public void setVolume(SiriWaveView siriView, float volume) {
        if (siriView == null) {
            return;
        }
        // Zero and negative volumes are clamped to 0, so -0.3 becomes 0 while 0.7 passes through
        // unchanged.
        if (volume <= 0) {
            siriView.setVolume(0);
        } else {
            siriView.setVolume(volume);
        }
    }

    @ReactProp(name = "isActive")
    public void setIsActive(SiriWaveView siriView, boolean isActive) {
        if (siriView == null) {
            return;
        }

        // true starts the animation and false stops it each time the prop is set, and a null view
        // ignores the prop.
        if (isActive) {
            siriView.startAnim();
        } else {
            siriView.stopAnim();
        }
    }
}
