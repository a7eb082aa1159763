/*
 * Connects the JS Modal to native dialogs. React Native gets CotpReactModalHostView instances with
 * ModalHostShadowNode for layout; props are copied onto the view, and the dialog's close requests
 * and shows come back to JS as events tagged with the view id. After each batch of prop updates
 * the view is asked to show or update its dialog.
 */
package com.sf.cotp.module.rewritereactview.modal;

import android.content.DialogInterface;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.Map;

/**
 * "RCTModalHostView", the JS Modal: a dialog whose children are sized to the screen
 * (ModalHostShadowNode), with onRequestClose and onShow events.
 */
public class CotpReactModalHostManager extends ViewGroupManager<CotpReactModalHostView> {
  /**
   * Must equal the native component name the JS Modal asks for, or React Native finds no manager
   * for it.
   */
  protected static final String REACT_CLASS = "RCTModalHostView";

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  protected CotpReactModalHostView createViewInstance(ThemedReactContext reactContext) {
    return new CotpReactModalHostView(reactContext);
  }

  @Override
  public LayoutShadowNode createShadowNodeInstance() {
    // createShadowNodeInstance and getShadowNodeClass must name the same class,
    // ModalHostShadowNode.
    return new ModalHostShadowNode();
  }

  @Override
  public Class<? extends LayoutShadowNode> getShadowNodeClass() {
    return ModalHostShadowNode.class;
  }

  @Override
  public void onDropViewInstance(CotpReactModalHostView view) {
    super.onDropViewInstance(view);
    view.onDropInstance();
  }

  @ReactProp(name = "animationType")
  public void setAnimationType(CotpReactModalHostView view, String animationType) {
    view.setAnimationType(animationType);
  }

  @ReactProp(name = "transparent")
  public void setTransparent(CotpReactModalHostView view, boolean transparent) {
    view.setTransparent(transparent);
  }

  @ReactProp(name = "hardwareAccelerated")
  public void setHardwareAccelerated(CotpReactModalHostView view, boolean hardwareAccelerated) {
    view.setHardwareAccelerated(hardwareAccelerated);
  }

  @Override
  protected void addEventEmitters(ThemedReactContext reactContext, final CotpReactModalHostView view) {
    // Looked up once per view; both listeners close over it and the view, so each event carries
    // that view's tag and reaches the matching JS Modal.
    final EventDispatcher dispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
    view.setOnRequestCloseListener(new CotpReactModalHostView.OnRequestCloseListener() {
      @Override
      public void onRequestClose(DialogInterface dialog) {
        dispatcher.dispatchEvent(new RequestCloseEvent(view.getId()));
      }
    });
    view.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        dispatcher.dispatchEvent(new ShowEvent(view.getId()));
      }
    });
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Maps each native event name to the JS prop that receives it, e.g. a ShowEvent reaches
    // onShow.
    return MapBuilder.<String, Object>builder()
        .put(RequestCloseEvent.EVENT_NAME, MapBuilder.of("registrationName", "onRequestClose"))
        .put(ShowEvent.EVENT_NAME, MapBuilder.of("registrationName", "onShow"))
        .build();
  }

  @Override
  protected void onAfterUpdateTransaction(CotpReactModalHostView view) {
    // Runs once after all props of an update are set, so the dialog is built or refreshed with the
    // full set instead of once per prop.
    super.onAfterUpdateTransaction(view);
    view.showOrUpdate();
  }
}
