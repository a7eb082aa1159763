/*
 * Base for every wire message: encode frames a subclass's variable header and payload behind a
 * one-byte header, with the type in its high four bits, and a seven-bit variable-length size. The
 * static decode reads that header, skips the size and picks a subclass constructor by type, or by
 * a further command byte for MESSAGE_TYPE_EXPAND. Subclass constructors consume the rest of the
 * same ByteBuffer in order, so each must read exactly what its encoder writes. Decoded messages
 * get a fresh traceId and decode time, and unknown types or commands yield null. The shared
 * helpers write and read UTF-8 strings with two-byte or four-byte length prefixes.
 */
package com.sf.sgs.access.protocol.wire;

import com.sf.sgs.access.protocol.MqttException;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * mqtt解析的基类
 * 
 */
public abstract class MqttWireMessage implements Serializable {

    private static final long serialVersionUID = -2199459032063763456L;

    /** 解析时使用的编码 **/
    protected final static String STRING_ENCODING = "UTF-8";

    /** mq版本号 **/
    protected String mqver;

    /** 消息内容头部字节标识是否为服务器 **/
    public static final boolean IS_SERVER = false;

    /** CONNECT连接 **/
    public static final byte MESSAGE_TYPE_CONNECT = 0x01;

    /** CONNACK连接响应 **/
    public static final byte MESSAGE_TYPE_CONNACK = 0x02;

    /** PUBACK答复 **/
    public static final byte MESSAGE_TYPE_PUBACK = 0x04;

    /** PINGREQ心跳包 **/
    public static final byte MESSAGE_TYPE_PINGREQ = 0x0C;

    /** PINGRESP心跳包响应 **/
    public static final byte MESSAGE_TYPE_PINGRESP = 0x0D;

    /** DISCONNECT连接请求 **/
    public static final byte MESSAGE_TYPE_DISCONNECT = 0x0E;

    /** mqtt内部:包括Monitor上报,Access更换socketServer,各种Push等命令 **/
    public static final byte MESSAGE_TYPE_EXPAND = 0x0F;

    /** 当前消息的类型，详细定义请参考以上MESSAGE_TYPE_*定义. **/
    private byte type;

    /** 当前消息的消息id **/
    public long messageId;

    /** traceId，随机字符串，便于跟踪请求链 **/
    protected String traceId;

    /** 解析完成的时间 **/
    protected long decodeTime;

    /**
     * 构造函数
     * 
     * @param type 类型
     */
    public MqttWireMessage(byte type)
    {
        // Only the low four bits of type reach the wire, because encode shifts them into the
        // header's high nibble.
        this.type = type;
    }

    /**
     * 获取当前消息的类型，详细定义请参考以上MESSAGE_TYPE_*定义.
     * 
     * @return byte
     */
    public byte getType() {
        return type;
    }

    /**
     * 获取当前消息的类型, 返回字符串
     * 
     * @return String
     */
    public String typeStr() {
        // Any type without a case below, including MESSAGE_TYPE_DISCONNECT, maps to UNKNOWN_TYPE.
        switch (type)
        {
            case MESSAGE_TYPE_CONNECT:
                return "MESSAGE_TYPE_CONNECT";

            case MESSAGE_TYPE_CONNACK:
                return "MESSAGE_TYPE_CONNACK";

            case MESSAGE_TYPE_PUBACK:
                return "MESSAGE_TYPE_PUBACK";

            case MESSAGE_TYPE_PINGREQ:
                return "MESSAGE_TYPE_PINGREQ";

            case MESSAGE_TYPE_PINGRESP:
                return "MESSAGE_TYPE_PINGRESP";

            case MESSAGE_TYPE_EXPAND:
                return "MESSAGE_TYPE_EXPAND";

            default:
                return "UNKNOWN_TYPE";
        }
    }

