/*
 * A client's device scanner registered with the SDK service: the service hands it the scanned BLE
 * devices, one at a time or in batches, and scan failures and stops, and reads and sets its scan
 * options. getIdentifier names the registration.
 * Same shape as IChannel: the interface and a nested abstract Stub that is the Binder; service
 * and callers share one process, so asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IDeviceScanner extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IDeviceScanner";

  void onScannedDevice(ScannedBleDevice device) throws RemoteException;

  void onBatchScannedDevices(List<ScannedBleDevice> devices) throws RemoteException;

  void onScanFailed(int errorCode) throws RemoteException;

  void onScanStopped() throws RemoteException;

  void setRedeliverPreviousScans(boolean redeliver) throws RemoteException;

  void setShouldProbeToScan(boolean shouldProbe) throws RemoteException;

  boolean getRedeliverPreviousScans() throws RemoteException;

  boolean getShouldProbeToScan() throws RemoteException;

  void clearScannedDevices() throws RemoteException;

  long getIdentifier() throws RemoteException;

  public static abstract class Stub extends Binder implements IDeviceScanner {

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceScanner asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof IDeviceScanner ? (IDeviceScanner) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
