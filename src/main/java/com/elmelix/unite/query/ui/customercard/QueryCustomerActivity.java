/*
 * Builds the customer card screen as two swipeable tabs. The layout is inflated through data
 * binding, its view pager gets a pager adapter holding a month-customer fragment and a
 * scattered-customer fragment, and the tab strip is then linked to that pager. The root view goes
 * back to the base activity, which places it on screen.
 */
package com.elmelix.unite.query.ui.customercard;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityCustomercardBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.customercard.fragments.CustomerCardPagerAdapter;
import com.elmelix.unite.query.ui.customercard.fragments.MonthCustomerFragment;
import com.elmelix.unite.query.ui.customercard.fragments.ScatteredCustomerFragment;

import java.util.ArrayList;
import java.util.List;

public class QueryCustomerActivity extends QueryBaseActivity {

    @Override
    public String setTitle() {
        return getString(R.string.query_cus_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        // The last argument is false, so the view is not attached to the parent here; the caller
        // attaches the returned root.
        ActivityCustomercardBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_customercard, parent, false);

        binding.viewpager.setAdapter(new CustomerCardPagerAdapter(getSupportFragmentManager(), getFragments()));
        // Keeps tab selection and page swipes in step, and labels the tabs from the pager adapter.
        binding.tablayout.setupWithViewPager(binding.viewpager);

        return binding.getRoot();
    }


    /**
     * List order sets tab order: month customers first, scattered customers second. Each call
     * creates new fragment instances.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new MonthCustomerFragment());
        list.add(new ScatteredCustomerFragment());
        return list;
    }
}
