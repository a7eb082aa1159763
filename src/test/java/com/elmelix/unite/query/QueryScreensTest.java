/*
 * Opens each query screen, fills in its inputs the way a user would, and waits for the backend's
 * answer to appear. Before every test a courier is signed in for 755A, the query SDK is started,
 * and StandIns.behindKeyCheck is called. The helpers build on each other. click finds a view by
 * its string resource and idles. enter fills the latest input dialog. tapRow polls a RecyclerView
 * under a root until it has items and then clicks a row, with pick and root supplying that root.
 * choose drives the area spinners through their private popup.
 */
package com.elmelix.unite.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.UiWait;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;
import com.elmelix.unite.query.ui.customercard.QueryCustomerActivity;
import com.elmelix.unite.query.ui.customercard.QueryCustomerDetailActivity;
import com.elmelix.unite.query.ui.customercard.QueryCustomerListActivity;
import com.elmelix.unite.query.ui.exchange.QueryExchangeRateActivity;
import com.elmelix.unite.query.ui.limit.QueryLimitActivity;
import com.elmelix.unite.query.ui.main.QueryMainNewActivity;
import com.elmelix.unite.query.ui.port.QueryPortActivity;
import com.elmelix.unite.query.ui.postcode.QueryPostcodeActivity;
import com.elmelix.unite.query.ui.postcode.QueryPostcodeListActivity;
import com.elmelix.unite.query.ui.route.QueryRouteActivity;
import com.elmelix.unite.query.ui.route.QueryRouteDetailActivity;
import com.elmelix.unite.query.ui.scatteredcod.QueryScatteredCodActivity;
import com.elmelix.unite.query.ui.specialstored.QuerySpecialStoredAddressActivity;
import com.elmelix.unite.query.ui.specialstored.widgets.AreaSpinner;
import com.elmelix.unite.query.ui.widgets.spinner.NiceSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The query screens, opened from the query menu as the RN QueryModule opens it, begun behind the HTTP SDK's
 * key check: each shows what the stand-in backend computes from the input typed or picked (seed.json's countries,
 * ports, COD cards, warehouse addresses, waybills, customers, export limits and exchange rates).
 */
