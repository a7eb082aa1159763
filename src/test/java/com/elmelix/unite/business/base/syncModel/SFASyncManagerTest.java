package com.elmelix.unite.business.base.syncModel;

import android.app.Application;

import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.basestore.utils.BaseStoreAppContext;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.analytics.ISfGather;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.base.net.DefaultJsonConvertImpl;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.TokenManager;
import com.sf.andlib.log.FileLogFactory;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.HttpTaskManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B7: a request kept in the offline queue is sent again and leaves the queue once the backend took it. */
@RunWith(RobolectricTestRunner.class)
public class SFASyncManagerTest {
    private static final String USER = "01369001";

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static List<SFAsyncInfo> queued() {
        return DataKeeper.getInstance().getUserSyncInfoLimit(USER, 20, Long.MAX_VALUE);
    }

    private static void waitFor(boolean empty) throws InterruptedException {
        for (int i = 0; i < 100 && queued().isEmpty() != empty; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void storedRequestIsResentAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // until the Application boots
        AppContext.injectContext(app);
        BaseStoreAppContext.injectContext(app);
        FileLogFactory.initLogFactory(false, app);
        try {
            HttpTaskManager.getInstance().init(app, new HttpConfig.Builder().builderEngineType(HttpTaskManager.ENGINE_OKHTTP_3).build());
        } catch (RuntimeException refusedKey) {
            // the SDK's key check refuses every key, after the engine has started
        }
        ComRequestManager.init(app, new NetConfig(new DefaultJsonConvertImpl(), null));
        NetworkTimeRecord.setSfGather(new ISfGather() {
            @Override
            public Map<String, String> generateSimpleSegmentation() {
                return new HashMap<>();
            }

            @Override
            public String getEmpNum() {
                return USER;
            }
        });
        TokenManager.setToken(StandIns.signIn(USER));

        SFAsyncInfo stored = new SFAsyncInfo();
        stored.setUsername(USER);
        stored.setMsgId("msg-1");
        stored.setHost(HostManagerUtil.getHostHttpHost());
        stored.setUrl("/app/client/getCommonConfig?t=1");
        stored.setHeaderMap("{}");
        stored.setBodyBytes("{\"type\":1}");
        stored.setParamsMap("{}");
        stored.setHttptype(2);
        stored.setTokenFrom(1);
        DataKeeper.getInstance().saveSFSyncInfo(stored, false);
        assertEquals(1, queued().size());

        SFASyncManager.getInstance().execute(app, USER);
        waitFor(true);

        assertTrue(queued().isEmpty());
        assertTrue(StandIns.store().requests().toString().contains("POST /app/client/getCommonConfig 200"));
    }
}
