/*
 * A single no-argument callback signalling that the update request flow has ended.
 */
package com.sf.appupdater.common;

/**
 * 请求更新流程完成监听器
 */
public interface OnCompleteListener {

    void onComplete();

}
