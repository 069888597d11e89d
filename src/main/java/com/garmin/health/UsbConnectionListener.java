/*
 * Binder interface that carries USB device events and queries across process boundaries: attach,
 * detach, per-device state change, a whole connection-state map, a connection check and an
 * identifier. On the receiving side, Stub reads each transaction's arguments from the data parcel,
 * calls the matching method, and writes a no-exception marker followed by the result. On the
 * calling side, Proxy2 writes the token and arguments in the same order and reads the reply.
 * Booleans travel as ints, and the state map travels through ParcelHelper with a presence flag.
 * NullUsbConnectionListener answers every call with false or 0.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.health.usb.ConnectionStateMap;

public interface UsbConnectionListener extends IInterface {
    String DESCRIPTOR = "com.garmin.health.IUsbConnectionListener";

    boolean onDeviceAttached(long deviceId, int deviceType) throws RemoteException;

    boolean onDeviceStateChanged(long deviceId, int deviceType, int state) throws RemoteException;

    boolean onConnectionStateChanged(ConnectionStateMap connectionStates) throws RemoteException;

    boolean onDeviceDetached(long deviceId, int deviceType) throws RemoteException;

    boolean isConnected() throws RemoteException;

    long getIdentifier() throws RemoteException;

    public abstract static class Stub extends Binder implements UsbConnectionListener {
        /**
         * These codes tie each proxy method to its Stub case. Both sides must keep the same
         * numbers, which follow a different order from the method declarations.
         */
        static final int TRANSACTION_onConnectionStateChanged = 1;
        static final int TRANSACTION_isConnected = 2;
        static final int TRANSACTION_onDeviceAttached = 3;
        static final int TRANSACTION_onDeviceStateChanged = 4;
        static final int TRANSACTION_onDeviceDetached = 5;
        static final int TRANSACTION_getIdentifier = 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static UsbConnectionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local interface found under DESCRIPTOR is used directly, with no parcelling.
                // Any other binder, including one from another process, is wrapped in Proxy2.
                return iin != null && iin instanceof UsbConnectionListener ? (UsbConnectionListener) iin : new Proxy2(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user transaction range, 1 to 16777215, carry the interface token
            // that enforceInterface verifies.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            boolean result;
            switch (code) {
                case TRANSACTION_onConnectionStateChanged:
                    // The state map is read together with its presence flag, so a sender passing
                    // null gives the handler null.
                    result = this.onConnectionStateChanged((ConnectionStateMap) ParcelHelper.readParcelable(data, ConnectionStateMap.CREATOR));
                    reply.writeNoException();
                    // Booleans are sent as 1 or 0 ints, and the proxy treats any non-zero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_isConnected:
                    result = this.isConnected();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_onDeviceAttached:
                    result = this.onDeviceAttached(data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_onDeviceStateChanged:
                    // Java evaluates arguments left to right, so the reads happen as deviceId,
                    // type, state, matching the order in which the proxy writes them.
                    result = this.onDeviceStateChanged(data.readLong(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_onDeviceDetached:
                    result = this.onDeviceDetached(data.readLong(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;

                case TRANSACTION_getIdentifier:
                    // Despite the local name, this holds whatever getIdentifier returns, sent back
                    // as a long.
                    long deviceId = this.getIdentifier();
                    reply.writeNoException();
                    reply.writeLong(deviceId);
                    return true;

                // This is IBinder.INTERFACE_TRANSACTION. It carries no token and is answered with
                // the descriptor string.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements UsbConnectionListener {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean onConnectionStateChanged(ConnectionStateMap state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a 1 flag followed by the map, or a 0 flag alone when state is null.
                    // The Stub reads this back through readParcelable.
                    ParcelHelper.writeParcelable(data, state);
                    this.remote.transact(TRANSACTION_onConnectionStateChanged, data, reply, 0);
                    // readException rethrows an exception reported by the remote side before the
                    // result is read. The finally block recycles both parcels even when transact
                    // or readException throws.
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isConnected, data, reply, 0);
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean onDeviceAttached(long deviceId, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The long id is written before the int type because the Stub reads them in
                    // that order. Swapping them would misread both values.
                    data.writeLong(deviceId);
                    data.writeInt(type);
                    this.remote.transact(TRANSACTION_onDeviceAttached, data, reply, 0);
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean onDeviceDetached(long deviceId, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    data.writeInt(type);
                    this.remote.transact(TRANSACTION_onDeviceDetached, data, reply, 0);
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public boolean onDeviceStateChanged(long deviceId, int type, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(deviceId);
                    data.writeInt(type);
                    // The state goes last, after id and type, matching Stub case 4.
                    data.writeInt(state);
                    this.remote.transact(TRANSACTION_onDeviceStateChanged, data, reply, 0);
                    reply.readException();
                    result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public long getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long identifier;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getIdentifier, data, reply, 0);
                    reply.readException();
                    // After the no-exception marker, the reply holds a single long.
                    identifier = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return identifier;
            }
        }
    }

    /**
     * Placeholder listener whose callbacks do nothing and report false, with identifier 0 and no
     * binder.
     */
    public static class NullUsbConnectionListener implements UsbConnectionListener {
        public NullUsbConnectionListener() {
        }

        @Override
        public boolean onConnectionStateChanged(ConnectionStateMap state) {
            return false;
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean onDeviceAttached(long deviceId, int type) {
            return false;
        }

        @Override
        public boolean onDeviceDetached(long deviceId, int type) {
            return false;
        }

        @Override
        public boolean onDeviceStateChanged(long deviceId, int type, int state) {
            return false;
        }

        @Override
        public long getIdentifier() {
            return 0L;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Nullable parcel encoding used by transaction 1: an int flag of 1 followed by the object's
     * fields, or 0 with nothing after it.
     */
    class ParcelHelper {
        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any non-zero flag counts as present. The creator then reads the object from the
            // current parcel position.
            boolean hasValue = 0 != parcel.readInt();
            return hasValue ? creator.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel parcel, T value, int parcelableFlags) {
            if (null != value) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }

        }

        /**
         * The raw Creator type lets the untyped read pass through, and the caller casts the result
         * to ConnectionStateMap.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        /**
         * Parcelable flags are always 0 here.
         */
        public static void writeParcelable(Parcel parcel, ConnectionStateMap value) {
            writeNullable(parcel, value, 0);
        }
    }
}
