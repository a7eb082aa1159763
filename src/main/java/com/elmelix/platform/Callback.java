/*
 * Binder interface through which a service hands one result string back to its caller, either as a
 * success or as a failure.
 */
package com.elmelix.platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 平台服务的结果回调（AIDL接口）
 */
public interface Callback extends IInterface {

    void onResponse(String response) throws RemoteException;

    /**
     * Takes the same string payload as onResponse; which of the two methods is called tells
     * success from failure.
     */
    void onFailure(String response) throws RemoteException;

    /** The local side of the interface: implemented by the caller that receives results. */
    abstract class Stub extends Binder implements Callback {
        /**
         * The interface token this Binder is registered under; both sides must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.elmelix.platform.Callback";

        public Stub() {
            // Registers this object under DESCRIPTOR, so a local queryLocalInterface call returns
            // it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
