package com.garmin.health

import kotlinx.coroutines.CompletableDeferred

/**
 * Placeholder for the authentication handler.
 */
internal class StubAuthHandler(private val messenger: Messenger2) : ManagedService, ConnectionListener {
    init {
        messenger.sendMessage(5101, this)
    }

    private val supportedTypes: Set<Int> = emptySet()

    private val pending = CompletableDeferred<AuthResult>()

    override val ids: Set<Int>
        get() = supportedTypes

    override fun process(deviceInfo: DeviceInfo, messenger: Messenger2) {
    }

    override fun remove(connectionId: String) {
        val pending = observeStates()
        pending.completeExceptionally(
            ChainedException("StubAuthHandler closed")
        )
    }

    override fun handleMessage(messageType: Int, payload: ByteArray, responder: Responder) {
        val pending = observeStates()
        pending.completeExceptionally(
            DeviceException()
        )
    }

    override fun stop() {
        // Complete with an empty result.
        observeStates().complete(AuthResult(null, null, null))
    }

    override fun observeStates(): CompletableDeferred<AuthResult> {
        return pending
    }
}
