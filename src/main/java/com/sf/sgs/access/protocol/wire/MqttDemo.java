package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * A test command from the server carrying one JSON string.
 */
public class MqttDemo extends MqttAck {

	private static final long serialVersionUID = 1L;

	public MqttDemo(ByteBuffer buffer) {
		super(CMD_DEMO, buffer);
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
