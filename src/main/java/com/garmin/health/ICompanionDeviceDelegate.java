/*
 * Defines a cross-process Binder interface with four calls and the usual Stub and Proxy pair.
 * Stub.asInterface turns an IBinder into the interface, returning the local object when it is in
 * the same process and a Proxy otherwise. The Proxy writes the interface token and the arguments
 * into a Parcel, transacts with a numeric code, then reads back an exception marker and the
 * result. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes the reply. ParcelUtils frames the nullable InitArgs with a presence
 * flag.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.health.internal.InitArgs;

public interface ICompanionDeviceDelegate extends IInterface {
    /**
     * Written as the interface token by every Proxy call and checked by Stub.onTransact, so both
     * sides must use the same string or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com.garmin.health.ICompanionDeviceDelegate";

    boolean initialize(String agpApplicationId, InitArgs initArgs) throws RemoteException;
    boolean isSupportedDevice(String str) throws RemoteException;
    boolean isEnabled(String str) throws RemoteException;

    int[] getFeatureCodes(String[] str) throws RemoteException;

    public static abstract class Stub extends Binder implements ICompanionDeviceDelegate {

        /**
         * These codes must match between Proxy.transact and the Stub switch. They start at 1,
         * which is IBinder.FIRST_CALL_TRANSACTION, so they fall inside the range where onTransact
         * enforces the token.
         */
        static final int TRANSACTION_INITIALIZE = 1;
        static final int TRANSACTION_IS_ENABLED = 2;
        static final int TRANSACTION_IS_SUPPORTED_DEVICE = 3;
        static final int TRANSACTION_GET_FEATURE_CODES = 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns the
            // object itself, which lets asInterface skip the Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ICompanionDeviceDelegate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A matching local interface means the implementation lives in this process, so calls
            // go to it directly without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null
                    && iin instanceof ICompanionDeviceDelegate) {
                return (ICompanionDeviceDelegate) iin;
            }
            // Any other binder gets a Proxy, so every call is marshalled through Parcels.
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user-call range carry an interface token; system codes such as
            // INTERFACE_TRANSACTION arrive without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch(code)
            {
                // Answers descriptor queries with DESCRIPTOR so a caller can learn which interface
                // this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_INITIALIZE:
                {
                    String agpApplicationId = data.readString();
                    // Reads the presence-flag format written by ParcelUtils.writeInitArgs on the
                    // Proxy side, so initArgs can come out null.
                    InitArgs initArgs = (InitArgs) ParcelUtils.readParcelable(data, InitArgs.CREATOR);
                    boolean _result = this.initialize(agpApplicationId, initArgs);
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException before it reads the int.
                    reply.writeNoException();
                    // Booleans cross the boundary as ints, 1 for true and 0 for false; the Proxy
                    // treats any non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_IS_ENABLED:
                {
                    String device = data.readString();
                    boolean enabled = this.isEnabled(device);
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_GET_FEATURE_CODES:
                {
                    String[] str = data.createStringArray();
                    int[] features = this.getFeatureCodes(str);
                    reply.writeNoException();
                    reply.writeIntArray(features);
                    return true;
                }
                case TRANSACTION_IS_SUPPORTED_DEVICE:
                {
                    String device = data.readString();
                    boolean supported = this.isSupportedDevice(device);
                    reply.writeNoException();
                    reply.writeInt(supported ? 1 : 0);
                    return true;
                }
            }
            // Codes not handled in the switch go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICompanionDeviceDelegate {

            /**
             * Binder that every call is sent through; set once in the constructor.
             */
            private IBinder remoteBinder;

            public Proxy(IBinder obj)
            {
                this.remoteBinder = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remoteBinder;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean initialize(String agpApplicationId, InitArgs initArgs) throws RemoteException {
                boolean result = false;
                // Both Parcels come from Android's pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(agpApplicationId);
                    ParcelUtils.writeInitArgs(_data, initArgs);
                    // Flags 0 makes this a blocking two-way call, so transact returns only after
                    // the remote onTransact has written the reply.
                    this.remoteBinder.transact(TRANSACTION_INITIALIZE, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    result = _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                // false is only the starting value; an exception from transact or readException
                // propagates instead of returning it.
                return result;
            }

            @Override
            public boolean isSupportedDevice(String device) throws RemoteException
            {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(device);
                    this.remoteBinder.transact(TRANSACTION_IS_SUPPORTED_DEVICE, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public boolean isEnabled(String device) throws RemoteException
            {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(device);
                    this.remoteBinder.transact(TRANSACTION_IS_ENABLED, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt() != 0;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public int[] getFeatureCodes(String[] args) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(args);
                    this.remoteBinder.transact(TRANSACTION_GET_FEATURE_CODES, _data, _reply, 0);
                    _reply.readException();
                    // If the Stub wrote a null array, createIntArray returns null here.
                    return _reply.createIntArray();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Helpers for writing and reading nullable parcelables, prefixed with a presence flag
     */
    public static class ParcelUtils {

        private static <T extends Object> T readNullable(Parcel parcel, Parcelable.Creator<T> creator)
        {
            // Reads the presence flag first: 0 yields null without touching the creator, and any
            // other value builds the object from the bytes that follow.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static <T extends Parcelable> void writeNullable(Parcel parcel, T parcelable, int i10)
        {
            if (parcelable != null)
            {
                // Flag 1 is followed by the object's own bytes, while null writes only flag 0,
                // matching what readNullable expects.
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, i10);
                return;
            }
            parcel.writeInt(0);
        }

        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator)
        {
            // Takes a raw Creator and returns Object, so callers must cast the result, as
            // onTransact does for InitArgs.
            return readNullable(parcel, creator);
        }

        public static void writeInitArgs(Parcel parcel, InitArgs initArgs)
        {
            writeNullable(parcel, initArgs, 0);
        }
    }

    /**
     * Fallback that performs no work: asBinder is null, the boolean calls answer false and
     * getFeatureCodes returns null.
     */
    class DefaultImpl implements ICompanionDeviceDelegate {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean initialize(String agpApplicationId, InitArgs initArgs) {
            return false;
        }

        @Override
        public boolean isSupportedDevice(String device) {
            return false;
        }

        @Override
        public boolean isEnabled(String device) {
            return false;
        }

        @Override
        public int[] getFeatureCodes(String[] args) {
            return null;
        }
    }
}
