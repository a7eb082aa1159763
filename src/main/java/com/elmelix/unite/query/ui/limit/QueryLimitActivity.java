/*
 * Screen for querying limits by destination country and goods. The user picks a country from
 * BsSelectLimitCountryDialog, optionally types a goods keyword into an input dialog, and presses
 * the bottom query button. All inputs collect in one LimitDto that is also bound to the layout as
 * its view model. loadData adds the source country derived from the station's department code,
 * sends the DTO through LimitRepo and shows the returned rows in QueryLimitAdapter. The sheet
 * reports its choice through the BottomSheetDialogCallback methods, which clear old results before
 * storing the new destination.
 */
package com.elmelix.unite.query.ui.limit;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.baseplugin.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityLimitBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.limit.model.LimitDto;
import com.elmelix.unite.query.ui.limit.model.LimitRespData;
import com.elmelix.unite.query.ui.limit.model.LimitRespStateViewBean;
import com.elmelix.unite.query.ui.limit.repo.LimitRepo;
import com.elmelix.unite.query.ui.limit.repo.impl.LimitRepoImpl;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;
import com.elmelix.unite.query.ui.widgets.BottomSheetDialogCallback;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.List;

public class QueryLimitActivity extends QueryBaseActivity implements BottomSheetDialogCallback<SelectItemViewBean> {
    //view
    private ActivityLimitBinding binding;
    private CustomInputDialogNew dialog;
    private QueryLimitAdapter adapter;

    /**
     * Repository used for every query from this screen.
     */
    private LimitRepo repo = new LimitRepoImpl();
    /**
     * The same instance is bound to the layout and sent as the query, so selections and typed text
     * reach both.
     */
    private LimitDto limitDto = new LimitDto();
    /**
     * Tag used both to show the country sheet and to recognise its answer in onBottomSheetSuccess.
     */
    private final static String SELECT_LIMIT_COUNTRY = "select_limit_country";
    private BsSelectLimitCountryDialog bsDialog;

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_limit, parent, false);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(limitDto);
        // Both init steps run before the root view is returned, so the adapter exists before any
        // query result arrives.
        initBottomButton();
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        adapter = new QueryLimitAdapter();
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.public_divider), true, true));
    }

    private void initBottomButton() {
        ButtonControlView controlView = new ButtonControlView();
        controlView.setText(getString(R.string.query_query));
        controlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        binding.setButtonViewModel(controlView);
    }

    private void loadData() {
        // A query runs only once a destination country is set; the goods keyword may still be
        // empty.
        if (!validParams()) {
            return;
        }
        // The source country is recomputed on every query from the current station's department
        // code through BaseN.getCountryCode.
        limitDto.setSrcCountryCode(BaseN.getCountryCode(QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo().getDeptCode()));
        startLoading();
        // Each query creates a new StateLiveData and registers a new observer bound to this
        // activity.
        StateLiveData<LimitRespData> stateLiveData = repo.queryLimit(limitDto);
        stateLiveData.observe(QueryLimitActivity.this, new Observer<StateLiveData<LimitRespData>.LiveDataStateBean<LimitRespData>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<LimitRespData>.LiveDataStateBean<LimitRespData> data) {
                // Loading stops on every delivered state, before the outcome is checked.
                stopLoading();
                if (data != null) {
                    if (data.result != null && data.state) {
                        List<LimitRespStateViewBean> datas = data.result.getDatas();
                        adapter.setList(datas);
                        // An empty result is still set on the adapter, clearing old rows, together
                        // with a not-found toast.
                        if (datas.isEmpty()) {
                            ToastUtils.showShort(QueryLimitActivity.this, R.string.query_limit_not_exist);
                        }
                    } else {
                        // On failure the previous rows stay visible and the server's message is
                        // shown.
                        ToastUtils.showShort(QueryLimitActivity.this, data.msg);
                    }
                } else {
                    ToastUtils.showShort(QueryLimitActivity.this, R.string.query_error);
                }
            }
        });
    }

    /**
     * Only the destination country is required; a null or empty code shows a prompt and blocks the
     * query.
     */
    private boolean validParams() {
        if (TextUtils.isEmpty(limitDto.getDesCountryCode())) {
            ToastUtils.showShort(this, R.string.query_pls_select_dest_coutry);
            return false;
        }
        return true;
    }

    @Override
    public String setTitle() {
        return getString(R.string.query_limit_title);
    }

    /**
     * Layout click handler that reuses one sheet instance; the isAdded check keeps a sheet that is
     * already showing from being shown again.
     */
    public void onLimitAreaCLick(View view) {
        if (bsDialog == null) {
            bsDialog = new BsSelectLimitCountryDialog();
        }
        if (!bsDialog.isAdded()) {
            bsDialog.show(getSupportFragmentManager(), SELECT_LIMIT_COUNTRY);
        }
    }

    /**
     * A new input dialog is built on each tap; only the confirm button stores the text, and cancel
     * leaves goodsKey unchanged.
     */
    public void onLimitCargoClick(View view) {
        CustomInputDialogNew.Builder builder = new CustomInputDialogNew.Builder(this)
                .setTitle(R.string.query_pls_input_cargo)
                .setInputType("Normal")
                .setNegativeButton(R.string.comui_cancel, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.comui_btn_confirm, new CustomInputDialogNew.OnClickListener() {
                    @Override
                    public void onClick(CustomInputDialogNew dialog, String inputText) {
                        // The text is stored exactly as typed, including empty text.
                        limitDto.setGoodsKey(inputText);
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBottomSheetSuccess(String tag, SelectItemViewBean selectItem) {
        bsDialog.dismiss();
        if (SELECT_LIMIT_COUNTRY.equals(tag)) {
            // Clearing the rows keeps results for the previous destination from showing beside the
            // new choice.
            adapter.setList(null);
            limitDto.setDesCountryCode(selectItem.code.get());
            limitDto.setDesCountryName(selectItem.name.get());
        }
    }

    @Override
    public void onBottomSheetError(String msg) {
        // An error reported by the sheet closes it and shows the message as a toast.
        bsDialog.dismiss();
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
    }
}
