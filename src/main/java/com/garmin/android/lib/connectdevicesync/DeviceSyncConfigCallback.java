/*
 * Binder interface with two calls, each taking a long id: getConfigList returns a list of strings,
 * and getConfigValue returns a long. On the serving side, a subclass of Stub implements both
 * calls, and onTransact unpacks each incoming Parcel and dispatches to them. On the calling side,
 * asInterface returns the local object when it lives in the same process; otherwise it wraps the
 * binder in Proxy2, which writes the token and argument and reads back the reply. Both sides must
 * agree on DESCRIPTOR, the transaction codes and the order in which Parcel fields are read and
 * written. DefaultImpl answers with null and 0.
 */
package com.garmin.android.lib.connectdevicesync;

/**
 * Binder interface for requesting device sync configuration values.
 */
public interface DeviceSyncConfigCallback extends android.os.IInterface {
    /**
     * The proxy writes this token into every call, and onTransact checks it with enforceInterface.
     * It is also the reply to INTERFACE_TRANSACTION.
     */
    String DESCRIPTOR = "com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when caller
            // and stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback interface,
         * generating a proxy if needed.
         */
        public static com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback asInterface(android.os.IBinder obj) {
            // A null binder yields null, not a proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub is returned directly, so calls are plain method calls
            // without parcelling.
            if (((iin != null) && (iin instanceof com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback))) {
                return ((com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback) iin);
            }
            // Any other binder is wrapped so that calls go through transact.
            return new com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback.Stub.Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only user call codes are token-checked. System codes such as INTERFACE_TRANSACTION
            // fall outside this range and skip the check.
            if (((code >= android.os.IBinder.FIRST_CALL_TRANSACTION) && (code <= android.os.IBinder.LAST_CALL_TRANSACTION))) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getConfigList: {
                    long _arg0;
                    // Reads must mirror the proxy's writes exactly: one long in, then a
                    // no-exception marker and a string list out.
                    _arg0 = data.readLong();
                    java.util.List<java.lang.String> _result = this.getConfigList(_arg0);
                    // Writes the no-exception marker first, so the proxy's readException finds
                    // nothing to throw before it reads the result.
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getConfigValue: {
                    long _arg0;
                    _arg0 = data.readLong();
                    long _result = this.getConfigValue(_arg0);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy implementation used when the stub and interface exist in separate threads or processes.
         */
        public static class Proxy2 implements com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback {
            private android.os.IBinder remote;

            public Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.util.List<java.lang.String> getConfigList(long id) throws android.os.RemoteException {
                // Parcels come from a shared pool and are recycled in the finally block even when
                // transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<java.lang.String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    // Flags of 0 make this a blocking call that waits for the reply.
                    remote.transact(Stub.TRANSACTION_getConfigList, _data, _reply, 0);
                    // Rethrows any exception the serving side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    // Gives null if the serving side wrote a null list.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getConfigValue(long id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(id);
                    remote.transact(Stub.TRANSACTION_getConfigValue, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION. The Stub and Proxy2 must use the same
         * numbering, or calls will be dispatched to the wrong method.
         */
        static final int TRANSACTION_getConfigList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getConfigValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    java.util.List<java.lang.String> getConfigList(long id) throws android.os.RemoteException;

    long getConfigValue(long id) throws android.os.RemoteException;

    /**
     * Default IBinder callback implementation
     */
    class DefaultImpl implements com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback {
        @Override
        public java.util.List<java.lang.String> getConfigList(long id) {
            // Callers get null here rather than an empty list.
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public long getConfigValue(long id) {
            // Zero is returned for every id.
            return 0L;
        }
    }
}
