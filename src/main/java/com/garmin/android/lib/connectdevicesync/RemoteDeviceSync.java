/*
 * Defines a Binder IPC contract for querying and driving device sync across processes, in the
 * standard Android AIDL shape. Callers get a RemoteDeviceSync through
 * RemoteDeviceSyncStub.asInterface. That call hands back the service object itself when it lives
 * in the same process, or a RemoteDeviceSyncProxy otherwise. The proxy flattens each call into a
 * Parcel holding the interface token, a numeric transaction code and the arguments. The stub's
 * onTransact reads them back in the same order, calls the concrete method and writes the result.
 * Nullable Parcelable results travel through ParcelHelper's presence-flag encoding, and
 * RemoteDeviceSyncDefaultImpl is an inert implementation that returns null or false.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a proxy-backed instance makes a blocking Binder
 * call, which fails if the remote process dies or the transaction cannot be delivered.
 */
public interface RemoteDeviceSync extends IInterface {
    public void clearPending() throws RemoteException;

    public boolean removeSession(long id) throws RemoteException;

    public Bundle getDeviceSettings(String key) throws RemoteException;

    public DeviceSyncTransferProgress getTransferProgress(String key) throws RemoteException;

    public boolean startDeviceSync(String key) throws RemoteException;

    public boolean requestSync(long id, String key, long value, String extra) throws RemoteException;

    public boolean isReady() throws RemoteException;

    public DeviceSyncTransferProgress[] getAllTransferProgress() throws RemoteException;

    public void registerCallback(DeviceSyncConfigCallback callback) throws RemoteException;

    public boolean isSyncing() throws RemoteException;

    public boolean isSyncEnabled() throws RemoteException;

    public DeviceSyncResult getSyncResult(String key) throws RemoteException;

    /**
     * Encodes a possibly null Parcelable as an int presence flag followed by the object's fields;
     * the reader must consume the same layout, so both ends of a call have to go through these
     * helpers.
     */
    public static class ParcelHelper {
        /**
         * Reads the flag first: any nonzero value makes the creator parse the object from the
         * current position, and 0 yields null without consuming more data.
         */
        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        /**
         * Writes 1 and then the object, or a lone 0 for null; for example a null Bundle reply
         * costs exactly one four-byte int, which readNullable turns back into null.
         */
        private static <T extends Parcelable> void writeNullable(Parcel parcel, T parcelable, int flags) {
            if(parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }

            parcel.writeInt(0);
        }

