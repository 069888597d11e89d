/*
 * Decides whether to subscribe to a device's GATT service, and in the background turns on
 * notifications for the wanted characteristics that the device reports. matchesServices keeps the
 * expected characteristics found among the reported UUIDs and launches the enabling work on its IO
 * scope. It then returns shouldSubscribe() without waiting for that work. Each characteristic is
 * enabled through toggleNotifications with retries, and any failure goes to handleError.
 * disconnect cancels the scope.
 */
package com.garmin.health

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

/**
 * An open subscriber to any requested service UUID and set of characteristic UUIDs.
 *
 * This allows the subscriber to check if any remaining characteristics are
 * available on the connected device and enable requested notifications.
 *
 * @param service The UUID of the service to subscribe to.
 * @param expectedCharacteristics The set of characteristic UUIDs to look for
 * and enable notifications for on the service.
 * @param context The context.
 * @param gatt The connection to manage the subscription.
 */
open class GenericBleSubscriber(
    val service: UUID,
    val expectedCharacteristics: List<UUID>,
    val context: Context,
    val gatt: BleDevice
) : BleDeviceDelegate {

    val scope = CoroutineScope(CoroutineName("GenericBleSubscriber") + Dispatchers.IO + Job())


    final override fun matchesServices(uuid: UUID, uuids: Array<out UUID>?): Boolean {
        // With no expected characteristics or no reported UUIDs, nothing is enabled, but the
        // result still comes from shouldSubscribe().
        if (expectedCharacteristics.isNotEmpty() && !uuids.isNullOrEmpty()) {
            // Keeps the expected list's order, so notifications are enabled in that order; for
            // example, expected [A, B, C] against reported [C, A] gives [A, C].
            val characteristics = expectedCharacteristics.filter { it in uuids }
            if (characteristics.isNotEmpty()) {
                scope.launch {
                    coroutineScope {
                        try {
                            enableNotifications(characteristics)
                        } catch (e: Exception) {
                            // A cancellation from disconnect also lands here, because
                            // CancellationException is an Exception.
                            handleError(e)
                        }
                    }
                }
            }
        }
        // Returned before the launched work finishes, so a true result does not mean notifications
        // are on.
        return shouldSubscribe()
    }

    /**
     * Override to add your own implementation to check if you want to subscribe to this device
     * in the event `matchesServices` is satisfied.
     */
    open fun shouldSubscribe() = true

    /**
     * Override to handle any error that occur during the GATT subscription process.
     */
    open suspend fun handleError(exception: Exception) {
        // Ignore errors by default
    }

    /**
     * Override to handle any of your own disconnect cleanup.
     */
    override fun disconnect() {
        // A cancelled scope stays cancelled, so coroutines launched by later matchesServices calls
        // are cancelled at once.
        scope.cancel()
    }

    /**
     * Enables notifications for each characteristic in turn, pausing between them.
     */
    open suspend fun enableNotifications(characteristics: List<UUID>) {
        characteristics.forEach { characteristicUuid ->
            toggleNotifications(characteristicUuid, MAX_RETRIES, true)
            // The pause also follows the last characteristic, so three characteristics take at
            // least 3 × 200 ms in delays alone.
            delay(DELAY_MS)
        }
    }

    suspend fun toggleNotifications(characteristicUuid: UUID, retries: Int, enable: Boolean) {
        // With retries of zero or less the loop never runs, so nothing is sent and nothing is
        // thrown. With MAX_RETRIES = 3, the attempts are i = 0, 1 and 2, and a failure at i = 2 is
        // rethrown.
        for (i in 0 until retries) {
            try {
                gatt.setCharacteristicNotification(service, characteristicUuid, enable)!!.await()
                // Stops after the first successful write; an exception other than GattException
                // escapes at once, without a retry.
                break
            } catch (e: GattException) {
                // Rethrow after the last attempt, or at once for the Int.MIN_VALUE code
                if (i == retries - 1 || e.code() == Int.MIN_VALUE) {
                    throw e
                }
            }
        }
    }

    // Factory class that implements BleDeviceDelegate.Factory
    open class Factory(
        val service: UUID,
        val characteristics: List<UUID>
    ) : BleDeviceDelegate.Factory {
        override fun create(
            context: Context, configuration: ClientConfiguration, gatt: BleDevice
        ): GenericBleSubscriber {
            // The configuration argument is not used, and the factory's characteristics become
            // expectedCharacteristics.
            return GenericBleSubscriber(service, characteristics, context, gatt)
        }
    }

    companion object {

        /**
         * Register your app-level subscriber for a GATT service UUID.
         * Use [creatorFunc] to override the instantiation of your [GenericBleSubscriber].
         *
         * @param service The UUID for your service
         * @param characteristics The characteristics to subscribe notifications to.
         * These characteristics must be part of the service.
         * @param creatorFunc The lambda to instantiate your [Factory].
         */
        @JvmOverloads
        fun register(
            service: UUID,
            characteristics: List<UUID> = emptyList(),
            creatorFunc: (service: UUID, characteristics: List<UUID>) -> Factory =
                { serviceUuid, charUuids -> Factory(serviceUuid, charUuids) }
        ) {
            // creatorFunc runs once here, and the single Factory it returns is registered for the
            // service.
            SubscriberRegistry.register(
                service, creatorFunc(
                    service, characteristics
                )
            )
        }

        const val MAX_RETRIES = 3
        const val DELAY_MS = 200L
    }
}
