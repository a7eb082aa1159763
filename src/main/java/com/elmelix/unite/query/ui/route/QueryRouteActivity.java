/*
 * Screen where the user types a waybill number and taps a bottom button to open the route detail
 * screen for it. injectContentView inflates the layout, wires the button and limits what can be
 * typed. The field's text is read only when the button is clicked and is passed on as the
 * "waybill" extra, which the detail screen reads and rejects when empty.
 */
package com.elmelix.unite.query.ui.route;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.databinding.ActivityRouteBinding;
import com.elmelix.unite.query.ui.QueryBaseActivity;
import com.elmelix.unite.query.ui.widgets.ButtonControlView;

public class QueryRouteActivity extends QueryBaseActivity {
    private static final String ROUTE_DETAIL_URI = "com.elmelix.unite.query.route";
    private ActivityRouteBinding binding;

    @Override
    public String setTitle() {
        return getString(R.string.query_route_title);
    }

    @Override
    protected View injectContentView(LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_route, parent, false);
        initBottomButton(binding);
        // Input is capped at 15 characters and letters are turned upper case as typed, so the
        // waybill passed on never needs its case normalized.
        InputFilter[] inputFilters = new InputFilter[]{
                new InputFilter.LengthFilter(15),
                new InputFilter.AllCaps()
        };
        binding.editQuery.setFilters(inputFilters);
        return binding.getRoot();
    }

    private void initBottomButton(ActivityRouteBinding binding) {
        ButtonControlView controlViewModel = new ButtonControlView();
        controlViewModel.setText(getString(R.string.query_route_reverse_title));
        controlViewModel.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QueryRouteActivity.this, QueryRouteDetailActivity.class);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "waybill" key must match the one QueryRouteDetailActivity reads; an empty
                // field is still sent and is rejected on that screen.
                intent.putExtra("waybill", binding.editQuery.getText().toString());
                QueryRouteActivity.this.startActivity(intent);
            }
        });
        // Setting the view model lets the layout show the button text and attach the click
        // listener.
        binding.setButtonViewModel(controlViewModel);
    }
}
