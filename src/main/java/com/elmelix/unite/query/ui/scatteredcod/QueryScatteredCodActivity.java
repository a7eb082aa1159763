/*
 * Screen that asks for a customer card number and a payment amount through input dialogs, then
 * queries the service fee. Both inputs and the shown fee live in one ScatteredCodBean bound to the
 * layout, so setter calls refresh the views. The bottom button runs validCod and, only if it
 * passes, checkCod. checkCod observes the repository's StateLiveData and turns the returned code
 * into text through setResultText.
 */
package com.elmelix.unite.query.ui.scatteredcod;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.baseplugin.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityCodBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.scatteredcod.model.ScatteredCodBean;
import com.elmelix.unite.query.ui.scatteredcod.repos.ScatteredCodRepo;
import com.elmelix.unite.query.ui.scatteredcod.repos.net.ScatteredCodRepoNetImpl;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryScatteredCodActivity extends QueryBaseActivity {
    /**客户不存在*/
    private static final int CUSTOMER_IS_NOT_EXITS = -1;
    /**不是散户*/
    private static final int CUSTOMER_IS_NOT_SCATTER = -2;
    /**超出范围*/
    private  static final int  FEE_EXCEED_RAGE = -3;
    /**查询成功，正常计算*/
    private static final int QUERY_FEE_SUCCEED = 0;
    /**
     * Holds whichever input dialog was opened last; onCodNumberInput and onCodFeeInput each
     * replace it.
     */
    private CustomInputDialogNew mInputDialog;
    private ScatteredCodRepo scatteredCodRepo = new ScatteredCodRepoNetImpl();
    /**
     * One instance is shared by the binding, both dialogs and the fee request; checkCod passes
     * this same object to the repository.
     */
    private ScatteredCodBean scatteredCod = new ScatteredCodBean();

    @Override
    public String setTitle() {
        return getString(R.string.query_scattered_cod_title);
    }

    @Override
    protected View injectContentView(LayoutInflater layoutInflater, ViewGroup container) {
        ActivityCodBinding mActivityCodBinding = DataBindingUtil.inflate(layoutInflater, R.layout
                .activity_cod, container, false);
        // Binding the bean with this activity as lifecycle owner lets changes made by the dialogs
        // and setResultText show in the layout.
        mActivityCodBinding.setViewmodel(scatteredCod);
        mActivityCodBinding.setLifecycleOwner(this);
        initButtomButton(mActivityCodBinding);
        return mActivityCodBinding.getRoot();
    }
    private void initButtomButton(ActivityCodBinding mActivityCodBinding) {
        ButtonControlView mButtonControlView = new ButtonControlView();
        mButtonControlView.setText(getString(R.string.query_query));
        mButtonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read from the bean at click time, so they reflect the most recent
                // dialog input.
                if (validCod(scatteredCod.getCustomerNumber(), scatteredCod.getCodFee())) {
                    checkCod();
                }
            }
        });
        mActivityCodBinding.setButtonViewModel(mButtonControlView);
    }
    private void checkCod() {
        startLoading();
        // Each click registers a new observer on the returned LiveData, scoped to this activity's
        // lifecycle.
        scatteredCodRepo.getCodServiceFee(scatteredCod).observe(this, new Observer<StateLiveData<String>.LiveDataStateBean<String>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<String>.LiveDataStateBean<String> liveDataStateBean) {
                // Loading stops before any branch, so every outcome, success or error, ends the
                // loading state.
                stopLoading();
                if (liveDataStateBean!=null){
                    // Only a successful state with a non-null result is shown as a fee; a failed
                    // state or a null result shows the message the wrapper carries.
                    if (liveDataStateBean.result != null && liveDataStateBean.state){
                        setResultText(liveDataStateBean.result);
                    }else{
                        ToastUtils.showShort(QueryScatteredCodActivity.this,liveDataStateBean.msg);
                    }
                }else{
                    // A null wrapper has no message, so a generic error string is shown.
                    ToastUtils.showShort(QueryScatteredCodActivity.this, R.string.query_error);
                    }
            }
        });
    }


    private boolean validCod(String cardCode, double codFee) {
        if (TextUtils.isEmpty(cardCode)) {
            ToastUtils.showShort(this, R.string.cod_card_number_empty);
            return false;
        }
        // The card number must be at least 10 characters: 9 digits are rejected, 10 pass.
        if (cardCode.length() < 10) {
            ToastUtils.showShort(this, R.string.cod_card_numbers_less_than_ten);
            return false;
        }
        // 0 is the bean's default, so this also rejects a fee that was never entered or whose
        // input failed to parse.
        if (codFee == 0) {
            ToastUtils.showShort(this, R.string.please_input_payment_amount);
            return false;
        }
        return true;
    }

    private void setResultText(String result) {
        // The result must be an integer string. "12" is shown through the fee format, and "-2"
        // picks the not-scatter text. Any other negative, such as -4, matches no branch and leaves
        // the previous fee text unchanged.
        int codFee = Integer.parseInt(result);
        if(codFee >= QUERY_FEE_SUCCEED) {
            scatteredCod.setFee(getString(R.string.cod_service_fee_format, codFee));
        }else if(CUSTOMER_IS_NOT_EXITS == codFee){
            scatteredCod.setFee(getString(R.string.cod_service_fee_customer_not_exist));
        }else if(CUSTOMER_IS_NOT_SCATTER == codFee){
            scatteredCod.setFee(getString(R.string.cod_service_fee_customer_is_not_scatter));
        }else if(FEE_EXCEED_RAGE == codFee){
            scatteredCod.setFee(getString(R.string.cod_service_fee_customer_exceed_rage));
        }
    }

    public void onCodNumberInput(View view) {
        mInputDialog = new CustomInputDialogNew.Builder(this)
                .setTitle(R.string.query_pls_input_cod)
                .setInputType("Normal")
                .setInputRule(CustomInputDialogNew.INPUT_RULE_NUMBER)
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        // The number is stored as typed; its length is checked only when the query
                        // button is pressed.
                        scatteredCod.setCustomerNumber(inputText);
                        dialog.dismiss();
                    }
                }).create();
        mInputDialog.show();

    }

    public void onCodFeeInput(View view) {
        mInputDialog = new CustomInputDialogNew.Builder(this)
                .setTitle(R.string.query_pls_input_fee)
                .setInputType("Normal")
                .setInputRule(CustomInputDialogNew.INPUT_RULE_NUMBER)
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        try {
                            // If the text is null or not a number, the exception is ignored and
                            // codFee keeps its earlier value, which may still be 0.
                            scatteredCod.setCodFee(Double.parseDouble(inputText));
                        } catch (NumberFormatException|NullPointerException e) {
                        }
                        dialog.dismiss();
                    }
                }).create();
        mInputDialog.show();

    }
}
