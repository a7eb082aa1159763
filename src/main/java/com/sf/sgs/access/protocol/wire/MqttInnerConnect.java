/*
 * Internal login notice. deviceId, accessHost, accessPort and sessionId all travel in the payload,
 * and the extension header stays empty, so only the command and messageId come before them. The
 * ByteBuffer constructor reads the four fields in the order encodeExpandPayload writes them and
 * always tags the result CMD_INNER_CONNECT_CMD. The int constructor lets a caller use another
 * command code with the same layout.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述:服务器内部登入命令
 */
public class MqttInnerConnect extends MqttExpand {

	private static final long serialVersionUID = -8628924900571665720L;

	private String deviceId;

	private String accessHost;

	private Integer accessPort;

	private String sessionId;

	public MqttInnerConnect(int command) {
		super(command);
	}

	public MqttInnerConnect() {
		super(CMD_INNER_CONNECT_CMD);
	}

	public MqttInnerConnect(ByteBuffer buffer) throws MqttException {
		super(CMD_INNER_CONNECT_CMD, buffer.getLong());
		this.deviceId = byteToString(buffer);
		this.accessHost = byteToString(buffer);
		this.accessPort = buffer.getInt();
		this.sessionId = byteToString(buffer);
	}

	@Override
	public byte[] encodeExpandVariableHeader() {
		// 实现空，不同命令特殊处理
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		byte[] deviceIdValue = stringToByte(deviceId);
		byte[] accessHostValue = stringToByte(accessHost);
		byte[] sessionIdValue = stringToByte(sessionId);
		// The 4 fixed bytes hold accessPort, which sits between the host and sessionId strings.
		ByteBuffer bb = ByteBuffer.allocate(deviceIdValue.length
				+ accessHostValue.length + 4 + sessionIdValue.length);
		bb.put(deviceIdValue);
		bb.put(accessHostValue);
		// accessPort is an Integer, so it must be set before encoding; unboxing null throws
		// NullPointerException.
		bb.putInt(accessPort);
		bb.put(sessionIdValue);
		((Buffer) bb).flip();
		return bb.array();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getAccessHost() {
		return accessHost;
	}

	public void setAccessHost(String accessHost) {
		this.accessHost = accessHost;
	}

	public Integer getAccessPort() {
		return accessPort;
	}

	public void setAccessPort(Integer accessPort) {
		this.accessPort = accessPort;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
