/*
 * Binder view of a cursor over logged data held by the SDK service. The client's
 * AbstractServiceDeviceManager.LoggingCursor reads it row by row, passing the row position with
 * each call; the service's AbstractGarminHealthService.CursorProxy serves it from a local Cursor.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LoggedDataCursor extends IInterface {
  String DESCRIPTOR = "com.garmin.health.ILoggedDataCursor";

  int getCount() throws RemoteException;

  /** The column names, read at the given row. */
  String[] getStringArray(int position) throws RemoteException;

  String getStringAt(int position, int columnIndex) throws RemoteException;

  /** The column read as a short. */
  int getIntField(int position, int columnIndex) throws RemoteException;

  int getIntAt(int position, int columnIndex) throws RemoteException;

  long getLongAt(int position, int columnIndex) throws RemoteException;

  float getFloatAt(int position, int columnIndex) throws RemoteException;

  double getDoubleAt(int position, int columnIndex) throws RemoteException;

  /** Whether the column is SQL NULL. */
  boolean getBoolean(int position, int columnIndex) throws RemoteException;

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
