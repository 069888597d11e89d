/*
 * Sends byte arrays and receives a requested number of bytes within a timeout. Progress is
 * reported through a two-argument callback, and send also takes a completion callback.
 * getContinuation builds a Continuation from a BiConsumer and a context. DefaultImpls holds static
 * helpers that fill in omitted arguments and then call the same method on the given transport.
 */
package com.garmin.health;

import java.util.function.BiConsumer;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface Transport extends SdkService {
    int send(byte[] bytes, Function1<? super Result<Unit>, Unit> onComplete, Function2<? super Integer, ? super Integer, Unit> onProgress);

    <R> Continuation<R> getContinuation(BiConsumer<R, Throwable> callback, CoroutineDispatcher context);

    Object receive(int length, int timeout, Function2<? super Integer, ? super Integer, Unit> onProgress, Continuation<? super byte[]> continuation);

    // Set bits in mask mark arguments that take their default value.
    final class DefaultImpls {
        public static int send(Transport transport, byte[] bytes, Function1 onComplete, Function2 onProgress, int mask, Object handler) {
            // Any non-null handler is rejected, so callers of these helpers must pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            // Only the mask bit with value 4 matters here: mask 4 sends with onProgress set to
            // null, and other bits leave onComplete as passed.
            return transport.send(bytes, onComplete, (mask & 4) != 0 ? null : onProgress);
        }

        public static Object receive(Transport transport, int length, int timeout, Function2 onProgress, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receive");
            }
            return transport.receive(length, timeout, (mask & 4) != 0 ? null : onProgress, continuation);
        }

        public static Continuation getContinuation(Transport transport, BiConsumer callback, CoroutineDispatcher context, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinuation");
            }
            // With the bit of value 2 set, any given context is replaced by Dispatchers.Default before the call.
            if ((mask & 2) != 0) {
                context = Dispatchers.getDefault();
            }
            return transport.getContinuation(callback, context);
        }
    }
}
