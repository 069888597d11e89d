/*
 * Binder callback through which the SDK service answers a client's asynchronous request: a flag,
 * a count or code, a device, a logging result, configuration or error, a cursor over logged data,
 * or a GHException when the request failed. Each request uses only the calls that fit its answer;
 * AbstractGarminHealthService.LoggingConsumerBase logs the others. Same shape as RemoteGHService:
 * the interface and a nested abstract ConsumerStub that is the local Binder.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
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

public interface ICallback extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IConsumer";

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

  /**
   * Local Binder base. The service and its clients share one process, so asInterface hands back
   * the attached local object.
   */
  public static abstract class ConsumerStub extends Binder implements ICallback {
    public ConsumerStub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof ICallback ? (ICallback) iin : null;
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
