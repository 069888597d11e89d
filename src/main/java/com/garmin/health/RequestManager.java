/*
 * Defines a Binder interface with no methods of its own, a stub that answers only the descriptor
 * query, a proxy for remote binders and a placeholder with no binder.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RequestManager extends IInterface {
	public static final String DESCRIPTOR = "com.garmin.health.RequestManagerInterface";

	public static abstract class RequestManagerStub extends Binder implements RequestManager {
		public static RequestManager asInterface(IBinder iBinder) {
			if (iBinder == null)
				return null;
			// A binder from the same process returns its local object directly; any other binder
			// is wrapped in RequestManagerProxy.
			IInterface iInterface = iBinder.queryLocalInterface("com.garmin.health.RequestManagerInterface");
			if ((iInterface != null) && ((iInterface instanceof RequestManager)))
				return (RequestManager) iInterface;
			return new RequestManagerProxy(iBinder);
		}

		public IBinder asBinder() {
			return this;
		}

		public RequestManagerStub() {
			// This literal, the one in the proxy and the one in onTransact must all equal
			// DESCRIPTOR, or queryLocalInterface will not find the local object.
			attachInterface(this, "com.garmin.health.RequestManagerInterface");
		}

		public static class RequestManagerProxy implements RequestManager {
			private IBinder remote;

			public RequestManagerProxy(IBinder paramIBinder) {
				this.remote = paramIBinder;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return "com.garmin.health.RequestManagerInterface";
			}
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString("com.garmin.health.RequestManagerInterface");
					return true;
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	}

	class NullRequestManager implements RequestManager {
		@Override
		public IBinder asBinder() {
			// asBinder returns null, so callers of this placeholder cannot assume a binder exists.
			return null;
		}
	}
}
