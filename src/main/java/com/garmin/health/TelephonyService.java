/*
 * Defines a three-call Binder IPC interface with stub, proxy and no-op implementations. Stub is
 * the receiving side: it unpacks incoming Parcel transactions by code and calls the abstract
 * methods. Proxy2 is the calling side: it writes the interface token, sends the matching code
 * through the remote IBinder, and reads back exceptions and results. asInterface chooses between
 * the two, and NoOpTelephonyService gives callers an implementation that does nothing.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TelephonyService extends IInterface {
    void endCall() throws RemoteException;

    boolean isActive() throws RemoteException;

    void reset() throws RemoteException;

    abstract class Stub extends Binder implements TelephonyService {
        /**
         * Proxy2 writes this string as the interface token and Stub checks it, so both sides must
         * match or enforceInterface rejects the call.
         */
        public static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";
        /**
         * These codes are the wire contract: Proxy2 sends them for isActive, reset and endCall,
         * and onTransact dispatches on them.
         */
        static final int TRANSACTION_endCall = 3;
        static final int TRANSACTION_isActive = 1;
        static final int TRANSACTION_reset = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, which lets queryLocalInterface in
            // asInterface find it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when it lives in this process.
         * Otherwise it returns a Proxy2 that forwards calls over IPC.
         */
        public static TelephonyService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof TelephonyService)) {
                return (TelephonyService) localInterface;
            }
            return new Proxy2(binder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The range 1 to 16777215 covers the user call codes, so only those must carry a
            // matching token; system codes such as INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case TRANSACTION_isActive:
                    boolean isActive = isActive();
                    reply.writeNoException();
                    // Booleans cross the boundary as an int, 1 for true and 0 for false, and
                    // Proxy2 reads any nonzero value as true.
                    reply.writeInt(isActive ? 1 : 0);
                    return true;
                case TRANSACTION_reset:
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_endCall:
                    endCall();
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query by writing DESCRIPTOR, with no exception header
                // written before it.
                case IBinder.INTERFACE_TRANSACTION /* 1598968902 */:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements TelephonyService {
            private IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.garmin.health.TelephonyService
            public boolean isActive() throws RemoteException {
                // Each call takes Parcels from the pool and recycles them in finally, so they go
                // back even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isActive, data, reply, 0);
                    // readException rethrows any exception the remote side wrote, so the result
                    // int is read only after a successful call.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garmin.health.TelephonyService
            public void endCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(TRANSACTION_endCall, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.garmin.health.TelephonyService
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }

    class NoOpTelephonyService implements TelephonyService {
        @Override // com.garmin.health.TelephonyService, android.os.IInterface
        public IBinder asBinder() {
            // Returns null because no Binder stands behind this implementation. isActive always
            // reports false, and the other two calls do nothing.
            return null;
        }

        @Override // com.garmin.health.TelephonyService
        public boolean isActive() {
            return false;
        }

        @Override // com.garmin.health.TelephonyService
        public void reset() {
        }

        @Override // com.garmin.health.TelephonyService
        public void endCall() {
        }
    }
}
