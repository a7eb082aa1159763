/*
 * Internal reply to a push. The payload carries devicdId, clientId, proxyId, operation and status,
 * and the extension header is empty. The ByteBuffer constructor reads the same five fields in that
 * order under CMD_INNER_PUSH_ACK, so the two sides must change together.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 服务器内部push命令的ack
 */
public class MqttInnerPushAck extends MqttExpand {
	private static final long serialVersionUID = -3333643870117389052L;

	private String devicdId;

	private String clientId;

	private int proxyId;

	private String operation;

	private int status;

	public MqttInnerPushAck() {
		super(CMD_INNER_PUSH_ACK);
	}

	public MqttInnerPushAck(ByteBuffer buffer) throws MqttException {
		// The messageId is read first, so the buffer must be positioned right after the command
		// byte.
		super(CMD_INNER_PUSH_ACK, buffer.getLong());
		this.devicdId = byteToString(buffer);
		this.clientId = byteToString(buffer);
		this.proxyId = buffer.getInt();
		this.operation = byteToString(buffer);
		// status is the last field read, and any bytes after it stay in the buffer.
		this.status = buffer.getInt();
	}

	@Override
	public byte[] encodeExpandVariableHeader() {
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		byte[] devicdIdValue = stringToByte(devicdId);
		byte[] clientIdValue = stringToByte(clientId);
		byte[] operationValue = stringToByte(operation);
		// The two 4-byte slots are proxyId, between clientId and operation, and status at the end.
		ByteBuffer bb = ByteBuffer.allocate(devicdIdValue.length
				+ clientIdValue.length + 4 + operationValue.length + 4);
		bb.put(devicdIdValue);
		bb.put(clientIdValue);
		bb.putInt(proxyId);
		bb.put(operationValue);
		bb.putInt(status);
		((Buffer) bb).flip();
		return bb.array();
	}

	public String getClientID() {
		return clientId;
	}

	public void setClientID(String clientId) {
		this.clientId = clientId;
	}

	public String getDevicdId() {
		return devicdId;
	}

	public void setDevicdId(String devicdId) {
		this.devicdId = devicdId;
	}

	public int getProxyId() {
		return proxyId;
	}

	public void setProxyId(int proxyId) {
		this.proxyId = proxyId;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
