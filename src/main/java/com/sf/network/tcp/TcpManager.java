/*
 * Routes TCP channel and push operations either to a remote service wrapper or to the in-process
 * TcpUtil/TcpPushUtil helpers, chosen by the shared volatile sendMode. initTcpChannel must run
 * first: it creates the wrapper, applies the config and calls check, whose background thread binds
 * the remote service and then switches sendMode to REMOTE_STATUS. Each operation returns early in
 * FAIL_STATUS, calls the wrapper in REMOTE_STATUS, or calls the local helpers in LOCAL_STATUS. Any
 * Throwable from either path drops sendMode to FAIL_STATUS, and later calls return early until the
 * mode is set again. The checkXxx methods block the calling thread, polling with sleeps, so they
 * belong off the main thread.
 */
package com.sf.network.tcp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.sf.SfInitConfig;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpPushUtil;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.network.tcp.warpper.TcpServiceWrapper;
import com.sf.utils.LogUtils;

public final class TcpManager {
    /**
     * 1. LOCAL_STATUS 表示使用本进程的 local service
     * 2. REMOTE_STATUS 表示使用专用进程的 remote service
     * 3. FAIL_STATUS 表示服务没有开启或者无法连接，无法使用
     */
    public static final int LOCAL_STATUS = 1;
    public static final int REMOTE_STATUS = 2;
    public static final int FAIL_STATUS = -1;

    /**
     * Starts at FAIL_STATUS, so every dispatch method returns early until check's thread or
     * setSendMode changes it. It is volatile because that thread writes it and callers read it.
     */
    private volatile int sendMode = FAIL_STATUS;
    /**
     * Set true when check starts a bind and cleared only by checkFinish, so repeated check calls
     * between them start no second bind thread.
     */
    private volatile boolean isCheck = false;

    private TcpServiceWrapper mTcpRemoteService;

    private static TcpManager sInstance = null;

    private TcpManager() {}

