/*
 * A transfer queue of one device as its neighbours see it: the priority of the transfer it is
 * running, null while it runs none. CoreTransferManager, the ad hoc queue and the file event
 * delegates answer to it.
 */
package com.garmin.health

interface DeviceConnection {
    val currentPriority: TransferPriority?
}
