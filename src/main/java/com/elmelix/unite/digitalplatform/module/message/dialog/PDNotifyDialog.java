/*
 * Provides a dialog shown at the top of the screen with a title, a message and up to two buttons,
 * assembled by the nested Builder from the layout dialog_normal_layout_new. The Builder only
 * stores text, listeners and flags. create() inflates the layout, binds its views into the
 * dialog's fields, hides buttons without text, and attaches click listeners. Views are bound only
 * in create(), so the dialog's own setters work only on an instance returned from it; one made
 * through a constructor has null view fields. create() also blocks show() when the context
 * Activity's local class name is in the Builder's exclusion list.
 */
package com.elmelix.unite.digitalplatform.module.message.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.digitalplatform.R;

import java.util.ArrayList;
import java.util.List;

public class PDNotifyDialog extends Dialog {
    private TextView mTextTitle;
    private TextView mTextMessage;

    private Button mBtnPositive;
    private Button mBtnNegative;

    /**
     * Set only by create(), when the host Activity is excluded. While true, show() does nothing.
     * It is separate from Builder.isHide, which hides only the message text.
     */
    private boolean isHide;

    public PDNotifyDialog(Context context) {
        super(context);
    }

    public PDNotifyDialog(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Needs a dialog from Builder.create(); otherwise mTextMessage is null.
     */
    public void setDialogMsg(CharSequence message, int gravity) {
        mTextMessage.setText(message);
        mTextMessage.setGravity(gravity);
    }

    public void setDialogMsg(CharSequence message) {
        setDialogMsg(message, Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence title) {
        setDialogTitle(title, Gravity.CENTER);
    }

    public void setDialogTitle(CharSequence title, int gravity) {
        mTextTitle.setText(title);
        mTextTitle.setGravity(gravity);
    }

    public void setBtnPositive(CharSequence text) {
        mBtnPositive.setText(text);
    }

    public void setBtnNegative(CharSequence text) {
        mBtnNegative.setText(text);
    }

    public Button getBtnPositive() {
        return mBtnPositive;
    }

    public Button getBtnNegative() {
        return mBtnNegative;
    }

    @Override
    public void show() {
        // An excluded dialog ignores show() silently, without raising an error or dismissing, so
        // callers cannot tell it was skipped.
        if (!isHide) {
            super.show();
        }
    }

    /**
     * Builder class for creating Dialog
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;

        /**
         * Both cancel flags default to true and are applied to the dialog as soon as create()
         * builds it.
         */
        private boolean isCanceledOnTouchOutside = true;
        /**
         * Hides only the message TextView; the dialog still shows.
         */
        private boolean isHide;
        private boolean isCancelable = true;

        /**
         * Entries are compared with Activity.getLocalClassName(), which is the class name relative
         * to the app package, so entries must use that form.
         */
        private List<String> noShowActivityList;//消息中心弹框不展示的页面

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
            noShowActivityList = new ArrayList<>();
        }

        public Builder addNoShowActivity(String activityName) {
            // Duplicates are harmless because the list is only tested with contains().
            noShowActivityList.add(activityName);
            return this;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // Resolves the resource through the context passed to the Builder.
            this.message = context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            isCancelable = cancel;
            return this;
        }

        /**
         * Applied at the end of create() as the visibility of the message text, whether or not a
         * message was set.
         */
        public Builder setMessageHide(boolean hide) {
            this.isHide = hide;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public PDNotifyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PDNotifyDialog dialog = new PDNotifyDialog(context, R.style.Dialog);
            // The cancel flags are applied before any content is added.
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
            dialog.setCancelable(isCancelable);

            // Inflated without a parent; the layout params given to addContentView set full width
            // and wrap-content height.
            View layout = inflater.inflate(R.layout.dialog_normal_layout_new, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the dialog title
            dialog.mTextTitle = (TextView) layout.findViewById(R.id.title);
            // A title that was never set leaves the TextView empty, not hidden; unlike the
            // buttons, it stays visible.
            dialog.mTextTitle.setText(title);

            // set the confirm button
            dialog.mBtnPositive = (Button) layout.findViewById(R.id.positiveButton);
            // A button with no text is set to GONE. A button with text but no listener is shown,
            // but no click handler is attached to it here.
            if (positiveButtonText != null) {
                dialog.mBtnPositive.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.positiveButton)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener receives the dialog and BUTTON_POSITIVE;
                                    // dismissing is left to the listener, since this code does not
                                    // dismiss.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button text is provided just remove the button
                dialog.mBtnPositive.setVisibility(View.GONE);
            }

            // set the cancel button
            dialog.mBtnNegative = (Button) layout.findViewById(R.id.negativeButton);
            if (negativeButtonText != null) {
                dialog.mBtnNegative.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.negativeButton)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same contract as the positive button, with BUTTON_NEGATIVE
                                    // as the identifier.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                dialog.mBtnNegative.setVisibility(View.GONE);
            }

            // set the content message
            dialog.mTextMessage = (TextView) layout.findViewById(R.id.message);
            // A message takes priority. contentView is used only when no message was set, and it
            // replaces every child of the content container.
            if (message != null) {
                dialog.mTextMessage.setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Only an Activity context can be excluded; any other context never blocks show().
            if (context instanceof Activity) {
                if (!CollectionUtils.isEmpty(noShowActivityList)
                        && noShowActivityList.contains(((Activity) context).getLocalClassName())) {
                    dialog.isHide = true;
                }
            }

            // Runs after the content branch, so the Builder's hide flag wins over a message that
            // was just set.
            dialog.mTextMessage.setVisibility(isHide ? View.GONE : View.VISIBLE);

            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            // Anchors the dialog window to the top of the screen instead of the default center.
            window.setGravity(Gravity.TOP);
            return dialog;
        }
    }
}
