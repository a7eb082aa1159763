/*
 * A native module, exposed to JS as "LifecycleViewModule", that publishes read-only constants. The
 * nested map "Lifecycle" holds the onResume and onPause strings from LifecycleViewHelper, so JS
 * can compare event payloads against the same values the native side sends.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LifecycleViewModule extends ReactContextBaseJavaModule {

    public LifecycleViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public
    @Nullable
    Map<String, Object> getConstants() {
        // Double-brace initialisation creates anonymous HashMap subclasses, and each is wrapped as
        // unmodifiable before it is returned.
        return Collections.unmodifiableMap(new HashMap<String, Object>() {
            {
                put("Lifecycle", getLifecycleConstants());
            }

            private Map<String, Object> getLifecycleConstants() {
                return Collections.unmodifiableMap(new HashMap<String, Object>() {
                    {
                        put("onResume", LifecycleViewHelper.ON_RESUME);
                        put("onPause", LifecycleViewHelper.ON_PAUSE);
                    }
                });
            }
        });
    }

    @Override
    public String getName() {
        return "LifecycleViewModule";
    }

}
