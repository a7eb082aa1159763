package com.sf.network.tcp.warpper;

import android.os.RemoteException;

import com.sf.network.tcp.service.IRequestCallBack;
import com.sf.network.tcp.service.RequestBean;

/**
 * Operations the app performs on the TCP service. Methods declaring RemoteException cross a binder
 * into the service process. TcpServiceWrapper implements this interface by forwarding each call to
 * the bound IConnManager.
 */
public interface ITcpService {
    /**
     * 关闭通道,取消所有请求,释放链接资源
     */
    void closeTcpChannel() throws RemoteException;

    /**
     * 开启TCP请求，重连Tcp
     */
    void reConnectTcpChannel() throws RemoteException;

    /**
     * 取消指定Activity发起的请求
     *
     * @param activityName
     */
    void cancelActivityReq(String activityName) throws RemoteException;

    /**
     * 清除请求
     *
     * @param code
     * @param message
     */
    void clearReqs(int code, String message);

    /**
     * 发送Tcp请求
     *
     * @param request
     * @param requestCallBack
     */
    void sendRequest(RequestBean request, IRequestCallBack requestCallBack) throws Exception;

    /**
     * 推送：点击
     *
     * @param pushId
     * @param jobId
     */
    void pushIsClick(long pushId, long jobId);

    /**
     * 推送：已读
     *
     * @param pushId
     * @param jobId
     */
    void pushIsRead(long pushId, long jobId);

    /**
     * 推送：注册
     *
     * @param pushTag
     */
    void pushRegister(String pushTag);

    /**
     * 推送：解绑
     *
     * @param pushTag
     */
    void pushUnRegister(String pushTag);

    /**
     * 判断TCP是否正在连接
     */
    boolean isConnect() throws RemoteException;

    /**
     * 判断TCP是否与服务器是连接
     */
    boolean isAvailable() throws RemoteException;

    /**
     * 设置SDK检测到的TCP状态
     *
     * @param isSocketAvailable
     */
    void setIsSocketAvailable(boolean isSocketAvailable);
}
