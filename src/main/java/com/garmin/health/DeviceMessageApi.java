/*
 * Declares the HTTP endpoints used to fetch, acknowledge and post device messages, check for
 * software updates, and download or upload files. Each method returns a Call<ResponseBody>
 * described by its annotations, and most take a library version sent in the LibraryVersion header.
 * DeviceMessageApiDefaultsKt supplies static entry points that mimic default arguments by swapping
 * that version for null when a bit mask says so.
 */
package com.garmin.health;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public interface DeviceMessageApi {
    String LIBRARY_VERSION_HEADER = "LibraryVersion";

    /**
     * Points at the single companion instance created in DeviceMessageApiCompanion.
     */
    DeviceMessageApiCompanion Companion = DeviceMessageApiCompanion.INSTANCE;

    /**
     * messageId fills the {message_id} path segment, and status is appended as a query parameter.
     */
    @PUT("/device-service/devicemessage/message/{message_id}")
    Call<ResponseBody> ackDeviceMessage(
            @Path(encoded = true, value = "message_id") long messageId,
            @Query("status") String status, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    /**
     * delta and bypassPhasedRollout are passed as strings, so callers supply their text form.
     */
    @POST("/device-service/softwareupdate/check")
    Call<ResponseBody> checkSoftwareUpdate(@Body RequestBody body,
                                           @Query("delta") String delta,
                                           @Query(
                                                   value = "bypassPhasedRollout") String bypassPhasedRollout, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    @POST
    Call<ResponseBody> postMessage(@Url String url,
                                       @Body RequestBody body,
                                       @HeaderMap Map<String, String> headers);

    /**
     * Sends the file as one multipart part to the given URL, with caller-supplied headers.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadMultipart(@Url String url,
                                           @Part MultipartBody.Part file, @HeaderMap Map<String, String> headers);

    @GET
    @Headers({"Accept: */*"})
    Call<ResponseBody> getBinaryFile(
            @Url String fileUrl, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    @GET
    Call<ResponseBody> getUploadStatus(@Url String statusUrl, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    /**
     * registrationId is used as the complete request URL.
     */
    @GET
    @Headers({"Accept: */*"})
    Call<ResponseBody> getFitDeviceMessage(
            @Url String registrationId, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    @GET("/device-service/devicemessage/messages")
    Call<ResponseBody> getDeviceMessages(
            @Query("device_id") long deviceId, @Header(DeviceMessageApiCompanion.LIBRARY_VERSION_HEADER) String libVer);

    final class DeviceMessageApiCompanion {
        private DeviceMessageApiCompanion() {}

        public static final String LIBRARY_VERSION_HEADER = "LibraryVersion";

        static final DeviceMessageApiCompanion INSTANCE = new DeviceMessageApiCompanion();
    }

    final class DeviceMessageApiDefaultsKt {
        /**
         * Mask bit 2 decides libVer, the second parameter: mask 2 or 3 sends null, and mask 0 or 1
         * sends libVer. A non-null obj throws, because super calls with default arguments are not
         * supported.
         */
        public static Call getDeviceMessages(DeviceMessageApi deviceMessageApi, long deviceId, String libVer, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeviceMessages");
            } else {
                return deviceMessageApi.getDeviceMessages(deviceId, (mask & 2) != 0 ? null : libVer);
            }
        }

        public static Call ackDeviceMessage(DeviceMessageApi deviceMessageApi, long messageId, String status, String libVer, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ackDeviceMessage");
            } else {
                // libVer is the third parameter here, so bit 4 governs it: mask 4 sends null,
                // while mask 3 still sends libVer.
                return deviceMessageApi.ackDeviceMessage(messageId, status, (mask & 4) != 0 ? null : libVer);
            }
        }

        public static Call getBinaryFile(DeviceMessageApi deviceMessageApi, String fileUrl, String libVer, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBinaryFile");
            } else {
                return deviceMessageApi.getBinaryFile(fileUrl, (mask & 2) != 0 ? null : libVer);
            }
        }

        public static Call getFitDeviceMessage(DeviceMessageApi deviceMessageApi, String registrationId, String libVer, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFitDeviceMessage");
            } else {
                return deviceMessageApi.getFitDeviceMessage(registrationId, (mask & 2) != 0 ? null : libVer);
            }
        }

        public static Call getUploadStatus(DeviceMessageApi deviceMessageApi, String statusUrl, String libVer, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUploadStatus");
            } else {
                return deviceMessageApi.getUploadStatus(statusUrl, (mask & 2) != 0 ? null : libVer);
            }
        }
    }
}
