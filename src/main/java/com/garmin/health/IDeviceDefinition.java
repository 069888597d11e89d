/*
 * Defines a Binder IPC interface with one call, which fetches a RemoteDeviceSettingsSchema for a
 * string uuid. A client wraps an IBinder with Stub.asInterface, which yields the local object
 * in-process and a Proxy otherwise. The Proxy writes the uuid into a Parcel, sends transaction 1
 * and reads back the reply. On the serving side, Stub.onTransact reads the uuid, calls the
 * implementation and writes the result. ParcelUtils gives both sides the same encoding: an int
 * marker, 1 or 0, comes before the schema so that null can travel.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.health.internal.RemoteDeviceSettingsSchema;

public interface IDeviceDefinition extends IInterface {
    /**
     * Both sides write and check this interface token. The same string is repeated as a literal
     * throughout, so every copy must change together.
     */
    String DESCRIPTOR = "com.garmin.health.DeviceDefinitionInterface";

    RemoteDeviceSettingsSchema getDeviceSettingsSchema(String uuid) throws RemoteException;

    public static class DefaultImpl implements IDeviceDefinition {
        @Override
        public RemoteDeviceSettingsSchema getDeviceSettingsSchema(String uuid) {
            // A null result is encoded as the 0 marker, and the receiving side reads it back as
            // null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public abstract static class Stub extends Binder implements IDeviceDefinition {
        /**
         * onTransact and the Proxy both use this code.
         */
        static final int TRANSACTION_GET_SCHEMA = 1;

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in the same
            // process return this object rather than wrapping it in a Proxy.
            this.attachInterface(this, "com.garmin.health.DeviceDefinitionInterface");
        }

        public static IDeviceDefinition asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.garmin.health.DeviceDefinitionInterface");
                // queryLocalInterface matches only when obj is a local Stub. A binder from another
                // process gets a Proxy that sends calls across.
                return (IDeviceDefinition)(iin != null && iin instanceof IDeviceDefinition ? iin : new Stub.Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user transaction range, from FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION, must carry the token; system codes such as the interface
            // query skip the check. If the token does not match, enforceInterface throws
            // SecurityException.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.garmin.health.DeviceDefinitionInterface");
            }

            switch (code) {
                case TRANSACTION_GET_SCHEMA:
                    String _arg0 = data.readString();
                    RemoteDeviceSettingsSchema _result = this.getDeviceSettingsSchema(_arg0);
                    // This must come before the payload, because the Proxy calls readException
                    // before it reads the schema.
                    reply.writeNoException();
                    ParcelUtils.writeSettingsSchema(reply, _result);
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION, which answers a request for the interface
                // descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.garmin.health.DeviceDefinitionInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IDeviceDefinition {
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.garmin.health.DeviceDefinitionInterface";
            }

            @Override
            public RemoteDeviceSettingsSchema getDeviceSettingsSchema(String uuid) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, so they
                // are returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                RemoteDeviceSettingsSchema _result;
                try {
                    _data.writeInterfaceToken("com.garmin.health.DeviceDefinitionInterface");
                    _data.writeString(uuid);
                    // Flags of 0 make the call synchronous: it blocks until the serving side has
                    // written the reply.
                    this.remote.transact(TRANSACTION_GET_SCHEMA, _data, _reply, 0);
                    // Rethrows any exception the serving side wrote, before the schema is read.
                    _reply.readException();
                    _result = (RemoteDeviceSettingsSchema) ParcelUtils.readParcelable(_reply, RemoteDeviceSettingsSchema.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    public static class ParcelUtils {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // A 0 marker means the sender wrote null. Any other value means the creator rebuilds
            // the object from the bytes that follow.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        public static void writeSettingsSchema(Parcel parcel, RemoteDeviceSettingsSchema schema) {
            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the schema as a
            // return value.
            writeNullableParcelable(parcel, schema, 1);
        }

        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }

        }
    }
}
