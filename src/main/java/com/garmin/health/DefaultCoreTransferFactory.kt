/*
 * Default factory for Defaults: it builds a GdiTransferHelper bound to the given instance.
 */
package com.garmin.health

internal object DefaultCoreTransferFactory : (Defaults) -> GdiTransferHelper {
    override fun invoke(instance: Defaults): GdiTransferHelper {
        return GdiTransferHelper(instance)
    }
}
