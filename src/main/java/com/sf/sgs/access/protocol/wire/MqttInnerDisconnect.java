/*
 * Internal logout notice carrying only deviceId in the payload, with an empty extension header.
 * Decoding reads the messageId and then deviceId, always tagging the result
 * CMD_INNER_DISCONNECT_CMD, while the int constructor allows another command code.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述:服务器内部登出命令
 */
public class MqttInnerDisconnect extends MqttExpand {

	private static final long serialVersionUID = 2199120672720376863L;

	private String deviceId;

	public MqttInnerDisconnect(int command) {
		super(command);
	}

	public MqttInnerDisconnect() {
		super(CMD_INNER_DISCONNECT_CMD);
	}

	public MqttInnerDisconnect(ByteBuffer buffer) throws MqttException {
		super(CMD_INNER_DISCONNECT_CMD, buffer.getLong());
		this.deviceId = byteToString(buffer);
	}

	@Override
	public byte[] encodeExpandVariableHeader() {
		// 实现空，不同命令特殊处理
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		byte[] deviceIdValue = stringToByte(deviceId);
		// The buffer is sized to the encoded deviceId alone, so the payload is exactly those
		// bytes.
		ByteBuffer bb = ByteBuffer.allocate(deviceIdValue.length);
		bb.put(deviceIdValue);
		((Buffer) bb).flip();
		return bb.array();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
