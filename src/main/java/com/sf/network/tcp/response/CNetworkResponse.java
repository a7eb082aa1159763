/*
 * Pairs a message id with the raw bytes received for it. The array is stored as given, not copied.
 */
package com.sf.network.tcp.response;

/**
 * Raw bytes received for a request's message id.
 */
public class CNetworkResponse {
    public final long messageId;
    public final byte[] data;

    public CNetworkResponse(long messageId, byte[] data) {
        this.messageId = messageId;
        this.data = data;
    }

    public long getMessageId() {
        return messageId;
    }
}
