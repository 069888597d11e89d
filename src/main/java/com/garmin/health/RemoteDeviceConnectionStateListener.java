/*
 * Defines a Binder IPC contract for connection events of an IChannel: disconnected, connected,
 * failed with a FailureCode, and a getIdentifier call returning a long. On the receiving side,
 * Stub reads each incoming transaction and dispatches it by code to the interface methods. On the
 * calling side, Proxy2 writes the interface token and arguments into a Parcel and sends it through
 * the remote binder. Both sides must agree on the transaction codes and the order of arguments.
 * ParcelUtils encodes the FailureCode as a nullable value, and NullListener is an implementation
 * that does nothing.
 */
package com.garmin.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.bluetooth.FailureCode;

public interface RemoteDeviceConnectionStateListener extends android.os.IInterface
{
  /**
   * Every proxy call writes this token and onTransact enforces it, so both processes must use the
   * same string.
   */
  java.lang.String DESCRIPTOR = "com.garmin.health.IDeviceConnectionStateListener";
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.garmin.health.RemoteDeviceConnectionStateListener
  {
    /**
     * These codes are shared by Stub and Proxy2. Renumbering one side alone would route calls to
     * the wrong method.
     */
    final static int TRANSACTION_getIdentifier=4;
      final static int TRANSACTION_notifyConnected=2;
      final static int TRANSACTION_notifyDisconnected=1;
      final static int TRANSACTION_notifyFailed=3;
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering the stub under DESCRIPTOR lets queryLocalInterface return this very object to
      // callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.garmin.health.RemoteDeviceConnectionStateListener interface,
     * generating a proxy if needed.
     */
    public static com.garmin.health.RemoteDeviceConnectionStateListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // In the same process the local object is returned and called directly with no marshalling.
      // Otherwise the binder is wrapped in Proxy2.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.garmin.health.RemoteDeviceConnectionStateListener))) {
        return ((com.garmin.health.RemoteDeviceConnectionStateListener)iin);
      }
      return new com.garmin.health.RemoteDeviceConnectionStateListener.Stub.Proxy2(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // The token is checked only for codes in the user call range 1 to 0x00FFFFFF, so system
      // codes such as INTERFACE_TRANSACTION skip the check.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_notifyDisconnected:
        {

          // The device arrives as a strong binder and is turned back into an IChannel through
          // IChannel.Stub.asInterface.
          this.notifyDisconnected(com.garmin.health.IChannel.Stub.asInterface(data.readStrongBinder()));

          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyConnected:
        {
          this.notifyConnected(com.garmin.health.IChannel.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        }
          case TRANSACTION_notifyFailed:
          {
              // Reads happen in the same order that Proxy2.notifyFailed writes them: first the
              // device binder, then the nullable FailureCode.
              this.notifyFailed(com.garmin.health.IChannel.Stub.asInterface(data.readStrongBinder()),
                      (com.garmin.health.bluetooth.FailureCode)  ParcelUtils.readParcelable(data, com.garmin.health.bluetooth.FailureCode.CREATOR));
              reply.writeNoException();
              return true;
          }
          case TRANSACTION_getIdentifier:
          {
              long _result = this.getIdentifier();
              reply.writeNoException();
              // writeNoException comes before the result, matching the proxy, which calls
              // readException before readLong.
              reply.writeLong(_result);
              return true;
          }

      }
      // Codes not handled above, such as unknown ones, fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    public static class Proxy2 implements com.garmin.health.RemoteDeviceConnectionStateListener
    {
        private android.os.IBinder remote;
      /**
       * Constructs the Proxy object.
       *
       * @param remoteArg Binder to proxy.
         */
        public Proxy2(android.os.IBinder remoteArg)
        {
        remote=remoteArg;
      }
      @Override public android.os.IBinder asBinder()
      {
        return remote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void notifyDisconnected(com.garmin.health.IChannel device) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // The token goes in first so that enforceInterface on the receiving side succeeds.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(device);
          remote.transact(Stub.TRANSACTION_notifyDisconnected, _data, _reply, 0);
          // readException rethrows here any exception the remote side reported through the reply.
          _reply.readException();
        }
        finally {
          // The finally block recycles both parcels on success and on failure alike, so they are
          // always returned to the pool.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyConnected(com.garmin.health.IChannel device) throws android.os.RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(device);
          remote.transact(Stub.TRANSACTION_notifyConnected, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void notifyFailed(com.garmin.health.IChannel device, FailureCode code) throws android.os.RemoteException
      {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongInterface(device);
                    // The FailureCode is written as an int 1 followed by its contents, or as a
                    // lone 0 when it is null.
                    ParcelUtils.writeFailureCode(_data, code);
                    remote.transact(Stub.TRANSACTION_notifyFailed, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

      @Override public long getIdentifier() throws android.os.RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          remote.transact(Stub.TRANSACTION_getIdentifier, _data, _reply, 0);
          _reply.readException();
          // The long is read only after readException, matching the order the stub writes.
          return _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
      /**
       * Being a member of an interface, this class is implicitly public and static. In its
       * encoding, a nonzero int marks a present value, whose contents follow, and 0 marks null.
       */
      class ParcelUtils
      {

          private static <T> T readNullable(Parcel in,Parcelable.Creator<T> parcelCreator)
          {
              // Any nonzero marker, not only 1, is treated as a present value.
              if (in.readInt() != 0) {
                  return parcelCreator.createFromParcel(in);
              }
              else {
                  return null;
              }
          }

          private static <T extends Parcelable> void writeNullable(Parcel out, T value, int flags)
          {
              if (value != null) {
                  out.writeInt(1);
                  value.writeToParcel(out, flags);
              }
              else {
                  out.writeInt(0);
              }
          }
          /**
           * The Creator is raw, so the result is untyped and the caller casts it, as onTransact
           * does for FailureCode.
           */
          public static Object readParcelable(Parcel in,Parcelable.Creator parcelCreator)
          {
              return readNullable(in,parcelCreator);
          }
          public static void writeFailureCode(Parcel out,FailureCode value)
          {
              writeNullable(out,value,0);
          }
        
      }
  /**
   * Every callback is a no-op and getIdentifier returns 0. asBinder returns null, so this listener
   * has no binder to send across processes.
   */
  public static class NullListener implements RemoteDeviceConnectionStateListener {

    @Override
    public void notifyConnected(IChannel device) {}

    @Override
    public void notifyDisconnected(IChannel device) {}

    @Override
    public void notifyFailed(IChannel device,FailureCode code) {}

    @Override
    public android.os.IBinder asBinder() {
        return null;
    }

        @Override
        public long getIdentifier() {
            return 0;
        }
    }

  /**
   * Through Proxy2 each call can fail with RemoteException, and notifyFailed accepts a null
   * FailureCode.
   */
  public void notifyDisconnected(com.garmin.health.IChannel device) throws android.os.RemoteException;
  public void notifyConnected(com.garmin.health.IChannel device) throws android.os.RemoteException;
  public void notifyFailed(IChannel device,FailureCode code) throws android.os.RemoteException;
  public long getIdentifier() throws android.os.RemoteException;

  }