        /**
         * Takes a raw-typed Creator so any Parcelable type can be passed; the caller casts the
         * returned Object to the expected class, as the proxy's getters do.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return ParcelHelper.readNullable(parcel, creator);
        }

        /**
         * Always passes flags 1, Android's PARCELABLE_WRITE_RETURN_VALUE, and the shown code uses
         * it only when writing into a reply parcel.
         */
        public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
            ParcelHelper.writeNullable(parcel, parcelable, 1);
        }
    }

    /**
     * Server side: a concrete service extends this class and implements the RemoteDeviceSync
     * methods, and Binder delivers each incoming call to onTransact, which unpacks it and calls
     * the matching method on the service object.
     */
    public abstract class RemoteDeviceSyncStub extends Binder implements RemoteDeviceSync {
        /**
         * A proxy call sent with code N is dispatched by the case N label in onTransact, so both
         * sides must agree on every number; codes start at 1, the first user call code Binder
         * allows.
         */
        static final int TRANSACTION_clearPending = 7;
        static final int TRANSACTION_getAllTransferProgress = 6;
        static final int TRANSACTION_getDeviceSettings = 9;
        static final int TRANSACTION_getSyncResult = 4;
        static final int TRANSACTION_getTransferProgress = 3;
        static final int TRANSACTION_isReady = 10;
        static final int TRANSACTION_isSyncEnabled = 5;
        static final int TRANSACTION_isSyncing = 11;
        static final int TRANSACTION_registerCallback = 12;
        static final int TRANSACTION_removeSession = 8;
        static final int TRANSACTION_requestSync = 1;
        static final int TRANSACTION_startDeviceSync = 2;

        /**
         * attachInterface registers this object under the descriptor, so that queryLocalInterface
         * on the same Binder in this process returns it directly instead of going through a proxy.
         */
        public RemoteDeviceSyncStub() {
            super();
            this.attachInterface(this, "com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
        }

        /**
         * Returns null for a null binder, and the local object when the binder lives in this
         * process and implements RemoteDeviceSync. Otherwise it wraps the binder in a new proxy;
         * there is no caching, so each call with a remote binder builds a fresh proxy.
         */
        public static RemoteDeviceSync asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }

            // queryLocalInterface returns non-null only when the binder was created in this
            // process and attached under a matching descriptor.
            IInterface local = binder.queryLocalInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
            if(local != null && local instanceof RemoteDeviceSync) {
                return ((RemoteDeviceSync)local);
            }

            return new RemoteDeviceSyncProxy(binder);
        }

        @Override  // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Unpacks one incoming call. Each case must read arguments in exactly the order the proxy
         * wrote them, and must call writeNoException before writing any result, because the proxy
         * calls readException before reading the return value.
         */
        @Override  // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are Binder's user call range, and for those the caller's
            // interface token must match or enforceInterface throws SecurityException; system
            // codes such as the interface query below skip this check.
            if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
            }

            // INTERFACE_TRANSACTION
            if(code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                return true;
            }

            switch(code) {
                case TRANSACTION_requestSync: {
                    // Arguments are read as long, String, long, String, matching the write order
                    // in RemoteDeviceSyncProxy.requestSync; the boolean goes back as int 1 or 0.
                    boolean requested = this.requestSync(data.readLong(), data.readString(), data.readLong(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(requested ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startDeviceSync: {
                    boolean started = this.startDeviceSync(data.readString());
                    reply.writeNoException();
                    reply.writeInt(started ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getTransferProgress: {
                    DeviceSyncTransferProgress progress = this.getTransferProgress(data.readString());
                    reply.writeNoException();
                    // The result may be null; the flag-prefixed form lets the proxy tell null
                    // apart from a present object.
                    ParcelHelper.writeParcelable(reply, progress);
                    return true;
                }
                case TRANSACTION_getSyncResult: {
                    DeviceSyncResult result = this.getSyncResult(data.readString());
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply, result);
                    return true;
                }
                case TRANSACTION_isSyncEnabled: {
                    boolean enabled = this.isSyncEnabled();
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAllTransferProgress: {
                    DeviceSyncTransferProgress[] progresses = this.getAllTransferProgress();
                    reply.writeNoException();
                    // writeTypedArray writes the length and then each element with its own
                    // presence flag, or length -1 for a null array, which createTypedArray on the
                    // proxy side turns back into null.
                    reply.writeTypedArray(progresses, 1);
                    return true;
                }
                case TRANSACTION_clearPending: {
                    this.clearPending();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSession: {
                    boolean removed = this.removeSession(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(removed ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDeviceSettings: {
                    Bundle settings = this.getDeviceSettings(data.readString());
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply, settings);
                    return true;
                }
                case TRANSACTION_isReady: {
                    boolean ready = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSyncing: {
                    boolean syncing = this.isSyncing();
                    reply.writeNoException();
                    reply.writeInt(syncing ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // The callback arrives as a raw binder; Stub.asInterface wraps it so the
                    // service can call back into the registering process.
                    this.registerCallback(DeviceSyncConfigCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unrecognised codes go to Binder's default handling, which returns false for
                    // codes it does not handle itself.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side: holds the remote binder and turns each interface method into one
         * synchronous transact call, always in the sequence obtain, write, transact,
         * readException, read, recycle.
         */
        public static class RemoteDeviceSyncProxy implements RemoteDeviceSync {
            /**
             * The binder of the service process, also returned by asBinder so the proxy can be
             * handed back to Binder APIs.
             */
            private IBinder remote;

            public RemoteDeviceSyncProxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override  // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void clearPending() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    // Flags 0 makes this a two-way call, so transact blocks until the service has
                    // filled the reply.
                    this.remote.transact(TRANSACTION_clearPending, data, reply, 0);
                    // Rethrows on this side any exception the service recorded in the reply
                    // header; a reply that began with writeNoException passes through silently.
                    reply.readException();
                }
                finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DeviceSyncTransferProgress[] getAllTransferProgress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    this.remote.transact(TRANSACTION_getAllTransferProgress, data, reply, 0);
                    reply.readException();
                    // createTypedArray reads back the layout written by writeTypedArray in
                    // onTransact case 6, giving null when the service returned a null array.
                    return reply.createTypedArray(DeviceSyncTransferProgress.CREATOR);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService";
            }

            @Override
            public Bundle getDeviceSettings(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeString(key);
                    this.remote.transact(TRANSACTION_getDeviceSettings, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag written by ParcelHelper.writeParcelable on the
                    // service side; a 0 flag gives null.
                    return (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DeviceSyncResult getSyncResult(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeString(key);
                    this.remote.transact(TRANSACTION_getSyncResult, data, reply, 0);
                    reply.readException();
                    return (DeviceSyncResult) ParcelHelper.readParcelable(reply, DeviceSyncResult.CREATOR);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DeviceSyncTransferProgress getTransferProgress(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeString(key);
                    this.remote.transact(TRANSACTION_getTransferProgress, data, reply, 0);
                    reply.readException();
                    return (DeviceSyncTransferProgress) ParcelHelper.readParcelable(reply, DeviceSyncTransferProgress.CREATOR);
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    this.remote.transact(TRANSACTION_isReady, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSyncEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    this.remote.transact(TRANSACTION_isSyncEnabled, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSyncing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    this.remote.transact(TRANSACTION_isSyncing, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(DeviceSyncConfigCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    // writeStrongInterface writes the callback's binder so the service process can
                    // call it; the stub side decodes it in case 12.
                    data.writeStrongInterface(callback);
                    this.remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean removeSession(long id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeLong(id);
                    this.remote.transact(TRANSACTION_removeSession, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean requestSync(long id, String key, long value, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first so enforceInterface on the service side can
                    // check it before any argument is read.
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeLong(id);
                    data.writeString(key);
                    data.writeLong(value);
                    data.writeString(extra);
                    this.remote.transact(TRANSACTION_requestSync, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean startDeviceSync(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
                    data.writeString(key);
                    this.remote.transact(TRANSACTION_startDeviceSync, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Inert implementation: getters return null or false, void methods do nothing, and asBinder
     * returns null, so no Binder stands behind it.
     */
    class RemoteDeviceSyncDefaultImpl implements RemoteDeviceSync {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void clearPending() {
        }

        @Override
        public DeviceSyncTransferProgress[] getAllTransferProgress() {
            return null;
        }

        @Override
        public Bundle getDeviceSettings(String key) {
            return null;
        }

        @Override
        public DeviceSyncResult getSyncResult(String key) {
            return null;
        }

        @Override
        public DeviceSyncTransferProgress getTransferProgress(String key) {
            return null;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public boolean isSyncEnabled() {
            return false;
        }

        @Override
        public boolean isSyncing() {
            return false;
        }

        @Override
        public void registerCallback(DeviceSyncConfigCallback callback) {
        }

        @Override
        public boolean removeSession(long id) {
            return false;
        }

        @Override
        public boolean requestSync(long id, String key, long value, String extra) {
            return false;
        }

        @Override
        public boolean startDeviceSync(String key) {
            return false;
        }
    }

    /**
     * Interface fields are implicitly public static final; this text is the same string used as
     * the interface token and the attachInterface key throughout, and token checks fail if any of
     * them differs.
     */
    String DESCRIPTOR = "com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService";
}
