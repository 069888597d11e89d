/*
 * Converts between byte arrays and lowercase hex strings, two digits per byte.
 */
package com.garmin.health;

import java.nio.ByteBuffer;
import java.util.Formatter;

public class HexUtils {

    public static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (int i = 0; i < bytes.length; i++) {
            // Formatter prints a negative byte as unsigned, so -1 becomes "ff" and 10 becomes
            // "0a".
            formatter.format("%02x", bytes[i]);
        }
        return formatter.toString();
    }

    public static byte[] fromHex(String hex) {
        // Odd-length input cannot be split into digit pairs and is rejected; non-hex characters
        // make parseByte throw NumberFormatException.
        if (hex.length()%2 != 0) {
            throw new RuntimeException("Unacceptable string: "+hex);
        }
        ByteBuffer buf = ByteBuffer.allocate(hex.length() / 2);
        for (int i = 0; i < hex.length()/2; i++) {
            // Shifts the high nibble left and ORs in the low one, so "7f" gives 0x70 | 0x0F =
            // 0x7F.
            byte b = (byte)(Byte.parseByte(hex.substring(i*2, i*2+1), 16) << 4);
            b |= Byte.parseByte(hex.substring(i*2+1, i*2+2), 16);
            buf.put(b);
        }
        return buf.array();
    }
}
