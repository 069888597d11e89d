/*
 * A device exception that also carries a list of file items and an optional item-list response
 * status.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

class ItemListException(val items:List<FileInfo>, message:String, cause:Exception? = null,
                        val status: GDIFileAccess.ItemListResponse.Status? = null)
    : DeviceException(message, cause)
