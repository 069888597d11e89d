/*
 * The one-shot reply channel of the SDK service's asynchronous calls (IChannel, RemoteGHService):
 * the service answers a request through the callback method that fits its result. Same shape as
 * IChannel: the interface and a nested abstract Stub that is the caller-side Binder. Service and
 * callers share one process, so asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.customlog.ZeroCrossingConfiguration;
import com.garmin.health.service.result.ConnectIqItemsResult;
import com.garmin.health.service.result.StringSetResult;

import java.util.List;

public interface ConsumerCallback extends IInterface {
  String DESCRIPTOR = "com.garmin.health.ConsumerCallback";

  void onStringSetResult(StringSetResult result) throws RemoteException;

  void onEnabledChanged(boolean enabled) throws RemoteException;

  void onConnectIqItemsResult(ConnectIqItemsResult result) throws RemoteException;

  void onDataChanged(IChannel device) throws RemoteException;

  void onResultCode(int code) throws RemoteException;

  void onLoggingConfig(LoggingConfiguration configuration) throws RemoteException;

  void onZeroCrossingConfig(ZeroCrossingConfiguration configuration) throws RemoteException;

  void onActigraphyConfigs(List<ActigraphyConfiguration> configurations) throws RemoteException;

  void onAccelerometerConfig(AccelerometerConfiguration configuration) throws RemoteException;

  void onLoggingError(LoggingError error) throws RemoteException;

  void onLoggingResult(LoggingResult result) throws RemoteException;

  void onStateChanged(LoggedDataCursor cursor) throws RemoteException;

  void onException(GHException exception) throws RemoteException;

  public static abstract class Stub extends Binder implements ConsumerCallback {

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ConsumerCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof ConsumerCallback ? (ConsumerCallback) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
