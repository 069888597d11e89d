/*
 * Forwards passkey requests and timeouts to a remote IDeviceCallback and cancels the pending
 * authentication future when a remote call fails. The failure and the future may arrive in either
 * order: a failure before setAuthFuture is remembered and applied once the future is set.
 */
package com.garmin.health

import android.os.RemoteException
import java.util.concurrent.Future

/**
 * An implementation of the PairingCallback interface that forwards to a remote callback.
 */
internal class PairingCallbackImpl(
    private val mCallback: IDeviceCallback
) : PairingCallback {

    private var mAuthFuture: Future<*>? = null
    private var mCancelled = false

    /**
     * cancel(true) interrupts the task if it is running. mCancelled is never reset, so any later
     * future passed to setAuthFuture is cancelled as well.
     */
    private fun cancelPendingAuth() {
        mCancelled = true
        if (mAuthFuture != null) mAuthFuture!!.cancel(true)
    }

    fun setAuthFuture(future: Future<*>?) {
        mAuthFuture = future
        // cancel right away if a remote failure happened before the future was set
        if (mCancelled) cancelPendingAuth()
    }

    override suspend fun authRequested(): Int? {
        try {
            val passKey = mCallback.requestPasskey()
            // Integer.MIN_VALUE means that no passkey is available
            return if (passKey == Integer.MIN_VALUE) null else passKey
        } catch (e: RemoteException) {
            AbstractGarminHealthService.logRemoteException(e)
            cancelPendingAuth()
            return null
        }
    }

    override fun authTimeout() {
        try {
            mCallback.authTimeout()
        } catch (e: RemoteException) {
            AbstractGarminHealthService.logRemoteException(e)
            cancelPendingAuth()
        }
    }
}
