/*
 * What a device's file service reports to the transfer manager of that device: the connection
 * ready for transfers, files listed, flags of a file changed, the device's transfer resource
 * changed, and the device asking for a sync. Callers name it connection listener, though it
 * is not the device link's GfdiRequestListener.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore

interface TransferEventListener {
    fun onConnectionReady(notification: GDICore.ConnectionReadyNotification?)

    fun onFileInfoListed(info: List<FileInfo>)

    fun onFlagsUpdated(event: FlagsUpdateEvent)

    fun onResourceUpdated(event: ResourceUpdateEvent)

    fun onSyncNotification()
}
