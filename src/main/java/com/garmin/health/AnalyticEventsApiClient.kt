/*
 * Sends batches of analytic events to a REST endpoint through Retrofit. Every call goes through an
 * OkHttp client whose interceptor adds client name, version and GUID headers. sendRequest converts
 * the request's events into a protobuf message, posts it synchronously and returns the HTTP status
 * code.
 */
package com.garmin.health

import android.util.Base64
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import java.io.IOException
import com.google.protobuf.ByteString

internal class AnalyticEventsApiClient(baseUrl: String, clientName: String, clientVersion: String, clientGuid: String) {
    private val api: AnalyticEventsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ProtoConverterFactory.create())
        .client(
            OkHttpClient.Builder()
            .addInterceptor(
                ClientHeaderInterceptor(clientName = clientName, clientVersion = clientVersion, clientGuid = clientGuid)
            )
            .build())
        .build()
        .create(AnalyticEventsApi::class.java)

    /**
     * Network failures surface as IOException from execute(). A payload that is not valid Base64
     * makes Base64.decode throw before anything is sent.
     */
    @Throws(IOException::class)
    fun sendRequest(request: GenericAnalyticEventRequest): Int {
        return AnalyticEventsProto.GenericAnalyticEvents.newBuilder().apply {
            request.events.forEach { event ->
                addEvents(
                    AnalyticEventsProto.AnalyticEvent.newBuilder()
                        .setEventType(event.eventType)
                        .setTimeStamp(
                            ScaledValueProto.ScaledValue.newBuilder()
                                .setScaleNumber(ScaledValueProto.TimeUnit2.MILLISECONDS_VALUE)
                                .setValue(event.timestamp)
                                .build()
                        )
                        .setZippedPayload(ByteString.copyFrom(Base64.decode(event.payload, 0)))
                        .build()
                )
            }
        }.build().let {
            // The call runs synchronously on the calling thread, so callers must not run it on the
            // Android main thread. The status code is returned for any completed HTTP exchange,
            // including error codes.
            api.reportAnalyticEvents(it).execute().run {
                code()
            }
        }
    }
}
