/*
 * Binder interface that carries one integer passkey, either to a local Stub implementation or
 * across processes through Proxy2. asInterface decides which path a caller gets. Proxy2.setPasskey
 * packs the descriptor token and the int into a parcel and transacts code 1. Stub.onTransact
 * checks the token, unpacks the int and calls the subclass's setPasskey. Code 2 carries
 * authComplete, the completion without a passkey.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteAuthCompletion extends IInterface {
    String DESCRIPTOR = "com.garmin.health.IAuthCompletion";

    void setPasskey(int i) throws RemoteException;

    /**
     * Completes the request without a passkey. Peers that only take passkeys ignore it.
     */
    default void authComplete() throws RemoteException {
    }

    abstract class Stub extends Binder implements RemoteAuthCompletion {
        /**
         * Must match the code Proxy2 sends and the code onTransact dispatches on.
         */
        static final int TRANSACTION_setPasskey = 1;

        static final int TRANSACTION_authComplete = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object itself when it lives in this process and the Stub constructor
         * registered it under DESCRIPTOR; otherwise returns a Proxy2 that forwards calls. A null
         * binder yields null.
         */
        public static RemoteAuthCompletion asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof RemoteAuthCompletion)) {
                return new Proxy2(obj);
            }
            return (RemoteAuthCompletion) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Ordinary call codes must open with the interface token, which enforceInterface
            // checks before any data is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // The Binder interface query code is answered with DESCRIPTOR instead of reaching
            // setPasskey.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_authComplete) {
                authComplete();
                reply.writeNoException();
                return true;
            } else if (code != TRANSACTION_setPasskey) {
                return super.onTransact(code, data, reply, flags);
            } else {
                setPasskey(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy2 implements RemoteAuthCompletion {
            private IBinder mRemote;

            @Override
            public void authComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_authComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void setPasskey(int passkey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(passkey);
                    this.mRemote.transact(TRANSACTION_setPasskey, _data, _reply, 0);
                    // Raises here any exception the remote side wrote into the reply, so remote
                    // failures reach the caller.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are returned even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: asBinder returns null and setPasskey ignores its value.
     */
    public static class DefaultImpl implements RemoteAuthCompletion {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setPasskey(int passkey) {
        }
    }
}
