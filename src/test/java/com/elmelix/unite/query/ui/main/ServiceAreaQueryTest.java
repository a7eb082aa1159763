package com.elmelix.unite.query.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;
import com.elmelix.unite.query.R;
import com.elmelix.unite.query.ui.servicearea.QueryServiceAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * H12: the service area query, opened by the old query menu's entry. Its request has no host (the HTTP SDK's refused
 * key check leaves FallbackManager without one): it stops before the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAreaQueryTest {

    @Test
    public void serviceAreaNeedsTheCityCodeAndStopsBeforeTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        QueryModule.initQuerySdk(app);
        QueryMainActivity menu = Robolectric.buildActivity(QueryMainActivity.class).setup().get();
        new ServiceAreaClickListener(menu).onClick(null);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(QueryServiceAreaActivity.class.getName(), started.getComponent().getClassName());
        QueryServiceAreaActivity screen = Robolectric.buildActivity(QueryServiceAreaActivity.class, started).setup().get();

        screen.findViewById(R.id.tv_product_search).performClick();
        assertEquals(screen.getString(R.string.query_input_dest_city_code), ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.et_query_product)).setText("010");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_query_clear).getVisibility());
        ShadowToast.reset();
        screen.findViewById(R.id.tv_product_search).performClick();
        Screens.waitFor("the failure toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        assertFalse(AppBoot.reached("/sgs-gateway-sync/syncquery/calculateAllProductPrice"));
    }
}
