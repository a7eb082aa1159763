/*
 * Shows the details of one scattered customer chosen on the list screen. The intent supplies the
 * chosen list item and a special flag. The city code and phone number are copied into a query
 * object, and the flag picks which repository query to run. A successful result is bound to the
 * layout as its view model, and a failure shows a toast. In injectContentView, getIntentData must
 * run before loadData, because loadData reads the query object and the flag that getIntentData
 * sets.
 */
package com.elmelix.unite.query.ui.customercard;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityCustomerDetailBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetail;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailData;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp;
import com.elmelix.unite.query.ui.customercard.repos.ScatteredCusRepo;
import com.elmelix.unite.query.ui.customercard.repos.impl.ScatteredCusRepoImpl;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryCustomerDetailActivity extends QueryBaseActivity {

    private ScatteredCusDetailDto scatteredCusDetailDto;
    private ActivityCustomerDetailBinding binding;
    /**
     * When true, loadData asks for the special-customer detail; otherwise it asks for the amends
     * detail.
     */
    private boolean isSpecial;
    private ScatteredCusRepo scatteredCusRepo = new ScatteredCusRepoImpl();

    @Override
    public String setTitle() {
        return BaseAppContext.getAppContext().getString(R.string.query_cus_search);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_customer_detail, parent, false);
        // Lets the layout's bound values follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
        getIntentData();
        loadData();
        return binding.getRoot();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        ScatteredCusResp scatteredCusResp = intent.getParcelableExtra(QueryCustomerListActivity.SCATTERED_CUS_RESP);
        scatteredCusDetailDto = new ScatteredCusDetailDto();
        // Only the city code and phone number of the list item go into the detail query.
        scatteredCusDetailDto.setCityCode(scatteredCusResp.getCityCode());
        scatteredCusDetailDto.setCustTel(scatteredCusResp.getCustTel());
        // If the flag is absent it defaults to false, so the amends query is used.
        isSpecial = intent.getBooleanExtra(QueryCustomerListActivity.SCATTERED_CUS_RESP_TYPE, false);
    }

    private void loadData() {
        // Paired with stopLoading in the observer, which runs on each emitted value.
        startLoading();
        StateLiveData<ScatteredCusDetailData> liveData = isSpecial ? scatteredCusRepo.querySpecialCustDetail(scatteredCusDetailDto) : scatteredCusRepo.queryAmendsCustDetail(scatteredCusDetailDto);
        liveData.observe(this, new Observer<StateLiveData<ScatteredCusDetailData>.LiveDataStateBean<ScatteredCusDetailData>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<ScatteredCusDetailData>.LiveDataStateBean<ScatteredCusDetailData> bean) {
                // Clears the loading state before branching, so it ends on success, on failure and
                // on a null value alike.
                stopLoading();
                if (bean != null) {
                    // Success needs both a non-null result and a true state. Otherwise the
                    // server's message is shown and the layout keeps no view model.
                    if (bean.result != null && bean.state) {

                        ScatteredCusDetail scatteredCusDetail = bean.result.getData();

                        binding.setViewmodel(scatteredCusDetail);

                    } else {
                        ToastUtils.showShort(QueryCustomerDetailActivity.this, bean.msg);
                    }
                } else {
                    // A null emission has no message of its own, so a generic error string is
                    // shown instead.
                    ToastUtils.showShort(QueryCustomerDetailActivity.this, R.string.query_error);
                }
            }
        });
    }
}
