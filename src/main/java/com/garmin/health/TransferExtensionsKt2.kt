/*
 * Sets knownSize on TransferItem2 items that have a dataSource.
 */
package com.garmin.health

internal fun TransferItem.updateLength(length: Long) {
    if (this.dataSource != null) {
        (this as? TransferItem2)?.let{
            it.knownSize = length
        }
    }
}
