/*
 * A device product number with optional firmware version and unit id.
 */
package com.garmin.health

internal data class ProductInfo(
    val productNumber: Int,
    val firmwareVersion: Int?,
    val unitId: Long?,
)
