/*
 * Forwards each ITcpService call to an IConnManager binder obtained by binding a service through
 * SfPushService. The ServiceConnection sets mConnManager on connect, clears it on disconnect and
 * rebinds when the binder dies. initConfig should run before bindNetWorkService because the config
 * is passed at bind time. While unbound, most calls do nothing and the queries return false;
 * sendRequest starts a bind and throws instead.
 */
package com.sf.network.tcp.warpper;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sf.SfInitConfig;
import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.service.IConnManager;
import com.sf.network.tcp.service.IRequestCallBack;
import com.sf.network.tcp.service.RequestBean;
import com.sf.network.tcp.service.SfPushService;

public class TcpServiceWrapper implements ITcpService {

    private Context mContext;
    private IConnManager mConnManager;
    private boolean isRemoteService = false;
    private SfInitConfig config;

    /**
     * Singleton
     */
    private static TcpServiceWrapper instance;

    private TcpServiceWrapper(Context context) {
        // The application context is kept so the singleton holds no reference to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; contexts passed to later calls are ignored.
     */
    public static TcpServiceWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (TcpServiceWrapper.class) {
                if (instance == null)
                    instance = new TcpServiceWrapper(context);
            }
        }
        return instance;
    }

    public boolean checkOpenService() {
        return mConnManager != null;
    }

    public boolean isRemoteService() {
        return isRemoteService;
    }

    public void bindNetWorkService() {
        // Passes the current config, which stays null until initConfig is called.
        SfPushService.bindNetWorkService(mContext, connection, config);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mConnManager = IConnManager.Stub.asInterface(service);
            try {
                // 服务进程死亡后重新绑定
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        bindNetWorkService();
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mConnManager = null;
        }
    };

    @Override
    public boolean isConnect() {
        boolean isConnect = false;
        // Remote failures are swallowed, and false is returned both while unbound and on error.
        try {
            if (mConnManager != null) {
                isConnect = mConnManager.isConnect();
            }
        } catch (Exception e) {
        }
        return isConnect;
    }

    @Override
    public boolean isAvailable() {
        boolean isAvailable = false;
        try {
            if (mConnManager != null) {
                isAvailable = mConnManager.isAvailable();
            }
        } catch (Exception e) {
        }
        return isAvailable;
    }

    @Override
    public void setIsSocketAvailable(boolean isSocketAvailable) {
        try {
            if (mConnManager != null) {
                mConnManager.setIsSocketAvailable(isSocketAvailable);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void closeTcpChannel() throws RemoteException {
        // The field is copied to a local so a concurrent onServiceDisconnected setting it to null
        // between the check and the call cannot cause a null dereference.
        IConnManager mConnManager = this.mConnManager;
        if (mConnManager != null) {
            mConnManager.closeTcpChannel();
        }
    }

    @Override
    public void reConnectTcpChannel() throws RemoteException {
        if (mConnManager != null) {
            // The user id and token are read at call time and passed to the remote side together
            // with the reconnect.
            String userId = ShareDataProviderHelper.getUserId(mContext);
            String token = ShareDataProviderHelper.getToken(mContext);
            mConnManager.reConnectTcpChannel(userId, token);
        }
    }

    public void reSendConn() throws RemoteException {
        if (mConnManager != null) {
            String userId = ShareDataProviderHelper.getUserId(mContext);
            String token = ShareDataProviderHelper.getToken(mContext);
            mConnManager.reSendConn(userId, token);
        }
    }

    @Override
    public void cancelActivityReq(String activityName) throws RemoteException {
        IConnManager mConnManager = this.mConnManager;
        if (mConnManager != null) {
            mConnManager.cancelActivityReq(activityName);
        }
    }

    @Override
    public void clearReqs(int code, String message) {
        try {
            if (mConnManager != null) {
                mConnManager.clearReqs(code, message);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void sendRequest(RequestBean request, IRequestCallBack requestCallBack) throws Exception {
        IConnManager mConnManager = this.mConnManager;
        if (mConnManager != null) {
            mConnManager.sendRequest(request, requestCallBack);
        } else {
            bindNetWorkService();
            throw new Exception("service is stop");
        }
    }

    @Override
    public void pushIsClick(long pushId, long jobId) {
        try {
            if (mConnManager != null) {
                mConnManager.pushIsClick(pushId, jobId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void pushIsRead(long pushId, long jobId) {
        try {
            if (mConnManager != null) {
                mConnManager.pushIsRead(pushId, jobId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void pushRegister(String pushTag) {
        try {
            if (mConnManager != null) {
                mConnManager.pushRegister(pushTag);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void pushUnRegister(String pushTag) {
        try {
            if (mConnManager != null) {
                mConnManager.pushUnRegister(pushTag);
            }
        } catch (Exception e) {
        }
    }

    public void initConfig(SfInitConfig config){
        this.config = config;
    }

    /**
     * An abstract base extending the AIDL callback stub, so callers only implement the
     * IRequestCallBack methods; as an inner class, each instance holds a reference to the wrapper.
     */
    public abstract class RequestCallBack extends IRequestCallBack.Stub {
    }
}
