/*
 * Defines a Binder IPC contract through which one process exposes the progress of a device sync to
 * another. The sync data covers whether a standard sync was requested, started and completed,
 * whether a logging sync started and completed, the timestamps of those steps, an id, an error and
 * a sync-state IFutureWrapper. Stub is the receiving side: onTransact maps each incoming code to one
 * interface method and writes the result into the reply Parcel. Proxy2 is the calling side: each
 * method sends a request carrying only the interface token and reads the value back in the same
 * order. Both sides must agree on DESCRIPTOR and the transaction numbers, and ParcelHelper keeps
 * the nullable-exception encoding identical on both ends.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because the caller may hold a Proxy2, where the call
 * crosses processes; local implementations such as NullSyncCompletion leave the throws clause out.
 */
public interface RemoteSyncCompletion extends IInterface
{
    /**
     * Interface token that Proxy2 writes before every call and Stub.onTransact checks with
     * enforceInterface; Stub also registers itself under it, so changing it on only one side makes
     * every call fail the check.
     */
    String DESCRIPTOR = "com.garmin.health.sync.ISyncCompletion";

    GHException getException() throws RemoteException;

    long getId() throws RemoteException;

    boolean hasLoggingSyncCompleted() throws RemoteException;

    boolean hasLoggingSyncStarted() throws RemoteException;

    boolean hasStandardSyncCompleted() throws RemoteException;

    boolean hasStandardSyncStarted() throws RemoteException;

    long loggingSyncCompleteTimestamp() throws RemoteException;

    long loggingSyncStartTimestamp() throws RemoteException;

    long standardSyncCompleteTimestamp() throws RemoteException;

    /**
     * The timestamps are plain longs; this contract fixes no unit or epoch, so both sides must
     * follow whatever the implementing class returns.
     */
    long standardSyncRequestTimestamp() throws RemoteException;

    long standardSyncStartTimestamp() throws RemoteException;

    /**
     * Unlike the other getters this returns a Binder interface, which travels as a Binder
     * reference rather than as copied data (writeStrongInterface in Stub, readStrongBinder in
     * Proxy2).
     */
    IFutureWrapper getSyncState() throws RemoteException;

    boolean wasStandardSyncRequested() throws RemoteException;

    /**
     * Fixed-result implementation with no Binder behind it: every flag is false, every id and
     * timestamp is 0, and getException and getSyncState are null; because it never crosses
     * processes none of its methods throws RemoteException.
     */
    class NullSyncCompletion implements com.garmin.health.RemoteSyncCompletion
    {
        @Override
        public GHException getException()
        {
            return null;
        }

        @Override
        public IBinder asBinder()
        {
            // With a null Binder, writing this object through writeStrongInterface sends a null
            // reference, so the receiver reads it back as null.
            return null;
        }

        @Override
        public long getId()
        {
            return 0;
        }

        @Override
        public boolean hasLoggingSyncCompleted()
        {
            return false;
        }

        @Override
        public boolean hasLoggingSyncStarted()
        {
            return false;
        }

        @Override
        public boolean hasStandardSyncCompleted()
        {
            return false;
        }

        @Override
        public boolean hasStandardSyncStarted()
        {
            return false;
        }

        @Override
        public long loggingSyncCompleteTimestamp()
        {
            return 0;
        }

        @Override
        public long loggingSyncStartTimestamp()
        {
            return 0;
        }

        @Override
        public long standardSyncCompleteTimestamp()
        {
            return 0;
        }

        @Override
        public long standardSyncRequestTimestamp()
        {
            return 0;
        }

        @Override
        public long standardSyncStartTimestamp()
        {
            return 0;
        }

        @Override
        public IFutureWrapper getSyncState()
        {
            return null;
        }

        @Override
        public boolean wasStandardSyncRequested()
        {
            return false;
        }
    }

