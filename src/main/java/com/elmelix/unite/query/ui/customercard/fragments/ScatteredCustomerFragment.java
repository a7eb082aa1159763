/*
 * Collects search criteria for a customer query without a card number and hands them to a list
 * screen. One ScatteredCusDto is bound as the view model and also given to CusEventHandler, whose
 * dialogs write the phone and city keys into it. The query button checks that at least one key is
 * set, records whether the special-customer radio button is checked, and starts
 * QueryCustomerListActivity with the DTO as an extra.
 */
package com.elmelix.unite.query.ui.customercard.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.FragmentScatteredCustomerBinding;
import com.elmelix.unite.query.ui.customercard.QueryCustomerListActivity;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.ui.widgets.FragmentTitle;

public class ScatteredCustomerFragment extends Fragment implements FragmentTitle {

    /**
     * The intent extra key under which the DTO is passed to the list screen.
     */
    public static final String SCATTERED_CUS_DTO = "scatteredCusDto";
    private FragmentScatteredCustomerBinding binding;
    /**
     * Created with the fragment rather than the view, so keys entered earlier survive a rebuild of
     * the view.
     */
    private ScatteredCusDto scatteredCusDto = new ScatteredCusDto();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scattered_customer, container, false);
        initBottomButton(binding);
        binding.setViewmodel(scatteredCusDto);
        binding.setLifecycleOwner(this);
        // The handler receives this same DTO instance, so dialog input shows up in the fields that
        // queryData checks.
        binding.setEvent(new CusEventHandler(getActivity(), scatteredCusDto));

        return binding.getRoot();
    }

    private void initBottomButton(FragmentScatteredCustomerBinding binding) {
        ButtonControlView buttonControlView = new ButtonControlView();
        buttonControlView.setText(getString(R.string.query_query));
        buttonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });

        binding.setButtonViewModel(buttonControlView);

    }

    // 这里判断是否满足客户电话，目的地城市 必须同时填写其中一个,再判断客户类型
    private void queryData() {
        // The query needs at least one of the two keys. Phone empty with city set passes; both
        // empty shows a toast and stops.
        if (TextUtils.isEmpty(scatteredCusDto.getCustTelKey()) && TextUtils.isEmpty(scatteredCusDto.getCityCodeKey())) {
            ToastUtils.showShort(getActivity(), R.string.query_pls_complete);
            return;
        }
        int checkedRadioButtonId = binding.customerType.getCheckedRadioButtonId();
        // Set on every query. If another button or no button is checked, special is false.
        scatteredCusDto.setSpecial(checkedRadioButtonId == R.id_2.rb_special_cus);
        Intent intent = new Intent(getActivity(), QueryCustomerListActivity.class);
        intent.putExtra(SCATTERED_CUS_DTO, scatteredCusDto);
        startActivity(intent);
    }

    @Override
    public String getTitle() {
        return BaseAppContext.getAppContext().getString(R.string.query_scattered_cus_title);
    }
}
