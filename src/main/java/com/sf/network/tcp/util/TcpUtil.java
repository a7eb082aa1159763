/*
 * Keeps one process-wide TCP request queue behind static methods and rebuilds it on demand.
 * initTcpChannel saves the application context and data handler, creates the queue through Channel
 * once, and registers a connectivity receiver and a screen receiver. closeTcpChannel clears the
 * queue's requests, stops it and sets the field to null. When reconnect, resend, check or send
 * find the queue null, they rebuild it from the saved context and handler. Every call that changes
 * state holds tcpLock; isConnect and isAvailable read the field without it.
 */
package com.sf.network.tcp.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.sf.network.tcp.CTcpQueueManager;
import com.sf.network.tcp.Channel;
import com.sf.network.tcp.IDataHandler;
import com.sf.network.tcp.QueueManager;
import com.sf.network.tcp.address.IInetSocketAddressGen;
import com.sf.network.tcp.request.ARequest;
import com.sf.receiver.NetworkConnectChangedReceiver;
import com.sf.receiver.ScreenBroadcastReceiver;
import com.sf.utils.LogUtils;

public class TcpUtil {
    /**
     * mid and appId are only read here to fill in the error log messages.
     */
    public static final String mid = "sample-mid";
    public static int appId;
    public static boolean isEncrypt;
    /**
     * Null until initTcpChannel succeeds and null again after closeTcpChannel; the methods below
     * treat null as a cue to rebuild from sContext and dataHandler.
     */
    public static QueueManager tcpQueue;
    public static Context sContext;

    /**
     * Saved so the lazy re-init paths can call initTcpChannel without the caller passing a handler
     * again.
     */
    private static IDataHandler<?> dataHandler;
    /**
     * The single monitor for tcpQueue, sContext and dataHandler; Java monitors are reentrant, so
     * the nested initTcpChannel calls made while holding it do not deadlock.
     */
    private static final Object tcpLock = new Object();
    /**
     * Created once at class load so the same instances can later be passed to unregisterReceiver.
     */
    private static NetworkConnectChangedReceiver networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
    private static ScreenBroadcastReceiver screenBroadcastReceiver = new ScreenBroadcastReceiver();

    public TcpUtil() {
    }

    public static int getVersion(){
        return 1;
    }

