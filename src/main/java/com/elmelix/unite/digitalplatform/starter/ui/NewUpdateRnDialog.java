/*
 * Runs a React Native package update inside UpdateDialog. download passes the shared listener to
 * ReactNativeInfoObject, which reports throttled progress to showUpdatingView and reports success
 * or error to mHandler as SUCCESS or FAIL messages. On success the package install is started
 * first. todismiss only clears the reference, so a later callback still posts its message but
 * skips the install, and download and cancel become no-ops.
 */
package com.elmelix.unite.digitalplatform.starter.ui;

import android.content.Context;
import android.os.Message;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class NewUpdateRnDialog extends UpdateDialog {

    private ReactNativeInfoObject reactNativeObject;

    //更新回调
    private ReactNativeInfoObject.RNListener mListener = new ReactNativeInfoObject.RNListener() {
        @Override
        public void onSuccess() {
            // The package install is started before SUCCESS reaches mHandler.
            ReactNativeInfoObject bean = reactNativeObject;
            if (bean != null) {
                bean.installRNPackage();
            }
            Message message = Message.obtain();
            message.what = SUCCESS;
            mHandler.sendMessage(message);
        }

        @Override
        public void onError() {
            Message message = Message.obtain();
            message.what = FAIL;
            mHandler.sendMessage(message);
        }

        @Override
        public void onProgressChange(long max, long progress) {
            // Only every 100th callback updates the view; if that call reports max 2000 and
            // progress 500, the view shows (int)(0.25 * 100) = 25.
            count++;
            if (count >= 100) {
                count = 0;
                showUpdatingView((int) (progress / (float) max * 100));
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Counts progress callbacks since the last view update, and is reset to 0 each time it reaches
     * 100.
     */
    private int count = 0;

    public NewUpdateRnDialog(Context context, ReactNativeInfoObject reactNativeObject) {
        super(context);
        this.reactNativeObject = reactNativeObject;
    }

    @Override
    public void download() {
        if (reactNativeObject != null) {
            reactNativeObject.downloadRNPackage(mListener);
        }
    }

    @Override
    public void canceldownload() {
        if (reactNativeObject != null) {
            reactNativeObject.cancelDownload();
        }
    }

    @Override
    public void todismiss() {
        if (reactNativeObject != null) {
            reactNativeObject = null;
        }
    }

    @Override
    public boolean success() {
        if (mbListener != null) {
            mbListener.openApp("");
        }
        return true;
    }

    @Override
    public void restart() {
        if (mbListener != null) {
            mbListener.restartApp();
        }
    }

    @Override
    public void showInitView() {
        super.showInitView();
        if (reactNativeObject != null && reactNativeObject.getUpdateInfoBean() != null) {
            String description = reactNativeObject.getUpdateInfoBean().description;
            if (StringUtils.isEmpty(description)) {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, reactNativeObject.getRnName()));
            } else {
                tvDescription.setText(getContext().getString(R.string.sfsp_update_app_description, description));
            }
        }
    }
}
