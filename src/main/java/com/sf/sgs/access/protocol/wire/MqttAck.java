/*
 * Serves as the base for answers to expand commands. Decoding reads the 8-byte message id through
 * MqttExpand and leaves the buffer positioned for the subclass to read resultJson. Encoding takes
 * the subclass's own variable header and payload and appends resultJson after that payload.
 * Subclasses supply the two abstract pieces and must read resultJson in their own decoding
 * constructor.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * An answer to an expand command: the command's message id, then the answer as a JSON string.
 */
public abstract class MqttAck extends MqttExpand {

	private static final long serialVersionUID = 1L;

	protected String resultJson;

	public MqttAck(int command) {
		super(command);
	}

	/**
	 * Reads the message id; subclasses read resultJson after it.
	 */
	public MqttAck(int command, ByteBuffer buffer) {
		// getLong consumes exactly 8 bytes, so the buffer's position afterwards is where subclass
		// fields start.
		super(command, buffer.getLong());
	}

	public String getResultJson() {
		return resultJson;
	}

	public void setResultJson(String resultJson) {
		this.resultJson = resultJson;
	}

	@Override
	protected byte[] encodeExpandVariableHeader() {
		return encodeExpandAckVariableHeader();
	}

	/**
	 * The ack's own payload, then resultJson with a 2-byte length.
	 */
	@Override
	public byte[] encodeExpandPayload() {
		byte[] payload = encodeExpanAckdPayload();
		byte[] json = stringToByte(resultJson);
		// The buffer is sized exactly to both parts, so the backing array returned below is
		// precisely the subclass payload followed by the encoded resultJson.
		ByteBuffer bb = ByteBuffer.allocate(payload.length + json.length);
		bb.put(payload);
		bb.put(json);
		((Buffer) bb).flip();
		return bb.array();
	}

	protected abstract byte[] encodeExpandAckVariableHeader();

	protected abstract byte[] encodeExpanAckdPayload();
}
