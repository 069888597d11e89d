package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

/**
 * Exception with [itemAccessResult] describing reason for failure when done by item access.
 */
open class ItemAccessException(
    internal val itemAccessResult: GDIFileAccess.ItemAccessResult,
    message: String
) : DeviceException(message)
