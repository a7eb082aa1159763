/*
 * Any scheme other than file or content, and a content query that finds no row, yields null.
 */
package com.elmelix.webviewservice.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由选择结果的 Uri 取文件路径：file 直接取路径，content 查询其 _data 列
 */
public class GetPathFromUri4kitkat {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // A provider without that column makes getColumnIndexOrThrow throw, which
                    // returns null; the finally closes the cursor on every path, including this
                    // return.
                    return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
            } catch (IllegalArgumentException e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
