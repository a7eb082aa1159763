/*
 * Search screen where the user picks a destination country, then a city, and starts the postcode
 * query. Both pickers are BsSelectAreaDialog instances shown with the tag TYPE_COUNTRY or
 * TYPE_CITY, and this activity acts as their callback. Each pick writes the chosen code and name
 * into a PostCodeDto bound to the layout. The query button checks that both codes are set, then
 * passes the PostCodeDto to QueryPostcodeListActivity. Picking a country clears the city, so the
 * city has to be chosen after the country.
 */
package com.elmelix.unite.query.ui.postcode;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityPostcodeBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.postcode.model.PostCodeDto;
import com.elmelix.unite.query.ui.postcode.model.SelectItemViewBean;
import com.elmelix.unite.query.ui.widgets.BottomSheetDialogCallback;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public class QueryPostcodeActivity extends QueryBaseActivity implements BottomSheetDialogCallback<SelectItemViewBean> {

    /**
     * These hold the last shown instances so the callbacks can dismiss them.
     */
    private BsSelectAreaDialog bottomCountrySheetDialogFragment;
    private BsSelectAreaDialog bottomCitySheetDialogFragment;

    private ButtonControlView buttonViewModel;
    /**
     * Bound to the layout, filled by the picker callbacks and sent as the intent extra to the list
     * screen.
     */
    private PostCodeDto postCodeModel;

    @Override
    public String setTitle() {
        return getString(R.string.query_postcode_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup container) {

        ActivityPostcodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_postcode, container, false);

        initViews(binding);

        return binding.getRoot();
    }

    private void initViews(ActivityPostcodeBinding binding) {

        // Created before the button is set up. The click listener reads this field at click time.
        postCodeModel = new PostCodeDto();

        initBottomButton(binding);

        binding.setViewmodel(postCodeModel);
    }

    private void initBottomButton(ActivityPostcodeBinding binding) {
        buttonViewModel = new ButtonControlView();
        binding.setButtonViewModel(buttonViewModel);

        buttonViewModel.setText(getString(R.string.query_query));
        buttonViewModel.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkParams(postCodeModel)) {

                    Intent intent = new Intent(QueryPostcodeActivity.this, QueryPostcodeListActivity.class);
                    // The list screen reads this back with getParcelableExtra under the same key.
                    intent.putExtra(QueryPostcodeListActivity.QUERY_PARAMS, postCodeModel);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The city is checked before the country. On a fresh screen with neither set, the user sees
     * the city prompt first.
     */
    private boolean checkParams(PostCodeDto postCodeModel) {
        if (postCodeModel.getDesCityCode() == null) {
            ToastUtils.showShort(QueryPostcodeActivity.this, R.string.query_tips_select_dest_city);
            return false;
        }
        if (postCodeModel.getDesCountryCode() == null) {
            ToastUtils.showShort(QueryPostcodeActivity.this, R.string.query_tips_select_dest_country);

            return false;
        }

        return true;
    }

    /**
     * The country sheet gets an empty bundle, so its countryCode stays null, which the country
     * query does not use.
     */
    public void onPostcodeDestCountryClick(View view) {
        bottomCountrySheetDialogFragment = new BsSelectAreaDialog();
        Bundle bundle = new Bundle();
        bottomCountrySheetDialogFragment.setArguments(bundle);
        if (!bottomCountrySheetDialogFragment.isAdded()) {

            bottomCountrySheetDialogFragment.show(getSupportFragmentManager(), BsSelectAreaDialog.TYPE_COUNTRY);
        }
    }

    public void onPostcodeDestCityClick(View view) {
        bottomCitySheetDialogFragment = new BsSelectAreaDialog();
        Bundle bundle = new Bundle();
        // Passes the current country code, which is null until a country has been picked.
        bundle.putString(BsSelectAreaDialog.COUNTRY_NAME, postCodeModel.getDesCountryCode());
        bottomCitySheetDialogFragment.setArguments(bundle);

        if (!bottomCitySheetDialogFragment.isAdded()) {

            bottomCitySheetDialogFragment.show(getSupportFragmentManager(), BsSelectAreaDialog.TYPE_CITY);
        }
    }

    @Override
    public void onBottomSheetSuccess(String tag, SelectItemViewBean selectItemViewBean) {

        // Both sheets are dismissed whichever one reported, as long as a reference exists.
        if (bottomCitySheetDialogFragment != null) {
            bottomCitySheetDialogFragment.dismiss();
        }
        if (bottomCountrySheetDialogFragment != null) {
            bottomCountrySheetDialogFragment.dismiss();
        }

        // The tag given to show() identifies which sheet sent the item.
        if (BsSelectAreaDialog.TYPE_CITY.equals(tag)) {
            postCodeModel.setDesCityCode(selectItemViewBean.code.get());
            postCodeModel.setDesCityName(selectItemViewBean.name.get());

        } else if (BsSelectAreaDialog.TYPE_COUNTRY.equals(tag)) {


            postCodeModel.setDesCountryCode(selectItemViewBean.code.get());
            postCodeModel.setDesCountryName(selectItemViewBean.name.get());

            // The old city belonged to the previous country. Clearing it makes checkParams demand
            // a new city pick.
            postCodeModel.setDesCityCode(null);
            postCodeModel.setDesCityName(null);

        }
    }

    @Override
    public void onBottomSheetError(String msg) {
        if (bottomCitySheetDialogFragment != null) {
            bottomCitySheetDialogFragment.dismiss();
        }
        if (bottomCountrySheetDialogFragment != null) {
            bottomCountrySheetDialogFragment.dismiss();
        }

        ToastUtils.show(this, msg, 0);
    }
}
