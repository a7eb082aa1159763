/*
 * Carries one node's status report as an expand-type message: an IP string followed by six int
 * counters (port, connections, retries, pending acks, delay and concurrency). The command byte is
 * consumed by MqttWireMessage.decodeExpand before the ByteBuffer constructor runs. That
 * constructor reads the fields in the same order that encodeExpandPayload writes them, so the two
 * must change together. The variable header is empty, so every field travels in the payload.
 */
package com.sf.sgs.access.protocol.wire;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Monitor 上报自己信息
 * 
 */
public class MqttMonitorReport extends MqttExpand {

    private static final long serialVersionUID = 6126326351597389287L;

    /** 本机ip地址 **/
    private String ip;

    /** 本机端口号 **/
    private int port;

    /** 该机的连接数 **/
    private int connectionCount;

    /** 该机的重传数 **/
    private int retryCount;

    /** 该机的等待ack数 **/
    private int waitCount;

    /** 该机的响应速度 **/
    private int delayTime;

    /** 并发数 **/
    private int concurrence;

    /**
     * 无参构造函数
     */
    public MqttMonitorReport()
    {
        // 21: Monitor上报命令字
        super(CMD_MONITOR_REPORT);
    }

    /**
     * 构造函数
     * 
     * @param buffer 解析内容
     */
    public MqttMonitorReport(ByteBuffer buffer)
    {

        // A leading eight-byte long is read and handed to the parent constructor first, because
        // the buffer is consumed strictly in order and the fields below come after it.
        super(CMD_MONITOR_REPORT, buffer.getLong());

        // The IP is a two-byte length followed by UTF-8 bytes; byteToString returns null if no
        // bytes remain at this point.
        this.ip = byteToString(buffer);
        // Six big-endian four-byte ints follow, in exactly the order encodeExpandPayload puts
        // them; reordering either side shifts every later value.
        this.port = buffer.getInt();
        this.connectionCount = buffer.getInt();
        this.retryCount = buffer.getInt();
        this.waitCount = buffer.getInt();
        this.delayTime = buffer.getInt();
        this.concurrence = buffer.getInt();
    }

    /**
     * 编码可变头部 {@inheritDoc}
     * 
     * @see com.sf.sgs.access.protocol.wire.MqttExpand#encodeExpandVariableHeader()
     */
    @Override
    protected byte[] encodeExpandVariableHeader() {
        return new byte[0];
    }

    /**
     * 编码载体
     * 
     * @return 字节数组
     */
    @Override
    protected byte[] encodeExpandPayload() {
        byte[] ipByte = stringToByte(ip);

        // Size is the length-prefixed IP plus six four-byte ints: an IP of 9 UTF-8 bytes gives an
        // ipByte of 11 and a buffer of 35. A null ip adds zero bytes, with no length prefix.
        ByteBuffer buf = ByteBuffer.allocate(ipByte.length + 6 * 4);
        buf.put(ipByte);
        buf.putInt(this.port);
        buf.putInt(this.connectionCount);
        buf.putInt(this.retryCount);
        buf.putInt(this.waitCount);
        buf.putInt(this.delayTime);
        buf.putInt(this.concurrence);
        ((Buffer) buf).flip();

        // The capacity was sized exactly, so the backing array holds only the written bytes; flip
        // does not change what array() returns.
        return buf.array();
    }

    /**
     * 获取ip
     * 
     * @return ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * 设置ip
     * 
     * @param ip ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 获取port
     * 
     * @return int
     */
    public int getPort() {
        return port;
    }

    /**
     * 设置port
     * 
     * @param port port
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * 获取connectionCount
     * 
     * @return int
     */
    public int getConnectionCount() {
        return connectionCount;
    }

    /**
     * 设置connectionCount
     * 
     * @param connectionCount connectionCount
     */
    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    /**
     * 获取retryCount
     * 
     * @return int
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 设置retryCount
     * 
     * @param retryCount retryCount
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 获取waitCount
     * 
     * @return int
     */
    public int getWaitCount() {
        return waitCount;
    }

    /**
     * 设置waitCount
     * 
     * @param waitCount waitCount
     */
    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    /**
     * 获取delayTime
     * 
     * @return int
     */
    public int getDelayTime() {
        return delayTime;
    }

    /**
     * 设置delayTime
     * 
     * @param delayTime delayTime
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 获取concurrence
     * 
     * @return int
     */
    public int getConcurrence() {
        return concurrence;
    }

    /**
     * 设置concurrence
     * 
     * @param concurrence concurrence
     */
    public void setConcurrence(int concurrence) {
        this.concurrence = concurrence;
    }
}
