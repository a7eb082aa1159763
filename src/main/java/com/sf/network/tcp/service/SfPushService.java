/*
 * Runs the long-lived TCP/MQTT push connection inside a service and exposes it to other processes
 * through an IConnManager binder. A client calls bindNetWorkService, which packs the config flags
 * and carrier host lists into one cached start intent. It then starts the service, in foreground
 * mode on Android O and later, and binds to it. onStartCommand copies those extras into
 * IpListConfig, TcpConstantUtil, TcpUtil and the log factory, then opens the TCP channel if none
 * is connected. Binder calls forward to the static TcpUtil and TcpPushUtil, and request results go
 * back through ReqCallBackListener to the caller's IRequestCallBack.
 */
package com.sf.network.tcp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.sf.SfInitConfig;
import com.sf.andlib.log.FileLogFactory;
import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.keepalive.KeepAliveUtils;
import com.sf.network.tcp.CTcpQueueManager;
import com.sf.network.tcp.config.IpListConfig;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.request.mqtt.CMqttDataHandler;
import com.sf.network.tcp.request.mqtt.CMqttGpsRequest;
import com.sf.network.tcp.request.mqtt.CMqttHttpRequest;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.util.AndroidOUtil;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpPushUtil;
import com.sf.network.tcp.util.TcpUtil;

import static com.sf.network.tcp.util.TcpConstants.CODE_MANUAL_CANCEL_EXCEPTION_OCCUR;
import static com.sf.network.tcp.util.TcpConstants.CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED;
import static com.sf.network.tcp.util.TcpConstants.CODE_NETWORK_UNKNOWN_EXCEPTION;

/**
 * 长链接服务
 */
public class SfPushService extends Service {
    /**
     * onStartCommand only configures the service for intents with this action, so a start with a
     * null intent or another action skips all setup.
     */
    private static final String ACTION_SERVICE_START = "sf_service_start";
    /**
     * Built on the first bindNetWorkService call and reused after that, so extras from a config
     * passed in a later call are not applied while the process lives.
     */
    private static Intent sIntentService;


    /**
     * The service is both started and bound, so it keeps running after clients unbind. config is
     * read only on the first call, while sIntentService is still null, and must not be null then.
     */
    public static void bindNetWorkService(Context context, ServiceConnection conn, SfInitConfig config) {
        if (sIntentService == null) {
            sIntentService = new Intent(context, SfPushService.class);
            sIntentService.setAction(ACTION_SERVICE_START);
            sIntentService.putExtra(EXTRA_IS_LOG_2_FILE, config.isLog2File);
            sIntentService.putExtra(EXTRA_IS_ENCRYPT, config.isEncrypt);
            sIntentService.putExtra(EXTRA_CHINA_MOBILE_HOSTS, config.hostsParser.getChinalMobileHosts());
            sIntentService.putExtra(EXTRA_UNICO_HOSTS, config.hostsParser.getUnicomHosts());
            sIntentService.putExtra(EXTRA_TELE_COM_HOSTS, config.hostsParser.getTelecomHosts());
            sIntentService.putExtra(EXTRA_CAP_HOSTS, config.hostsParser.getCapHosts());
            sIntentService.putExtra(EXTRA_DEFAULT_HOSTS, config.hostsParser.getDefaultHosts());
            sIntentService.putExtra(EXTRA_IS_SHOW_LOG, config.isShowLog);
        }
        // On O and later the service is started with startForegroundService, which obliges it to
        // call startForeground soon after; onCreate and onStartCommand both do that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidOUtil.startForegroundService(context, sIntentService);
        } else {
            context.startService(sIntentService);
        }

