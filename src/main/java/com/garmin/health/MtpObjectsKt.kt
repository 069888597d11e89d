/*
 * Extension helpers over (MtpDevice, MtpObjectInfo) pairs that navigate, create, read and delete
 * objects on an MTP device. Format 0x3001 is treated as a directory, and creation only works under
 * such a parent. Object bytes can be read into memory, or spooled through a temporary file into a
 * read-only ParcelFileDescriptor. The descriptor and file travel together as a pair so that
 * closeAndDelete can release both.
 */
package com.garmin.health

import android.mtp.MtpDevice
import android.mtp.MtpObjectInfo
import android.os.ParcelFileDescriptor
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

internal fun Pair<MtpDevice, MtpObjectInfo>.asDirectoryOrNull() = takeIf { it.isDirectory() }

internal fun Pair<MtpDevice, MtpObjectInfo>.asFileOrNull() = takeIf { !it.isDirectory() }

/**
 * Returns null when the receiver is not a directory or sendObjectInfo returns null. Otherwise it
 * returns the device paired with the new object's info, placed in the parent's storage under the
 * parent's handle.
 */
internal fun Pair<MtpDevice, MtpObjectInfo>.createFile(
    filename: String,
    size: Long,
) = takeIf { it.isDirectory() }?.let {
    val (device, info) = it
    device.sendObjectInfo(
        MtpObjectInfo
            .Builder()
            .setName(filename)
            .setCompressedSize(size)
            .setAssociationType(0x3000)
            .setStorageId(info.storageId)
            .setParent(info.objectHandle)
            .build(),
    )?.let {
        device to it
    }
}

internal fun Pair<MtpDevice, MtpObjectInfo>.createDirectory(directoryName: String) =
    takeIf { it.isDirectory() }?.let {
        val (device, info) = it
        device.sendObjectInfo(
            MtpObjectInfo
                .Builder()
                .setName(directoryName)
                .setFormat(0x3001)
                .setCompressedSize(0)
                .setAssociationType(0x3001)
                .setStorageId(info.storageId)
                .setParent(info.objectHandle)
                .build(),
        )?.let {
            device to it
        }
    }

/**
 * Reads the whole object into memory, using compressedSize as the length to fetch.
 */
internal fun MtpDevice.getObjectBytes(objectInfo: MtpObjectInfo) = this.getObject(objectInfo.objectHandle, objectInfo.compressedSize)

internal fun List<Pair<MtpDevice, MtpObjectInfo>>.findByName(filename: String) = find { (_, info) -> info.name == filename }

/**
 * Copies in 8192-byte chunks until read returns -1. The input stream is left open, and the file is
 * only removed at JVM exit unless deleted earlier.
 */
internal fun copyToTempFile(inputStream: InputStream): File {
    val tempFile = File.createTempFile("temp", ".tmp")
    tempFile.deleteOnExit()

    tempFile.outputStream().use { os ->
        val buffer = ByteArray(8192)
        var bytesRead: Int

        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            os.write(buffer, 0, bytesRead)
        }
    }

    return tempFile
}

internal fun Pair<MtpDevice, MtpObjectInfo>.deleteObject() = this.first.deleteObject(this.second.objectHandle)

/**
 * The descriptor is closed before the file is deleted, and the result of delete is returned.
 */
internal fun Pair<ParcelFileDescriptor, File>.closeAndDelete(): Boolean {
    this.first.close()
    return this.second.delete()
}

internal fun Pair<MtpDevice, MtpObjectInfo>.listChildren(): List<Pair<MtpDevice, MtpObjectInfo>> {
    val (device, info) = this
    // Format 0 asks for children of every format. Null handles give an empty list, and handles
    // whose info cannot be read are dropped.
    return device.getObjectHandles(info.storageId, 0, info.objectHandle)?.let { handles ->
        handles
            .map(device::getObjectInfo)
            .filterNotNull()
            .map { device to it }
    } ?: listOf()
}

internal fun Pair<ParcelFileDescriptor, File>.getDescriptor(): ParcelFileDescriptor = this.first

internal fun Pair<MtpDevice, MtpObjectInfo>.listFiles() = this.listChildren().filter { (_, info) -> info.format != 0x3001 }

internal fun Pair<MtpDevice, MtpObjectInfo>.listDirectories() = this.listChildren().filter { (_, info) -> info.format == 0x3001 }

internal fun Pair<MtpDevice, MtpObjectInfo>.isDirectory() = this.second.format == 0x3001

@Throws(IOException::class)
internal fun InputStream.openFromStream() =
    copyToTempFile(this).let { file ->
        ParcelFileDescriptor
            .open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY,
            )?.let { descriptor -> descriptor to file }
    }

internal fun Pair<MtpDevice, MtpObjectInfo>.openInputStream() = this.first.getObjectBytes(this.second)?.let { ByteArrayInputStream(it) }
