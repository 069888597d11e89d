/*
 * Runs a device setup connection by supplying a fixed sequence of connection steps to the shared
 * BLE connect strategy. The two nullable deferreds track an acknowledgement and a result.
 * Resetting them replaces the result only when an acknowledgement was outstanding.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred

internal class SetupSession(
    connectionId: String,
    deviceName: String?,
    authSource: AsyncStringSource?,
    setupOptions: SetupOptions,
) : ConnectionStrategy(connectionId, setupOptions, deviceName, authSource) {

    private var pendingAck: CompletableDeferred<Boolean>? = null
    private var pendingResult: CompletableDeferred<Any>? = null

    /**
     * The result is replaced before the acknowledgement is cleared, because the let block reads
     * pendingAck. With no pending acknowledgement, pendingResult becomes null.
     */
    private fun cancelPending() {
        // A fresh result is only prepared when an acknowledgement was pending.
        pendingResult = pendingAck?.let {
            it.cancel()
            CompletableDeferred<Any>()
        }
        pendingAck?.cancel()
        pendingAck = null
    }

    /**
     * A new list is built on every call. The five steps are returned in the listed order, all
     * keyed by the same connectionId.
     */
    override fun createOperations(): List<AbstractOperation> {
        return listOf(
            ConnectivityOperation(connectionId, deviceName, settings),
            DeviceXmlReadOperation(connectionId),
            SettingsTransferOperation(connectionId),
            SaveToAppOperation(connectionId),
            CompletionEventsHandler(connectionId)
        )
    }

    companion object {
        private const val SETUP_TIMEOUT_SECONDS = 30
        private const val SETUP_RETRY_SECONDS = 35
    }
}
