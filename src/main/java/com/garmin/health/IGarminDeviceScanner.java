/*
 * Defines a Binder interface for a BLE device scanner, letting one process report found devices
 * and control scanning in another. Callers obtain an implementation through Stub.asInterface,
 * which returns the in-process object directly or wraps a remote binder in a Proxy. Each Proxy
 * method writes the interface token and its arguments into a Parcel and sends them under a fixed
 * transaction code. Stub.onTransact reads them back in the same order and calls the real
 * implementation. ParcelUtils holds the nullable-object and list encoding shared by both sides,
 * and DefaultImpl is a do-nothing implementation.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface IGarminDeviceScanner extends IInterface {
   /**
    * Token that every Proxy call writes first and onTransact checks; the same string is also
    * written out literally throughout the file, so every copy must change together.
    */
   String DESCRIPTOR = "com.garmin.health.IGarminDeviceScanner";

   void onDevicesFound(List<ScannedBleDevice> devices) throws RemoteException;

   void onDeviceFound(ScannedBleDevice device) throws RemoteException;

   void setTimeout(int timeout) throws RemoteException;

   void setActive(boolean active) throws RemoteException;

   void setPairMode(boolean pairMode) throws RemoteException;

   void stopScan() throws RemoteException;

   boolean isScanning() throws RemoteException;

   boolean isRunning() throws RemoteException;

   /**
    * Unlike the other methods this one declares no RemoteException, which is why
    * Proxy.getIdentifier has to rethrow checked failures through sneakyThrow.
    */
   long getIdentifier();

   public abstract static class Stub extends Binder implements IGarminDeviceScanner {
      /**
       * Proxy and onTransact both use these codes, which do not follow the order the methods are
       * declared in (isRunning is 4, setActive is 5).
       */
      static final int TRANSACTION_ON_DEVICES_FOUND = 1;
      static final int TRANSACTION_ON_DEVICE_FOUND = 2;
      static final int TRANSACTION_SET_TIMEOUT = 3;
      static final int TRANSACTION_IS_RUNNING = 4;
      static final int TRANSACTION_SET_ACTIVE = 5;
      static final int TRANSACTION_IS_SCANNING = 6;
      static final int TRANSACTION_SET_PAIR_MODE = 7;
      static final int TRANSACTION_STOP_SCAN = 8;
      static final int TRANSACTION_GET_IDENTIFIER = 9;

      public Stub() {
         // Registering this object under the descriptor lets queryLocalInterface find it, so a
         // caller in the same process gets the object itself and skips parcel marshalling.
         this.attachInterface(this, "com.garmin.health.IGarminDeviceScanner");
      }

      /**
       * A null binder gives null. A local Stub is cast and returned. Any other binder is wrapped
       * in a new Proxy, so repeated calls on a remote binder return distinct Proxy objects.
       */
      public static IGarminDeviceScanner asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.garmin.health.IGarminDeviceScanner");
            return iin != null && iin instanceof IGarminDeviceScanner ? (IGarminDeviceScanner)iin : new Proxy(obj);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // The token is checked only for codes in the user range 1 to 16777215. The descriptor
         // query below falls outside that range and is answered without a token check.
         if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.garmin.health.IGarminDeviceScanner");
         }

         switch(code) {
         // Replies with the descriptor string alone, with no exception header, so a caller can ask
         // which interface this binder implements.
         case IBinder.INTERFACE_TRANSACTION:
            reply.writeString("com.garmin.health.IGarminDeviceScanner");
            return true;
         case TRANSACTION_ON_DEVICES_FOUND: {
            // Reads a count followed by one presence flag and object per element, matching
            // ParcelUtils.writeList. A count of -1 produces a null list.
            List<ScannedBleDevice> devices = data.createTypedArrayList(ScannedBleDevice.CREATOR);
            this.onDevicesFound(devices);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_ON_DEVICE_FOUND: {
            // Reads the int presence flag written by writeDevice, so a null device sent by the
            // proxy arrives here as null.
            ScannedBleDevice device = (ScannedBleDevice)IGarminDeviceScanner.ParcelUtils.readObject(data, ScannedBleDevice.CREATOR);
            this.onDeviceFound(device);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_SET_TIMEOUT: {
            int timeout = data.readInt();
            this.setTimeout(timeout);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_IS_RUNNING: {
            boolean _result = this.isRunning();
            reply.writeNoException();
            // Booleans travel as int 1 or 0 after the no-exception header; the Proxy turns any
            // non-zero value back into true.
            reply.writeInt(_result ? 1 : 0);
            return true;
         }
         case TRANSACTION_SET_ACTIVE: {
            boolean active = data.readInt() != 0;
            this.setActive(active);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_IS_SCANNING: {
            boolean _result = this.isScanning();
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
         }
         case TRANSACTION_SET_PAIR_MODE: {
            boolean pairMode = data.readInt() != 0;
            this.setPairMode(pairMode);
            reply.writeNoException();
            return true;
         }
         case TRANSACTION_STOP_SCAN:
            this.stopScan();
            reply.writeNoException();
            return true;
         case TRANSACTION_GET_IDENTIFIER: {
            long _result = this.getIdentifier();
            reply.writeNoException();
            reply.writeLong(_result);
            return true;
         }
         default:
            // Codes not handled here, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Runs calls on the caller's thread. Flags 0 make transact wait for the reply, so every
       * method blocks until the remote side returns.
       */
      public static class Proxy implements IGarminDeviceScanner {
         private IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public String getInterfaceDescriptor() {
            return "com.garmin.health.IGarminDeviceScanner";
         }

         public void onDevicesFound(List<ScannedBleDevice> devices) throws RemoteException {
            // Both parcels come from the shared pool and are recycled in finally, so they go back
            // to the pool even when transact or readException throws.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               ParcelUtils.writeDeviceList(_data, devices);
               this.remote.transact(TRANSACTION_ON_DEVICES_FOUND, _data, _reply, 0);
               // Rethrows on this side any exception the remote implementation recorded in the
               // reply, instead of discarding it.
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void onDeviceFound(ScannedBleDevice device) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               ParcelUtils.writeDevice(_data, device);
               this.remote.transact(TRANSACTION_ON_DEVICE_FOUND, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void setTimeout(int timeout) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               _data.writeInt(timeout);
               this.remote.transact(TRANSACTION_SET_TIMEOUT, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public boolean isRunning() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               this.remote.transact(TRANSACTION_IS_RUNNING, _data, _reply, 0);
               _reply.readException();
               // The result is read only after readException, because the reply begins with the
               // exception header that onTransact writes before the value.
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public void setActive(boolean active) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               _data.writeInt(active ? 1 : 0);
               this.remote.transact(TRANSACTION_SET_ACTIVE, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public boolean isScanning() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               this.remote.transact(TRANSACTION_IS_SCANNING, _data, _reply, 0);
               _reply.readException();
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public void setPairMode(boolean pair) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               _data.writeInt(pair ? 1 : 0);
               this.remote.transact(TRANSACTION_SET_PAIR_MODE, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void stopScan() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               this.remote.transact(TRANSACTION_STOP_SCAN, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public long getIdentifier() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            long _result;
            try {
               _data.writeInterfaceToken("com.garmin.health.IGarminDeviceScanner");
               this.remote.transact(TRANSACTION_GET_IDENTIFIER, _data, _reply, 0);
               _reply.readException();
               _result = _reply.readLong();
            } catch (Throwable thrown) {
               // sneakyThrow never returns; the surrounding throw tells Java that this path ends,
               // so _result is known to be assigned at the return. A RemoteException therefore
               // reaches callers even though getIdentifier does not declare it.
               throw sneakyThrow(thrown);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         // Rethrows the checked RemoteException without declaring it on getIdentifier()
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable, checked or not,
            // propagates unchanged.
            throw (T) thrown;
         }
      }
   }

   /**
    * Wire format: a nullable object is int 1 followed by the object's own fields, or int 0 alone.
    * A list is its size, or -1 for null, followed by each element as a nullable object.
    */
   public static class ParcelUtils {
      private static <T> T readNullable(Parcel in, Parcelable.Creator<T> creator) {
         // Any non-zero flag counts as present; the creator then reads the object's fields from
         // the current parcel position.
         return in.readInt() != 0 ? creator.createFromParcel(in) : null;
      }

      private static <T extends Parcelable> void writeNullable(Parcel out, T value, int flags) {
         if (value != null) {
            out.writeInt(1);
            ((Parcelable)value).writeToParcel(out, flags);
         } else {
            out.writeInt(0);
         }

      }

      private static <T extends Parcelable> void writeList(Parcel out, List<T> value, int flags) {
         if (value == null) {
            // -1 keeps a null list distinct from an empty list, which is written as count 0.
            out.writeInt(-1);
         } else {
            int count = value.size();
            out.writeInt(count);

            for(int i = 0; i < count; ++i) {
               // Each element carries its own presence flag, so null entries inside the list
               // survive the round trip.
               writeNullable(out, (Parcelable)value.get(i), flags);
            }
         }

      }

      /**
       * Takes a raw Creator and returns Object, so the caller must cast to the expected type, as
       * onTransact does for ScannedBleDevice.
       */
      public static Object readObject(Parcel in, Parcelable.Creator creator) {
         return readNullable(in, creator);
      }

      public static void writeDevice(Parcel p, ScannedBleDevice o) {
         writeNullable(p, o, 0);
      }

      public static void writeDeviceList(Parcel p, List o) {
         writeList(p, o, 0);
      }
   }

   /**
    * Every setter and callback does nothing; the queries report not running and not scanning,
    * identifier 0 and no binder.
    */
   public static class DefaultImpl implements IGarminDeviceScanner {
      public void onDevicesFound(List<ScannedBleDevice> devices) {
      }

      public void onDeviceFound(ScannedBleDevice devices) {
      }

      public void setTimeout(int timeoutSecs) {
      }

      public void setActive(boolean active) {
      }

      public void stopScan() {
      }

      public void setPairMode(boolean pair) {
      }

      public boolean isRunning() {
         return false;
      }

      public boolean isScanning() {
         return false;
      }

      public long getIdentifier() {
         return 0L;
      }

      public IBinder asBinder() {
         return null;
      }
   }
}
