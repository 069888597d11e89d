/*
 * Carries two calls, submit and ping, across a binder. Stub.asInterface returns the local object
 * when the binder lives in the same process, and otherwise wraps it in Proxy2. Proxy2 packs the
 * arguments into a Parcel and calls transact. Stub.onTransact unpacks that Parcel and calls the
 * subclass's submit or ping, so Proxy2's transaction codes and write order must match the read
 * order in onTransact.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ProbeInterface extends IInterface {

	String DESCRIPTOR = "com.garmin.health.ProbeInterface";

	void submit(List<String> values, ProbedDeviceCallback callback) throws RemoteException;

	void ping() throws RemoteException;

	/**
	 * Every call is a no-op, and asBinder returns null.
	 */
	public static class DefaultProbeInterface implements ProbeInterface {
		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void submit(List<String> values, ProbedDeviceCallback callback) {
		}

		@Override
		public void ping() {
		}
	}

	public abstract static class Stub extends Binder implements ProbeInterface {

		static final int TRANSACTION_submit = 1;

		static final int TRANSACTION_ping = 2;

		public Stub() {
			// Registering this object under the descriptor is what lets queryLocalInterface in
			// asInterface find it for callers in the same process.
			attachInterface(this, "com.garmin.health.ProbeInterface");
		}

		public static ProbeInterface asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			} else {
				IInterface local = binder.queryLocalInterface("com.garmin.health.ProbeInterface");
				return (local != null && local instanceof ProbeInterface)
						? (ProbeInterface) local
						: new Stub.Proxy2(binder);
			}
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Only codes 1 through 16777215 carry an interface token, and enforceInterface throws
			// if that token differs from the descriptor.
			if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
				data.enforceInterface("com.garmin.health.ProbeInterface");
			}

			// For code 1598968902 the stub replies with the descriptor string alone and checks no
			// token.
			if (code != IBinder.INTERFACE_TRANSACTION) {
				switch (code) {
					case TRANSACTION_submit:
						// Reads the string list before the callback binder, which is the same
						// order Proxy2.submit writes them.
						this.submit(data.createStringArrayList(), ProbedDeviceCallback.ProbedDeviceCallbackStub.asInterface(data.readStrongBinder()));
						reply.writeNoException();
						return true;
					default:
						return super.onTransact(code, data, reply, flags);
					case TRANSACTION_ping:
						this.ping();
						reply.writeNoException();
						return true;
				}
			} else {
				reply.writeString("com.garmin.health.ProbeInterface");
				return true;
			}
		}

		public static class Proxy2 implements ProbeInterface {

			private IBinder remote;

			public Proxy2(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public void submit(List<String> values, ProbedDeviceCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.garmin.health.ProbeInterface");
					data.writeStringList(values);
					data.writeStrongInterface(callback);
					// Flags 0 make this a blocking call that waits for the reply, and
					// readException rethrows any exception the remote side wrote.
					this.remote.transact(TRANSACTION_submit, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return "com.garmin.health.ProbeInterface";
			}

			@Override
			public void ping() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.garmin.health.ProbeInterface");
					this.remote.transact(TRANSACTION_ping, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
