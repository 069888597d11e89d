/*
 * Lists the kinds of download failure and exposes them as one EnumEntryList, built once from
 * values() when the class initializes.
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadError {
    DEVICE_MESSAGE_DOWNLOAD_FAILED,
    INVALID_MESSAGE_DOWNLOAD_RESPONSE,
    FIT_FILE_CONTENT_NOT_FOUND,
    INVALID_SOFTWARE_UPDATE_FILE_URL,
    SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED,
    CONTENT_DOES_NOT_EXIST,
    TEMP_FILE_WRITE_FAILED,
    NO_NETWORK_CONNECTIVITY,
    UNEXPECTED_SERVER_RESPONSE,
    EMPTY_SERVER_RESPONSE;

    private static final EnumEntries<DownloadError> ALL_ERRORS = EnumEntriesKt.enumEntries(
            DownloadError.values());

    /**
     * Returns the same shared list on every call rather than building a new one.
     */
    public static EnumEntries<DownloadError> getAllErrors() {
        return ALL_ERRORS;
    }

}
