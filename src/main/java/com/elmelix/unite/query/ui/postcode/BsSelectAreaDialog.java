/*
 * Shows a bottom-sheet pick list of either countries or cities, depending on the tag the sheet was
 * shown with. onCreateView inflates the layout, reads the country code argument and wires the row
 * adapter. onActivityCreated then runs loadData, which maps the repository's state-wrapped
 * response into SelectItemViewBean rows for the adapter. An ObservableInt bound into the layout
 * tracks progress: 1 while loading, 2 after an error (with a reload button), 3 once loaded. A
 * tapped row goes to the host callback together with this sheet's tag.
 */
package com.elmelix.unite.query.ui.postcode;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.BsPostcodeSelectBinding;
import com.elmelix.unite.query.ui.postcode.model.CityResp;
import com.elmelix.unite.query.ui.postcode.model.CityRespData;
import com.elmelix.unite.query.ui.postcode.model.CountryResp;
import com.elmelix.unite.query.ui.postcode.model.CountryRespData;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;
import com.elmelix.unite.query.ui.postcode.repos.AddressSelectRepo;
import com.elmelix.unite.query.ui.postcode.repos.net.AddressSelectRepoImpl;
import com.elmelix.unite.query.ui.widgets.RoundedBottomSheetDialogFragment;
import com.elmelix.unite.query.wrapper.DividerItemDecoration;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.ArrayList;
import java.util.List;

public class BsSelectAreaDialog extends RoundedBottomSheetDialogFragment<SelectItemViewBean> {

    /**
     * Tag values passed to show(). loadData compares getTag() against TYPE_COUNTRY, and any other
     * tag takes the city route.
     */
    public static final String TYPE_COUNTRY = "select_country";
    public static final String TYPE_CITY = "select_city";
    /**
     * Argument key whose value initArgs reads into countryCode, which is then passed to queryCity.
     */
    public static final String COUNTRY_NAME = "country_name";

