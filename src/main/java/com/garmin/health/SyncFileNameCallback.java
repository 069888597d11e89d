/*
 * Binder interface with one remote call that returns a file name. Stub runs on the receiving side,
 * unpacks transaction 1 and writes the name into the reply. Proxy2 runs on the calling side and
 * sends that same transaction, and asInterface picks between a local object and a proxy. Both
 * sides must use the same descriptor string and code, or the interface check or the dispatch
 * fails. NullFileCallback answers with null for both the name and the binder.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncFileNameCallback extends IInterface {
    String DESCRIPTOR = "com.garmin.health.sync.IFileCallback";

    String getFileName() throws RemoteException;

    public abstract static class Stub extends Binder implements SyncFileNameCallback {
        static final int TRANSACTION_getFileName = 1;

        public Stub() {
            this.attachInterface(this, "com.garmin.health.sync.IFileCallback");
        }

        public static SyncFileNameCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.garmin.health.sync.IFileCallback");
                // A non-null local interface means the binder lives in this process, so calls go
                // straight to the object without parcels. Any other binder is wrapped in Proxy2
                // and every call is marshalled.
                return localInterface != null && localInterface instanceof SyncFileNameCallback ? (SyncFileNameCallback)localInterface : new SyncFileNameCallback.Stub.Proxy2(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the user transaction range, and only these carry the
            // interface token that enforceInterface checks.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.garmin.health.sync.IFileCallback");
            }

            // This value is IBinder.INTERFACE_TRANSACTION, answered with the descriptor string
            // alone.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.garmin.health.sync.IFileCallback");
                return true;
            } else {
                switch (code) {
                    case TRANSACTION_getFileName:
                        String result = this.getFileName();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements SyncFileNameCallback {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.garmin.health.sync.IFileCallback";
            }

            @Override
            public String getFileName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel result = Parcel.obtain();

                String fileName;
                try {
                    data.writeInterfaceToken("com.garmin.health.sync.IFileCallback");
                    this.remote.transact(TRANSACTION_getFileName, data, result, 0);
                    // readException rethrows any exception sent back by the remote side before the
                    // string is read. The finally block recycles both parcels even if transact
                    // throws.
                    result.readException();
                    fileName = result.readString();
                } finally {
                    result.recycle();
                    data.recycle();
                }

                return fileName;
            }
        }
    }

    public static class NullFileCallback implements SyncFileNameCallback {
        public NullFileCallback() {
        }

        @Override
        public String getFileName() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
