/*
 * Computes a 16-bit CRC through java.util.zip.Checksum, folding one byte at a time with a 16-entry
 * nibble table. The running value starts at 0 after construction or reset and is read back with
 * getValue.
 */
package com.garmin.health;

import java.util.zip.Checksum;

public class Crc16 implements Checksum {
    private static final int[] CRC_TABLE = new int[]{0, 52225, 55297, 5120, 61441, 15360, 10240, 58369, 40961, 27648, 30720, 46081, 20480, 39937, 34817, 17408};

    public Crc16() {
        this.reset();
    }

    public long getValue() {
        return (long) this.crc;
    }

    public void reset() {
        this.crc = 0;
    }

    // Folds the low nibble of the byte into the CRC, then the high nibble.
    public void update(int item) {
        int[] table = CRC_TABLE;
        int current = this.crc;
        // Only the low eight bits of item are used, so a negative byte widened to int folds like
        // its unsigned value.
        int afterLowNibble = current >> 4 & 4095 ^ table[current & 15] ^ table[item & 15];
        int shifted = afterLowNibble >> 4 & 4095 ^ table[afterLowNibble & 15];
        this.crc = table[item >> 4 & 15] ^ shifted;
    }

    public void update(byte[] b, int off, int len) {
        int end = off + len;
        while (off < end) {
            this.update(b[off]);
            ++off;
        }

    }

    /**
     * CRC of len bytes of b starting at off, continuing from the running value seed (its low 16
     * bits).
     */
    public static int compute(byte[] b, int off, int len, short seed) {
        Crc16 crc16 = new Crc16();
        crc16.crc = seed & 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc16.update(b[i]);
        }
        return (int) crc16.getValue();
    }

    private int crc;
}
