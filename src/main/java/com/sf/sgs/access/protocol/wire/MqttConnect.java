/*
 * Builds and parses the client connect frame. The field constructor only stores values.
 * encodeVariableHeader derives the flag byte from which optional parts are present, and
 * encodePayload writes the fixed numbers and then the strings in a fixed order. Will, user name
 * and password are appended only when their flag is set. The buffer constructor reads the same
 * layout back and uses the flags to decide which optional strings follow, so the encoder and
 * decoder must change together.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The client's connect: the app and device it is, the signed-in user, the keep-alive interval and
 * the key exchange values. Variable header: flags (bit 1 clean session, bit 2 will, bit 6
 * password, bit 7 user name) and keep-alive seconds; payload: the strings below with 2-byte
 * lengths (configInfo with a 4-byte length).
 */
public class MqttConnect extends MqttWireMessage {

	private static final long serialVersionUID = 1L;

	private int appId;
	private boolean cleanSession;
	private int keepAliveInterval;
	private String userName;
	/**
	 * The char array is stored as given, not copied.
	 */
	private char[] password;
	private MqttMessage willMessage;
	private String willDestination;
	private String sdkVer;
	private String token;
	private String deviceId;
	private String userId;
	private String clientPublicKey;
	private String sessionId;
	private long timestamp;
	private String clientIp;
	private String configInfo;

	public MqttConnect(int appId, boolean cleanSession, int keepAliveInterval, String userName, char[] password,
					   MqttMessage willMessage, String willDestination, String sdkVer, String token, String deviceId,
					   String userId, String clientPublicKey, String sessionId, long timestamp, String clientIp,
					   String configInfo) {
		super(MESSAGE_TYPE_CONNECT);
		this.appId = appId;
		this.cleanSession = cleanSession;
		this.keepAliveInterval = keepAliveInterval;
		this.userName = userName;
		this.password = password;
		this.willMessage = willMessage;
		this.willDestination = willDestination;
		this.sdkVer = sdkVer;
		this.token = token;
		this.deviceId = deviceId;
		this.userId = userId;
		this.clientPublicKey = clientPublicKey;
		this.sessionId = sessionId;
		this.timestamp = timestamp;
		this.clientIp = clientIp;
		this.configInfo = configInfo;
	}

	public MqttConnect(ByteBuffer buffer) {
		super(MESSAGE_TYPE_CONNECT);
		// Masking makes the flag byte unsigned, so bit 0x80 is tested as a plain bit.
		int flags = buffer.get() & 0xFF;
		cleanSession = (flags & 0x02) != 0;
		// Read as unsigned: the bytes FF FF give 65535, not -1.
		keepAliveInterval = buffer.getShort() & 0xFFFF;
		// appId and timestamp come first in the payload, straight after the 3-byte variable
		// header.
		appId = buffer.getInt();
		timestamp = buffer.getLong();
		sdkVer = byteToString(buffer);
		token = byteToString(buffer);
		deviceId = byteToString(buffer);
		userId = byteToString(buffer);
		clientPublicKey = byteToString(buffer);
		sessionId = byteToString(buffer);
		clientIp = byteToString(buffer);
		// configInfo uses the Ex reader, matching the longer length field it is written with.
		configInfo = byteToStringEx(buffer);
		// The optional strings are read as will, then user name, then password. That follows the
		// payload order, not the order of the flag bits.
		if ((flags & 0x04) != 0) {
			willDestination = byteToString(buffer);
			String will = byteToString(buffer);
			willMessage = new MqttMessage(will == null ? null : will.getBytes());
		}
		if ((flags & 0x80) != 0) {
			userName = byteToString(buffer);
		}
		if ((flags & 0x40) != 0) {
			String pwd = byteToString(buffer);
			password = pwd == null ? null : pwd.toCharArray();
		}
	}

	@Override
	protected byte[] encodeVariableHeader() {
		// Example: clean session with a password but no will and no user name gives 0x02 | 0x40 =
		// 0x42.
		int flags = 0;
		if (cleanSession) {
			flags |= 0x02;
		}
		if (willMessage != null) {
			flags |= 0x04;
		}
		if (password != null) {
			flags |= 0x40;
		}
		if (userName != null) {
			flags |= 0x80;
		}
		// The (short) cast keeps the low 16 bits, so a keep-alive of 70000 goes out as 4464.
		return ByteBuffer.allocate(3).put((byte) flags).putShort((short) keepAliveInterval).array();
	}

	@Override
	protected byte[] encodePayload() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// DataOutputStream writes big-endian: 4 bytes of appId, then 8 of timestamp, 12 bytes
			// before the first string.
			out.writeInt(appId);
			out.writeLong(timestamp);
			// nonNull turns a missing value into an empty string, so each of the eight fixed
			// strings keeps its slot; the decoder always reads all eight.
			out.write(stringToByte(nonNull(sdkVer)));
			out.write(stringToByte(nonNull(token)));
			out.write(stringToByte(nonNull(deviceId)));
			out.write(stringToByte(nonNull(userId)));
			out.write(stringToByte(nonNull(clientPublicKey)));
			out.write(stringToByte(nonNull(sessionId)));
			out.write(stringToByte(nonNull(clientIp)));
			out.write(stringToByteEx(nonNull(configInfo)));
			if (willMessage != null) {
				// The destination goes before the will payload, matching the decoder's order.
				out.write(stringToByte(nonNull(willDestination)));
				out.write(stringToByte(new String(willMessage.getPayload(), STRING_ENCODING)));
			}
			// Each optional part is tested the same way its flag bit is set, so header and payload
			// always agree.
			if (userName != null) {
				out.write(stringToByte(userName));
			}
			if (password != null) {
				out.write(stringToByte(new String(password)));
			}
			out.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			// Wrapped in the unchecked MqttException so encodePayload needs no throws clause.
			throw new com.sf.sgs.access.protocol.MqttException(e);
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
