/*
 * A dialog offering take photo, choose from album and cancel, which reports each tap to one
 * OnUploadActionListener. onCreate inflates the layout and wires the buttons, onAttachedToWindow
 * sizes the window, and setDeleteVisible toggles an optional delete row. The views are looked up
 * in onCreate, so setDeleteVisible works only once the dialog has been created, for instance after
 * show().
 */
package com.elmelix.unite.h5platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.h5platform.R;

/**
 * 图片上传弹窗
 */

public class UploadImageDialog extends Dialog implements View.OnClickListener{

    private OnUploadActionListener onUploadActionListener;
    private TextView mTvDelete;
    private View view_delete_line;

    public UploadImageDialog(Context context) {
        // Uses the dialog style from the module's resources; the two-argument constructor lets
        // callers pick another theme.
        super(context, R.style.dialog);
    }

    public void setOnUploadActionListener(OnUploadActionListener onUploadActionListener){
        this.onUploadActionListener = onUploadActionListener;
    }

    public UploadImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_image);

        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        view_delete_line = findViewById(R.id.view_delete_line);

        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_from_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        view_delete_line = findViewById(R.id.view_delete_line);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width in raw pixels minus 182, for example 1080 − 182 = 898 px
        // on a 1080-pixel-wide screen, and the height wraps the content.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // 设置宽度
        lp.width = dm.widthPixels - 182;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect on the window only once the attributes are set
        // back.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch checks the listener first, so taps before setOnUploadActionListener are
        // ignored. No branch dismisses the dialog; that is left to the listener.
        if(id == R.id.tv_take_photo) {
            if(onUploadActionListener != null) {
                onUploadActionListener.actionTakePhoto();
            }
        }else if(id == R.id.tv_from_album) {
            if(onUploadActionListener != null) {
                onUploadActionListener.actionPhotoAlbum();
            }
        }else if(id == R.id.tv_cancel) {
            if(onUploadActionListener != null) {
                onUploadActionListener.actionCancel();
            }
        }
    }

    public void setDeleteVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so hiding the row frees its space and hides the
        // separator line with it.
        int visiableInt = visible?View.VISIBLE:View.GONE;
        mTvDelete.setVisibility(visiableInt);
        view_delete_line.setVisibility(visiableInt);
    }

    public interface OnUploadActionListener {
        void actionTakePhoto();
        void actionPhotoAlbum();
        void actionCancel();
    }
}