    /**
     * 初始化TCP，获取协议栈
     */
    public static boolean initTcpChannel(Context context, IDataHandler<?> dataHandler, IInetSocketAddressGen iInetSocketAddressGen) {
        // A null context or handler returns false and leaves all shared state unchanged.
        if (context != null && dataHandler != null) {
            try {
                synchronized (tcpLock) {
                    // The first application context is kept; a later call with another context
                    // does not replace it.
                    if (sContext == null) {//只初始化一次
                        sContext = context.getApplicationContext();
                    }
                    // The handler is replaced on every call, but it only reaches
                    // Channel.newTcpQueue when no queue exists yet.
                    TcpUtil.dataHandler = dataHandler;
                    if (tcpQueue == null) {
                        if (iInetSocketAddressGen != null) {
                            tcpQueue = Channel.newTcpQueue(TcpUtil.dataHandler, iInetSocketAddressGen, null);
                        } else {
                            tcpQueue = Channel.newTcpQueue(TcpUtil.dataHandler);
                        }
                        //先注销可能已注册的广播接收器
                        try {
                            sContext.unregisterReceiver(networkConnectChangedReceiver);
                            sContext.unregisterReceiver(screenBroadcastReceiver);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        IntentFilter networkFilter = new IntentFilter();
                        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        sContext.registerReceiver(networkConnectChangedReceiver, networkFilter);

                        //监听锁屏的广播
                        IntentFilter screenFilter = new IntentFilter();
                        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
                        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
                        sContext.registerReceiver(screenBroadcastReceiver, screenFilter);

                    } else {
                        // Already initialized: the existing queue is only asked to check itself,
                        // and the generator argument is ignored.
                        tcpQueue.check();
                    }
                    return true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.e(throwable,"init tcp channel failed , mid: %s , appId : %s",
                        mid,Integer.valueOf(appId));
                closeTcpChannel(TcpConstants.CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED,throwable);
            }
        }
        return false;
    }


    /**
     * With a null generator the queue is built by the one-argument Channel.newTcpQueue.
     */
    public static boolean initTcpChannel(Context context, IDataHandler<?> dataHandler) {
        return initTcpChannel(context, dataHandler, null);
    }

    /**
     * 关闭通道,取消所有请求,释放链接资源
     */
    public static void closeTcpChannel(int code, Throwable t) {
        try {
            synchronized (tcpLock) {
                // A null context means init never got past its first step, so there is nothing to
                // release.
                if (sContext != null) {
                    // For the init-failure code the receivers stay registered; every other code
                    // unregisters both.
                    if (TcpConstants.CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED != code) {
                        try {
                            sContext.unregisterReceiver(networkConnectChangedReceiver);
                            sContext.unregisterReceiver(screenBroadcastReceiver);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    // Pending requests are failed with the given code and cause before the queue
                    // stops, and the field is set to null so the next send or check rebuilds it.
                    if (tcpQueue != null) {
                        tcpQueue.clearReqs(code, t);
                        tcpQueue.stop();
                        tcpQueue = null;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"close tcp channel failed , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
    }

    /**
     * 开启TCP请求，重连Tcp
     */
    public static void reConnectTcpChannel() {
        try {
            synchronized (tcpLock) {
                // An existing queue is asked to reconnect; with no queue, a fresh one is built
                // from the saved context and handler instead.
                if (tcpQueue != null) {
                    tcpQueue.reConnect();
                } else {
                    if (sContext != null && dataHandler != null) {
                        Log.i("reConnectTcpChannel",TcpUtil.class.getName() + "-reConnectTcpChannel");
                        initTcpChannel(sContext, dataHandler);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"close tcp channel failed , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
    }

    /**
     * 重新发送connPack包，通道为空时重新初始化
     */
    public static void reSendConnPack() {
        try {
            synchronized (tcpLock) {
                // With a queue, only the conn packet is resent; without one, the channel is
                // rebuilt.
                if (tcpQueue != null) {
                    tcpQueue.conn();
                } else {
                    if (sContext != null && dataHandler != null) {
                        Log.i("reSendConnPack",TcpUtil.class.getName());
                        initTcpChannel(sContext, dataHandler);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"reSend connPack failed , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
    }

    /**
     * 检查TCP通道，通道为空时重新初始化
     */
    public static void checkTcpChannel() {
        try {
            synchronized (tcpLock) {
                if (tcpQueue != null) {
                    tcpQueue.check();
                } else {
                    if (sContext != null && dataHandler != null) {
                        Log.i("initTcpChannel",TcpUtil.class.getName() + "---checkTcpChannel");
                        initTcpChannel(sContext, dataHandler);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"close tcp channel failed , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
    }

    /**
     * 取消业务发起的请求。
     */
    public static void cancelTcpRequest(CTcpQueueManager.RequestFilter filter) {
        try {
            synchronized (tcpLock) {
                // With no queue there is nothing to cancel, and the filter is ignored.
                if (tcpQueue != null) {
                    tcpQueue.cancel(filter);
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e(throwable,"Send Channel cancel error , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
    }

    /**
     * 清除业务请求。
     */
    public static void clearReqs(int code, Throwable t) {
        try {
            synchronized (tcpLock) {
                if (tcpQueue != null) {
                    // The queue stays open here; only its requests are cleared, unlike
                    // closeTcpChannel.
                    tcpQueue.clearReqs(code, t);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"Send Channel cancel error , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }

    }

    /**
     * 发送业务请求
     *
     * @return true：请求已被正常发送，false：请求未被成功发送
     */
    public static boolean sendTcpRequest(ARequest request) throws Exception {
        try {
            synchronized (tcpLock) {
                if (tcpQueue != null) {
                    Log.i("sendTcpRequest",TcpUtil.class.getName() +"-tcpQueue not null");
                    tcpQueue.add(request);
                    return true;
                } else {
                    if (sContext != null && dataHandler != null) {
                        Log.i("sendTcpRequest",TcpUtil.class.getName() + "-tcpQueue is null");
                        // Builds the queue from the saved context and handler, then adds the
                        // request to the new queue.
                        initTcpChannel(sContext, dataHandler);
                        tcpQueue.add(request);
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.e(throwable,"oldPush: Send Channel send request error , mid: %s , appId : %s",
                    mid,Integer.valueOf(appId));
        }
        return false;
    }

    /**
     * 判断TCP是否正在连接
     */
    public static boolean isConnect() {
        // The field is read once into a local so that a concurrent close setting it to null
        // between the check and the call cannot cause a null dereference; no lock is taken.
        QueueManager tcpQueue = TcpUtil.tcpQueue;
        if (tcpQueue == null) {
            return false;
        }
        return tcpQueue.isConnect();
    }

    /**
     * 判断TCP是否与服务器是连接
     */
    public static boolean isAvailable() {
        QueueManager tcpQueue = TcpUtil.tcpQueue;
        if (tcpQueue == null) {
            return false;
        }
        return tcpQueue.isAvailable();
    }

    /**
     * Calls the queue directly, so initTcpChannel must already have created it.
     */
    public static void setIsSocketAvailable(boolean isSocketAvailable){
        tcpQueue.setIsSocketAvailable(isSocketAvailable);
    }

    public static void setIsSocketReconnected(boolean isSocketReconnected){
        tcpQueue.setIsSocketReconnected(isSocketReconnected);

    }

    /**
     * 发送网络状态的广播
     */
    public static void sendNetWorkStatusBrocast(int code, String errMsg){
        // Before init there is no context, so nothing is broadcast.
        if (sContext == null){
            return;
        }

        Intent intent = new Intent();
        //设置广播的action属性
        intent.setAction("com_sf_tcp_network_action");
        intent.putExtra("Code",code);
        intent.putExtra("ErrMsg",errMsg);
        // setPackage limits delivery to the package named by TcpConstants.TCP_DEFAULT_CLIENT_NAME;
        // receivers read the extras "Code" and "ErrMsg".
        intent.setPackage(TcpConstants.TCP_DEFAULT_CLIENT_NAME);
        sContext.sendBroadcast(intent);
        }
}
