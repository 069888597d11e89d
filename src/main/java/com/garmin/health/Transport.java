/*
 * Sends byte arrays and receives a requested number of bytes within a timeout. Progress is
 * reported through a two-argument callback, and send also takes a completion callback.
 * getContinuation builds a b5.d_2 from a BiConsumer and a context. DefaultImpls holds static
 * helpers that fill in omitted arguments and then call the same method on the given transport.
 */
package com.garmin.health;

import java.util.function.BiConsumer;

import t5.W_2;

public interface Transport extends Service2 {
    int send(byte[] bytes, k5.l_2<? super W4.h_2<W4.o_2>, W4.o_2> onComplete, k5.p_2<? super Integer, ? super Integer, W4.o_2> onProgress);

    <R> b5.d_2<R> getContinuation(BiConsumer<R, Throwable> callback, t5.C_2 context);

    Object receive(int length, int timeout, k5.p_2<? super Integer, ? super Integer, W4.o_2> onProgress, b5.d_2<? super byte[]> continuation);

    // Set bits in mask mark arguments that take their default value.
    final class DefaultImpls {
        public static int send(Transport transport, byte[] bytes, k5.l_2 onComplete, k5.p_2 onProgress, int mask, Object handler) {
            // Any non-null handler is rejected, so callers of these helpers must pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            // Only the mask bit with value 4 matters here: mask 4 sends with onProgress set to
            // null, and other bits leave onComplete as passed.
            return transport.send(bytes, onComplete, (mask & 4) != 0 ? null : onProgress);
        }

        public static Object receive(Transport transport, int length, int timeout, k5.p_2 onProgress, b5.d_2 continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: receive");
            }
            return transport.receive(length, timeout, (mask & 4) != 0 ? null : onProgress, continuation);
        }

        public static b5.d_2 getContinuation(Transport transport, BiConsumer callback, t5.C_2 context, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContinuation");
            }
            // With the bit of value 2 set, any given context is replaced by W_2.a before the call.
            if ((mask & 2) != 0) {
                context = W_2.a;
            }
            return transport.getContinuation(callback, context);
        }
    }
}
