/*
 * Reply to an HTTP command. Its two extension hooks contribute no bytes, and when decoding,
 * MqttAck reads its part of the buffer before resultJson is read as a string.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * 类描述:服务器http命令应答
 */
public class MqttHttpAck extends MqttAck {

	private static final long serialVersionUID = -1777351833659912150L;

	public MqttHttpAck() {
		super(CMD_HTTP_ACK);
	}

	public MqttHttpAck(ByteBuffer buffer) {
		super(CMD_HTTP_ACK, buffer);
		this.resultJson = byteToString(buffer);
	}
	
	@Override
	protected byte[] encodeExpandAckVariableHeader() {
		return new byte[0];
	}

	@Override
	protected byte[] encodeExpanAckdPayload() {
		return new byte[0];
	}

}
