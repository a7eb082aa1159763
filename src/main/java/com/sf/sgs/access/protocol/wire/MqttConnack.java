/*
 * Holds the answer to a connect: one return-code byte in the variable header and the result string
 * as the payload. The buffer constructor reads them back in the same order.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The server's answer to a connect: a return code (11 accepted, 1 server error, 2 bad token, 3
 * move to another address, 12 bad parameters, 21 bad device, 31 security failed, 41 key error) and
 * a JSON result.
 */
public class MqttConnack extends MqttWireMessage {

	private static final long serialVersionUID = 1L;

	private int returnCode;

	private String result;

	public MqttConnack(int returnCode, String result) {
		super(MESSAGE_TYPE_CONNACK);
		this.returnCode = returnCode;
		this.result = result;
	}

	public MqttConnack(ByteBuffer buffer) {
		super(MESSAGE_TYPE_CONNACK);
		// Masking with 0xFF reads the byte as 0 to 255, so 0xC8 gives 200 rather than -56.
		this.returnCode = buffer.get() & 0xFF;
		this.result = byteToString(buffer);
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getResult() {
		return result;
	}

	@Override
	protected byte[] encodeVariableHeader() {
		// The cast keeps only the low 8 bits, so a code of 256 would go out as 0.
		return new byte[]{(byte) returnCode};
	}

	@Override
	protected byte[] encodePayload() {
		return stringToByte(result);
	}
}
