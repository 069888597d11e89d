/*
 * Wraps a successful value as a GarminHealthResult typed with Any.
 */
package com.garmin.health

data class Success<T>(val value: T) : GarminHealthResult<T, Any>()
