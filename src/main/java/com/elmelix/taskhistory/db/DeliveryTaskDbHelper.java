/*
 * Reads completed delivery tasks for one user from next_delivery.db through one shared instance.
 * countTasks counts rows completed after DateUtils.getTodayStart(). getTaskList returns rows as
 * maps keyed by camel-case names, with optional keyword search and paging. getTaskContent returns
 * one task's stored content. Each method closes its cursor in finally and falls back to 0 or null
 * on failure.
 */
package com.elmelix.taskhistory.db;

import android.content.Context;
import android.database.Cursor;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小件员任务数据库
 *
 */
public class DeliveryTaskDbHelper extends BaseDbHelper {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static DeliveryTaskDbHelper sInstance;

    private DeliveryTaskDbHelper(Context context) {
        super(context, "next_delivery.db");
    }

    /**
     * Double-checked locking keeps two threads from building separate instances; the application
     * context is stored so the cached helper does not hold on to the caller's context.
     */
    public static DeliveryTaskDbHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeliveryTaskDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DeliveryTaskDbHelper(context.getApplicationContext());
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
            // The time bound is pasted into the SQL text as a number, while the user id is bound
            // as an argument.
            String sql = "SELECT COUNT(*) FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?" +
                    " AND complete_time > " + DateUtils.getTodayStart();
            // String.valueOf on a null id binds the text "null".
            cursor = query(sql, new String[]{String.valueOf(employeeId)});
            // COUNT(*) yields one row, so 0 comes back only when the query returns null or throws.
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
            // The argument order must match the placeholders: the user id first, then one pattern
            // per LIKE.
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(employeeId));
            // the time filter only applies together with a keyword search
            String sql = "SELECT task_id,waybillno,complete_time,rec_name,rec_phone,rec_address,rec_simple_address,labels,storetype" +
                    " FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?" +
                    (keywords == null ? "" : (" AND (rec_name LIKE ? OR waybillno LIKE ?"
                            + " OR rec_phone LIKE ? OR rec_address LIKE ?) AND complete_time > " + DateUtils.getTodayStart())) +
                    " ORDER BY complete_time";
            if (keywords != null) {
                // For example, keywords "138" becomes "%138%", which matches any column value
                // containing 138; a % or _ inside keywords also acts as a wildcard.
                String pattern = "%" + keywords + "%";
                // The loop count must equal the four LIKE placeholders in the keyword clause.
                for (int i = 0; i < 4; i++) {
                    args.add(pattern);
                }
            }

            // A limit of 0 or below returns every row; limit 20 with offset 40 returns rows 41 to
            // 60 in complete_time order.
            if (limit > 0) {
                sql += " LIMIT " + limit + " OFFSET " + offset;
            }
            cursor = query(sql, args.toArray(new String[0]));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Map<String, Object> task = new HashMap<>();
                    task.put("taskId", cursor.getString(cursor.getColumnIndex("task_id")));

                    task.put("waybillNo", cursor.getString(cursor.getColumnIndex("waybillno")));

                    // completeTime is stored as a Long, unlike the String fields.
                    task.put("completeTime", cursor.getLong(cursor.getColumnIndex("complete_time")));

                    task.put("recName", cursor.getString(cursor.getColumnIndex("rec_name")));
                    task.put("recPhone", cursor.getString(cursor.getColumnIndex("rec_phone")));

                    task.put("recAddress", cursor.getString(cursor.getColumnIndex("rec_address")));
                    task.put("recSimpleAddress", cursor.getString(cursor.getColumnIndex("rec_simple_address")));
                    task.put("labels", cursor.getString(cursor.getColumnIndex("labels")));

                    // storetype is put only when non-empty, so readers must treat a missing key as
                    // no value.
                    if(!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndex("storetype")))){
                        task.put("storetype", cursor.getString(cursor.getColumnIndex("storetype")));
                    }
                    tasks.add(task);
                }
            }
            // An empty list means no matching rows or an unopened database; null is returned only
            // after an exception.
            return tasks;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Returns the first matching row's content, or null when there is no match or the query fails;
     * no time bound is applied here.
     */
    public String getTaskContent(String employeeId, String taskId) {
        Cursor cursor = null;
        try {
            String sql = "SELECT task_content FROM tt_next_task WHERE task_status = 'COMPLETED' AND user_id = ?"
                    + " AND task_id = ?";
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