    /**
     * Lazily creates the single instance; the second null test inside the lock stops two threads
     * that both passed the first test from each creating one.
     */
    public static TcpManager getInstance() {
    	if (sInstance == null) {
    		synchronized (TcpManager.class) {
    			if(sInstance == null){
    				sInstance = new TcpManager();
		    	}
    		}
    	}
        return sInstance;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    /**
     * 初始化长连接, 配置
     *
     * @param context
     * @param config
     */
    public void initTcpChannel(Context context, SfInitConfig config) {
        // Keeps the application context rather than the caller's, so TcpUtil holds no reference to
        // a short-lived component context.
        TcpUtil.sContext = context.getApplicationContext();

        // The wrapper is created once, while the config is reapplied on every initTcpChannel call.
        if (mTcpRemoteService == null) {
            mTcpRemoteService = TcpServiceWrapper.getInstance(context);
        }

        mTcpRemoteService.initConfig(config);

        check(context, null);

    }


    public boolean isCheck() {
        return isCheck;
    }

    /**
     * 在后台线程绑定远程服务, 并切换为远程模式
     */
    public void check(Context context, final Handler mHandler) {
        if (!isCheck) {
            LogUtils.d("start check tcp connection!");
            isCheck = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // sendMode becomes REMOTE_STATUS only after bindNetWorkService returns; if it
                    // throws, the thread ends, and the mode and isCheck stay as they were.
                    mTcpRemoteService.bindNetWorkService();
                    sendMode = REMOTE_STATUS;
                }
            }).start();
        }
    }

    /**
     * 关闭原来的, 然后重新连接
     */
    public void reConnectTcpChannel() {
        // Shared dispatch: FAIL_STATUS (-1) returns here, REMOTE_STATUS (2) takes the next block,
        // and only LOCAL_STATUS (1) passes the local test below. If the remote call throws,
        // sendMode becomes -1, and the local test (-1 < -1) is false, so there is no fallback to
        // the local path.
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                // Marks the socket unavailable before reconnecting, so the state is set before the
                // reconnect starts.
                mTcpRemoteService.setIsSocketAvailable(false);
                mTcpRemoteService.reConnectTcpChannel();
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                TcpUtil.setIsSocketAvailable(false);
                TcpUtil.reConnectTcpChannel();
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }
    }

    /**
     * 重新发送连接包
     */
    public void reSendConn() {
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                mTcpRemoteService.reSendConn();
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                TcpUtil.reSendConnPack();
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }
    }

    /**
     * Reports the current sendMode to the handler as Message.what (1, 2 or -1) and then clears
     * isCheck, which lets the next check start a new bind.
     */
    public void checkFinish(Handler mHandler) {
        if (mHandler != null) {
            Message m = mHandler.obtainMessage();
            m.what = sendMode;
            m.sendToTarget();
        }

        isCheck = false;
    }

    /**
     * Makes times + 1 attempts with one-second sleeps between them. For example, with times = 2, a
     * service that opens on the third poll breaks with i = 2 and returns true, while never opening
     * leaves i = 3 and returns false. An interrupt during the sleep is swallowed and polling
     * continues.
     */
    public boolean checkServiceOpen(int times) {
        int i = 0;
        for (; i <= times; i++) {
            if (mTcpRemoteService.checkOpenService()) {
                break;
            }
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
            } catch (Throwable tr) {
                throw tr;
            }
        }

        return i <= times ? true : false;
    }

    /**
     * Polls the local connection times + 1 times at one-second intervals. If it never connects, it
     * closes the local channel with an error code before returning false.
     */
    public boolean checkLocalConn(int times) {
        for (int i = 0; i <= times; i++) {
            LogUtils.d("检测本地连接: %s %d",  TcpUtil.isConnect() + "", i);
            if (TcpUtil.isConnect()) {
                return true;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            } catch (Throwable tr) {
                throw tr;
            }
        }

        TcpUtil.closeTcpChannel(TcpConstants.CODE_NETWORK_CREATE_OPTIOMAL_SC_FAILED,
                new NetworkError("manual close tcp channel in check process."));

        return false;
    }

    /**
     * Same as checkLocalConn but against the remote wrapper with half-second intervals. On failure
     * it asks the wrapper to close its channel, and only a RemoteException from that close is
     * caught.
     */
    public boolean checkRemoteConn(Context context, int times) {
        for (int i = 0; i <= times; i++) {
            LogUtils.d("检测远程连接: %s %d", mTcpRemoteService.isConnect() + "", i);
            if (mTcpRemoteService.isConnect()) {
                return true;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            } catch (Throwable tr) {
                throw tr;
            }
        }

        try {
            mTcpRemoteService.closeTcpChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 取消请求
     *
     * @param activityTag
     */
    public void cancelReq(final String activityTag) {
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                mTcpRemoteService.cancelActivityReq(activityTag);
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                // The filter matches queued requests whose activity tag equals activityTag. A null
                // activityTag would throw here, which the catch turns into FAIL_STATUS.
                TcpUtil.cancelTcpRequest(new CTcpQueueManager.RequestFilter() {
                    @Override
                    public boolean compare(ARequest<?> request) {
                        if (activityTag.equals(request.getActivityTag())) {
                            return true;
                        }
                        return false;
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }
    }

    /**
     * 清除所有TCP请求
     */
    public void clearReqs() {
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                // The remote path takes the error code with a plain message, while the local path
                // below wraps the same message in a NetworkError.
                mTcpRemoteService.clearReqs(TcpConstants.CODE_MANUAL_CANCEL_EXCEPTION_OCCUR, "manual close tcp channel.");
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                TcpUtil.clearReqs(TcpConstants.CODE_MANUAL_CANCEL_EXCEPTION_OCCUR, new NetworkError("manual close tcp channel."));
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
            }
        }
    }

    /**
     * 更新已读状态, 并发送到服务器
     */
    public void IsAppRead(Context context, long messageId, long taskId) {
        // The read state is updated through TcpPushUtil before the mode check, so it runs even in
        // FAIL_STATUS when nothing is sent to the server.
        TcpPushUtil.updateRead(context, messageId, taskId);

        if (sendMode < LOCAL_STATUS) {
            LogUtils.d("oldPush: IsAppRead-sendMode < LOCAL_STATUS");
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            LogUtils.d("oldPush: IsAppRead-sendMode > LOCAL_STATUS");
            try {
                mTcpRemoteService.pushIsRead(messageId, taskId);
            } catch (Throwable tr) {
                sendMode = FAIL_STATUS;
                LogUtils.d("oldPush: IsAppRead-sendMode = FAIL_STATUS");
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            LogUtils.d("oldPush: IsAppRead-FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS");
            try {
                TcpPushUtil.sendIsReadRequest(messageId, taskId);
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }
    }

    /**
     * 推送注册
     *
     * @param registerId
     */
    public void pushRegister(String registerId) {
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                mTcpRemoteService.pushRegister(registerId);
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                TcpPushUtil.pushRegister(registerId);
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }
    }

    public void pushUnRegister(Context context, String registerId) {
        if (sendMode < LOCAL_STATUS) {
            return;
        }

        if (sendMode > LOCAL_STATUS) {
            try {
                mTcpRemoteService.pushUnRegister(registerId);
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }

        if (FAIL_STATUS < sendMode && sendMode < REMOTE_STATUS) {
            try {
                TcpPushUtil.pushUnRegister(registerId);
            } catch (Throwable t) {
                t.printStackTrace();
                sendMode = FAIL_STATUS;
            }
        }
    }

}
