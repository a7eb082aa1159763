package com.sf.appupdater;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 补丁服务的Binder接口
 */
public interface IPatchInterface extends IInterface {

    void patch(String oldFilePath, String newFilePath, String diffFilePath) throws RemoteException;

    /**
     * Binder stub in the AIDL style: Stub is the service side, Proxy the client side.
     */
    abstract class Stub extends Binder implements IPatchInterface {

        private static final String DESCRIPTOR = "com.sf.appupdater.IPatchInterface";
        /**
         * FIRST_CALL_TRANSACTION is the first code for user calls; Stub and Proxy must agree on
         * it.
         */
        static final int TRANSACTION_patch = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null; in the same process it returns the Stub itself and calls skip
         * parceling, otherwise it wraps the remote binder in a Proxy.
         */
        public static IPatchInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPatchInterface) {
                return (IPatchInterface) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION asks which interface this binder implements; the answer is
                // DESCRIPTOR.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_patch:
                    // Rejects calls whose token is not DESCRIPTOR; the three strings are read in
                    // the order Proxy writes them, so reordering either side swaps arguments.
                    data.enforceInterface(DESCRIPTOR);
                    String oldFilePath = data.readString();
                    String newFilePath = data.readString();
                    String diffFilePath = data.readString();
                    patch(oldFilePath, newFilePath, diffFilePath);
                    // Lets Proxy's readException() return normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPatchInterface {

            private IBinder mRemote;

            Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void patch(String oldFilePath, String newFilePath, String diffFilePath) throws RemoteException {
                // Parcels come from a pool and go back in finally, also when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(oldFilePath);
                    data.writeString(newFilePath);
                    data.writeString(diffFilePath);
                    // Flags 0 make the call synchronous: it waits for the reply instead of being
                    // one-way.
                    this.mRemote.transact(TRANSACTION_patch, data, reply, 0);
                    // Rethrows an exception the service side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
