/*
 * Declares a Binder IPC contract for driving USB-attached devices from another process: enabling,
 * starting and stopping, configuring, listing data types and files, starting updates, querying
 * strings, verifying, reporting errors and registering listeners. UsbDelegateStub is the receiving
 * side, where onTransact turns each incoming parcel into a call on the subclass and writes the
 * result back. UsbDelegateProxy is the calling side, where each method writes the token and
 * arguments in a fixed order, sends the matching code and reads the reply. ParcelHelper supplies
 * the null-flagged encoding the stub uses, and UsbDelegateDefault is a no-op implementation.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.health.usb.UsbError;
import com.garmin.health.usb.UsbFileInfo;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;

import java.util.List;

/**
 * Every method can cross a process boundary through the proxy, so each one declares
 * RemoteException even though the stub and default implementations may never throw it.
 */
public interface IUsbConnection extends IInterface {
    /**
     * Interface token that the proxy writes first in every request and that the stub checks. Both
     * ends must hold the identical string or enforceInterface rejects the call, and
     * INTERFACE_TRANSACTION answers with it.
     */
    String DESCRIPTOR = "com.garmin.health.IUsbDelegate";
    void setEnabled(long deviceId, boolean enabled) throws RemoteException;
    /**
     * The listener travels as a binder, so the implementation receives a wrapper built by
     * UsbConnectionListener.Stub.asInterface rather than the caller's object.
     */
    boolean register(UsbConnectionListener listener) throws RemoteException;
    void configure(long deviceId, int flags) throws RemoteException;
    List<DataType> getDataTypes(long deviceId, int flags) throws RemoteException;
    List<UsbFileInfo> listFiles(DataType dataType, long deviceId, int flags) throws RemoteException;
    /**
     * pseudonym may be null, because writeString and readString carry null through the parcel
     * unchanged.
     */
    boolean startUpdate(UpdateFile updateFile, int updateType, long deviceId, String pseudonym, long uuid, int flags) throws RemoteException;
    String queryString(int stringType, int deviceIndex, long deviceId, int flags) throws RemoteException;
    boolean verify(int verificationType, boolean requireDevice, long deviceId, int flags) throws RemoteException;
    void start(long deviceId) throws RemoteException;
    void stop(long deviceId) throws RemoteException;
    void reportError(long deviceId, GHException error, UsbError usbError) throws RemoteException;
    List<UpdateFile> getUpdateFiles(long deviceId, int flags) throws RemoteException;
    boolean unregister(UsbConnectionListener listener) throws RemoteException;
    long getIdentifier() throws RemoteException;

