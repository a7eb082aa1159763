/*
 * Shows a QR code image with a title, a message and a close button. The private constructor
 * inflates dialog_qrcode_layout and finds the four views, and the close button dismisses the
 * dialog by default. Builder.build() then makes the dialog with R.style.Dialog and overwrites only
 * the parts the caller set. An unset title, image, message or icon keeps the layout's content, and
 * a close listener replaces the default dismiss.
 */
package com.elmelix.unite.comui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class CustomQrCodeDialog extends Dialog {

    /*
     * 二维码弹出对话框
     * */

    private ImageButton ibClose;
    /**
     * Assigned once in intiView. build() writes into these views directly, so it relies on the
     * constructor having run first.
     */
    private TextView tvTitle;
    private ImageView ivQrCode;
    private TextView tvMessage;

    /**
     * Theme 0 lets Dialog fall back to the context's default dialog theme.
     */
    private CustomQrCodeDialog(@NonNull Context context) {
        this(context, 0);
    }

    private CustomQrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        intiView(context);
    }

    private void intiView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode_layout, null);
        this.setContentView(view);
        ibClose = (ImageButton) view.findViewById(R.id.close);
        tvTitle = (TextView) view.findViewById(R.id.title);
        ivQrCode = (ImageView) view.findViewById(R.id.qrCode);
        tvMessage = (TextView) view.findViewById(R.id.message);
        // Default close action; build() replaces it when a close listener is set.
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomQrCodeDialog.this.dismiss();
            }
        });
    }


    public static class Builder {

        /**
         * Defaults to true, and build() always applies it, even when the setter was never called.
         */
        private boolean isCanceledOnTouchOutside = true;
        private Context context;

        //按钮
        private Drawable close;
        private DialogInterface.OnClickListener closeListener;

        //标题
        private String title;
        //二维码
        private Bitmap qrCode;
        //提示信息
        private String message;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置窗口外部点击是否可隐藏
         */
        public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        /**
         * 设置关闭按钮图标
         */
        public Builder setClose(Drawable drawable) {
            close = drawable;
            return this;
        }

        /**
         * 设置关闭按钮图标
         */
        public Builder setClose(int res) {
            Resources resources = context.getResources();
            // Resolved when the setter is called, using the Builder's context.
            close = resources.getDrawable(res);

            return this;
        }

        /**
         * set title
         */
        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        /**
         * set title
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);

            return this;
        }

        /**
         * set a qrCode
         */
        public Builder setQrCode(Bitmap bitmap) {
            this.qrCode = bitmap;

            return this;
        }

        public Builder setQrCode(int res) {
            // Decoded when the setter is called. decodeResource returns null if the resource
            // cannot be decoded, and build() then keeps the layout's image.
            this.qrCode = BitmapFactory.decodeResource(context.getResources(), res);
            return this;
        }

        /**
         * set message
         */
        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }


        /**
         * set message
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);

            return this;
        }

        /**
         * 设置关闭按钮点击监听
         */
        public Builder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;

            return this;
        }

        /**
         * Each call creates a new dialog; the Builder keeps no reference to it.
         */
        public CustomQrCodeDialog build() {
            CustomQrCodeDialog dialog = new CustomQrCodeDialog(context, R.style.Dialog);

            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

            if (close != null) {
                dialog.ibClose.setImageDrawable(close);
            }

            if (closeListener != null) {
                dialog.ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This listener replaces the default dismiss, so the dialog stays open
                        // unless the listener calls dismiss. It receives 0 as the button value.
                        closeListener.onClick(dialog, 0);
                    }
                });
            }

            if (title != null) {
                dialog.tvTitle.setText(title);
            }

            if (qrCode != null) {
                dialog.ivQrCode.setImageBitmap(qrCode);
            }

            if (message != null) {
                dialog.tvMessage.setText(message);
            }

            return dialog;
        }
    }
}
