/*
 * A client's paired-state listener registered with the SDK service: it is told when a device was
 * paired, when its setup completed and when it was unpaired (by MAC address). getIdentifier names
 * the registration, so the same client listener can be removed again.
 * Same shape as IChannel: the interface and a nested abstract Stub that is the Binder; service
 * and callers share one process, so asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface DevicePairedStateListener2 extends IInterface {
  String DESCRIPTOR = "com.garmin.health.DevicePairedStateListener2";

  void notifyPaired(IChannel device) throws RemoteException;

  void notifySetupComplete(IChannel device) throws RemoteException;

  void onDeviceUnpaired(String macAddress) throws RemoteException;

  long getIdentifier() throws RemoteException;

  public static abstract class Stub extends Binder implements DevicePairedStateListener2 {

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static DevicePairedStateListener2 asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof DevicePairedStateListener2 ? (DevicePairedStateListener2) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
