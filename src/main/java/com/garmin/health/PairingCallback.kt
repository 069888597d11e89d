/*
 * Declares a callback that answers an auth challenge through a suspend function. It also offers a
 * static helper so that callers outside coroutines can get that answer: the helper launches the
 * callback on a shared IO scope and returns what the coroutine set.
 */
package com.garmin.health

import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface PairingCallback {
    /** Called when an auth challenge is received via pairing. */
    suspend fun authRequested(): Int?

    /** Called when an auth request times out. Does nothing by default. */
    fun authTimeout() {
    }

    companion object {
        /**
         * This scope is shared by every authRequestedSync call and is never cancelled here, so
         * launched work is not tied to the caller's lifecycle.
         */
        val scope = CoroutineScope(Dispatchers.IO)

        /** Blocking version of [authRequested].
         *
         * Runs [authRequested] on [scope] and waits for its result.
         */
        @JvmStatic
        fun <T> authRequestedSync(mCallback: PairingCallback): Int? {
            val future = SettableFuture.create<Int?>()

            scope.launch {
                try {
                    future.set(mCallback.authRequested())
                } catch (e: Throwable) {
                    future.setException(e)
                }
            }.invokeOnCompletion { cause -> if (cause != null) future.setException(cause) }

            return future.get()
        }
    }
}
