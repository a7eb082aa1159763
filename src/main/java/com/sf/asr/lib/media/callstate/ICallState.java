package com.sf.asr.lib.media.callstate;

import android.content.Context;

/**
 * Phone call state queries; CallStateManager.getCallState returns the shared implementation.
 */
public interface ICallState {
    /**
     * 初始化电话的当前状态
     * @param context context
     */
    void init(Context context);

    /**
     * 电话是否空闲
     * @return 电话是否空闲
     */
    boolean isPhoneIdle();

    /**
     * 电话是否响铃
     * @return 电话是否响铃
     */
    boolean isPhoneRinging();

    /**
     * 设置电话状态变化回调
     * 仅仅是对电话状态的一个回调
     * @param listener 回调实现
     */
    void setRingListener(CallStateListener listener);
}
