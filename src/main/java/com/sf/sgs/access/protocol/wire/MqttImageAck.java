/*
 * Reply to an image command. Both extension hooks add no bytes, and decoding reads resultJson as a
 * string after MqttAck has read its part of the buffer.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * 类描述:服务器图片命令应答
 */
public class MqttImageAck extends MqttAck {

	private static final long serialVersionUID = 7806478873552813451L;

	public MqttImageAck() {
		super(CMD_IMAGE_ACK);
	}

	public MqttImageAck(ByteBuffer buffer) {
		super(CMD_IMAGE_ACK, buffer);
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
