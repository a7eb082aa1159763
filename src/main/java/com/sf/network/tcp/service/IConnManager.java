/*
 * Declares a binder interface along with its marshaling. Proxy, used in a client process, writes
 * the interface token and then each call's arguments into a Parcel and sends it with a transaction
 * code. Stub.onTransact, in the serving process, checks the token, reads the arguments in the same
 * order, calls the matching abstract method, and writes a no-exception marker plus any result.
 * asInterface chooses between the local Stub and a Proxy, so callers in the same process skip
 * parceling. Argument order, types and codes must match exactly on both sides.
 */
package com.sf.network.tcp.service;

/**
 * The push service's binder: connection state and control, business requests and push acknowledgements. Written in the form the Android build generates from an AIDL file.
 */
public interface IConnManager extends android.os.IInterface {
    /**
     * A service extends Stub and implements the abstract methods. Remote calls arrive through
     * onTransact on binder threads of the serving process, so implementations may be called
     * concurrently.
     */
    abstract class Stub extends android.os.Binder implements IConnManager {
        /**
         * Proxy writes this as the interface token and Stub checks it. It also keys
         * queryLocalInterface, so changing it affects both the check and the in-process lookup.
         */
        private static final String DESCRIPTOR = "com.sf.network.tcp.service.IConnManager";
        /**
         * The codes count up from FIRST_CALL_TRANSACTION. Stub and Proxy must use identical
         * values, because a peer using different numbers would invoke the wrong method.
         */
        static final int TRANSACTION_isConnect = android.os.IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isAvailable = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setIsSocketAvailable = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_closeTcpChannel = android.os.IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_reSendConn = android.os.IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_reConnectTcpChannel = android.os.IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelActivityReq = android.os.IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_clearReqs = android.os.IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_sendRequest = android.os.IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_pushIsRead = android.os.IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_pushIsClick = android.os.IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_pushRegister = android.os.IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_pushUnRegister = android.os.IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, which lets
            // queryLocalInterface return it to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IConnManager asInterface(android.os.IBinder obj) {
            // A null binder gives null. A binder from this process yields the Stub itself, and
            // calls run directly on the caller's thread. Any other binder is wrapped in a Proxy,
            // whose calls cross to the remote side.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IConnManager) {
                return (IConnManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // A Stub is its own binder.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // Each case reads exactly what the matching Proxy method wrote, in the same order. It
            // writes writeNoException before any result, so the Proxy's readException finds the
            // marker first.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isConnect: {
                    // enforceInterface throws SecurityException when the caller's token is not
                    // DESCRIPTOR, so no method runs for a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isConnect();
                    reply.writeNoException();
                    // Booleans cross as ints, 1 for true and 0 for false. The Proxy treats any
                    // non-zero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAvailable();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setIsSocketAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true, which matches the Proxy's 1/0 encoding.
                    boolean isAvailable = data.readInt() != 0;
                    this.setIsSocketAvailable(isAvailable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_closeTcpChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.closeTcpChannel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reSendConn: {
                    data.enforceInterface(DESCRIPTOR);
                    // userId is read before token, as the Proxy writes them. Either may be null,
                    // since Parcel strings carry null.
                    String userId = data.readString();
                    String token = data.readString();
                    this.reSendConn(userId, token);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reConnectTcpChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    // The same order as reSendConn: userId first, then token.
                    String userId = data.readString();
                    String token = data.readString();
                    this.reConnectTcpChannel(userId, token);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelActivityReq: {
                    data.enforceInterface(DESCRIPTOR);
                    // activityTag arrives as a possibly null string.
                    String activityTag = data.readString();
                    this.cancelActivityReq(activityTag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearReqs: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only an int code and a possibly null string cross the binder here. No
                    // Throwable is carried.
                    int _code = data.readInt();
                    String msg = data.readString();
                    this.clearReqs(_code, msg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int flags presence. 0 means no bean, so null is passed; any other
                    // value makes RequestBean.CREATOR read the bean from the bytes that follow.
                    RequestBean bean = data.readInt() != 0 ? RequestBean.CREATOR.createFromParcel(data) : null;
                    // The callback crosses as a strong binder reference and is turned into an
                    // IRequestCallBack through its Stub.asInterface.
                    IRequestCallBack callBack = IRequestCallBack.Stub.asInterface(data.readStrongBinder());
                    this.sendRequest(bean, callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pushIsRead: {
                    data.enforceInterface(DESCRIPTOR);
                    // messageId is read before taskId, both as longs, in the order the Proxy
                    // writes them; swapping either side would mix up the two ids.
                    long messageId = data.readLong();
                    long taskId = data.readLong();
                    this.pushIsRead(messageId, taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pushIsClick: {
                    data.enforceInterface(DESCRIPTOR);
                    long messageId = data.readLong();
                    long taskId = data.readLong();
                    this.pushIsClick(messageId, taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pushRegister: {
                    data.enforceInterface(DESCRIPTOR);
                    // userId arrives as a single, possibly null string.
                    String userId = data.readString();
                    this.pushRegister(userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pushUnRegister: {
                    data.enforceInterface(DESCRIPTOR);
                    String userId = data.readString();
                    this.pushUnRegister(userId);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client-side object holding the remote binder. Every method is a two-way call with
         * flags 0, so the calling thread waits until the serving method returns.
         */
        private static class Proxy implements IConnManager {
            /**
             * If the serving process dies, transact on this binder throws a RemoteException.
             */
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isConnect() throws android.os.RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isConnect, _data, _reply, 0);
                    // Rethrows any exception the serving side recorded in the reply, such as a
                    // SecurityException from enforceInterface. The result is read only after that
                    // check.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAvailable() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAvailable, _data, _reply, 0);
                    // The same check as isConnect comes before the int is decoded.
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIsSocketAvailable(boolean isAvailable) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1 or 0 to match the Stub's readInt() != 0.
                    _data.writeInt(isAvailable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setIsSocketAvailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeTcpChannel() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the call only waits for the no-exception
                    // marker.
                    mRemote.transact(Stub.TRANSACTION_closeTcpChannel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reSendConn(String userId, String token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // userId is written before token, and the Stub reads them in that same order.
                    _data.writeString(userId);
                    _data.writeString(token);
                    mRemote.transact(Stub.TRANSACTION_reSendConn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reConnectTcpChannel(String userId, String token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same order as reSendConn, since the Stub reads both strings the same
                    // way.
                    _data.writeString(userId);
                    _data.writeString(token);
                    mRemote.transact(Stub.TRANSACTION_reConnectTcpChannel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelActivityReq(String activityTag) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null tag is allowed; it arrives as null.
                    _data.writeString(activityTag);
                    mRemote.transact(Stub.TRANSACTION_cancelActivityReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearReqs(int code, String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int comes first, then the string, as the Stub reads them.
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_clearReqs, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRequest(RequestBean bean, IRequestCallBack callBack) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that the Stub checks, then the bean's own
                    // fields through writeToParcel with no flags.
                    if (bean != null) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null callback is written as a null binder. Otherwise its binder lets the
                    // serving process call back into this one.
                    _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_sendRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushIsRead(long messageId, long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // messageId is written before taskId, matching the Stub's reads.
                    _data.writeLong(messageId);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_pushIsRead, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushIsClick(long messageId, long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same two longs in the same order as pushIsRead.
                    _data.writeLong(messageId);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_pushIsClick, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushRegister(String userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the userId string follows the token.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_pushRegister, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushUnRegister(String userId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as pushRegister: the token, then one string.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_pushUnRegister, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Through a Proxy, each of these methods blocks until the serving implementation returns. A
     * RemoteException means the transaction itself failed, not the method.
     */
    boolean isConnect() throws android.os.RemoteException;

    /**
     * The result crosses as an int, 1 or 0.
     */
    boolean isAvailable() throws android.os.RemoteException;

    /**
     * The implementation receives the value decoded from a 1/0 int.
     */
    void setIsSocketAvailable(boolean isAvailable) throws android.os.RemoteException;

    /**
     * Takes no arguments and returns nothing beyond the no-exception marker.
     */
    void closeTcpChannel() throws android.os.RemoteException;

    /**
     * Either string may be null on arrival.
     */
    void reSendConn(String userId, String token) throws android.os.RemoteException;

    /**
     * Either string may be null on arrival.
     */
    void reConnectTcpChannel(String userId, String token) throws android.os.RemoteException;

    /**
     * activityTag may be null on arrival.
     */
    void cancelActivityReq(String activityTag) throws android.os.RemoteException;

    /**
     * Only the code and msg cross the binder; no cause accompanies them.
     */
    void clearReqs(int code, String msg) throws android.os.RemoteException;

    /**
     * bean and callBack may each be null, since both sides encode null explicitly.
     */
    void sendRequest(RequestBean bean, IRequestCallBack callBack) throws android.os.RemoteException;

    /**
     * Both ids are longs passed in the order messageId, then taskId.
     */
    void pushIsRead(long messageId, long taskId) throws android.os.RemoteException;

    /**
     * Same argument layout as pushIsRead.
     */
    void pushIsClick(long messageId, long taskId) throws android.os.RemoteException;

    /**
     * userId may be null on arrival.
     */
    void pushRegister(String userId) throws android.os.RemoteException;

    /**
     * Same argument layout as pushRegister.
     */
    void pushUnRegister(String userId) throws android.os.RemoteException;
}
