/*
 * Byte-array stream that adds a peek which does not advance the position and little-endian 16-bit
 * reads.
 */
package com.garmin.health;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class LittleEndianInputStream extends ByteArrayInputStream {

    public LittleEndianInputStream(byte[] buf) {
        super(buf);
    }
    
    public byte peekByte() {
    	return buf[pos];
    }

    public int readUnsignedShortLE() throws IOException {
        int lhs = 0;
        // Low byte first: 0x34 then 0x12 gives 0x1234; past the end, read() yields -1, which the
        // mask turns into 255.
        lhs |= ((short)this.read() & 255);
        lhs |= (((short)this.read() & 255) << 8);
        return lhs & 65535;
    }
    
    public int getPosition() {
    	return pos;
    }
}
