/*
 * Carries real-time data updates between processes over Android Binder. Stub is the receiving
 * side: it unpacks each incoming transaction and calls the abstract onDataUpdate or getIdentifier.
 * Proxy is the calling side: it packs the arguments into a Parcel and sends them to the remote
 * binder. onDataUpdate is one-way, so the sender never waits or gets a reply, while getIdentifier
 * blocks until a long comes back. Both sides must use the same transaction codes, write arguments
 * in the same order and use the same _Parcel null-marker format, or the receiver will misread the
 * data.
 */
package com.garmin.device.realtime.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;

public interface IRealTimeDataListener extends IInterface
{
    /**
     * Written as the interface token on every outgoing call and checked on every incoming call, so
     * both processes must use exactly this string.
     */
    public static final String DESCRIPTOR = "com.garmin.device.realtime.listeners.IRealTimeDataListener";

    /** Default implementation for IRealTimeDataListener. */
    public static class Default implements IRealTimeDataListener
    {
        /**
         * Gives 0 as the identifier, since there is no remote peer to ask.
         */
        @Override public long getIdentifier() {
            return 0;
        }
        @Override
        public void onDataUpdate(String packageName, RealTimeDataType dataType, RealTimeResult data) {
        }
        @Override
        public android.os.IBinder asBinder() {
            // No binder stands behind this implementation, so it cannot be sent to another
            // process.
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IRealTimeDataListener
    {

        /** Construct the stub at attach it to the interface. */
        public Stub() { this.attachInterface(this, DESCRIPTOR); }
        /**
         * Cast an IBinder object into an IRealTimeDataListener interface,
         * generating a proxy if needed.
         */
        public static IRealTimeDataListener asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // When the binder lives in the same process, the Stub itself is returned and calls
            // skip parceling entirely; only a foreign binder is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRealTimeDataListener))) {
                return ((IRealTimeDataListener) iin);
            }
            return new IRealTimeDataListener.Stub.Proxy(obj);
        }
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only user-defined codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION are sent without one and must not be checked.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Arguments are read in the order Proxy writes them: string, then dataType, then
                // data. No reply is written because the caller sent this one-way.
                case TRANSACTION_onDataUpdate: {
                    String _arg0;
                    _arg0 = data.readString();
                    RealTimeDataType _arg1;
                    _arg1 = _Parcel.readTypedObject(data, RealTimeDataType.CREATOR);
                    RealTimeResult _arg2;
                    _arg2 = _Parcel.readTypedObject(data, RealTimeResult.CREATOR);
                    this.onDataUpdate(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_getIdentifier: {
                    // writeNoException must come before the value, because Proxy calls
                    // readException before it reads the long.
                    long _result = this.getIdentifier();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognize.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        public static class Proxy implements IRealTimeDataListener
        {
            private android.os.IBinder mRemote;
            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override
            public void onDataUpdate(String packageName, RealTimeDataType dataType, RealTimeResult data) throws RemoteException {
                // The Parcel comes from a shared pool, so it is handed back in the finally block
                // even if transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _Parcel.writeTypedObject(_data, dataType, 0);
                    _Parcel.writeTypedObject(_data, data, 0);
                    // With a null reply and FLAG_ONEWAY, transact returns as soon as the data is
                    // queued, so a failure in the remote handler never reaches this caller.
                    mRemote.transact(TRANSACTION_onDataUpdate, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public long getIdentifier() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A synchronous call: the thread blocks until the remote Stub has written its
                    // reply.
                    mRemote.transact(TRANSACTION_getIdentifier, _data, _reply, 0);
                    // Turns an exception recorded by the remote side into a local throw before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        /**
         * The offsets 0 and 1 must match on both sides; changing them breaks every peer built with
         * the old values.
         */
        static final int TRANSACTION_onDataUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }
    public class _Parcel {
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            // Reads the presence marker first: 0 means null and nothing follows, any other value
            // means the object's fields come next.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            // Writes 1 followed by the object, or just 0 for null, which is the format
            // readTypedObject expects.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * This is the only two-way call on the interface; all data flows through the one-way
     * onDataUpdate.
     */
    public long getIdentifier() throws android.os.RemoteException;
    public void onDataUpdate(String packageName, RealTimeDataType dataType, RealTimeResult data) throws android.os.RemoteException;

}
