/*
 * Serves share_date_table, a key/value table in the same database as PushProvider, through a
 * ContentProvider so other components can share entries by URI. onCreate resolves AUTHORITY from
 * the manifest when it is still unset and derives CONTENT_URI_TEMP from it; insert uses that URI
 * to build row URIs. Query and update pass the caller's selection straight to the table and notify
 * the given URI, while delete changes nothing and reports 0 rows.
 */
package com.sf.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.sf.db.push.PushDatabaseHelper;
import com.sf.utils.ManifestUtils;

/**
 * app和uc之间共享数据provider<br>
 */
public class ShareDataProvider extends ContentProvider {

	private static final String TABLE_NAME = "share_date_table";

	public static String AUTHORITY; 
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.sfexpress.push"; ///< 链接类型，多条数据
	public static Uri CONTENT_URI_TEMP; ///< 共享数据URI
	
	@Override
	public boolean onCreate() {
		if (TextUtils.isEmpty(AUTHORITY) || CONTENT_URI_TEMP == null) {
			AUTHORITY = ManifestUtils.getShareDataPorviderAuth(getContext());
			CONTENT_URI_TEMP = Uri.parse("content://" + AUTHORITY + "/item");
		}
		return false;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(TABLE_NAME);
		final Cursor cursor = queryBuilder.query(
				PushDatabaseHelper.getInstance(getContext()).getReadableDatabase(), projection,
				selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to the caller's URI so that the notification in update refreshes it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		SQLiteDatabase db = PushDatabaseHelper.getInstance(getContext()).getWritableDatabase();
		long rowId = db.insert(TABLE_NAME, null, values);
		// A positive id means the row was stored; the returned URI appends it, e.g. .../item/5.
		if (rowId > 0) {
			Uri itemUri = ContentUris.withAppendedId(CONTENT_URI_TEMP, rowId);
			getContext().getContentResolver().notifyChange(itemUri, null);
			return itemUri;
		}
		return null;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		// 更新数据库
		SQLiteDatabase db = PushDatabaseHelper.getInstance(getContext()).getWritableDatabase();
		int count = db.update(TABLE_NAME, values, selection, selectionArgs);
		// Notifies observers even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(final Uri uri) {
		return CONTENT_TYPE;
	}
}
