/*
 * One entry of the device's file directory as FileManager.listFiles reads it: the file's index
 * (majorVersion), its data type (minorVersion), its three subtype bytes (identifier), its access
 * flags, its size in bytes, its creation time and the description of its type, when the device
 * reports one.
 */
package com.garmin.health

class DeviceFile(
    val majorVersion: Int,
    val minorVersion: Int,
    val identifier: ByteArray,
    val flags: Set<AccessFlags>,
    val length: Long,
    val dateCreated: Long,
    val name: String? = null
)
