package com.sf.db.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sf.db.push.PushBean;
import com.sf.db.push.PushDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * C8: push messages kept through the push provider belong to the signed-in user; shared values (token,
 * user, device) are kept for the SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class PushProviderTest {

    @Test
    public void messagesAreStoredPerUserAndSharedValuesKept() {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataProviderHelper.saveToken(app, "tok-1");
        ShareDataProviderHelper.saveDeviceId(app, "dev-9");
        ShareDataProviderHelper.saveUserId(app, "01369001");
        assertEquals("tok-1", ShareDataProviderHelper.getToken(app));
        assertEquals("dev-9", ShareDataProviderHelper.getDeviceId(app));

        PushBean bean = new PushBean();
        bean.userId = "01369001";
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
