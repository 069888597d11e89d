/*
 * Writes an acknowledgement status with payload bytes, taking a continuation; WriteDefaults
 * implements writeEmpty by calling write with a zero-length array.
 */
package com.garmin.health;

public interface GfdiRequestResponder {

    public static final class WriteDefaults {
        // Writes an empty payload.
        public static Object writeEmpty(GfdiRequestResponder streamWriter, AckStatus ackStatus, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
            Object write = streamWriter.write(ackStatus, new byte[0], continuation);
            // A COROUTINE_SUSPENDED result is passed back as is; any other result is replaced by
            // Unit.
            return write == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? write : kotlin.Unit.INSTANCE;
        }
    }

    Object write(AckStatus ackStatus, byte[] data, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    default Object writeEmpty(AckStatus ackStatus, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return WriteDefaults.writeEmpty(this, ackStatus, continuation);
    }
}
