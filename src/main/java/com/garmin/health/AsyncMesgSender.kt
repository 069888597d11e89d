package com.garmin.health

import com.google.common.util.concurrent.SettableFuture
import com.google.protobuf.MessageLite
import java.util.concurrent.TimeUnit

/*
 * Provider for protobuf communication
 */
interface AsyncMesgSender {

   /**
    * This is used to send a protobuf in a coroutine and wait for a response
    *
    * @param service
    *   The service to send the message to
    * @param mesgId
    *   The id of the message to send
    * @param msg
    *   The message to send
    * @param timeout
    *   How long to wait before failing
    * @param unit
    *   The time unit to wait
    * @param <T>
    *   The type of message that will be returned
    * @return
    *   The response
    * @throws Throwable
    *   If an exception is thrown
    */
   suspend fun <T : MessageLite?> sendWithTimeout(service: String, mesgId: Long?, msg: MessageLite.Builder?,
                                                  timeout: Long, unit: TimeUnit): T

   /**
    * This is used to send a protobuf in a coroutine and wait for a response
    *
    * @param service
    *   The service to send the message to
    * @param mesgId
    *   The id of the message to send
    * @param msg
    *   The message to send
    * @param <T>
    *   The type of message that will be returned
    * @return
    *   The response
    * @throws Throwable
    *   If an exception is thrown
    */
   suspend fun <T : MessageLite> send(service: String, mesgId: Long?, msg: MessageLite.Builder?): T

   /**
    * This is used to send a protobuf and notify on the response callback
    *
    * @param service
    *   The service to send the message to
    * @param mesgId
    *   The id of the message to send
    * @param msg
    *   The message to send
    * @param resultCallback
    *   The callback to notify on completion
    * @param <T>
    *   The type of message that will be returned
    */
   fun <T : MessageLite> sendAsync(service: String, mesgId: Long?, msg: MessageLite.Builder?,
                                   resultCallback: SettableFuture<T>)

   /**
    * This is used to send a protobuf and notify on the response callback
    *
    * @param service
    *   The service to send the message to
    * @param mesgId
    *   The id of the message to send
    * @param msg
    *   The message to send
    * @param resultCallback
    *   The callback to notify on completion
    * @param timeout
    *   How long to wait before failing
    * @param unit
    *   The time unit to wait
    * @param <T>
    *   The type of message that will be returned
    */
   fun <T : MessageLite> sendAsyncWithTimeout(service: String, mesgId: Long?, msg: MessageLite.Builder?,
                                              resultCallback: SettableFuture<T>, timeout: Long, unit: TimeUnit)
}
