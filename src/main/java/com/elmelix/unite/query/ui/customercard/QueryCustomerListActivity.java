/*
 * Lists the scattered customers that match search criteria passed in the intent. injectContentView
 * reads the criteria, then creates the adapter, then loads. That order matters because loadData
 * needs both the criteria and the adapter. A successful non-empty result fills the list, and an
 * empty one shows a toast and closes the screen. A failure swaps the list for a reload view that
 * retries the request. Tapping a row opens the detail activity with the row and the special flag,
 * passed under the two public keys that the detail activity reads back.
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
import com.elmelix.unite.query.databinding.ActivityCusListBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusResp;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusRespData;
import com.elmelix.unite.query.ui.customercard.repos.ScatteredCusRepo;
import com.elmelix.unite.query.ui.customercard.repos.impl.ScatteredCusRepoImpl;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryCustomerListActivity extends QueryBaseActivity {

    /**
     * The detail activity reads both extras back with these same constants.
     */
    public static final String SCATTERED_CUS_RESP = "scatteredCusResp";
    public static final String SCATTERED_CUS_RESP_TYPE = "scatteredCusRespType";

    private ActivityCusListBinding binding;
    private ScatteredCusListAdapter scatteredCusListAdapter;
    private ScatteredCusDto scatteredCusDto;
    private ScatteredCusRepo scatteredCusRepo = new ScatteredCusRepoImpl();

    @Override
    public String setTitle() {
        return BaseAppContext.getAppContext().getString(R.string.query_cus_search);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_cus_list, parent, false);

        initDataSource();

        initViews();

        loadData();

        return binding.getRoot();
    }


    private void loadData() {
        // With no criteria in the intent, no request is made and no loading indicator appears.
        if (scatteredCusDto != null) {
            startLoading();
            StateLiveData<ScatteredCusRespData> liveData = null;
            // The same flag is forwarded to the detail screen in initViews, so the detail query
            // matches the kind of list shown here.
            if (scatteredCusDto.isSpecial()) {
                liveData = scatteredCusRepo.querySpecialCusts(scatteredCusDto);
            } else {
                liveData = scatteredCusRepo.queryAmendCusts(scatteredCusDto);
            }

            // Each call, including each retry from the reload view, gets a fresh LiveData from the
            // repository and registers a new observer on it.
            liveData.observe(this, new Observer<StateLiveData<ScatteredCusRespData>.LiveDataStateBean<ScatteredCusRespData>>() {
                @Override
                public void onChanged(@Nullable StateLiveData<ScatteredCusRespData>.LiveDataStateBean<ScatteredCusRespData> bean) {
                    stopLoading();
                    if (bean != null) {
                        if (bean.result != null && bean.state) {
                            // Reverses any earlier reload state, so a successful retry brings the
                            // list back.
                            binding.reload.setVisibility(View.GONE);
                            binding.recyclerview.setVisibility(View.VISIBLE);
                            // An empty result is shown as "customer does not exist", and finish()
                            // returns the user to the previous screen instead of showing an empty
                            // list.
                            if (bean.result.getDatas().isEmpty()) {
                                ToastUtils.showShort(QueryCustomerListActivity.this, R.string.query_tips_cus_not_exist);
                                finish();
                            } else {
                                scatteredCusListAdapter.setList(bean.result.getDatas());
                            }

                        } else {
                            // Covers both a false state and a null result; the server's message is
                            // shown.
                            reload();
                            ToastUtils.showShort(QueryCustomerListActivity.this, bean.msg);
                        }
                    } else {
                        reload();
                        ToastUtils.showShort(QueryCustomerListActivity.this, R.string.query_error);
                    }
                }
            });
        }
    }

    /**
     * Hides the list and shows the reload view. A click calls loadData again, which shows the
     * loading state and sends a new request. Setting the listener again replaces the previous one.
     */
    private void reload() {
        binding.reload.setVisibility(View.VISIBLE);
        binding.recyclerview.setVisibility(View.GONE);
        binding.reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void initViews() {
        // Created before loadData runs, so a successful response always has an adapter to fill.
        scatteredCusListAdapter = new ScatteredCusListAdapter(new ScatteredCusListAdapter.OnItemSelected() {
            @Override
            public void onSelect(ScatteredCusResp scatteredCusResp) {
                Intent intent = new Intent(QueryCustomerListActivity.this, QueryCustomerDetailActivity.class);
                intent.putExtra(SCATTERED_CUS_RESP, scatteredCusResp);
                // scatteredCusDto is non-null here. Rows only come from setList in loadData, and
                // loadData runs only when the criteria exist.
                intent.putExtra(SCATTERED_CUS_RESP_TYPE, scatteredCusDto.isSpecial());
                startActivity(intent);
            }
        });
        binding.recyclerview.setAdapter(scatteredCusListAdapter);
    }

    private void initDataSource() {
        // Can be null if the caller sent no criteria, in which case loadData does nothing.
        scatteredCusDto = getIntent().getParcelableExtra("scatteredCusDto");
    }
}
