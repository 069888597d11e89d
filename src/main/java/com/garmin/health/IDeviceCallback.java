/*
 * Binder callback through which the SDK service, while pairing, asks the client for the device's
 * passkey and tells it that authentication timed out. The service wraps it in PairingCallbackImpl;
 * the client implements it in PairingDeviceManager.PairingAuthCallback. A passkey of
 * Integer.MIN_VALUE means none was given.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceCallback extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IPairingCallback";

  int requestPasskey() throws RemoteException;

  void authTimeout() throws RemoteException;

  public static abstract class Stub extends Binder implements IDeviceCallback {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof IDeviceCallback ? (IDeviceCallback) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }
  }
}
