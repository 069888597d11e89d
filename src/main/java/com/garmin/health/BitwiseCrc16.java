/*
 * Running 16-bit CRC of the encoded files and transfers (reflected polynomial 0xA001, as in
 * CRC-16/ARC): each byte is folded into the value that the previous call returned, starting from
 * 0 or a seed.
 */
package com.garmin.health;

public final class BitwiseCrc16 {

    private BitwiseCrc16() {
    }

    public static int update(int crc, byte value) {
        int result = (crc ^ (value & 0xFF)) & 0xFFFF;
        for (int bit = 0; bit < 8; bit++) {
            result = (result & 1) != 0 ? (result >>> 1) ^ 0xA001 : result >>> 1;
        }
        return result;
    }
}
