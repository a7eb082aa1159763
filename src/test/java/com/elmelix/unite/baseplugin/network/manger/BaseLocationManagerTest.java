/*
 * Registers a content provider under a fixed location authority that answers one row of strings.
 * After initialising the query SDK, the test checks that the location manager turns that row into
 * a courier location bean with matching latitude and longitude. It also checks that the default
 * location parameters serialise the latitude as a string.
 */
package com.elmelix.unite.baseplugin.network.manger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.elmelix.unite.baseplugin.network.bean.BaseCourierLocationBean;
import com.elmelix.unite.business.base.bean.LocationParamsBean;
import com.elmelix.unite.digitalplatform.rim.module.QueryModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The query SDK reads the courier's location from the location app's provider and sends it as ehead. */
@RunWith(RobolectricTestRunner.class)
public class BaseLocationManagerTest {

    /** The location app's provider, answering one row. */
    public static class LocationProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The manager reads these column names, so renaming one would change what it finds.
            MatrixCursor cursor = new MatrixCursor(new String[]{"longitude", "latitude", "accuracy", "time", "localtime", "type"});
            // Every value is a string, including the numbers, and the first column is longitude
            // and the second latitude.
            cursor.addRow(new Object[]{"113.93", "22.54", "15", "1700000000000", "1700000000500", "gps"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void locationRowBecomesTheCourierLocation() {
        // The SDK is set up before the provider is registered and before the location is read.
        QueryModule.initQuerySdk(RuntimeEnvironment.getApplication());
        ProviderInfo info = new ProviderInfo();
        // The authority has to match the one the location manager queries, or it finds no
        // provider.
        info.authority = "com.sf.lbs.sflocation.locationprovider";
        Robolectric.buildContentProvider(LocationProvider.class).create(info);

        BaseCourierLocationBean bean = BaseLocationManager.getInstance().getLocationBean();

        assertEquals("22.54", bean.getLatitude());
        assertEquals("113.93", bean.getLongitude());
        // The serialised JSON keeps the latitude quoted, because the bean holds it as a string.
        assertTrue(LocationParamsBean.getDefaultLocationBean(bean).contains("\"latitude\":\"22.54\""));
    }
}
