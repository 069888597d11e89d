/*
 * Sets knownSize on queued TransferItems that have a dataSource.
 */
package com.garmin.health

internal fun DeviceItem.updateLength(length: Long) {
    if (this.dataSource != null) {
        (this as? TransferItem)?.let{
            it.knownSize = length
        }
    }
}
