/*
 * Reply to the extended HTTP command. Unlike the plain HTTP reply, it writes resultJson itself as
 * the payload and reads it back with the Ex string helpers.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 类描述:http ack
 */
public class MqttHttpAckEx extends MqttAck {

	private static final long serialVersionUID = -8276729122378270225L;

	public MqttHttpAckEx() {
		super(CMD_HTTP_ACK_EX);
	}
	public MqttHttpAckEx(ByteBuffer buffer) {
		super(CMD_HTTP_ACK_EX, buffer);
		this.resultJson = byteToStringEx(buffer);
	}
	@Override
	protected byte[] encodeExpandAckVariableHeader() {
		return new byte[0];
	}

	@Override
	protected byte[] encodeExpanAckdPayload() {
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		// The ack payload hook is empty here, so the payload is just the resultJson bytes from
		// stringToByteEx, which byteToStringEx reads back in the decoding constructor.
		byte[] payload = encodeExpanAckdPayload();
		byte[] json = this.stringToByteEx(resultJson);
		ByteBuffer bb = ByteBuffer.allocate(payload.length + json.length);
		bb.put(payload);
		bb.put(json);
		((Buffer) bb).flip();
		return bb.array();
	}
	
}
