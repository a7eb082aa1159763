/*
 * Enforces request deadlines: the head of currentReqs is slept on until its birth time plus
 * timeout, then removed from both queues and retried or failed. Connection and heartbeat requests
 * are never retried; a connection timeout closes the client, a heartbeat timeout probes it up to
 * twice before closing. Other tagged control requests are dropped quietly, and business requests
 * get an error through the client's handler.
 */
package com.sf.network.tcp;

import android.os.SystemClock;

import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.retry.IRetryRule;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.utils.LogUtils;
import com.sf.utils.StringUtils;

import java.util.Queue;

public class SocketTimeOutThread extends Thread {

    private volatile boolean isStop = false;

    private Queue<ARequest<?>> sendingReqs;
    private Queue<ARequest<?>> currentReqs;

    private CTcpClient tcpClient;

    private CTcpQueueManager tcpQueueManager;

    public SocketTimeOutThread(CTcpQueueManager tcpQueueManager) {
        this.tcpQueueManager = tcpQueueManager;
        this.sendingReqs = tcpQueueManager.getSendingReqs();
        this.currentReqs = tcpQueueManager.getCurrentReqs();
        this.tcpClient = tcpQueueManager.getTcpClient();
    }

    public void stopThread() {
        isStop = true;
        this.interrupt();
    }

    @Override
    public void run() {
        setPriority(Thread.MAX_PRIORITY);
        // Only the stop check on interrupt leaves this loop; other exceptions are swallowed and
        // the scan restarts.
        while (true) {
            try {
                if (this.isInterrupted()) {
                    // A pending interrupt would make the sleeps below throw at once, so it is
                    // cleared first.
                    interrupted();
                }
                if (null != tcpClient && !currentReqs.isEmpty()) {
                    LogUtils.e("socketTimeOut currentReq=%s,sendingReqs=%s", currentReqs.size(),sendingReqs.size());
                    ARequest<?> request;
                    while (true) {
                        request = currentReqs.peek();
                        if (request == null) {
                            break;
                        }
                        // Remaining wait is birth + timeout − now; e.g. born at 1000 ms with a
                        // 5000 ms timeout and checked at 4000 ms, it sleeps 2000 ms. Zero or less
                        // means expired.
                        long sleep = request.getTimeoutMs() - SystemClock.elapsedRealtime() + request.getReqBirthTime();
                        LogUtils.d("sleep time=%s,tag=%s", sleep, request.getActivityTag());
                        if (sleep > 0) {
                            // After waking, the head is peeked again rather than assumed expired.
                            Thread.sleep(sleep);
                        } else {
                        	Throwable error = null;
                        	try {
                                // Expired requests leave both queues before any retry, so a retry
                                // re-enters them at the tail.
                                currentReqs.remove(request);
                                sendingReqs.remove(request);
                                attemptRetryOnException(request, new NetworkError(TcpConstants.CODE_NETWORK_TIMEOUT_WAITING_FOR_RESPONSE, null));
                                // Retry scheduled: go straight to the next head with no logging or
                                // error callback.
                                continue;
                            } catch (NetworkError ne) {
                                error = ne;
                            } catch (Throwable e) {
                                // Any other failure, such as one from the retry rule, is wrapped
                                // so the tag handling below always has an error.
                                error = new NetworkError("other reason timeOut.", e);
                            }
                        	String reqTag = request.getReqTag();
                        	if (!StringUtils.isEmpty(reqTag)) {
                        		if (TcpConstants.TCP_CONN.equals(reqTag)) {
                        			error = new NetworkError("connPack timeOut , tcp , wait next heartbeat.");
                        			tcpClient.close();
                        		} else if (TcpConstants.TCP_HEARTBEAT.equals(reqTag)) {
                        			error = new NetworkError("heartPack timeOut.");
                        			tcpClient.reduceTcpHeartSecond();

                                    if (tcpClient.isSocketReconnected()) {
                                        LogUtils.d("heartbeat but tcp is reconnecting.");
                                    } else if (tcpClient.isSocketConnected() && (!tcpClient.isSocketConnected() || tcpClient.getHeartbeatOutTimes() <= 1)) {
                                        tcpClient.setHeartbeatOutTimes(tcpClient.getHeartbeatOutTimes() + 1);
                                        tcpClient.detect();
								    } else {
                                        tcpClient.setHeartbeatOutTimes(0);
                                        error = new NetworkError("heartPack timeOut , reconnect.");
                                        tcpClient.close();

                                        tcpQueueManager.check();
                                    }
								} else if(TcpConstants.PUSH_ACK.equals(reqTag)) {
                        			error = new NetworkError("pushAckPack timeOut , ignore.");
                        		} else if(TcpConstants.TCP_NOACK.equals(reqTag) || TcpConstants.TCP_HEARTBEATSERVER.equals(reqTag) || TcpConstants.TCP_LOG.equals(reqTag) || TcpConstants.TCP_CONF.equals(reqTag)) {
                        			//it really needn't care any handle
                        		} else {
                                    // Remaining tags and untagged requests are business requests.
                                    bizTimeOutHandle(request, error);
                                }
                        	} else {
								bizTimeOutHandle(request, error);
							}
                        	// Causes below the top error also print their stack traces.
                        	while(error != null) {
                        		LogUtils.e(error, error.getMessage());
                        		error = error.getCause();
                                if (error != null) {
                                    error.printStackTrace();
                                }
                            }
                        }
                    }
                }
                LogUtils.d("sleep max_value");
                // Nothing left to time, so it sleeps until interrupted; an interrupt without the
                // stop flag restarts the scan.
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                LogUtils.d("socketTimeOutThread interrupted!");
                if (isStop){
                    break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Probes the client; if the probe throws, the manager runs a check instead. The cast is sound
     * because every caller passes a NetworkError.
     */
    private void bizTimeOutHandle(ARequest<?> request, Throwable error){
	    if(null != tcpClient){
            try {
                tcpClient.detect();
            }catch (Exception e){
                tcpQueueManager.check();
            }
            tcpClient.getHandler().handleError(request, (NetworkError) error);
            LogUtils.d("callback-timeout-url=%s", request.getCacheKey() + "," + request.getMessageId());
        }
    }

    /**
     * Connection and heartbeat requests rethrow the timeout without consulting the rule. For
     * others, a NetworkError thrown by the rule reaches the caller; otherwise the request is
     * requeued.
     */
    private void attemptRetryOnException(ARequest<?> request, NetworkError error) throws NetworkError{
        IRetryRule retryPolicy = request.getRetryRule();
        try {
        	String reqTag = request.getReqTag();
    		if (!StringUtils.isEmpty(reqTag) && (TcpConstants.TCP_CONN.equals(reqTag) || TcpConstants.TCP_HEARTBEAT.equals(reqTag))) {
    			throw error;
    		}
            LogUtils.e("request begain Retry---url=%s", request.getUrl());
            retryPolicy.retry(error);

        } catch (NetworkError e) {
            throw e;
        }
        tryAgain(request);
    }

    /**
     * Restarts the deadline clock and moves the request to the tail of both queues; e.g. requeued
     * at 9000 ms with a 5000 ms timeout, it now expires at 14000 ms. The input thread is then
     * asked to set write interest.
     */
    private void tryAgain(ARequest<?> request) {
        request.setReqBirthTime(SystemClock.elapsedRealtime());
        currentReqs.remove(request);
        currentReqs.add(request);

        sendingReqs.remove(request);
        sendingReqs.add(request);

        tcpQueueManager.getInputThread().sendMsg();
    }

}
