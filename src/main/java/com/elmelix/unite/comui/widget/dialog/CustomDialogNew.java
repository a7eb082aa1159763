/*
 * A confirm dialog with a title, a message and positive and negative buttons, built by its Builder
 * from the inflated dialog_comm_custom_new layout. create() shows or hides each view from the
 * collected values and wires button clicks to the listeners or to dismiss. It also decides, from
 * the builder's activity list, whether show() will ever display the dialog. The views are reached
 * only through fields that create() fills.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用提示对话框：标题、提示内容与确定、取消两个按钮
 */
public class CustomDialogNew extends BaseDialogNew {
    /**
     * Set only by Builder.create(); setDialogMsg and the button getters need a dialog made that
     * way.
     */
    private TextView mTvMessage;
    private Button mBtnPositive;
    private Button mBtnNegative;
    /**
     * Fixed at create() and never changed later, so a hidden dialog stays hidden for its lifetime.
     */
    private boolean isHide;

    public CustomDialogNew(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button getBtnPositive() {
        return mBtnPositive;
    }

    public Button getBtnNegative() {
        return mBtnNegative;
    }

    /** Replaces the message, laid out with the given gravity. */
    public void setDialogMsg(String message, int gravity) {
        // Also shows the message view when create() had hidden it because no message was given.
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        mTvMessage.setGravity(gravity);
    }

    /**
     * A dialog built over an activity of the builder's no-show list ignores show().
     */
    @Override
    public void show() {
        if (!isHide) {
            super.show();
        }
    }

    /**
     * Adds cancelable, title visibility and the no-show list to the base builder and builds a
     * CustomDialogNew.
     */
    public static class Builder extends BaseDialogNew.Builder {
        private boolean cancelable = true;
        private boolean showTitle = true;
        /**
         * Holds names in the form Activity.getLocalClassName() returns, matched exactly and
         * case-sensitively; duplicates do no harm.
         */
        private final List<String> noShowActivityList = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setTitle(int title) {
            // Each override only narrows the return type, so chains can go on to setCancelable and
            // the other setters here.
            return (Builder) super.setTitle(title);
        }

        @Override
        public Builder setTitle(String title) {
            return (Builder) super.setTitle(title);
        }

        @Override
        public Builder setMessage(int message) {
            return (Builder) super.setMessage(message);
        }

        @Override
        public Builder setMessage(String message) {
            return (Builder) super.setMessage(message);
        }

        @Override
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return (Builder) super.setPositiveButton(text, listener);
        }

        @Override
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return (Builder) super.setPositiveButton(text, listener);
        }

        @Override
        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(text, listener);
        }

        @Override
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return (Builder) super.setNegativeButton(text, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /**
         * 添加不显示此对话框的 Activity(类名)
         */
        public Builder addNoShowActivity(String activityName) {
            noShowActivityList.add(activityName);
            return this;
        }

        /**
         * A button without text is hidden; one without a listener just closes the dialog.
         */
        @Override
        public CustomDialogNew create() {
            // R.style.Dialog is the theme for every dialog this builder makes.
            final CustomDialogNew dialog = new CustomDialogNew(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comm_custom_new, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With the default true, back press and outside touch close the dialog.
            dialog.setCancelable(cancelable);
            TextView tvTitle = (TextView) layout.findViewById(R.id.title);
            tvTitle.setText(title);
            // The title shows only if showTitle is true and a title was given; showTitle true with
            // no title still hides it.
            tvTitle.setVisibility(showTitle && title != null ? View.VISIBLE : View.GONE);
            dialog.mTvMessage = (TextView) layout.findViewById(R.id.message);
            dialog.mTvMessage.setText(message);
            // The message view is hidden when no message was given; setDialogMsg can show it
            // later.
            dialog.mTvMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
            dialog.mBtnPositive = button(dialog, layout, R.id.positiveButton, positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            dialog.mBtnNegative = button(dialog, layout, R.id.negativeButton, negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // Only an Activity context can match; with any other context the dialog always shows.
            dialog.isHide = context instanceof Activity
                    && noShowActivityList.contains(((Activity) context).getLocalClassName());
            return dialog;
        }

        private Button button(final CustomDialogNew dialog, View layout, int id, String text,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) layout.findViewById(id);
            // A button is hidden only when its text is null; an empty string still shows an empty
            // button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return button;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener takes over closing: the dialog stays open unless the listener
                    // dismisses it. Without one, the click just closes the dialog.
                    if (listener != null) {
                        // Passes the dialog and the matching DialogInterface button constant, as
                        // an AlertDialog listener would receive.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
