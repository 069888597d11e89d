/*
 * A ListenableFuture<Boolean> handed across the SDK service boundary (FutureUtils): the holder
 * registers a ConsumerCallback for the result, which arrives through onResultCode (sign-encoded)
 * or onException, and can cancel or query the future.
 * Same shape as IChannel: the interface and a nested abstract Stub that is the Binder; service
 * and callers share one process, so asInterface hands back the attached local object.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IFutureWrapper extends IInterface {
  String DESCRIPTOR = "com.garmin.health.IFutureWrapper";

  boolean cancel(boolean mayInterrupt) throws RemoteException;

  void registerCallback(ConsumerCallback callback) throws RemoteException;

  long getIdentifier() throws RemoteException;

  boolean isCancelled() throws RemoteException;

  boolean isDone() throws RemoteException;

  /** Answers with defaults and never calls a registered callback back. */
  public static class DefaultImpl implements IFutureWrapper {
    @Override
    public boolean cancel(boolean mayInterrupt) {
      return false;
    }

    @Override
    public void registerCallback(ConsumerCallback callback) {
    }

    @Override
    public long getIdentifier() {
      return 0;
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
  }
}
