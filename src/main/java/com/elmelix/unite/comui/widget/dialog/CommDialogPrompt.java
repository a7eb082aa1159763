/*
 * Shows a loading dialog and keeps one instance for later use. The first showProgress creates it,
 * and later calls only update its text and cancel setting before showing it again. Dismissing
 * keeps the instance, so the next show reuses it.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;

import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;

/**
 * 加载提示：显示或关闭一个ProgressDialog，文字可预先设置或在显示时更新
 */
public class CommDialogPrompt {
    private final Context mContext;
    private ProgressDialog mDialog;
    /**
     * Starts empty, so showProgress() without a text shows an empty label until setTextTip is
     * called.
     */
    private String mTextTip = "";

    public CommDialogPrompt(Context context) {
        mContext = context;
    }

    /** The text the next showProgress() without a text shows. */
    public void setTextTip(String textTip) {
        mTextTip = textTip;
    }

    /** The ring has only its default colours, which it keeps. */
    public void resetProgressColor() {
    }

    public void showProgress() {
        showProgress(mTextTip);
    }

    public void showProgress(String text) {
        showProgress(text, false);
    }

    public void showProgress(String text, boolean cancelable) {
        if (mDialog == null) {
            // Created lazily with the first text; later calls take the else branch and keep the
            // same dialog.
            mDialog = new ProgressDialog(mContext, text);
        } else {
            mDialog.updateLoadingText(text);
        }
        // Applied on every show, so a non-cancelable show after a cancelable one stays
        // non-cancelable.
        mDialog.setCancelable(cancelable);
        // Skips show() while already visible, so repeated calls only update text and cancel
        // setting.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /** Changes the text of the prompt that is showing. */
    public void refreshLoadingPrompt(String text) {
        // Does nothing before the first showProgress, but it also changes the text of a dialog
        // that is not showing.
        if (mDialog != null) {
            mDialog.updateLoadingText(text);
        }
    }

    public boolean isProgressShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
