/*
 * Describes one firmware package, parsed from a JSON update descriptor and passed between Android
 * components as a Parcelable. The JSON constructor reads the "deliverable" and "installation"
 * objects. It takes the device path and file name from an optional UpdateFileXmlEntry when the JSON
 * lacks them, and it derives a name-based UUID. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together. getDevicePath joins the stored
 * directory and file name, and equals and hashCode compare every field except jsonString.
 */
package com.garmin.sync.omt

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.UpdateFileXmlEntry
import java.net.URI
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores the information of a firmware update.
 */
public open class FirmwareUpdate : Parcelable {
    /**
     * Built from fixed descriptor content, so the same descriptor always yields the same id.
     */
    public val uuid: UUID
    public val remoteUrl: URI
    public val version: String
    /**
     * The directory and the file name are stored separately, and either may be null; getDevicePath
     * returns null unless both are set.
     */
    private val devicePath: String?
    private val fileName: String?
    public val dataType: String
    public val fileSize: Long
    public val partNumber: String
    // Installation order of this package
    public val order: Int
    /**
     * Raw descriptor text. It goes through the parcel but is left out of equals, hashCode and
     * toString.
     */
    public val jsonString: String
    private val deliveryRestrictions: List<String>

    /**
     * Throws IllegalArgumentException when "deliverable" or "installation" is absent, and
     * JSONException when "downloadUrl" is missing. Optional keys default to "" or 0.
     */
    @Throws(JSONException::class)
    public constructor(json: JSONObject, deliverable: UpdateFileXmlEntry?) {
        val jsonDeliverable =
            requireNotNull(json.optJSONObject(JSON_DELIVERABLE)) { "deliverable not found" }
        val jsonInstallation =
            requireNotNull(json.optJSONObject(JSON_INSTALLATION)) { "installation not found" }
        remoteUrl = URI.create(jsonDeliverable.getString(JSON_DOWNLOAD_URL))
        version = json.optString(JSON_VERSION, "")
        dataType = json.optString(JSON_DATA_TYPE, "")
        // org.json's optString returns "" for an absent key, so the non-null assertion below does
        // not throw.
        var deviceFileName: String? = jsonInstallation.optString(JSON_FILE_NAME)
        // A non-empty installation "path" takes precedence, then the holder's devicePath, then an
        // empty installation "path", and otherwise the value is null.
        val devicePath: String? = jsonInstallation.optString(JSON_PATH).ifEmpty { null }
            ?: deliverable?.second
            ?: if (jsonInstallation.has(JSON_PATH)) jsonInstallation.optString(JSON_PATH) else null

        this.devicePath = devicePath
        // An empty JSON file name falls back to the holder's. For example, JSON "" with holder
        // "fw.bin" gives "fw.bin", and an empty or missing holder value becomes null.
        if (deviceFileName!!.isEmpty()) {
            deviceFileName = deliverable?.third
            if (deviceFileName.isNullOrEmpty()) {
                deviceFileName = null
            }
        }
        this.fileName = deviceFileName
        fileSize = jsonDeliverable.optLong(JSON_SIZE_IN_BYTES, 0L)
        partNumber = json.optString(JSON_PART_NUMBER, "")
        // Defaults to 0 when "order" is absent.
        order = jsonInstallation.optInt(JSON_ORDER)
        // Type-3 UUID from the md5 string when one is present. Otherwise it is built from
        // partNumber "P1", dataType "FW" and version "2.10" as the name "P1-FW-2.10", so identical
        // inputs give identical ids.
        uuid = UUID.nameUUIDFromBytes((
                if (jsonDeliverable.has(JSON_MD5)) {
                    jsonDeliverable.getString(JSON_MD5)
                } else {
                    "$partNumber-$dataType-$version"
                }).toByteArray())
        // Entries are copied in array order, and an absent array gives an empty list.
        val jsonDeliveryRestrictions = json.optJSONArray(JSON_DELIVERY_RESTRICTIONS)
        deliveryRestrictions =  if (jsonDeliveryRestrictions != null) {
            val list: MutableList<String> = mutableListOf()
            for (i in 0 until jsonDeliveryRestrictions.length()) {
                list.add(jsonDeliveryRestrictions.getString(i))
            }
            list
        } else {
            emptyList()
        }
        jsonString = json.toString()
    }

