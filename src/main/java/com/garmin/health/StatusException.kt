/*
 * A file-access reply that carried no status, or a status other than success.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

class StatusException(message: String) : DeviceException(message) {
    constructor(status: GDIFileAccess.PriorityUpdateResponse.Status) : this("Priority update failed: $status")
}
