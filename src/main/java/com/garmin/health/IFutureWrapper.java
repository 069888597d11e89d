/*
 * Binder view of a future held by the SDK service (FutureUtils.RemoteCallback serves one, and
 * FutureUtils.RemoteBooleanFuture reads one on the client side). A registered ICallback hears the
 * result as a code through onResultCode, or the failure through onException.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFutureWrapper extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IFutureWrapper";

  void registerCallback(ICallback callback) throws RemoteException;

  boolean cancel(boolean mayInterrupt) throws RemoteException;

  long getIdentifier() throws RemoteException;

  boolean isCancelled() throws RemoteException;

  boolean isDone() throws RemoteException;

  /** Answers every call with the default value and registers nothing. */
  public static class DefaultImpl implements IFutureWrapper {
    @Override
    public void registerCallback(ICallback callback) {
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
      return false;
    }

    @Override
    public long getIdentifier() {
      return 0L;
    }

    @Override
    public boolean isCancelled() {
      return false;
    }

    @Override
    public boolean isDone() {
      return false;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  public static abstract class Stub extends Binder implements IFutureWrapper {
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IFutureWrapper asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof IFutureWrapper ? (IFutureWrapper) iin : null;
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
