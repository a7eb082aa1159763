/*
 * Screen for looking up special-storage service points by province, city, town and keyword. Three
 * linked selector views share one address data source; choosing a level passes the chosen name to
 * the other selectors and resets the lower levels to their placeholder text. The query button
 * builds a SpecialStoreAddrDto from the selectors' shown text and checks that no selector still
 * shows its placeholder. It then asks the repository and shows the returned addresses in
 * SpecialStoredAdapter, or a toast. injectContentView must run first, because it sets the binding
 * field that queryAddr reads.
 */
package com.elmelix.unite.query.ui.specialstored;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivitySpecialStoredBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.specialstored.model.SpecialStoreAddrDto;
import com.elmelix.unite.query.ui.specialstored.repos.SpecialStoredRepo;
import com.elmelix.unite.query.ui.specialstored.repos.net.SpecialStoredRepoImpl;
import com.elmelix.unite.query.ui.specialstored.test.AddressRepoTestImpl;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.List;

/**
 * 特殊寄存网点
 */
public class QuerySpecialStoredAddressActivity extends QueryBaseActivity {


    private ActivitySpecialStoredBinding binding;
    private SpecialStoredRepo specialStoredRepo = new SpecialStoredRepoImpl();
    private SpecialStoredAdapter specialStoredAdapter;

    @Override
    public String setTitle() {
        return getString(R.string.query_special_stored_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_special_stored, parent, false);
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.setLifecycleOwner(this);
        // Both helpers receive the new binding, and the adapter is attached before the view is
        // returned, so the list exists before any query result arrives.
        initBottomButton(binding);
        initEvent(binding);
        specialStoredAdapter = new SpecialStoredAdapter();
        binding.recyclerview.setAdapter(specialStoredAdapter);
        return binding.getRoot();
    }

    /**
     * 添加三个必选条件
     */
    private void initEvent(ActivitySpecialStoredBinding binding) {
        //设置省份名称
        binding.provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selected view that is not a TextView yields an empty name.
                final String name = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                binding.citySpinner.setProvince(name);
                binding.townSpinner.setProvince(name);
                //一联动，其他两个条件就要重置回去
                binding.citySpinner.setText(R.string.query_xml_select_city);
                binding.townSpinner.setText(R.string.query_xml_select_street);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //设置城市名称
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String name = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                binding.provinceSpinner.setCity(name);
                binding.townSpinner.setCity(name);
                //一联动，下级条件就要重置回去
                binding.townSpinner.setText(R.string.query_xml_select_street);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //设置乡镇名称
        binding.townSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final String name = view instanceof TextView ? ((TextView) view).getText().toString() : "";
                binding.citySpinner.setTown(name);
                binding.provinceSpinner.setTown(name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One data source instance serves all three selectors.
        AddressRepoTestImpl addressRepo = new AddressRepoTestImpl();
        binding.provinceSpinner.setDataSource(addressRepo);
        binding.citySpinner.setDataSource(addressRepo);
        binding.townSpinner.setDataSource(addressRepo);

    }

    /**
     * 底部按钮
     */
    private void initBottomButton(ActivitySpecialStoredBinding binding) {
        ButtonControlView buttonControlView = new ButtonControlView();
        buttonControlView.setText(getString(R.string.query_query));
        buttonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideKeyBoard runs after queryAddr returns, whether or not checkParams passed.
                queryAddr();
                hideKeyBoard();
            }
        });
        binding.setButtonViewModel(buttonControlView);
    }

    /**
     * query address
     */
    private void queryAddr() {
        // The DTO takes the selectors' displayed text, so an unselected level carries its
        // placeholder string, which checkParams rejects.
        SpecialStoreAddrDto dto = new SpecialStoreAddrDto();
        dto.setProvince(binding.provinceSpinner.getText().toString());
        dto.setCity(binding.citySpinner.getText().toString());
        dto.setTown(binding.townSpinner.getText().toString());
        dto.setAddrKey(binding.keyword.getText().toString());
        if (checkParams(dto)) {
            startLoading();
            // The observer is bound to this activity's lifecycle, so results arriving after it is
            // destroyed are not delivered.
            specialStoredRepo.querySpecialStored(dto).observe(this, new Observer<StateLiveData<List<String>>.LiveDataStateBean<List<String>>>() {
                @Override
                public void onChanged(@Nullable StateLiveData<List<String>>.LiveDataStateBean<List<String>> listLiveDataStateBean) {
                    // Loading stops for every result, including null and failures, before the
                    // outcome is checked.
                    stopLoading();
                    if (listLiveDataStateBean != null) {
                        // Only a successful state with a non-empty list replaces the shown rows.
                        // Otherwise the previous rows stay, and a toast shows the server message,
                        // or a generic no-result text when that message is empty.
                        if (listLiveDataStateBean.state && !BaseN.isEmpty(listLiveDataStateBean.result)) {
                            specialStoredAdapter.setList(listLiveDataStateBean.result);
                        } else {
                            if (!BaseN.isEmpty(listLiveDataStateBean.msg)) {
                                ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, listLiveDataStateBean.msg);
                            } else {
                                ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, R.string.query_query_null);
                            }
                        }
                    } else {
                        // A null result is reported as a general error.
                        ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, R.string.query_error);
                    }
                }
            });
        }
    }

    /**
     * 检查必选参数
     */
    private boolean checkParams(SpecialStoreAddrDto dto) {
        // Checks province, city and town in that order and stops at the first that still equals
        // its placeholder, showing one toast. The keyword is not checked, so an empty keyword
        // passes.
        if (dto.getProvince().equals(getString(R.string.query_xml_select_province))) {
            ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, "请选择省");
        } else if (dto.getCity().equals(getString(R.string.query_xml_select_city))) {
            ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, "请选择市");
        } else if (dto.getTown().equals(getString(R.string.query_xml_select_street))) {
            ToastUtils.showShort(QuerySpecialStoredAddressActivity.this, "请选择区");
        } else {
            return true;
        }
        return false;
    }
}
