/*
 * BaseBuffer tagged with an app attribute type. Its size is the array length, or 0 when no array
 * is given.
 */
package com.garmin.health;

public class SizedBuffer extends BaseBuffer {
  public SizedBuffer(AncsPacket.AppAttributeId typeId) {
    this(typeId, null);
  }

  public SizedBuffer(AncsPacket.AppAttributeId typeId, byte[] buffer) {
    super(buffer == null ? 0 : buffer.length, buffer);
    this.type = typeId;
  }

  public final AncsPacket.AppAttributeId type;
}
