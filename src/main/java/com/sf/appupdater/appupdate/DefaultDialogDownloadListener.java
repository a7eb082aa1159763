/*
 * Shows download progress in a horizontal ProgressDialog that opens on start, moves through 0 to
 * 100 percent as progress arrives, and closes on completion or failure. The dialog is created only
 * when the context is an Activity that is not finishing, so each later callback first checks that
 * it exists and is still showing.
 */
package com.sf.appupdater.appupdate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.sf.appupdater.common.OnDownloadListener;
import com.sf.appupdater.exception.UpdateException;

import java.io.File;

public class DefaultDialogDownloadListener implements OnDownloadListener {

    private Context context;
    private ProgressDialog dialog;

    public DefaultDialogDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // 只分Activity类型才会显示
        if (context instanceof Activity && !((Activity)context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("下载中...");
            dialog.setIndeterminate(false);
            // Not cancelable, so the user cannot close it by hand; only completion or failure
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setMax(100);
            dialog.show();
        }

    }

    @Override
    public void onProgress(long progress, long total) {
        if (dialog != null && dialog.isShowing()) {
            // 计算百分比
            int percent;
            if (total > 0) {
                // Example: 512 of 2048 gives 25; a zero or negative total shows 0 instead of
                // dividing by zero.
                percent = (int) (progress * 100 / total);
            } else {
                percent = 0;
            }
            dialog.setProgress(percent);
        }
    }

    @Override
    public void onComplete(File file) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(UpdateException e) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
