/*
 * Checks for and fetches a software update file named by a DeviceMessage, building the server URL
 * from two trimmed message fields with the Downloader's joinUrl. isDownloadable only asks the
 * server whether that URL exists. download skips the network when the local file already has the
 * size the message gives, then tells the optional listener the file is ready. Failures inside
 * download never escape to the caller: a NetworkFailureException's failure type is turned into the
 * public failure code of the same name by toPublicError, and any other exception becomes
 * DEVICE_MESSAGE_DOWNLOAD_FAILED.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;

import java.io.File;

class SoftwareUpdateDownloadStrategy {
    /**
     * Tag passed to LogFacade for this class's logger; it begins with the same prefix that is
     * handed to the Downloader below.
     */
    private static final String TAG = "SYNC#SwDownloadStrategy";

    /**
     * Shared by both public methods: joinUrl builds the server and destination paths, and
     * urlExists and download do the network work.
     */
    private final Downloader pathResolver;
    private final Logging.Logger logger;

    public SoftwareUpdateDownloadStrategy() {
        pathResolver = new Downloader("SYNC#");
        logger = new Logging.Logger(LogFacade.getLogger(TAG));
    }

    /**
     * Returns whether the software update file referenced by the {@link DeviceMessage} exists on the server.
     *
     * @param message The {@link DeviceMessage} holding the server path and file name.
     * @return true if the file is found on the server; false otherwise, also when no server path can be built.
     */
    public boolean isDownloadable(DeviceMessage message) {
        if (message == null) {
            throw new IllegalArgumentException("Message is null");
        }

        // A field is read only when its has-check passes, otherwise null goes to joinUrl; download
        // builds the server path the same way, so both methods agree on where the file lives.
        String serverPathFromMessage = message.hasDisplayName() ? message.getDeviceDisplayName().trim() : null;
        String fileNameFromMessage = message.hasDeviceXmlText() ? message.getPayloadName().trim() : null;
        String fullServerPath = pathResolver.joinUrl(serverPathFromMessage, fileNameFromMessage);
        // Both a null and an empty joined path count as not downloadable, so the server is never
        // queried with a blank URL.
        if (TextUtils.isEmpty(fullServerPath)) {
            return false;
        }
        return pathResolver.urlExists(fullServerPath);
    }

    /**
     * Downloads the software update to the specified {@link File}, unless the file already holds content of the expected size.
     * NOTE: This operation is SYNCHRONOUS. Download and file IO failures are reported to the listener, not thrown.
     *
     * @param message     A {@link DeviceMessage} with information specifying from where this file should be downloaded.
     * @param localFile   The {@link File} where the software update contents will be written to.
     * @param syncHandler An optional listener that is told when the file is ready in local storage or when the download failed.
     * @throws IllegalArgumentException if the message, the file or the context is null.
     */
    public void download(DeviceMessage message, File localFile, FileTransferListener syncHandler, Context context) {
        // These argument checks run before the try block, so their IllegalArgumentExceptions reach
        // the caller instead of the listener.
        if (message == null) {
            throw new IllegalArgumentException("Message is null");
        }
        if (localFile == null) {
            throw new IllegalArgumentException("Destination file is null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }

        // Read before the try so that both catch blocks can use them in the log text and the error
        // callback.
        long deviceId = message.getDeviceIdOrDefault();
        long messageId = message.getMessageIdOrDefault();
        try {
            String serverPathFromMessage = message.hasDisplayName() ? message.getDeviceDisplayName().trim() : null;
            String fileNameFromMessage = message.hasDeviceXmlText() ? message.getPayloadName().trim() : null;
            String fullServerPath = pathResolver.joinUrl(serverPathFromMessage, fileNameFromMessage);
            // This IllegalArgumentException is thrown inside the try, so the generic catch below
            // reports it to the listener as DEVICE_MESSAGE_DOWNLOAD_FAILED instead of throwing it;
            // only null triggers it here, while isDownloadable also rejects an empty path.
            if (fullServerPath == null) {
                throw new IllegalArgumentException("Invalid server path [" + serverPathFromMessage + "] or filename in server [" + fileNameFromMessage + "]");
            }

            String serialNumberFromMessage = message.hasName() ? message.getSerialText().trim() : null;
            String partnerIdFromMessage = message.hasFirmwareVersionText() ? message.getFirmwareBuild().trim() : null;
            // Destination path passed on to onFileReady, joined from the serial and firmware-build
            // fields in the same way as the server path; it has no effect on where the file is
            // written.
            String fullDestinationPath = pathResolver.joinUrl(serialNumberFromMessage, partnerIdFromMessage);
            // The file counts as current only when it exists, is non-empty and its byte length
            // equals message.getLongValue(); a 2048-byte file against a value of 2048 skips the
            // download, while 2047 bytes or an empty file downloads again.
            boolean isLocalFileUpToDate = localFile.exists() && localFile.length() > 0 && message.getLongValue() == localFile.length();
            StringBuilder loggerMessageBuilder = new StringBuilder();
            if (!isLocalFileUpToDate) {
                logger.info(loggerMessageBuilder.append("Downloading Software Update for deviceId=").append(deviceId).append(" from ").append(fullServerPath).append(" to ").append(localFile.getAbsolutePath()).toString());
                // Runs synchronously and writes into localFile sending the background Sync-Type header when
                // SyncInitializer.dataCallback().isActive() is true; any failure surfaces as an exception and lands
                // in one of the catch blocks.
                pathResolver.download(fullServerPath, localFile, context, SyncInitializer.dataCallback().isActive());
            } else {
                logger.info(loggerMessageBuilder.append("Loading Software Update for deviceId=").append(deviceId).append(" from ").append(localFile.getAbsolutePath()).toString());
            }
            if (syncHandler != null) {
                // Reports the file's actual length after any download, not the expected value
                // carried by the message.
                syncHandler.onFileReady(messageId, localFile.getParent(), localFile.getName(), localFile.length(), fullDestinationPath);
            }
        } catch (NetworkFailureException e) {
            // Both catch blocks build the same log text; only the failure code handed to the
            // listener differs.
            String errorMessage = new StringBuilder("Unable to download Software Update for deviceId=").append(deviceId).append(". ")
                    .append(e.getMessage())
                    .toString();
            logger.error(errorMessage, e);
            if (syncHandler != null) {
                // The NetworkFailureException's own failure type is translated so the listener sees the
                // specific cause.
                DeviceSyncConstants.SyncFailureCode errorType = toPublicError(e.getFailure());
                syncHandler.onTransferError(messageId, errorType, errorMessage, e);
            }
        } catch (Exception e) {
            String errorMessage = new StringBuilder("Unable to download Software Update for deviceId=").append(deviceId).append(". ")
                    .append(e.getMessage())
                    .toString();
            logger.error(errorMessage, e);
            if (syncHandler != null) {
                // Every other exception, including the invalid server path thrown above, is
                // reported with this general code.
                DeviceSyncConstants.SyncFailureCode errorType = DeviceSyncConstants.SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED;
                syncHandler.onTransferError(messageId, errorType, errorMessage, e);
            }
        }
    }

    /**
     * Maps each DownloadError to the SyncFailureCode with the same name; any type not listed
     * here falls through to DEFAULT.
     */
    private static DeviceSyncConstants.SyncFailureCode toPublicError(DownloadError downloadErrorType) {
        switch (downloadErrorType) {
            case DEVICE_MESSAGE_DOWNLOAD_FAILED:
                return DeviceSyncConstants.SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED;
            case INVALID_MESSAGE_DOWNLOAD_RESPONSE:
                return DeviceSyncConstants.SyncFailureCode.INVALID_MESSAGE_DOWNLOAD_RESPONSE;
            case FIT_FILE_CONTENT_NOT_FOUND:
                return DeviceSyncConstants.SyncFailureCode.FIT_FILE_CONTENT_NOT_FOUND;
            case INVALID_SOFTWARE_UPDATE_FILE_URL:
                return DeviceSyncConstants.SyncFailureCode.INVALID_SOFTWARE_UPDATE_FILE_URL;
            case SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED:
                return DeviceSyncConstants.SyncFailureCode.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED;
            case CONTENT_DOES_NOT_EXIST:
                return DeviceSyncConstants.SyncFailureCode.CONTENT_DOES_NOT_EXIST;
            case TEMP_FILE_WRITE_FAILED:
                return DeviceSyncConstants.SyncFailureCode.TEMP_FILE_WRITE_FAILED;
            case NO_NETWORK_CONNECTIVITY:
                return DeviceSyncConstants.SyncFailureCode.NO_NETWORK_CONNECTIVITY;
            case UNEXPECTED_SERVER_RESPONSE:
                return DeviceSyncConstants.SyncFailureCode.UNEXPECTED_SERVER_RESPONSE;
            case EMPTY_SERVER_RESPONSE:
                return DeviceSyncConstants.SyncFailureCode.EMPTY_SERVER_RESPONSE;
            default:
                return DeviceSyncConstants.SyncFailureCode.DEFAULT;
        }
    }
}
