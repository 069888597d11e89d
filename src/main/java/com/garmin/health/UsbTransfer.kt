/*
 * Bundles a USB connection, its interface and its three endpoints in Triples with named accessors.
 * It adds read, write and close helpers on that bundle. Writes and bulk reads give up after one
 * second, while interrupt reads block until data arrives.
 */
package com.garmin.health

import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface

fun endpointsOf(bulkIn: UsbEndpoint, bulkOut: UsbEndpoint, interruptIn: UsbEndpoint): Endpoints =
    Triple(bulkIn, bulkOut, interruptIn)

fun Connection.bulkWrite(buffer: ByteArray): Int =
    connection.bulkTransfer(endpoints.bulkOut, buffer, buffer.size, TIMEOUT_MS)

internal fun Connection.writePacket(packet: GarminIOPPacket): Int = bulkWrite(packet.toBytes())

internal fun Connection.readInterrupt(interruptBuffer: ByteArray): Int = connection.bulkTransfer(
    endpoints.interruptIn, // Interrupt IN endpoint
    interruptBuffer,
    interruptBuffer.size,
    0 // A timeout of 0 waits without a limit
)

/**
 * The buffer is one bulk-IN packet in size. A result of zero or a negative failure value yields
 * null, and a positive count returns only the bytes read.
 */
internal fun Connection.readBulk(): ByteArray? = ByteArray(endpoints.bulkIn.maxPacketSize).let { buffer ->
    connection.bulkTransfer(
        endpoints.bulkIn, // Bulk IN endpoint
        buffer,
        buffer.size,
        TIMEOUT_MS
    ).takeIf { it > 0 }?.let { bytesRead ->
        buffer.copyOf(bytesRead)
    }
}

/**
 * Reads and discards up to one packet, blocking until something arrives, and reports only whether
 * any bytes came back.
 */
internal fun Connection.hasInterruptData(): Boolean = ByteArray(endpoints.interruptIn.maxPacketSize).let { buffer ->
    connection.bulkTransfer(
        endpoints.interruptIn, // Interrupt IN endpoint
        buffer,
        buffer.size,
        0 // A timeout of 0 waits without a limit
    ) > 0
}

/**
 * Returns the result of the release. The connection is closed afterwards even when the release
 * fails.
 */
internal fun Connection.closeConnection(): Boolean = connection.releaseInterface(interface_).apply {
    connection.close()
}

private const val TIMEOUT_MS = 1000

typealias Endpoints = Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint>

val Endpoints.bulkIn: UsbEndpoint get() = this.first
val Endpoints.bulkOut: UsbEndpoint get() = this.second
val Endpoints.interruptIn: UsbEndpoint get() = this.third

typealias Connection = Triple<UsbDeviceConnection, UsbInterface, Endpoints>

val Connection.connection: UsbDeviceConnection get() = this.first
val Connection.interface_: UsbInterface get() = this.second
val Connection.endpoints: Endpoints get() = this.third
