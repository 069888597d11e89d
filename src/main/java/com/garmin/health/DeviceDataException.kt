/*
 * Always reports DATA_TYPE_ERROR, with a message made of the optional prefix plus the source and
 * code.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

class DeviceDataException(val source: Int, val code: Int, msgPrefix: String = "") : ItemAccessException(GDIFileAccess.ItemAccessResult.DATA_TYPE_ERROR, msgPrefix + "Data specific device exception, source=${source}, code=${code}")
