/*
 * The SDK service's binder contract: the calls a client makes on the Health SDK service, which
 * AbstractGarminHealthService.ServiceStub answers while the service runs and DeadServiceStub answers
 * with defaults after it has died. Callers reach it through HealthServiceConnection and hold it in
 * an AtomicReference (AbstractServiceDeviceManager, PairingDeviceManager). Same shape as IChannel:
 * the interface, a nested abstract Stub that is the service-side Binder, and asInterface. The
 * methods carry the names the clients call; the device manager call each one reaches is the name
 * DeadServiceStub logs for it (stopRealTimeData enables real-time data, startRealTimeData disables
 * it, isRangeValid deletes logged data in the range, processPayload runs a debug command).
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.IRealTimeDataListener;
import com.garmin.health.usb.UsbDeviceInfo;

import java.util.List;

public interface RemoteGHService extends IInterface {
  /**
   * The Stub repeats this same string as a literal in its constructor, asInterface and onTransact,
   * so renaming the descriptor means changing all four places together.
   */
  String DESCRIPTOR = "com.garmin.health.RemoteGHService";

  IFutureWrapper getProfile(String deviceId) throws RemoteException;

  IChannel getChannel(String deviceId) throws RemoteException;

  void notifyDeviceFound(ICallback cb, IDeviceCallback deviceCallback, ScannedBleDevice device) throws RemoteException;

  /**
   * Like the other GHException-returning calls (94 to 100 and openUsbDevice), a failure comes back
   * as a returned object, not a thrown one; RemoteException is the only exception declared.
   */
  GHException stopRealTimeData(String deviceId, List<RealTimeDataType> list) throws RemoteException;

  GHException unregisterRealTimeListener(IRealTimeDataListener listener, List<RealTimeDataType> list) throws RemoteException;

  GHException startRealTimeData(String deviceId, List<RealTimeDataType> list) throws RemoteException;

  boolean removeConnectionStateListener(RemoteDeviceConnectionStateListener listener) throws RemoteException;

  GHException registerRealTimeListener(IRealTimeDataListener listener, List<RealTimeDataType> list) throws RemoteException;

  boolean removePairedStateListener(RemoteDevicePairedStateListener listener) throws RemoteException;

  boolean isRangeValid(String deviceId, long start, long end) throws RemoteException;

  boolean registerDeviceScanner(IGarminDeviceScanner scanner) throws RemoteException;

  boolean addConnectionStateListener(RemoteDeviceConnectionStateListener listener) throws RemoteException;

  boolean removeSyncListener(RemoteSyncListener listener) throws RemoteException;

  boolean addPairedStateListener(RemoteDevicePairedStateListener listener) throws RemoteException;

  /**
   * Returns nothing, so any outcome the caller sees for this range request has to arrive through
   * cb; the same holds for startTransfer, scheduleTransfer and scheduleSync.
   */
  void cancelTransfer(String deviceId, long start, long end, ICallback cb) throws RemoteException;

  boolean unregisterDeviceScanner(IGarminDeviceScanner scanner) throws RemoteException;

  boolean addSyncListener(RemoteSyncListener listener) throws RemoteException;

  GHException openUsbDevice(IUsbConnection usbConnection, UsbDeviceInfo usbDeviceInfo) throws RemoteException;

  boolean hasUsbPermission(UsbDeviceInfo usbDeviceInfo) throws RemoteException;

  void registerCallback(String reqId, ICallback cb) throws RemoteException;

  void startTransfer(String deviceId, long start, long end, ICallback cb) throws RemoteException;

  void scheduleTransfer(String reqId, String deviceId, long start, long end, String type, ICallback cb) throws RemoteException;

  void scheduleSync(String reqId, String deviceId, long startDate, long endDate, ICallback cb) throws RemoteException;

  void setCallback(ICompanionDeviceDelegate cb) throws RemoteException;

  byte[] processPayload(byte[] payload) throws RemoteException;

  List<String> getDeviceNames() throws RemoteException;

  boolean isSessionActive(long clientId) throws RemoteException;

  boolean isPaired(String deviceId) throws RemoteException;

  boolean isConnected(String deviceId) throws RemoteException;

  boolean isInitialized() throws RemoteException;

  String getVersion() throws RemoteException;

  IDeviceDefinition getStorage() throws RemoteException;

  ProbeInterface getSettings() throws RemoteException;

  RequestManager getSensorManager() throws RemoteException;

  /**
   * Service-side base class. The service and its clients share one process, so asInterface hands
   * back the attached local object; no remote proxy is built for this interface.
   */
  public static abstract class Stub extends Binder implements RemoteGHService {
    /**
     * Codes follow the interface's declaration order, from getProfile as 1 to getSensorManager as
     * 34. All of them fall inside FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, so onTransact
     * checks the interface token for each.
     */
    static final int TRANSACTION_getProfile = 1;
    static final int TRANSACTION_getChannel = 2;
    static final int TRANSACTION_notifyDeviceFound = 3;
    static final int TRANSACTION_stopRealTimeData = 4;
    static final int TRANSACTION_unregisterRealTimeListener = 5;
    static final int TRANSACTION_startRealTimeData = 6;
    static final int TRANSACTION_removeConnectionStateListener = 7;
    static final int TRANSACTION_registerRealTimeListener = 8;
    static final int TRANSACTION_removePairedStateListener = 9;
    static final int TRANSACTION_isRangeValid = 10;
    static final int TRANSACTION_registerDeviceScanner = 11;
    static final int TRANSACTION_addConnectionStateListener = 12;
    static final int TRANSACTION_removeSyncListener = 13;
    static final int TRANSACTION_addPairedStateListener = 14;
    static final int TRANSACTION_cancelTransfer = 15;
    static final int TRANSACTION_unregisterDeviceScanner = 16;
    static final int TRANSACTION_addSyncListener = 17;
    static final int TRANSACTION_openUsbDevice = 18;
    static final int TRANSACTION_hasUsbPermission = 19;
    static final int TRANSACTION_registerCallback = 20;
    static final int TRANSACTION_startTransfer = 21;
    static final int TRANSACTION_scheduleTransfer = 22;
    static final int TRANSACTION_scheduleSync = 23;
    static final int TRANSACTION_setCallback = 24;
    static final int TRANSACTION_processPayload = 25;
    static final int TRANSACTION_getDeviceNames = 26;
    static final int TRANSACTION_isSessionActive = 27;
    static final int TRANSACTION_isPaired = 28;
    static final int TRANSACTION_isConnected = 29;
    static final int TRANSACTION_isInitialized = 30;
    static final int TRANSACTION_getVersion = 31;
    static final int TRANSACTION_getStorage = 32;
    static final int TRANSACTION_getSettings = 33;
    static final int TRANSACTION_getSensorManager = 34;

    /**
     * Registering this object under the descriptor is what lets queryLocalInterface in asInterface
     * find it when the binder is handed back within the same process.
     */
    public Stub() {
      this.attachInterface(this, "com.garmin.health.RemoteGHService");
    }

    /**
     * Null in gives null out. A binder owned by this process yields the Stub itself, so calls are
     * plain Java calls. A binder from another process has no local interface, so
     * queryLocalInterface returns null and this method returns null too. Callers must therefore be
     * ready for a null result even when obj is not null.
     */
    public static RemoteGHService asInterface(IBinder obj) {
      if(obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface("com.garmin.health.RemoteGHService");
        return iin != null && iin instanceof RemoteGHService?(RemoteGHService)iin:null;
      }
    }

    @Override
    public IBinder asBinder() {
      // Returns the Stub itself, so sending this service through another Binder call passes the
      // Stub's own binder.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // For example, code 5 arriving without the token makes enforceInterface throw before
      // anything else runs. System codes lie outside this range and skip the check.
      if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("com.garmin.health.RemoteGHService");
      }

      // Interface descriptor query
      if(code == IBinder.INTERFACE_TRANSACTION) {
        reply.writeString("com.garmin.health.RemoteGHService");
        return true;
      }

      // No call code is dispatched here. Codes 1 to 34 pass the token check and then reach
      // Binder.onTransact, which handles system transactions and returns false for codes it does
      // not know. The service's methods are therefore reached only as direct Java calls on the
      // local object returned by asInterface.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
