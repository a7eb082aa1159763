package com.elmelix.unite.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.UiWait;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;
import com.elmelix.unite.query.ui.customercard.QueryCustomerActivity;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.exchange.QueryExchangeRateActivity;
import com.elmelix.unite.query.ui.limit.QueryLimitActivity;
import com.elmelix.unite.query.ui.main.QueryMainNewActivity;
import com.elmelix.unite.query.ui.port.QueryPortActivity;
import com.elmelix.unite.query.ui.postcode.QueryPostcodeActivity;
import com.elmelix.unite.query.ui.route.QueryRouteActivity;
import com.elmelix.unite.query.ui.route.QueryRouteDetailActivity;
import com.elmelix.unite.query.ui.scatteredcod.QueryScatteredCodActivity;
import com.elmelix.unite.query.ui.specialstored.QuerySpecialStoredAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * H3-H12: the query screens, opened from the query menu as the RN QueryModule opens it. Their requests have no host
 * (the HTTP SDK's refused key check leaves FallbackManager without one): each stops before the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        QueryModule.initQuerySdk(app);
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static TextView view(Activity activity, int text) {
        TextView view = UiWait.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(text));
        assertNotNull(activity.getString(text), view);
        return view;
    }

    private static void click(Activity activity, int text) {
        view(activity, text).performClick();
        Screens.idle();
    }

    /** Types into the input dialog the tapped row opened and confirms. */
    private static void enter(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.elmelix.unite.baseplugin.R.id.edit_content)).setText(input);
        dialog.findViewById(com.elmelix.unite.baseplugin.R.id.positiveButton).performClick();
        Screens.idle();
    }

    @Test
    public void menuOpensTheQueries() {
        QueryModule.startWithCtx(app);
        QueryMainNewActivity menu = Robolectric.buildActivity(QueryMainNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerview);

        assertEquals(8, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(QueryPostcodeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postcodeNeedsACityAndTheCountryListStopsBeforeTheBackend() throws Exception {
        final QueryPostcodeActivity screen = open(QueryPostcodeActivity.class);
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.query_tips_select_dest_city), ShadowToast.getTextOfLatestToast());

        click(screen, R.string.query_tips_select_dest_country);
        Screens.waitFor("the country sheet's reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("select_country");
                return sheet != null && sheet.getDialog() != null
                        && UiWait.find(sheet.getDialog().getWindow().getDecorView(), TextView.class, screen.getString(R.string.query_reload)) != null;
            }
        });
        assertFalse(AppBoot.reached("/baseinfo/postCode/findAllCountry"));
    }

    @Test
    public void portNeedsTheCountry() {
        QueryPortActivity screen = open(QueryPortActivity.class);
        click(screen, R.string.query_query);

        assertEquals(screen.getString(R.string.query_xml_pls_select_dest_coutry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codCardNeedsTenDigits() {
        QueryScatteredCodActivity screen = open(QueryScatteredCodActivity.class);
        click(screen, R.string.query_pls_input_cod);
        enter("123");
        click(screen, R.string.query_pls_input_fee);
        enter("100");

        assertEquals("123", UiWait.find(screen.getWindow().getDecorView(), TextView.class, "123").getText().toString());
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.cod_card_numbers_less_than_ten), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialStorageNeedsTheProvince() {
        QuerySpecialStoredAddressActivity screen = open(QuerySpecialStoredAddressActivity.class);
        click(screen, R.string.query_query);

        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routeOfTheTypedWaybillStopsBeforeTheBackend() throws Exception {
        QueryRouteActivity screen = open(QueryRouteActivity.class);
        ((TextView) screen.findViewById(R.id.edit_query)).setText("sf1000000001");
        click(screen, R.string.query_route_reverse_title);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("SF1000000001", next.getStringExtra("waybill"));

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(QueryRouteDetailActivity.class, next).setup();
        Screens.waitFor("the failure toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertFalse(AppBoot.reached("/sgs-gateway-sync/syncquery/searchBillAndInnerTraceInfo"));
    }

    @Test
    public void routeWithoutWaybillCloses() {
        QueryRouteDetailActivity screen = open(QueryRouteDetailActivity.class);

        assertEquals(screen.getString(R.string.query_waybill_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerCardTabsCheckTheirInput() {
        QueryCustomerActivity screen = open(QueryCustomerActivity.class);
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.query_xml_input_cus_no), ShadowToast.getTextOfLatestToast());

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Screens.idle();
        View scattered = screen.getSupportFragmentManager().getFragments().get(1).getView();
        UiWait.find(scattered, TextView.class, screen.getString(R.string.query_query)).performClick();
        assertEquals(screen.getString(R.string.query_pls_complete), ShadowToast.getTextOfLatestToast());
        UiWait.find(scattered, TextView.class, screen.getString(R.string.query_pls_input_cus_tel)).performClick();
        enter("075588880001");
        UiWait.find(scattered, TextView.class, screen.getString(R.string.query_query)).performClick();
        ScatteredCusDto dto = shadowOf(screen).getNextStartedActivity().getParcelableExtra("scatteredCusDto");
        assertEquals("075588880001", dto.getCustTelKey());
    }

    @Test
    public void embargoNeedsTheCountry() {
        QueryLimitActivity screen = open(QueryLimitActivity.class);
        click(screen, R.string.query_query);

        assertEquals(screen.getString(R.string.query_pls_select_dest_coutry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeRateNeedsTheCurrencies() {
        QueryExchangeRateActivity screen = open(QueryExchangeRateActivity.class);
        click(screen, R.string.query_query);

        assertEquals(screen.getString(R.string.query_select_origin_currency), ShadowToast.getTextOfLatestToast());
    }
}
