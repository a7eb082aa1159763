package com.elmelix.unite.query.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.UiWait;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.bean.QueryTreeDetail;
import com.elmelix.unite.query.ui.servicearea.adapter.AddressAreaAdapter;
import com.elmelix.unite.query.ui.servicearea.QueryServiceAddressAreaActivity;
import com.elmelix.unite.query.ui.servicearea.QueryServiceAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The service area query, opened by the old query menu's entry, begun behind the HTTP SDK's key check: the
 * products the stand-in backend serves from the courier's city to the typed destination city code.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAreaQueryTest {

    @Test
    public void productsServedToTheTypedCityCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        QueryModule.initQuerySdk(app);
        StandIns.behindKeyCheck();
        QueryMainActivity menu = Robolectric.buildActivity(QueryMainActivity.class).setup().get();
        new ServiceAreaClickListener(menu).onClick(null);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(QueryServiceAreaActivity.class.getName(), started.getComponent().getClassName());
        QueryServiceAreaActivity screen = Robolectric.buildActivity(QueryServiceAreaActivity.class, started).setup().get();

        screen.findViewById(R.id.tv_product_search).performClick();
        assertEquals(screen.getString(R.string.query_input_dest_city_code), ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.et_query_product)).setText("010");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_query_clear).getVisibility());
        screen.findViewById(R.id.tv_product_search).performClick();
        // from 755 to another city: the products not kept to one city
        final RecyclerView list = screen.findViewById(R.id.rv_service_area_product);
        Screens.waitFor("the products", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        assertNotNull(UiWait.find(list, TextView.class, "Economy"));
        Screens.clickRow(list, "Express Next Day");
        assertEquals(QueryServiceAddressAreaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledRowUnfoldsItsOwnSubAddresses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressAreaAdapter areas = new AddressAreaAdapter();
        areas.setData(Arrays.asList(
                new QueryTreeDetail(1, "Futian", "", "", true, Collections.singletonList(new QueryTreeDetail(11, "Futian North", "", "", false))),
                new QueryTreeDetail(2, "Nanshan", "", "", true, Collections.singletonList(new QueryTreeDetail(21, "Nanshan East", "", "", false)))));
        RecyclerView.Adapter adapter = areas;
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // one row view, unfolded for the first row, then bound to the second as the list recycles it
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        adapter.bindViewHolder(row, 1);
        row.itemView.performClick();

        RecyclerView subList = row.itemView.findViewById(R.id.rv_sub_list);
        assertEquals(View.VISIBLE, subList.getVisibility());
        subList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        subList.layout(0, 0, 480, 800);
        assertEquals("Nanshan East", ((TextView) subList.getChildAt(0).findViewById(R.id.tv_address_name)).getText().toString());
    }
}
