/*
 * Defines a sync-progress callback contract that can be invoked across processes through Android
 * Binder. A caller holding a remote IBinder wraps it with Stub.asInterface and gets a Proxy2.
 * Proxy2's methods write their arguments into a Parcel and send them under a numbered transaction.
 * On the receiving side Stub.onTransact reads the same values in the same order and calls the
 * local implementation. Both sides must agree on DESCRIPTOR and the TRANSACTION_ numbers, and
 * every write order in Proxy2 must match the read order in onTransact. EmptySyncListener gives a
 * local implementation whose callbacks do nothing.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface RemoteSyncListener extends IInterface {

    /**
     * Helpers for Parcelable values that may be null; a leading int marker tells the reader
     * whether an object body follows.
     */
    class ParcelUtils
    {
        /**
         * Reads the marker written by writeNullable: 0 yields null without consuming more data,
         * and any other value makes the creator read the object that follows.
         */
        private static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator)
        {
            return (in.readInt() == 0)
                    ? null
                    : creator.createFromParcel(in);
        }

        private static <T extends Parcelable> void writeNullable(Parcel out, T value, int flags)
        {
            // Writes 1 and then the object, or just 0 for null, so the reader stays aligned with
            // the rest of the parcel either way.
            if (value != null)
            {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            }
            else
            {
                out.writeInt(0);
            }
        }

        /**
         * Takes a raw Creator so a static CREATOR field can be passed directly; the caller must
         * cast the result, as onTransact does for GHException.
         */
        public static Object readNullableObject(Parcel in, Parcelable.Creator creator)
        {
            return readNullable(in, creator);
        }

        /**
         * Always writes with flags 0; Proxy2.onError uses it so that a null exception arrives as
         * null in the remote onError.
         */
        public static void writeNullableException(Parcel out, GHException value)
        {
            writeNullable(out, value, 0);
        }
    }

    /**
     * The descriptor.
     */
    public static final String DESCRIPTOR = "com.garmin.health.sync.ISyncListener";

    /**
     * Each callback receives the IChannel the sync concerns; across processes it travels as a
     * strong binder and is rebuilt with IChannel.Stub.asInterface.
     */
    public void onStart(IChannel conduit) throws RemoteException;

    public void onStop(IChannel conduit) throws RemoteException;

    public void onError(IChannel conduit, GHException ex) throws RemoteException;

    /**
     * percent is passed through as a plain int; neither Proxy2 nor onTransact checks its range.
     */
    public void onProgress(IChannel conduit, int percent) throws RemoteException;

    /**
     * isMultiSync travels as int 1 or 0, and any nonzero value reads back as true.
     */
    public void onComplete(IChannel conduit, boolean isMultiSync, SyncFileNameCallback task) throws RemoteException;

    /** Allows object of this class to be passed between processes as IBinder. */
    public abstract class Stub extends Binder implements RemoteSyncListener{
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return it directly, so asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder lives in this
         * process and implements this interface. Otherwise returns a Proxy2 that forwards every
         * call through transact.
         */
        public static com.garmin.health.RemoteSyncListener asInterface(android.os.IBinder obj)
        {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.garmin.health.RemoteSyncListener)))
                return ((com.garmin.health.RemoteSyncListener) iin);
            return new Proxy2(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Both ends must use the same codes: Proxy2 sends these numbers and onTransact switches on
         * them, starting at 1, the value of FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onProgress = 4;
        static final int TRANSACTION_onComplete = 5;
        static final int TRANSACTION_getIdentifier = 6;
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onStop = 2;

        /** Dispatches incoming calls from the remote process to the implementation of this interface.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException
        {
            // Only user transaction codes carry an interface token, so only they are checked;
            // enforceInterface throws if the token written by writeInterfaceToken differs from
            // DESCRIPTOR. INTERFACE_TRANSACTION lies outside this range and is answered without a
            // check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
            {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {
                case TRANSACTION_onStart:
                    // Each case reads arguments in the exact order the matching Proxy2 method
                    // wrote them. It then writes an empty exception header, which the proxy's
                    // readException consumes.
                    onStart(IChannel.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStop:
                    onStop(IChannel.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    // The exception is read through the nullable marker, so a null sent by the
                    // caller reaches onError as null.
                    onError(IChannel.Stub.asInterface(data.readStrongBinder()),
                            (GHException)ParcelUtils.readNullableObject(data, GHException.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress:
                    onProgress(IChannel.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onComplete:
                    // The read order is channel binder, flag int, then task binder; swapping any
                    // two reads would misalign the parcel.
                    onComplete(IChannel.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0,
                            SyncFileNameCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getIdentifier:
                    // The result is written after the exception header because
                    // Proxy2.getIdentifier calls readException before readLong.
                    long result = getIdentifier();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                // Answers descriptor queries so a client can learn which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            // Codes not handled above go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that wraps a remote binder. Each method obtains a data Parcel
         * and a reply Parcel and writes the interface token first. It then sends a blocking
         * transaction with flags 0 and rethrows any remote exception through readException.
         */
        public static class Proxy2 implements RemoteSyncListener {
            private IBinder remote;
            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart(IChannel conduit) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(conduit);
                    remote.transact(TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels come from a pool, so both are recycled in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStop(IChannel conduit) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(conduit);
                    remote.transact(TRANSACTION_onStop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(IChannel conduit, GHException ex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(conduit);
                    // Writes the marker and body through ParcelUtils, so a null ex is accepted.
                    ParcelUtils.writeNullableException(data, ex);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(IChannel conduit, int percent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(conduit);
                    data.writeInt(percent);
                    remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onComplete(IChannel conduit, boolean isMultiSync, SyncFileNameCallback task) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(conduit);
                    // The boolean becomes 1 or 0; onTransact treats any nonzero value as true.
                    data.writeInt(isMultiSync ? 1 : 0);
                    data.writeStrongInterface(task);
                    remote.transact(TRANSACTION_onComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIdentifier, data, reply, 0);
                    reply.readException();
                    // Reached only after readException succeeds; if the remote side threw, the
                    // exception propagates after the parcels are recycled.
                    ret = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Handle for listener.
     *
     * @return the listener's identifier
     */
    public long getIdentifier() throws RemoteException;

    /**
     * Every callback ignores its arguments, getIdentifier returns 0 and asBinder returns null;
     * subclasses can override just the callbacks they need.
     */
    public static class EmptySyncListener implements RemoteSyncListener
    {
        @Override
        public void onStart(IChannel conduit)
        {
        }

        @Override
        public void onStop(IChannel conduit)
        {
        }

        @Override
        public void onError(IChannel conduit, GHException ex)
        {
        }

        @Override
        public void onProgress(IChannel conduit, int percent)
        {
        }

        @Override
        public void onComplete(IChannel conduit, boolean isMultiSync, SyncFileNameCallback task)
        {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public long getIdentifier() {
            return 0;
        }
    }
}
