/*
 * Consistent Overhead Byte Stuffing: encodes a byte range so that the result holds no zero byte,
 * which leaves zero free to delimit frames. Each block starts with a code byte giving the offset
 * to the next zero of the input (1 to 255); a code of 0xFF marks a block of 254 non-zero bytes
 * that is not followed by a zero.
 */
package com.garmin.health;

import java.io.ByteArrayOutputStream;

public class PacketEncoder {

    public byte[] encode(byte[] bytes, int offset, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(length + length / 254 + 2);
        byte[] block = new byte[254];
        int code = 1;
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            byte b = bytes[i];
            if (b != 0) {
                block[code - 1] = b;
                code++;
            }
            if (b == 0 || code == 0xFF) {
                out.write(code);
                out.write(block, 0, code - 1);
                code = 1;
                if (b != 0 && i == end - 1) {
                    // A full block that ends the input needs no closing block.
                    return out.toByteArray();
                }
            }
        }
        out.write(code);
        out.write(block, 0, code - 1);
        return out.toByteArray();
    }
}
