/*
 * Contract for the request queue behind the TCP client: adding, cancelling and finishing requests,
 * clearing them with an error, connection control, start/stop and availability flags.
 */
package com.sf.network.tcp;

import com.sf.network.tcp.request.ARequest;

public interface QueueManager {

    <T> ARequest<T> add(ARequest<T> request);

    void clearReqs(int errorCode, Throwable e);

    void cancel(Object sign);

    void reConnect();

    void check();

    void conn();

    void finish(ARequest<?> request);

    void start();

    void stop();

    void setIsSocketReconnected(boolean isSocketReconnected);

    void setIsSocketAvailable(boolean isSocketAvailable);

    boolean isAvailable();

    boolean isConnect();

}
