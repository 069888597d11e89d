/*
 * Packs byte ranges little-endian into int words, transforms them in place with encryptWords or
 * decryptWords under a key packed the same way, and unpacks the result. The two word routines undo
 * each other, each running 52/n+6 rounds of mix over n words. With padded set, decryptRange adds a
 * count byte and zero fill first, and encryptRange strips them afterwards.
 */
package com.garmin.health;

import java.util.Arrays;

public class Xxtea {
    public static final int BLOCK_SIZE = 4;
    /**
     * Odd, so no count of steps below 2^32 sums it to zero; encryptWords relies on this to stop.
     */
    private static final int DELTA = -1640531527;
    public static final int PAD_UNIT = 4;

    private static int mix(int sum, int y, int z, int p, int e, int[] key) {
        // Since + binds tighter than ^, this is (a+b)^(c+d); the key index (p&3)^e stays in 0..3,
        // so the key must yield four words.
        return (sum ^ y) + (z ^ key[(e ^ (p & 3))]) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
    }

    public static byte[] encrypt(byte[] data, byte[] key, boolean padded) {
        return encryptRange(data, 0, data.length, key, padded);
    }

    public static byte[] decrypt(byte[] data, byte[] key, boolean padded) {
        return decryptRange(data, 0, data.length, key, padded);
    }

    public static byte[] encryptRange(byte[] data, int offset, int length, byte[] key, boolean padded) {
        if (length == 0) {
            return new byte[0];
        }
        // Unaligned input comes back as an unprocessed copy, even with padded set.
        if (length % BLOCK_SIZE != 0) {
            return Arrays.copyOfRange(data, offset, length + offset);
        }
        byte[] byteArray = toByteArray(encryptWords(toIntArray(data, offset, length), toIntArray(key, 0, key.length)));
        if (!padded) {
            return byteArray;
        }
        // The first byte holds the number of trailing padding bytes.
        byte padding = byteArray[0];
        // E.g. 12 bytes whose first byte is 1 give 12-1-1=10 payload bytes copied from index 1.
        byte[] result = new byte[((byteArray.length - 1) - padding)];
        System.arraycopy(byteArray, 1, result, 0, result.length);
        return result;
    }

    public static byte[] decryptRange(byte[] data, int offset, int length, byte[] key, boolean padded) {
        if (length == 0) {
            return new byte[0];
        }
        if (padded) {
            // Length 10 gives gap 2 and 12 bytes; 11 gives gap 1, padding 5 and 16 bytes; 12 gives
            // gap 4 and 16 bytes; the first byte stores padding-1, the count of zero bytes after
            // the data.
            int remainder = length % PAD_UNIT;
            int padding = 4;
            int gap = PAD_UNIT - remainder;
            if (gap == 1) {
                padding = 5;
            } else if (gap != 0) {
                padding = gap;
            }
            int paddedLength = padding + length;
            byte[] paddedData = new byte[paddedLength];
            paddedData[0] = (byte) (padding - 1);
            System.arraycopy(data, offset, paddedData, 1, length);
            length = paddedLength;
            data = paddedData;
            offset = 0;
        }
        return toByteArray(decryptWords(toIntArray(data, offset, length), toIntArray(key, 0, key.length)));
    }

    public static int[] decryptWords(int[] v, int[] key) {
        int length = v.length;
        // Sum rises by DELTA before each round; each word gains mix of its neighbours, and the
        // last word wraps to v[0].
        int rounds = (52 / length) + 6;
        int sum = 0;
        int z = v[length - 1];
        while (true) {
            sum += DELTA;
            int e = sum >>> 2;
            int p = 0;
            while (true) {
                int last = length - 1;
                if (p >= last) {
                    break;
                }
                int y = v[p + 1];
                int current = v[p];
                z = current + mix(sum, y, z, p, e & 3, key);
                v[p] = z;
                p++;
            }
            z = v[length - 1] + mix(sum, v[0], z, p, e & 3, key);
            v[length - 1] = z;
            rounds--;
            if (rounds <= 0) {
                return v;
            }
        }
    }

    public static int[] encryptWords(int[] v, int[] key) {
        int length = v.length;
        int last = length - 1;
        int z = 0;
        int lastValue = v[last];
        int y = v[0];
        int rounds = (52 / length) + 6;
        // Equals the final sum of decryptWords; int overflow wraps, so after exactly rounds steps
        // back it returns to 0.
        int sum = rounds * DELTA;
        while (true) {
            int e = sum >>> 2;
            int p = last;
            // Walks from the last word down, subtracting mix; v[0] follows, using the just-updated
            // last word as z.
            while (p > 0) {
                z = v[p - 1];
                int current = v[p];
                y = current - mix(sum, y, z, p, e & 3, key);
                v[p] = y;
                p--;
            }
            z = v[last];
            y = v[0] - mix(sum, y, z, p, e & 3, key);
            v[0] = y;
            sum -= DELTA;
            if (sum == 0) {
                return v;
            }
        }
    }

    public static byte[] toPaddedBytes(int value) {
        byte[] byteArray = toByteArray(new int[]{value});
        // Zero-extends the four little-endian bytes to 16, enough for the four key words mix
        // reads.
        if (byteArray.length < 16) {
            byte[] result = new byte[16];
            System.arraycopy(byteArray, 0, result, 0, byteArray.length);
            return result;
        }
        return byteArray;
    }

    private static int[] toIntArray(byte[] data, int offset, int length) {
        // Rounds up to whole words; byte i goes to word i/4 at bit 8*(i%4), so bytes 01 02 03 04
        // become 0x04030201.
        int[] words = new int[((length & 3) == 0 ? (length >>> 2) : (length >>> 2) + 1)];
        for (int index = 0; index < length; index++) {
            words[index >>> 2] = words[index >>> 2] | ((data[index + offset] & 0xff) << ((index & 3) << 3));
        }
        return words;
    }

    private static byte[] toByteArray(int[] words) {
        byte[] bytes = new byte[(words.length << 2)];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (((words[index >>> 2] >>> ((index & 3) << 3)) & 255));
        }
        return bytes;
    }
}
