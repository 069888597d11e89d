/*
 * Base class for sync file uploads: subclasses supply a temp subdirectory name and doUpload, while
 * this class provides the shared steps. upload takes fitType, fitSubtype and singleFile from a
 * SyncRequest and hands them to doUpload; the helpers validate inputs, check authentication, read
 * the file into memory and start the HTTP upload. handleUploadResponse polls a status URL while
 * the server answers 202, then turns the final code into a log line or a SyncFailureException. The
 * context field is dereferenced by clearTempDirectory and startUpload without a null check, so it
 * must be set first.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;
import com.garmin.android.lib.connectdevicesync.UploadSyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class FileUploader {

    /**
     * Polling deadline of 25 000 ms, counted from the startTime that callers pass to
     * handleUploadResponse rather than from uploadStartTime.
     */
    protected static final int TIMEOUT_MS = 25000;
    protected final Logging.Logger logger;
    protected Context context;
    /**
     * Overwritten with the wall-clock milliseconds at the start of every startUpload call.
     */
    protected long uploadStartTime = 0;

    public FileUploader(String subTag) {
        // Each subclass gets its own logger tag; a subTag of "FIT", for example, yields
        // "SYNC#FIT".
        logger = new Logging.Logger(LogFacade.getLogger("SYNC#" + subTag));
    }

    public abstract String getSubdirectory();

    /**
     * Frees what the uploader holds; UploadManager.release calls it on each uploader. Nothing by
     * default.
     */
    public void release() {
    }

    /**
     * Uploads a file
     *
     * @param requestId The request identifier.
     * @param file The file to upload.
     * @param uploadTo The destination resource.
     * @param request The sync request.
     * @return UploadResult The result of the file upload.
     * @throws SyncFailureException If an exception occurred.
     */
    public UploadResult upload(final long requestId, final File file, final String uploadTo,
                               final SyncRequest request) throws SyncFailureException {
        // request must be non-null, because its fields are read directly to fill doUpload's
        // arguments.
        return doUpload(requestId, file, uploadTo, request.fileType,
                request.fileSubtype, request.singleFile);
    }

    public void clearTempDirectory() {
        // A null or empty subdirectory name skips clearing entirely.
        String tempDirName = getSubdirectory();
        if (!TextUtils.isEmpty(tempDirName)) {
            // The temp directory is resolved under the app's private files directory from context.
            final File tempDir = new File(context.getFilesDir(), tempDirName);
            if (tempDir.exists()) {
                for (String tempFileName : tempDir.list()) {
                    File tempFile = new File(tempDir, tempFileName);
                    // The result of delete is ignored, so a file that cannot be removed stays
                    // behind without a log line.
                    tempFile.delete();
                }
            }
        }
    }

    public void validateUploadInputs(final File file, final String uploadTo) throws SyncFailureException {
        // Rejects both a null file and a path that is not a regular file, such as a directory; a
        // null file is reported with the name "null".
        if (file == null || !file.isFile()) {
            String fileName = file != null ? file.getName() : "null";
            String errMsg = String.format(
                    UploadManager.UploadError.INVALID_INPUT_FILE.getMessage(), fileName);
            logger.info(errMsg);
            throw new SyncFailureException(SyncFailureCode.TEMP_FILE_READ_FAILED, errMsg);
        }
        // The file is checked before the endpoint, so when both are bad the error is
        // TEMP_FILE_READ_FAILED.
        if (TextUtils.isEmpty(uploadTo)) {
            String errMsg = String.format(
                    UploadManager.UploadError.INVALID_SERVER_ENDPOINT.getMessage(), uploadTo);
            logger.info(errMsg);
            throw new SyncFailureException(SyncFailureCode.INVALID_SERVER_ENDPOINT, errMsg);
        }
    }

    public byte[] readFileBytes(final File file) {
        // The buffer is sized from file.length() and filled by one read call. On an IOException
        // the error is logged and null is returned, so that no buffer of zeros is taken for the
        // file's contents.
        byte[] fileBytes = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            in.read(fileBytes, 0, (int) file.length());
            return fileBytes;
        } catch (IOException e) {
            logger.error("Error reading file " + file.getAbsolutePath());
        } finally {
            // close runs in finally whatever the outcome, and a failure to close is ignored.
            try {
                if (in != null)
                    in.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Subclasses implement the actual upload flow, typically using startUpload and
     * handleUploadResponse.
     */
    public abstract UploadResult doUpload(final long requestId, final File file, final String uploadTo,
                                          final byte fitType, final byte fitSubtype, final boolean singleFile)
            throws SyncFailureException;

    /**
     * Initiate upload file request
     *
     * @param file       the file to upload
     * @param uploadTo   the url for upload
     * @param fitType    the FIT type of the file to be uploaded.
     * @param fitSubtype the FIT subtype of the file to be uploaded.
     * @param singleFile true if only one file is being uploaded
     * @param requestId  the request id of the current sync process
     * @param bytes      the bytes of the file
     * @return the result of the started upload
     */
    public UploadResult startUpload(final File file, final String uploadTo,
                                    final byte fitType, final byte fitSubtype, final boolean singleFile,
                                    final long requestId, byte[] bytes) {
        // start upload
        if (bytes == null)
            bytes = readFileBytes(file);

        // A byte array supplied by the caller is used as given, and the file is read only when
        // bytes is null. For a single-file upload a lastFile=true pair is appended to the list
        // returned by ConnectHeaders.getHeaders.
        List customHeaders = ConnectHeaders.getHeaders();
        if (singleFile) {
            customHeaders.add(new kotlin.Pair<>("lastFile", "true"));
        }

        EndpointResolver resolver = EndpointResolver.getInstance(context);
        // The resolver's match on fitType and fitSubtype becomes the invoke flag that is passed to
        // uploadFile.
        boolean invoke = resolver.matchesMarker(fitType, fitSubtype);
        uploadStartTime = System.currentTimeMillis();

        logger.debug("uploadFile: Uploading to " + uploadTo + " from "
                + file.getAbsolutePath());

        // The same result object is handed to uploadFile, which records the response into it;
        // startUpload then returns that object.
        UploadResult result = new UploadResult(uploadTo, fitType, fitSubtype);
        result.setRequestUrl(uploadTo);
        if (bytes == null) {
            // The file could not be read: nothing is uploaded, and the result carries the failure.
            result.onEvent(new HttpResult(new IOException("Error reading file " + file.getAbsolutePath())));
            return result;
        }
        SyncInitializer.getSyncServerDelegate().uploadFile(requestId, file.getName(), bytes, fitType, fitSubtype,
                uploadTo, customHeaders, invoke, result);

        return result;
    }

    /**
     * Handle the response from the upload.
     *
     * @param result     The upload result.
     * @param startTime  The time the upload was started; polling stops {@link #TIMEOUT_MS} after it.
     * @param fileName   The name of the file uploaded.
     * @param requestId  The request identifier.
     * @return UploadResult The handled upload result.
     * @throws SyncFailureException If an exception occurred.
     */
    public UploadResult handleUploadResponse(UploadResult result, long startTime,
                                              final String fileName, final long requestId)
            throws SyncFailureException {
        // Becomes true once any 202 iteration has run; later it lets a 5xx on an activity file be
        // logged instead of thrown.
        boolean isLongRunning = false;
        long pollingDuration;
        String statusUri;
        String formattedFileName = describeFileName(fileName);

        // Polling continues only while the code is 202 (Accepted); any other code leaves the loop.
        while (result.getResponseCode() == 202) {
            // The deadline is checked before every poll; with startTime 1000 the loop throws once
            // the clock reaches 26000.
            if (System.currentTimeMillis() >= TIMEOUT_MS + startTime) {
                String errMsg = String.format(
                        UploadManager.UploadError.SERVER_PROCESS_TOO_LONG.getMessage(),
                        formattedFileName);
                logger.warn(errMsg.toString());
                throw new ProcessTimeoutException(errMsg);
            }

            pollingDuration = result.getRetryDelay();
            statusUri = result.getLocationHeader();

            // Without a status URL nothing is re-requested, so the code stays 202 and only the
            // deadline check ends the loop.
            if (statusUri != null) {
                try {
                    logger.info(String.format(
                            UploadManager.UploadError.STATUS_CHECK_NEEDED.getMessage(),
                            fileName, statusUri, pollingDuration));
                    // An interrupt restores the thread's interrupt flag and ends polling.
                    Thread.sleep(pollingDuration);
                    logger.info("Checking the upload status of " + fileName);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    break;
                }

                // The new result copies the previous one and its request data but targets the
                // status URL. await blocks until that response arrives, so the next loop
                // test reads the fresh code.
                UploadResult newResult = new UploadResult(result);
                newResult.setRequestData(result.getRequestData());
                newResult.setRequestUrl(statusUri);
                SyncInitializer.getSyncServerDelegate().getUploadStatus(requestId, statusUri, newResult);
                newResult.await();
                result = newResult;
            }
            isLongRunning = true;
        }

        // 200 needs no further handling.
        if (result.getResponseCode() == HttpURLConnection.HTTP_OK) {
            logger.info("File (" + fileName + ") was uploaded successfully!");


        } else if (result.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
            String content = result.getBody();
            logger.verbose("201 response body=" + content);

            // A 201 can still carry a server-side 408 message in its body; if one is found, the
            // upload is treated as timed out and ProcessTimeoutException is thrown.
            String gcMessage = GcResponseUtil.findMessageContent(content, HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            if (gcMessage != null) {
                String ex = String.format(
                        UploadManager.UploadError.SERVER_PROCESS_TIMEOUT.getMessage(),
                        fileName, HttpURLConnection.HTTP_CLIENT_TIMEOUT, gcMessage);
                logger.warn(ex);
                throw new ProcessTimeoutException(ex);

            } else {
                logger.info("File (" + fileName + ") was uploaded successfully!");
            }
        } else if (result.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
            // 204 means the server had nothing to process, so the file is logged as skipped.
            logger.info(String.format(
                    UploadManager.UploadError.FILE_SKIPPED_EMPTY.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
            // 400, and 412 further down, are only logged as unprocessable; no exception is raised,
            // and the result is returned to the caller.
            logger.info(String.format(
                    UploadManager.UploadError.UNABLE_TO_PROCESS_FILE.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_CONFLICT) {
            // Catch 409 => 'activity file has been previously uploaded'
            logger.info(String.format(
                    UploadManager.UploadError.FILE_SKIPPED_PREVIOUSLY_UPLOADED.getMessage(),
                    fileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
            // Catch 406 => 'file uploaded with a caveat'
            logger.info(String.format(
                    UploadManager.UploadError.FILE_UPLOADED_WITH_CAVEAT.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_PRECON_FAILED) {
            logger.info(String.format(
                    UploadManager.UploadError.UNABLE_TO_PROCESS_FILE.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
            // 413, 415 and the nonstandard 419 share the "uploaded with a caveat" message with
            // 406.
            logger.info(String.format(
                    UploadManager.UploadError.FILE_UPLOADED_WITH_CAVEAT.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == HttpURLConnection.HTTP_UNSUPPORTED_TYPE) {
            logger.info(String.format(
                    UploadManager.UploadError.FILE_UPLOADED_WITH_CAVEAT.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else if (result.getResponseCode() == 419) {
            logger.info(String.format(
                    UploadManager.UploadError.FILE_UPLOADED_WITH_CAVEAT.getMessage(),
                    formattedFileName, result.getResponseCode()));

        } else {
            // A 5XX after status polling of an activity file is only logged

            if (isLongRunning && result.getResponseCode() >= 500
                    && result.fitType == FitFileType.ACTIVITY.getValue()) {

                // Only a 5xx that arrives after at least one 202 poll, on a file whose fitType is
                // ACTIVITY, is softened into a log line.
                logger.info(String.format(
                        UploadManager.UploadError.UNABLE_TO_PROCESS_FILE.getMessage(),
                        formattedFileName, result.getResponseCode()));

            } else {
                // Otherwise HTTP error code calls for a more generic exception
                String ex = String.format(
                        UploadManager.UploadError.GC_EXCEPTION.getMessage(),
                        formattedFileName, result.getResponseCode(), result.getException());
                logger.error(ex);

                // The log line names the formatted file, but the thrown message names the request
                // URL, which after polling is the status URL.
                String h = String.format(
                        UploadManager.UploadError.GC_EXCEPTION.getMessage(),
                        result.getRequestUrl(), result.getResponseCode(), result.getException());
                throw new SyncFailureException(SyncFailureCode.SERVER_FAILURE_RESPONSE_RECEIVED, h);
            }
        }

        // Reached only for codes that were not thrown: the logged 4xx cases and the softened
        // activity 5xx get this warning, while 200, 201 and 204 do not.
        if (result.getResponseCode() >= 300) {
            logger.warn("******************** SYNC NON-FATAL FAILURE: " +
                    "Upload: GC HTTP Code " + result.getResponseCode());
        }

        return result;
    }

    /**
     * Throw an exception when upload failed.
     *
     * @param file The file to clean up.
     * @param result The upload result.
     * @throws SyncFailureException Always.
     */
    public void throwUploadFailure(final File file, final UploadResult result)
            throws SyncFailureException {
        // Defaults to a server failure; it becomes NO_NETWORK_CONNECTIVITY only when the result
        // has an error and reports it as a network error.
        SyncFailureCode syncFailCode = SyncFailureCode.SERVER_FAILURE_RESPONSE_RECEIVED;
        String message = String.format(
                UploadManager.UploadError.GC_EXCEPTION.getMessage(),
                describeFileName(file.getName()), result.getResponseCode(), result.getException());

        if (result.getException() != null && result.isNetworkError()) {
            syncFailCode = SyncFailureCode.NO_NETWORK_CONNECTIVITY;
            message = UploadManager.UploadError.NO_NETWORK_CONNECTIVITY.getMessage();
        }

        logger.error(message);

        // server failures are thrown with a message built from the upload result
        if (syncFailCode == SyncFailureCode.SERVER_FAILURE_RESPONSE_RECEIVED) {
            // The first message is what gets logged; for server failures the thrown message is
            // rebuilt around the request URL instead of the file name.
            message = String.format(
                    UploadManager.UploadError.GC_EXCEPTION.getMessage(),
                    result.getRequestUrl(), result.getResponseCode(), result.getException());
        }

        // The file is deleted before the throw on both paths, so callers must not expect it to
        // still exist afterwards.
        deleteFile(file);

        throw new SyncFailureException(syncFailCode, message);
    }

    /**
     * Example: "log_12_0A03.fit" has its first "_" at 3 and its second at 6, giving fileIdx "12".
     * The dot at 11 gives typeName "0A03", which parses as type code 0x0A = 10 and status code
     * 0x03 = 3. The returned text puts those descriptions in front of the original name.
     */
    public String describeFileName(String fileName) {
        // Transform a file name 'prefix_<index>_<4 hex digits>.ext' into
        // 'fileIdx:<index>, type:<type>-<subtype>, prefix_<index>_<4 hex digits>.ext'
        try {
            if (!TextUtils.isEmpty(fileName)) {
                String fileIndex;
                int typeCode, statusCode;
                int startIdx, endIdx;

                startIdx = 1 + fileName.indexOf("_");
                if (startIdx > 0 && startIdx < fileName.length()) {
                    endIdx = fileName.indexOf("_", startIdx);
                    if (endIdx > 0 && endIdx < fileName.length()) {
                        fileIndex = fileName.substring(startIdx, endIdx);

                        startIdx = 1 + endIdx;
                        endIdx = fileName.indexOf(".", startIdx);
                        // indexOf returns -1 when there is no dot, so a name without an extension
                        // is left unchanged.
                        if (endIdx > 0) {
                            String typeName = fileName.substring(startIdx, endIdx);
                            // Only a four-character segment is decoded; a non-hex segment throws
                            // NumberFormatException, which the catch-all swallows.
                            if (typeName.length() == 4) {
                                typeCode = Integer.parseInt(typeName.substring(0, 2), 16);
                                statusCode = Integer.parseInt(typeName.substring(2, 4), 16);
                                fileName = "fileIdx:" + fileIndex + ", type:"
                                        + FileType.typeName((byte) typeCode) + "-" +
                                        UploadSyncTask.describeStatusCode(statusCode)
                                        + ", " + fileName;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // When any step does not match or throws, the name comes back exactly as passed in.
        return fileName;
    }

    /**
     * Delete file from Android platform
     *
     * @param file the file to delete
     */
    public void deleteFile(final File file) {

        // A null file is ignored without logging; otherwise the log states whether the delete
        // succeeded, failed or found nothing to delete.
        if (file != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("Deleting ").append(file.getAbsolutePath()).append(" from Android device: ");

            if (file.exists()) {
                builder.append(file.delete() ? "successful." : "failed -- uh oh!");
            } else {
                builder.append("successful - already gone.");
            }
            logger.info(builder.toString());
        }
    }

    public void checkCredentials() throws SyncFailureException {
        // Authentication is checked through the SyncInitializer settings (a signed-in user); failure
        // raises INVALID_USER_CREDENTIAL.
        if (!SyncInitializer.getDataCallback().isUserSignedIn()) {
            String errMsg = UploadManager.UploadError.INVALID_USER_CREDENTIAL.getMessage();
            logger.info(errMsg);
            throw new SyncFailureException(SyncFailureCode.INVALID_USER_CREDENTIAL, errMsg);
        }
    }
}
