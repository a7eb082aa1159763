/*
 * Protocol hooks: decode bytes from a read buffer into queued responses, build connection and
 * heartbeat requests, and handle each decoded response.
 */
package com.sf.network.tcp;

import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CResponse;

import java.nio.ByteBuffer;
import java.util.Queue;

/**
 * 用于数据解析的接口
 */
 public interface IDataHandler<T> {

    void decode(ByteBuffer readBuffer, Queue<CResponse<?>> responses) throws Exception;

    ARequest<?> getConnPack(IAckHandler ackHandler) throws Exception;

    ARequest<?> getHeartBeatPack() throws Exception;

    void handleCResponse(CResponse<?> response);

}
