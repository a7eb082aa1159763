/*
 * Tracks the retry count and a growing timeout for one request. Call init before each new request,
 * read getCurrentTimeout for each attempt, and call retry after each failure. retry returns
 * normally while attempts remain, and rethrows the given error once the count passes the maximum.
 */
package com.sf.network.tcp.retry;

import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.utils.LogUtils;

/**
 * 用以定制请求重试策略的重试规则
 */
public class CDefaultRetryRule implements IRetryRule {

    /**
     * 当前超时时间（毫秒）
     */
    private int currentTimeoutMs;

    /**
     * 记录每次请求的起始超时时间，方便每次网络请求开始时使用
     */
    private final int initialTimeoutMs;

    /**
     * 已重试次数
     */
    private int currentRetryCount;

    /**
     * 最大重试次数
     */
    private final int maxNumRetries;

    /**
     * 递增倍数
     */
    private final float backoffMultiplier;


    public CDefaultRetryRule(){
        // Uses the compile-time TcpConstants defaults, not the TcpConstantUtil values that the
        // MQTT requests pass in.
        this(TcpConstants.TCP_DEFAULT_TIMEOUT,TcpConstants.TCP_DEFAULT_MAX_RETRIES,TcpConstants.TCP_DEFAULT_BACKOFF_FACTOR);
    }


    /**
     * 构造器
     *
     * @param initialTimeoutMs
     * @param maxNumRetries
     * @param backoffMultiplier
     */
    public CDefaultRetryRule(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        // initialTimeoutMs keeps the initial timeout so that init can restore it for a new
        // request.
        this.initialTimeoutMs = initialTimeoutMs;
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }


    /**
     * @see com.sf.network.tcp.retry.IRetryRule#getCurrentTimeout()
     */
    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * @see com.sf.network.tcp.retry.IRetryRule#getCurrentRetryCount()
     */
    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * @see com.sf.network.tcp.retry.IRetryRule#retry(NetworkError)
     */
    @Override
    public void retry(NetworkError error) throws NetworkError {
        // The count goes up before the check, so this call's own attempt is included in
        // hasAttemptRemaining.
        currentRetryCount++;

        if(currentRetryCount > 1){
            // The first retry keeps the timeout; later ones add timeout*factor+1, truncated to
            // int. For example, 10000 ms with factor 1.0 stays 10000 on retry 1, then becomes
            // 20001 on retry 2.
            currentTimeoutMs  += (currentTimeoutMs * backoffMultiplier + 1);
        }

        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // Inclusive bound. With max 2, retries 1 and 2 go ahead and the third throws; with max 0,
        // the first retry throws.
        boolean attemptRemaining = currentRetryCount <=maxNumRetries;
        if (attemptRemaining) {
            LogUtils.d("maxRetries-cur-retry-count %d，currentTimeOutMs=%s",currentRetryCount,currentTimeoutMs);
        }else{
            LogUtils.d("Retries-complete");
        }
        return attemptRemaining;
    }

    /**
     * 初始化方法，每次重新请求时调用
     */
    @Override
    public void init() {
        this.currentRetryCount = 0;
        // Resets the backoff so the next request starts from the original timeout instead of the
        // grown one.
        currentTimeoutMs = initialTimeoutMs;
    }

}
