/*
 * Decodes little-endian numbers from a byte array at a given offset. The blockLength code holds
 * the byte width in its low nibble and the kind in its high nibble: 1 unsigned, 2 signed, 3 float
 * with a base-10 exponent. Unknown codes, and fields that would run past the array's end, return
 * the caller's default.
 */
package com.garmin.health;

public final class BinaryDataReader {
  private final byte[] data;

  private int unsignedByte(final byte b) {
    return b & 0xff;
  }

  private int unsignedShort(byte lo, byte hi) {
    return unsignedByte(lo) + (unsignedByte(hi) << 8);
  }

  private int lowNibble(int i) {
    return i & 0xF;
  }

  private int unsignedInt(byte b0, byte b1, byte b2, byte b3) {
    return unsignedByte(b0) + (unsignedByte(b1) << 8) + (unsignedByte(b2) << 16) +
        (unsignedByte(b3) << 24);
  }

  /**
   * Reads the low bits of x as two's complement: for x 0xFF and bits 8, highBit is 0x80 and the
   * result is -(0x80 - 0x7F) = -1. With bits 32 the subtraction wraps around and still yields the
   * right int.
   */
  private int signExtend(int x, int bits) {
    int highBit = 1 << (bits - 1);
    if ((x & highBit) != 0) {
      return (highBit - (x & (highBit - 1))) * -1;
    }
    return x;
  }

  public int getInt(int blockLength, int offset, int defaultValue) {
    if (lowNibble(blockLength) + offset > data.length) {
      return defaultValue;
    }

    if (blockLength == 0x11) {
      return unsignedByte(data[offset]);
    } else if (blockLength == 0x12) {
      return unsignedShort(data[offset], data[offset + 1]);
    } else if (blockLength == 0x14) {
      return unsignedInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
    } else if (blockLength == 0x24) {
      return signExtend(
        unsignedInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]), 32
      );
    } else if (blockLength == 0x21) {
      return signExtend(unsignedByte(data[offset]), 8);
    } else if (blockLength == 0x22) {
      return signExtend(unsignedShort(data[offset], data[offset + 1]), 16);
    }

    return defaultValue;
  }

  public float getFloat(int blockLength, int offset, float defaultValue) {
    if (lowNibble(blockLength) + offset > data.length) {
      return defaultValue;
    }

    if (blockLength == 0x32) {
      return decodeFloat12(data[offset], data[offset + 1]);
    } else if (blockLength == 0x34) {
      return decodeFloat24(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
    }

    return defaultValue;
  }

  private float decodeFloat12(byte b0, byte b1) {
    // 12-bit signed mantissa from b0 and the low nibble of b1, 4-bit signed exponent from the high
    // nibble of b1: b0 0x72 and b1 0xF0 give 114 times 10^-1 = 11.4.
    int mantissa = signExtend(unsignedByte(b0) + ((unsignedByte(b1) & 0xf) << 8), 12);
    int exponent = signExtend(unsignedByte(b1) >> 4, 4);
    return (float)(mantissa * Math.pow(10, exponent));
  }

  private float decodeFloat24(byte b0, byte b1, byte b2, byte b3) {
    double mantissa = signExtend(unsignedByte(b0) + (unsignedByte(b1) << 8) + (unsignedByte(b2) << 16), 24);
    // b3 is a signed Java byte, so it serves directly as the exponent: mantissa 1234 with b3 0xFE
    // gives 1234 times 10^-2 = 12.34.
    return (float)(mantissa * Math.pow(10, b3));
  }

  public BinaryDataReader(byte[] data) {
    this.data = data;
  }
}
