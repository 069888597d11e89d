/*
 * Binder interface with two calls, setPasskey and authComplete, that can cross process boundaries.
 * The stub runs on the receiving side: asInterface hands a caller either the local object or a
 * proxy, and onTransact decodes incoming parcels and dispatches them to the implementation. The
 * proxy does the reverse, writing the interface token and arguments into a parcel and sending them
 * with the matching code. AuthCompletionDefault is an implementation that does nothing and has no
 * binder.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemotePairingAuthCompletion extends IInterface {
    String DESCRIPTOR = "com.garmin.health.pairing.IAuthCompletion";

    void authComplete() throws RemoteException;
    void setPasskey(int i) throws RemoteException;


    static abstract class AuthCompletionStub extends Binder implements RemotePairingAuthCompletion {
        /**
         * These codes are shared by the proxy and onTransact; both sides must use the same
         * numbers.
         */
        static final int TRANSACTION_SET_PASSKEY = 1;
        static final int TRANSACTION_AUTH_COMPLETE = 2;

        public AuthCompletionStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemotePairingAuthCompletion asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object in the same process is returned directly, so calls skip parceling.
            if (((iin != null) && (iin instanceof RemotePairingAuthCompletion))) {
                return ((RemotePairingAuthCompletion)iin);
            }
            return new RemotePairingAuthCompletion.AuthCompletionStub.AuthCompletionProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                // Only call codes check the interface token, so INTERFACE_TRANSACTION and other
                // system codes pass without one.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_SET_PASSKEY: {
                    int _passkey = data.readInt();
                    this.setPasskey(_passkey);
                    // An empty exception header is written so that the proxy's readException
                    // returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_AUTH_COMPLETE: {
                    this.authComplete();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class AuthCompletionProxy implements RemotePairingAuthCompletion {
            private IBinder remote;

            public AuthCompletionProxy(IBinder obj) {
                this.remote = obj;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            public void authComplete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make a two-way call that waits for the reply.
                    this.remote.transact(AuthCompletionStub.TRANSACTION_AUTH_COMPLETE, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Parcels are recycled in finally so that they go back to the pool even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setPasskey(int passkey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The token goes first and the int second, the same order in which onTransact
                    // reads them.
                    _data.writeInt(passkey);
                    this.remote.transact(AuthCompletionStub.TRANSACTION_SET_PASSKEY, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class AuthCompletionDefault implements RemotePairingAuthCompletion {
        public void authComplete() {
        }

        public void setPasskey(int passkey) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
