/*
 * Decodes MQTT frames from the socket buffer, routes the received messages, and builds the connect
 * and heartbeat packets for the TCP layer. decode cuts complete frames into CResponse objects,
 * tagged and prioritised by type. handleCResponse then answers server pings and dispatches
 * expanded push commands to CloudConfig and TcpPushUtil. getConnPack wraps a CMqttConnRequest with
 * a listener that turns the CONNACK return code into success or fail calls on the IAckHandler,
 * using handleSecruity to verify the server key and store the session id and AES key.
 */
package com.sf.network.tcp.request.mqtt;

import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.IAckHandler;
import com.sf.network.tcp.IDataHandler;
import com.sf.network.tcp.cloud.CloudConfig;
import com.sf.network.tcp.error.NUnexpectedDataError;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpPushUtil;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.security.dependence.AESCryption;
import com.sf.security.dependence.KeyAgreement;
import com.sf.sgs.access.protocol.wire.MqttAck;
import com.sf.sgs.access.protocol.wire.MqttConnack;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;
import com.sf.utils.LogUtils;
import com.sf.utils.log.Log;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Queue;

import org.json.JSONObject;

public class CMqttDataHandler implements IDataHandler<CResponse<MqttWireMessage>> {

    /**
     * Each call builds a new connect request whose listener reports to the given handler. Only the
     * success and AES-error codes can reach handler.success, and both need handleSecruity to
     * return true.
     */
    @Override
    public CMqttConnRequest getConnPack(final IAckHandler handler) throws Exception {
        //连接的handler
        HttpRequestListener<MqttWireMessage> httpRequestListener = new HttpRequestListener<MqttWireMessage>() {
            @Override
            public void onResponse(MqttWireMessage response) {
                try {
                    // A reply of another type throws ClassCastException, which the catch below
                    // turns into handler.fail with the exception's message.
                    MqttConnack connack = (MqttConnack) response;
                    if (connack == null) {
                        handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, "mq is null");
                        return;
                    }
                    int returnCode = connack.getReturnCode();
                    LogUtils.d("连接包返回-returnCode:" + returnCode + ",result:" + connack.getResult());
                    // Server-error and token-failure codes are passed to the handler as
                    // themselves. The other failure codes are all reported as
                    // CODE_NETWORK_UNREACHABLE, with the code only in the message text. A code not
                    // listed here calls neither success nor fail.
                    switch (returnCode) {
                        case TcpConstants.CODE_TCP_CONNECT_DO_SUCCESS: //安全认证成功
                            if (handleSecruity(connack)) {
                                handler.success(connack.getReturnCode(), connack.getResult());
                            } else {
                                handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, "handle secruity is error " + returnCode);
                            }
                            break;
                        case TcpConstants.CODE_TCP_CONNECT_SERVER_ERROR://服务器内部错误
                            handler.fail(TcpConstants.CODE_TCP_CONNECT_SERVER_ERROR, "server is error " + returnCode);
                            break;
                        case TcpConstants.CODE_TCP_CONNECT_TOKEN_FAILURE://token无效
                            handler.fail(TcpConstants.CODE_TCP_CONNECT_TOKEN_FAILURE, "token is invalid " + returnCode);
                            break;
                        // This branch never calls the handler. On a result like
                        // {"success":true,"obj":{"ip":...,"port":...}} it stores the new address
                        // as the optimal one, clears both socket flags and asks TcpUtil to
                        // reconnect. An empty result or success false does nothing, and a missing
                        // ip or port throws into the catch below, which fails the handler.
                        case TcpConstants.CODE_TCP_CONNECT_IP_CHANGE://ip变更
                            LogUtils.d("change ip code =%s", "3");
                            if (!TextUtils.isEmpty(connack.getResult())) {
                                JSONObject object = new JSONObject(connack.getResult());
                                boolean isRedirectOk = object.getBoolean("success");
                                if (isRedirectOk) {
                                    JSONObject objip = object.getJSONObject("obj");
                                    String ip = objip.getString("ip");
                                    int port = objip.getInt("port");
                                    InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);
                                    TcpConstantUtil.INSTANTCE.putOptimalInetSocketAddress(inetSocketAddress);
                                    TcpUtil.setIsSocketAvailable(false);
                                    TcpUtil.setIsSocketReconnected(false);
                                    TcpUtil.reConnectTcpChannel();
                                }
                                LogUtils.d("change ips:%s", connack.getResult());
                            }
                            break;
                        case TcpConstants.CODE_TCP_CONNECT_SECURITY_ERROR://安全认证失败
                            handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, " secruity is error " + returnCode);
                            break;
                        case TcpConstants.CODE_TCP_CONNECT_DEVICE_INFO_ERROR: //设备信息错误
                            handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, "deviceInfo is error " + returnCode);
                            break;
                        case TcpConstants.CODE_TCP_CONNECT_PARAMS_ERROR: //连接包参数错误
                            handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, "params is error " + returnCode);
                            break;

                        case 41: //AES error
                            if (handleSecruity(connack)) {
                                handler.success(connack.getReturnCode(), connack.getResult());
                            } else {
                                handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, "handle secruity is error " + returnCode);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, e.getMessage());
                }
            }

            @Override
            public void onErrorResponse(NetworkError error) {
                LogUtils.d("CMqttConnRequest " + "连接服务器错误");
                handler.fail(TcpConstants.CODE_NETWORK_UNREACHABLE, error.getMessage());
            }
        };
        //连接包对象
        CMqttConnRequest cMqttConnRequest = new CMqttConnRequest(false, "userName", null, null, "",
                "", httpRequestListener);
        return cMqttConnRequest;
    }

    @Override
    public CMqttHeartBeatRequest getHeartBeatPack() throws Exception {
        CMqttHeartBeatRequest cMqttHeartBeatRequest = new CMqttHeartBeatRequest();
        return cMqttHeartBeatRequest;
    }


    @Override
    public void handleCResponse(CResponse<?> response) {
        MqttWireMessage result = (MqttWireMessage) response.result;
        switch (result.getType()) {//	MQTT 数据包类型
            case MqttWireMessage.MESSAGE_TYPE_PINGREQ:
                try {
                    Log.debug_i("heartbeat", "receive heartbeat socket available=" + TcpUtil.isAvailable());
                    if (TcpUtil.isAvailable()) {
                        TcpUtil.sendTcpRequest(new CMqttHeartBeatAckRequest());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MqttWireMessage.MESSAGE_TYPE_EXPAND: {
                MqttAck ack = (MqttAck) result;
                String decryResultJson = ack.getResultJson();
                // With encryption on, payloads of every command except the two HTTP-response
                // commands are AES-decrypted, using the key read from ShareDataProviderHelper. If
                // decryption throws, decryResultJson keeps the received text and is parsed as it
                // is.
                if (TcpUtil.isEncrypt && ack.getCommand() != TcpConstants.CODE_TCP_HANDLE_COMMAND_HTTP_RESPONSE_1 && ack.getCommand() != TcpConstants.CODE_TCP_HANDLE_COMMAND_HTTP_RESPONSE) {
                    Log.debug_d("cmqttDataHandler", "解密前=" + decryResultJson + "," + ack.getCommand());
                    try {
                        String aesKey = ShareDataProviderHelper.getEncryptAes(TcpUtil.sContext);
                        AESCryption aescryption = new AESCryption(aesKey);
                        decryResultJson = aescryption.decrypt(decryResultJson);
                        Log.debug_d("cmqttDataHandler", "解密后=" + decryResultJson + ",," + ack.getCommand());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 101 的推送不在此处理
                if (TcpConstants.CODE_TCP_HANDLE_COMMAND_UPDATE_CONFIG == ack.getCommand()) {
                    return;
                }
                // Each push payload is JSON with string fields messageId and taskId and, for the
                // address commands, an object named message. A missing field or a non-numeric id
                // throws, the Throwable catch only prints it, and no read receipt is sent for that
                // message.
                try {
                    JSONObject item;
                    long messageId;
                    long taskId;
                    switch (ack.getCommand()) {
                        case TcpConstants.CODE_TCP_HANDLE_COMMAND_IPS_ENV:
                            item = new JSONObject(decryResultJson);
                            messageId = Long.parseLong(item.getString("messageId"));
                            taskId = Long.parseLong(item.getString("taskId"));

                            // The read mark and receipt are sent only when updateCurrentEnv
                            // reports success, and only after the reconnect has been requested.
                            boolean isRedirectSuccess = CloudConfig.INSTANCE.updateCurrentEnv(item.getJSONObject("message"));
                            //重定向
                            if (isRedirectSuccess) {
                                TcpUtil.setIsSocketAvailable(false);
                                TcpUtil.reConnectTcpChannel();

                                //更新已读 和回复未读
                                TcpPushUtil.updateRead(TcpUtil.sContext, messageId, taskId);
                                TcpPushUtil.sendIsReadRequest(messageId, taskId);
                            }
                            break;
                        case TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_IPS:
                            item = new JSONObject(decryResultJson);
                            messageId = Long.parseLong(item.getString("messageId"));
                            taskId = Long.parseLong(item.getString("taskId"));

                            // Unlike the environment case, the IP list update is acknowledged
                            // whatever updateIPs does.
                            CloudConfig.INSTANCE.updateIPs(item.getJSONObject("message"));
                            //更新已读 和回复未读
                            TcpPushUtil.updateRead(TcpUtil.sContext, messageId, taskId);
                            TcpPushUtil.sendIsReadRequest(messageId, taskId);

                            break;
                        case TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA:
                            item = new JSONObject(decryResultJson);

                            LogUtils.d("pushItemHandle receive push," + item.getString("messageId") + "," + item.getString("taskId"));
                            // The whole item goes to TcpPushUtil.pushHandle together with its
                            // command; the ids are only logged here, not parsed.
                            TcpPushUtil.pushHandle(item, TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA);

                            break;
                        case TcpConstants.CODE_TCP_HANDLE_COMMAND_REDIRECT_HOST:
                            item = new JSONObject(decryResultJson);
                            messageId = Long.parseLong(item.getString("messageId"));
                            taskId = Long.parseLong(item.getString("taskId"));

                            // Reconnects only when redirectIP returns true, but marks the message
                            // read and sends the receipt either way.
                            boolean isRedirect = CloudConfig.INSTANCE.redirectIP(item.getJSONObject("message"));
                            //重定向
                            if (isRedirect) {
                                TcpUtil.setIsSocketAvailable(false);
                                TcpUtil.reConnectTcpChannel();
                            }

                            //更新已读 和回复未读
                            TcpPushUtil.updateRead(TcpUtil.sContext, messageId, taskId);
                            TcpPushUtil.sendIsReadRequest(messageId, taskId);
                            break;
                        case TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_DEVICE_DATA:
                            item = new JSONObject(decryResultJson);
                            LogUtils.d("pushItemHandle device receive push," + item.getString("messageId") + "," + item.getString("taskId"));
                            TcpPushUtil.pushHandle(item, TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_DEVICE_DATA);
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true only for a non-empty result whose success is true and, with encryption on,
     * either a reused session or a verified server key. Any exception, including a missing
     * sessionId, gives false.
     */
    private boolean handleSecruity(MqttConnack connack) {
        try {
            if (TextUtils.isEmpty(connack.getResult())) return false;
            JSONObject object = new JSONObject(connack.getResult());
            if (object.getBoolean("success")) {
                JSONObject objip = object.getJSONObject("obj");
                String newSessionId = objip.getString("sessionId");
                String oldSessionid = ShareDataProviderHelper.getSessionid(TcpUtil.sContext);
                try {
                    // A device id sent by the server replaces the stored one when it differs;
                    // errors here are printed and do not change the result.
                    String newId = objip.optString("deviceId");
                    LogUtils.d("receive deviceId=%s", newId);
                    if (!TextUtils.isEmpty(newId)) {
                        if (!newId.equals(ShareDataProviderHelper.getDeviceId(TcpUtil.sContext))) {
                            ShareDataProviderHelper.saveDeviceId(TcpUtil.sContext, newId);
                        }
                        LogUtils.d("save deviceId=%s", ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TcpUtil.isEncrypt) {
                    // A non-empty session id equal to the stored one, which CMqttConnRequest sent,
                    // is accepted without a key exchange, and nothing is derived or saved.
                    if (!TextUtils.isEmpty(newSessionId) && newSessionId.equals(oldSessionid)) {
                        LogUtils.d("connect-security 重用原来签名, sessionId=" + newSessionId);
                        return true;
                    } else {
                        // Otherwise the server's ECDH public key must carry a signature that
                        // checks out against the asset named certificateId plus ".crt". Only then
                        // is the AES key derived from that public key and stored with the new
                        // session id. An empty certificate or a bad signature returns false, and a
                        // missing asset throws into the outer catch.
                        String dhPublicKey = objip.getString("serverPublicKey");
                        String signature = objip.getString("signature");
                        String certificateId = objip.getString("certificateId");
                        InputStream is = TcpUtil.sContext.getResources().getAssets().open(certificateId + ".crt");
                        String crtContent = KeyAgreement.readInputStreamToString(is);
                        if (!TextUtils.isEmpty(crtContent)) {
                            boolean isCheckSignature = KeyAgreement.getInstance().checkServerDHPublicKeySignature(dhPublicKey, signature, crtContent);
                            LogUtils.d("connect-security 检查签名的结果-" + isCheckSignature);
                            if (isCheckSignature) {
                                String encrtyAes = KeyAgreement.getInstance().getAESPasswordAndSalt(dhPublicKey);
                                LogUtils.d("aes and sessionId=" + newSessionId);
                                ShareDataProviderHelper.saveSessionIdAndAES(TcpUtil.sContext, newSessionId, encrtyAes);
                                return true;
                            }
                        }
                        return false;
                    }
                }
                // With encryption off, a successful reply is accepted without any key handling.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void decode(ByteBuffer buffer, Queue<CResponse<?>> queue) throws Exception {
        try {
            while (buffer.remaining() >= 2) {
                byte first = buffer.get();//	MQTT 数据包类型
                // The packet type is the upper four bits of the first byte, and type 0 is rejected
                // as unexpected data.
                byte type = (byte) ((first >>> 4) & 0xf);
                if (type < 1 || type > 15) {
                    throw new NUnexpectedDataError("32108");
                }
                // read remaining length
                int msgLength = 0;
                int multiplier = 1;
                int digit = 0;
                int msgLengthBytes = 0;
                boolean lastLengthByte = false;
                // The remaining length uses 7 bits per byte, lowest group first, with the high bit
                // meaning another byte follows. For example, bytes 0xC1 0x02 give 65 + 2 × 128 =
                // 321, with msgLengthBytes 2.
                while (buffer.hasRemaining()) {
                    digit = buffer.get();
                    msgLength += ((digit & 0x7f) * multiplier);
                    multiplier *= 128;
                    msgLengthBytes++;
                    if ((digit & 0x80) == 0) {
                        lastLengthByte = true;
                        break;
                    }
                }
                // Only PINGREQ and PINGRESP may have a remaining length of zero.
                if (type != MqttWireMessage.MESSAGE_TYPE_PINGREQ && type != MqttWireMessage.MESSAGE_TYPE_PINGRESP && msgLength <= 0) {
                    throw new NUnexpectedDataError("32108");
                }
                // read data bytes
                if (lastLengthByte && buffer.remaining() >= msgLength) {
                    // read contents of message
                    buffer.rewind();
                    // A frame is the header byte, the length bytes and the body: 1 + 2 + 321 = 324
                    // bytes for the example above. It is copied from index 0 and decoded from its
                    // own buffer.
                    byte[] frame = new byte[1 + msgLengthBytes + msgLength];
                    buffer.get(frame);
                    ByteBuffer frameBuffer = ByteBuffer.allocate(frame.length);
                    frameBuffer.put(frame);
                    frameBuffer.flip();
                    MqttWireMessage message = MqttWireMessage.decode(frameBuffer);
                    // CONNACK gets IMMEDIATE priority and the TCP_CONN tag that CMqttConnRequest
                    // carries. Server pings and ping responses get HIGH with the heartbeat tags,
                    // and everything else stays NORMAL with an empty tag.
                    int priority = CResponse.Priority.NORMAL.ordinal();
                    String reqTag = "";
                    switch (message.getType()) {
                        case MqttWireMessage.MESSAGE_TYPE_CONNACK:
                            priority = CResponse.Priority.IMMEDIATE.ordinal();
                            reqTag = TcpConstants.TCP_CONN;
                            break;
                        case MqttWireMessage.MESSAGE_TYPE_PINGREQ:
                            priority = CResponse.Priority.HIGH.ordinal();
                            reqTag = TcpConstants.TCP_HEARTBEATSERVER;
                            break;
                        case MqttWireMessage.MESSAGE_TYPE_PINGRESP:
                            priority = CResponse.Priority.HIGH.ordinal();
                            reqTag = TcpConstants.TCP_HEARTBEAT;
                            break;
                    }
                    CResponse<MqttWireMessage> cResponse = CResponse.success(message.getMessageId(), message, null);
                    cResponse.setPriority(priority);
                    cResponse.setTag(reqTag);
                    queue.add(cResponse);
                    buffer.compact();
                    buffer.flip();
                } else {
                    // An unfinished length or a short body leaves the partial frame in the buffer,
                    // starting at index 0, to be completed by later reads.
                    buffer.rewind();
                    buffer.compact();
                    return;
                }
            }
            buffer.rewind();
            buffer.compact();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions raised while decoding are rethrown wrapped in NUnexpectedDataError.
            throw new NUnexpectedDataError("32108", e);
        }
    }
}
