/*
 * Gives dialogs a themed constructor and an abstract fluent Builder that collects title, message
 * and two buttons before a subclass's create() builds the view. Fields left unset stay null, which
 * subclasses can read as not given. Every setter returns the builder for chaining.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框基类：Builder保存标题、内容与按钮，子类的create()生成界面
 */
public abstract class BaseDialogNew extends Dialog {

    public BaseDialogNew(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The fields are protected, so a subclass's create() reads them directly.
     */
    public abstract static class Builder {
        protected Context context;
        protected String title;
        protected String message;
        protected String positiveButtonText;
        protected String negativeButtonText;
        protected DialogInterface.OnClickListener positiveButtonClickListener;
        protected DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // Resource ids are resolved through context right away and go through the String
            // setter, so a subclass override of that setter is applied too.
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText), listener);
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            // Text and listener are stored together, so a later call replaces both.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public abstract BaseDialogNew create();
    }
}
