/*
 * Looks up a customer by card number and lists the payer and its users as styled text rows.
 * Tapping the bound query button reads the input, builds a QueryCusCardDto with the station's
 * department code, shows the host activity's loader and observes the repository's result. The
 * callback stops the loader and then either fills the result container or hides it and shows a
 * toast. fillText turns each line from FavoriteCustomerInfo.format into a TextView and colours the
 * text after its first colon red.
 */
package com.elmelix.unite.query.ui.customercard.fragments;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.util.ToastUtils;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.FragmentMonthCustomerBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.customercard.QueryCustomerActivity;
import com.elmelix.unite.query.ui.customercard.model.FavoriteCustomerInfo;
import com.elmelix.unite.query.ui.customercard.model.QueryCusCardDto;
import com.elmelix.unite.query.ui.customercard.repos.MonthCustomerRepo;
import com.elmelix.unite.query.ui.customercard.repos.impl.MonthCustomerRepoImpl;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;
import com.elmelix.unite.query.ui.widgets.FragmentTitle;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.List;

public class MonthCustomerFragment extends Fragment implements FragmentTitle {

    private FragmentMonthCustomerBinding binding;
    /**
     * Each fragment instance creates its own repository.
     */
    private MonthCustomerRepo monthCustomerRepo = new MonthCustomerRepoImpl();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_month_customer, container, false);
        // Lets LiveData-backed binding expressions update while the fragment is active.
        binding.setLifecycleOwner(this);
        initButtonButton();
        return binding.getRoot();
    }

    private void initButtonButton() {
        ButtonControlView buttonControlView = new ButtonControlView();
        buttonControlView.setText(getString(R.string.query_query));
        buttonControlView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchData();
                // The keyboard is hidden only when the host is a QueryCustomerActivity; other
                // hosts skip this step.
                if (getActivity() instanceof QueryCustomerActivity) {
                    ((QueryCustomerActivity) getActivity()).hideKeyBoard();
                }
            }
        });
        binding.setButtonViewModel(buttonControlView);

    }

    private void onSearchData() {
        String cybsCustCard = binding.queryCusInput.getText().toString();
        // Empty input shows a prompt toast and sends no request.
        if (!TextUtils.isEmpty(cybsCustCard)) {
            // 1.封装数据
            QueryCusCardDto queryCusCardDto = new QueryCusCardDto();
            // Every getter in this chain must return non-null, or building the request throws a
            // NullPointerException.
            queryCusCardDto.setDeptCode(QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo().getDeptCode());
            queryCusCardDto.setCusCardNum(cybsCustCard);
            // 2.处理接口数据
            final QueryBaseActivity activity = (QueryBaseActivity) getActivity();
            activity.startLoading();
            // The activity is the lifecycle owner here, so callbacks follow the activity's
            // lifecycle rather than the fragment view's.
            monthCustomerRepo.getPayUser(queryCusCardDto).observe(getActivity(), new Observer<StateLiveData<FavoriteCustomerInfo>.LiveDataStateBean<FavoriteCustomerInfo>>() {
                @Override
                public void onChanged(@Nullable StateLiveData<FavoriteCustomerInfo>.LiveDataStateBean<FavoriteCustomerInfo> liveDataStateBean) {
                    // The loader stops on every callback, before the outcome is checked.
                    activity.stopLoading();
                    if (liveDataStateBean != null) {
                        // Success needs both a non-null result and a true state; any other
                        // combination is reported as customer not found.
                        if (liveDataStateBean.result != null && liveDataStateBean.state) {
                            fillText(liveDataStateBean.result);
                        } else {
                            binding.queryCusText.setVisibility(View.GONE);
                            ToastUtils.showShort(getActivity(), R.string.query_cus_not_exist);
                        }
                    } else {
                        // A null state bean is reported as a general query error instead of not
                        // found.
                        binding.queryCusText.setVisibility(View.GONE);
                        ToastUtils.showShort(getActivity(), R.string.query_error);
                    }
                }
            });
        } else {
            ToastUtils.showShort(getActivity(), R.string.query_xml_input_cus_no);
        }
    }

    private void fillText(FavoriteCustomerInfo data) {
        // Clears rows from the previous search so repeated queries do not append.
        binding.queryCusText.removeAllViews();
        binding.queryCusText.setVisibility(View.VISIBLE);
        List<String> dataList = data.format();
        for (int i = 0; i < dataList.size(); i++) {
            TextView mText = new TextView(getActivity());
            // The 10 px top padding spaces the rows apart.
            mText.setPadding(0, 10, 0, 0);
            mText.setTextAppearance(getActivity(), R.style.CustomerInfoText);
            // Only an ASCII colon is matched. For "Name:ABC", iLabel is 4 and the span covers 5 to
            // 8, so the label stays default and "ABC" is red. Separator rows such as "\t" have no
            // colon and are set as plain text.
            int iLabel = dataList.get(i).indexOf(":");
            if (iLabel != -1) {
                SpannableString styledText = new SpannableString(dataList.get(i));
                // If the colon is the last character, start equals length and the span is empty.
                styledText.setSpan(new ForegroundColorSpan(Color.RED), iLabel + 1, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mText.setText(styledText);
            } else {
                mText.setText(dataList.get(i));
            }
            binding.queryCusText.addView(mText);
        }
    }

    @Override
    public String getTitle() {
        // The title is read through the app context, so it resolves even before the fragment is
        // attached.
        return BaseAppContext.getAppContext().getString(R.string.query_month_cus_title);
    }
}
