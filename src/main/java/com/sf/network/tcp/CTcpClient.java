/*
 * Maintains one non-blocking TCP connection and keeps it alive with alarm-driven heartbeats. Each
 * connection attempt gets a SocketChannel from the address generator, tunes it, registers it with
 * a selector for read and write, and queues a connect packet through the queue manager; failed
 * attempts are retried under the retry rule. The inner Handler, attached to the selection key,
 * decodes incoming bytes into responses, matches them to outstanding requests by tag or message
 * id, and writes queued requests in priority order. setTcpQueueManager must be called before any
 * connect or Handler creation, because both read the manager's queues.
 */
package com.sf.network.tcp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.address.CDefaultInetSocketAddressGen;
import com.sf.network.tcp.address.IInetSocketAddressGen;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.request.mqtt.CMqttDataHandler;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.retry.IRetryRule;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpPushUtil;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.utils.LogUtils;
import com.sf.utils.NetworkUtils;
import com.sf.utils.StringUtils;
import com.sf.appupdater.tinkerpatch.util.UalarmManager;
import com.sf.utils.WakeLockManager;

import java.net.ConnectException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Comparator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于NIO的TCP连接
 **/
public class CTcpClient {
    /**
     * Static and shared by all instances; starts 60 s after class load, so isHeartbeatOutTime is
     * false for the first minute and no heartbeat is sent before then.
     */
    static long heartbeatCurrTimeMillon = SystemClock.elapsedRealtime() + 60000;
    public static boolean networkQualityMode;
    public static String host;
    /**
     * Copied from the queue manager in setTcpQueueManager; requests whose command is
     * TCP_INNER_HANDLE are answered through innerHandler, all others through mainHandler.
     */
    private ITcpRespHandler mainHandler;
    private ITcpRespHandler innerHandler;
    private CTcpQueueManager tcpQueueManager;
    private IDataHandler<?> dataHandler;
    private IInetSocketAddressGen inetSocketAddressGen;
    private IRetryRule retryRule;
    private Selector selector;
    private SocketChannel socketChannel;
    private SelectionKey selectionKey;
    private Handler handler;
    /**
     * Set true only by the connect ack's success callback; while false, handleWrite sends only
     * requests whose priority ordinal is above HIGH's.
     */
    private volatile boolean isSocketAvailable = false;
    /**
     * True while a reconnect is under way, from reConnect until the connect ack succeeds or fails;
     * it blocks conn, heartbeat and a second reConnect.
     */
    private volatile boolean isSocketReconnected = false;
    /**
     * Reset to 0 when a reconnect starts and ends, and on every heartbeat ack.
     */
    private volatile int heartbeatOutTimes = 0;
    /**
     * Created once together with its broadcast receiver, so the receiver is registered only on the
     * first scheduleHeartbeat.
     */
    private PendingIntent heartbeatPendingIntent;
    /**
     * Built once with its ack callbacks; later connects rebuild and re-queue the same object.
     */
    private ARequest<?> connReq = null;
    private ARequest<?> heartbeatReq = null;
    /**
     * Used as milliseconds: scheduleHeartbeat adds it to elapsedRealtime and logs it divided by
     * 1000 as seconds.
     */
    private volatile int tcpHeartSecond = TcpConstants.TCP_DEFAULT_WIFI_HEART;
    /**
     * Guards the fallback in scheduleHeartbeat, which calls heartbeat, which calls
     * scheduleHeartbeat again; without it a failing alarm setup would recurse without end.
     */
    private volatile boolean isHeartbeatFallback = false;


