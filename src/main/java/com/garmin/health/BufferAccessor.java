/*
 * Declares two ways to read a span given by position and length.
 */
package com.garmin.health;

import java.nio.ByteBuffer;

public interface BufferAccessor {
    int readInto(long position, int length, ByteBuffer byteBuffer);

    ByteBuffer getBuffer(long position, int length);
}
