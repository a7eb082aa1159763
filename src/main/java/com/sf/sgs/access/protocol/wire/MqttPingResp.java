/*
 * Heartbeat response of type MESSAGE_TYPE_PINGRESP with an empty variable header and payload, so
 * encode yields the two bytes 0xD0 0x00, and decode builds it without reading further bytes.
 */
package com.sf.sgs.access.protocol.wire;

/**
 * mqtt心跳响应
 * 
 */
public class MqttPingResp extends MqttWireMessage {

    private static final long serialVersionUID = 1214542150308131033L;

    /**
     * 无参构造函数
     */
    public MqttPingResp()
    {
        super(MESSAGE_TYPE_PINGRESP);
    }

    /**
     * 编码可变头部 {@inheritDoc}
     * 
     * @see #encodeVariableHeader()
     */
    @Override
    protected byte[] encodeVariableHeader() {
        return new byte[0];
    }

    /**
     * 编码载体 {@inheritDoc}
     * 
     * @see #encodePayload()
     */
    @Override
    protected byte[] encodePayload() {
        return new byte[0];
    }
}
