/*
 * Creates and upgrades the tcp_data.db SQLite file used by PushProvider, ShareDataProvider and,
 * through them, PushDao. getInstance hands out one lazily created helper, so every caller shares
 * one open helper. onCreate builds push_table for push messages and share_date_table for key/value
 * pairs at schema version 3. onUpgrade adds the serviceId column only when moving from version 2
 * to 3.
 */
package com.sf.db.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 接收到的push推送信息记录表创建<br>
 */
public class PushDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper calls onUpgrade when the stored version is lower than this value, so
	 * raising it needs a matching branch there.
	 */
	private static final int version = 3; ///< 数据库版本号
	private static final String DB_NAME = "tcp_data.db"; ///< 数据库名称
	private static PushDatabaseHelper instance; ///< {@link PushDatabaseHelper}
	private static final Object lock = new Object(); ///< 同步锁对象

	/**
	 * 获取单例实例<br>
	 *
	 * @param context {@link Context}
	 * @return {@link PushDatabaseHelper}
	 */
	public static PushDatabaseHelper getInstance(final Context context) {
		// The whole check runs under the lock, and the inner block re-enters the same monitor.
		// Only the first caller's context is used to build the helper.
		synchronized (lock) {
			if (instance == null) {
				synchronized (lock) {
					instance = new PushDatabaseHelper(context);
				} // end of synchronized
			} // end of if
			return instance;
		}
	} // end of getInstance

	/**
	 * PushDatabaseHelper 构造函数<br>
	 *
	 * @param context context
	 */
	private PushDatabaseHelper(final Context context) {
		super(context, DB_NAME, null, version);
	} // end of PushDatabaseHelper

	@Override
	public void onCreate(final SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		// Declared types only set SQLite column affinity. The messageId and taskId values that
		// PushDao puts as longs are therefore stored as text, and the "number" columns keep
		// numeric comparisons for status and timeMillions.
		sb.append("create table ").append("push_table").append("(");
		sb.append(" id INTEGER PRIMARY KEY AUTOINCREMENT ").append(",");
		sb.append("userId text").append(",");
		sb.append("messageId text").append(",");
		sb.append("taskId text").append(",");
		sb.append("title text").append(",");
		sb.append("msgType number").append(",");
		sb.append("description text").append(",");
		sb.append("openType number").append(",");
		sb.append("url number").append(",");
		sb.append("pkgContent number").append(",");
		sb.append("content text").append(",");
		sb.append("status number").append(",");
		sb.append("type number").append(",");
		sb.append("timeMillions number").append(",");
		sb.append("createTime text").append(",");
		sb.append("sendTime text").append(",");
		sb.append("serviceId text").append(",");
		sb.append("source text");
		sb.append(")");

		db.execSQL(sb.toString());

		StringBuilder shareTableSql = new StringBuilder();
		shareTableSql.append("create table ").append("share_date_table").append("( ");
		shareTableSql.append(" id INTEGER PRIMARY KEY AUTOINCREMENT ").append(",");
		shareTableSql.append("key text").append(",");
		shareTableSql.append("value text");
		shareTableSql.append(" )");

		db.execSQL(shareTableSql.toString());

	} // end of onCreate

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, 
									final int newVersion) {
		// Only the step from 2 to 3 runs a statement; any other pair of versions leaves the schema
		// as it is.
		if (oldVersion == 2 && newVersion == 3) {
			db.execSQL("ALTER TABLE push_table ADD COLUMN serviceId TEXT ;");
		}
	}  // enf of onUpgrade

} // end of PushDatabaseHelper
