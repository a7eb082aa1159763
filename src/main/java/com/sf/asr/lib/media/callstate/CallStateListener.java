package com.sf.asr.lib.media.callstate;

/**
 * 本类无内容 仅仅是对电话状态的一个回调
 */
public interface CallStateListener {
    /**
     * 空闲
     */
    void onIdle();

    /**
     * 接电话
     */
    void onRing();

    /**
     * 打电话
     */
    void onOffHook();
}