    /**
     * 将当前消息编码成一个byte数组.
     * 
     * @return 编码后的byte数组
     * @throws Exception
     */
    public byte[] encode() throws Exception {

        // 编码可变头部
        byte[] variableHeader = this.encodeVariableHeader();

        // 编码载体
        byte[] payload = this.encodePayload();

        // 消息头部，1个字节
        int first = ((getType() & 0x0f) << 4);

        // 设置数据区域的长度
        byte[] encodedRemaingLength = MqttWireMessage.encodeDataLen(variableHeader.length + payload.length);

        // The buffer is sized exactly for the header byte, length bytes, variable header and
        // payload; a ping with both parts empty needs 1 + 1 = 2 bytes, 0xC0 0x00.
        ByteBuffer buf = ByteBuffer.allocate(1 + encodedRemaingLength.length //
                + variableHeader.length //
                + payload.length);

        buf.put((byte) first);
        buf.put(encodedRemaingLength);
        buf.put(variableHeader);
        buf.put(payload);

        ((Buffer) buf).flip();
        // array() returns the whole backing array, which holds exactly the written bytes because
        // the capacity matched.
        return buf.array();
    }

    /**
     * 将字节传转化成一个MessageWire实例.
     * 
     * @param buffer 字节数组
     * @return 转换后的内容
     * @throws MqttException 解析异常
     */
    public static MqttWireMessage decode(ByteBuffer buffer) throws MqttException {

        MqttWireMessage mg = null;

        // Masking with 0xFF stops sign extension: header 0xC0 gives 192 >> 4 = 12 (PINGREQ),
        // whereas shifting the raw byte would give -4.
        int first = (buffer.get() & 0xFF);
        byte type = (byte) (first >> 4);

        // The length is read only to move past its bytes; the constructors then read from the
        // current position without checking it.
        @SuppressWarnings("unused")
        long len = MqttWireMessage.decodeDataLen(buffer);

        // 根据type来构造相应的MsgWires
        switch (type)
        {
            case MESSAGE_TYPE_CONNECT:
                mg = new MqttConnect(buffer);
                break;

            case MESSAGE_TYPE_CONNACK:
                mg = new MqttConnack(buffer);
                break;

            case MESSAGE_TYPE_PUBACK:
                mg = new MqttInnerPushAck(buffer);
                break;

            // Ping request and response carry no body, so nothing more is read from the buffer.
            case MESSAGE_TYPE_PINGREQ:
                mg = new MqttPingReq();
                break;

            case MESSAGE_TYPE_PINGRESP:
                mg = new MqttPingResp();
                break;

            case MESSAGE_TYPE_EXPAND:
                mg = MqttWireMessage.decodeExpand(buffer);
                break;

            // An unrecognised type leaves mg null, and decode returns that null, so callers must
            // handle it.
            default:
                break;
        }

        // Only a message that was actually built gets a random traceId and the decode timestamp.
        if (null != mg) {
            mg.setTraceId();
            mg.setDecodeTime();
        }

        return mg;
    }

