/*
 * Three-part version ordered by major, then minor, then micro, so 1.2.9 sorts before 1.3.0.
 */
package com.garmin.health

data class MultiLinkVersion(
    val major: Int,
    val minor: Int,
    val micro: Int,
) : Comparable<MultiLinkVersion> {
  override fun compareTo(other: MultiLinkVersion): Int {
    if (major != other.major) return major compareTo other.major
    if (minor != other.minor) return minor compareTo other.minor
    return micro compareTo other.micro
  }
}
