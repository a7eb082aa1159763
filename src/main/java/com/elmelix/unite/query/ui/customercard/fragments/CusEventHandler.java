/*
 * Opens input dialogs that fill the search keys of a shared ScatteredCusDto: one takes a city code
 * of numbers and letters, the other a customer phone of digits only. The fragment passes in the
 * same DTO instance it binds to its layout, so confirmed text lands in the object that its query
 * step later reads. Either button dismisses the dialog and hides the soft keyboard, and cancel
 * leaves the DTO unchanged.
 */
package com.elmelix.unite.query.ui.customercard.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elmelix.unite.baseplugin.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;

public class CusEventHandler {
    private final Context context;
    private final ScatteredCusDto scatteredCusDto;
    /**
     * Holds the most recently built dialog; each click replaces it with a new instance rather than
     * reusing the old one.
     */
    private CustomInputDialogNew mDialog;

    public CusEventHandler(Context context, ScatteredCusDto scatteredCusDto) {
        this.context = context;
        this.scatteredCusDto = scatteredCusDto;
    }

    public void onCusDestClick(final View view) {
        mDialog = new CustomInputDialogNew.Builder(context)
                .setTitle("请输入城市代码")
                .setInputType("Normal")
                .setInputRule(CustomInputDialogNew.INPUT_RULE_NUMBERS_AND_LETTERS)
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String content) {
                        dialog.dismiss();
                        // The clicked view's context must be an Activity, or this cast throws
                        // ClassCastException.
                        dismissKeyboard((Activity) view.getContext());
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String content) {
                        dialog.dismiss();
                        // Confirmed text replaces any earlier city code key on the shared DTO,
                        // which ScatteredCustomerFragment checks before querying.
                        scatteredCusDto.setCityCodeKey(content);
                        dismissKeyboard((Activity) view.getContext());
                    }
                }).create();
        mDialog.show();
    }

    public void onCusCodeClick(final View view) {
        mDialog = new CustomInputDialogNew.Builder(context)
                .setTitle("请输入客户电话")
                .setInputType("Normal")
                .setInputRule(CustomInputDialogNew.INPUT_RULE_NUMBER)
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String content) {
                        dialog.dismiss();
                        dismissKeyboard((Activity) view.getContext());
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String content) {
                        // Confirmed text replaces the phone key; the fragment's query step counts
                        // a non-empty phone key as enough search input.
                        scatteredCusDto.setCustTelKey(content);
                        dialog.dismiss();
                        dismissKeyboard((Activity) view.getContext());
                    }
                }).create();
        mDialog.show();
    }

    /**
     * Asks the input method service to toggle the soft keyboard, passing HIDE_NOT_ALWAYS as the
     * hide flag and no show flag.
     */
    private void dismissKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
