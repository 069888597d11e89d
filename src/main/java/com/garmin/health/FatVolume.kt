/*
 * Parses a FAT12/16 boot sector from a BufferAccessor into a FatVolume and derives the volume
 * layout from it. read() takes the first 512 bytes in little-endian order, rejects zero sector or
 * cluster sizes, computes the root-directory sector count, and picks the FAT type from the trimmed
 * type string. The volume then computes root, data and cluster positions from those fields. On
 * construction it builds a FileAllocationTable cluster reader and a FatEntryTree over itself, which callers
 * reach through getFat() once read() has returned a volume.
 */
package com.garmin.health

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

/**
 * A FAT volume on BlockDevice.
 */
class FatVolume @Throws(IOException::class) constructor(
    /**
     * The block device this volume lives on. Could be a full block device, or a
     * subpart, like a disk image stored in a file.
     */
    val device: BufferAccessor,
    /**
     * Number of bytes in each sector.
     */
    val bytesPerSector: Int,
    /**
     * Number of sectors per cluster.
     */
    val sectorsPerCluster: Int,
    /**
     * Number of sectors from beginning of device, where the file system
     * resides. Includes the boot sector(s).
     */
    val reservedSectors: Int,
    /**
     * Number of FATs.
     */
    val fatCount: Int,
    /**
     * Maximum size of the root directory table.
     */
    val rootEntryCount: Int,
    /**
     * Number of sectors taken by the root directory table.
     */
    val sectorsPerFat: Int,
    val totalSectors: Int,
    /**
     * FAT size in sectors, as stored in the boot sector.
     */
    val sectorsPerFat16: Int,

    val jumpBoot: ByteArray,
    val oemName: String,

    // offset 0x15 (21) Media Type
    val mediaType: Int,

    // offset 0x1c (28) Hidden Sectors (or “Partition Offset”, or “Start of Partition”)
    val hiddenSectors: Int,

    // offset 0x20 (32) Total Sectors (when above Total Sectors field is 0)
    val largeTotalSectors: Int,

    // offset 0x24 (36) Logical Drive Number
    val driveNumber: Int,

    // offset 0x27 (39) Volume Serial (ID)
    val volumeSerial: Int,

    // offset 0x2b (43) Volume Label
    val volumeLabel: String,

    // offset 0x36 (54) File System Type
    val fileSystemType: String,

    val fatType: FatType
) {
    /**
     * For example, 512-byte sectors with 4 sectors per cluster give 2048 bytes per cluster.
     */
    val bytesPerCluster: Int get() {
        return sectorsPerCluster * bytesPerSector
    }

    /**
     * Find the first sector that will contain data, ie. file blocks, not FAT
     * block, boot block, reserved sectors, or the root dir.
     */
    val firstDataSector: Int get() {
        // Data starts after the reserved area, every FAT copy and the root-directory sectors held
        // in sectorsPerFat; for example 1 + 2 * 9 + 14 = 33.
        return fatCount * sectorsPerFat16 + reservedSectors + sectorsPerFat
    }

    val firstRootDirSector: Int get() {
        // The root directory sits right after the reserved area and all FAT copies; with 1
        // reserved sector and two 9-sector FATs that is sector 19.
        return fatCount * sectorsPerFat16 + reservedSectors
    }

    val dataClusterCount: Int get() {
        // Integer division drops a trailing partial cluster; for example 2880 total sectors, data
        // from 33 and 1 sector per cluster give 2847 clusters.
        return (totalSectors - firstDataSector) / sectorsPerCluster
    }

    /**
     * Returns the tree built during construction, so every call yields the same instance.
     */
    fun getFat(): FatEntryTree {
        return fat
    }

    /**
     * Property initializers run in declaration order after the constructor values are set, so the
     * reader sees a volume whose layout fields are already filled.
     */
    private val clusterReader = FileAllocationTable(device, this)
    /**
     * Must stay below clusterReader, because it is handed that reader and would otherwise receive
     * an uninitialized value.
     */
    private val fat = FatEntryTree(clusterReader, this)

    /**
     * Only these two names are accepted from the boot sector's type string.
     */
    enum class FatType {
        FAT12, FAT16;
    }

    companion object {
        /**
         * Parse a FatVolume from device blocks.
         *
         * @param device a BufferAccessor where we expect there to be a filesystem.
         * @return a usuable representation of the filesystem or a failure.
         */
        @Throws(IOException::class)
        fun create(device: BufferAccessor): FatVolume? {
            // A fixed 512 bytes is read whatever bytesPerSector turns out to be; every field
            // parsed here lies within the first 62 bytes.
            val bootSectorBuffer = device.getBuffer(0, 512)
            // FAT boot-sector fields are stored little-endian, so the buffer order must be set
            // before any multi-byte read.
            val LE_16BYTE_BYTEBUFFER = ByteOrder.LITTLE_ENDIAN

            // -- FAT12/16 Boot Sector - field properties w/ start offset
            // 0x00 (0)  NOP jump code - for machine code boot
            // 0x03 (3)  OEM Name - Optional, 8 characters
            // 0x0b (11) Bytes per Sector
            // 0x0d (13) Sectors per Cluster
            // 0x0e (14) Reserved Sectors
            // 0x10 (16) FATs
            // 0x11 (17) Root Entries
            // 0x13 (19) Total Sectors (<= 64k)
            // 0x15 (21) Media Type
            // 0x16 (22) FAT Size (sectors)
            // 0x1c (28) Hidden Sectors (or “Partition Offset”, or “Start of Partition”)
            // 0x20 (32) Total Sectors (when above Total Sectors field is 0)
            // 0x24 (36) Logical Drive Number
            // 0x27 (39) Volume Serial (ID)
            // 0x2b (43) Volume Label
            // 0x36 (54) File System Type
            bootSectorBuffer.order(LE_16BYTE_BYTEBUFFER)
            // Absolute-index getters leave the buffer position untouched and return signed values,
            // so a sector size above 32767 reads negative and is rejected just below.
            val bytesPerSector = bootSectorBuffer.getShort(0xb)
            val sectorsPerCluster = bootSectorBuffer.get(0xd)
            val reservedSectors = bootSectorBuffer.getShort(0xe)
            val fatCount = bootSectorBuffer.get(0x10)
            val rootEntryCount = bootSectorBuffer.getShort(0x11)
            // Both values are divisors later, in the root-directory size here and in
            // getDataClusterCount, so a zero yields null instead of an ArithmeticException.
            if (bytesPerSector <= 0 || sectorsPerCluster.toInt() == 0) {
                return null
            }
            // Masking with 0xffff reads the field as unsigned, so 0xF000 becomes 61440 rather than
            // a negative number.
            val totalSectors = (
                bootSectorBuffer.getShort(0x13)
                    .toInt() and 0xffff
                )
            // Passed on as sectorsPerFat16, the per-copy FAT size used for the root and data
            // positions.
            val bootSectorsPerFat = bootSectorBuffer.getShort(0x16)
            // Ceiling division over 32-byte directory entries: 224 entries give 7168 bytes,
            // exactly 14 sectors of 512, while 225 entries round up to 15.
            val sectorsPerFat = (
                rootEntryCount * 32 + bytesPerSector - 1
                ) / bytesPerSector

            // 0x00 (0)  NOP jump code
            val jumpBoot = ByteArray(3)
            // Bulk reads are relative and advance the position, so it is set explicitly before
            // each array copy.
            bootSectorBuffer.position(0x00)
            bootSectorBuffer[jumpBoot]

            // 0x03 (3)  OEM Name - optional
            val oemName = ByteArray(8)
            bootSectorBuffer.position(0x03)
            bootSectorBuffer[oemName]
            // Trimming drops the space padding of the fixed-width field.
            val oemNameString = String(oemName, Charset.forName("ASCII")).trim()

            // 0x15 (21) Media Type
            val mediaType = bootSectorBuffer.get(0x15)
            // 0x1c (28) Hidden Sectors (or “Partition Offset”, or “Start of Partition”)
            val hiddenSectors = bootSectorBuffer.getInt(0x1c)
            // 0x20 (32) Total Sectors (when above Total Sectors field is 0)
            val largeTotalSectors = bootSectorBuffer.getInt(0x20)
            // 0x24 (36) Logical Drive Number
            val bootSectorDriveNumber = bootSectorBuffer.get(0x24)
            // 0x27 (39) Volume Serial (ID)
            val volumeSerial = bootSectorBuffer.getInt(0x27)
            // 0x2b (43) Volume Label
            val volumeLabelArray = ByteArray(11)
            bootSectorBuffer.position(0x2b)
            bootSectorBuffer[volumeLabelArray]
            // Trimmed like the OEM name, so a label shorter than 11 characters loses its padding.
            val volumeLabel = String(volumeLabelArray, Charset.forName("ASCII")).trim()
            // 0x36 (54) File System Type
            val fileSystemTypeArray = ByteArray(8)
            bootSectorBuffer.position(0x36)
            bootSectorBuffer[fileSystemTypeArray]
            // After trimming, only the exact text FAT12 or FAT16 matches a FatType below.
            val fileSystemType = String(fileSystemTypeArray, Charset.forName("ASCII")).trim()
            // throws for an unknown file system type
            val fatType = FatType.valueOf(fileSystemType) ?: return null
            // The large total-sector field is also kept on its own, so it stays readable when the
            // 16-bit count is used.
            return FatVolume(
                device,
                bytesPerSector.toInt(),
                sectorsPerCluster.toInt(),
                reservedSectors.toInt(),
                fatCount.toInt(),
                rootEntryCount.toInt(),
                sectorsPerFat,
                // according to docs, 0 total sectors = use large total sector
                // field, which is more than short would allow.
                if (totalSectors == 0) largeTotalSectors else totalSectors.toInt(),
                bootSectorsPerFat.toInt(),
                jumpBoot,
                oemNameString,
                mediaType.toInt(),
                hiddenSectors,
                largeTotalSectors,
                bootSectorDriveNumber.toInt(),
                volumeSerial,
                volumeLabel,
                fileSystemType,
                fatType
            )
        }
    }
}
