/*
 * Shows the full query menu as a standalone AppCompatActivity. onCreate loads
 * activity_query_main_new, sets the toolbar title text and fills the RecyclerView with eight
 * entries. It then installs the toolbar as the action bar with an up arrow and with the built-in
 * title hidden. Each entry pairs a string, an icon and a listener that calls startSimpleActivity
 * with its target screen class. startSimpleActivity adds a shared-element transition only when it
 * gets a title view on Lollipop or later, and the up arrow finishes the activity.
 */
package com.elmelix.unite.query.ui.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.customercard.QueryCustomerActivity;
import com.elmelix.unite.query.ui.exchange.QueryExchangeRateActivity;
import com.elmelix.unite.query.ui.limit.QueryLimitActivity;
import com.elmelix.unite.query.ui.main.list.MenuItemAdapter;
import com.elmelix.unite.query.ui.main.list.MenuItemModel;
import com.elmelix.unite.query.ui.port.QueryPortActivity;
import com.elmelix.unite.query.ui.postcode.QueryPostcodeActivity;
import com.elmelix.unite.query.ui.route.QueryRouteActivity;
import com.elmelix.unite.query.ui.scatteredcod.QueryScatteredCodActivity;
import com.elmelix.unite.query.ui.specialstored.QuerySpecialStoredAddressActivity;

import java.util.Arrays;
import java.util.List;

public class QueryMainNewActivity extends AppCompatActivity {

    public static final String IS_FROM_MAIN_ENTRY = "is_from_main_entry";
    /**
     * Transition name given to the shared view; the started screen must use the same name for the
     * shared-element animation to pair the views.
     */
    private static final String VIEW_NAME_HEADER_TITLE = "titleView";

    /**
     * Package-private, and assigned once in onCreate.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_main_new);

        // The title goes into this TextView because the action bar's own title is turned off
        // further down.
        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.query_query);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        initViews(recyclerView);

        // setSupportActionBar has to run before the getSupportActionBar calls below, since those
        // use the action bar that this toolbar supplies.
        setSupportActionBar( (Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(true);
        // Shows the up arrow; its clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initViews(RecyclerView recyclerView) {
        recyclerView.setAdapter(new MenuItemAdapter(getViewBeans()));
    }

    /**
     * The adapter receives the eight entries in this order. Arrays.asList makes the list
     * fixed-size.
     */
    private List<MenuItemModel> getViewBeans() {
        return Arrays.asList(
                new MenuItemModel(getString(R.string.query_postcode_title), R.drawable.icon_query_abroad_postcode,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Every entry uses the one-argument overload, so titleView is null
                                // and the plain startActivity branch runs on any API level.
                                startSimpleActivity(QueryPostcodeActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_port_title), R.drawable.icon_query_port,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryPortActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_scattered_cod_title), R.drawable.icon_query_cod,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryScatteredCodActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_special_stored_title), R.drawable.icon_query_special_stored,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QuerySpecialStoredAddressActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_route_title), R.drawable.icon_query_waybill_route,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryRouteActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.qeruy_cus_title), R.drawable.icon_query_customer_card,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryCustomerActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_limit_ttile), R.drawable.icon_query_embargo,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryLimitActivity.class);
                            }
                        }),
                new MenuItemModel(getString(R.string.query_rate_title), R.drawable.icon_query_currency_rate,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startSimpleActivity(QueryExchangeRateActivity.class);
                            }
                        })
        );
    }

    public void startSimpleActivity(Class<? extends Activity> clazz){
        // Delegates with a null title view, so the call always takes the no-animation branch.
        startSimpleActivity(clazz, null);
    }

    public void startSimpleActivity(Class<? extends Activity> clazz, View titleView){
        // Both conditions are needed, because makeSceneTransitionAnimation exists only from API 21
        // and needs a real view to share. For example, API 19 with a view, or API 28 with null,
        // both fall through to the plain start.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP && titleView != null){
            // The bundle carries only the transition options; the intent itself carries no extras.
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(this, titleView, VIEW_NAME_HEADER_TITLE).toBundle();
            startActivity(new Intent(this, clazz), bundle);
        } else {
            startActivity(new Intent(this, clazz));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen. The super call still runs afterwards, and its
            // result is returned for every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
