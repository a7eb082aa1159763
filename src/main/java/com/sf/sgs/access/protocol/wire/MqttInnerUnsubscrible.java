/*
 * Internal unsubscribe notice with the same layout as the subscribe notice: deviceId then clientId
 * in the payload, an empty extension header, and decoding under CMD_INNER_UNSUBSCRIBLE_CMD.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述:服务器内部取消订阅命令
 */
public class MqttInnerUnsubscrible extends MqttExpand {

	private String deviceId;

	private String clientId;

	public MqttInnerUnsubscrible(int command) {
		// Lets a caller pick another command code, though decoding always uses
		// CMD_INNER_UNSUBSCRIBLE_CMD.
		super(command);
	}

	public MqttInnerUnsubscrible() {
		super(CMD_INNER_UNSUBSCRIBLE_CMD);
	}

	public MqttInnerUnsubscrible(ByteBuffer buffer) throws MqttException {
		// The messageId comes first in the buffer, and deviceId and clientId follow in the order
		// encodeExpandPayload writes them.
		super(CMD_INNER_UNSUBSCRIBLE_CMD, buffer.getLong());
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
