package com.sf.sgs.access.protocol.wire;

import java.nio.ByteBuffer;

/**
 * push消息ack(ack主体放在JSON里面)
 * 
 */
public class MqttPushAck extends MqttAck {

    private static final long serialVersionUID = 8501971574395636080L;

    /**
     * 构造函数
     * 
     * @param cmd 命令字
     */
    public MqttPushAck(int cmd)
    {
        // decodeExpand builds this for commands 101, 103, 105, 107 and 111, passing the command
        // byte through.
        super(cmd);
    }

    /**
     * 构造函数
     * 
     * @param cmd 命令字
     * @param buffer 解析内容
     */
    public MqttPushAck(int cmd, ByteBuffer buffer)
    {
        super(cmd, buffer);
        // Whatever follows the parent's fields is read as one length-prefixed string. It is null
        // when nothing remains.
        this.resultJson = byteToString(buffer);
    }

    /**
     * 编码可变头部 {@inheritDoc}
     * 
     * @see com.sf.sgs.access.protocol.wire.MqttAck#encodeExpandAckVariableHeader()
     */
    @Override
    protected byte[] encodeExpandAckVariableHeader() {
        // Both encode overrides add no bytes, so resultJson is read here but never written by this
        // class.
        return new byte[0];
    }

    /**
     * 编码载体
     * 
     * @return 字节数组
     */
    @Override
    protected byte[] encodeExpanAckdPayload() {
        return new byte[0];
    }
}
