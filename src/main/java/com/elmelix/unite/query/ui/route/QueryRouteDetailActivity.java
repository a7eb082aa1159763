/*
 * Screen that loads and lists the route history of one waybill. While the content view is inflated
 * it creates the adapter and starts the request, built from the waybill extra, this device's id
 * and an input type of "1". Each result hides the loading indicator; success fills the list, the
 * waybill label and the weight, otherwise the returned message or a generic error is toasted. A
 * missing or empty waybill closes the screen without sending a request.
 */
package com.elmelix.unite.query.ui.route;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityRouteDetailBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.route.model.Waybill;
import com.elmelix.unite.query.ui.route.model.WaybillRoutes;
import com.elmelix.unite.query.ui.route.repos.RouteRepo;
import com.elmelix.unite.query.ui.route.repos.net.RouteRepoNetImpl;
import com.elmelix.unite.query.wrapper.QueryUtils;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class QueryRouteDetailActivity extends QueryBaseActivity {

    private ActivityRouteDetailBinding binding;
    private RouteRepo routeRepo = new RouteRepoNetImpl();
    private QueryDetailAdapter queryDetailAdapter;

    @Override
    public String setTitle() {
        return getString(R.string.query_route_reverse_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_route_detail, parent, false);
        // Making the binding lifecycle-aware lets LiveData used in the layout update only while
        // this screen is active.
        binding.setLifecycleOwner(this);
        // initViews must come before loadData so the adapter exists before any result reaches
        // updateUI.
        initViews();
        loadData();
        return binding.getRoot();
    }

    private void initViews() {
        queryDetailAdapter = new QueryDetailAdapter();
        binding.recyclerview.setAdapter(queryDetailAdapter);
    }

    private void loadData() {
        final String billNo = getWaybill();
        // getWaybill has already shown a toast and called finish, so there is nothing to load.
        if (billNo == null) {
            return;
        }
        Waybill waybill = new Waybill();
        waybill.setWaybillNumber(billNo);
        waybill.setDeviceCode(QueryUtils.getDeviceId(QueryRouteDetailActivity.this));
        waybill.setInputType("1");
        startLoading();
        StateLiveData<WaybillRoutes> liveData = routeRepo.getRouteDetail(waybill);
        if (liveData != null) {
            // Observing with this activity as owner stops delivery once it is destroyed; every
            // emission, success or not, hides the loader first.
            liveData.observe(this, new Observer<StateLiveData<WaybillRoutes>.LiveDataStateBean<WaybillRoutes>>() {
                @Override
                public void onChanged(@Nullable StateLiveData<WaybillRoutes>.LiveDataStateBean<WaybillRoutes> datas) {
                    stopLoading();
                    if (datas != null) {
                        // Success needs both a non-null result and a true state; any other
                        // combination shows datas.msg instead.
                        if (datas.result != null && datas.state) {
                            updateUI(datas.result, waybill.getWaybillNumber());
                        } else {
                            ToastUtils.showShort(QueryRouteDetailActivity.this, datas.msg);
                        }
                    } else {
                        // A null emission carries no message, so the generic query error string is
                        // shown.
                        ToastUtils.showShort(QueryRouteDetailActivity.this, R.string.query_error);
                    }
                }
            });
        } else {
            // A null LiveData means no result will ever arrive, so the generic error is shown here
            // instead.
            ToastUtils.showShort(this, R.string.query_error);
        }
    }

    /**
     * Replaces the list and fills both labels from formatted string resources; a null items list
     * simply shows as an empty list in the adapter.
     */
    private void updateUI(WaybillRoutes routes, String waybill) {
        if (routes != null) {
            queryDetailAdapter.setList(routes.getItems());
            // The number shown is the one that was sent, not one read back from the response.
            binding.waybill.setText(getString(R.string.route_xml_waybill, waybill));
            binding.weight.setText(getString(R.string.route_xml_weight, routes.getWeight()));
        }
    }

    private String getWaybill() {
        // Reads the extra set by QueryRouteActivity; null and empty both take the branch below.
        String waybillNumber = getIntent().getStringExtra("waybill");
        if (TextUtils.isEmpty(waybillNumber)) {
            ToastUtils.showShort(this, R.string.query_waybill_empty);
            // finish() only schedules closing, so the null return is what stops loadData from
            // sending a request.
            finish();
            return null;
        }
        return waybillNumber;
    }
}
