/*
 * Declares one request that sends a GenericAnalyticEvents protobuf message, with the
 * application/x-protobuf content type, to the path given in its annotation.
 */
package com.garmin.health;

interface AnalyticEventsApi {
    @h6.o_2("Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents")
    @h6.k_2("Content-Type: application/x-protobuf")
    f6.b_2<L5.E_2> reportAnalyticEvents(@h6.a_2 AnalyticEventsProto.GenericAnalyticEvents genericAnalyticEvents);
}
