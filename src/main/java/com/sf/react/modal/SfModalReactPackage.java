/*
 * Builds the MainReactPackage view managers and swaps the built-in ReactModalHostManager for
 * SfReactModalHostManager, so the modal element is handled by the custom manager.
 */
package com.sf.react.modal;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.modal.ReactModalHostManager;

import java.util.ArrayList;
import java.util.List;

public class SfModalReactPackage extends MainReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Copying into a new ArrayList gives a list that supports remove and add.
        List<ViewManager> viewManagers = new ArrayList<>(super.createViewManagers(reactContext));
        for (int i = 0; i < viewManagers.size(); i++) {
            ViewManager viewManager = viewManagers.get(i);
            String defaultName = ReactModalHostManager.class.getName();
            // Matching is by exact class name, so subclasses are not replaced, and the replacement
            // is appended at the end.
            if (defaultName.equals(viewManager.getClass().getName())) {
                viewManagers.remove(viewManager);
                viewManagers.add(new SfReactModalHostManager());
            }
        }
        return viewManagers;
    }

}
