/*
 * Tracks the phone's call state for the library through one lazily created instance that serves as
 * both the platform PhoneStateListener and the ICallState view. Callers read state through
 * getCallState, while getPhoneListener hands out the same object for registration with the
 * telephony service. onCallStateChanged then forwards each change to the single CallStateListener
 * and records it. init should run first so the cached state matches the device rather than the
 * idle default.
 */
package com.sf.asr.lib.media.callstate;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.sf.fengya.logutil.L;

/**
 * 监听电话服务的变化
 */
public class CallStateManager extends PhoneStateListener implements ICallState {
    /**
     * Holds the singleton; it stays null if construction throws, so both static accessors can then
     * return null.
     */
    private static CallStateManager sPhoneStateListener;
    //是否第一次注册
    private boolean hasRegisted = false;
    /**
     * Starts as CALL_STATE_IDLE, so the phone reads as idle until init or the first state change.
     */
    private int mCurrentCallState = TelephonyManager.CALL_STATE_IDLE;
    private CallStateListener mCallStateListener = null;

    public static ICallState getCallState() {
        return getInstance();
    }

    static PhoneStateListener getPhoneListener() {
        return getInstance().getRegistedPhoneListener();
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    private static CallStateManager getInstance() {
        if (null == sPhoneStateListener) {
            synchronized (CallStateManager.class) {
                if (null == sPhoneStateListener) {
                    try {
                        sPhoneStateListener = new CallStateManager();
                    } catch (Exception e) {
                        L.e(e.getMessage(), new Object[0]);
                    }
                }
            }
        }
        return sPhoneStateListener;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        L.d("this:" + this + ", state:" + state, new Object[0]);
        // Listener callbacks fire before mCurrentCallState is updated, so a listener that calls
        // isPhoneIdle during onRing still sees the previous state, for example idle.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (mCallStateListener != null) {
                    mCallStateListener.onIdle();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (mCallStateListener != null) {
                    mCallStateListener.onOffHook();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                L.d("响铃:" + "来电号码" + incomingNumber, new Object[0]);
                if (mCallStateListener != null) {
                    mCallStateListener.onRing();
                }
                break;
            default:
                break;
        }
        mCurrentCallState = state;
    }

    @Override
    public void init(Context context) {
        // 初始化当前通话状态
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        L.d("getCallState:" + tm.getCallState(), new Object[0]);
        // Overwrites the cached state with the telephony service's current value; the context must
        // supply that service or this call fails.
        mCurrentCallState = tm.getCallState();
    }

    @Override
    public boolean isPhoneIdle() {
        return mCurrentCallState == TelephonyManager.CALL_STATE_IDLE;
    }

    @Override
    public boolean isPhoneRinging() {
        return mCurrentCallState == TelephonyManager.CALL_STATE_RINGING;
    }

    @Override
    public void setRingListener(CallStateListener listener) {
        mCallStateListener = listener;
    }

    /**
     * hasRegisted only controls the one-time log line; every call returns this same instance.
     */
    private PhoneStateListener getRegistedPhoneListener() {
        if (!hasRegisted) {
            hasRegisted = true;
            L.d("first time regist", new Object[0]);
        }
        return this;
    }
}
