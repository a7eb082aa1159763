/*
 * Runs the exchange rate screen. A TabLayout switches ExchangeRateViewModel.state between the rate
 * query and the conversion form, and the buttons of both forms hide the keyboard and call
 * viewModel.queryAction. Tapping the origin or target currency opens a bottom sheet that loads the
 * basic currency list from ExchangeRepo. The currency tapped there is written into
 * viewModel.originCurrent or targetCurrent, and the sheet closes.
 */
package com.elmelix.unite.query.ui.exchange;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityExchangeRateBinding;
import com.elmelix.unite.query.databinding.BsSelectCurrencyDialogBinding;
import com.elmelix.unite.query.databinding.ItemSelectCurrencyBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDto;
import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDtoData;
import com.elmelix.unite.query.ui.exchange.repos.ExchangeRepo;
import com.elmelix.unite.query.ui.exchange.repos.net.ExchangeRepoNetImpl;
import com.elmelix.unite.query.ui.exchange.viewmodels.ExchangeRateViewModel;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.List;

/**
 * 汇率查询: two tabs, the rate between two currencies and the conversion of an amount. The currencies are picked
 * from the basic currency list in a bottom sheet.
 */
public class QueryExchangeRateActivity extends QueryBaseActivity {

    /**
     * Set in injectContentView; every listener in this class reads it, so none of them may run
     * before the content view is built.
     */
    private ExchangeRateViewModel viewModel;
    /**
     * One repository per activity instance; each currency pick makes a fresh getBasicCurrency call
     * through it.
     */
    private ExchangeRepo exchangeRepo = new ExchangeRepoNetImpl();

    @Override
    public String setTitle() {
        return getString(R.string.query_rate_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        ActivityExchangeRateBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_exchange_rate, parent, false);
        // ViewModelProviders keeps one instance per activity across configuration changes. The
        // click listeners below are therefore reassigned on each inflate, so they point at the
        // live activity.
        viewModel = ViewModelProviders.of(this).get(ExchangeRateViewModel.class);
        viewModel.onSelectOriginCurrency = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field itself is passed rather than its value, so the sheet can write the
                // pick straight into the view model.
                selectCurrency(viewModel.originCurrent);
            }
        };
        viewModel.onSelectTargetCurrency = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCurrency(viewModel.targetCurrent);
            }
        };
        binding.setViewmodel(viewModel);
        // Both buttons run the same handler; only viewModel.state, set by the tabs, tells the two
        // forms apart.
        binding.subQueryExchange.setButtonViewModel(queryButton(R.string.query_query));
        binding.subExchangeConversion.setButtonViewModel(queryButton(R.string.query_exchange_calc));

        // The tab order fixes the mapping used below: position 0 is the rate query and position 1
        // is the conversion.
        binding.tablayout.addTab(binding.tablayout.newTab().setText(R.string.query_exchange_tab_query));
        binding.tablayout.addTab(binding.tablayout.newTab().setText(R.string.query_exchange_tab_conversion));
        // The listener is added after the tabs. The first addTab selects its tab before this
        // listener exists, so the starting state comes from the view model itself.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0, such as 1, sets STATE_EXCHANGE_RATE.
                viewModel.state.set(tab.getPosition() == 0 ? ExchangeRateViewModel.STATE_QUERY_EXCHANGE
                        : ExchangeRateViewModel.STATE_EXCHANGE_RATE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return binding.getRoot();
    }

    /**
     * Each call builds its own ButtonControlView, so the two forms keep separate button text.
     */
    private ButtonControlView queryButton(int text) {
        ButtonControlView buttonControlView = new ButtonControlView();
        buttonControlView.setText(getString(text));
        buttonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                viewModel.queryAction(QueryExchangeRateActivity.this);
            }
        });
        return buttonControlView;
    }

    /**
     * Loads the basic currencies into a bottom sheet; the one tapped goes into the given field.
     */
    private void selectCurrency(final ObservableField<QueryCurrencyDto> field) {
        // A new dialog and sheet binding are built on every tap; nothing from an earlier pick is
        // reused.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        final BsSelectCurrencyDialogBinding sheet = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.bs_select_currency_dialog, null, false);
        // The sheet's stateInt starts at 1. It is set to 3 once the list is in place, or to 2 on
        // failure.
        final ObservableInt state = new ObservableInt(1);
        sheet.setStateInt(state);
        dialog.setContentView(sheet.getRoot());
        dialog.show();
        // The activity is the lifecycle owner, so callbacks stop once the activity is destroyed.
        exchangeRepo.getBasicCurrency().observe(this, new Observer<StateLiveData<QueryCurrencyDtoData>.LiveDataStateBean<QueryCurrencyDtoData>>() {
            @Override
            public void onChanged(@Nullable StateLiveData<QueryCurrencyDtoData>.LiveDataStateBean<QueryCurrencyDtoData> bean) {
                // Success needs a non-null bean with state true and non-null result and datas. An
                // empty datas list still counts as success and leaves an empty sheet.
                if (bean != null && bean.state && bean.result != null && bean.result.datas != null) {
                    state.set(3);
                    sheet.recyclerview.setAdapter(new CurrencyAdapter(bean.result.datas, field, dialog));
                } else {
                    state.set(2);
                    // Falls back to query_error when there is no bean or no message.
                    ToastUtils.showShort(QueryExchangeRateActivity.this, bean == null || bean.msg == null ? getString(R.string.query_error) : bean.msg);
                }
            }
        });
    }

    /**
     * Lists the currencies in the sheet. It holds the target field and the dialog, so a tap on a
     * row can finish the pick on its own.
     */
    private static class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.Holder> {
        private final List<QueryCurrencyDto> currencies;
        private final ObservableField<QueryCurrencyDto> field;
        private final BottomSheetDialog dialog;

        CurrencyAdapter(List<QueryCurrencyDto> currencies, ObservableField<QueryCurrencyDto> field, BottomSheetDialog dialog) {
            this.currencies = currencies;
            this.field = field;
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemSelectCurrencyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_currency, parent, false);
            return new Holder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final QueryCurrencyDto currency = currencies.get(position);
            holder.binding.setViewmodel(currency);
            // Set on every bind, which replaces the listener that a recycled row had for its old
            // position.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    field.set(currency);
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return currencies.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            /**
             * Kept so onBindViewHolder can set the view model without searching the row's views.
             */
            final ItemSelectCurrencyBinding binding;

            Holder(ItemSelectCurrencyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
