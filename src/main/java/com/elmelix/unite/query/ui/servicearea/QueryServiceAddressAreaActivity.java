/*
 * Shows the service-area list for one destination city code and limit type code. Callers open it
 * through launchQueryServiceAddressAreaActivity, which stores both codes as intent extras.
 * initData reads them back, starts loading, and then builds the RecyclerView and its adapter. The
 * list is fetched from the station config on an io thread and delivered on the main thread. A
 * non-empty result fills the adapter, and an empty one shows a toast. The layout's aging-time view
 * has a click listener that does nothing.
 */
package com.elmelix.unite.query.ui.servicearea;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.bean.QueryTreeDetail;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.servicearea.adapter.AddressAreaAdapter;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryServiceAddressAreaActivity extends QueryBaseActivity implements View.OnClickListener {

    /**
     * These extra keys are shared by the launcher and initIntentData; both sides must use the same
     * keys or the codes arrive as null.
     */
    private static final String KEY_DEST_CITY_CODE = "dest_city_code";
    private static final String KEY_LIMIT_TYPE_CODE = "limit_type_code";
    private RecyclerView mRvServiceAddressAreaProduct;
    private AddressAreaAdapter mAreaAdapter;

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_service_address_area, container, false);
        mRvServiceAddressAreaProduct = (RecyclerView) view.findViewById(R.id.rv_service_address_area_product);
        view.findViewById(R.id.tv_show_aging_time).setOnClickListener(this);
        return view.getRootView();
    }

    @Override
    public String setTitle() {
        return getString(R.string.query_service_area_title);
    }

    @Override
    public void onClick(View view) {
        // clicks on the aging time view are ignored
    }

    public static void launchQueryServiceAddressAreaActivity(Context context, String destCityCode, String limitTypeCode) {
        Intent intent = new Intent(context, QueryServiceAddressAreaActivity.class);
        intent.putExtra(KEY_DEST_CITY_CODE, destCityCode);
        intent.putExtra(KEY_LIMIT_TYPE_CODE, limitTypeCode);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Loading starts before initListData creates mAreaAdapter. This works because observeOn
        // posts results to the main thread, so onNext can only run after initData returns.
        initIntentData();
        initListData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // With no intent, nothing is loaded and the loading indicator is never started.
        if (intent != null) {
            String destCityCode = intent.getStringExtra(KEY_DEST_CITY_CODE);
            String limitTypeCode = intent.getStringExtra(KEY_LIMIT_TYPE_CODE);
            loadServiceAreaAsync(destCityCode, limitTypeCode);
        }
    }

    private void initListData() {
        mRvServiceAddressAreaProduct.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.public_divider), true, true));
        mRvServiceAddressAreaProduct.setLayoutManager(new LinearLayoutManager(this));

        mAreaAdapter = new AddressAreaAdapter();
        mRvServiceAddressAreaProduct.setAdapter(mAreaAdapter);
    }

    private void setAddressList(List<QueryTreeDetail> data) {
        mAreaAdapter.setData(data);
        mAreaAdapter.notifyDataSetChanged();
    }

    private void loadServiceAreaAsync(final String destCityCode, final String limitTypeCode) {
        startLoading();
        // clear unsubscribes any earlier load, so a stale result cannot overwrite the list or stop
        // the indicator.
        compositeSubscription.clear();
        compositeSubscription.add(Observable.unsafeCreate(new Observable.OnSubscribe<List<QueryTreeDetail>>() {

            @Override
            public void call(Subscriber<? super List<QueryTreeDetail>> subscriber) {
                // This runs on an io thread because of subscribeOn, which keeps the station-config
                // lookup off the main thread.
                List<QueryTreeDetail> response = QuerySdkManager.getInstance()
                        .getStationConfig()
                        .getTreeDetailList(destCityCode, limitTypeCode);
                // A list that BaseN.isEmpty treats as empty becomes an error, and its message is
                // toasted instead of showing an empty list.
                if (!BaseN.isEmpty(response)) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("数据为空"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QueryTreeDetail>>() {
                    // Nothing to do here; stopLoading is already called in onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showShort(QueryServiceAddressAreaActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<QueryTreeDetail> bean) {
                        stopLoading();
                        setAddressList(bean);
                    }
                }));
    }
}
