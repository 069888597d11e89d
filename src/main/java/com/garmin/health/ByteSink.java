/*
 * A destination for byte buffers that can report its size and be closed.
 */
package com.garmin.health;

import java.io.IOException;

public interface ByteSink {
    
    public void write(byte[] buffer);
    
    public void close() throws IOException;

    public long getSize();

}
