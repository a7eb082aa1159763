/*
 * Base for the extended command messages: every subclass is sent as message type
 * MESSAGE_TYPE_EXPAND and is identified by a one-byte command code plus a 64-bit messageId.
 * encodeVariableHeader writes the command byte and the messageId, then appends whatever the
 * subclass returns from encodeExpandVariableHeader, and encodePayload passes straight through to
 * encodeExpandPayload. Decoding constructors in the subclasses read the messageId from a
 * ByteBuffer and pass it, with their fixed command code, to the two-argument constructor. Locally
 * built messages use the one-argument constructor instead, which draws a fresh id from
 * nextMessageId.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

/**
 * 类描述:客户端的公共类，所有的客户端协议都继承此类
 */
public abstract class MqttExpand extends MqttWireMessage {

	/**
	 * 短连接登入请求
	 */
	public static final byte CMD_REGISTER = 0x01;

	/**
	 * 短连接登入请求应答
	 */
	public static final byte CMD_REGISTER_ACK = 0x02;

	/**
	 * 获取topic请求
	 */
	public static final byte CMD_GET_TOPIC = 0x03;
	
	/**
	 * 获取topic请求应答
	 */
	public static final byte CMD_GET_TOPIC_ACK = 0x04;
	
	/**
	 * 获取asliaslist请求
	 */
	public static final byte CMD_GET_ALIASLIST = 0x05;
	
	/**
	 * 获取asliaslist请求应答
	 */
	public static final byte CMD_GET_ALIASLIST_ACK = 0x06;
	
	/**
	 * 短连接消息上报
	 */
	public static final byte CMD_PUBLISH = 0x07;
	
	/**
	 * 获取短连接消息上报应答
	 */
	public static final byte CMD_PUBLISH_ACK = 0x08;

	/**
	 * 三元组验证请求
	 */
	public static final byte CMD_GET_STATUS = 0x09;
	
	/**
	 * 三元组验证请求应答
	 */
	public static final byte CMD_GET_STATUS_ACK = 0x0a;
	
	/**
	 * 上报三元组和运行状态命令
	 */
	public static final byte CMD_MONITOR_REPORT = 0x15;
	
	/**
	 * 修改长连接服务器命令
	 */
	public static final byte CMD_CH_SERVER = 0x16;

	/**
	 * 修改长连接控制参数和环境变量信息
	 */
	public static final byte CMD_CH_ENV_ACK = 0x67;

	/**
	 * 更新接入地址请求应答
	 */
	public static final byte CMD_CH_IP_ACK = 0x6f;

	/**
	 * 定点推送命令上送
	 */
	public static final byte CMD_PUSH = 0x75;
	
	/**
	 * 定点推送命令应答
	 */
	public static final byte CMD_PUSH_ACK = 0x6b;
	
	/**
	 * gps命令
	 */
	public static final byte CMD_GPS = 0x68;

	/**
	 * http命令
	 */
	public static final byte CMD_HTTP = 0x6c;

	/**
	 * http命令应答
	 */
	public static final byte CMD_HTTP_ACK = 0x6d;
	
	
	/**
	 * http命令
	 */
	public static final byte CMD_HTTP_EX = 0x76;

	/**
	 * http命令应答
	 */
	public static final byte CMD_HTTP_ACK_EX = 0x77;
	
	/**
	 * 上下行配置应答
	 */
	public static final byte CMD_UP_SETTING_ACK = 0x65;

	/**
	 * 更新接入地址请求应答
	 */
	public static final byte CMD_UP_IP_LIST_ACK = 0x69;

	/**
	 * 服务器内部登录命令
	 */
	public final static byte CMD_INNER_CONNECT_CMD = 0x1e;

	/**
	 * 服务器内部登出命令
	 */
	public final static byte CMD_INNER_DISCONNECT_CMD = 0x1f;

	/**
	 * 服务器内部订阅命令
	 */
	public final static byte CMD_INNER_SUBSCRIBLE_CMD = 0x22;

	/**
	 * 服务器内部取消订阅命令
	 */
	public final static byte CMD_INNER_UNSUBSCRIBLE_CMD  = 0x23;
	/**
	 * 服务器内部push命令
	 */
	public final static byte CMD_INNER_PUSH = 0x21;

	/**
	 * 服务器内部push命令的ack
	 */
	public final static byte CMD_INNER_PUSH_ACK = 0x20;
	/**
	 * 服务器图片命令
	 */
	public final static byte CMD_IMAGE = 0x72;

	/**
	 * 服务器图片命令ack
	 */
	public final static byte CMD_IMAGE_ACK = 0x73;

	/**
	 * demo程序命令类型
	 */
	public static final byte CMD_DEMO = 0x70;
	
	private static final long serialVersionUID = 2912870661057740276L;

	/**
	 * Held as an int, but encodeVariableHeader writes only its low byte, so a value of 0x175 goes
	 * out as 0x75.
	 */
	protected int command;

	/**
	 * 生成messageId
	 * 
	 * @return messageId
	 */
	public static synchronized long nextMessageId() {
		// The current time in milliseconds is shifted above the low 23 bits, and a random value
		// below 0x7fffff fills those bits; a time of 1000 and a random 5 give (1000 << 23) | 5 =
		// 8388608005. Within one millisecond, ids differ only by the random part.
		return (System.currentTimeMillis() << 23)
				| (new Random().nextInt(0x7fffff));
	}

	public MqttExpand(int command) {
		super(MESSAGE_TYPE_EXPAND);
		this.command = command;
		// Messages built here get a new id, while decoding constructors keep the received id
		// through the other constructor.
		messageId = MqttExpand.nextMessageId();
	}

	public MqttExpand(int command, long messageId) {
		super(MESSAGE_TYPE_EXPAND);
		this.command = command;
		this.messageId = messageId;
	}

	@Override
	protected byte[] encodeVariableHeader() {
		byte[] expandVariableHeader = encodeExpandVariableHeader();
		// Nine fixed bytes, one for the command and eight for the messageId, come before the
		// subclass's own header bytes.
		ByteBuffer bb = ByteBuffer.allocate(9 + expandVariableHeader.length);
		bb.put((byte) command);
		bb.putLong(messageId);
		bb.put(expandVariableHeader);
		((Buffer) bb).flip();
		// The buffer was sized exactly, so the backing array holds only the written bytes.
		return bb.array();
	}

	@Override
	public byte[] encodePayload() {
		return encodeExpandPayload();
	}

	/**
	 * Subclass hook whose bytes follow the command and messageId in the variable header; an empty
	 * array adds nothing.
	 */
	protected abstract byte[] encodeExpandVariableHeader();

	/**
	 * Subclass hook that supplies the entire payload, returned unchanged by encodePayload.
	 */
	protected abstract byte[] encodeExpandPayload();

	/**
	 * 获取命令类型
	 * 
	 * @return command的值
	 */
	public int getCommand() {
		return this.command;
	}

	/**
	 * 设置命令类型
	 * 
	 * @param command
	 *          命令类型
	 */
	public void setCommand(int command) {
		this.command = command;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" command = ").append(command);
		return sb.toString();
	}
}
