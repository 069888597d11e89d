/*
 * Delivers the result of a passkey request, either to a local callback or, for an instance rebuilt
 * from a Parcel, to the RemoteAuthCompletion peer whose binder was written. A passkey goes out as its
 * decimal string. Completion without a passkey sends null to the callback or authComplete to the
 * peer. The constructor's optional timer completes without a passkey after the given seconds and
 * runs the timeout action first.
 */
package com.garmin.health;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Concrete implementation of {@link AuthCompletion}, it forwards the result to the provided
 * {@link #callback}.
 * If a timeout is provided in the constructor, the object will send cancel as the result
 * if {@link #setPasskey} hasn't been called after that many seconds.
 *
 */
class AuthCompletionImpl implements AuthCompletion, Parcelable {
	private final Consumer<String> callback;
	private ScheduledFuture<?> timeoutFuture;
	private Runnable timeoutAction;


	/**
	 * On the originating side this is a stub forwarding to this object; on the receiving side it
	 * is read from the parcel. writeToParcel always sends its binder.
	 */
	private final RemoteAuthCompletion remote;
	/**
	 * Set by complete or setPasskey; once set, later passkeys are ignored.
	 */
	private boolean completed = false;

	/**
	 * Constructs a completion object forwarding the result to the provided callback.
	 *
	 * @param callback       callback to notify with result
	 * @param timeoutSeconds how long to wait for the passkey before default completion
	 * @param timeoutAction  action to run once when completing without a passkey
	 */
	public AuthCompletionImpl(Consumer<String> callback, Integer timeoutSeconds, Runnable timeoutAction) {
		this.callback = callback;
		// The timer is armed only when both values are given. For example, with timeoutSeconds 30,
		// complete runs after 30 seconds unless setPasskey cancels it first.
		if (timeoutSeconds != null && timeoutAction != null) {
			timeoutFuture = ConcurrencyUtils.getScheduledExecutor().schedule(this::complete, timeoutSeconds, TimeUnit.SECONDS);
			this.timeoutAction = timeoutAction;
		}
		remote = new RemoteAuthCompletion.Stub() {
			@Override
			public void authComplete() {
				AuthCompletionImpl.this.complete();
			}

			@Override
			public void setPasskey(int passkey) {
				AuthCompletionImpl.this.setPasskey(passkey);
			}
		};
	}

	/**
	 * Constructs completion object with no callback, meaning the result will be forwarded to
	 * the {@link #remote}. Used for parceling.
	 */
	public AuthCompletionImpl(Parcel source) {
		this.callback = null;
		this.remote = RemoteAuthCompletion.Stub.asInterface(source.readStrongBinder());
	}

	public synchronized void complete() {
		if (completed) {
			return;
		}
		completed = true;
		if (timeoutAction != null) {
			timeoutAction.run();
			// Cleared after use so the timeout action runs at most once.
			timeoutAction = null;
		}
		if (callback != null) {
			// Null tells the callback that no passkey was entered.
			callback.accept(null);
		} else {
			try {
				// A RemoteException from the peer is caught and dropped, so completing never
				// throws to the caller.
				remote.authComplete();
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public synchronized void setPasskey(int passkey) {
		if (completed) {
			return;
		}

		if (timeoutFuture != null) {
			timeoutFuture.cancel(true);
		}
		completed = true;

		// For example, passkey 123456 reaches a callback as "123456", while the peer receives the
		// int unchanged.
		String s = Integer.toString(passkey);
		if (callback != null) {
			callback.accept(s);
		} else {
			try {
				remote.setPasskey(passkey);
			} catch (RemoteException e) {
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStrongBinder(remote.asBinder());
	}

	public static final Parcelable.Creator<AuthCompletionImpl> CREATOR = new Parcelable.Creator<AuthCompletionImpl>() {
		@Override
		public AuthCompletionImpl createFromParcel(Parcel source) {
			return new AuthCompletionImpl(source);
		}

		@Override
		public AuthCompletionImpl[] newArray(int size) {
			return new AuthCompletionImpl[size];
		}
	};
}
