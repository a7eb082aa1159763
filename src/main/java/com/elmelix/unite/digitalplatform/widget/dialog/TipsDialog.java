/*
 * Shows a message dialog with an optional title, a plain-text or HTML message and up to two
 * buttons, all configured through a nested Builder and applied in onCreate. A button whose label
 * is empty is hidden. Taps are only forwarded to a ClickListener, whose default closes the dialog
 * on either button. Back and outside taps can't close it, because showInitView runs whenever the
 * window attaches.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private Builder mBuilder;
    private TextView tipsTitle, tipsMessage, leftButton, rightButton;

    /**
     * These runtime setters do nothing before onCreate has bound the views. They don't make a
     * button visible again if onCreate hid it.
     */
    public void setLeftDescripter(String des) {
        if (null != leftButton)
            leftButton.setText(des);
    }

    public void setRightDescripter(String des) {
        if (null != rightButton)
            rightButton.setText(des);
    }

    public void setMessage(String message){
        if (null != tipsMessage)
            tipsMessage.setText(message);
    }

    /**
     * Parses the string with Html.fromHtml and does not clear any earlier plain message.
     */
    public void setMessageHtml(String messageHtml){
        if (null != tipsMessage)
            tipsMessage.setText(Html.fromHtml(messageHtml));
    }

    public interface ClickListener {
        void leftClick();

        void rightClick();
    }

    /**
     * The default closes the dialog on either button. A replacement set through setClickListener
     * must dismiss on its own, because onClick only forwards taps.
     */
    private ClickListener mbListener = new ClickListener() {
        @Override
        public void leftClick() {
            dismiss();
        }

        @Override
        public void rightClick() {
            dismiss();
        }
    };

    public TipsDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        mBuilder = builder;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    /**
     * Disables Back and outside-tap cancel. It runs from onAttachedToWindow, so it holds for every
     * show.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListener(ClickListener ls) {
        this.mbListener = ls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_tips_digtial_new);
        tipsTitle = (TextView) findViewById(ViewIds.tips_title);
        tipsMessage = (TextView) findViewById(ViewIds.tips_message);
        leftButton = (TextView) findViewById(ViewIds.left_click_gray);
        rightButton = (TextView) findViewById(ViewIds.right_click_orange);

        // An empty title leaves the layout's own text.
        if (!StringUtils.isEmpty(mBuilder.getTitle())) {
            tipsTitle.setText(mBuilder.getTitle());
        }

        // A non-empty plain message wins over messageHtml. If both are empty, the layout text
        // stays.
        if (!StringUtils.isEmpty(mBuilder.getMessage())) {
            tipsMessage.setText(mBuilder.getMessage());
        } else if (!StringUtils.isEmpty(mBuilder.getMessageHtml())) {
            tipsMessage.setText(Html.fromHtml(mBuilder.getMessageHtml()));
        }

        // Each empty label hides its button. For example, setting only the right label leaves a
        // single orange button.
        if (!StringUtils.isEmpty(mBuilder.getLeftDescripter()))
            leftButton.setText(mBuilder.getLeftDescripter());
        else
            leftButton.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(mBuilder.getRightDescripter()))
            rightButton.setText(mBuilder.getRightDescripter());
        else
            rightButton.setVisibility(View.GONE);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 182 px, so 720 px gives 538. Height wraps the content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        showInitView();
    }

    @Override
    public void onClick(View v) {
        // Taps are forwarded without dismissing, and nothing happens when the listener is null.
        int id = v.getId();
        if (id == ViewIds.left_click_gray) {
            if (null != mbListener)
                mbListener.leftClick();
        } else if (id == ViewIds.right_click_orange) {
            if (null != mbListener)
                mbListener.rightClick();
        }
    }

    /**
     * All strings default to "". Values are read by the dialog in onCreate, so edits made before
     * the first show still apply.
     */
    public static class Builder {
        Context mContext;
        private String title = "";
        private String message = "";
        private String messageHtml = "";
        private String leftDescripter = "";
        private String rightDescripter = "";

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        public TipsDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return this.title;
        }

        public TipsDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return this.message;
        }

        public TipsDialog.Builder setMessageHtml(String messageHtml) {
            this.messageHtml = messageHtml;
            return this;
        }

        public String getMessageHtml() {
            return this.messageHtml;
        }

        public TipsDialog.Builder setLeftDescripter(String des) {
            this.leftDescripter = des;
            return this;
        }

        public String getLeftDescripter() {
            return this.leftDescripter;
        }

        public TipsDialog.Builder setRightDescripter(String des) {
            this.rightDescripter = des;
            return this;
        }

        public String getRightDescripter() {
            return this.rightDescripter;
        }

        public TipsDialog create() {
            return new TipsDialog(this.mContext, this);
        }

        /**
         * Each call creates and shows a new dialog.
         */
        public TipsDialog show() {
            TipsDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
