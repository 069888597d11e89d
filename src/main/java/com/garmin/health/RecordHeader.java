/*
 * Recognises a header made of a zero byte, the 0xFF marker, then a little-endian timestamp, length
 * and flags, and returns null for any other input.
 */
package com.garmin.health;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class RecordHeader extends BaseMessage {
  public static final byte MARKER = (byte) 0xFF;
  private final int flags;

  private RecordHeader(long timestamp, int length, int flags) {
    super(MARKER, timestamp, length);
    this.flags = flags;
  }

  public static RecordHeader parse(byte[] data) {
    if (data == null) return null;
    // two leading bytes plus an 8-byte timestamp, a 2-byte length and a 1-byte flags field
    if (data.length < 11 + 2) return null;
    if (data[0] != 0) return null;
    if (data[1] != MARKER) return null;
    try {
      ByteBuffer buf = ByteBuffer.wrap(data, 2, data.length - 2);
      buf.order(ByteOrder.LITTLE_ENDIAN);
      long timestamp = buf.getLong();
      // The mask makes the length unsigned. For example, bytes 0x10 0xFF give 65296 rather than a
      // negative short.
      int length = buf.getShort() & 0xFFFF;
      // The byte is sign-extended into the int field, so a flags byte of 0x80 is stored as -128.
      byte flags = buf.get();
      return new RecordHeader(timestamp, length, flags);
    } catch (BufferUnderflowException ex) {
      return null;
    }
  }

  public int getFlags() {
    return flags;
  }
}
