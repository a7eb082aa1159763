/*
 * Layout shadow node for the modal host: after each child is inserted, it overrides the child's
 * style width and height with the Point from SfModalHostHelper.getModalHostSize.
 */
package com.sf.react.modal;

import android.graphics.Point;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;

class SfModalHostShadowNode extends LayoutShadowNode {

    @Override
    public void addChildAt(ReactShadowNodeImpl child, int i) {
        super.addChildAt(child, i);
        // 子节点尺寸设为 Modal 宿主的尺寸
        Point point = SfModalHostHelper.getModalHostSize(getThemedContext());
        child.setStyleWidth(point.x);
        child.setStyleHeight(point.y);
    }
}
