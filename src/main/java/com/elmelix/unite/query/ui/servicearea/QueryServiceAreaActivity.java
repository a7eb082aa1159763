/*
 * Looks up the products available for a destination city code typed by the user and lists them
 * with aging flags. Pressing search validates the input and starts an Rx chain. The chain sends a
 * product-type request with the user's department city code and the typed code, and converts the
 * JSON reply into ServiceAreaProductBean items. It then marks the products that the station config
 * lists for that city as aging products, sorts them, and shows them on the main thread. The typed
 * text is passed to the adapter with each list, and clearing it hides the clear icon and empties
 * the list.
 */
package com.elmelix.unite.query.ui.servicearea;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.network.BaseICallBack;
import com.elmelix.unite.baseplugin.util.BaseGsonUtils;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.SimpleTextWatcher;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.helper.ProductTypeListHelper;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.servicearea.adapter.ServiceAreaProductAdapter;
import com.elmelix.unite.query.ui.servicearea.bean.ProductTypeListResp;
import com.elmelix.unite.query.ui.servicearea.bean.ServiceAreaProductBean;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;
import com.elmelix.unite.query.wrapper.QueryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QueryServiceAreaActivity extends QueryBaseActivity implements View.OnClickListener {

    private TextView mTvProductSearch;
    private RecyclerView mRvServiceAreaProduct;
    private ServiceAreaProductAdapter mAreaProductAdapter;
    private EditText mEtQueryProduct;
    private ImageView mIvQueryClear;

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_service_area, container, false);
        initView(view);
        initListData();
        return view.getRootView();
    }

    @Override
    public String setTitle() {
        return getString(R.string.query_service_area_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_product_search) {
            requestProductList();
        } else if (id == R.id.iv_query_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear icon and empties
            // the list.
            mEtQueryProduct.setText(null);
        }
    }

    private void initView(View view) {
        mRvServiceAreaProduct = (RecyclerView) view.findViewById(R.id.rv_service_area_product);
        mEtQueryProduct = (EditText) view.findViewById(R.id.et_query_product);
        mTvProductSearch = (TextView) view.findViewById(R.id.tv_product_search);
        mIvQueryClear = (ImageView) view.findViewById(R.id.iv_query_clear);
        mTvProductSearch.setOnClickListener(this);
        mIvQueryClear.setOnClickListener(this);
        mEtQueryProduct.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = BaseN.isEmpty(s.toString());
                int visible = empty ? View.GONE : View.VISIBLE;
                // Visibility is set only when it changes, so repeated keystrokes that keep the
                // same emptiness do not reset it.
                if (mIvQueryClear.getVisibility() != visible) {
                    mIvQueryClear.setVisibility(visible);
                }
                // Passing null empties the list whenever the query is erased, whether by typing or
                // by the clear icon.
                if (empty) {
                    setProductList(null);
                }
            }
        });
    }

    private void initListData() {
        mRvServiceAreaProduct.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.public_divider), true, true));
        mRvServiceAreaProduct.setLayoutManager(new LinearLayoutManager(this));

        mAreaProductAdapter = new ServiceAreaProductAdapter();
        mRvServiceAreaProduct.setAdapter(mAreaProductAdapter);
    }

    private void setProductList(List<ServiceAreaProductBean> data) {
        // The adapter receives the current query text with every list, including the null list
        // sent when the query is cleared.
        mAreaProductAdapter.setData(mEtQueryProduct.getText().toString(), data);
        mAreaProductAdapter.notifyDataSetChanged();
    }

    private void requestProductList() {
        // An empty query only shows a toast asking for the destination city code; no request is
        // made.
        if (BaseN.isEmpty(mEtQueryProduct.getText().toString())) {
            ToastUtils.showShort(this, R.string.query_input_dest_city_code);
            return;
        } else {
            hideKeyBoard();
        }
        startLoading();
        // Clearing first cancels any earlier search, so only the latest query can fill the list.
        compositeSubscription.clear();
        compositeSubscription.add(Observable.unsafeCreate(new Observable.OnSubscribe<List<ProductTypeListResp>>() {

            @Override
            public void call(final Subscriber<? super List<ProductTypeListResp>> subscriber) {
                // This runs on an io thread via subscribeOn. The query text is read again here
                // rather than captured, and BaseN.getCityCodeString turns the department code into
                // a city code.
                ProductTypeListHelper helper = new ProductTypeListHelper(
                        BaseN.getCityCodeString(QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo().getDeptCode()),
                        mEtQueryProduct.getText().toString());

                helper.setCallback(new BaseICallBack() {
                    @Override
                    public void onSuccess(int code, String data) {
                        List<ProductTypeListResp> productTypeListResps = BaseGsonUtils.json2Array(data, ProductTypeListResp.class);
                        // A reply that parses to an empty list is treated as a failure, so the
                        // user sees a toast rather than an empty list.
                        if (!BaseN.isEmpty(productTypeListResps)) {
                            subscriber.onNext(productTypeListResps);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable("获取产品类型列表失败"));
                        }
                    }

                    @Override
                    public void onFailed(int code, String data, String error) {
                        // Request failures show the helper's error string as the toast message.
                        subscriber.onError(new Throwable(error));
                    }
                });
                helper.sendHttpRequest();
            }
        }).map(new Func1<List<ProductTypeListResp>, List<ServiceAreaProductBean>>() {
            @Override
            public List<ServiceAreaProductBean> call(List<ProductTypeListResp> productTypeListResps) {
                return toProductBean(productTypeListResps);
            }
        }).doOnNext(new Action1<List<ServiceAreaProductBean>>() {
            @Override
            public void call(List<ServiceAreaProductBean> serviceAreaProductBeans) {
                updateAgingStatus(serviceAreaProductBeans);
                // Sorting is done in place with ServiceAreaProductBean's own ordering, and happens
                // after the aging flags are set.
                Collections.sort(serviceAreaProductBeans);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ServiceAreaProductBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showShort(QueryServiceAreaActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<ServiceAreaProductBean> bean) {
                        stopLoading();
                        setProductList(bean);
                    }
                }));
    }

    private List<ServiceAreaProductBean> toProductBean(List<ProductTypeListResp> data) {
        // Builds one bean per response in the same order, each created with true as its last
        // argument; the list is presized to the response count.
        List<ServiceAreaProductBean> resultData = new ArrayList<>(data.size());
        for (ProductTypeListResp resp : data) {
            resultData.add(new ServiceAreaProductBean(
                    resp.getProductName(), resp.getProductCode(), resp.getLimitTypeCode(),
                    resp.getCargoTypeCode(), true));
        }
        return resultData;
    }

    private void updateAgingStatus(List<ServiceAreaProductBean> data) {
        // The typed query also serves as the destination city code for the aging lookup.
        List<String> agingProduct = QuerySdkManager.getInstance().getStationConfig()
                .getProductGroupCodeListByDestCityCode(mEtQueryProduct.getText().toString());
        // If either list is empty, the flags stay as toProductBean set them. Example: with
        // agingProduct holding A and B, a bean whose product code is B gets true and one with C
        // gets false.
        if (!BaseN.isEmpty(data) && !BaseN.isEmpty(agingProduct)) {
            for (ServiceAreaProductBean bean : data) {
                if (bean != null) {
                    boolean existAging = agingProduct.contains(QueryUtils.getProductCode(bean));
                    bean.setAgingProduct(existAging);
                }
            }
        }
    }
}
