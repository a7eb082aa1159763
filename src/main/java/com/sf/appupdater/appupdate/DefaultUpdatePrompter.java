/*
 * Asks the user about an available update in an AlertDialog built from the agent's UpdateInfo, and
 * turns the chosen button into a call on that same agent: update, ignore, or nothing. Which
 * buttons appear depends on whether the update is forced or ignorable.
 */
package com.sf.appupdater.appupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sf.appupdater.entity.UpdateInfo;

public class DefaultUpdatePrompter implements UpdatePrompter {

    private Context context;

    public DefaultUpdatePrompter(Context context) {
        this.context = context;
    }

    @Override
    public void prompt(UpdateAgent updateAgent) {


        UpdateInfo updateInfo = updateAgent.getUpdateInfo();
        DialogOnClickListener listener = new DialogOnClickListener(updateAgent);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("应用更新")
                .setMessage(updateInfo.upgradeContent)
                .setPositiveButton("立即更新", listener);

        // A forced update offers only the update button; otherwise a later button is added, plus a
        // do-not-remind button when the update is ignorable.
        if (updateInfo.isForce()) {
            // 强制升级不展示取消按钮
        } else {
            builder.setNegativeButton("以后再说", listener);
            if (updateInfo.ignorable) {
                builder.setNeutralButton("不再提示", listener);
            }
        }

        AlertDialog dialog = builder.create();
        // Back press and outside touches are blocked, so the dialog closes only through a button,
        // and a forced update cannot be skipped.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static class DialogOnClickListener implements DialogInterface.OnClickListener {

        private UpdateAgent updateAgent;


        public DialogOnClickListener(UpdateAgent updateAgent) {
            this.updateAgent = updateAgent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // 立即更新
                    updateAgent.update();
                    break;

                case DialogInterface.BUTTON_NEUTRAL:
                    // 中间的按钮，不再提示
                    updateAgent.ignore();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // 以后再说
                    break;

                default:
                    break;
            }
        }
    }
}
