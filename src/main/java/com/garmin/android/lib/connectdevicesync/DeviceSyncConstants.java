/*
 * Collects the constants of the device-sync library: storage path segments, values for source-only
 * annotation types, broadcast action and extra keys, and enums for sync denial reasons, transfer
 * failures, sync status, progress visibility and sync failure codes. Most broadcast keys are
 * PACKAGE_PREFIX followed by a name. A few use a different namespace, an "action." or "extra."
 * segment, or no prefix at all, so senders and receivers should both use the constant rather than
 * retype the string. Behavior lives only in the enums: ProgressVisibility and SyncFailureCode
 * parse constant names with a fallback default, and SyncFailureCode sorts each code into an app,
 * device or server tag and carries a detail string that can be set.
 */
package com.garmin.android.lib.connectdevicesync;

import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DeviceSyncConstants {
    /**
     * The two upload paths below extend this one with a further segment, so "/uploads/guaranteed"
     * and "/uploads/regular" both sit under "/uploads".
     */
    public static final String UPLOADS_PATH = "/uploads";
    public static final String GUARANTEED_UPLOADS_PATH = "/uploads/guaranteed";
    public static final String REGULAR_UPLOADS_PATH = "/uploads/regular";
    public static final String DOWNLOADS_PATH = "/downloads";
    /**
     * Private prefix shared by most extra and action keys. Because both parts are constants, each
     * concatenation below is itself a compile-time constant string.
     */
    private static final String PACKAGE_PREFIX = "com.garmin.android.lib.connectdevicesync.";
    /**
     * These two prefixes differ only in their last character, an underscore versus a hash, so they
     * are not interchangeable when building or matching names.
     */
    public static final String SYNC_PREFIX = "SYNC_";
    public static final String SYNC_PREFIX_HASH = "SYNC#";

    /**
     * The private constructor keeps this constants-only holder from being instantiated.
     */
    private DeviceSyncConstants() {}


    /**
     * SOURCE retention means the annotation is dropped after compilation, so it only guides tools
     * and readers. The String constants inside stay usable at runtime as ordinary static finals.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncMode {
        String MODE_NORMAL = "Normal";
        String MODE_BLOCK = "Block";
        String MODE_FORCE = "Force";
    }


    /**
     * Int-valued counterpart of SyncMode with the same source-only retention, and the values 0 to
     * 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncOption {
        int OPTION_0 = 0;
        int OPTION_1 = 1;
        int OPTION_2 = 2;
    }

    /**
     * Same pattern as SyncOption: three ints from 0 to 2 behind an annotation that is discarded
     * after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncLevel {
        int LEVEL_0 = 0;
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
    }

    /**
     * Plain enum with no fields, so only the constant name or ordinal can carry it. Reordering the
     * constants changes their ordinals.
     */
    public enum SyncRequestDenialReason {
        DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED,
        DENIED_SYNC_CURRENTLY_IN_PROGRESS,
        DENIED_INVALID_USER_CREDENTIAL,
        DENIED_DEVICE_NOT_CONNECTED,
        DENIED_NO_INTERNET_CONNECTIVITY,
        DENIED_APP_WILL_HANDLE_SYNC
    }

    /**
     * Declared as a non-static inner class, but it holds only static final compile-time constants,
     * so callers read them as SyncBroadcastExtras.NAME without an instance of DeviceSyncConstants. For
     * example, SYNC_REQUEST_DENIED_ACTION is PACKAGE_PREFIX followed by
     * "ACTION_SYNC_REQUEST_DENIED".
     */
    public final class SyncBroadcastExtras {
        /**
         * The action key and the status extra key after it share PACKAGE_PREFIX and differ only in
         * their "ACTION_" and "EXTRA_" name parts.
         */
        public static final String SYNC_REQUEST_DENIED_ACTION = PACKAGE_PREFIX + "ACTION_SYNC_REQUEST_DENIED";
        public static final String EXTRA_SYNC_REQUEST_STATUS = PACKAGE_PREFIX + "EXTRA_SYNC_REQUEST_STATUS";

        /**
         * Marked deprecated, yet still a constant string that can be read or written like the
         * others.
         */
        @Deprecated
        public static final String EXTRA_SUPPRESS_SOFTWARE_DOWNLOAD
                = PACKAGE_PREFIX + "EXTRA_SUPPRESS_SOFTWARE_DOWNLOAD";

        /**
         * Software update mode.
         */
        public static final String EXTRA_SOFTWARE_UPDATE_MODE = PACKAGE_PREFIX + "EXTRA_SOFTWARE_UPDATE_MODE";


        /**
         * Broadcast used to notify when file processing has started.
         */
        public static final String FILE_PROCESSING_STARTED_ACTION = PACKAGE_PREFIX + "ACTION_FILE_PROCESSING_STARTED";


        /**
         * Broadcast used to notify when file processing has finished.
         */
        public static final String FILE_PROCESSING_FINISHED_ACTION = PACKAGE_PREFIX + "ACTION_FILE_PROCESSING_FINISHED";


        /**
         * File Data Type
         */
        public static final String EXTRA_FILE_DATA_TYPE_SYNC = PACKAGE_PREFIX + "EXTRA_FILE_DATA_TYPE";

        /**
         * File Data Sub Type
         */
        public static final String EXTRA_FILE_DATA_SUB_TYPE_SYNC = PACKAGE_PREFIX + "EXTRA_FILE_DATA_SUB_TYPE";


        /**
         * Broadcast used to notify when message processing has started.
         */
        public static final String MESSAGE_PROCESSING_STARTED_ACTION = PACKAGE_PREFIX + "ACTION_MESSAGE_PROCESSING_STARTED";


        /**
         * Broadcast used to notify when message processing has finished.
         */
        public static final String MESSAGE_PROCESSING_FINISHED_ACTION = PACKAGE_PREFIX + "ACTION_MESSAGE_PROCESSING_FINISHED";


        /**
         * Message Type.
         */
        public static final String EXTRA_MESSAGE_TYPE = PACKAGE_PREFIX + "EXTRA_MESSAGE_TYPE";

        /**
         * Message Id.
         */
        public static final String EXTRA_MESSAGE_ID = PACKAGE_PREFIX + "EXTRA_MESSAGE_ID";


        /**
         * Broadcast used to notify the failure of an application installation.
         */
        public static final String APP_INSTALLATION_FAILED_ACTION = PACKAGE_PREFIX + "action.ACTION_APP_INSTALLATION_FAILED";

        /**
         * Unlike most neighbors, this key puts an "extra." segment between PACKAGE_PREFIX and the
         * name, and the failure action above puts in "action.". A reader that rebuilds the key
         * without those segments will not match it.
         */
        public static final String EXTRA_APP_INSTALL_FAILURE_REASON = PACKAGE_PREFIX + "extra.EXTRA_APP_INSTALL_FAILURE_REASON";


        /**
         * The first of four remote-device keys. This one, the MAC address key and the full-name
         * key use PACKAGE_PREFIX.
         */
        public static final String EXTRA_REMOTE_DEVICE_ID = PACKAGE_PREFIX + "EXTRA_REMOTE_DEVICE_ID";

        /**
         * This key is a full literal in a different package namespace, not PACKAGE_PREFIX, so it
         * lines up with extras named outside this library.
         */
        public static final String EXTRA_REMOTE_DEVICE_UNIT_ID = "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID";


        /**
         * MAC address and full-name keys follow the usual PACKAGE_PREFIX plus "EXTRA_" form.
         */
        public static final String EXTRA_REMOTE_DEVICE_MAC_ADDRESS = PACKAGE_PREFIX + "EXTRA_REMOTE_DEVICE_MAC_ADDRESS";

        public static final String EXTRA_REMOTE_DEVICE_FULL_NAME = PACKAGE_PREFIX + "EXTRA_REMOTE_DEVICE_FULL_NAME";


        /**
         * @see ProgressVisibility
         */
        public static final String EXTRA_PROGRESS_VISIBILITY = PACKAGE_PREFIX + "EXTRA_PROGRESS_VISIBILITY";

        /**
         * Bare key with no package prefix, so the stored string is exactly
         * "EXTRA_GC_SERVER_RESULT".
         */
        public static final String EXTRA_GC_SERVER_RESULT = "EXTRA_GC_SERVER_RESULT";

        /**
         * Also unprefixed, like the server-result key above.
         */
        public static final String EXTRA_GC_SERVER_RESPONSE_CODE = "EXTRA_GC_SERVER_RESPONSE_CODE";


        /**
         * Source package of the broadcast.
         */
        public static final String EXTRA_SOURCE_PACKAGE = "com.garmin.android.deviceinterface.utils.EXTRA_SOURCE_PACKAGE";


        /**
         * Broadcast indicating that device sync has started.
         */
        public static final String DEVICE_SYNC_STARTED_ACTION = PACKAGE_PREFIX + "ACTION_DEVICE_SYNC_STARTED";

        /**
         * Spelled "BITMASK". FileReadyBroadcast.EXTRA_DOWNLOAD_BIT_MASK uses "BIT_MASK", so the
         * two keys are distinct strings and a value put under one cannot be read under the other.
         */
        public static final String EXTRA_DOWNLOAD_BITMASK = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_BITMASK";


        /**
         * Broadcast indicating device sync transfer progress.
         */
        public static final String DEVICE_SYNC_TRANSFER_PROGRESS_ACTION = PACKAGE_PREFIX + "ACTION_DEVICE_SYNC_TRANSFER_PROGRESS";


        /**
         * The total progress of the current device sync session based on file size.
         */
        public static final String EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE = PACKAGE_PREFIX + "EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE";

        /**
         * Indicates if software update processing is currently executing.
         */
        public static final String EXTRA_PROCESSING_SOFTWARE_UPDATE = PACKAGE_PREFIX + "EXTRA_PROCESSING_SOFTWARE_UPDATE";


        /**
         * Broadcast used to notify when the current device sync session has finished.
         */
        public static final String DEVICE_SYNC_FINISHED_ACTION = PACKAGE_PREFIX + "ACTION_DEVICE_SYNC_FINISHED";

        /**
         * Extra that indicates the result of a device sync session.
         */
        public static final String EXTRA_OVERALL_STATUS = PACKAGE_PREFIX + "EXTRA_OVERALL_STATUS";


        /**
         * Extra that represents the overall failure code of the sync session.
         */
        public static final String EXTRA_OVERALL_FAILURE_CODE = PACKAGE_PREFIX + "EXTRA_OVERALL_FAILURE_CODE";

        /**
         * Another key with the "extra." segment inserted after PACKAGE_PREFIX, unlike the overall
         * status and failure code keys just above it.
         */
        public static final String EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE = PACKAGE_PREFIX + "extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE";


        /**
         * Extra field indicating the overall upload session success or failure.
         */
        public static final String EXTRA_UPLOAD_STATUS = PACKAGE_PREFIX + "EXTRA_UPLOAD_STATUS";

        /**
         * Extra field indicating the overall upload session success reason.
         */
        public static final String EXTRA_UPLOAD_SUCCESS_REASON = PACKAGE_PREFIX + "EXTRA_UPLOAD_SUCCESS_REASON";

        /**
         * Extra field indicating the overall upload session failure source.
         */
        public static final String EXTRA_UPLOAD_FAILURE_SOURCE = PACKAGE_PREFIX + "EXTRA_UPLOAD_FAILURE_SOURCE";

        /**
         * Extra field indicating the overall upload session failure reason.
         */
        public static final String EXTRA_UPLOAD_FAILURE_TYPE = PACKAGE_PREFIX + "EXTRA_UPLOAD_FAILURE_TYPE";

        /**
         * Extra field indicating more details of the upload session failure.
         */
        public static final String EXTRA_UPLOAD_FAILURE_DETAIL = PACKAGE_PREFIX + "EXTRA_UPLOAD_FAILURE_DETAIL";

        /**
         * Extra field indicating the trace data for the upload session failure.
         */
        public static final String EXTRA_UPLOAD_FAILURE_TRACE = PACKAGE_PREFIX + "EXTRA_UPLOAD_FAILURE_TRACE";


        /**
         * Extra field indicating the overall download session status.
         */
        public static final String EXTRA_DOWNLOAD_STATUS = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_STATUS";


        /**
         * Extra field indicating the overall download session success reason.
         */
        public static final String EXTRA_DOWNLOAD_SUCCESS_REASON = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_SUCCESS_REASON";


        /**
         * Extra field indicating the overall download session failure source
         */
        public static final String EXTRA_DOWNLOAD_FAILURE_SOURCE = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_FAILURE_SOURCE";


        /**
         * Extra field indicating the overall download session failure type
         */
        public static final String EXTRA_DOWNLOAD_FAILURE_TYPE = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_FAILURE_TYPE";


        /**
         * Extra field indicating the overall download session failure detail
         */
        public static final String EXTRA_DOWNLOAD_FAILURE_DETAIL = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_FAILURE_DETAIL";

        /**
         * Extra field indicating the overall download session failure trace
         */
        public static final String EXTRA_DOWNLOAD_FAILURE_TRACE = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_FAILURE_TRACE";

        /**
         * Extra field indicating the number of partial download failures.
         */
        public static final String EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT";


        /**
         * Extra field indicating the software transfer result.
         */
        public static final String EXTRA_SOFTWARE_TRANSFER_RESULT = PACKAGE_PREFIX + "EXTRA_SOFTWARE_TRANSFER_RESULT";


        /**
         * Extra field indicating the overall time sync status
         */
        public static final String EXTRA_TIME_SYNC_STATUS = PACKAGE_PREFIX + "EXTRA_TIME_SYNC_STATUS";


        /**
         * Extra field indicating the overall time sync failure type
         */
        public static final String EXTRA_TIME_SYNC_FAILURE_TYPE = PACKAGE_PREFIX + "EXTRA_TIME_SYNC_FAILURE_TYPE";

        /**
         * Extra field indicating the overall time sync failure detail
         */
        public static final String EXTRA_TIME_SYNC_FAILURE_DETAIL = PACKAGE_PREFIX + "EXTRA_TIME_SYNC_FAILURE_DETAIL";

        /**
         * Extra field indicating the overall time sync failure trace
         */
        public static final String EXTRA_TIME_SYNC_FAILURE_TRACE = PACKAGE_PREFIX + "EXTRA_TIME_SYNC_FAILURE_TRACE";


        /**
         * Extra field indicating the overall device sync finish time.
         */
        public static final String EXTRA_DEVICE_SYNC_FINISH_TIME = PACKAGE_PREFIX + "EXTRA_DEVICE_SYNC_FINISH_TIME";

        /**
         * Extra field indicating the Warning messages.
         */
        public static final String EXTRA_EXECUTION_WARNING = PACKAGE_PREFIX + "EXTRA_EXECUTION_WARNING";

    }

    /**
     * Fields here are package-private, so only classes in this package can reference them. Each
     * one is a full literal with an "action." or "extra." segment after the package name instead
     * of being built from PACKAGE_PREFIX.
     */
    public final class TransferBroadcastActions {
        /**
         * Upload and download each have prepared, executed and device-transfer-progress actions.
         * There is an upload-specific cancel action and a general CANCELLED_ACTION below.
         */
        static final String UPLOAD_PREPARED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED";
        static final String UPLOAD_EXECUTED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED";
        static final String UPLOAD_DEVICE_TRANSFER_PROGRESS_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS";
        static final String UPLOAD_CANCELLED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_CANCELLED";
        static final String DOWNLOAD_PREPARED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED";
        static final String DOWNLOAD_EXECUTED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED";
        static final String DOWNLOAD_DEVICE_TRANSFER_PROGRESS_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS";
        /**
         * Software-update start and complete actions exist only on the download side.
         */
        static final String DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_START_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_START";
        static final String DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_COMPLETE_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_COMPLETE";
        static final String CANCELLED_ACTION = "com.garmin.android.lib.connectdevicesync.action.ACTION_CANCELLED";

        /**
         * Extras for progress reporting come in total and cumulative pairs, for file size and for
         * file count.
         */
        static final String EXTRA_NAME_FILE_NAME = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME";
        static final String EXTRA_NAME_TOTAL_FILE_SIZE = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE";
        static final String EXTRA_NAME_CUMULATIVE_FILE_SIZE = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE";
        static final String EXTRA_NAME_TOTAL_FILE_COUNT = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT";
        static final String EXTRA_NAME_CUMULATIVE_FILE_COUNT = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT";
        /**
         * Its name suggests it goes with TransferFailureReason, but nothing in the shown code ties
         * the two together.
         */
        static final String EXTRA_NAME_FAILURE_REASON = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON";

    }

    /**
     * The constants carry no fields. Most name the remote device as the source, and
     * DEFAULT_FAILURE closes the list as a catch-all.
     */
    public enum TransferFailureReason {
        FILE_NOT_FOUND,
        FILE_IO_EXCEPTION,
        CAN_NOT_READ_FROM_FILE,
        FILE_DATA_TRANSFER_FAILED,
        REMOTE_DEVICE_DISCONNECTED,
        REMOTE_DEVICE_ABORT_FILE_TRANSFER,
        REMOTE_DEVICE_CRC_ERROR,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE,
        REMOTE_DEVICE_CAN_NOT_CREATE_FILE,
        REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE,
        REMOTE_DEVICE_NOT_READY,
        REMOTE_DEVICE_INVALID_REQUEST,
        REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE,
        REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
        REMOTE_DEVICE_SILENT_SYNC_PAUSED,
        DEFAULT_FAILURE
    }

    /**
     * Each constant wraps a fixed lowercase string. For example, ERROR.getValue() returns
     * "error_sync", not the constant name.
     */
    public enum SyncStatus {
        RECEIVED("received"),
        ERROR("error_sync");

        /**
         * Final and set only by the constructor, so the string for each constant never changes.
         */
        private final String value;

        SyncStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * @see #parseOrDefault
     */
    public enum ProgressVisibility {
        /**
         * The int in parentheses is the value that toByte returns and that keys lookupByValue, so
         * SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND gives 0 and INVISIBLE gives 2.
         */
        SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
        ALWAYS_SHOW_PROGRESS(1),
        INVISIBLE(2);

        private final int value;
        /**
         * Sized to the number of constants. It is declared after them, so it is initialized only
         * once every constant exists, which lets the static block below call values() safely.
         */
        private static final SparseArray<ProgressVisibility> lookupByValue = new SparseArray<>(values().length);

        static {
            // Fills the map from int value to constant. If two constants ever shared a value, the
            // later one would overwrite the earlier entry.
            for (ProgressVisibility mode : values()) {
                lookupByValue.put(mode.value, mode);
            }
        }

        ProgressVisibility(int value) {
            this.value = value;
        }

        /**
         * Narrowing cast of the int value. The current values 0 to 2 fit a byte unchanged.
         */
        public byte toByte() {
            return (byte) value;
        }

        /**
         * Matches on the constant name through valueOf, not on the numeric value.
         * "ALWAYS_SHOW_PROGRESS" gives ALWAYS_SHOW_PROGRESS, while "1", a lowercase name or null
         * makes valueOf throw; the empty catch swallows that and defaultVal is returned.
         */
        public static ProgressVisibility parseOrDefault(String val, ProgressVisibility defaultVal) {
            ProgressVisibility ret = defaultVal;
            try {
                ret = ProgressVisibility.valueOf(val);
            } catch (Exception e) {

            }
            // valueOf either returns a constant or throws, so ret can be null here only when
            // defaultVal was null, and then null is returned.
            if (ret == null) {
                ret = defaultVal;
            }

            return ret;
        }
    }

    /**
     * Each constant pairs a numeric code with a description. DEFAULT uses -1, outside the 100 to
     * 127 range of the others, and its description text is the same as
     * SERVER_ENDPOINTS_NOT_FOUND's, so the text alone does not tell them apart.
     */
    public enum SyncFailureCode {
        DEFAULT(-1, "server end points are not available"),
        SERVER_ENDPOINTS_NOT_FOUND(100, "server end points are not available"),
        INVALID_SERVER_ENDPOINT(101, "Invalid server endpoint"),
        SERVER_PROCESS_TOO_LONG(102, " Server process is too long"),
        SERVER_PROCESS_TIMEOUT(103, "Server process timed out"),
        NO_RESPONSE_ON_UPLOAD_CONFIG(104, "No response on upload config"),
        OMT_EXCEPTION_MESSAGE(105, "OMT exception"),
        EMPTY_SERVER_ENDPOINTS_DEFINITION(106, "Empty server endpoint definition"),
        TEMP_FILE_READ_FAILED(107, "Temp file read failed"),
        DOWNLOAD_QUEUE_BROWSE_FAILED(108, "Download queue browse failed"),
        DEVICE_MESSAGE_DOWNLOAD_FAILED(109, "Device message download failed"),
        INVALID_MESSAGE_DOWNLOAD_RESPONSE(110, "Invalid message download response"),
        FIT_FILE_CONTENT_NOT_FOUND(111, "Fit file content not found"),
        INVALID_SOFTWARE_UPDATE_FILE_URL(112, "Invalid software updare file url"),
        SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED(113, "Software update file download failed"),
        CONTENT_DOES_NOT_EXIST(114, "Content does not exist"),
        TEMP_FILE_WRITE_FAILED(115, "Temp file write failed"),
        INVALID_USER_CREDENTIAL(116, "Invalid user credential"),
        SERVER_FAILURE_RESPONSE_RECEIVED(117, "Server failure response received"),
        UNEXPECTED_SERVER_RESPONSE(118, "Unexpected server response"),
        EMPTY_SERVER_RESPONSE(119, "Empty server response"),
        JSON_EXCEPTION(120, "JSON exception"),
        NO_NETWORK_CONNECTIVITY(121, "No network connectivity"),
        REMOTE_DEVICE_EXCEPTION(122, "Remote device exception"),
        INTERNAL_EXCEPTION(123, "Internal exception"),
        SYNC_CANCELLED(124, "Sync cancelled"),
        SYNC_NOT_ENABLED(125, "Sync not enabled"),
        SYNC_STATUS_CHECK_FAILED(126, "Sync Status API check failed"),
        SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED(127, "Software update file download cancelled");

        private int failureCode;
        /**
         * Enum constants are single shared instances, so details set on a constant through
         * setExceptionDetails are seen by every holder of that constant until set again. The
         * constructor starts each one at null.
         */
        private String exceptionDetails;
        private final String value;

        /**
         * These tags are public static and not final, so reassigning one changes what getErrorTag
         * returns for every code that maps to it.
         */
        public static String APP_ERROR_TAG = "APP";
        public static String DEVICE_ERROR_TAG = "DEVICE";
        public static String SERVER_ERROR_TAG = "SERVER";

        /**
         * Stores the code and description as given. Nothing checks that codes are unique.
         */
        SyncFailureCode(int code, String desc) {
            this.failureCode = code;
            this.value = desc;
            this.exceptionDetails = null;
        }


        /**
         * Same name-based parsing as ProgressVisibility.parseOrDefault: an unknown name or null
         * returns defaultVal. "SYNC_CANCELLED" parses, while "124" does not, because the numeric
         * code is never consulted.
         */
        public static SyncFailureCode parseOrDefault(String val, SyncFailureCode defaultVal) {
            SyncFailureCode ret = defaultVal;
            try {
                ret = SyncFailureCode.valueOf(val);
            } catch (Exception e) {

            }
            if (ret == null) {
                ret = defaultVal;
            }

            return ret;
        }

        /**
         * Returns null until setExceptionDetails has been called on this constant.
         */
        public String getExceptionDetails() {
            return exceptionDetails;
        }

        public void setExceptionDetails(String exceptionDetails) {
            this.exceptionDetails = exceptionDetails;
        }


        /**
         * Switching on a null argument throws NullPointerException, so callers must pass a real
         * constant.
         */
        public static String getErrorTag(SyncFailureCode failureCode) {

            // DEVICE is the fallback for every code not listed below. For example,
            // TEMP_FILE_READ_FAILED (107) and DEFAULT (-1) both return "DEVICE".
            String tag = DEVICE_ERROR_TAG;
            // SYNC_CANCELLED and INTERNAL_EXCEPTION return "APP". The longer group, including
            // NO_NETWORK_CONNECTIVITY and INVALID_USER_CREDENTIAL, returns "SERVER". A new
            // constant that is not added to a case falls through to DEVICE.
            switch (failureCode) {
                case SYNC_CANCELLED:
                case INTERNAL_EXCEPTION:
                    tag = APP_ERROR_TAG;
                    break;
                case NO_NETWORK_CONNECTIVITY:
                case SYNC_NOT_ENABLED:
                case SYNC_STATUS_CHECK_FAILED:
                case SERVER_ENDPOINTS_NOT_FOUND:
                case INVALID_SERVER_ENDPOINT:
                case SERVER_PROCESS_TOO_LONG:
                case SERVER_PROCESS_TIMEOUT:
                case NO_RESPONSE_ON_UPLOAD_CONFIG:
                case OMT_EXCEPTION_MESSAGE:
                case EMPTY_SERVER_ENDPOINTS_DEFINITION:
                case INVALID_USER_CREDENTIAL:
                case SERVER_FAILURE_RESPONSE_RECEIVED:
                case UNEXPECTED_SERVER_RESPONSE:
                case EMPTY_SERVER_RESPONSE:
                case DOWNLOAD_QUEUE_BROWSE_FAILED:
                case DEVICE_MESSAGE_DOWNLOAD_FAILED:
                case INVALID_SOFTWARE_UPDATE_FILE_URL:
                    tag = SERVER_ERROR_TAG;
                    break;
            }
            return tag;
        }


        /**
         * Numeric code set by the constructor, for example 121 for NO_NETWORK_CONNECTIVITY and -1
         * for DEFAULT.
         */
        public int getFailureCode() {
            return failureCode;
        }

        /**
         * Returns the description text, not the constant name. Passing it to parseOrDefault would
         * give the default.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Its EXTRA_FILE_DATA_TYPE and EXTRA_FILE_DATA_SUB_TYPE build the same strings as
     * SyncBroadcastExtras.EXTRA_FILE_DATA_TYPE_SYNC and EXTRA_FILE_DATA_SUB_TYPE_SYNC, so either
     * constant reads the same extra.
     */
    public static final class FileReadyBroadcast {
        public static final String FILE_READY_ACTION = PACKAGE_PREFIX + "ACTION_FILE_READY";

        /**
         * Like the other keys in this class, it is PACKAGE_PREFIX followed by an "EXTRA_" name.
         */
        public static final String EXTRA_SYNC_DEVICE_PROFILE = PACKAGE_PREFIX + "EXTRA_SYNC_DEVICE_PROFILE";

        public static final String EXTRA_ITEM_ID = PACKAGE_PREFIX + "EXTRA_ITEM_ID";

        /**
         * Size of the remote device's file
         */
        public static final String EXTRA_FILE_SIZE = PACKAGE_PREFIX + "EXTRA_FILE_SIZE";

        /**
         * Id representing the remote device supported file type
         */
        public static final String EXTRA_FILE_DATA_TYPE = PACKAGE_PREFIX + "EXTRA_FILE_DATA_TYPE";


        /**
         * Id representing the remote device supported file subtype
         */
        public static final String EXTRA_FILE_DATA_SUB_TYPE = PACKAGE_PREFIX + "EXTRA_FILE_DATA_SUB_TYPE";

        /**
         * Spelled "BIT_MASK", which differs from SyncBroadcastExtras.EXTRA_DOWNLOAD_BITMASK, so
         * the two constants name separate extras.
         */
        public static final String EXTRA_DOWNLOAD_BIT_MASK = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_BIT_MASK";
    }
}
