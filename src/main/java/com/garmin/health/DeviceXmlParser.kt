/*
 * Turns a device description XML string into a Device built from its Model, Id, MassStorageMode
 * and UpdateFile entries. parseDevice reads the root element and passes subtrees to parseModel,
 * parseDataTypes and parseVersion, which each take the first descendant with a given tag and read
 * its text. Entries that lack required fields are dropped instead of failing the parse, while
 * malformed XML or non-numeric version numbers throw.
 */
package com.garmin.health

import com.garmin.health.util.DataType
import com.garmin.health.util.Device
import com.garmin.health.util.FileLocation
import com.garmin.health.util.Model
import com.garmin.health.util.UpdateFile
import com.garmin.health.util.Version
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException

@Throws(IOException::class, SAXException::class, ParserConfigurationException::class)
fun parseDevice(xml: String): Device {
    val builderFactory = DocumentBuilderFactory.newInstance()
    // Keep external entities from being resolved where the parser allows it
    try {
        builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    } catch (e: ParserConfigurationException) {
        // the parser does not support these features
    }
    val builder = builderFactory.newDocumentBuilder()
    // Malformed input makes builder.parse throw SAXException or IOException, which reach the
    // caller as declared above.
    val deviceElement = builder.parse(InputSource(StringReader(xml))).documentElement

    // getElementsByTagName searches all descendants in document order, so item(0) is the first
    // match at any depth, not only a direct child; a missing tag gives null through the safe
    // calls, leaving model, id or massStorageMode null.
    val model = (deviceElement.getElementsByTagName("Model")?.item(0) as? Element)
        ?.run { parseModel(this) }
    val id = (deviceElement.getElementsByTagName("Id")?.item(0) as? Element)?.textContent
    val massStorageMode =
        (deviceElement.getElementsByTagName("MassStorageMode")?.item(0) as? Element)
            ?.run { parseDataTypes(this) }
    val updateFiles = arrayListOf<UpdateFile>()
    val updateFileElements = deviceElement.getElementsByTagName("UpdateFile")
    // Every UpdateFile element anywhere under the root is visited, and each lookup inside the loop
    // is scoped to that element.
    for (i in 0 until updateFileElements.length) {
        val updateFileElement = updateFileElements.item(i) as? Element
        val partNumber =
            (updateFileElement?.getElementsByTagName("PartNumber")?.item(0) as? Element)?.textContent
        val version =
            (updateFileElement?.getElementsByTagName("Version")?.item(0) as? Element)
                ?.run { parseVersion(this) }
        val path = (updateFileElement?.getElementsByTagName("Path")?.item(0) as? Element)?.textContent
        val fileName =
            (updateFileElement?.getElementsByTagName("FileName")?.item(0) as? Element)?.textContent

        // An update file is kept only when all four parts are present; for example, an entry with
        // no FileName is skipped, so the list may be empty but never holds partial entries.
        if (partNumber != null && version != null && path != null && fileName != null) {
            updateFiles.add(UpdateFile(partNumber, version, path, fileName))
        }
    }
    return Device(model, id, massStorageMode, updateFiles)
}

/**
 * A missing Major or Minor becomes null, but text that is not an integer, such as a blank value,
 * makes toInt throw NumberFormatException, which aborts the whole parseDevice call.
 */
private fun parseVersion(versionElement: Element): Version {
    val major = (versionElement.getElementsByTagName("Major")?.item(0) as? Element)?.textContent?.toInt()
    val minor = (versionElement.getElementsByTagName("Minor")?.item(0) as? Element)?.textContent?.toInt()

    return Version(major, minor)
}


/**
 * Builds one DataType per DataType element, each listing the File entries whose Location gives
 * both a Path and a FileExtension; BaseName, Identifier and TransferDirection may stay null.
 */
private fun parseDataTypes(modeElement: Element): List<DataType> {
    val dataTypeElements = modeElement.getElementsByTagName("DataType")
    val dataTypes = arrayListOf<DataType>()
    for (i in 0 until dataTypeElements.length) {
        val dataTypeElement = dataTypeElements.item(i) as? Element
        val dataTypeName = (dataTypeElement?.getElementsByTagName("Name")
            ?.item(0) as? Element)?.textContent
        val fileLocations = arrayListOf<FileLocation>()
        val fileElements = dataTypeElement?.getElementsByTagName("File")
        fileElements?.let { fileLocationElements ->
            for (j in 0 until fileLocationElements.length) {
                val fileElement = fileLocationElements.item(j) as? Element
                val identifier =
                    (fileElement?.getElementsByTagName("Identifier")?.item(0) as? Element)?.textContent
                val locationElement =
                    fileElement?.getElementsByTagName("Location")?.item(0) as? Element
                val path = (locationElement?.getElementsByTagName("Path")?.item(0) as? Element)?.textContent
                val baseName =
                    (locationElement?.getElementsByTagName("BaseName")?.item(0) as? Element)?.textContent
                val fileExtension =
                    (locationElement?.getElementsByTagName("FileExtension")?.item(0) as? Element)?.textContent
                val transferDirection =
                    (fileElement?.getElementsByTagName("TransferDirection")?.item(0) as? Element)?.textContent

                if (path != null && fileExtension != null) {
                    fileLocations.add(
                        FileLocation(
                            path,
                            baseName,
                            fileExtension,
                            identifier,
                            transferDirection
                        )
                    )
                }
            }
        }
        // A DataType with no name or with no usable file locations is left out, so massStorageMode
        // can be an empty list rather than null.
        if (dataTypeName != null && fileLocations.isNotEmpty()) {
            dataTypes.add(DataType(dataTypeName, fileLocations))
        }

    }
    return dataTypes
}

/**
 * All three Model fields are optional and stay null when their tag is absent.
 */
private fun parseModel(modelElement: Element): Model {
    val partNumber = (modelElement.getElementsByTagName("PartNumber")?.item(0) as? Element)?.textContent
    val softwareVersion =
        (modelElement.getElementsByTagName("SoftwareVersion")?.item(0) as? Element)?.textContent
    val description =
        (modelElement.getElementsByTagName("Description")?.item(0) as? Element)?.textContent

    return Model(partNumber, softwareVersion, description)
}