        // BIND_AUTO_CREATE creates the service if needed, and conn then receives mBinder from
        // onBind.
        context.bindService(sIntentService, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Promoting to foreground here as well as in onStartCommand covers the first start as
            // early as possible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AndroidOUtil.startForeground(this);
            }
            // Failures in logging or keep-alive setup are only printed, so service creation still
            // completes.
            FileLogFactory.initLogFactory(false, this);
            KeepAliveUtils.setOmmAdjLower(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Extra keys shared by the writer, bindNetWorkService, and the reader, onStartCommand; both
     * sides must use the same constant.
     */
    private static final String EXTRA_IS_LOG_2_FILE = "extra_is_log_2_file";
    private static final String EXTRA_IS_ENCRYPT = "extra_is_encrypt";
    private static final String EXTRA_CHINA_MOBILE_HOSTS = "extra_china_mobile_hosts";
    private static final String EXTRA_UNICO_HOSTS = "extra_unico_hosts";
    private static final String EXTRA_TELE_COM_HOSTS = "extra_tele_com_hosts";
    private static final String EXTRA_CAP_HOSTS = "extra_is_cap_hosts";
    private static final String EXTRA_DEFAULT_HOSTS = "extra_default_hosts";
    private static final String EXTRA_IS_SHOW_LOG = "extra_is_show_log";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs again on every start command, because each startForegroundService call needs a
        // matching startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidOUtil.startForeground(this);
        }
        try {
            if (null != intent && intent.getAction().equals(ACTION_SERVICE_START)) {
                // The application context is stored first, since the calls below and binder
                // methods such as reSendConn read TcpUtil.sContext.
                TcpUtil.sContext = getApplicationContext();
                boolean isLog2File = intent.getBooleanExtra(EXTRA_IS_LOG_2_FILE, false);
                boolean isEncrypt = intent.getBooleanExtra(EXTRA_IS_ENCRYPT, false);
                boolean isShowLog = intent.getBooleanExtra(EXTRA_IS_SHOW_LOG, false);
                String chinalMobileHosts = intent.getStringExtra(EXTRA_CHINA_MOBILE_HOSTS);
                String unidoHosts = intent.getStringExtra(EXTRA_UNICO_HOSTS);
                String telecomHoss = intent.getStringExtra(EXTRA_TELE_COM_HOSTS);
                String defaultHosts = intent.getStringExtra(EXTRA_DEFAULT_HOSTS);
                String capHosts = intent.getStringExtra(EXTRA_CAP_HOSTS);
                // The host lists go into static IpListConfig fields. An extra that is absent
                // stores null.
                IpListConfig.Domain_Host = defaultHosts;
                IpListConfig.ChinalMobile_Host = chinalMobileHosts;
                IpListConfig.Unicom_Host = unidoHosts;
                IpListConfig.Telecom_Host = telecomHoss;
                IpListConfig.Cap_Host = capHosts;
                TcpConstantUtil.INSTANTCE.clear4ChangeIPs();
                TcpConstantUtil.INSTANTCE.initMainfestConfig(TcpUtil.sContext);
                TcpUtil.isEncrypt = isEncrypt;
                FileLogFactory.getDebugLoger().setOpen(isShowLog);
                FileLogFactory.setLog2File(isLog2File);
                // The connection check means repeated start commands do not open a second channel.
                if (!TcpUtil.isConnect()) {
                    TcpUtil.initTcpChannel(getApplicationContext(), new CMqttDataHandler());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above skips.
        return START_STICKY;
    }

    /**
     * Returned to every client by onBind. All methods delegate to static TcpUtil and TcpPushUtil
     * state, so every client shares one channel.
     */
    protected IConnManager.Stub mBinder = new IConnManager.Stub() {


        @Override
        public boolean isConnect() throws RemoteException {
            return TcpUtil.isConnect();
        }

        @Override
        public boolean isAvailable() throws RemoteException {
            return TcpUtil.isAvailable();
        }

        @Override
        public void setIsSocketAvailable(boolean isAvailable) throws RemoteException {
            TcpUtil.setIsSocketAvailable(isAvailable);
        }

        @Override
        public void closeTcpChannel() throws RemoteException {
            TcpUtil.closeTcpChannel(CODE_MANUAL_CANCEL_EXCEPTION_OCCUR, new NetworkError("manual close tcp channel."));
        }

        @Override
        public void reSendConn(String userId, String token) throws RemoteException {
            ShareDataProviderHelper.saveUserId(TcpUtil.sContext, userId);
            ShareDataProviderHelper.saveToken(TcpUtil.sContext, token);
            TcpUtil.reConnectTcpChannel();
        }

        @Override
        public void reConnectTcpChannel(String userId, String token) {
            ShareDataProviderHelper.saveUserId(TcpUtil.sContext, userId);
            ShareDataProviderHelper.saveToken(TcpUtil.sContext, token);
            TcpUtil.reConnectTcpChannel();
        }

        @Override
        public void cancelActivityReq(final String activityTag) throws RemoteException {
            TcpUtil.cancelTcpRequest(new CTcpQueueManager.RequestFilter() {
                @Override
                public boolean compare(ARequest<?> request) {
                    return activityTag.equals(request.getActivityTag());
                }
            });
        }

        @Override
        public void clearReqs(final int code, String msg) throws RemoteException {
            TcpUtil.clearReqs(code, new NetworkError(msg));
        }

        /**
         * 禁止自己新开线程，交由上层处理线程之间的转化
         */
        @Override
        public void sendRequest(final RequestBean bean, final IRequestCallBack back) {
            sendTcpRequest(bean, back);
        }

        @Override
        public void pushIsRead(long messageId, long taskId) throws RemoteException {
            TcpPushUtil.sendIsReadRequest(messageId, taskId);
        }

        @Override
        public void pushIsClick(long messageId, long taskId) throws RemoteException {
            TcpPushUtil.sendIsClickRequest(messageId, taskId);
        }

        @Override
        public void pushRegister(String userId) throws RemoteException {
            TcpPushUtil.pushRegister(userId);
        }

        @Override
        public void pushUnRegister(String userId) throws RemoteException {
            TcpPushUtil.pushUnRegister(userId);
        }

        // A null bean or callback drops the request with no callback. Request type 1 builds a GPS
        // request, and any other value, such as 0 or 2, builds an HTTP request. Any exception
        // while building or queueing is reported as CODE_NETWORK_UNKNOWN_EXCEPTION (10109).
        private void sendTcpRequest(RequestBean bean, IRequestCallBack back) {

            if (bean == null || back == null) {
                return;
            }

            try {
                ARequest request = null;
                if (bean.getRequestType() == 1) {
                    request = new CMqttGpsRequest(bean, new ReqCallBackListener(back));
                } else {
                    request = new CMqttHttpRequest(bean, new ReqCallBackListener(back));
                }

                TcpUtil.sendTcpRequest(request);
            } catch (Exception e) {
                // If reporting the failure also fails, for example because the caller's process
                // has died, the RemoteException is only printed.
                try {
                    back.onResponseTcpDataFail(CODE_NETWORK_UNKNOWN_EXCEPTION);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
            }
        }
    };

    /**
     * 请求结果回调，转发给跨进程回调接口
     */
    private final class ReqCallBackListener implements HttpRequestListener<String> {
        /**
         * Cross-process callback of the client that sent the request. A RemoteException on either
         * result path is only printed.
         */
        IRequestCallBack mCallBack;

        public ReqCallBackListener(IRequestCallBack callBack) {
            mCallBack = callBack;
        }


        @Override
        public void onResponse(String response) {

            try {
                mCallBack.onResponseTcpDataSuccess(response);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorResponse(NetworkError error) {
            try {
                // The error message must hold the numeric code as text: "10106" gives 10106, and a
                // null error gives 10109. A non-numeric message makes parseInt throw, the
                // exception is printed, and no callback is made.
                int code = error != null ? Integer.parseInt(error.getMessage()) : CODE_NETWORK_UNKNOWN_EXCEPTION;
                mCallBack.onResponseTcpDataFail(code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared channel when the service is destroyed, passing code 10101 with a
        // NetworkError.
        TcpUtil.closeTcpChannel(CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED, new NetworkError("close sfpush service..."));
    }
}
