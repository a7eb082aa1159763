/*
 * Exposes push_table of the shared tcp_data.db database as a ContentProvider, so PushDao reads and
 * writes push messages through a ContentResolver. Each operation gets the database from the
 * PushDatabaseHelper singleton and applies the caller's selection to push_table whatever the URI
 * path is. It then notifies observers of the URI so cursors registered in query can refresh.
 * AUTHORITY and CONTENT_URI_TEMP are static and are filled by PushDao's constructor, which must
 * run before insert builds row URIs.
 */
package com.sf.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.sf.db.push.PushDatabaseHelper;

/**
 * push消息数据Provider<br>
 */
public class PushProvider extends ContentProvider {

	private static final String TABLE_NAME = "push_table";

	/**
	 * Set at runtime from the manifest by PushDao when empty; not final, so every caller sees the
	 * last value written.
	 */
	public static String AUTHORITY; ///< authorities of app.
	public static final int PUSHS = 1; ///< 多条消息
	public static final int PUSH_ID = 2; ///< 单条消息
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.sfexpress.push"; ///< 链接类型，多条数据
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.sfexpress.push"; ///< 链接类型，单条数据
	public static Uri CONTENT_URI_TEMP; ///< push消息URI
	
	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(TABLE_NAME);

		// The URI does not narrow the query; groupBy and having are null, so only the caller's
		// selection, projection and sort order apply.
		final Cursor cursor = queryBuilder.query(PushDatabaseHelper.getInstance(getContext())
				.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor for changes on the same URI, so the notifyChange calls in insert,
		// update and delete reach open cursors.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	} // end of query

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		SQLiteDatabase db = PushDatabaseHelper.getInstance(getContext()).getWritableDatabase();
		long rowId = db.insert(TABLE_NAME, null, values);
		if (rowId > 0) {
			Uri itemUri = ContentUris.withAppendedId(CONTENT_URI_TEMP, rowId);
			getContext().getContentResolver().notifyChange(itemUri, null);
			return itemUri;
		}
		return null;
	} // end of insert

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		SQLiteDatabase db = PushDatabaseHelper.getInstance(getContext()).getWritableDatabase();
		int count = 0;
		count = db.delete(TABLE_NAME, selection, selectionArgs);
		// Notifies observers even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	} // end of delete

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection,
			final String[] selectionArgs) {
		// 更新数据库
		SQLiteDatabase db = PushDatabaseHelper.getInstance(getContext()).getWritableDatabase();
		int count = db.update(TABLE_NAME, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	} // end of update

	@Override
	public String getType(final Uri uri) {
		// Returns the single-item type for every URI, including collection queries.
		return CONTENT_ITEM_TYPE;
	} // end of getType

} // end of PushProvider
