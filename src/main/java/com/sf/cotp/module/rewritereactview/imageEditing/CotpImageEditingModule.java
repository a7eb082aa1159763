/*
 * ImageEditingManager unchanged except for one flag.
 */
package com.sf.cotp.module.rewritereactview.imageEditing;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.camera.ImageEditingManager;

/**
 * The app's image cropping module (JS ImageEditor); it takes the place of React Native's.
 */
public class CotpImageEditingModule extends ImageEditingManager {
    public CotpImageEditingModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets React Native register it under the same name as its own module
        // instead of failing on the duplicate.
        return true;
    }
}
