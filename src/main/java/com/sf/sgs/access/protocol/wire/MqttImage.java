/*
 * Carries a file: fileId forms the extension header, and the raw data bytes form the whole
 * payload.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * 类描述:服务器图片命令
 */
public class MqttImage extends MqttExpand {

	private static final long serialVersionUID = -7456423566785532858L;

	private String fileId;
	
	private byte[] data;

	public MqttImage(String fileId,byte[] data) {
		super(CMD_IMAGE);
		this.fileId = fileId;
		this.data = data;
	}

	public MqttImage(ByteBuffer buffer) {
		super(CMD_IMAGE,buffer.getLong());
		this.fileId = byteToString(buffer);
		// Everything left in the buffer after fileId is taken as data, so the buffer's limit must
		// end where the message ends.
		this.data = new byte[buffer.remaining()];
		buffer.get(data);
	}

	@Override
	protected byte[] encodeExpandVariableHeader() {
		return stringToByte(fileId);
	}

	@Override
	protected byte[] encodeExpandPayload() {
		return data;
	}

	public String getFileId() {
		return fileId;
	}

	public byte[] getData() {
		return data;
	}

}
