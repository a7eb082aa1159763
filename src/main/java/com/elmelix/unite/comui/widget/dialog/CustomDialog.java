/*
 * A plain Dialog with a theme; content is filled in by whoever builds it.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义布局的对话框（由各Builder填入内容）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
