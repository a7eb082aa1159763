/*
 * Builds a query home screen on top of QueryBaseActivity. onCreate sets the title.
 * injectContentView inflates activity_main through data binding, fills its root RecyclerView with
 * menu entries and returns that root. The menu holds one entry, whose click starts
 * QueryRouteActivity.
 */
package com.elmelix.unite.query.ui.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityMainBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.main.list.MenuItemAdapter;
import com.elmelix.unite.query.ui.main.list.MenuItemModel;
import com.elmelix.unite.query.ui.route.QueryRouteActivity;

import java.util.Arrays;
import java.util.List;

public class QueryMainActivity extends QueryBaseActivity {

    /**
     * Extra key that SelectDestinationClickListener sets to true on the intent it launches.
     */
    public static final String IS_FROM_MAIN_ENTRY = "is_from_main_entry";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.query_query));
    }

    @Override
    protected View injectContentView(LayoutInflater layoutInflater, ViewGroup container) {
        // Passing false returns the inflated view without attaching it to container; the caller
        // receives it as the return value.
        ActivityMainBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, container, false);
        // The cast requires the layout's root to be a RecyclerView; any other root throws
        // ClassCastException here.
        initViews((RecyclerView) binding.getRoot());
        return binding.getRoot();
    }

    private void initViews(RecyclerView recyclerView) {
        recyclerView.setAdapter(new MenuItemAdapter(getViewBeans()));
    }

    private List<MenuItemModel> getViewBeans() {
        // Arrays.asList gives a fixed-size list, so adding or removing entries on it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                new MenuItemModel(getString(R.string.query_route_title), R.drawable.icon_query_waybill_route,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryRouteActivity.class);
                            }
                        }));
    }
}
