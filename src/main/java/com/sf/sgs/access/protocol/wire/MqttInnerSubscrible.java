/*
 * Internal subscribe notice. deviceId and clientId are written back to back as the payload, with
 * an empty extension header, and the ByteBuffer constructor reads them in that order under
 * CMD_INNER_SUBSCRIBLE_CMD. The int constructor allows a different command code with the same
 * layout.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述:服务器内部订阅命令
 */
public class MqttInnerSubscrible extends MqttExpand {

	private static final long serialVersionUID = -7580978079193920780L;

	private String deviceId;

	private String clientId;

	public MqttInnerSubscrible(int command) {
		super(command);
	}

	public MqttInnerSubscrible() {
		super(CMD_INNER_SUBSCRIBLE_CMD);
	}

	public MqttInnerSubscrible(ByteBuffer buffer) throws MqttException {
		// The messageId is read before the strings, so the buffer must start at the messageId.
		super(CMD_INNER_SUBSCRIBLE_CMD, buffer.getLong());
		this.deviceId = byteToString(buffer);
		this.clientId = byteToString(buffer);
	}

	@Override
	public byte[] encodeExpandVariableHeader() {
		// 实现空，不同命令特殊处理
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		byte[] deviceIdValue = stringToByte(deviceId);
		byte[] clientIdValue = stringToByte(clientId);
		// There are no fixed-width fields, so the size is just the two encoded strings.
		ByteBuffer bb = ByteBuffer.allocate(deviceIdValue.length
				+ clientIdValue.length);
		bb.put(deviceIdValue);
		bb.put(clientIdValue);
		((Buffer) bb).flip();
		return bb.array();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

}
