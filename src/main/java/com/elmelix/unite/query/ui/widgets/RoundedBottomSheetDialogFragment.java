/*
 * Bottom sheet fragment that builds its dialog with R.style.BottomSheetDialogTheme. If the host
 * activity implements BottomSheetDialogCallback, the fragment keeps that activity in callback for
 * subclasses to use.
 */
package com.elmelix.unite.query.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;

import com.elmelix.unite.query.R;

public class RoundedBottomSheetDialogFragment<Result> extends BottomSheetDialogFragment {

    protected BottomSheetDialogCallback<Result> callback;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getActivity(), getTheme());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = getActivity();
        if (context instanceof BottomSheetDialogCallback) {
            // The cast is unchecked, so the activity's type argument is never verified against
            // Result.
            callback = (BottomSheetDialogCallback<Result>) context;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After the fragment's own dismiss handling runs, the dialog is also cancelled.
        dialog.cancel();
    }
}
