/*
 * Carries the server's instruction to move to another address and is only ever built from a
 * received buffer: after the message id it reads the JSON string. It adds no bytes of its own to
 * the variable header or the payload, so its encoding holds nothing beyond what MqttAck and
 * MqttExpand write.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * The server tells the client to move: the new address as JSON.
 */
public class MqttChangeServer extends MqttAck {

	private static final long serialVersionUID = 1L;

	public MqttChangeServer(ByteBuffer buffer) {
		super(CMD_CH_SERVER, buffer);
		// Read right after the message id that the superclass constructor consumed.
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
