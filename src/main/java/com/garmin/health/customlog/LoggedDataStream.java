/*
 * Streams logged Streamable records through caller-held buffers. A caller creates a buffer with
 * createBuffer, passes it to get, and checks count, remaining, isOpen and valid buffer sizes.
 * close is redeclared without a checked exception.
 */
package com.garmin.health.customlog;

import java.io.Closeable;

public interface LoggedDataStream<T extends Streamable> extends Closeable, AutoCloseable {
    int bufferScaleFactor();

    @Override
    void close();

    LoggedDataBuffer<T> createBuffer(int i);

    int get(LoggedDataBuffer<T> loggedDataBuffer);

    int getCount();

    int getRemaining();

    boolean isOpen();

    boolean isValidBufferSize(int i);
}
