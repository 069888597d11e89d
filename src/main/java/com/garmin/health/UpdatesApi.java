/*
 * Declares one HTTP POST to v1/updates. The caller supplies the request body and every
 * client-identification header value, and gets back a Call for the response content; the
 * constants are candidate header values.
 */
package com.garmin.health;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Service interface for the v1 updates endpoint.
 */
public interface UpdatesApi {

  String JSON_PATCH_MEDIA_TYPE = "application/json-patch+json";

  String JSON_MEDIA_TYPE = "application/json";

  String PLATFORM_ANDROID = "Android";

  /**
   * The contentType argument is sent as the Accept header, not as Content-Type; every header value
   * comes straight from its argument.
   */
  @POST("v1/updates")
  Call<ResponseBody> postUpdates(@Header("Accept") String contentType,
      @Header("Garmin-Client-Name") String appId, @Header("Garmin-Client-Version") String appVersion,
      @Header("Garmin-Client-Platform") String clientPlatform,
      @Header("Garmin-Client-Platform-Version") String platformVersion,
      @Header("Garmin-Client-Platform-Version-Revision") String platformVersionRevision,
      @Body RequestBody requestBody);
}
