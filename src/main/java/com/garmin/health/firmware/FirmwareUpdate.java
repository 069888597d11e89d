/*
 * Firmware download built either from a server update record plus a config entry, or restored from
 * a Parcel. The constructors resolve the URL, checksum, version, type, size, part number and the
 * target file name on the device, and setLocalFile later records where the file was saved.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR connects
 * them for Android.
 */
package com.garmin.health.firmware;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;

import com.garmin.health.CoreDevice;
import com.garmin.health.UpdateFileXmlEntry;
import com.garmin.health.DeviceSoftwareUpdate;

import java.net.URI;

public class FirmwareUpdate implements FirmwareDownload {
    @SerializedName("remote_url")
    private final URI downloadUrl;
    @SerializedName("address")
    private final String deviceAddress;
    @SerializedName("version")
    private final String firmwareVersion;
    @SerializedName("type")
    private final String firmwareType;
    @SerializedName("device_path")
    private final String devicePath;
    @SerializedName("device_file_name")
    private final String deviceFileName;
    @SerializedName("full_json")
    private final String fullJson;
    @SerializedName("local_path")
    private String localPath;
    @SerializedName("md5_checksum")
    private final String md5Checksum;
    @SerializedName("file_size")
    private final long fileSize;
    @SerializedName("part_number")
    private final String partNumber;


    /**
     * Creates a {@link com.garmin.health.firmware.FirmwareUpdate} object with information provided by
     * the resources on the back end.
     *
     * @param device   The device to be updated.
     * @param update   The firmware update info from the server.
     * @param configEntry A {@link com.garmin.health.UpdateFileXmlEntry} read from the device XML (its path and file name)
     */
    public FirmwareUpdate(CoreDevice device, DeviceSoftwareUpdate update, UpdateFileXmlEntry configEntry) {
        // Delegates to the address-based constructor, so both build identical objects except for
        // where the address comes from.
        this(device.address(), update, configEntry);
    }

    /**
     * Creates a {@link FirmwareUpdate} object with information provided by
     * the resources on the back end.
     *
     * @param deviceAddress The address of the device to be updated.
     * @param update   The firmware update info from the server.
     * @param configEntry A {@link com.garmin.health.UpdateFileXmlEntry} read from the device XML (its path and file name)
     */
    public FirmwareUpdate(String deviceAddress, DeviceSoftwareUpdate update, UpdateFileXmlEntry configEntry) {
        this.deviceAddress = deviceAddress;
        this.downloadUrl = URI.create(update.getDeliverable().getDownloadUrl());
        this.firmwareVersion = update.getVersion();
        this.firmwareType = update.getDataType();
        this.md5Checksum = update.getDeliverable().getMd5();
        // The on-device file name prefers the installation's name and falls back to the config
        // entry's, with an empty string counted as missing. For example, installation name "" with
        // config name "fw.bin" gives "fw.bin", and both null or empty give null.
        String installationName = update.getInstallation().getFileName();
        String configName = configEntry.getThird();
        if (installationName != null && !installationName.isEmpty()) {
            this.deviceFileName = installationName;
        } else {
            this.deviceFileName = configName != null && !configName.isEmpty() ? configName : null;
        }
        this.devicePath = configEntry.getSecond();
        this.fileSize = update.getDeliverable().getSizeInBytes();
        this.partNumber = update.getPartNumber();
        // The whole update object is kept as a JSON string from the mapper's toJson, so it travels
        // with this object through the Parcel.
        this.fullJson = (new Gson()).toJson(update);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later value into the wrong field.
     */
    public FirmwareUpdate(Parcel in) {
        deviceAddress = in.readString();
        downloadUrl = URI.create(in.readString());
        firmwareVersion = in.readString();
        devicePath = in.readString();
        deviceFileName = in.readString();
        firmwareType = in.readString();
        fileSize = in.readLong();
        partNumber = in.readString();
        fullJson = in.readString();
        localPath = in.readString();
        md5Checksum = in.readString();
    }

    /**
     * Joins the device path and file name with a backslash, so "Dir" and "fw.bin" give
     * "Dir\fw.bin". It returns null if either part is null, which includes the case where the
     * constructor found no file name.
     */
    public String getFullDevicePath() {
        if (null != devicePath && null != deviceFileName) {
            return devicePath + "\\" + this.deviceFileName;
        }

        return null;
    }

    @Override
    public String address() {
        return deviceAddress;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFullJson() {
        return fullJson;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPartNumber() {
        return partNumber;
    }

    @Override
    public String md5() {
        return md5Checksum;
    }

    @Override
    public URI remoteUrl() {
        return downloadUrl;
    }

    /**
     * localPath is the only mutable field, and it stays null until this is called unless it was
     * restored from a Parcel.
     */
    @Override
    public void setLocalFile(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String type() {
        return firmwareType;
    }

    @Override
    public String version() {
        return firmwareVersion;
    }

    /**
     * The order here is the contract with the Parcel constructor, and localPath is written even
     * while it is still null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceAddress);
        dest.writeString(downloadUrl.toString());
        dest.writeString(firmwareVersion);
        dest.writeString(devicePath);
        dest.writeString(deviceFileName);
        dest.writeString(firmwareType);
        dest.writeLong(fileSize);
        dest.writeString(partNumber);
        dest.writeString(fullJson);
        dest.writeString(localPath);
        dest.writeString(md5Checksum);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<FirmwareUpdate> CREATOR = new Creator<FirmwareUpdate>() {
        @Override
        public FirmwareUpdate createFromParcel(Parcel in) {
            return new FirmwareUpdate(in);
        }

        @Override
        public FirmwareUpdate[] newArray(int size) {
            return new FirmwareUpdate[size];
        }
    };
}
