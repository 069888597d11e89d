/*
 * Reads a USB device's XML description once, at construction, and maps its update files and
 * data-type locations to storage files found under the root directory. listFilesOfType finds
 * matching subfolders and registers each one in openFiles. openFileStream and readString read
 * entries from openFiles, and setFlag removes them, so listFilesOfType must run before those
 * calls. After close, every operation returns null.
 */
package com.garmin.health

import android.util.Log
import com.garmin.health.usb.UsbFileInfo
import com.garmin.health.util.DataType
import com.garmin.health.util.FileLocation
import com.garmin.health.util.Model
import com.garmin.health.util.UpdateFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * Class representing a USB Garmin Device.
 * These USB devices are identified by having a file with name specified by
 * [deviceXmlName].
 * Inheriting classes will be responsible for finding that file, reading it into
 * a byte[], and providing the close operation.
 *
 * @param usbId The GarminUsbFileTransfer ID
 * @param xmlFile The Garmin Device XML representing the device
 * @param rootDirectory The root [StorageFile] representing the device
 * @param mCloseOperation A runnable to run when [close] is called
 *
 * @constructor Creates a USB Garmin Device using the provided XML.
 */
internal abstract class GarminDeviceFileSource(
  private val usbId: Int,
  xmlFile: ByteArray,
  private val rootDirectory: StorageFile,
  private val mCloseOperation: Runnable
) : GarminUsbFileTransfer {

  companion object {
    @JvmStatic
    var filePatterns: Array<String> = arrayOf("^C.*FIT$", "^C.*SDK$")
    @JvmStatic
    val manufacturerName = "GARMIN"
    @JvmStatic
    val vendorName = "GARMIN"
    @JvmStatic
    val deviceXmlName = "GarminDevice.xml"
    @JvmStatic
    val noValue = -1
    @JvmStatic
    val hsaName = "HSA"
  }

  /**
   * Checked first by every operation, so that a closed source answers null instead of touching
   * storage.
   */
  private val closed = AtomicBoolean(false)
  /**
   * Filled by listFilesOfType under each UsbFileInfo's fileId, read by openFileStream and emptied
   * entry by entry through setFlag.
   */
  private val openFiles = mutableMapOf<Int, StorageFile>()
  private val garminUnitId: Long
  private val version: String
  private val productNumber: String
  private val modelName: String

  // Map of Update Files to available StorageFiles
  private val updateFileMap: Map<UpdateFile, StorageFile>?

  // Map of Data Types to File Location lists with their available StorageFiles
  private val dataTypeFileMap: Map<DataType, Map<FileLocation, StorageFile>>?

  // Reads the device description from the XML; any failure is reported as an IllegalStateException
  init {
    try {
      val device = parseDevice(String(xmlFile))
      garminUnitId = device.id!!.toLong()
      version = device.model?.softwareVersion!!
      // Keeps characters 5 to 8, so a part number such as "006-B1234-00" gives "1234". A part
      // number shorter than nine characters throws, and the catch below wraps that error.
      productNumber = (device.model as Model).partNumber!!.substring(5, 9)
      modelName = (device.model as Model).description!!
      // An update file is kept only if its folder (Path) is found under the root directory, so a
      // missing folder is simply left out; the upload creates the file there under its FileName.
      updateFileMap =
        device.updateFiles
          ?.mapNotNull { updateFile ->
            updateFile.path?.let { rootDirectory.findChild(it) }?.let { updateFile to it }
          }
          ?.toMap()
      // Each data type maps to a location map built from its file list, or to null when it has no
      // list.
      dataTypeFileMap =
        device.massStorage
          ?.mapNotNull { dt -> dt.files?.let { dt to buildLocationMap(it) } }
          ?.toMap()
    } catch (t: Throwable) {
      // A null hit by !!, a bad cast or a substring out of range all surface as this one
      // exception.
      throw IllegalStateException("Failed to Parse Garmin Device XML", t)
    }
  }

  override fun listUpdateFiles(): List<UpdateFile>? {
    if (closed.get()) return null
    // A null return means the source is closed; a source with no update files gives an empty list
    // instead.
    return updateFileMap?.keys?.toList() ?: emptyList()
  }

  override fun listDataTypes(): List<DataType>? {
    if (closed.get()) return null
    return dataTypeFileMap?.keys?.toList() ?: emptyList()
  }

  override fun listFilesOfType(dataType: DataType): List<UsbFileInfo>? {
    if (closed.get()) return null
    // A data type not found in the XML still works, because its locations are resolved fresh from
    // its own file list.
    val sourceMap = dataTypeFileMap?.get(dataType) ?: dataType.files?.let { buildLocationMap(it) }

    // Only directories whose names fit the location's base name and extension are kept, never
    // plain files.
    val log = sourceMap
      ?.flatMap { (location, directory) ->
        directory.listChildren()
          ?.filter { !it.isFile && location.matches(it.name) } ?: emptyList()
      }
    // Registering each folder here is what makes it readable later; a repeated fileId replaces the
    // earlier folder.
    return log?.map { folder ->
      UsbFileInfo(dataType, folder).apply { openFiles[id] = folder }
    }
  }

  override fun openFileStream(dataType: Int, fileInx: Int): InputStream? {
    if (closed.get()) return null
    val openFile = openFiles[dataType]
    return openFile?.openStream()
  }

  override fun readString(dataType: Int, fileInx: Int): String? {
    if (closed.get()) return null
    return try {
      // The stream is copied into a new temp file and its path is returned. The result is null
      // when no stream is registered or when any step throws.
      val tempFile = File.createTempFile("USB", "SDK")
      FileOutputStream(tempFile).use { output ->
        openFileStream(dataType, fileInx)?.use { input ->
          input.copyTo(output)
        } ?: return null
      }
      tempFile.absolutePath
    } catch (t: Throwable) {
      Log.e("n0", "Error occurred opening file as stream...", t)
      null
    }
  }

  override fun setFlag(dataType: Int, flag: Boolean): Boolean? {
    if (closed.get()) return null
    // Returns false if nothing is registered under the key. Otherwise the entry is removed, and
    // with flag set the file is deleted and the result reports whether that succeeded.
    val file = openFiles.remove(dataType) ?: return false
    return if (flag) file.delete() else true
  }

  override fun uploadUpdateFile(
    updateFile: UpdateFile,
    binaryType: Int,
    fileSize: Long,
    data: InputStream
  ): Boolean? {
    if (closed.get()) return null
    // With major 2 and minor 5, this is 205. The upload goes ahead only when binaryType is
    // greater, so 205 or less returns false.
    val versionBinary = (updateFile.version?.major ?: 0) * 100 + (updateFile.version?.minor ?: 0)
    if (versionBinary >= binaryType.toInt()) return false
    val file = updateFileMap?.get(updateFile) ?: return false
    val name = updateFile.fileName ?: return false
    // The write counts as a success whenever createFile returns a non-null value.
    return file.createFile(name, fileSize, data) != null
  }

  override fun uploadUpdateFileFromPath(
    updateFile: UpdateFile,
    binaryType: Int,
    fileSize: Long,
    file: String
  ): Boolean? {
    if (closed.get()) return null
    return try {
      // use closes the stream after the upload. A path that cannot be opened is logged and gives
      // null.
      FileInputStream(File(file)).use { inputStream ->
        uploadUpdateFile(updateFile, binaryType, fileSize, inputStream)
      }
    } catch (t: Throwable) {
      Log.e("n0", "Error occurred opening file as stream...", t)
      null
    }
  }

  /*
   * Returns true if file matches specified
   * pattern
   */
  private fun FileLocation.matches(name: String): Boolean {
    // The name splits at its last dot: "ABC.FIT" gives "ABC" and "FIT", and a name with no dot
    // gives two empty parts. A null baseName or extension matches anything, and extensions are
    // compared without regard to case.
    val exp = baseName
    val ext = fileExtension
    val fName = name.substringBeforeLast(".", "")
    val index = name.lastIndexOf(".")
    val name1 = if (index != -1) name.substring(index + 1) else ""
    return when {
      exp == null && ext == null -> true
      exp == null -> name1.equals(ext, true)
      ext == null -> exp.match(fName)
      exp.match(fName) && name1.equals(ext, true) -> true
      else -> false
    }
  }

  // Direct match (ignoring case) or regex match
  private fun String.match(s: String) =
    this.equals(s, ignoreCase = true) || Pattern.compile(this).matcher(s).matches()

  /*
   * Maps each FileLocation which has OutputFromUnit or InputOutput direction
   * to its StorageFile, where one is found.
   */
  private fun buildLocationMap(list: List<FileLocation>): Map<FileLocation, StorageFile> {
    // Locations in any other direction are skipped, as are those whose path has no directory under
    // the root.
    val allowed = setOf(DirectionNames.INSTANCE.outputFromUnit, DirectionNames.INSTANCE.inputOutput)
    return list
      .filter { it.transferDirection in allowed }
      .mapNotNull { loc -> loc.path?.let { rootDirectory.findChild(it) }?.let { loc to it } }
      .toMap()
  }

  override fun close() {
    // The flag is set before the close operation runs, so later calls return null even if that
    // operation throws.
    closed.set(true)
    mCloseOperation.run()
  }

  override fun garminUnitId(): Long = garminUnitId

  override fun modelName(): String = modelName

  override fun productNumber(): String = productNumber

  override fun usbId(): Int = usbId

  override fun version(): String = version

}
