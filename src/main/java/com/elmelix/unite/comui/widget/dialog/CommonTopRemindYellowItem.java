/*
 * A LinearLayout with only the two-argument constructor, the one used when inflating from XML.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 顶部黄色提示条. The task-history binding keeps a field of this type; its layout has no such view,
 * so nothing calls a member of it.
 */
public class CommonTopRemindYellowItem extends LinearLayout {

    public CommonTopRemindYellowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
