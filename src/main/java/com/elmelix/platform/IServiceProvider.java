/*
 * Binder interface through which a caller sends a request as a JSON string and gets the outcome
 * back later through the Callback it passes, not as a return value.
 */
package com.elmelix.platform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 平台服务入口（AIDL接口）：按请求JSON调用注册的服务，结果交给Callback
 */
public interface IServiceProvider extends IInterface {

    /**
     * Returns nothing: the result reaches the caller only through callback.
     */
    void request(String requestJson, Callback callback) throws RemoteException;

    /** The local side of the interface: implemented by the service that answers requests. */
    abstract class Stub extends Binder implements IServiceProvider {
        /**
         * Token that both ends must share for this interface.
         */
        private static final String DESCRIPTOR = "com.elmelix.platform.IServiceProvider";

        public Stub() {
            // Attaches this object as the local implementation for DESCRIPTOR.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