    /**
     * 根据报文，转化为不同的MQTT消息内容
     * 
     * @param buffer 报文
     * @return mqttWireMessage 转化后的实体
     */
    private static MqttWireMessage decodeExpand(ByteBuffer buffer) {

        MqttWireMessage mg = null;

        // The expand command byte follows the length field; a command with no matching case falls
        // through the switch, and null is returned.
        byte cmd = buffer.get();
        switch (cmd)
        {
            case MqttExpand.CMD_INNER_CONNECT_CMD:
                mg = new MqttInnerConnect(buffer);
                break;

            case MqttExpand.CMD_INNER_DISCONNECT_CMD:
                mg = new MqttInnerDisconnect(buffer);
                break;

            // CMD_INNER_PUSH_ACK builds the same class as MESSAGE_TYPE_PUBACK in decode.
            case MqttExpand.CMD_INNER_PUSH_ACK:
                mg = new MqttInnerPushAck(buffer);
                break;

            case MqttExpand.CMD_INNER_PUSH:
                mg = new MqttInnerPush(buffer);
                break;

            case MqttExpand.CMD_INNER_SUBSCRIBLE_CMD:
                mg = new MqttInnerSubscrible(buffer);
                break;

            case MqttExpand.CMD_INNER_UNSUBSCRIBLE_CMD:
                mg = new MqttInnerUnsubscrible(buffer);
                break;

            case MqttExpand.CMD_HTTP:
                mg = new MqttHttp(buffer);
                break;

            case MqttExpand.CMD_HTTP_ACK:
                mg = new MqttHttpAck(buffer);
                break;

            case MqttExpand.CMD_HTTP_EX:
                mg = new MqttHttpEx(buffer);
                break;

            case MqttExpand.CMD_HTTP_ACK_EX:
                mg = new MqttHttpAckEx(buffer);
                break;

            case MqttExpand.CMD_IMAGE:
                mg = new MqttImage(buffer);
                break;

            case MqttExpand.CMD_IMAGE_ACK:
                mg = new MqttImageAck(buffer);
                break;

            case MqttExpand.CMD_CH_SERVER:
                mg = new MqttChangeServer(buffer);
                break;

            case MqttExpand.CMD_MONITOR_REPORT:
                mg = new MqttMonitorReport(buffer);
                break;

            case MqttExpand.CMD_PUSH:
                mg = new MqttPush(buffer);
                break;

            case MqttExpand.CMD_DEMO:
                mg = new MqttDemo(buffer);
                break;

            // 各类push消息的ack
            case MqttExpand.CMD_UP_SETTING_ACK:
            case MqttExpand.CMD_CH_ENV_ACK:
            case MqttExpand.CMD_UP_IP_LIST_ACK:
            case MqttExpand.CMD_PUSH_ACK:
            case MqttExpand.CMD_CH_IP_ACK:
                // These five ack commands share one class; the command byte is passed in so the
                // built object keeps which one it was.
                mg = new MqttPushAck(cmd, buffer);
                break;
        }

        return mg;
    }

    /**
     * 获取可变头部.,将可变头部编码成一个byte数组.
     * 
     * @return byte数组
     */
    protected abstract byte[] encodeVariableHeader();

    /**
     * 将当前消息的看效载荷编码成一个byte数组.
     * 
     * @return byte数组
     */
    protected abstract byte[] encodePayload();

    /**
     * 将长度 编码成机器可变编码
     * 
     * @param length 待编码的长度
     * @return 编码的byte[]
     */
    public static byte[] encodeDataLen(long length) {

        // Writes the length seven bits per byte, least significant group first, with 0x80 set on
        // every byte but the last. For 321: 321 % 128 = 65 with 2 left, giving 0xC1, then 0x02, so
        // the result is {0xC1, 0x02}. Lengths up to 268,435,455 fit in four bytes; 268,435,456 or
        // more loops on to a fifth byte and throws ArrayIndexOutOfBoundsException on the four-slot
        // scratch array.
        byte[] ret = new byte[4];

        int num = 0;
        long x = length;
        do
        {
            num += 1;
            byte digit = (byte) (x % 128);
            x /= 128;
            if (x > 0)
            {
                digit = (byte) (digit | 0x80);
            }

            ret[num - 1] = digit;

        } while ((x > 0) && (num <= 4));

        // Only the bytes actually used are copied out, so 0 yields {0x00} and 127 yields {0x7F}.
        byte[] trimmed = new byte[num];
        System.arraycopy(ret, 0, trimmed, 0, num);
        return trimmed;
    }

    /**
     * 解析出机器可变字长码，从ByteBuffer中
     * 
     * @param buffer 要解析的ByteBuffer
     * @return 解析出来的长度
     */
    protected static long decodeDataLen(ByteBuffer buffer) {

        // Inverse of encodeDataLen: adds each byte's low seven bits times the next power of 128
        // and stops at the first byte without 0x80, so {0xC1, 0x02} gives 65 + 2 * 128 = 321. No
        // limit on the number of bytes is applied.
        long value = 0;

        int multiplier = 1;
        byte digit = 0;

        do
        {
            digit = buffer.get();
            value += ((digit & 0x7F) * multiplier);
            multiplier *= 128;

        } while ((digit & 0x80) != 0);

        return value;
    }

    /**
     * 获取消息id
     * 
     * @return long消息id
     */
    public long getMessageId() {
        return this.messageId;
    }

