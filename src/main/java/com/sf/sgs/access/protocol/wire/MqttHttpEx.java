/*
 * Extended HTTP request carrying a protocol version, device and token fields. After the command
 * and messageId, the header carries mqver, appId, ehead, deviceId, url, version, sessionId and
 * token in that order. The payload carries requestJson through the Ex string helpers. The
 * ByteBuffer constructor reads the fields in the same order and always tags the result
 * CMD_HTTP_EX, so a change to the order on one side must also be made on the other.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.ByteBuffer;

/**
 * 类描述:服务器http命令
 */
public class MqttHttpEx extends MqttExpand {

	private static final long serialVersionUID = -611310550744406289L;

	/**
	 * Written into mqver on every encode, so a decoded message that is encoded again carries "1"
	 * whatever version it arrived with.
	 */
	private static String protocolVersion = "1";
	
	protected int appId;
	
	private String url;
	
	private String version;
	
	private String sessionId;

	protected String token;
	
	private String ehead;
	
	private String deviceId;
	
	private String requestJson;

	public MqttHttpEx(String url,String version,String requestJson, int appId,byte command)
			throws MqttException {
		super(command);
		this.requestJson = requestJson;
		this.appId = appId;
		this.url = url;
		this.version = version;
	}
	
	public MqttHttpEx(String url,String version,String token,String deviceId,String requestJson, int appId,byte command)
			throws MqttException {
		super(command);
		this.requestJson = requestJson;
		this.appId = appId;
		this.url = url;
		this.deviceId = deviceId;
		this.version = version;
		this.token = token;
	}

	public MqttHttpEx() {
		super(CMD_HTTP_EX);
	}

	public MqttHttpEx(ByteBuffer buffer) {
		// The messageId is read first, so the buffer must sit just past the command byte.
		super(CMD_HTTP_EX,buffer.getLong());
		this.mqver = byteToString(buffer);
		this.appId = buffer.getInt();
		this.ehead = byteToString(buffer);
		this.deviceId = byteToString(buffer);
		this.url = byteToString(buffer);
		this.version = byteToString(buffer);
		this.sessionId = byteToString(buffer);
		this.token = byteToString(buffer);
		// Uses the Ex reader to match the Ex writer that encodeExpandPayload uses for requestJson.
		this.requestJson = byteToStringEx(buffer);
	}

	@Override
	protected byte[] encodeExpandVariableHeader() {
		this.mqver = protocolVersion;
		// Nulls become empty strings and are stored back into the fields, so the getters return ""
		// after encoding.
		this.ehead = ehead == null ? "" : ehead;
		this.deviceId = deviceId == null ? "" : deviceId;
		this.url = url == null ? "" : url;
		this.version = version == null ? "" : version;
		this.sessionId = sessionId == null ? "" : sessionId;
		this.token = token == null ? "" : token;
		byte[] mqverData = stringToByte(mqver);
		byte[] eheadData= stringToByte(ehead);
		byte[] deviceIdData= stringToByte(deviceId);
		byte[] urlData = stringToByte(url);
		byte[] versionData = stringToByte(version);
		byte[] sessionData = stringToByte(sessionId);
		byte[] tokenData = stringToByte(token);
		// The 4 fixed bytes are for appId; every other field is a string, and its encoded length
		// is added.
		ByteBuffer bb = ByteBuffer.allocate(4 + mqverData.length + eheadData.length
				+ deviceIdData.length + urlData.length
				+ versionData.length + sessionData.length+ tokenData.length );
		// mqver comes before appId, matching the read order in the decoding constructor.
		bb.put(mqverData);
		bb.putInt(appId);
		bb.put(eheadData);
		bb.put(deviceIdData);
		bb.put(urlData);
		bb.put(versionData);
		bb.put(sessionData);
		bb.put(tokenData);
		return bb.array();
	}

	@Override
	protected byte[] encodeExpandPayload() {
		return stringToByteEx(requestJson);
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEhead() {
		return ehead;
	}

	public void setEhead(String ehead) {
		this.ehead = ehead;
	}

	public String getRequestJson() {
		return requestJson;
	}

	public void setRequestJson(String requestJson) {
		this.requestJson = requestJson;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
