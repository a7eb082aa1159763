/*
 * View manager for the native modal host, registered under the stock modal's React class name. It
 * creates SfReactModalHostView views and SfModalHostShadowNode shadow nodes, forwards the three
 * props, and calls showOrUpdate once per update batch. The view's close-request and show callbacks
 * become SfRequestCloseEvent and SfShowEvent, which the exported constants map to the
 * onRequestClose and onShow props.
 */
package com.sf.react.modal;

import android.content.DialogInterface;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.Map;

@ReactModule(name = SfReactModalHostManager.REACT_CLASS)
public class SfReactModalHostManager extends ViewGroupManager<SfReactModalHostView> {

    /**
     * This must match the name JavaScript uses for the modal host; SfModalReactPackage removes the
     * stock manager so the two do not clash.
     */
    protected static final String REACT_CLASS = "RCTModalHostView";

    public SfReactModalHostManager() {
    }

    @Override
    protected SfReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        return new SfReactModalHostView(reactContext);
    }

    /**
     * Both shadow-node methods must name the same class so that the children are laid out at the
     * modal host size.
     */
    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new SfModalHostShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return SfModalHostShadowNode.class;
    }

    @Override
    public void onDropViewInstance(SfReactModalHostView view) {
        super.onDropViewInstance(view);
        // The view's own cleanup runs after the base class's drop handling.
        view.onDropInstance();
    }

    @ReactProp(name = "animationType")
    public void setAnimationType(SfReactModalHostView view, final String animationType) {
        view.setAnimationType(animationType);
    }

    @ReactProp(name = "transparent")
    public void setTransparent(SfReactModalHostView view, final boolean transparent) {
        view.setTransparent(transparent);
    }

    @ReactProp(name = "hardwareAccelerated")
    public void setHardwareAccelerated(SfReactModalHostView view, final boolean hardwareAccelerated) {
        view.setHardwareAccelerated(hardwareAccelerated);
    }

    @Override
    protected void addEventEmitters(
            final ThemedReactContext reactContext, final SfReactModalHostView view) {

        // Events carry view.getId(), the React tag, so JavaScript routes them to the matching
        // Modal instance.
        final EventDispatcher dispatcher =
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        view.setOnRequestCloseListener(new SfReactModalHostView.OnRequestCloseListener() {
            public void onRequestClose(DialogInterface dialogInterface) {
                dispatcher.dispatchEvent(
                        new SfRequestCloseEvent(view.getId()));
            }
        });
        view.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                dispatcher.dispatchEvent(
                        new SfShowEvent(view.getId()));
            }
        });
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The keys must equal each event's EVENT_NAME; the registrationName values are the props
        // that JavaScript callbacks attach to.
        return MapBuilder.<String, Object>builder()
                .put(SfRequestCloseEvent.EVENT_NAME, MapBuilder.of("registrationName", "onRequestClose"))
                .put(SfShowEvent.EVENT_NAME, MapBuilder.of("registrationName", "onShow"))
                .build();
    }

    @Override
    protected void onAfterUpdateTransaction(SfReactModalHostView view) {
        super.onAfterUpdateTransaction(view);
        // This runs after all props in the batch are set, so the view shows or refreshes once with
        // the combined prop values.
        view.showOrUpdate();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
