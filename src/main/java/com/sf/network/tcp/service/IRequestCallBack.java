/*
 * Carries a request's outcome back across processes over Binder. Stub is the receiving side: a
 * subclass implements the two callback methods, and onTransact unpacks each incoming Parcel and
 * calls them. Proxy is the sending side: it packs the arguments into a Parcel, sends it with
 * transact and waits for the reply. asInterface chooses between them, so a caller gets either the
 * local object itself or a Proxy around a remote binder. Both sides must agree on the descriptor,
 * the transaction codes and the order of values in each Parcel.
 */
package com.sf.network.tcp.service;

/**
 * The answer to a request sent through the push service. Written in the form the Android build generates from an AIDL file.
 */
public interface IRequestCallBack extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements IRequestCallBack {
        /**
         * Interface token that the Proxy writes and enforceInterface checks; a Parcel carrying
         * another token is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.sf.network.tcp.service.IRequestCallBack";
        /**
         * These codes tell onTransact which method to call, so both processes must number them
         * alike.
         */
        static final int TRANSACTION_onResponseTcpDataSuccess = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onResponseTcpDataFail = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it and no Proxy is made.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRequestCallBack asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder belongs to this process; otherwise calls go through a
            // Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRequestCallBack) {
                return (IRequestCallBack) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's query for the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResponseTcpDataSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String response = data.readString();
                    this.onResponseTcpDataSuccess(response);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResponseTcpDataFail: {
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    this.onResponseTcpDataFail(errorCode);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRequestCallBack {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResponseTcpDataSuccess(String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(response);
                    // Flags 0 make the call wait for the reply; readException then rethrows any
                    // exception the receiving side reported.
                    mRemote.transact(Stub.TRANSACTION_onResponseTcpDataSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResponseTcpDataFail(int errorCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_onResponseTcpDataFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onResponseTcpDataSuccess(String response) throws android.os.RemoteException;

    void onResponseTcpDataFail(int errorCode) throws android.os.RemoteException;
}
