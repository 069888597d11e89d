/*
 * Default factory for CoreTransferHelper: it builds a CoreTransferImpl bound to the given instance.
 */
package com.garmin.health

internal object DefaultCoreTransferFactory : (CoreTransferHelper) -> CoreTransferImpl {
    override fun invoke(instance: CoreTransferHelper): CoreTransferImpl {
        return CoreTransferImpl(instance)
    }
}
