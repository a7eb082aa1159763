/*
 * Bottom sheet that loads the destination countries available for the limit query and lets the
 * user pick one. Loading starts once the host activity is created. The repository's StateLiveData
 * is mapped into SelectItemViewBean rows, with a mainland-China entry placed first, and the rows
 * are shown through SelectAddressDialogAdapter. The bound integer state is set to 1 when a load
 * starts, 2 when it fails and the reload button is armed, and 3 when rows arrive. Tapping a row
 * hands it to the base class's callback under this fragment's tag.
 */
package com.elmelix.unite.query.ui.limit;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.BaseLogUtils;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.BsSelectLimitCountryDialogBinding;
import com.elmelix.unite.query.ui.limit.model.LimitCountryResp;
import com.elmelix.unite.query.ui.limit.model.LimitCountryRespData;
import com.elmelix.unite.query.ui.limit.repo.LimitRepo;
import com.elmelix.unite.query.ui.limit.repo.impl.LimitRepoImpl;
import com.elmelix.unite.query.ui.postcode.SelectAddressDialogAdapter;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;
import com.elmelix.unite.query.ui.widgets.RoundedBottomSheetDialogFragment;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.ArrayList;
import java.util.List;

public class BsSelectLimitCountryDialog extends RoundedBottomSheetDialogFragment<SelectItemViewBean> {

    //view
    private BsSelectLimitCountryDialogBinding binding;
    private SelectAddressDialogAdapter selectAddressDialogAdapter;

    private LimitRepo repo = new LimitRepoImpl();
    /**
     * Bound to the layout as stateInt; loadData sets it to 1, reload sets it to 2 and the observer
     * sets it to 3.
     */
    private ObservableInt state = new ObservableInt();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before onActivityCreated, because loadData and reload both use
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.bs_select_limit_country_dialog, container, false);
        binding.setStateInt(state);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        selectAddressDialogAdapter = new SelectAddressDialogAdapter(new SelectAddressDialogAdapter.OnItemSelected() {
            @Override
            public void onSelect(SelectItemViewBean selectItem) {
                // The host receives the tag given when the sheet was shown, which tells it which
                // sheet answered; dismissing is left to the host.
                callback.onBottomSheetSuccess(getTag(), selectItem);
            }
        });
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(getActivity().getResources().getDrawable(R.drawable.public_divider), true, true));
        binding.recyclerview.setAdapter(selectAddressDialogAdapter);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits for the activity, so getActivity() is available to the mapping, the toasts
        // and the observer's lifecycle.
        loadData();
    }

    private void loadData() {
        state.set(1);
        StateLiveData<LimitCountryRespData> stateLiveData = repo.queryLimitCountry();
        // A null StateLiveData leaves state at 1, and nothing further happens.
        if (stateLiveData == null) {
            return;
        }
        // apply runs for each emission; returning null means there is nothing to show, and the
        // observer below ignores null.
        LiveData<List<SelectItemViewBean>> map = Transformations.map(stateLiveData, new Function<StateLiveData<LimitCountryRespData>.LiveDataStateBean<LimitCountryRespData>, List<SelectItemViewBean>>() {
            @Override
            public List<SelectItemViewBean> apply(StateLiveData<LimitCountryRespData>.LiveDataStateBean<LimitCountryRespData> input) {
                try {
                    if (input != null) {
                        if (input.state && input.result != null) {
                            List<LimitCountryResp> datas = input.result.getDatas();
                            // An empty country list is not retried: the sheet tells the user that
                            // no limits exist and closes itself.
                            if (BaseN.isEmpty(datas)) {
                                ToastUtils.showShort(getActivity(), R.string.query_limit_tips_not_exist);
                                dismiss();
                                return null;
                            }
                            // A fixed entry built from the localized mainland name and CN is
                            // inserted at index 0 of the response's own list on every successful
                            // load, so it is always listed first.
                            datas.add(0, new LimitCountryResp(getActivity().getString(R.string.query_china_mainland), "CN", "CN"));
                            List<SelectItemViewBean> displays = new ArrayList<>();
                            SelectItemViewBean bean;
                            // Only the name and code are copied into each row; the code is what
                            // the host stores on selection.
                            for (LimitCountryResp item : datas) {
                                bean = new SelectItemViewBean();
                                bean.name.set(item.getDesCountryName());
                                bean.code.set(item.getDesCountryCode());
                                displays.add(bean);
                            }
                            return displays;
                        } else {
                            // Server-reported failure: arm the reload button and show the server's
                            // message.
                            reload();
                            ToastUtils.showShort(getActivity(), input.msg);
                        }
                    } else {
                        reload();
                        ToastUtils.showShort(getActivity(), R.string.query_error);
                    }
                } catch (Exception e) {
                    BaseLogUtils.e(e);
                    reload();
                    ToastUtils.showShort(getActivity(), R.string.query_error);
                }
                return null;
            }
        });
        // The observer is tied to the activity's lifecycle rather than the fragment's, and each
        // loadData call adds one on a new LiveData.
        map.observe(getActivity(), new Observer<List<SelectItemViewBean>>() {
            @Override
            public void onChanged(@Nullable List<SelectItemViewBean> data) {
                if (data != null) {
                    // Rows replace the list only when mapping succeeded; failures have already set
                    // state to 2 inside apply.
                    state.set(3);
                    selectAddressDialogAdapter.setList(data);
                }
            }
        });
    }

    private void reload() {
        state.set(2);
        // The listener is set again on each failure; each tap runs a fresh loadData, which sets
        // state back to 1.
        binding.reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
