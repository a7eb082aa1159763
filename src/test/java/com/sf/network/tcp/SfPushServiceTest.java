package com.sf.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.elmelix.next.testing.StandIns;
import com.google.gson.JsonObject;
import com.sf.cotp.TestXiaoMiFengApplication;
import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.db.push.PushBean;
import com.sf.db.push.PushDao;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.mqtt.CMqttGpsRequest;
import com.sf.network.tcp.request.mqtt.CMqttHeartBeatRequest;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.service.RequestBean;
import com.sf.network.tcp.service.SfPushService;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.sgs.access.protocol.wire.MqttPingReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The push service connects to the stand-in push server, keeps the link with heartbeats, stores and
 * broadcasts a pushed message and confirms it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SfPushServiceTest {
    private static final String USER = "01369001";

    @Test
    public void connectHeartbeatPushAndAck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataProviderHelper.saveUserId(app, USER);

        // the app's start bound the push service and asked it to start; where an earlier test's start in this JVM
        // already did (the SDK keeps that in statics), the SDK is asked again
        ServiceController<SfPushService> service = TestXiaoMiFengApplication.pushService;
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            SfPushService.bindNetWorkService(app, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            }, null);
            start = shadowOf(app).getNextStartedService();
        }
        service.withIntent(start).startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TcpUtil.isAvailable() ? true : null;
            }
        });
        assertEquals(1, StandIns.push().connections());
        assertTrue(sentBroadcast("com_sf_tcp_network_action") != null);

        CTcpQueueManager.getInstance().getTcpClient().detect();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIns.push().pings() > 0 ? true : null;
            }
        });

        JsonObject message = new JsonObject();
        message.addProperty("openType", 0);
        message.addProperty("title", "New task");
        message.addProperty("content", "Pick up at gate 3");
        final JsonObject sent = StandIns.push().push(USER, 2, message);
        // the pushed message is stored (the store may already hold pushes of earlier tests in this JVM)
        waitFor(new Callable<PushBean>() {
            @Override
            public PushBean call() {
                List<PushBean> all = PushDao.getInstance(RuntimeEnvironment.getApplication()).queryAll();
                for (PushBean bean : all == null ? Collections.<PushBean>emptyList() : all) {
                    if (bean.messageId == Long.parseLong(sent.get("messageId").getAsString())) {
                        return bean;
                    }
                }
                return null;
            }
        });
        Intent pushed = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return sentBroadcast("com_sf_tcp_push_action");
            }
        });
        assertTrue(pushed.getExtras() != null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.get("status").getAsInt() == 3 ? true : null;
            }
        });
    }

    /** A GPS request whose answer is not an ack reports a failure with its code, not a result. */
    @Test
    public void gpsAnswerThatIsNoAckIsAFailure() throws Exception {
        RequestBean bean = new RequestBean();
        bean.setRequestType(1);
        bean.setRequestUrl("/gps/upload");
        bean.setVerCode("1.0");
        bean.setParams("{}");
        final List<Object> answers = new ArrayList<Object>();
        new CMqttGpsRequest(bean, new HttpRequestListener<String>() {
            @Override
            public void onResponse(String response) {
                answers.add(response);
            }

            @Override
            public void onErrorResponse(NetworkError error) {
                answers.add(error);
            }
        }).handleResponse(new MqttPingReq());
        assertTrue(String.valueOf(answers), answers.get(0) instanceof NetworkError);
        assertEquals(String.valueOf(TcpConstants.CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR), ((NetworkError) answers.get(0)).getMessage());
    }

    /** The tcp config's heartbeat timeout, not its connect timeout, bounds the wait for a ping's answer. */
    @Test
    public void heartbeatWaitsForTheConfiguredHeartbeatTimeout() throws Exception {
        TcpConstantUtil config = TcpConstantUtil.INSTANTCE;
        config.putCurrentEnv("tcp", "t35");
        config.putConfigByNameEnvVersion("tcp", "t35", "1", "{\"tcp_default_conn_timeout\":5,\"tcp_default_heartbeat_timeout\":12}");
        try {
            assertEquals(12000, new CMqttHeartBeatRequest().getTimeoutMs());
        } finally {
            config.putCurrentEnv("tcp", "");
        }
    }

    @After
    public void close() {
        TcpUtil.closeTcpChannel(10101, new Exception("test end"));
    }

    private static Intent sentBroadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition gives a value, for up to 20 s. */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
