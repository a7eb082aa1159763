/*
 * A ProgressDialog started with an empty text that is set later through setText.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;

import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;

/**
 * 加载中对话框：与ProgressDialog相同，文字另行设置
 */
public class CommonLoadingDialog extends ProgressDialog {

    public CommonLoadingDialog(Context context) {
        super(context, "");
    }

    public void setText(String text) {
        updateLoadingText(text);
    }
}