    /**
     * Encoding used for getException: an int that is 1 when an object follows and 0 when it is
     * null, then the object's own Parcelable data. Reader and writer must stay in step, because a
     * Parcel has no field tags.
     */
    class ParcelHelper {
        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any non-zero marker means the creator must consume the object that follows; 0
            // returns null and leaves nothing more to read for this value.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel parcel, T object, int flags) {
            if (object != null) {
                parcel.writeInt(1);
                object.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Raw Creator overload so a Creator can be passed without matching generics; the caller
         * must cast, as Proxy2.getException does to GHException.
         */
        public static Object readNullableObject(Parcel parcel, Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        public static void writeNullableException(Parcel parcel, GHException object) {
            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
            // value being written into a reply.
            writeNullable(parcel, object, 1);
        }
    }

    /**
     * Receiving-side base class: a subclass supplies the sync-status methods, and Binder delivers
     * remote calls to onTransact, which runs them in this process.
     */
    abstract class Stub extends Binder implements com.garmin.health.RemoteSyncCompletion
    {
        /**
         * Codes count up from IBinder.FIRST_CALL_TRANSACTION, which is 1, so getId is 1 and
         * getSyncState is 13.
         */
        static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_hasStandardSyncStarted = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_hasStandardSyncCompleted = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_wasStandardSyncRequested = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_standardSyncRequestTimestamp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_standardSyncStartTimestamp = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_standardSyncCompleteTimestamp = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_hasLoggingSyncCompleted = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_hasLoggingSyncStarted = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_loggingSyncStartTimestamp = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_loggingSyncCompleteTimestamp = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getException = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getSyncState = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when caller and Stub share a process.
            this.attachInterface(this, com.garmin.health.RemoteSyncCompletion.DESCRIPTOR);
        }

        /**
         * Null in gives null out; a Binder owned by this process yields the Stub object itself, so
         * calls are plain Java calls with no Parcels; any other Binder is wrapped in a new Proxy2
         * that marshals each call.
         */
        public static com.garmin.health.RemoteSyncCompletion asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(com.garmin.health.RemoteSyncCompletion.DESCRIPTOR);
            if (iface != null && iface instanceof com.garmin.health.RemoteSyncCompletion) {
                return (com.garmin.health.RemoteSyncCompletion) iface;
            }
            return new RemoteSyncCompletion.Stub.Proxy2(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Runs in the serving process for each incoming call. The request holds only the token, so
         * no arguments are read; each case calls the matching method, writes the no-exception
         * header, then the result. Unlisted codes go to Binder.onTransact, which handles system
         * transactions and returns false for unknown ones.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 through 16777215 is the range FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, so
            // only app-defined calls must carry the token; enforceInterface throws when it is
            // missing or different.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            // INTERFACE_TRANSACTION lies outside that range, so it skips the token check and is
            // answered with the descriptor string, telling a caller which interface this Binder
            // implements.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_getId: {
                    long result = this.getId();
                    // writeNoException must come before the result, because Proxy2 calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_hasStandardSyncStarted: {
                    boolean result = this.hasStandardSyncStarted();
                    reply.writeNoException();
                    // Booleans go out as an int, 1 for true and 0 for false; the proxy treats any
                    // non-zero int as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_hasStandardSyncCompleted: {
                    boolean result = this.hasStandardSyncCompleted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_wasStandardSyncRequested: {
                    boolean result = this.wasStandardSyncRequested();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_standardSyncRequestTimestamp: {
                    long result = this.standardSyncRequestTimestamp();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_standardSyncStartTimestamp: {
                    long result = this.standardSyncStartTimestamp();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_standardSyncCompleteTimestamp: {
                    long result = this.standardSyncCompleteTimestamp();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_hasLoggingSyncCompleted: {
                    boolean result = this.hasLoggingSyncCompleted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_hasLoggingSyncStarted: {
                    boolean result = this.hasLoggingSyncStarted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_loggingSyncStartTimestamp: {
                    long result = this.loggingSyncStartTimestamp();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_loggingSyncCompleteTimestamp: {
                    long result = this.loggingSyncCompleteTimestamp();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                case TRANSACTION_getException: {
                    GHException result = this.getException();
                    reply.writeNoException();
                    // Written in the nullable form: a lone 0 for null, or 1 followed by the
                    // exception's Parcelable data.
                    ParcelHelper.writeNullableException(reply, result);
                    return true;
                }

                case TRANSACTION_getSyncState: {
                    IFutureWrapper result = this.getSyncState();
                    reply.writeNoException();
                    // A null result is written as a null Binder reference.
                    reply.writeStrongInterface(result);
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Calling-side implementation over a remote Binder. Each method obtains two pooled
         * Parcels, writes the token, transacts with flags 0 so the thread blocks until the reply
         * arrives, lets readException rethrow anything the Stub reported, reads one result, and
         * recycles both Parcels in finally even when the call throws.
         */
        public static class Proxy2 implements com.garmin.health.RemoteSyncCompletion
        {
            /**
             * Binder handed over by Stub.asInterface; only the constructor assigns it.
             */
            private IBinder remote;

            public Proxy2(IBinder param) {
                remote = param;
            }

            @Override
            public GHException getException() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // 12 equals TRANSACTION_getException (1 + 11).
                    remote.transact(TRANSACTION_getException, data, reply, 0);
                    // readException rethrows an exception the Stub wrote in place of
                    // writeNoException; otherwise it consumes the header so the result can be read
                    // next.
                    reply.readException();

                    // A non-zero marker builds a GHException through its CREATOR; a 0 marker gives
                    // null.
                    return (GHException) ParcelHelper.readNullableObject(reply, GHException.CREATOR);
                } finally {
                    // Recycled Parcels go back to the pool and must not be touched afterwards,
                    // which is why every result is read inside try.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote Binder, not the proxy, so passing this object into another
                // Binder call sends the original reference.
                return remote;
            }

            @Override
            public long getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getId, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean hasLoggingSyncCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 8 equals TRANSACTION_hasLoggingSyncCompleted (1 + 7).
                    remote.transact(TRANSACTION_hasLoggingSyncCompleted, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean hasLoggingSyncStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hasLoggingSyncStarted, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean hasStandardSyncCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hasStandardSyncCompleted, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean hasStandardSyncStarted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hasStandardSyncStarted, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public long loggingSyncCompleteTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_loggingSyncCompleteTimestamp, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public long loggingSyncStartTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_loggingSyncStartTimestamp, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public long standardSyncCompleteTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_standardSyncCompleteTimestamp, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public long standardSyncRequestTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_standardSyncRequestTimestamp, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public long standardSyncStartTimestamp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_standardSyncStartTimestamp, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public IFutureWrapper getSyncState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IFutureWrapper _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSyncState, data, reply, 0);
                    reply.readException();

                    // The Binder read here becomes an IFutureWrapper again through
                    // IFutureWrapper.Stub.asInterface, the counterpart of writeStrongInterface on the
                    // Stub side.
                    _result = IFutureWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            @Override
            public boolean wasStandardSyncRequested() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_wasStandardSyncRequested, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return _result;
            }

            /**
             * Returns the token written before each call; RemoteSyncCompletion does not declare this
             * method.
             */
            public String getInterfaceDescriptor() {
                return com.garmin.health.RemoteSyncCompletion.DESCRIPTOR;
            }
        }
    }
}
