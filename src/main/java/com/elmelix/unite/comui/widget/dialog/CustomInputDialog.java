/*
 * Builds a two-button text-input dialog from settings the Builder stores. The setters only record
 * text, a hint and click listeners. create() inflates dialog_input_layout, fills in the title and
 * hides any button whose text was never set. It then wires the click listeners to the CustomDialog
 * it returns and applies the hint to the edit_content field. The Builder keeps the inflated view
 * and the EditText, so getCustomView, findViewById and getEditText read them back, and they hold
 * values only after create() has run.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * create() returns a CustomDialog rather than this class, so the Builder never calls these
 * constructors.
 */
public class CustomInputDialog extends Dialog {

    public CustomInputDialog(Context context) {
        super(context);
    }

    public CustomInputDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String hintMessage;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Null until create() inflates the layout; each later create() replaces it with a fresh
         * view.
         */
        private View customView;
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Taken from the inflated layout in create(). It is null before that, and each later
         * create() points it at the newest dialog's field.
         */
        private EditText editText;

        public Builder setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /**
         * Delegates to the inflated layout, so calling it before create() throws
         * NullPointerException.
         */
        public View findViewById(int id) {
            return customView.findViewById(id);
        }

        public EditText getEditText() {
            return editText;
        }

        public Builder setHintMessage(int hintMessage) {
            // The resource text is resolved here through the Builder's context, so the string is
            // fixed before create() runs.
            this.hintMessage = (String) context.getText(hintMessage);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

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
         * Each call inflates a new view and builds a new dialog. One Builder can therefore make
         * several dialogs, but its customView and editText then refer only to the latest one.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The returned dialog is a CustomDialog themed with R.style.Dialog, not a
            // CustomInputDialog.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            customView = inflater.inflate(R.layout.dialog_input_layout, null);
            // The view is first attached with full width and wrapped height. setContentView at the
            // end attaches the same view again as the dialog's content.
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) customView.findViewById(R.id.title))
                    .setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) customView.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // With text but no listener, the button stays visible and this code attaches no
                // click handler to it.
                if (positiveButtonClickListener != null) {
                    ((Button) customView.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // A click only forwards to the listener with BUTTON_POSITIVE.
                                    // Nothing here dismisses the dialog, so the listener must call
                                    // dismiss if the dialog should close.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                customView.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) customView.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) customView.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Same contract as the confirm button, but reports
                                    // BUTTON_NEGATIVE.
                                    negativeButtonClickListener
                                            .onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                customView.findViewById(R.id.negativeButton)
                        .setVisibility(View.GONE);
            }
            // Looked up after the buttons are set. Without a hint, the layout's own hint stays.
            editText = (EditText) customView.findViewById(R.id.edit_content);
            if (hintMessage != null) {
                editText.setHint(hintMessage);
            }

            dialog.setContentView(customView);
            return dialog;
        }
    }
}