@RunWith(RobolectricTestRunner.class)
public class QueryScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBoot.signedIn("01369001", "755A");
        QueryModule.initQuerySdk(app);
        StandIns.behindKeyCheck();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Builds from an explicit intent and runs setup, so the screen is created, started and
        // resumed before it is returned.
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static TextView view(Activity activity, int text) {
        // Finds a TextView by the text it shows rather than by id; when the text is missing, the
        // assertion reports it.
        TextView view = UiWait.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(text));
        assertNotNull(activity.getString(text), view);
        return view;
    }

    private static void click(Activity activity, int text) {
        view(activity, text).performClick();
        // Idles after the click so that dialogs, toasts and started activities the click posted
        // exist for the next step.
        Screens.idle();
    }

    /** Types into the input dialog the tapped row opened and confirms. */
    private static void enter(String input) {
        // Takes the latest dialog, so it must run right after the click that opened the input
        // dialog; edit_content and positiveButton come from baseplugin's resources.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.elmelix.unite.baseplugin.R.id.edit_content)).setText(input);
        dialog.findViewById(com.elmelix.unite.baseplugin.R.id.positiveButton).performClick();
        Screens.idle();
    }

    /** Waits for the row of the list under the root (the backend's answer) and taps it. */
    private static void tapRow(final Callable<View> root, final String row) throws Exception {
        Screens.waitFor("the row " + row, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // root is called again on each poll because the sheet or dialog may not exist yet.
                // A null root, or a list with no adapter or no items, counts as not ready.
                View shown = root.call();
                RecyclerView list = shown == null ? null : UiWait.find(shown, RecyclerView.class, null);
                if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                    return false;
                }
                // The row is clicked only once items exist, and returning true ends the wait.
                Screens.clickRow(list, row);
                Screens.idle();
                return true;
            }
        });
    }

    /** The row of the bottom sheet shown under that tag. */
    private static void pick(final FragmentActivity screen, final String tag, String row) throws Exception {
        tapRow(new Callable<View>() {
            @Override
            public View call() {
                // Looks up the DialogFragment by its tag on each poll; until it is added and has
                // its dialog, this returns null and tapRow keeps waiting.
                DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
                return sheet == null || sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView();
            }
        }, row);
    }

    private static Callable<View> root(final Activity screen) {
        return new Callable<View>() {
            @Override
            public View call() {
                // For lists shown in the screen itself rather than in a sheet.
                return screen.getWindow().getDecorView();
            }
        };
    }

    private static void waitForText(final Activity screen, final String text) throws Exception {
        Screens.waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches the whole text of a TextView, so the expected strings are built with the
                // same resource formats the screen uses.
                return UiWait.find(screen.getWindow().getDecorView(), TextView.class, text) != null;
            }
        });
    }

    /** Taps an address level (it loads its names from the service-city database) and picks a name in its drop-down. */
    private static void choose(AreaSpinner spinner, String name) throws Exception {
        // Sends only an ACTION_UP at (0,0), with equal down and event times, to open the spinner's
        // drop-down.
        long now = SystemClock.uptimeMillis();
        spinner.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // popupWindow is private in NiceSpinner, so reflection reads it from the AreaSpinner
        // instance.
        Field field = NiceSpinner.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        ListView list = ((ListPopupWindow) field.get(spinner)).getListView();
        // Without a layout pass the ListView has no child rows. It is measured 480 px wide with an
        // unspecified height and laid out 2000 px tall so its rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        // Only rows that fit in the 2000 px layout are searched; a name below that point ends in
        // the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the list of " + spinner.getText());
    }

    @Test
    public void menuOpensTheQueries() {
        // startWithCtx starts the menu from the application, so the intent is read from the
        // application's shadow, not from an activity's.
        QueryModule.startWithCtx(app);
        QueryMainNewActivity menu = Robolectric.buildActivity(QueryMainNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerview);

        // The menu lists eight queries, and its first row opens the postcode query.
        assertEquals(8, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(QueryPostcodeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postcodesOfThePickedCountryAndCity() throws Exception {
        QueryPostcodeActivity screen = open(QueryPostcodeActivity.class);
        click(screen, R.string.query_query);
        // Querying before any pick toasts the city prompt.
        assertEquals(screen.getString(R.string.query_tips_select_dest_city), ShadowToast.getTextOfLatestToast());

        click(screen, R.string.query_tips_select_dest_country);
        // The sheets are found by the fragment tags select_country and select_city, and the
        // country is picked before the city.
        pick(screen, "select_country", "United States");
        click(screen, R.string.query_tips_select_dest_city);
        pick(screen, "select_city", "Los Angeles");
        click(screen, R.string.query_query);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QueryPostcodeListActivity.class.getName(), next.getComponent().getClassName());
        QueryPostcodeListActivity list = Robolectric.buildActivity(QueryPostcodeListActivity.class, next).setup().get();
        // 90001 is waited for; once it shows, 90099 must already be on screen from the same
        // answer.
        waitForText(list, "90001");
        assertNotNull(UiWait.find(list.getWindow().getDecorView(), TextView.class, "90099"));
    }

    @Test
    public void portOfTheTypedPostcode() throws Exception {
        QueryPortActivity screen = open(QueryPortActivity.class);
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.query_xml_pls_select_dest_coutry), ShadowToast.getTextOfLatestToast());

        click(screen, R.string.query_xml_pls_select_dest_coutry);
        pick(screen, "select_country", "United States");
        click(screen, R.string.query_xml_pls_select_dest_code);
        // The postcode is typed into the dialog the code row opened. The answer is checked as
        // formatted strings filled with JFK Gateway and NYC.
        enter("10010");
        click(screen, R.string.query_query);

        waitForText(screen, screen.getString(R.string.query_port_ap_code, "JFK Gateway"));
        assertNotNull(UiWait.find(screen.getWindow().getDecorView(), TextView.class, screen.getString(R.string.query_port_ap_dest_city, "NYC")));
    }

    @Test
    public void codFeeOfTheCardOnTheAmount() throws Exception {
        QueryScatteredCodActivity screen = open(QueryScatteredCodActivity.class);
        click(screen, R.string.query_pls_input_cod);
        enter("123");
        click(screen, R.string.query_pls_input_fee);
        enter("1000");
        click(screen, R.string.query_query);
        // A 3-digit card number is refused with the under-ten-digits toast. A 10-digit number is
        // then entered, and the amount 1000 is still filled in.
        assertEquals(screen.getString(R.string.cod_card_numbers_less_than_ten), ShadowToast.getTextOfLatestToast());

        click(screen, R.string.query_pls_input_cod);
        enter("7551234567");
        click(screen, R.string.query_query);
        // the card's rate 1% of 1000 yuan, above its minimum fee
        waitForText(screen, screen.getString(R.string.cod_service_fee_format, 10));
    }

    @Test
    public void specialStorageAddressesOfThePickedDistrict() throws Exception {
        // the service-city database the spinners read, as a login's start-up tasks copy it
        new CopyAddressTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }
        });
        QuerySpecialStoredAddressActivity screen = open(QuerySpecialStoredAddressActivity.class);
        click(screen, R.string.query_query);
        // With no province chosen the query is refused, checked against the literal toast text.
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());

        // Each level is chosen in turn, province first, before the query is sent.
        choose((AreaSpinner) screen.findViewById(R.id.province_spinner), "广东省");
        choose((AreaSpinner) screen.findViewById(R.id.city_spinner), "深圳市");
        choose((AreaSpinner) screen.findViewById(R.id.town_spinner), "福田区");
        click(screen, R.string.query_query);

        // tapRow waits for the address row and taps it; the list must then hold exactly one
        // address.
        tapRow(root(screen), "福田保税仓3号库B门");
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void routeOfTheTypedWaybill() throws Exception {
        QueryRouteActivity screen = open(QueryRouteActivity.class);
        ((TextView) screen.findViewById(R.id.edit_query)).setText("sf1000000001");
        click(screen, R.string.query_route_reverse_title);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("SF1000000001", next.getStringExtra("waybill"));

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        QueryRouteDetailActivity detail = Robolectric.buildActivity(QueryRouteDetailActivity.class, next).setup().get();
        // The weight 1.2 appears through the screen's weight format. The route list then holds
        // three rows, and Arrived Beijing is waited for among them.
        waitForText(detail, detail.getString(R.string.route_xml_weight, "1.2"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        waitForText(detail, "Arrived Beijing");
    }

    @Test
    public void routeWithoutWaybillCloses() {
        // Opened with no waybill extra, the detail screen toasts and finishes during setup.
        QueryRouteDetailActivity screen = open(QueryRouteDetailActivity.class);

        assertEquals(screen.getString(R.string.query_waybill_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customerCardsOfTheTypedCardAndPhone() throws Exception {
        QueryCustomerActivity screen = open(QueryCustomerActivity.class);
        ((TextView) screen.findViewById(R.id_2.query_cus_input)).setText("7550000001");
        click(screen, R.string.query_query);
        waitForText(screen, screen.getString(R.string.customer_info_company_name) + "Futian Tea House");
        assertNotNull(UiWait.find(screen.getWindow().getDecorView(), TextView.class,
                screen.getString(R.string.customer_info_company_name) + "Tea House Branch"));

        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Screens.idle();
        // After the pager moves to page 1 without animation, fragment index 1 is taken as that
        // page, and its view is searched for the phone row and the query button.
        View scattered = screen.getSupportFragmentManager().getFragments().get(1).getView();
        UiWait.find(scattered, TextView.class, screen.getString(R.string.query_pls_input_cus_tel)).performClick();
        enter("01066660002");
        UiWait.find(scattered, TextView.class, screen.getString(R.string.query_query)).performClick();
        // The phone query starts a list screen built from the started intent. Tapping Zhao Trading
        // starts the detail screen, which is built the same way.
        QueryCustomerListActivity list = Robolectric.buildActivity(QueryCustomerListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        tapRow(root(list), "Zhao Trading");
        QueryCustomerDetailActivity detail = Robolectric.buildActivity(QueryCustomerDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitForText(detail, "Photo on delivery");
    }

    @Test
    public void exportLimitsOfTheGoodsForThePickedCountry() throws Exception {
        QueryLimitActivity screen = open(QueryLimitActivity.class);
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.query_pls_select_dest_coutry), ShadowToast.getTextOfLatestToast());

        click(screen, R.string.query_pls_select_dest_coutry);
        // This screen's country sheet uses its own tag, select_limit_country.
        pick(screen, "select_limit_country", "United States");
        click(screen, R.string.query_pls_input_cargo);
        enter("tea");
        click(screen, R.string.query_query);

        // one goods matches; its row opens on a tap
        tapRow(root(screen), "Tea");
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        waitForText(screen, "Max 2 kg");
    }

    @Test
    public void exchangeRateOfThePickedCurrencies() throws Exception {
        final QueryExchangeRateActivity screen = open(QueryExchangeRateActivity.class);
        click(screen, R.string.query_query);
        assertEquals(screen.getString(R.string.query_select_origin_currency), ShadowToast.getTextOfLatestToast());

        // The currency sheet is a plain dialog, so the root is the latest dialog's decor view. It
        // is re-read on each poll, so the second tap finds the dialog opened by the second click.
        Callable<View> sheet = new Callable<View>() {
            @Override
            public View call() {
                return ShadowDialog.getLatestDialog().getWindow().getDecorView();
            }
        };
        click(screen, R.string.query_select_origin_currency);
        tapRow(sheet, "US Dollar");
        click(screen, R.string.query_select_dest_currency);
        tapRow(sheet, "Yuan");
        click(screen, R.string.query_query);

        // The rate from US Dollar to Yuan shows as 7.1.
        waitForText(screen, "7.1");
    }
}
