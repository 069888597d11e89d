/*
 * A query result served row by row across the SDK service boundary: the service wraps its local
 * Cursor in AbstractGarminHealthService.CursorProxy, and the caller reads it back through
 * AbstractServiceDeviceManager.LoggingCursor. Every getter names the row it reads. Same shape as
 * IChannel: the interface and a nested abstract Stub; service and callers share one process, so
 * asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface LoggedDataCursor extends IInterface {
  String DESCRIPTOR = "com.garmin.health.LoggedDataCursor";

  int getCount() throws RemoteException;

  String[] getStringArray(int position) throws RemoteException;

  int getInt2(int position, int columnIndex) throws RemoteException;

  String getString2(int position, int columnIndex) throws RemoteException;

  boolean getBoolean(int position, int columnIndex) throws RemoteException;

  double getDouble2(int position, int columnIndex) throws RemoteException;

  long getLong2(int position, int columnIndex) throws RemoteException;

  float getFloat2(int position, int columnIndex) throws RemoteException;

  int getIntField(int position, int columnIndex) throws RemoteException;

  void close() throws RemoteException;

  public static abstract class Stub extends Binder implements LoggedDataCursor {

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static LoggedDataCursor asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof LoggedDataCursor ? (LoggedDataCursor) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