    /**
     * Stays null when there are no arguments or the key is absent. Only the city route reads it.
     */
    private String countryCode;
    private BsPostcodeSelectBinding binding;
    private SelectAddressDialogAdapter selectAddressDialogAdapter;
    private AddressSelectRepo addressSelectRepo = new AddressSelectRepoImpl();
    /**
     * Bound into the layout as stateInt; this class sets only the values 1, 2 and 3.
     */
    private ObservableInt state = new ObservableInt();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bs_postcode_select, container, false);
        // Binding the state before any load starts lets every later state.set call update the
        // layout.
        binding.setStateInt(state);

        // Must run before loadData, which is called later from onActivityCreated, because
        // queryCityRepo reads countryCode.
        initArgs();

        initViews(binding);

        return binding.getRoot();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            countryCode = arguments.getString(COUNTRY_NAME);
        }
    }

    private void initViews(BsPostcodeSelectBinding binding) {

        // Passes the tapped bean to the inherited callback along with getTag(), so the host can
        // tell a country pick from a city pick.
        selectAddressDialogAdapter = new SelectAddressDialogAdapter(new SelectAddressDialogAdapter.OnItemSelected() {
            @Override
            public void onSelect(SelectItemViewBean viewBean) {
                BsSelectAreaDialog.this.callback.onBottomSheetSuccess(getTag(), viewBean);
            }
        });

        // Needs an attached activity, which holds here because onCreateView runs while the
        // fragment is attached.
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.public_divider);
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(drawable, true, true));
        binding.recyclerview.setAdapter(selectAddressDialogAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so binding, title and adapter already exist when loadData
        // touches them.
        loadData();
    }

    private void loadData() {

        // 1: loading
        state.set(1);

        LiveData<List<SelectItemViewBean>> queryItems;

        // The tag chosen in show() decides both the title and which repository query runs.
        if (TYPE_COUNTRY.equals(getTag())) {
            queryItems = queryCountryRepo();

            binding.title.setText(R.string.query_select_country);

        } else {

            binding.title.setText(R.string.query_select_city);

            queryItems = queryCityRepo();
        }

        // The observer is tied to this fragment's lifecycle. A null emission (error, missing data
        // or empty list) leaves state as it is, so a state 2 set by reload, or a dismissal, stays
        // in effect.
        queryItems.observe(this, new Observer<List<SelectItemViewBean>>() {
            @Override
            public void onChanged(@Nullable List<SelectItemViewBean> selectItemViewBeans) {

                if (selectItemViewBeans != null) {
                    // 3: loaded
                    state.set(3);
                    selectAddressDialogAdapter.setList(selectItemViewBeans);
                }
            }
        });
    }

    private LiveData<List<SelectItemViewBean>> queryCountryRepo() {
        // Runs once per repository emission and yields a list only on success. A null bean
        // triggers reload plus a generic error toast. A false state or null result toasts the
        // server message and calls reload. A null data list returns null with state left at 1. An
        // empty list toasts and dismisses the sheet. Otherwise each CountryResp becomes one row,
        // in the same order, with areaname as name and areacode as code. For example, two
        // countries produce two rows.
        return Transformations.map(addressSelectRepo.queryCountry(), new Function<StateLiveData<CountryRespData>.LiveDataStateBean<CountryRespData>, List<SelectItemViewBean>>() {
            @Override
            public List<SelectItemViewBean> apply(StateLiveData<CountryRespData>.LiveDataStateBean<CountryRespData> countryRespDataLiveDataStateBean) {

                if (countryRespDataLiveDataStateBean != null) {
                    if (countryRespDataLiveDataStateBean.state && countryRespDataLiveDataStateBean.result != null) {
                        List<CountryResp> countryRespList = countryRespDataLiveDataStateBean.result.getDatas();
                        if (countryRespList != null) {
                            // An empty but successful answer closes the sheet instead of showing
                            // an empty list.
                            if (countryRespList.isEmpty()) {
                                ToastUtils.showShort(getActivity(), R.string.query_query_null);
                                dismiss();
                                return null;
                            }

                            List<SelectItemViewBean> selectItemViewBeanList = new ArrayList<>();
                            for (CountryResp countryResp : countryRespList) {

                                SelectItemViewBean selectItemViewBean = new SelectItemViewBean();
                                selectItemViewBean.name.set(countryResp.getAreaname());
                                selectItemViewBean.code.set(countryResp.getAreacode());
                                selectItemViewBeanList.add(selectItemViewBean);
                            }

                            return selectItemViewBeanList;
                        }
                    } else {
                        ToastUtils.showShort(getActivity(), countryRespDataLiveDataStateBean.msg);
                        reload();
                    }

                } else {
                    reload();
                    ToastUtils.showShort(getActivity(), R.string.query_error);
                }

                return null;
            }
        });
    }

    /**
     * Switches the layout to its error state and makes the reload button rerun loadData. That sets
     * state back to 1 and builds a new query and observer.
     */
    private void reload() {
        // 2: error, offer reload
        state.set(2);
        binding.reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadData();

            }
        });
    }

    private LiveData<List<SelectItemViewBean>> queryCityRepo() {
        // Works like queryCountryRepo but queries by countryCode. Each CityResp maps city to name
        // and desCityCode to code. Here reload runs before the toast, the reverse of the country
        // branch, with the same result.
        return Transformations.map(addressSelectRepo.queryCity(countryCode), new Function<StateLiveData<CityRespData>.LiveDataStateBean<CityRespData>, List<SelectItemViewBean>>() {
            @Override
            public List<SelectItemViewBean> apply(StateLiveData<CityRespData>.LiveDataStateBean<CityRespData> cityRespDataLiveDataStateBean) {
                if (cityRespDataLiveDataStateBean != null) {
                    if (cityRespDataLiveDataStateBean.state && cityRespDataLiveDataStateBean.result != null) {
                        List<CityResp> cityRespList = cityRespDataLiveDataStateBean.result.getDatas();
                        if (cityRespList != null) {
                            // As with countries, an empty city list closes the sheet after the
                            // toast.
                            if (cityRespList.isEmpty()) {
                                ToastUtils.showShort(getActivity(), R.string.query_query_null);
                                dismiss();
                                return null;
                            }

                            List<SelectItemViewBean> selectItemViewBeanList = new ArrayList<>();
                            for (CityResp cityResp : cityRespList) {

                                SelectItemViewBean selectItemViewBean = new SelectItemViewBean();
                                selectItemViewBean.name.set(cityResp.getCity());
                                selectItemViewBean.code.set(cityResp.getDesCityCode());
                                selectItemViewBeanList.add(selectItemViewBean);
                            }

                            return selectItemViewBeanList;
                        }
                    } else {
                        reload();
                        ToastUtils.showShort(getActivity(), cityRespDataLiveDataStateBean.msg);
                    }
                } else {

                    reload();
                    ToastUtils.showShort(getActivity(), R.string.query_error);
                }

                return null;
            }
        });
    }
}
