/*
 * Reads completed pickup tasks for one user from next_pickup.db through one shared instance.
 * countTasks counts rows whose real_create_time is after DateUtils.getTodayStart(). getTaskList
 * returns sender-side fields as maps, with an optional keyword search over five columns and
 * paging. getTaskContent fetches one task's content under the same time bound as the count. Each
 * method closes its cursor in finally and falls back to 0 or null on failure.
 */
package com.elmelix.taskhistory.db;

import android.content.Context;
import android.database.Cursor;

import com.elmelix.unite.artemis.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小件员任务数据库
 *
 */
public class PickupTaskDbHelper extends BaseDbHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PickupTaskDbHelper sInstance;

    private PickupTaskDbHelper(Context context) {
        super(context, "next_pickup.db");
    }

    /**
     * The second null check inside the lock keeps two threads from each building an instance; the
     * application context is kept instead of the caller's.
     */
    public static PickupTaskDbHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PickupTaskDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new PickupTaskDbHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 数据库统计任务数量
     */
    public int countTasks(String employeeId) {
        Cursor cursor = null;
        try {
            // Filters on real_create_time, not complete_time, while the list query orders by
            // complete_time.
            String sql = "SELECT COUNT(*) FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?"
                    + " AND real_create_time > " + DateUtils.getTodayStart();
            cursor = query(sql, new String[]{String.valueOf(employeeId)});
            // COUNT(*) always yields one row, so 0 here means a null cursor or a caught exception.
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return 0;
    }

    /**
     * 检索数据库中的任务
     */
    public List<Map<String, Object>> getTaskList(String employeeId, String keywords, int limit, int offset) {
        Cursor cursor = null;
        try {
            List<Map<String, Object>> tasks = new ArrayList<>();
            List<String> args = new ArrayList<>();
            // The user id must stay first to match the first placeholder; the keyword patterns
            // follow in clause order.
            args.add(String.valueOf(employeeId));
            // the time filter only applies together with a keyword search
            String sql = "SELECT task_id,waybillno,complete_time,sdr_name,sdr_mobile,sdr_tel,sdr_address,sdr_simple_address,labels" +
                    " FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?" +
                    (keywords == null ? "" : (" AND (sdr_name LIKE ? OR waybillno LIKE ?"
                            + " OR dest_city_code LIKE ? OR sdr_mobile LIKE ?"
                            + " OR sdr_tel LIKE ?) AND real_create_time > " + DateUtils.getTodayStart())) +
                    " ORDER BY complete_time";
            if (keywords != null) {
                // Wrapping the keywords in % matches them anywhere in the column, so "021" hits
                // "20210" in waybillno or dest_city_code.
                String pattern = "%" + keywords + "%";
                // Five copies match the five LIKE placeholders; changing the column list means
                // changing this count.
                for (int i = 0; i < 5; i++) {
                    args.add(pattern);
                }
            }

            // No LIMIT is added for a limit of 0 or less, so the whole result is read; limit 10
            // with offset 10 gives the second page.
            if (limit > 0) {
                sql += " LIMIT " + limit + " OFFSET " + offset;
            }
            cursor = query(sql, args.toArray(new String[0]));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Map<String, Object> task = new HashMap<>();
                    task.put("taskId", cursor.getString(cursor.getColumnIndex("task_id")));

                    task.put("waybillNo", cursor.getString(cursor.getColumnIndex("waybillno")));

                    // Stored as a Long read from complete_time, even though the time filter uses
                    // real_create_time.
                    task.put("completeTime", cursor.getLong(cursor.getColumnIndex("complete_time")));

                    task.put("sdrName", cursor.getString(cursor.getColumnIndex("sdr_name")));
                    task.put("sdrMobile", cursor.getString(cursor.getColumnIndex("sdr_mobile")));
                    task.put("sdrTel", cursor.getString(cursor.getColumnIndex("sdr_tel")));

                    task.put("sdrAddress", cursor.getString(cursor.getColumnIndex("sdr_address")));
                    task.put("sdrSimpleAddress", cursor.getString(cursor.getColumnIndex("sdr_simple_address")));
                    task.put("labels", cursor.getString(cursor.getColumnIndex("labels")));
                    // Both sdrMobile and sdrTel are always put, possibly as null, with no
                    // non-empty check.
                    tasks.add(task);
                }
            }
            // Reaching here gives a list, empty when nothing matched or the database could not be
            // opened; null only follows an exception.
            return tasks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Unlike the delivery version, this only finds tasks whose real_create_time is after the start
     * bound, and null is returned otherwise or on failure.
     */
    public String getTaskContent(String employeeId, String taskId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT task_content FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?"
                    + " AND task_id = ? AND real_create_time > " + DateUtils.getTodayStart();
            cursor = query(sql, new String[]{String.valueOf(employeeId), String.valueOf(taskId)});
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("task_content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }
}
