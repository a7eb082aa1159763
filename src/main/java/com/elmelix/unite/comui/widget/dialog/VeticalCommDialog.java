/*
 * Builds a dialog with an optional icon, an optional message and up to three stacked buttons:
 * positive, neutral and negative. The message, the positive and negative texts and their listeners
 * come from fields inherited from BaseDialogNew.Builder; this Builder adds the icon and the
 * neutral button. create() reads all settings once, so setters called after it have no effect on
 * the returned dialog.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class VeticalCommDialog extends BaseDialogNew {
    public VeticalCommDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogNew.Builder {
        /**
         * When this is null, the icon view keeps whatever image the layout itself gives it.
         */
        private Drawable iconDrawable;
        private String neutralButtonText;
        private DialogInterface.OnClickListener neutralOnClickListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setNeutralButtonText(int neutralButtonText) {
            // Resolved to a String at call time with the builder's context.
            this.neutralButtonText = context.getString(neutralButtonText);
            return this;
        }

        public Builder setNeutralButtonText(String neutralButtonText) {
            this.neutralButtonText = neutralButtonText;
            return this;
        }

        public Builder setNeutralOnClickListener(DialogInterface.OnClickListener neutralOnClickListener) {
            this.neutralOnClickListener = neutralOnClickListener;
            return this;
        }

        public Builder setIcon(int resId) {
            // Resources.getDrawable(int) loads the drawable right away, so the resource must exist
            // at the time of this call.
            iconDrawable = context.getResources().getDrawable(resId);
            return this;
        }

        public Builder setIcon(Drawable iconDrawable) {
            this.iconDrawable = iconDrawable;
            return this;
        }

        @Override
        public BaseDialogNew create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final BaseDialogNew dialog = new VeticalCommDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_mul_btns, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv_icon);
            if (iconDrawable != null) {
                iv_icon.setImageDrawable(iconDrawable);
            }
            TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
            // A null message hides the content text entirely rather than leaving an empty line.
            if (message != null) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(message);
            } else {
                tv_content.setVisibility(View.GONE);
            }


            // set the positive button
            View btn_positive = layout.findViewById(R.id.btn_positive);
            // Each button row follows the same rule. A null text hides the row. With text, the row
            // is shown, and a tap calls the listener or, when none is set, dismisses the dialog.
            // The whole row view is the click target, while the label goes on a separate TextView
            // inside it.
            if (positiveButtonText != null) {
                btn_positive.setVisibility(View.VISIBLE);
                TextView tv_positive = (TextView) layout.findViewById(R.id.tv_positive);
                tv_positive.setText(positiveButtonText);
                btn_positive.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                btn_positive.setVisibility(View.GONE);
            }

            // set the neutral button
            View btn_neutral = layout.findViewById(R.id.btn_neutral);
            if (neutralButtonText != null) {
                btn_neutral.setVisibility(View.VISIBLE);
                TextView tv_neutral = (TextView) layout.findViewById(R.id.tv_neutral);
                tv_neutral.setText(neutralButtonText);
                btn_neutral.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (neutralOnClickListener != null) {
                            // Reports DialogInterface.BUTTON_NEGATIVE as the which value, the same
                            // value the negative button below passes.
                            neutralOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                btn_neutral.setVisibility(View.GONE);
            }

            // set the negative button
            View btn_negative = layout.findViewById(R.id.btn_negative);
            if (negativeButtonText != null) {
                btn_negative.setVisibility(View.VISIBLE);
                TextView tv_negative = (TextView) layout.findViewById(R.id.tv_negative);
                tv_negative.setText(negativeButtonText);
                btn_negative.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                btn_negative.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
