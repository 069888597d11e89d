/*
 * Default factory for Defaults: it builds a CoreTransferImpl bound to the given instance.
 */
package com.garmin.health

internal object DefaultCoreTransferFactory : (Defaults) -> CoreTransferImpl {
    override fun invoke(instance: Defaults): CoreTransferImpl {
        return CoreTransferImpl(instance)
    }
}
