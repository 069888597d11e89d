/*
 * Declares one request that sends a GenericAnalyticEvents protobuf message, with the
 * application/x-protobuf content type, to the path given in its annotation.
 */
package com.garmin.health;

interface AnalyticEventsApi {
    @retrofit2.http.POST("Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents")
    @retrofit2.http.Headers("Content-Type: application/x-protobuf")
    retrofit2.Call<okhttp3.ResponseBody> reportAnalyticEvents(@retrofit2.http.Body AnalyticEventsProto.GenericAnalyticEvents genericAnalyticEvents);
}
