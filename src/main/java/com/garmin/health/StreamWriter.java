/*
 * Writes an acknowledgement status with payload bytes, taking a continuation; WriteDefaults
 * implements writeEmpty by calling write with a zero-length array.
 */
package com.garmin.health;

public interface StreamWriter {

    public static final class WriteDefaults {
        // Writes an empty payload.
        public static Object writeEmpty(StreamWriter streamWriter, AckStatus ackStatus, b5.d_2<? super W4.o_2> continuation) {
            Object write = streamWriter.write(ackStatus, new byte[0], continuation);
            // A COROUTINE_SUSPENDED result is passed back as is; any other result is replaced by
            // W4.o_2.a.
            return write == c5.a_2.COROUTINE_SUSPENDED ? write : W4.o_2.a;
        }
    }

    Object write(AckStatus ackStatus, byte[] data, b5.d_2<? super W4.o_2> continuation);

    Object writeEmpty(AckStatus ackStatus, b5.d_2<? super W4.o_2> continuation);
}
