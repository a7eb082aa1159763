/*
 * The retry policy contract: init resets it, retry counts each attempt, and the getters give the
 * current attempt's timeout and count.
 */
package com.sf.network.tcp.retry;

import com.sf.network.tcp.error.NetworkError;

/**
 * How long to wait for an answer and how often to try again.
 */
public interface IRetryRule {
    /** Back to the first attempt. */
    void init();

    /** Counts an attempt; rethrows the error once no attempt is left. */
    void retry(NetworkError error) throws NetworkError;

    int getCurrentTimeout();

    int getCurrentRetryCount();
}
