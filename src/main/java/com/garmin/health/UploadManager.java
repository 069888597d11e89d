/*
 * Routes one device file to a server endpoint and decides which file types a device may upload.
 * The singleton builds an immediate uploader, a deferred uploader, an optional extension provider
 * and an endpoint resolver once, from the first context it is given. getEndpointNames starts from
 * the resolver's uploadable types, removes excluded names and then keeps only permitted ones.
 * upload looks up the endpoint, checks the file and hands it to exactly one uploader. Every
 * failure surfaces as SyncFailureException with a SyncFailureCode, and release frees the uploaders.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Manages the uploading of files.
 *
 * @see #upload
 */
public class UploadManager {

    /**
     * Log tag passed to LogFacade when the constructor builds the logger.
     */
    private static final String TAG = "SYNC#UploadManager";

    /**
     * Set on the first getInstance call and never cleared, not even by release, so every later
     * call gets this same object.
     */
    private static UploadManager instance;

    /**
     * Both uploaders are built once in the constructor and released together in release().
     */
    private final ImmediateUploader immediateUploader;
    private final DeferredUploader  deferredUploader;
    /**
     * Optional provider taken from SyncInitializer; may be null. When it returns a FileUploader
     * for a file, that uploader is used instead of the one the priority would pick.
     */
    private final DeviceSyncProvider  uploadExtension;
    /**
     * Null by default, and while null getEndpointNames uses the SyncInitializer filter's exclusion
     * list. It is the only non-final field and is changed through setExclusionSource.
     */
    private ExclusionSource  exclusionSource;
    private final EndpointResolver endpointResolver;
    private final Logging.Logger logger;

    /**
     * The priority used for upload requests.
     */
    public enum UploadPriority {
        /**
         * Upload through the default uploader.
         */
        DEFAULT,

        /**
         * Upload through the immediate uploader.
         */
        IMMEDIATE,

        /**
         * No branch in upload tests for this value, so a GUARANTEED request goes to the deferred
         * uploader exactly like DEFAULT, unless the extension supplies an uploader.
         */
        GUARANTEED
    }

    /**
     * Get singleton instance
     *
     * @param context A context used to create the uploaders.
     * @return an instance
     */
    public static UploadManager getInstance(Context context) {
        // The context is used only when the instance is first built; contexts passed on later
        // calls are ignored.
        if (instance == null) {
            instance = new UploadManager(context);
        }
        return instance;
    }

    /**
     * Returns the set of file names that can be uploaded for a
     * particular remote device.
     *
     * @param deviceId The remote device ID (cid).
     * @return a set of file names.
     */
    public Set<String> getEndpointNames(long deviceId)
            throws SyncFailureException {

        // This set is edited in place below by removeAll and retainAll; no copy is made here.
        Set<String> fileNames = endpointResolver.getUploadableFileTypes(deviceId);

        // A null or empty set ends the call with an exception rather than an empty result, so
        // callers never receive an empty set from this path.
        if ((fileNames == null) || (fileNames.size() == 0)) {
            StringBuilder sb = new StringBuilder();
            sb.append(UploadError.NO_SERVER_ENDPOINTS.getMessage());
            sb.append(" (").append(deviceId).append(")");
            // The resolver's failure code supplies both the optional detail text, appended after
            // "; ", and the choice of exception code below.
            DeviceSyncConstants.SyncFailureCode syncFailureCode = this.getExcludedNames(deviceId);
            String failureDetail = syncFailureCode.getExceptionDetails();
            if ((failureDetail != null) && !TextUtils.isEmpty(failureDetail)) {
                sb.append("; ").append(failureDetail);
            }
            // Codes are compared by their numeric failure code. Only the no-response case passes
            // through; every other resolver code becomes SERVER_ENDPOINTS_NOT_FOUND.
            if (syncFailureCode.getFailureCode() == DeviceSyncConstants.SyncFailureCode.NO_RESPONSE_ON_UPLOAD_CONFIG.getFailureCode()) {
                throw new SyncFailureException(DeviceSyncConstants.SyncFailureCode.NO_RESPONSE_ON_UPLOAD_CONFIG, sb.toString());
            }
            throw new SyncFailureException(DeviceSyncConstants.SyncFailureCode.SERVER_ENDPOINTS_NOT_FOUND, sb.toString());
        }

        // A set override replaces the default exclusion list rather than adding to it.
        if (exclusionSource != null) {
            List<String> excludedFileNames = exclusionSource.getExcludedNames(deviceId);
            if ((excludedFileNames != null) && (excludedFileNames.size() > 0)) {
                fileNames.removeAll(excludedFileNames);
            }
        } else {
            List<String> excludedFileNames = SyncInitializer.getDataCallback().getExcludedNames(deviceId);
            if ((excludedFileNames != null) && (excludedFileNames.size() > 0)) {
                fileNames.removeAll(excludedFileNames);
            }
        }

        // The permitted list applies whichever exclusion source ran, and a null or empty list
        // means no restriction. Example: resolver gives {A, B, C}, exclusions [B], permitted [A,
        // B]; removeAll leaves {A, C}, then retainAll leaves {A}.
        List<String> permittedFileNames = SyncInitializer.getDataCallback().getPermittedNames(deviceId);
        if ((permittedFileNames != null) && (permittedFileNames.size() > 0)) {
            fileNames.retainAll(permittedFileNames);
        }
        return fileNames;
    }

