/*
 * Main-thread posting helper, a counter for message ids, and a Handler that forwards messages to a
 * listener it holds only weakly. A pending message therefore does not keep the listener alive, and
 * once the listener is collected, messages are dropped.
 */
package com.elmelix.unite.baseplugin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * handler工具类
 *
 */

public class HandlerUtil {
    private static Handler uiHandler = new Handler(
            Looper.getMainLooper());
    public static void runUITask(Runnable r, long delay){
        uiHandler.postDelayed(r, delay);
    }
    /** 自己产生自增长 handler ID*/
    private static int mId = 0x01000000;
    public final static int generateId(){
        // Pre-increments, so the first id returned is 0x01000001 and each call returns the next
        // value.
        return ++mId;
    }

    public static class StaticHandler extends Handler{
        WeakReference<MessageListener> listener;

        public StaticHandler(MessageListener l){
            listener = new WeakReference<>(l);
        }
        public StaticHandler(Looper looper, MessageListener l){
            super(looper);
            listener = new WeakReference<>(l);
        }

        public StaticHandler(){

        }

        @Override
        public void handleMessage(Message msg) {
            // The no-argument constructor leaves listener null, and this guard turns that case
            // into a silent drop.
            MessageListener l = listener == null ? null : listener.get();
            if(l != null){
                l.handleMessage(msg);
            }
        }
    }
    public interface MessageListener{
        void handleMessage(Message msg);
    }
}
