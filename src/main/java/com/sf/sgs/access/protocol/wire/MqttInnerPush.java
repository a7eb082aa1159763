/*
 * Internal push. The payload carries deviceId, a one-byte pushCommand, content, clientId and the
 * ineffective long, and the extension header is empty. The ByteBuffer constructor reads these back
 * in that order under CMD_INNER_PUSH.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 服务器内部push命令
 */
public class MqttInnerPush extends MqttExpand {

	private static final long serialVersionUID = -2652707920200193519L;

	private String deviceId;

	private int pushCommand;

	private String content;

	private String clientId;

	private long ineffective;

	public MqttInnerPush() {
		super(CMD_INNER_PUSH);
	}

	public MqttInnerPush(ByteBuffer buffer) {
		super(CMD_INNER_PUSH, buffer.getLong());
		this.deviceId = byteToString(buffer);
		// buffer.get() returns a signed byte, so a pushCommand of 200, written as (byte) 200, is
		// read back as -56.
		this.pushCommand = buffer.get();
		this.content = byteToString(buffer);
		this.clientId = byteToString(buffer);
		this.ineffective = buffer.getLong();
	}

	@Override
	public byte[] encodeExpandVariableHeader() {
		return new byte[0];
	}

	@Override
	public byte[] encodeExpandPayload() {
		byte[] contentValue = stringToByte(content);
		byte[] deviceIdValue = stringToByte(deviceId);
		byte[] clientIdValue = stringToByte(clientId);
		// One byte for pushCommand and 8 for ineffective, plus the three encoded strings.
		ByteBuffer bb = ByteBuffer.allocate(deviceIdValue.length + 1
				+ contentValue.length + clientIdValue.length + 8);
		// The put order defines the layout, not the order the arrays were built in: content is
		// built first but is written after deviceId and pushCommand.
		bb.put(deviceIdValue);
		bb.put((byte) pushCommand);
		bb.put(contentValue);
		bb.put(clientIdValue);
		bb.putLong(ineffective);
		((Buffer) bb).flip();
		return bb.array();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getPushCommand() {
		return pushCommand;
	}

	public void setPushCommand(int pushCommand) {
		this.pushCommand = pushCommand;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public long getIneffective() {
		return ineffective;
	}

	public void setIneffective(long ineffective) {
		this.ineffective = ineffective;
	}
}
