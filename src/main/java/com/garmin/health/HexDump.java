/*
 * Formats byte arrays as text in two styles. One is a multi-line dump of 16 bytes per line with
 * hex offsets and a character column; the other is a single bracketed line of uppercase hex pairs.
 * hexDump covers the whole array through hexDumpRange, which first clamps the requested range into
 * the array.
 */
package com.garmin.health;

import android.text.TextUtils;

// Formats byte arrays as hex text.
public class HexDump {
    /**
     * Reads bArr.length before hexDumpRange handles null, so a null array throws
     * NullPointerException here.
     */
    public static String hexDump(byte[] bArr) {
        return hexDumpRange(bArr, 0, bArr.length);
    }

    /**
     * i is the start offset and i2 the byte count. Null becomes an empty array, a negative count
     * becomes 0, the start is clamped into the array and the count is cut to what remains. With a
     * 10-byte array, start 8 and count 5, only bytes 8 and 9 are dumped.
     */
    public static String hexDumpRange(byte[] bArr, int i, int i2) {
        int i4;
        int i5;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (bArr == null) {
            bArr = new byte[0];
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // i keeps the requested start for the offset labels; i5 is the clamped array index
        if (i < 0) {
            i5 = 0;
        } else {
            i5 = i;
        }
        if (i5 >= bArr.length && (bArr.length > 0)) {
            i5 = bArr.length - 1;
        }
        if (i5 + i2 > bArr.length) {
            if (bArr.length - i5 < 0) {
                i4 = 1;
                i2 = 0;
            } else {
                i2 = bArr.length - i5;
                i4 = 1;
            }
        } else {
            i4 = 1;
        }
        int i6 = i5 + i2;
        while (i5 < i6) {
            // A new line with a four-digit lowercase hex offset starts only when the running
            // offset i is a multiple of 16. Every line after the first is preceded by the previous
            // line's character column.
            if (i % 16 == 0) {
                if (i > 0) {
                    sb.append("     " + ((Object) sb2));
                    sb.append(String.format("\n%1$04x ", Integer.valueOf(i)));
                    sb2.setLength(0);
                } else {
                    sb.append(String.format("%1$04x ", Integer.valueOf(i)));
                }
            }
            if (i % 4 == 0) {
                sb.append(String.format("%1$s", " "));
            }
            // Prints the high nibble and then the low nibble, each as one lowercase hex digit.
            sb.append(String.format("%1$x", Integer.valueOf((bArr[i5] & 240) >> 4)));
            sb.append(String.format("%1$x", Integer.valueOf(bArr[i5] & 15)));
            // isGraphic excludes the space character, so byte 32 is added explicitly; every other
            // byte shows as '.'.
            if (TextUtils.isGraphic((char) bArr[i5]) || bArr[i5] == 32) {
                sb2.append((char) bArr[i5]);
            } else {
                sb2.append('.');
            }
            i5 += i4;
            i += i4;
        }
        // With empty input the loop never runs and i - 1 is -1, so the result is five spaces.
        if ((i - i4) % 16 != 0 || sb2.length() > 0) {
            sb.append("     " + ((Object) sb2));
        }
        return sb.toString();
    }

    /**
     * Each byte prints as two uppercase digits, with negative bytes in their unsigned form, so {1,
     * -1} gives "[ 01 FF ]".
     */
    public static String toHexString(byte[] bArr) {
        if (bArr == null || bArr.length <= 0) {
            return "[None]";
        }
        StringBuffer stringBuffer = new StringBuffer("[ ");
        for (int i = 0; i < bArr.length; i++) {
            stringBuffer.append(String.format("%02X", Byte.valueOf(bArr[i])));
            stringBuffer.append(" ");
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }
}
