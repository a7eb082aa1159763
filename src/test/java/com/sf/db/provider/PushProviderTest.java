package com.sf.db.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.sf.db.push.PushBean;
import com.sf.db.push.PushDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push messages kept through the push provider belong to the signed-in user; shared values (token,
 * user, device) are kept for the SDKs, and the shared-data provider keeps the rows another app inserts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushProviderTest {

    @Test
    public void messagesAreStoredPerUserAndSharedValuesKept() {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataProviderHelper.saveToken(app, "tok-1");
        ShareDataProviderHelper.saveDeviceId(app, "dev-9");
        ShareDataProviderHelper.saveUserId(app, "01369042");
        assertEquals("tok-1", ShareDataProviderHelper.getToken(app));
        assertEquals("dev-9", ShareDataProviderHelper.getDeviceId(app));
        ContentValues shared = new ContentValues();
        shared.put("key", "token");
        shared.put("value", "tok-1");
        Uri row = app.getContentResolver().insert(Uri.parse("content://com.elmelix.next.sharedata/item"), shared);
        Cursor kept = app.getContentResolver().query(row, new String[]{"value"}, "key=?", new String[]{"token"}, null);
        assertTrue(kept.moveToFirst());
        assertEquals("tok-1", kept.getString(0));
        kept.close();

        PushBean bean = new PushBean();
        bean.userId = "01369042";
        bean.messageId = 11;
        bean.taskId = 12;
        bean.title = "New task";
        PushDao.getInstance(app).add(bean);
        List<PushBean> mine = PushDao.getInstance(app).queryAll();
        assertEquals(1, mine.size());
        assertEquals("New task", mine.get(0).title);

        ShareDataProviderHelper.saveUserId(app, "");
        assertEquals("-1", ShareDataProviderHelper.getUserId(app));
        assertEquals(0, PushDao.getInstance(app).queryAll().size());
        assertNull(PushDao.getInstance(app).queryById(11, 12));
    }
}