    /**
     * Any null argument is replaced by a default: the MQTT data handler, the default address
     * generator, or a retry rule built from the configured timeout, retry count and backoff
     * factor.
     */
    public CTcpClient(IDataHandler<?> dataHandler, IInetSocketAddressGen inetSocketAddressGen, IRetryRule retryRule) {

        if (dataHandler == null) this.dataHandler = new CMqttDataHandler();
        else this.dataHandler = dataHandler;
        if (inetSocketAddressGen == null)
            this.inetSocketAddressGen = new CDefaultInetSocketAddressGen();
        else this.inetSocketAddressGen = inetSocketAddressGen;
        if (retryRule == null) {
            this.retryRule = new CDefaultRetryRule(
                    TcpConstantUtil.INSTANTCE.getTcpDefaultConnTimeout(),
                    TcpConstantUtil.INSTANTCE.getTcpDefaultConnMaxRetries(),
                    TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()
            );
        } else this.retryRule = retryRule;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Loops until one attempt succeeds or the retry rule gives up. A successful attempt registers
     * the channel, queues the connect packet and returns. A failed attempt closes the selector,
     * then attemptRetryOnException either sleeps before the next pass or throws, which ends the
     * loop and propagates out of initialize.
     */
    private void initialize() throws Exception {

        // A Handler is reused across reconnects; clear only resets its buffers, so the session id
        // captured when it was first built is kept.
        if (this.getHandler() == null) {
            this.handler = new Handler();
        } else {
            this.getHandler().clear();
        }
        LogUtils.e("TCP connecting %s", retryRule.getCurrentRetryCount());
        // 连接失败时按重试策略重连，直到成功或重试次数用尽
        while (true) {
            Throwable connectionTrack = null;
            try {
                // The current timeout from the retry rule is passed to the generator; a null
                // channel is turned into a ConnectException so the catch below treats it like any
                // other failed attempt.
                socketChannel = inetSocketAddressGen.getInetSocketAddress(retryRule.getCurrentTimeout());
                if (socketChannel != null) {

                    //设置超时
                    socketChannel.socket().setSoTimeout(TcpConstantUtil.INSTANTCE.getTcpDefaultReadTimeout());
                    socketChannel.socket().setTcpNoDelay(true);
                    socketChannel.socket().setKeepAlive(true);
                    socketChannel.socket().setPerformancePreferences(3, 2, 1);
                    //设置大缓冲区
                    socketChannel.socket().setReceiveBufferSize(TcpConstantUtil.INSTANTCE.getTcpReadBufferSize()/2 < 16*1024 ? 16 * 1024: TcpConstantUtil.INSTANTCE.getTcpReadBufferSize()/2);
                    socketChannel.socket().setSendBufferSize(TcpConstantUtil.INSTANTCE.getTcpWriteBufferSize()/2 < 16*1024 ? 16 * 1024: TcpConstantUtil.INSTANTCE.getTcpWriteBufferSize()/2);
                    //设置传输方式
                    socketChannel.socket().setTrafficClass(TcpConstantUtil.INSTANTCE.getTcpTrafficClass());
                    // A channel must be non-blocking before it can be registered with a selector;
                    // register would throw otherwise.
                    socketChannel.configureBlocking(false);
                    this.selector = getSelector();
                    // Wakes any thread blocked in select on this selector, since register can wait
                    // for a select in progress to finish.
                    this.selector.wakeup();
                    // The Handler is the key's attachment, so whoever processes ready keys can
                    // reach handleRead and handleWrite through it.
                    selectionKey = socketChannel.register(this.selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE, this.getHandler());
                    connTcpClient();
                    return;
                } else {
                    LogUtils.d("socketChannel is null");
                    throw new ConnectException("no useable ip");
                }
            } catch (Throwable op) {
                op.printStackTrace();
                connectionTrack = new NetworkError(TcpConstants.CODE_NETWORK_UNREACHABLE, op);
            } finally {
                // Runs only after a failed attempt. If attemptRetryOnException throws, the rest of
                // this finally block is skipped and that exception leaves initialize.
                if (connectionTrack != null) {
                    closeSelector();
                    attemptRetryOnException(connectionTrack.getMessage(), (NetworkError) connectionTrack);
                    Throwable tc = connectionTrack;
                    while (tc != null) {
                        LogUtils.e(tc, "CTcpClient initialize error:%s", tc.getMessage());
                        tc.printStackTrace();
                        tc = tc.getCause();
                    }
                }
                // After a successful attempt the channel is connected and left open; otherwise it
                // is closed with the reconnect flag kept true, so other reconnect triggers stay
                // blocked between retries.
                if (!isSocketConnected()) {
                    closeTcpClient(true);
                }
            }
        }
    }

    /**
     * Skipped during a reconnect, because initialize queues its own connect packet.
     */
    public void conn() throws Exception {
        if (!isSocketReconnected) connTcpClient();
    }


    /**
     * The connect request carries the ack callbacks that settle the availability flags; every call
     * ends by adding it to the queue manager.
     */
    protected void connTcpClient() throws Exception {
        LogUtils.d("connTcpClient");
        if (connReq == null) {
            connReq = dataHandler.getConnPack(new IAckHandler() {
                @Override
                public void success(final int code, final String error) {
                    try {
                        LogUtils.e("connPack 连接成功");
                        // Wakes a thread blocked in select so it sees the new state; the finally
                        // below sets the flags even if this or the broadcast throws.
                        selector.wakeup();
                        TcpUtil.sendNetWorkStatusBrocast(TcpConstants.CODE_TCP_CONNECT_SUCCESS, "connect success");
                    } catch (Throwable tx) {
                        tx.printStackTrace();
                        LogUtils.e("connPack 连接成功但有异常");
                    } finally {
                        isSocketAvailable = true;
                        isSocketReconnected = false;
                    }
                }

                @Override
                public void fail(final int code, String error) {
                    try {
                        // On a token failure the stored user id and token are cleared and the
                        // connect packet is queued again at once; the finally still marks the
                        // socket unavailable until that next ack arrives.
                        if (code == TcpConstants.CODE_TCP_CONNECT_TOKEN_FAILURE) {
                            ShareDataProviderHelper.saveUserId(TcpUtil.sContext, "");
                            ShareDataProviderHelper.saveToken(TcpUtil.sContext, "");
                            connTcpClient();
                        } else {
                            LogUtils.e("connPack 连接失败:%s", error);
                            // Any other failure fails every queued request with
                            // CODE_NETWORK_UNREACHABLE, notifies the app and clears the changed IP
                            // list.
                            tcpQueueManager.clearReqs(TcpConstants.CODE_NETWORK_UNREACHABLE, new NetworkError("10004"));
                            LogUtils.d("sendborcast 2 app connPack failed!");
                            TcpUtil.sendNetWorkStatusBrocast(code, error);
                            TcpConstantUtil.INSTANTCE.clear4ChangeIPs();
                        }
                    } catch (Throwable tx) {
                        tx.printStackTrace();
                        LogUtils.e("connPack 连接失败且失败处理异常有异常");
                    } finally {
                        isSocketAvailable = false;
                        isSocketReconnected = false;
                    }
                }
            });
        } else connReq.rebuild();
        tcpQueueManager.add(connReq);
        LogUtils.e("TCP start send connPack!");
    }


    public void close() {
        closeTcpClient(false);
    }

    /**
     * The flag tells whether a reconnect is in progress: reConnect and initialize pass true, close
     * passes false so a later reConnect is allowed. The channel and key are nulled even if closing
     * throws.
     */
    private void closeTcpClient(boolean isSocketReconnected) {
        LogUtils.e("tcpclient close!");
        isSocketAvailable = false;
        this.isSocketReconnected = isSocketReconnected;
        try {
            closeSelector();
            if (socketChannel != null) {
                socketChannel.close();
                LogUtils.d("check-channel:%s", "socketChannel is close");
            }
        } catch (Throwable tc) {
            tc.printStackTrace();
            LogUtils.e("TCP close exception", tc);
        } finally {
            socketChannel = null;
            selectionKey = null;
        }
    }

    /**
     * Runs only when no reconnect is running, the socket is not available and the device has a
     * network; otherwise it returns true without doing anything. The flag is set first so
     * concurrent callers skip. On failure every queued request is failed with
     * CODE_TCP_CONNECT_TIMEOUT and false is returned. In every case the next heartbeat is
     * scheduled and the wake lock held during the blocking connect is released.
     */
    public boolean reConnect() {

        boolean networkConnected = NetworkUtils.isNetworkConnected(TcpUtil.sContext);
        LogUtils.d("isSocketReconnected=%s, isSocketAvailable=%s, hasNetWork=%s", isSocketReconnected, isSocketAvailable, networkConnected);

        if (!isSocketReconnected && !isSocketAvailable && networkConnected) {
            try {

                isSocketReconnected = true;
                heartbeatOutTimes = 0;
                LogUtils.e("TCP start reconnect!");
                //获取唤醒锁
                WakeLockManager.getWakeCpu(TcpUtil.sContext, "teg_tcp_connect");

                //关闭上一个连接
                closeTcpClient(true);

                //初始化重连策略
                retryRule.init();
                //重新请求地址和初始化连接
                initialize();

            } catch (Throwable tx) {
                tx.printStackTrace();
                isSocketReconnected = false;
                isSocketAvailable = false;

                tcpQueueManager.clearReqs(TcpConstants.CODE_TCP_CONNECT_TIMEOUT, tx);
                return false;
            } finally {
                heartbeatOutTimes = 0;
                scheduleHeartbeat();
                WakeLockManager.stopWakeCpu("teg_tcp_connect");
            }
        }


        return true;
    }

    /**
     * Sets a single exact wake-up alarm for now plus the heartbeat interval; cancelling first
     * keeps only the newest alarm. With an interval of 240000 the deadline is 240 s ahead and the
     * log shows 240. If setup throws, heartbeat is called directly once instead.
     */
    public void scheduleHeartbeat() {

        if (TcpUtil.sContext != null) {
            Context context = TcpUtil.sContext;
            try {
                if (heartbeatPendingIntent == null) {
                    context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            heartbeat();
                        }
                    }, new IntentFilter("com.sdk.tcp.android.teg.tcp.heartbeatIntent"));

                    heartbeatPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.sdk.tcp.android.teg.tcp.heartbeatIntent"), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                //正常心跳策略
                heartbeatCurrTimeMillon = SystemClock.elapsedRealtime() + getTcpHeartSecond();
                LogUtils.e("TCP heartbeating , the current tcpHeartSecond : %d s!", getTcpHeartSecond() / 1000);
                UalarmManager.getAlarmManager(TcpUtil.sContext).cancel(heartbeatPendingIntent);
                UalarmManager.getAlarmManager(TcpUtil.sContext).setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        heartbeatCurrTimeMillon, heartbeatPendingIntent);

            } catch (Throwable tx) {
                tx.printStackTrace();
                if (!isHeartbeatFallback) {
                    isHeartbeatFallback = true;
                    try {
                        heartbeat();
                    } finally {
                        isHeartbeatFallback = false;
                    }
                }
                LogUtils.e(tx, "scheduleHeartbeat error");
            }
        }
    }

    /**
     * True once the deadline set by the last scheduleHeartbeat has passed.
     */
    public boolean isHeartbeatOutTime() {
        return heartbeatCurrTimeMillon < SystemClock.elapsedRealtime();
    }


    /**
     * Sends a heartbeat right away, ignoring the deadline and the reconnect flag, unless the
     * heartbeat request is already outstanding. Rescheduling first pushes the alarm deadline a
     * full interval forward.
     */
    public void detect() {
        try {
            LogUtils.d("begain detect");
            WakeLockManager.getWakeCpu(TcpUtil.sContext, "teg_tcp_detect");
            if (heartbeatReq == null) {
                heartbeatReq = dataHandler.getHeartBeatPack();
            }
            // The heartbeat request is one reused object, so this check keeps at most one copy
            // outstanding.
            if (!tcpQueueManager.getCurrentReqs().contains(heartbeatReq)) {
                scheduleHeartbeat();
                heartbeatReq.rebuild();
                tcpQueueManager.add(heartbeatReq);
                LogUtils.e("TCP start send detectPack!");
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
            LogUtils.e(tx, "detectPack send failed!!");
        } finally {
            WakeLockManager.stopWakeCpu("teg_tcp_detect");
        }
    }

    /**
     * Called by the alarm receiver. Sends a heartbeat only if its deadline has passed and no
     * reconnect is running. The sync pull and rescheduling below run either way, so the alarm
     * chain continues even when nothing is sent.
     */
    public void heartbeat() {

        boolean isHeartbeatOutTime = isHeartbeatOutTime();
        LogUtils.d("isHeartbeatOutTime=%s,isSocketReconnected=%s", isHeartbeatOutTime, isSocketReconnected);
        if (isHeartbeatOutTime && !isSocketReconnected) {
            try {
                WakeLockManager.getWakeCpu(TcpUtil.sContext, "teg_tcp_heartbeat");
                if (heartbeatReq == null) {
                    heartbeatReq = dataHandler.getHeartBeatPack();
                }
                if (!tcpQueueManager.getCurrentReqs().contains(heartbeatReq)) {
                    heartbeatReq.rebuild();
                    tcpQueueManager.add(heartbeatReq);
                    LogUtils.e("heartbeat %s","TCP start send heartbeatPack!");
                }
            } catch (Throwable tx) {
                tx.printStackTrace();
                LogUtils.e(tx, "heartbeatPack send failed!!");
            } finally {
                WakeLockManager.stopWakeCpu("teg_tcp_heartbeat");
            }
        }

        // 实时性数据拉取
        TcpPushUtil.pullSyncData();
        scheduleHeartbeat();
    }


    /**
     * Opens a new selector when none exists or the previous one was closed, so each connection
     * attempt after closeSelector gets a fresh one.
     */
    public synchronized Selector getSelector() throws Exception {
        if (selector == null) {
            selector = Selector.open();
        }
        if (selector != null && !selector.isOpen()) {
            selector = Selector.open();
        }
        return selector;
    }

    public SelectionKey getSelectionKey() {
        return selectionKey;
    }

    /**
     * Cancels the key with a wakeup first, so a blocked select returns, then closes the selector.
     * When no open selector exists, getSelector opens one and it is closed straight away.
     */
    private void closeSelector() throws Exception {
        Selector selector = getSelector();
        if (selectionKey != null) {
            selector.wakeup();
            selectionKey.cancel();
        }
        if (selector != null) {
            selector.close();
        }
    }

    /**
     * A null return from the sleep path means another attempt is allowed. If retryRule.retry or
     * the sleep throws, the attempt is abandoned: flags are cleared, every queued request fails
     * with CODE_NETWORK_UNREACHABLE, and the exception is rethrown. With a timeout of 10000 the
     * wait is 5000 ms. logPrefix is the error's message, compared against "10004" to choose
     * whether to broadcast.
     */
    private void attemptRetryOnException(final String logPrefix, final NetworkError exception)
            throws Exception {
        try {
            retryRule.retry(exception);
            Thread.sleep(retryRule.getCurrentTimeout() / 2);
        } catch (Throwable tx) {
            if ("10004".equals(logPrefix)) {
                TcpUtil.sendNetWorkStatusBrocast(TcpConstants.CODE_NETWORK_UNREACHABLE, "channel exception");
            }
            LogUtils.e("%s-timeout-giveup [timeout=%s]", logPrefix, retryRule.getCurrentTimeout());
            isSocketAvailable = false;
            isSocketReconnected = false;
            tcpQueueManager.clearReqs(TcpConstants.CODE_NETWORK_UNREACHABLE, new NetworkError("10000"));
            throw tx;
        }
        LogUtils.d("%s-retry [timeout=%s]", logPrefix, retryRule.getCurrentTimeout());
    }

    /**
     * Must come before connTcpClient and before a Handler is created, since the Handler's field
     * initializers read this manager's queues.
     */
    public void setTcpQueueManager(CTcpQueueManager tcpQueueManager) {
        this.tcpQueueManager = tcpQueueManager;
        this.mainHandler = tcpQueueManager.getMainHandler();
        this.innerHandler = tcpQueueManager.getInnerHandler();
    }

    public int getHeartbeatOutTimes() {
        return heartbeatOutTimes;
    }

    public void setHeartbeatOutTimes(int heartbeatOutTimes) {
        this.heartbeatOutTimes = heartbeatOutTimes;
    }

    public boolean isSocketReconnected() {
        return isSocketReconnected;
    }

    public void setIsSocketReconnected(boolean isSocketReconnected) {
        this.isSocketReconnected = isSocketReconnected;
    }

    public void setIsSocketAvailable(boolean isSocketAvailable) {
        this.isSocketAvailable = isSocketAvailable;
    }

    public boolean isSocketAvailable() {
        return isSocketAvailable;
    }

    /**
     * Resets the interval to the configured default when it falls outside [min, max); the max
     * itself also triggers a reset.
     */
    public int getTcpHeartSecond() {

        if (tcpHeartSecond < TcpConstantUtil.INSTANTCE.getTcpMinHeartSecond() || tcpHeartSecond >= TcpConstantUtil.INSTANTCE.getTcpMaxHeartSecond()) {
            tcpHeartSecond = TcpConstantUtil.INSTANTCE.getTcpHeartSecond();
        }
        return tcpHeartSecond;
    }

    public boolean isSocketConnected() {
        SocketChannel socketChannel = this.socketChannel;
        if (socketChannel == null) {
            return false;
        } else {
            return socketChannel.isConnected();
        }
    }

    /**
     * Grows the interval by a tenth on each heartbeat ack, using integer division: 200000 becomes
     * 220000. Growth past the max is undone by the reset in getTcpHeartSecond.
     */
    public int increaseTcpHeartSecond() {

        tcpHeartSecond += tcpHeartSecond / 10;
        return tcpHeartSecond;
    }


    /**
     * Shrinks to two thirds after integer division: 200000 becomes 66666 * 2 = 133332.
     */
    public int reduceTcpHeartSecond() {

        tcpHeartSecond = (tcpHeartSecond / 3) * 2;
        return tcpHeartSecond;
    }


    /**
     * Per-connection I/O state: direct read and write buffers, a queue of decoded responses, and
     * references to the queue manager's sending, outstanding and pending request collections.
     */
    final class Handler {
        private ByteBuffer readBuffer = ByteBuffer.allocateDirect(TcpConstantUtil.INSTANTCE.getTcpReadBufferSize());
        private ByteBuffer writeBuffer = ByteBuffer.allocateDirect(TcpConstantUtil.INSTANTCE.getTcpWriteBufferSize());
        /**
         * Reversed comparison, so the response with the larger priority value is at the head.
         */
        private Queue<CResponse<?>> responses = new PriorityBlockingQueue<>(100, new Comparator<CResponse<?>>() {
            @Override
            public int compare(CResponse<?> lhs, CResponse<?> rhs) {
                if (lhs.getPriority() < rhs.getPriority()) {
                    return 1;
                } else if (lhs.getPriority() > rhs.getPriority()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });


        private PriorityBlockingQueue<ARequest<?>> sendingReqs = tcpQueueManager.getSendingReqs();
        private Queue<ARequest<?>> currentReqs = tcpQueueManager.getCurrentReqs();
        private Map<String,Queue<ARequest<?>>> pendingReqs = tcpQueueManager.getPendingReqs();
        /**
         * Set while a read or write pass is running; a call arriving while set returns immediately
         * instead of entering again.
         */
        private final AtomicBoolean mIsRead = new AtomicBoolean(false);
        private final AtomicBoolean mIsWrite = new AtomicBoolean(false);
        /**
         * Read once here; handleWrite compares it with each request's session id.
         */
        private final String mSessionId;


        public Handler() {
            super();
            readBuffer.clear();
            writeBuffer.clear();
            mSessionId = ShareDataProviderHelper.getSessionid(TcpUtil.sContext);
        }


        /**
         * Decodes what is readable, then for each response walks the outstanding requests. A
         * tagged response is handled by the conn or heartbeat request with the same tag. Requests
         * tagged no-ack, server heartbeat, log or config are removed whenever they are met. The
         * first other request makes the response go to the data handler. A response without a tag
         * goes to the first request with the same message id. Responses still undispatched after
         * the walk, matched ones included, are passed to the data handler through innerHandler.
         */
        public synchronized void handleRead(SocketChannel socketChannel) throws Exception {

            if (mIsRead.get()) {
                LogUtils.d("i am reading now");
                return;
            }
            if (!isSocketConnected()) {
                LogUtils.d("isSocketConnected is false");
                return;
            }


            //处理返回结果
            handleData(socketChannel, responses);
            int responseSize = responses.size();
            int currentReqSize = currentReqs.size();
            LogUtils.d("responses-size=%s; currentReqs-size=%s", responseSize, currentReqSize);
            // With responses but no outstanding requests, the inner loop is empty and each
            // response goes straight to the data handler.
            if (responseSize == 0 && currentReqSize == 0) return;
            mIsRead.set(true);
            try {
                // 分发所有数据
                for (CResponse<?> response : responses) {
                    String respTag = response.getTag();
                    long respMsgId = response.getMessageId();
                    boolean dispatched = false;
                    for (ARequest<?> req : currentReqs) {

                        String reqTag = req.getReqTag();
                        long reqMsgId = req.getMessageId();
                        LogUtils.d("response-tag=%s,request tag=%s", respTag, reqTag);
                        LogUtils.d("response-messageId=%s,request messageId=%s", respMsgId, reqMsgId);
                        // A request whose response was already handled is finished and skipped
                        // here.
                        if (req.isRespHandled()) {

                            LogUtils.d("the messageId=%s isRespHandled", reqMsgId);
                            req.finish("tcp-respHandled");
                            continue;
                        }
                        if (!StringUtils.isEmpty(respTag)) {
                            if (TcpConstants.TCP_CONN.equals(respTag) && TcpConstants.TCP_CONN.equals(reqTag)) {
                                LogUtils.d("receive TCP_CONN ack");
                                handleResponse(req, response);
                            } else if (TcpConstants.TCP_HEARTBEAT.equals(respTag) && TcpConstants.TCP_HEARTBEAT.equals(reqTag)) {
                                LogUtils.d("receive TCP_HEARTBEAT ack");
                                //心跳包超时次数变为0
                                heartbeatOutTimes = 0;
                                //内部处理心跳返回值
                                handleResponse(req, response);
                                //心跳包请求成功,增加心跳间隔
                                increaseTcpHeartSecond();
                            } else if (TcpConstants.TCP_NOACK.equals(reqTag) || TcpConstants.TCP_HEARTBEATSERVER.equals(reqTag) || TcpConstants.TCP_LOG.equals(reqTag) || TcpConstants.TCP_CONF.equals(reqTag)) {
                                LogUtils.d("no ack request,tag=%s", reqTag);
                                currentReqs.remove(req);
                            } else if (!dispatched) {
                                dispatched = true;
                                LogUtils.d("response not TCP_CONN and TCP_HEARTBEAT tag=%s", reqTag);
                                //将响应交给innerHandler处理
                                innerHandler.toResponse(response, new Runnable() {
                                    @Override
                                    public void run() {
                                        ((IDataHandler<Object>) dataHandler).handleCResponse(response);

                                    }
                                });
                            }

                        } else {
                            if (respMsgId == reqMsgId) {
                                handleResponse(req, response);
                                break;
                            }
                        }
                    }
                    //将响应交给innerHandler处理
                    if (!dispatched) innerHandler.toResponse(response, new Runnable() {
                        @Override
                        public void run() {
                            ((IDataHandler<Object>) dataHandler).handleCResponse(response);

                        }
                    });
                }
            } finally {
                mIsRead.set(false);
                // Cleared even when dispatch throws, so no response is delivered twice on the next
                // read.
                if(responses != null)  responses.clear();
            }

        }

        @SuppressWarnings("resource")
        private void handleData(SocketChannel socketChannel, Queue<CResponse<?>> from)
                throws Exception {

            // -1 means the peer closed the stream and becomes a SocketException for the caller; 0
            // bytes leaves everything unchanged.
            int readCount = socketChannel.read(readBuffer);
            LogUtils.e("readBuffer:" + readCount);
            if (readCount == -1) {
                throw new SocketException("socket channel read return -1");
            }
            if (readCount > 0) {
                readBuffer.flip();
                // With at least two bytes the flipped buffer goes to the decoder. A single byte is
                // moved back to index 0 with the buffer reopened for writing, so the next read
                // appends after it.
                if (readBuffer.remaining() > 1) {
                    dataHandler.decode(readBuffer, from);
                } else {
                    readBuffer.rewind();
                    readBuffer.compact();
                }
            }

        }

        /**
         * 处理一个请求相关的response
         */
        private void handleResponse(ARequest<?> req, CResponse<?> response) {

            LogUtils.e("response msgId=%s; request msgId=%s", response.getMessageId(), req.getMessageId());
            LogUtils.d("response tag=%s; request activityTag=%s command=%s", response.getTag(), req.getActivityTag(), req.getCommand());
            toResponse(req, response);
            LogUtils.d("response currentReqs size=%s remove request msgId=%s", currentReqs.size(), req.getMessageId());
            currentReqs.remove(req);
            synchronized (pendingReqs) {
                String cacheKey = req.getCacheKey();
                Queue<ARequest<?>> waitingReqs = pendingReqs.remove(cacheKey);
                if (waitingReqs != null) {
                    for (ARequest<?> waitingReq : waitingReqs) toResponse(waitingReq, response);
                    LogUtils.d("Releasing %d waiting requests for cacheKey=%s.", waitingReqs.size(), cacheKey);
                }
            }
        }

        /**
         * Both events are recorded before routing by command.
         */
        private void toResponse(ARequest<?> req, CResponse<?> response) {
            req.addEvent("tcp-receive-complete");
            req.addEvent("tcp-parse-complete");
            if (req.getCommand() == TcpConstants.TCP_INNER_HANDLE) {
                innerHandler.toResponse(req, response);
            } else {
                mainHandler.toResponse(req, response);
            }
        }

        /**
         * Mirrors handleResponse for failures: the request and all requests waiting on its cache
         * key receive the same error.
         */
        public void handleError(ARequest<?> req, NetworkError error) {
            LogUtils.e("request msgId=%s, NetworkError msg=%s ", req.getMessageId(), error.getMessage());
            toError(req, error);
            LogUtils.d("response currentReqs size=%s remove request msgId=%s", currentReqs.size(), req.getMessageId());
            currentReqs.remove(req);
            synchronized (pendingReqs) {
                String cacheKey = req.getCacheKey();
                Queue<ARequest<?>> waitingReqs = pendingReqs.remove(cacheKey);
                if (waitingReqs != null) {
                    for (ARequest<?> waitingReq : waitingReqs) toError(waitingReq, error);
                    LogUtils.d("Releasing %d waiting requests for cacheKey=%s.", waitingReqs.size(), cacheKey);
                }
            }

        }

        private void toError(ARequest<?> req, NetworkError error) {

            req.addEvent("tcp-receive-complete");
            req.addEvent("tcp-parse-complete");

            if (req.getCommand() == TcpConstants.TCP_INNER_HANDLE) {
                innerHandler.toError(req, error);
            } else {
                mainHandler.toError(req, error);
            }
        }


        /**
         * Drains sendingReqs in priority order. When the socket is not available, only requests
         * whose priority ordinal is above HIGH's are taken, and the loop stops at the first head
         * that does not qualify. Cancelled and empty requests are finished and skipped. A session
         * mismatch triggers a data rebuild. No-ack requests are finished before they are sent,
         * since no reply is expected.
         */
        public synchronized void handleWrite(SocketChannel socketChannel) throws Exception {

            if (mIsWrite.get()) {
                LogUtils.d("i am writing now");
                return;
            }
            if (!isSocketConnected()) {
                LogUtils.d("isSocketConnected is false");
                return;
            }
            int sendingSize = sendingReqs.size();
            LogUtils.d("sendingReqs size=%s", sendingSize);
            if (sendingSize == 0) return;

            mIsWrite.set(true);
            try {
                while (true) {

                    ARequest<?> req = sendingReqs.peek();
                    if (req == null) break;
                    if (!isSocketConnected()) {
                        LogUtils.d("isSocketConnected is false");
                        return;
                    }

                    int reqPriority = req.getPriority().ordinal();
                    LogUtils.d("isSocketAvailable=%s, req priority=%s", isSocketAvailable, reqPriority);
                    if (isSocketAvailable) {
                        // peek then take returns the same head here, because this method is
                        // synchronized and guarded against re-entry.
                        req = sendingReqs.take();
                    } else {
                        // 连接不可用时，非高级别的请求不直接发送
                        if (ARequest.Priority.HIGH.ordinal() < reqPriority) {
                            req = sendingReqs.take();
                        } else break;
                    }
                    long reqMsgId = req.getMessageId();
                    LogUtils.d("request msgId=%s", reqMsgId);
                    if (req.isCanceled()) {
                        LogUtils.d("request msgId=%s isCanceled", reqMsgId);
                        req.finish("tcp-discard-cancelled");
                        continue;
                    }
                    byte[] requestData = req.getTcpData();
                    if (requestData == null || requestData.length <= 0) {
                        LogUtils.d("request msgId=%s getTcpData is null or 0", reqMsgId);
                        req.finish("tcp-data-null");
                        continue;
                    }
                    String sessionId = req.getSessionId();
                    String reqTag = req.getReqTag();
                    LogUtils.d("request data length=%s,sessionId=%s, reqSessionId=%s, reqTag=%s", requestData.length, mSessionId, sessionId, reqTag);
                    // With a handler session of "s2" and a request built under "s1", the request
                    // data is rebuilt so it carries the current session.
                    if (!TextUtils.isEmpty(mSessionId) && !mSessionId.equals("-1") && !mSessionId.equals(sessionId)) {
                        LogUtils.d("rebuild tcpData");
                        req.reBuildData();
                        sessionId = req.getSessionId();

                    }
                    // sessionId is read again after any rebuild. Requests needing encryption
                    // without a session, other than conn and heartbeat, are skipped here after
                    // being taken from sendingReqs.
                    if (TextUtils.isEmpty(sessionId) || "-1".equals(sessionId)) {
                        if (TcpUtil.isEncrypt && req.isNeedEncrypted() && !TcpConstants.TCP_CONN.equals(reqTag) && !TcpConstants.TCP_HEARTBEAT.equals(reqTag)) {
                            continue;
                        }
                    }
                    req.addEvent("tcp-sendingReqs-take");
                    // if no rsp data(heartbeat ,logtrace, send_msg,set_config), then Close
                    if (TcpConstants.TCP_NOACK.equals(reqTag) || TcpConstants.TCP_HEARTBEATSERVER.equals(reqTag)
                            || TcpConstants.TCP_LOG.equals(reqTag) || TcpConstants.TCP_CONF.equals(reqTag)) {
                        req.finish("tcp-send-noAck-close");
                    }
                    // Stamped with elapsedRealtime right before the bytes go out.
                    req.setReqBirthTime(SystemClock.elapsedRealtime());
                    LogUtils.d("send-params:tag=%s, messageId=%s", req.getCacheKey(), req.getMessageId());
                    LogUtils.d("send-request:http:url=%s, maxRetries=%s,timeout=%s", req.getUrl(), req.getRetryRule().getCurrentRetryCount(), req.getRetryRule().getCurrentTimeout());
                    // getTcpData is read again so rebuilt data is what gets sent.
                    handleWrite(socketChannel, req.getTcpData());
                    req.addEvent("tcp-send-complete");
                }
            } finally {
                mIsWrite.set(false);
                // Interrupts the queue manager's timeout thread after every write pass that got
                // past the early returns, unless it is already interrupted.
                if (!tcpQueueManager.getTimeOutThread().isInterrupted()) {
                    LogUtils.d("finally tcpQueueManager interrupt");
                    tcpQueueManager.getTimeOutThread().interrupt();
                }
            }
        }

        @SuppressWarnings("resource")
        private void handleWrite(SocketChannel socketChannel, byte[] outputData) throws Exception {
            int sendCount = 0;
            if (outputData.length > 0) {
                writeBuffer.clear();
                writeBuffer.put(outputData, 0, outputData.length);
                writeBuffer.flip();
                sendCount = socketChannel.write(writeBuffer);
            }
            LogUtils.d("tcp-send-sendCount %d", sendCount);
            int hasRemainingSendCount = 0;
            LogUtils.d("handleWrite-data-hasRemaining=%s", writeBuffer.hasRemaining());
            while (writeBuffer.hasRemaining()) {
                writeBuffer.compact();
                writeBuffer.flip();
                //socketChannel.write可能只写入部分数据，剩余部分需要重复写入
                hasRemainingSendCount += socketChannel.write(writeBuffer);
            }
            LogUtils.d("hasRemaining tcp-send-sendCount %d", hasRemainingSendCount);
            writeBuffer.clear();
        }

        /**
         * Drops any bytes left in either buffer, including a single leftover byte kept for the
         * next read.
         */
        public void clear() {
            readBuffer.clear();
            writeBuffer.clear();
        }
    }
}
