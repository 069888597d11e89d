/*
 * Defines a callback that can be called across processes over Android Binder, with three calls: a
 * device was found, a status message, and a query of whether a scan is running. A caller holding
 * an IBinder calls the stub's asInterface. It gets back either the local object itself or a proxy.
 * The proxy packs each call into a Parcel headed by DESCRIPTOR and sends it under a transaction
 * code. On the receiving side, onTransact checks that header, unpacks the arguments in the same
 * order and calls the matching method. A device is sent as an int flag followed by the device's
 * own data, so a null device arrives as null. The adapter gives do-nothing answers to callers who
 * want to override only some methods.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ProbedDeviceCallback extends IInterface {

    String DESCRIPTOR = "com.garmin.health.ProbedDeviceCallback";

    void onDeviceFound(DiscoveredDevice device) throws RemoteException;

    boolean isScanning() throws RemoteException;

    void onStatus(String message) throws RemoteException;

    abstract class ProbedDeviceCallbackStub extends Binder implements ProbedDeviceCallback {
        /**
         * The proxy and onTransact both use these constants, so the codes always agree on each
         * side. They do not follow declaration order: isScanning is +0, onStatus +1 and
         * onDeviceFound +2.
         */
        static final int TRANSACTION_ON_DEVICE_FOUND = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_IS_SCANNING = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_ON_STATUS = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public ProbedDeviceCallbackStub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // can hand it back directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ProbedDeviceCallback asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // A non-null result means the binder is a local object, so calls skip parceling; any
            // other binder is wrapped in a proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null) && (iInterface instanceof ProbedDeviceCallback))) {
                return ((ProbedDeviceCallback)iInterface);
            }
            return new ProbedDeviceCallbackStub.ProbedDeviceCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION))) {
                // For codes in the user range, this checks that the data starts with the
                // DESCRIPTOR token written by the proxy's writeInterfaceToken, and throws if it
                // does not.
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION asks which interface this binder serves, and the answer is the
            // descriptor string.
            if ((code == IBinder.INTERFACE_TRANSACTION)) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_ON_DEVICE_FOUND: {
                    DiscoveredDevice _arg0 = (DiscoveredDevice)ParcelUtils.readParcelable(data, DiscoveredDevice.CREATOR);
                    this.onDeviceFound(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_IS_SCANNING: {
                    boolean _result = this.isScanning();
                    reply.writeNoException();
                    // A boolean crosses the boundary as the int 1 or 0, and the proxy reads any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_ON_STATUS: {
                    String _arg0 = data.readString();
                    this.onStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's own handling, which reports them as not
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        public static class ProbedDeviceCallbackProxy implements ProbedDeviceCallback {
            private IBinder remote;

            public ProbedDeviceCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onDeviceFound(DiscoveredDevice device) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelUtils.writeDevice(_data, device);
                    this.remote.transact(TRANSACTION_ON_DEVICE_FOUND, _data, _reply, 0);
                    // If the receiving side wrote an exception instead of writeNoException,
                    // readException rethrows it here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isScanning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_IS_SCANNING, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds the exception header first and the boolean after it, so this
                    // read must come after readException.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void onStatus(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    this.remote.transact(TRANSACTION_ON_STATUS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    class ProbedDeviceCallbackAdapter implements ProbedDeviceCallback {
        @Override
        public void onDeviceFound(DiscoveredDevice device) { }

        @Override
        public boolean isScanning() { return false; }

        @Override
        public void onStatus(String message) { }

        @Override
        public IBinder asBinder() { return null; }
    }

    class ParcelUtils {

        /**
         * Writes 1 and then the object, or 0 alone for null. readNullable reads that flag before
         * deciding whether to call the creator, so both sides must keep this layout.
         */
        private static <T extends Parcelable> void writeNullable(Parcel out, T value, int flags) {
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }

        private static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator) {
            final boolean nonNull = in.readInt() != 0;
            return (nonNull ? creator.createFromParcel(in) : null);
        }

        public static void writeDevice(Parcel out, DiscoveredDevice value) {
            writeNullable(out, value, 0);
        }

        public static Object readParcelable(Parcel inParcel, DiscoveredDevice.CREATOR creator) {
            // The raw cast lets the device creator pass as a generic creator. The result comes
            // back as Object, and onTransact casts it to DiscoveredDevice.
            return readNullable(inParcel, (Parcelable.Creator) creator);
        }
    }
}
