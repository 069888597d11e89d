/*
 * The pairing client's side of a pair request across the SDK service boundary: the service asks it
 * for the passkey the user enters (Integer.MIN_VALUE when none is available) and tells it when
 * authentication timed out.
 * Same shape as IChannel: the interface and a nested abstract Stub that is the Binder; service
 * and callers share one process, so asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceCallback extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IDeviceCallback";

  int authRequested() throws RemoteException;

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
  }
}