    /**
     * Only devicePath, fileName and the restrictions list may come back null. Every other string
     * is asserted non-null, so a parcel with a different layout throws here.
     */
    public constructor(parcel: Parcel) {
        uuid = UUID.fromString(parcel.readString())
        remoteUrl = URI.create(parcel.readString()!!)
        version = parcel.readString()!!
        devicePath = parcel.readString()
        fileName = parcel.readString()
        dataType = parcel.readString()!!
        fileSize = parcel.readLong()
        partNumber = parcel.readString()!!
        order = parcel.readInt()
        jsonString = parcel.readString()!!
        deliveryRestrictions = parcel.createStringArrayList() ?: emptyList()
    }

    /**
     * Returns the path of this update's file on the device.
     *
     * @return the device path joined with the file name, or null if either is unknown
     */
    public fun getDevicePath(): String? {
        if (devicePath != null && fileName != null) {
            val deviceFilePath = StringBuilder(devicePath!!)
            // Adds a separator only when neither side has one. For example, "/fw" and "a.bin" give
            // "/fw/a.bin", and "/fw/" and "a.bin" also give "/fw/a.bin".
            if (!devicePath!!.endsWith("/") && !fileName!!.startsWith("/")) {
                deviceFilePath.append("/")
            }
            deviceFilePath.append(fileName)
            return deviceFilePath.toString()
        }
        return null
    }

   public fun getDeliveryRestrictions(): List<String> {
        return deliveryRestrictions
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass of this open class never
     * equals a plain FirmwareUpdate.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirmwareUpdate

        if (devicePath != other.devicePath) return false
        if (fileName != other.fileName) return false
        if (remoteUrl != other.remoteUrl) return false
        if (version != other.version) return false
        if (dataType != other.dataType) return false
        if (fileSize != other.fileSize) return false
        if (partNumber != other.partNumber) return false
        if (uuid != other.uuid) return false
        if (order != other.order) return false
        if (deliveryRestrictions != other.deliveryRestrictions) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = devicePath?.hashCode() ?: 0
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + remoteUrl.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + order
        result = 31 * result + deliveryRestrictions.hashCode()
        return result
    }

    /**
     * Shows the joined path from getDevicePath, which prints "null" when either part is missing.
     */
    override fun toString(): String {
        return """class FirmwareUpdate {
    id: $uuid
    partNumber: $partNumber
    version: $version
    dataType: $dataType
    devicePath: ${getDevicePath()}
    remoteUrl: $remoteUrl
    fileSize: $fileSize
    order: $order
    restrictions: [${deliveryRestrictions.joinToString()}]
}"""
    }

    /**
     * The write order here is the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid.toString())
        dest.writeString(remoteUrl.toString())
        dest.writeString(version)
        dest.writeString(devicePath)
        dest.writeString(fileName)
        dest.writeString(dataType)
        dest.writeLong(fileSize)
        dest.writeString(partNumber)
        dest.writeInt(order)
        dest.writeString(jsonString)
        dest.writeStringList(deliveryRestrictions)
    }

    companion object {
        const val JSON_MD5 = "md5"
        const val JSON_SIZE_IN_BYTES = "sizeInBytes"
        const val JSON_INSTALLATION = "installation"
        const val JSON_PATH = "path"
        const val JSON_FILE_NAME = "fileName"
        const val JSON_ORDER = "order"
        const val JSON_PART_NUMBER = "partNumber"
        const val JSON_VERSION = "version"
        const val JSON_DATA_TYPE = "dataType"
        const val JSON_DELIVERY_RESTRICTIONS = "deliveryRestrictions"
        const val JSON_DELIVERABLE = "deliverable"
        const val JSON_DOWNLOAD_URL = "downloadUrl"

        @JvmField
        public val CREATOR: Parcelable.Creator<FirmwareUpdate> =
            object : Parcelable.Creator<FirmwareUpdate> {
                override fun createFromParcel(parcel: Parcel): FirmwareUpdate {
                    return FirmwareUpdate(parcel)
                }

                override fun newArray(size: Int): Array<FirmwareUpdate?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
