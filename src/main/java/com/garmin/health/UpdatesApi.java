/*
 * Declares one HTTP POST to v1/updates. The caller supplies the request body and every
 * client-identification header value, and gets back a ServiceCall for the response content; the
 * constants are candidate header values.
 */
package com.garmin.health;

import call.ServiceCall;
import http.HttpBody;
import http.HttpHeader;
import http.HttpPost;
import httpcontent.RequestContent;
import httpcontent.ResponseContent;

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
  @HttpPost("v1/updates")
  ServiceCall<ResponseContent> postUpdates(@HttpHeader("Accept") String contentType,
      @HttpHeader("Garmin-Client-Name") String appId, @HttpHeader("Garmin-Client-Version") String appVersion,
      @HttpHeader("Garmin-Client-Platform") String clientPlatform,
      @HttpHeader("Garmin-Client-Platform-Version") String platformVersion,
      @HttpHeader("Garmin-Client-Platform-Version-Revision") String platformVersionRevision,
      @HttpBody RequestContent requestBody);
}
