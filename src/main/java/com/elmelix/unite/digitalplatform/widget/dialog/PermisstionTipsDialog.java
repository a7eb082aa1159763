/*
 * Shows a dialog with a title, a message, a vertical list of permission strings and up to two
 * buttons, all configured through Builder. create() passes the builder itself to the dialog, which
 * reads it in onCreate, so setter calls made before the dialog is first shown still take effect.
 * Button clicks go to a ClickListener whose default dismisses on either button. Both dismiss and
 * cancel events also end in dismiss().
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.R.ViewIds;
import com.elmelix.unite.digitalplatform.widget.PermisstionItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PermisstionTipsDialog extends Dialog implements View.OnClickListener {


    private Builder mBuilder;
    private TextView tipsTitle;
    private TextView tipsMessage;
    private RecyclerView permisstionItems;
    private TextView leftButton;
    private TextView rightButton;
    private PermisstionItemAdapter adapter;

    /**
     * Both the dismiss and cancel listeners call dismiss() on this dialog, so every way of closing
     * it goes through that method.
     */
    public PermisstionTipsDialog(Context context, Builder builder) {
        super(context, R.style.dialog);
        mBuilder = builder;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PermisstionTipsDialog.this.dismiss();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PermisstionTipsDialog.this.dismiss();
            }
        });
    }

    /**
     * Runs from onAttachedToWindow, so the dialog is always non-cancelable once attached, whatever
     * was set before show.
     */
    public void showInitView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default listener that dismisses. A custom listener must dismiss the dialog
     * itself if needed, and passing null makes both buttons do nothing.
     */
    public void setClickListener(ClickListener listener) {
        mbListener = listener;
    }

    /**
     * A button whose builder text StringUtils.isEmpty reports as empty is hidden. An empty title
     * or message instead keeps the layout's own text. The adapter is built from the builder's
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permisstion_tips);
        tipsTitle = findViewById(ViewIds.tips_title);
        tipsMessage = findViewById(ViewIds.tips_message);
        leftButton = findViewById(ViewIds.left_click_gray);
        rightButton = findViewById(ViewIds.right_click_orange);
        permisstionItems = findViewById(ViewIds.permisstion_items);

        if (!StringUtils.isEmpty(mBuilder.getTitle()))
            tipsTitle.setText(mBuilder.getTitle());

        if (!StringUtils.isEmpty(mBuilder.getMessage()))
            tipsMessage.setText(mBuilder.getMessage());

        if (!StringUtils.isEmpty(mBuilder.getLeftDescripter()))
            leftButton.setText(mBuilder.getLeftDescripter());
        else {
            leftButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(mBuilder.getRightDescripter()))
            rightButton.setText(mBuilder.getRightDescripter());
        else {
            rightButton.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        adapter = new PermisstionItemAdapter(mBuilder.getPermissionList());
        permisstionItems.setAdapter(adapter);
        permisstionItems.setLayoutManager(manager);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * The adapter is created in onCreate, so this must be called only after the dialog has been
     * created. It swaps the list and redraws every row.
     */
    public void updatePermissionList(List<String> tips){
        adapter.setmPermissionItems(tips);
        adapter.notifyDataSetChanged();
    }

    /**
     * Width is the screen width minus 182 pixels; for example, 720 px gives 538 px. showInitView
     * runs again on every attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.width = screenWidth - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        showInitView();
    }
    /**
     * The default listener simply closes the dialog for either button.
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

    /**
     * Button ids map to leftClick and rightClick. A button hidden in onCreate never produces a
     * click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.left_click_gray) {
            if (mbListener != null) {
                mbListener.leftClick();
            }
        } else if (v.getId() == ViewIds.right_click_orange) {
            if (mbListener != null) {
                mbListener.rightClick();
            }
        }
    }

    /**
     * Text fields default to empty strings and the list to an empty ArrayList. setPermissionList
     * stores the caller's list itself, and onCreate hands that same list to the adapter.
     */
    public static class Builder {
        Context mContext;
        private String title = "";
        private String message = "";
        private String leftDescripter = "";
        private String rightDescripter = "";
        private List<String> permissionList = new ArrayList<>();

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setLeftDescripter(String leftDescripter) {
            this.leftDescripter = leftDescripter;
            return this;
        }

        public String getLeftDescripter() {
            return leftDescripter;
        }

        public Builder setRightDescripter(String rightDescripter) {
            this.rightDescripter = rightDescripter;
            return this;
        }


        public Builder setPermissionList(List<String> permissionList){
            this.permissionList = permissionList;
            return this;
        }

        public List<String> getPermissionList(){
            return permissionList;
        }

        public String getRightDescripter() {
            return rightDescripter;
        }

        /**
         * create only builds the dialog. show() also displays it and returns it, so callers can
         * keep it for calls such as updatePermissionList.
         */
        public PermisstionTipsDialog create() {
            PermisstionTipsDialog dialog = new PermisstionTipsDialog(mContext, this);
            return dialog;
        }

        public PermisstionTipsDialog show() {
            PermisstionTipsDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * leftClick is fired by the left_click_gray view and rightClick by the right_click_orange
     * view.
     */
    public interface ClickListener {
        void leftClick();

        void rightClick();
    }
}