    /**
     * Upload the specified file to the server.
     *
     * @param deviceId      The remote device ID (cid).
     * @param inputFile     Source file to be uploaded.
     * @param fileInfo      {@link SyncRequest} describing the file type and sub type
     * @param priority      {@link UploadPriority priority} of upload command
     * @param cidDeviceStore DeviceStore impl.
     * @return The {@link UploadResult result} of the upload operation.
     */
    public UploadResult upload(
            long deviceId,
            File inputFile,
            SyncRequest fileInfo,
            UploadPriority priority,
            DeviceStore cidDeviceStore)
            throws SyncFailureException {

        byte fileType = fileInfo.fileType;
        byte fileSubType = fileInfo.fileSubtype;

        // The endpoint is looked up before the file is checked, so the resolver is consulted even
        // when the input file later proves invalid.
        String serverEndpoint = endpointResolver.getUploadEndpoint(cidDeviceStore, deviceId, fileType, fileSubType);

        // A null file, a directory or a path that does not exist all fail here with
        // TEMP_FILE_READ_FAILED; the message names the file or shows "null".
        if (inputFile == null || !inputFile.isFile()) {
            String errMsg = String.format(UploadError.INVALID_INPUT_FILE.getMessage(),
                    inputFile != null ? inputFile.getName() : null);
            logger.error(errMsg);
            throw new SyncFailureException(DeviceSyncConstants.SyncFailureCode.TEMP_FILE_READ_FAILED, errMsg);
        } else if (!TextUtils.isEmpty(serverEndpoint)) {
            // This check comes before priority, so an extension uploader for this fileInfo takes
            // the upload whatever priority was requested.
            FileUploader uploader = uploadExtension != null ? uploadExtension.getItemStatus(fileInfo) : null;

            if (uploader != null) {
                return uploader.upload(deviceId, inputFile, serverEndpoint, fileInfo);
            } else if (priority == UploadPriority.IMMEDIATE) {
                return immediateUploader.upload(deviceId, inputFile, serverEndpoint, fileInfo);
            } else {
                return deferredUploader.upload(deviceId, inputFile, serverEndpoint, fileInfo);
            }
        } else {
            // The template's three placeholders take the absolute path, the device id and the sub
            // type, e.g. path /tmp/a.fit, device 42, sub type 3 gives "Failed uploading file
            // (/tmp/a.fit). Unable to get the server endpoints for this unit (42) and sub type (3)
            // combination."
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(UploadError.NO_SERVER_ENDPOINTS.getMessage(),
                    inputFile.getAbsolutePath(),
                    deviceId,
                    fileSubType));
            // Resolver detail, when present, is appended after a space; the full text is logged as
            // a warning and then thrown.
            DeviceSyncConstants.SyncFailureCode syncFailureCode = endpointResolver.toUploadError(deviceId);
            String s = syncFailureCode.getExceptionDetails();
            if ((s != null) && !TextUtils.isEmpty(s)) {
                sb.append(" ").append(s);
            }
            logger.warn(sb.toString());
            throw new SyncFailureException(DeviceSyncConstants.SyncFailureCode.SERVER_ENDPOINTS_NOT_FOUND, sb.toString());
        }
    }

    /**
     * @param result the {@link UploadResult}
     * @return the status code associated with this result, or -1 without a result.
     */
    public int getStatusCode(UploadResult result) {
        // A null result yields -1, so callers can read a status without their own null check.
        return result != null ? result.getResponseCode() : -1;
    }

    /**
     * Used to override the default behavior of excluding certain file types from upload for the remote device.
     *
     * @param source a {@link ExclusionSource} override.
     */
    public void setExclusionSource(ExclusionSource source) {
        // Passing null restores the SyncInitializer exclusion list; the permitted-type filter
        // applies either way.
        this.exclusionSource = source;
    }

    /**
     * Like getStatusCode, a null result gives a null tag instead of throwing.
     */
    public String getResultTag(UploadResult result) {
        return result != null ? result.getLabel() : null;
    }

    /**
     * Despite its name, returns the resolver's upload failure code for the device; it is used only
     * to build the no-endpoints message.
     */
    private DeviceSyncConstants.SyncFailureCode getExcludedNames(long deviceId) {
        return endpointResolver.toUploadError(deviceId);
    }

    /**
     * Release the resources retained by this manager.
     */
    public void release() {
        // The extension is released only when the constructor obtained one.
        deferredUploader.release();
        immediateUploader.release();
        if (uploadExtension != null) {
            uploadExtension.release();
        }
    }

    // Private constructor for singleton pattern.
    private UploadManager(Context context) {
        immediateUploader = new ImmediateUploader(context);
        deferredUploader = new DeferredUploader(context);
        // The extension is initialized with the context here, before upload can ask it for
        // uploaders.
        uploadExtension = SyncInitializer.getReporter();
        if (uploadExtension != null) {
            uploadExtension.initialize(context);
        }
        endpointResolver = EndpointResolver.getInstance(context);
        logger = new Logging.Logger(LogFacade.getLogger(TAG));
    }

    /**
     * Error messages related to upload.
     */
    public enum UploadError {

        /**
         * Each message is a String.format template; callers must pass arguments in placeholder
         * order, a string first and then the integers, as upload does.
         */
        NO_SERVER_ENDPOINTS("Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub "
                + "type (%d) combination."),
        INVALID_INPUT_FILE("Failed uploading file (%s). Invalid input file."),

        INVALID_SERVER_ENDPOINT("Invalid server endpoint (%s)"),
        INVALID_USER_CREDENTIAL("Failed uploading files. Invalid user credential."),
        INVALID_FILE_DESCRIPTOR("Failed uploading file (%s). Invalid remote device ID (%d), fileType "
                + "(%d), or fileSubType (%d)."),
        SERVER_PROCESS_TOO_LONG("Failed uploading file. Server took too long to process the uploaded file (%s)."),

        STATUS_CHECK_NEEDED("File (%s) was uploaded but not yet processed. Will check status at %s in %d milliseconds."),

        FILE_SKIPPED_EMPTY("File (%s) is skipped. Reason=%d (Empty content)."),
        FILE_SKIPPED_PREVIOUSLY_UPLOADED("File (%s) is skipped. Reason=%d (Previously uploaded)."),
        FILE_UPLOADED_WITH_CAVEAT("File (%s) was uploaded with a caveat. Reason=%d."),
        UNABLE_TO_PROCESS_FILE("Server is not able to process the uploaded file (%s). Reason=%d."),

        SERVER_PROCESS_TIMEOUT(
                "File (%s) was uploaded and awaiting processing. Reason=%d (%s)"),
        GC_EXCEPTION("Failed uploading file (%s). Reason=%d (%s)."),
        NO_NETWORK_CONNECTIVITY("Failed uploading file (%s). Reason=No network connectivity.");

        private final String value;

        UploadError(String value) {
            this.value = value;
        }

        public String getMessage() {
            return value;
        }
    }

    /**
     * The upload exclusion source. Used to override the default {@link SyncInitializer} exclusion list.
     */
    public interface ExclusionSource {

        /**
         * returns a list of file types (by name) that should NOT be uploaded for this remote device.
         *
         * @param deviceId the remote device ID (cid).
         * @return A list of file types (by name).
         */
        List<String> getExcludedNames(long deviceId);
    }
}
