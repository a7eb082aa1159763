/*
 * Wraps a Dialog that shows a ring animation and a text label, and that cannot be cancelled by
 * default. The constructor inflates the layout and wires a dismiss listener. show() then starts
 * the animation, and the listener or dismiss() stops it.
 */
package com.elmelix.unite.comcourier.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

public class ProgressDialog {

	Dialog mLoadingDialog;

	LVCircularRing mLoadingView;
	TextView mLoadingText;

	public ProgressDialog(Context context, String loadingText) {
		// Inflated with no parent, so the layout params are supplied below when the view is set as
		// content.
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_com_courier_loading_progress, null);
		LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
		mLoadingView = (LVCircularRing) dialogView.findViewById(R.id.lv_circularring);
		mLoadingText = (TextView) dialogView.findViewById(R.id.loading_text);
		mLoadingText.setText(loadingText);

		mLoadingDialog = new Dialog(context, R.style.style_com_loading_dialog);
		// Until setCancelable(true) is called, the back key and outside touches do not close it.
		mLoadingDialog.setCancelable(false);
		// Covers every way the dialog closes, including the back key once setCancelable(true) has
		// been called.
		mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mLoadingView.stopAnim();
			}
		});

		mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void show() {
		mLoadingDialog.show();
		// Started after show; stopped whenever the dialog is dismissed or cancelled.
		mLoadingView.startAnim();
	}

	public void updateLoadingText(String loadingText) {
		if (mLoadingText != null) {
			mLoadingText.setText(loadingText);
		}
	}

	public void cancel() {
		if (mLoadingDialog != null) {
			// The dismiss listener stops the ring animation.
			mLoadingDialog.cancel();
		}
	}

	public void dismiss() {
		if (mLoadingDialog != null) {
			// Stopped here as well as in the listener, so dismiss() stops the ring even before the
			// listener runs.
			mLoadingView.stopAnim();
			mLoadingDialog.dismiss();
		}
	}

	public void setCancelable(boolean cancelable) {
		if (mLoadingDialog != null) {
			mLoadingDialog.setCancelable(cancelable);
		}
	}

	public boolean isShowing() {
		// Reports false when there is no dialog instead of throwing.
		return mLoadingDialog != null ? mLoadingDialog.isShowing() : false;
	}
}
