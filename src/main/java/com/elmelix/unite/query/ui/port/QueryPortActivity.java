/*
 * Screen that looks up a port for a destination country and code. One PortDto is shared with the
 * layout: the country comes from a bottom-sheet picker reported back through onBottomSheetSuccess,
 * and the code from a text-input dialog. The query button checks that both are set, then sends the
 * DTO through PortRepo and binds the returned PortResp into the layout, or shows a toast when
 * there is no usable result.
 */
package com.elmelix.unite.query.ui.port;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.baseplugin.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityPortBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.port.model.PortDto;
import com.elmelix.unite.query.ui.port.model.PortResp;
import com.elmelix.unite.query.ui.port.repos.PortRepo;
import com.elmelix.unite.query.ui.port.repos.impl.PortRepoImpl;
import com.elmelix.unite.query.ui.postcode.BsSelectAreaDialog;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;
import com.elmelix.unite.query.ui.widgets.BottomSheetDialogCallback;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryPortActivity extends QueryBaseActivity implements BottomSheetDialogCallback<SelectItemViewBean> {
    
    /**
     * Created in injectContentView and shared with the layout; the picker callbacks write into it
     * and the query reads it.
     */
    private PortDto portModel;
    private ActivityPortBinding binding;
    
    private PortRepo repo = new PortRepoImpl();
    
    private BsSelectAreaDialog bottomCountrySheetDialogFragment;
    private CustomInputDialogNew mInputDialog;
    
    @Override
    public String setTitle() {
        return getString(R.string.query_port_title);
    }
    
    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup container) {
        // The button model and the DTO are set here, before the view is returned to the base
        // activity.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_port, container, false);
        binding.setButtonViewModel(getButtonController());
        
        portModel = new PortDto();
        binding.setViewbean(portModel);
        return binding.getRoot();
    }
    
    private ButtonControlView getButtonController() {
        ButtonControlView buttonControlView = new ButtonControlView();
        buttonControlView.setText(getString(R.string.query_query));
        buttonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null counts as missing; the country check runs first, so with both unset
                // only the country prompt shows.
                if (portModel.getDesCountryCode() == null) {
                    ToastUtils.showShort(QueryPortActivity.this, R.string.query_xml_pls_select_dest_coutry);
                } else {
                    if (portModel.getPostCode() == null) {
                        ToastUtils.showShort(QueryPortActivity.this, R.string.query_xml_pls_select_dest_code);
                    } else {
                        queryPortData();
                    }
                }
            }
        });
        
        return buttonControlView;
    }
    
    private void queryPortData() {
        // Each press makes a new request and adds an observer on the new StateLiveData, with this
        // activity as lifecycle owner.
        StateLiveData<PortResp> stateLiveData = repo.queryPort(portModel);
        stateLiveData.observe(this, new Observer<StateLiveData<PortResp>.LiveDataStateBean<PortResp>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<PortResp>.LiveDataStateBean<PortResp> resultData) {
                // Three outcomes: no data object shows the error toast; a null result or a false
                // state shows the empty-result toast; otherwise the result is bound as viewresp.
                if (resultData != null) {
                    if (resultData.result != null && resultData.state) {
                        binding.setViewresp(resultData.result);
                    } else {
                        ToastUtils.showShort(QueryPortActivity.this, R.string.query_query_null);
                    }
                } else {
                    ToastUtils.showShort(QueryPortActivity.this, R.string.query_error);
                }
                
            }
        });
    }
    
    private void showDestCountry() {
        // A new sheet is built on every call; its tag select_country is what onBottomSheetSuccess
        // matches to fill in the country.
        bottomCountrySheetDialogFragment = new BsSelectAreaDialog();
        Bundle bundle = new Bundle();
        bottomCountrySheetDialogFragment.setArguments(bundle);
        if (!bottomCountrySheetDialogFragment.isAdded()) {
            bottomCountrySheetDialogFragment.show(getSupportFragmentManager(), "select_country");
        }
    }
    
    private void showDestCode() {
        mInputDialog = new CustomInputDialogNew.Builder(this)
                .setTitle(R.string.query_dest_code)
                .setInputType("Normal")
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String input) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String input) {
                        // The typed text becomes the post code; the cancel button leaves the DTO
                        // unchanged.
                        portModel.setPostCode(input);
                        dialog.dismiss();
                    }
                })
                .create();
        mInputDialog.show();
    }
    
    /**
     * The View argument is unused; both handlers just open their picker.
     */
    public void onPortSelectCountry(View view) {
        showDestCountry();
    }
    
    public void onPortSelectCode(View view) {
        showDestCode();
    }
    
    @Override
    public void onBottomSheetSuccess(String tag, SelectItemViewBean selectItem) {
        
        // The sheet is dismissed before the tag check, so any successful selection closes it.
        if (bottomCountrySheetDialogFragment != null) {
            bottomCountrySheetDialogFragment.dismiss();
        }
        
        if ("select_country".equals(tag)) {
            // Code and name both come from the selected item's observable fields; each setter
            // notifies the layout.
            portModel.setDesCountryCode(selectItem.code.get());
            portModel.setDesCountryName(selectItem.name.get());
        }
    }
    
    @Override
    public void onBottomSheetError(String msg) {
        // The message from the sheet is shown as a short toast after the sheet is dismissed.
        if (bottomCountrySheetDialogFragment != null) {
            bottomCountrySheetDialogFragment.dismiss();
        }
        
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
    }
}
