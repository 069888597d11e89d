/*
 * Which way a file travels between the phone and the device; label names it in reports.
 */
package com.garmin.health

enum class Direction(val label: String) {
    DEVICE_TO_PHONE("Upload"),
    PHONE_TO_DEVICE("Download")
}
