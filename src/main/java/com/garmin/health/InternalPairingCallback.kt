/*
 * Relays pairing callbacks to a user callback through an IO-dispatched scope that each instance
 * owns.
 */
package com.garmin.health

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Forwards pairing callbacks to the user callback on a separate coroutine scope.
 */
class InternalPairingCallback(private val mUserCallback: PairingCallback) : PairingCallback {
    private val scope = CoroutineScope(CoroutineName("InternalPairingCallback") + Dispatchers.IO)

    /**
     * The caller is suspended until the user callback's answer arrives, whereas authTimeout only
     * launches and returns.
     */
    override suspend fun authRequested(): Int? =
        scope.async { mUserCallback.authRequested() }.await()

    override fun authTimeout() {
        scope.launch { mUserCallback.authTimeout() }
    }
}
