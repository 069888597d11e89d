/*
 * Binder form of DevicePairedStateListener, through which the SDK service tells a client that a
 * device was paired, finished its setup or was unpaired, and asks it for a passkey. The service
 * wraps it in AbstractGarminHealthService.PairedStateProxy; the client implements it in
 * AbstractServiceDeviceManager.DevicePairedStateStub. Same shape as RemoteDeviceConnectionStateListener.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteDevicePairedStateListener extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IDevicePairedStateListener";

  void notifyPaired(IChannel device) throws RemoteException;

  void notifySetupComplete(IChannel device) throws RemoteException;

  void onDeviceUnpaired(String macAddress) throws RemoteException;

  /** Whether the client takes the passkey request; the passkey goes back through completion. */
  boolean onAuthRequested(IChannel device, RemoteAuthCompletion completion) throws RemoteException;

  long getIdentifier() throws RemoteException;

  public static abstract class Stub extends Binder implements RemoteDevicePairedStateListener {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static RemoteDevicePairedStateListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof RemoteDevicePairedStateListener ? (RemoteDevicePairedStateListener) iin : null;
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
