package com.sf.cotp.module.rewritereactview.modal;

import android.graphics.Point;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;

/**
 * Shadow node for the modal host that sizes each added child to the modal host size.
 */
/* package */ class ModalHostShadowNode extends LayoutShadowNode {
  @Override
  public void addChildAt(ReactShadowNodeImpl child, int i) {
    super.addChildAt(child, i);
    // Every child is forced to the full modal host size, so modal content is laid out inside that
    // box.
    Point modalHostSize = ModalHostHelper.getModalHostSize(getThemedContext());
    child.setStyleWidth(modalHostSize.x);
    child.setStyleHeight(modalHostSize.y);
  }
}
