/*
 * Registers the native view with JS under the name "LifecycleView". It creates one LifecycleView
 * per JS instance and routes the activityName prop to that view's setter. It also exports the
 * direct event types, so a JS onLifecycle handler receives the events the view emits.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LifecycleViewManager extends SimpleViewManager<LifecycleView> {

    private static final String NAME = "LifecycleView";
    @Nonnull
    @Override
    protected LifecycleView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new LifecycleView(reactContext);
    }

    /**
     * The value must equal the target activity's simple class name, for example "MainActivity",
     * with no package prefix.
     */
    @ReactProp(name = "activityName")
    public void setActivityName(LifecycleView lifecycleView, String activityName) {
        lifecycleView.setActivityName(activityName);
    }

    @Override
    public @Nullable
    Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // With one enum constant this builds {"onLifecycle": {"registrationName": "onLifecycle"}},
        // which maps the native event name to the JS prop.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (LifecycleViewEvent.Events event : LifecycleViewEvent.Events.values()) {
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

}
