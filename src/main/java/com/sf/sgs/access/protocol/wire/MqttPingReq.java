/*
 * Heartbeat request of type MESSAGE_TYPE_PINGREQ with an empty variable header and payload, so
 * encode yields the two bytes 0xC0 0x00, and decode builds it without reading further bytes.
 */
package com.sf.sgs.access.protocol.wire;

/**
 * mqtt心跳
 * 
 */
public class MqttPingReq extends MqttWireMessage {

    private static final long serialVersionUID = -5229621637400325780L;

    /**
     * 无参构造函数
     */
    public MqttPingReq()
    {
        super(MESSAGE_TYPE_PINGREQ);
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
