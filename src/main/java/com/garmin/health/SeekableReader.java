/*
 * Random-access byte source: callers read single bytes or blocks, jump with seek, query the size,
 * then close.
 */
package com.garmin.health;

import java.io.IOException;

public interface SeekableReader {
    int read() throws IOException;

    void seek(int position) throws IOException;

    void close() throws IOException;

    int getSize() throws IOException;

    int readFully(byte[] buffer, int offset, int length) throws IOException;
}
