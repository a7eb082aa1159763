/*
 * Push message sent as an expand-type command: a socket id, a one-byte push command and a
 * length-prefixed UTF-8 content string. The ByteBuffer constructor reads these in the same order
 * that encodeExpandPayload writes them, and the variable header is empty.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * push消息
 * 
 */
public class MqttPush extends MqttExpand {

    private static final long serialVersionUID = -3453054930737644905L;

    /** socketId **/
    private long socketId;

    /** push命令字，客户端可识别的命令字 **/
    private int pushCommand;

    /** 推送内容 **/
    private String content;

    /**
     * 无参构造函数
     */
    public MqttPush()
    {
        // 117: push命令字
        super(CMD_PUSH);
    }

    /**
     * 构造函数
     * 
     * @param buffer 解析内容
     */
    public MqttPush(ByteBuffer buffer)
    {
        // A leading long goes to the parent constructor before any push field is read.
        super(CMD_PUSH, buffer.getLong());
        this.socketId = buffer.getLong();
        // Only one byte is stored for pushCommand, and get() sign-extends it, so the value
        // round-trips unchanged only from -128 to 127; for example, 200 is written as 0xC8 and
        // reads back as -56.
        this.pushCommand = buffer.get();
        this.content = byteToString(buffer);
    }

    /**
     * 编码可变头部 {@inheritDoc}
     * 
     * @see com.sf.sgs.access.protocol.wire.MqttExpand#encodeExpandVariableHeader()
     */
    @Override
    public byte[] encodeExpandVariableHeader() {
        return new byte[0];
    }

    /**
     * 编码载体
     * 
     * @return 字节数组
     */
    @Override
    public byte[] encodeExpandPayload() {
        byte[] contentByte = stringToByte(this.content);

        // Eight bytes for socketId, one for pushCommand, then the prefixed content: content "ok"
        // gives 8 + 1 + 4 = 13 bytes. Null content adds nothing, not even a length.
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + contentByte.length);
        buf.putLong(this.socketId);
        buf.put((byte) this.pushCommand);
        buf.put(contentByte);
        ((Buffer) buf).flip();

        return buf.array();
    }

    /**
     * 获取socketId
     * 
     * @return long
     */
    public long getSocketId() {
        return socketId;
    }

    /**
     * 设置socketId
     * 
     * @param socketId
     */
    public void setSocketId(long socketId) {
        this.socketId = socketId;
    }

    /**
     * 获取content
     * 
     * @return String
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置content
     * 
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取pushCommand
     * 
     * @return int
     */
    public int getPushCommand() {
        return pushCommand;
    }

    /**
     * 设置pushCommand
     * 
     * @param pushCommand
     */
    public void setPushCommand(int pushCommand) {
        this.pushCommand = pushCommand;
    }
}
