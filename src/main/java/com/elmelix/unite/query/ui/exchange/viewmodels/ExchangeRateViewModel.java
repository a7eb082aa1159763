/*
 * Drives the exchange-rate query screen by holding the chosen origin and target currencies and the
 * latest rate result in observable fields for data binding. queryAction checks that both
 * currencies are set, starts the activity's loading indicator and asks the repository for a rate.
 * It then maps the response to a QueryExchangeModel, showing a toast on failure. When the observer
 * fires, it stops loading and writes the result, or an empty model, into queryExchangeModel.
 */
package com.elmelix.unite.query.ui.exchange.viewmodels;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto;
import com.elmelix.unite.query.ui.exchange.model.QueryExchangeModel;
import com.elmelix.unite.query.ui.exchange.model.QueryExchangeModelData;
import com.elmelix.unite.query.ui.exchange.repos.ExchangeRepo;
import com.elmelix.unite.query.ui.exchange.repos.net.ExchangeRepoNetImpl;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.HashMap;

/**
 * 汇率查询
 */
public class ExchangeRateViewModel extends ViewModel {

    /**
     * The repository is created here directly, so every instance queries the network
     * implementation.
     */
    private ExchangeRepo exchangeRepo = new ExchangeRepoNetImpl();

    public View.OnClickListener onSelectOriginCurrency;

    public View.OnClickListener onSelectTargetCurrency;

    /**
     * 状态 查询、汇率计算
     */
    public static final int STATE_QUERY_EXCHANGE = 1;
    public static final int STATE_EXCHANGE_RATE = 2;

    /**
     * Screen mode, starting in query mode; its values are the two STATE_ constants above.
     */
    public ObservableInt state = new ObservableInt(STATE_QUERY_EXCHANGE);

    /**
     * Latest rate result. After a failed query it is replaced by an empty, all-zero model, so
     * previously shown values do not remain.
     */
    public ObservableField<QueryExchangeModel> queryExchangeModel = new ObservableField<>();

    /**
     * 原始币种
     */
    public ObservableField<QueryCurrencyDto> originCurrent = new ObservableField<>();

    /**
     * 目标币种
     */
    public ObservableField<QueryCurrencyDto> targetCurrent = new ObservableField<>();

    /**
     * Each call registers a new observer on a new LiveData tied to the owner's lifecycle, so
     * results arrive only while the owner is active, and repeated calls create independent
     * requests.
     */
    public void queryAction(final QueryBaseActivity owner) {
        HashMap<String, Object> param = new HashMap<>();
        QueryCurrencyDto originCurrency = originCurrent.get();
        QueryCurrencyDto targetCurrency = targetCurrent.get();
        // checkParams shows its own prompt when it fails, so nothing else is reported and loading
        // is never started.
        if (checkParams(owner, originCurrency, targetCurrency)) {
            owner.startLoading();
            // Both currencies are non-null at this point; only their codes are sent, under the
            // parameter names the endpoint expects.
            param.put("basicCurrencyCode", originCurrency == null ? "" : originCurrency.basicCurrencyCode);
            param.put("targetCurrencyCode", targetCurrency == null ? "" : targetCurrency.basicCurrencyCode);
            StateLiveData<QueryExchangeModelData> currencyRate = exchangeRepo.getCurrencyRate(param);
            // Transformations.map runs apply for each state emission and turns a failed response
            // into null after showing a toast; the server's message is preferred over the generic
            // query_query_null text when one is present.
            LiveData<QueryExchangeModel> map = Transformations.map(currencyRate, new Function<StateLiveData<QueryExchangeModelData>.LiveDataStateBean<QueryExchangeModelData>, QueryExchangeModel>() {
                @Override
                public QueryExchangeModel apply(StateLiveData<QueryExchangeModelData>.LiveDataStateBean<QueryExchangeModelData> input) {
                    // A true state flag alone is not enough: a missing result or a missing data
                    // field also counts as failure.
                    if (input.state && input.result != null && input.result.data != null) {
                        return input.result.data;
                    } else {
                        if (BaseN.isEmpty(input.msg)) {
                            ToastUtils.showShort(owner, R.string.query_query_null);
                        } else {
                            ToastUtils.show(owner, input.msg, Toast.LENGTH_SHORT);
                        }
                        return null;
                    }
                }
            });
            // stopLoading runs on every delivered value, success or not, so the indicator started
            // above is cleared whenever a response reaches the observer.
            map.observe(owner, new Observer<QueryExchangeModel>() {
                @Override
                public void onChanged(@Nullable QueryExchangeModel model) {
                    owner.stopLoading();
                    // Null means the mapping reported a failure; the field is reset to an empty
                    // model and a generic failure message is shown.
                    if (model == null) {
                        queryExchangeModel.set(new QueryExchangeModel());
                        ToastUtils.show(owner, "查询失败", Toast.LENGTH_SHORT);
                    } else {
                        queryExchangeModel.set(model);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when both currencies are chosen; the origin is checked first, so with
     * neither selected only the origin prompt appears.
     */
    private boolean checkParams(QueryBaseActivity activity, QueryCurrencyDto originCurrency, QueryCurrencyDto targetCurrency) {
        if (originCurrency == null) {
            ToastUtils.showShort(activity, R.string.query_select_origin_currency);
            return false;
        }
        if (targetCurrency == null) {
            ToastUtils.showShort(activity, R.string.query_select_dest_currency);
            return false;
        }
        return true;
    }

}
