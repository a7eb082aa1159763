/*
 * Carries an HTTP-style request. After the command and messageId, the header holds appId,
 * longitude, latitude, url, version and sessionId, and the payload holds requestJson. The
 * ByteBuffer constructor reads those fields back in the same order the encoder writes them and
 * always tags the result CMD_HTTP. The other constructors let the caller choose the command code.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.nio.ByteBuffer;

/**
 * 类描述:服务器http命令
 */
public class MqttHttp extends MqttExpand {

	private static final long serialVersionUID = -611310550744406289L;

	protected int appId;
	
	private String url;
	
	private String version;
	
	private String sessionId;
	
	private double longitude;
	
	private double latitude;
	
	private String requestJson;

	public MqttHttp(String url,String version,String requestJson, int appId,byte command)
			throws MqttException {
		this(url, version, requestJson, appId, command, (byte) -1);
	}
	
	public MqttHttp(String url,String version,String requestJson, int appId,byte command,byte isSync)
			throws MqttException {
		super(command);
		this.requestJson = requestJson;
		this.appId = appId;
		this.url = url;
		this.version = version;
	}

	public MqttHttp() {
		super(CMD_HTTP);
	}

	public MqttHttp(ByteBuffer buffer) {
		// The long is read first, so the buffer must be positioned at the messageId, just past the
		// command byte.
		super(CMD_HTTP,buffer.getLong());
		this.appId = buffer.getInt();
		this.longitude = buffer.getDouble();
		this.latitude = buffer.getDouble();
		this.url = byteToString(buffer);
		this.version = byteToString(buffer);
		this.sessionId = byteToString(buffer);
		this.requestJson = byteToString(buffer);
	}

	@Override
	protected byte[] encodeExpandVariableHeader() {
		// Null strings are replaced by empty ones and stored back into the fields, so after
		// encoding the getters return "" instead of null.
		this.url = url == null ? "" : url;
		this.version = version == null ? "" : version;
		this.sessionId = sessionId == null ? "" : sessionId;
		byte[] urlData = stringToByte(url);
		byte[] versionData = stringToByte(version);
		byte[] sessionData = stringToByte(sessionId);
		// The 20 fixed bytes are 4 for appId and 8 each for longitude and latitude.
		ByteBuffer bb = ByteBuffer.allocate(20 + urlData.length + versionData.length + sessionData.length);
		bb.putInt(appId);
		bb.putDouble(longitude);
		bb.putDouble(latitude);
		bb.put(urlData);
		bb.put(versionData);
		bb.put(sessionData);
		return bb.array();
	}

	@Override
	protected byte[] encodeExpandPayload() {
		// requestJson alone forms the payload, and the decoding constructor reads it last.
		return stringToByte(requestJson);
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

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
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

}
