/*
 * Serializable holder of a byte payload with a quality-of-service level (default 1) and a retained
 * flag (default off). The payload is never null, because a null argument becomes an empty array.
 */
package com.sf.sgs.access.protocol;

import java.io.Serializable;

/**
 * A message payload with its delivery quality and retain flag (the will message of a connect).
 */
public class MqttMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private byte[] payload;
    private int qos = 1;
    private boolean retained;

    public MqttMessage(byte[] payload) {
        // The array is kept as given and getPayload returns that same array, so changing it
        // changes the message.
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }
}