    /**
     * 设置消息id
     * 
     * @param messageId 消息id
     */
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * 从buffer解码字符串
     * 
     * @param buffer 二进制buffer
     * @return 解码成功的字符串
     */
    protected String byteToString(ByteBuffer buffer) {

        // An exhausted buffer yields null instead of reading a length prefix.
        if (!buffer.hasRemaining())
        {
            return null;
        }

        try
        {
            byte[] b;
            // The length is a signed big-endian short, so a prefix above 32767 reads as negative
            // and readBytes rejects it.
            b = readBytes(buffer, buffer.getShort());
            return new String(b, STRING_ENCODING);
        }
        catch (IOException ex)
        {
            // Only a charset failure from new String lands here; MqttException must be unchecked,
            // since this method declares no throws clause.
            throw new MqttException(ex);
        }
    }

    /**
     * 从buffer解码字符串, 该方法可以解析更长的字符串（最多2G）
     * 
     * @param buffer 二进制buffer
     * @return 解码成功的字符串
     */
    protected String byteToStringEx(ByteBuffer buffer) {

        if (!buffer.hasRemaining())
        {
            return null;
        }

        try
        {
            byte[] b;
            // Same as byteToString, but the length prefix is a four-byte int.
            b = readBytes(buffer, buffer.getInt());
            return new String(b, STRING_ENCODING);
        }
        catch (IOException ex)
        {
            throw new MqttException(ex);
        }
    }

    /**
     * 从buffer读取指定长度的字节
     * 
     * @param buffer 二进制buffer
     * @param length 长度
     * @return 读取的字节数组
     */
    private static byte[] readBytes(ByteBuffer buffer, int length) {
        // A negative length, or one larger than the remaining bytes, raises
        // BufferUnderflowException before any array is allocated.
        if (length < 0 || length > buffer.remaining())
        {
            throw new BufferUnderflowException();
        }
        byte[] b = new byte[length];
        buffer.get(b);
        return b;
    }

    /**
     * 字符串转化成字节数组
     * 
     * @param string 字符串
     * @return 转换后的字节数组
     */
    protected byte[] stringToByte(String string) {

        // A null string encodes as zero bytes with no length prefix, whereas an empty string gives
        // the two bytes 0x00 0x00.
        if (string == null)
        {
            return new byte[0];
        }

        byte[] b = null;
        try
        {
            // UTF-8 is a charset that every Java platform must support, so the catch below is not
            // expected to run.
            b = string.getBytes(STRING_ENCODING);
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }

        // A two-byte big-endian length comes first, then the bytes: "abc" becomes 00 03 61 62 63.
        // The length is cast to short, so the result round-trips through byteToString only up to
        // 32767 bytes.
        ByteBuffer buf = ByteBuffer.allocate(2 + b.length);
        buf.putShort((short) b.length);
        buf.put(b);
        ((Buffer) buf).flip();
        return buf.array();
    }

    /**
     * 字符串转化成字节数组, 该方法可以解析更长的字符串（最多2G）
     * 
     * @param string 字符串
     * @return 转换后的字节数组
     */
    protected byte[] stringToByteEx(String string) {

        if (string == null)
        {
            return new byte[0];
        }

        byte[] b = null;
        try
        {
            b = string.getBytes(STRING_ENCODING);
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }

        // A four-byte length prefix pairs with byteToStringEx: "abc" becomes 00 00 00 03 61 62 63.
        ByteBuffer buf = ByteBuffer.allocate(4 + b.length);

        buf.putInt(b.length);
        buf.put(b);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only the type name is shown, for example IMMessage[type=MESSAGE_TYPE_PINGREQ].
        sb.append("IMMessage").append("[type=").append(typeStr()).append("]");
        return sb.toString();
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId() {
        // A random UUID with its four hyphens removed, leaving 32 hex characters.
        this.traceId = UUID.randomUUID().toString().trim().replaceAll("-", ""); // 去掉分隔符
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public long getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime() {
        // Milliseconds since the epoch; decode calls this right after building the message.
        this.decodeTime = System.currentTimeMillis();
    }

    public void setDecodeTime(long decodeTime) {
        this.decodeTime = decodeTime;
    }
}
