/*
 * Describes a firmware file to fetch for a device: its remote URI, MD5 checksum, type, version and
 * device address, plus a setter that records where the file was saved locally. Because it is
 * Parcelable, it can pass through Android Parcels.
 */
package com.garmin.health.firmware;

import android.os.Parcelable;

import java.net.URI;

public interface FirmwareDownload extends Parcelable {

    String address();

    /**
     * The MD5 checksum of the firmware file.
     *
     * @return String
     */
    String md5();

    /**
     * The URL where the firmware file is located for download.
     *
     * @return URI
     */
    URI remoteUrl();

    /**
     * Sets the path where the file has been downloaded locally.
     *
     * @param path
     */
    void setLocalFile(String path);

    /**
     * Type of the download
     */
    String type();
    String version();
}
