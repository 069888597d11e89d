/*
 * Wraps a nullable Int that prints as lowercase hex (255 gives ff), or as Unused when null.
 */
package com.garmin.health

data class OptionalHexValue(val value: Int?) {
  override fun toString(): String {
    return value?.let { Integer.toHexString(it) } ?: "Unused"
  }

  companion object {
    const val MAX_BIT_INDEX = 31
  }
}
