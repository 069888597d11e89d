package com.garmin.health;

import java.util.concurrent.TimeUnit;

import com.garmin.health.Coroutines.Continuation2;
import com.google.protobuf.MessageLite;

/*
 * Provider for protobuf communication
 */
public interface ProtobufManager {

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
    * @param continuation
    *   The continuation to return to on response
    * @param <T>
    *   The type of message that will be returned
    * @return
    *   The status of the coroutine
    * @throws Throwable
    *   If an exception is thrown
    */
   public <T extends MessageLite> Object sendWithTimeout(String service, Long mesgId, MessageLite.Builder msg,
                                                         long timeout, TimeUnit unit, Continuation2<? super T> continuation) throws Throwable;

   /**
    * This is used to send a protobuf in a coroutine and wait for a response
    *
    * @param service
    *   The service to send the message to
    * @param mesgId
    *   The id of the message to send
    * @param msg
    *   The message to send
    * @param continuation
    *   The continuation to return to on response
    * @param <T>
    *   The type of message that will be returned
    * @return
    *   The status of the coroutine
    * @throws Throwable
    *   If an exception is thrown
    */
   public <T extends MessageLite> Object send(String service, Long mesgId, MessageLite.Builder msg,
                                              Continuation2<? super T> continuation) throws Throwable;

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
   public <T extends MessageLite> void sendAsync(String service, Long mesgId, MessageLite.Builder msg,
                                                 com.google.common.util.concurrent.D_2<T> resultCallback);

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
   public <T extends MessageLite> void sendAsyncWithTimeout(String service, Long mesgId, MessageLite.Builder msg,
                                                            com.google.common.util.concurrent.D_2<T> resultCallback, long timeout, TimeUnit unit);
}
