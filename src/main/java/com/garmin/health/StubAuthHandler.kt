package com.garmin.health

import kotlinx.coroutines.CompletableDeferred

/**
 * Placeholder for the authentication handler.
 */
internal class StubAuthHandler(private val messenger: GfdiMessageChannel) : GfdiAuthenticator, GfdiRequestListener {
    init {
        messenger.sendMessage(5101, this)
    }

    private val supportedTypes: Set<Int> = emptySet()

    private val pending = CompletableDeferred<AuthResult>()

    override fun getIds(): Set<Int> = supportedTypes

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
    }

    override fun remove(connectionId: String) {
        val pending = observeStates()
        pending.completeExceptionally(
            ChainedException("StubAuthHandler closed")
        )
    }

    override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        val pending = observeStates()
        pending.completeExceptionally(
            BondedAuthException("StubAuthHandler does not handle message $messageType")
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
