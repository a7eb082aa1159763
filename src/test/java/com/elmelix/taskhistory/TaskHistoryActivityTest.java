/*
 * Seeds the two task databases that the history screens read, then opens TaskHistoryActivity, a
 * pickup detail and the fee dialog under Robolectric. The @Before method signs in, sets the
 * courier id to 7 and writes rows completed now into tt_next_task of next_pickup.db and
 * next_delivery.db. The screens load these rows on a background thread, so rows() and the fee
 * loops alternate between advancing the main looper and sleeping briefly until the expected state
 * appears. A pickup row owned by courier 8 shows that the lists filter by courier id, and it also
 * carries the coupon case.
 */
package com.elmelix.taskhistory;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.taskhistory.fragment.DeliveryTasksHistoryFragment;
import com.elmelix.taskhistory.fragment.TakeTasksHistoryFragment;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history screen lists the courier's completed pickup and delivery tasks of today from
 * next_pickup.db and next_delivery.db, with counts on the tabs, and its search narrows the list.
 * A pickup row opens the task's detail, whose fee opens the fee breakdown dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHistoryActivityTest {

    /**
     * Single-quoted task JSON with two fees, 20 and 5, and a sender mobile; the detail screen
     * derives its fee total and masked number from it.
     */
    private static final String PICKUP_CONTENT = "{'order':{'waybillNo':'SF001','destCityCode':'010',"
            + "'product':{'productType':'SE0001','productTypeName':'Standard'},"
            + "'senderCustomer':{'contact':'Li Lei','address':'Road 1','mobile':'13812345678'},"
            + "'consigneeCustomer':{'contact':'Wang','address':'Road 9','mobile':'13900001111'}},"
            + "'paymentInfo':{'payMethod':'1'},"
            + "'waybillFee':[{'feeTypeCode':'1','waybillFeeName':'Freight','feeAmt':20},{'feeTypeCode':'2','waybillFeeName':'Insurance','feeAmt':5}]}";

    /** Both task files as the courier app leaves them: table tt_next_task, COMPLETED rows of user 7. */
    @Before
    public void taskDatabases() {
        AppBoot.signedIn("01369001", "755A");
        UserInfoManager.getInstance().getCourierUserInfo().setId("7");
        // Using one timestamp for both time columns keeps every row inside today, the day the
        // screen shows first.
        long now = System.currentTimeMillis();
        SQLiteDatabase pickup = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("next_pickup.db"), null);
        pickup.execSQL("CREATE TABLE IF NOT EXISTS tt_next_task (task_id TEXT, user_id TEXT, task_status TEXT, waybillno TEXT,"
                + " complete_time INTEGER, real_create_time INTEGER, sdr_name TEXT, sdr_mobile TEXT, sdr_tel TEXT,"
                + " sdr_address TEXT, sdr_simple_address TEXT, dest_city_code TEXT, labels TEXT, task_content TEXT)");
        pickup.insert("tt_next_task", null, row("P1", "SF001", now, "sdr_name", "Li Lei", "task_content", PICKUP_CONTENT));
        pickup.insert("tt_next_task", null, row("P2", "SF002", now, "sdr_name", "Han Mei", "task_content", "{}"));
        // another courier's task: no product, a coupon above the freight
        ContentValues other = row("P3", "SF003", now, "sdr_name", "Li Lei", "task_content", PICKUP_CONTENT
                .replace("'product':{'productType':'SE0001','productTypeName':'Standard'},", "")
                .replace("'feeAmt':5}", "'feeAmt':5},{'feeTypeCode':'SGS_34','waybillFeeName':'Coupon','feeAmt':30}"));
        // This override comes after row(), so P3 belongs to courier 8 and the courier-7 list shows
        // only P1 and P2.
        other.put("user_id", "8");
        pickup.insert("tt_next_task", null, other);
        pickup.close();
        SQLiteDatabase delivery = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("next_delivery.db"), null);
        delivery.execSQL("CREATE TABLE IF NOT EXISTS tt_next_task (task_id TEXT, user_id TEXT, task_status TEXT, waybillno TEXT,"
                + " complete_time INTEGER, real_create_time INTEGER, rec_name TEXT, rec_phone TEXT, rec_address TEXT,"
                + " rec_simple_address TEXT, labels TEXT, storetype TEXT, task_content TEXT)");
        // The delivery row has no task_content; the tests only check its count and its presence in
        // the list.
        delivery.insert("tt_next_task", null, row("D1", "SF101", now, "rec_name", "Zhao", "rec_address", "Road 3"));
        delivery.close();
    }

    /**
     * Builds a completed courier-7 row with both times set to time. key1/value1 and key2/value2
     * add the columns specific to each table, so one helper serves both tables.
     */
    private static ContentValues row(String id, String waybill, long time, String key1, String value1, String key2, String value2) {
        ContentValues row = new ContentValues();
        row.put("task_id", id);
        row.put("user_id", "7");
        row.put("task_status", "COMPLETED");
        row.put("waybillno", waybill);
        row.put("complete_time", time);
        row.put("real_create_time", time);
        row.put(key1, value1);
        row.put(key2, value2);
        return row;
    }

    /** Runs the main looper until the list shows n rows (the lists load on a background thread). */
    private static int rows(Activity screen, Class<? extends Fragment> tab, int n) throws InterruptedException {
        // The value stays -1 when no fragment of the requested tab class is attached, so a missing
        // tab shows up as -1 in the assertion.
        int count = -1;
        // Runs at most 100 rounds of 100 ms looper time plus a 20 ms real sleep. The loop stops
        // once the count equals n, and otherwise returns the last count seen, so assertEquals
        // reports the actual number.
        for (int i = 0; i < 100 && count != n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // The real sleep gives the background loader wall-clock time; idleFor only advances
            // the looper's clock.
            Thread.sleep(20);
            for (Fragment fragment : ((TaskHistoryActivity) screen).getSupportFragmentManager().getFragments()) {
                if (tab.isInstance(fragment)) {
                    RecyclerView.Adapter adapter = ((PullLoadMoreRecyclerView) fragment.getView()
                            .findViewById(R.id.recyclerview)).getRecyclerView().getAdapter();
                    count = adapter.getItemCount();
                }
            }
        }
        return count;
    }

    private static TaskHistoryActivity open() {
        return Robolectric.buildActivity(TaskHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class)).setup().get();
    }

    @Test
    public void listsTodaysTasksOfBothTabsAndSearchNarrows() throws Exception {
        TaskHistoryActivity screen = open();
        // P3 belongs to courier 8, so only 2 of the 3 pickup rows appear, and the tab labels show
        // the counts formatted into their string resources.
        assertEquals(2, rows(screen, TakeTasksHistoryFragment.class, 2));
        assertEquals(screen.getString(R.string.history_pickup_tab, "2"), ((TextView) screen.findViewById(R.id.tv_rcv)).getText().toString());
        assertEquals(screen.getString(R.string.history_delivery_tab, "1"), ((TextView) screen.findViewById(R.id.tv_delivery)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_des_query)).setText("Han");
        // The list narrows as the text changes, with no submit, and only one of the two rows
        // matches the typed text.
        assertEquals(1, rows(screen, TakeTasksHistoryFragment.class, 1));

        screen.findViewById(R.id.tv_delivery).performClick();
        assertEquals(1, rows(screen, DeliveryTasksHistoryFragment.class, 1));
        // Switching tabs empties the search box, so the delivery list shows its single row
        // unfiltered.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_des_query)).getText().toString());
    }

    @Test
    public void aRejectedDateKeepsTheListsOnTheShownDay() throws Exception {
        TaskHistoryActivity screen = open();
        rows(screen, TakeTasksHistoryFragment.class, 2);
        // Opens the date picker for a result; the next line answers it as the picker would, with a
        // day 40 days back.
        screen.findViewById(R.id.ll_dispaly).performClick();
        // Writing 40L keeps the product in long arithmetic: 40 × 86,400,000 ms is 3,456,000,000,
        // which is above the int maximum of 2,147,483,647.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("inDay", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000))));
        ((EditText) screen.findViewById(R.id.et_des_query)).setText("Han");
        // One match remains after the refused date, so the lists kept today's rows and did not
        // reload for the old day.
        assertEquals(1, rows(screen, TakeTasksHistoryFragment.class, 1));
    }

    @Test
    public void pickupRowOpensItsDetailAndFeeBreakdown() throws Exception {
        TaskHistoryActivity screen = open();
        rows(screen, TakeTasksHistoryFragment.class, 2);
        RecyclerView list = ((PullLoadMoreRecyclerView) screen.findViewById(R.id.recyclerview)).getRecyclerView();
        // Creating and binding the holder for position 0 gives a row view with its click listener,
        // whether or not the list has been laid out.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The first pickup row is P1, and its id reaches the detail screen as the "taskId" extra.
        assertEquals("P1", detail.getStringExtra("taskId"));

        TakeTaskDetailHistoryActivity task = Robolectric.buildActivity(TakeTaskDetailHistoryActivity.class, detail).setup().get();
        TextView fee = task.findViewById(R.id.tv_history_fee);
        // The fee text appears once the detail finishes loading in the background; this is the
        // same polling as rows(), up to 100 rounds.
        for (int i = 0; i < 100 && fee.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Freight 20 plus insurance 5 gives 25, shown with one decimal and a currency suffix.
        assertEquals("25.0元", fee.getText().toString());
        // The sender mobile keeps its first three and last four digits, and its middle four digits
        // are replaced by stars.
        assertEquals("138****5678", ((TextView) task.findViewById(R.id.tv_history_send_number)).getText().toString());

        task.findViewById(R.id.tv_watbill_freight).performClick();
        Intent breakdown = shadowOf(task).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(TakeFeeDetailDialog.class, breakdown).setup().get();
        assertEquals(task.getString(R.string.takex_details), ((TextView) dialog.findViewById(R.id_2.tv_dialog_title)).getText().toString());
        // two fees and the total line
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id_2.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void detailWithoutProductCapsTheCouponAtTheFreight() throws Exception {
        // Switches the signed-in courier to 8, the owner of P3, before opening P3's detail
        // directly by taskId.
        UserInfoManager.getInstance().getCourierUserInfo().setId("8");
        TakeTaskDetailHistoryActivity task = Robolectric.buildActivity(TakeTaskDetailHistoryActivity.class,
                new Intent().putExtra("taskId", "P3")).setup().get();
        TextView fee = task.findViewById(R.id.tv_history_fee);
        for (int i = 0; i < 100 && fee.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Trace: the fees add up to 20 + 5 = 25, the coupon of 30 is capped at the freight of 20,
        // and 25 − 20 leaves 5.
        assertEquals("5.0元", fee.getText().toString());
        task.findViewById(R.id.tv_watbill_freight).performClick();
        // Even without a product, the freight line still opens the breakdown dialog.
        assertEquals(TakeFeeDetailDialog.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
    }
}