    /**
     * Every parcelable is preceded by an int presence flag, 1 for present and 0 for null. Every
     * list is preceded by its count, or -1 for null, which is the layout
     * Parcel.createTypedArrayList reads on the proxy side.
     */
    class ParcelHelper {
        /**
         * Consumes exactly one int before the object. A zero flag returns null without calling the
         * creator, so the read position stays aligned with what writeNullable produced.
         */
        private static <T> T readNullable(final Parcel parcel, final Parcelable.Creator<T> creator) {
            boolean isSome = parcel.readInt() != 0;
            if (isSome) {
                return creator.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        /**
         * A null value costs only the int 0. The object's own writeToParcel runs only after the
         * flag 1, so the reader knows whether to call the creator.
         */
        private static <T extends Parcelable> void writeNullable(
            final Parcel parcel,
            T some,
            int flags) {
            boolean isSome = some != null;
            if (isSome) {
                parcel.writeInt(1);
                some.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * For example, the list [a, null] becomes the ints 2 and 1, then a's fields, then 0. A
         * null list becomes just -1, which createTypedArrayList turns back into null.
         */
        private static <T extends Parcelable> void writeTypedList(final Parcel parcel, List<T> array, int flags) {
            if (array == null) {
                parcel.writeInt(-1);
            } else {
                int count = array.size();
                parcel.writeInt(count);
                for (int i = 0; i < count; i++) {
                    writeNullable(parcel, array.get(i), flags);
                }
            }
        }

        /**
         * Takes a raw creator and returns Object, so callers cast the result. A creator for the
         * wrong type would read the wrong fields and misalign everything after it.
         */
        public static Object readParcelable(final Parcel parcel, final Parcelable.Creator creator) {
            return readNullable(parcel, creator);
        }

        /**
         * Passes flags 0 because these objects go out as call arguments, not as return values.
         */
        public static void writeParcelable(final Parcel parcel, final Parcelable some) {
            writeNullable(parcel, some, 0);
        }

        /**
         * Passes 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE; the stub calls it only to write
         * reply lists.
         */
        public static void writeList(final Parcel parcel, final List some) {
            writeTypedList(parcel, some, 1);
        }
    }

    /**
     * A concrete subclass supplies the interface methods, and the instance itself is the Binder
     * handed to other processes.
     */
    abstract class UsbDelegateStub extends Binder implements IUsbConnection {
        /**
         * Each method is selected purely by its offset from FIRST_CALL_TRANSACTION, and the
         * offsets run from 0 to 13 out of declaration order. A change must reach both the proxy
         * and stub builds, and no two methods may share an offset.
         */
        static final int TRANSACTION_setEnabled       = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_register         = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_configure        = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getDataTypes     = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_listFiles        = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startUpdate      = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_queryString      = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_start            = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_verify           = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_stop             = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reportError      = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getUpdateFiles   = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unregister       = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getIdentifier    = IBinder.FIRST_CALL_TRANSACTION + 13;

        public UsbDelegateStub() {
            // attachInterface registers this object under DESCRIPTOR. That lets asInterface in the
            // same process find it through queryLocalInterface and skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from this process yields the implementation itself,
         * so calls are direct. Any other binder is wrapped in a new proxy that marshals every
         * call.
         */
        public static IUsbConnection asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IUsbConnection)) {
                return ((IUsbConnection)iin);
            }
            return new IUsbConnection.UsbDelegateStub.UsbDelegateProxy(obj);
        }

        /**
         * The stub is itself the Binder, so it returns itself.
         */
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // The range 0x1 to 0x00FFFFFF runs from FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION, and only those codes carry the interface token. System codes
            // such as INTERFACE_TRANSACTION lie above it and are handled without a token check.
            // enforceInterface throws SecurityException when the token differs.
            final boolean isInterfaceTransaction = IBinder.FIRST_CALL_TRANSACTION <= code && code <= IBinder.LAST_CALL_TRANSACTION; // 0x1-0x00FFFFFF
            if (isInterfaceTransaction) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers a descriptor query directly, without invoking any interface method.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Each case reads arguments in exactly the order the proxy wrote them. It writes
                // the no-exception header before any result, which is what the proxy's
                // readException consumes first. An exception from the implementation leaves the
                // header unwritten and propagates out of onTransact.
                case TRANSACTION_start:
                {
                    long _param0 = data.readLong();
                    this.start(_param0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop:
                {
                    long _param0 = data.readLong();
                    this.stop(_param0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEnabled:
                {
                    long _param0 = data.readLong();
                    // Booleans travel as ints, so any non-zero value reads as true.
                    boolean _param1 = (0 != data.readInt());
                    this.setEnabled(_param0, _param1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportError:
                {
                    long _param0 = data.readLong();
                    // Both objects carry their own presence flag, so either may arrive as null.
                    // They must be read in the order error, then usbError.
                    GHException _item1 = (GHException) ParcelHelper.readParcelable(data, GHException.CREATOR);
                    UsbError _item2 = (UsbError) ParcelHelper.readParcelable(data, UsbError.CREATOR);
                    this.reportError(_param0, _item1, _item2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_configure:
                {
                    long _param0 = data.readLong();
                    int _param1 = data.readInt();
                    this.configure(_param0, _param1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_listFiles:
                {
                    // dataType comes first because the proxy writes it before deviceId and flags.
                    DataType _item0 = (DataType) ParcelHelper.readParcelable(data, DataType.CREATOR);
                    long _param1 = data.readLong();
                    int _param2 = data.readInt();
                    java.util.List<UsbFileInfo> _result = this.listFiles(_item0, _param1, _param2);
                    reply.writeNoException();
                    // The list follows the header as a count, or -1, then flagged elements.
                    ParcelHelper.writeList(reply, _result);
                    return true;
                }
                case TRANSACTION_getUpdateFiles:
                {
                    long _param0 = data.readLong();
                    int _param1 = data.readInt();
                    java.util.List<UpdateFile> _result = this.getUpdateFiles(_param0, _param1);
                    reply.writeNoException();
                    ParcelHelper.writeList(reply, _result);
                    return true;
                }
                case TRANSACTION_getDataTypes:
                {
                    long _param0 = data.readLong();
                    int _param1 = data.readInt();
                    java.util.List<DataType> _result = this.getDataTypes(_param0, _param1);
                    reply.writeNoException();
                    ParcelHelper.writeList(reply, _result);
                    return true;
                }
                case TRANSACTION_queryString:
                {
                    // Reads int, int, long, int, mirroring the proxy's write order.
                    int _param0 = data.readInt();
                    int _param1 = data.readInt();
                    long _param2 = data.readLong();
                    int _param3 = data.readInt();
                    java.lang.String _result = this.queryString(_param0, _param1, _param2, _param3);
                    reply.writeNoException();
                    // A null result string is carried through, and the proxy's readString returns
                    // null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_verify:
                {
                    int _param0 = data.readInt();
                    boolean _param1 = (0 != data.readInt());
                    long _param2 = data.readLong();
                    int _param3 = data.readInt();
                    boolean _result = this.verify(_param0, _param1, _param2, _param3);
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_register:
                {
                    // The binder read from the parcel is converted back into a listener before the
                    // implementation sees it.
                    UsbConnectionListener _param0 = UsbConnectionListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.register(_param0);
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startUpdate:
                {
                    // Six values in order: flagged UpdateFile, int, long, String, long, int. A
                    // mismatch with the proxy would shift every later read.
                    UpdateFile _item0 = (UpdateFile) ParcelHelper.readParcelable(data, UpdateFile.CREATOR);
                    int _param1 = data.readInt();
                    long _param2 = data.readLong();
                    java.lang.String _param3 = data.readString();
                    long _param4 = data.readLong();
                    int _param5 = data.readInt();
                    boolean _result = this.startUpdate(_item0, _param1, _param2, _param3, _param4, _param5);
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregister:
                {
                    UsbConnectionListener _param0 = UsbConnectionListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.unregister(_param0);
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getIdentifier:
                {
                    // Takes no arguments beyond the token and replies with a single long.
                    long _result = this.getIdentifier();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                default:
                {
                    // Any other code goes to Binder.onTransact, which handles the remaining system
                    // codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Each method is one synchronous round trip: obtain parcels, write the token and
         * arguments, transact, check for a remote exception, read the result, then recycle.
         */
        public static class UsbDelegateProxy implements IUsbConnection {
            /**
             * The remote stub's binder, set once in the constructor. Every call goes through it,
             * and asBinder returns it.
             */
            private IBinder mRemote;

            public UsbDelegateProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public void setEnabled(long deviceId, boolean enabled) throws android.os.RemoteException {
                // Both parcels come from the platform pool, so the finally block must recycle them
                // on every path, including when transact or readException throws.
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, since the stub checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    _data.writeInt((enabled) ? 1 : 0);
                    // Flags 0 make this a blocking call that waits for the reply. transact throws
                    // RemoteException, such as DeadObjectException, when the remote process is
                    // gone.
                    mRemote.transact(TRANSACTION_setEnabled, _data, _reply, 0);
                    // Rethrows any exception the stub side recorded in the reply. Otherwise it
                    // consumes the no-exception header so that later reads start at the result.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean register(UsbConnectionListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the listener's binder so the other process can call back into it.
                    _data.writeStrongInterface(listener);
                    mRemote.transact(TRANSACTION_register, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the boolean the stub wrote as 1 or 0.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void configure(long deviceId, int flags) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_configure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<DataType> getDataTypes(long deviceId, int flags) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<DataType> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_getDataTypes, _data, _reply, 0);
                    _reply.readException();
                    // Reads the count, or -1, and the per-element flags produced by
                    // ParcelHelper.writeList. A -1 count gives back null rather than an empty
                    // list.
                    _result = _reply.createTypedArrayList(DataType.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<UsbFileInfo> listFiles(DataType dataType, long deviceId, int flags) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<UsbFileInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes dataType with its presence flag before deviceId, matching the stub's
                    // read order, so a null dataType is allowed.
                    ParcelHelper.writeParcelable(_data, dataType);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_listFiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(UsbFileInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean startUpdate(UpdateFile updateFile, int updateType, long deviceId,
                                       String pseudonym, long uuid, int flags)
                    throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeParcelable(_data, updateFile);
                    _data.writeInt(updateType);
                    _data.writeLong(deviceId);
                    _data.writeString(pseudonym);
                    _data.writeLong(uuid);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_startUpdate, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryString(int queryType, int stringType, long deviceId, int flags) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(queryType);
                    _data.writeInt(stringType);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_queryString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean verify(int verificationType, boolean b, long deviceId, int flags)
                    throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(verificationType);
                    // Encodes b as 1 or 0.
                    _data.writeInt((b) ? 1 : 0);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_verify, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unregister(UsbConnectionListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(listener);
                    mRemote.transact(TRANSACTION_unregister, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void start(long deviceId) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    mRemote.transact(TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop(long deviceId) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    mRemote.transact(TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportError(long deviceId, GHException error, UsbError usbError) throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    // error is written before usbError, each with its own flag. Swapping them
                    // would make the stub build each object from the other's bytes.
                    ParcelHelper.writeParcelable(_data, error);
                    ParcelHelper.writeParcelable(_data, usbError);
                    mRemote.transact(TRANSACTION_reportError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<UpdateFile> getUpdateFiles(long deviceId, int flags) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<UpdateFile> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(deviceId);
                    _data.writeInt(flags);
                    mRemote.transact(TRANSACTION_getUpdateFiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(UpdateFile.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getIdentifier() throws android.os.RemoteException {
                android.os.Parcel _data = Parcel.obtain();
                android.os.Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the reply carries the long identifier after the
                    // header.
                    mRemote.transact(TRANSACTION_getIdentifier, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returning the remote binder means passing this proxy onward still reaches the
                // same stub.
                return mRemote;
            }

            /**
             * Answered locally from the constant, without any transaction.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * A no-op implementation: void methods do nothing, boolean methods return false, list and
     * string methods return null, and getIdentifier returns 0. asBinder returns null, so it has no
     * binder to send to another process.
     */
    class UsbDelegateDefault implements IUsbConnection {
        @Override
        public void setEnabled(long deviceId, boolean enabled) {}

        @Override
        public boolean register(UsbConnectionListener listener) { return false; }

        @Override
        public void configure(long deviceId, int flags) {}

        @Override
        public List<DataType> getDataTypes(long deviceId, int flags) { return null; }

        @Override
        public List<UsbFileInfo> listFiles(DataType dataType, long deviceId, int flags) { return null; }

        @Override
        public boolean startUpdate(UpdateFile updateFile, int updateType, long deviceId,
                                   String pseudonym, long uuid, int flags) {
            return false;
        }

        @Override
        public String queryString(int queryType, int stringType, long deviceId, int flags) { return null; }

        @Override
        public boolean verify(int verificationType, boolean b, long deviceId, int flags) { return false; }

        @Override
        public boolean unregister(UsbConnectionListener listener) { return false; }

        @Override
        public void start(long deviceId) {}

        @Override
        public void stop(long deviceId) {}

        @Override
        public void reportError(long deviceId, GHException error, UsbError usbError) {}

        @Override
        public List<UpdateFile> getUpdateFiles(long deviceId, int flags) { return null; }

        @Override
        public long getIdentifier() { return 0; }

        @Override
        public android.os.IBinder asBinder() { return null; }
    }
}
