/*
 * One field of a FIT message: its profile (name, number, base type code, scale, offset, units,
 * accumulated flag, profile type, components and sub-fields) and the raw values a message holds
 * for it. Raw values are stored as read from the file; scaled reads divide by the scale and take
 * off the offset, and scaled writes do the reverse. The static helpers give each base type's size
 * and invalid value and read or write one value in the file's byte order.
 */
package com.garmin.health;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class FieldDefinition {
   public static final int ENUM = 0x00;
   public static final int SINT8 = 0x01;
   public static final int UINT8 = 0x02;
   public static final int SINT16 = 0x83;
   public static final int UINT16 = 0x84;
   public static final int SINT32 = 0x85;
   public static final int UINT32 = 0x86;
   public static final int STRING = 0x07;
   public static final int FLOAT32 = 0x88;
   public static final int FLOAT64 = 0x89;
   public static final int UINT8Z = 0x0A;
   public static final int UINT16Z = 0x8B;
   public static final int UINT32Z = 0x8C;
   public static final int BYTE = 0x0D;
   public static final int SINT64 = 0x8E;
   public static final int UINT64 = 0x8F;
   public static final int UINT64Z = 0x90;

   protected String name;
   protected int num;
   protected int type;
   protected double scale;
   protected double offset;
   protected String units;
   protected boolean accumulated;
   protected Profile.BaseType profileType;
   public ArrayList<ComponentDefinition> components = new ArrayList<>();
   public ArrayList<MesgFilter> subFields = new ArrayList<>();
   protected ArrayList<Object> values = new ArrayList<>();

   public FieldDefinition(String name, int num, int type, double scale, double offset, String units,
                          boolean accumulated, Profile.BaseType profileType) {
      this.name = name;
      this.num = num;
      this.type = type;
      this.scale = scale;
      this.offset = offset;
      this.units = units;
      this.accumulated = accumulated;
      this.profileType = profileType;
   }

   /**
    * Copies the profile and the values; the component and sub-field lists are shared.
    */
   public FieldDefinition(FieldDefinition other) {
      this(other.name, other.num, other.type, other.scale, other.offset, other.units, other.accumulated,
            other.profileType);
      components = other.components;
      subFields = other.subFields;
      values = new ArrayList<>(other.values);
   }

   public String getName() {
      return name;
   }

   public int getNum() {
      return num;
   }

   public int getType() {
      return type;
   }

   public double getScale() {
      return scale;
   }

   public double getOffset() {
      return offset;
   }

   public String getUnits() {
      return units;
   }

   public Profile.BaseType getProfileType() {
      return profileType;
   }

   public int getNumValues() {
      return values.size();
   }

   public Object getRawValue(int index) {
      return index >= 0 && index < values.size() ? values.get(index) : null;
   }

   /**
    * Sets the raw value at index, growing the list with nulls; a null value at the last index
    * removes it.
    */
   public void setRawValue(int index, Object value) {
      while (values.size() <= index) {
         values.add(null);
      }
      values.set(index, value);
      while (!values.isEmpty() && values.get(values.size() - 1) == null) {
         values.remove(values.size() - 1);
      }
   }

   /**
    * The raw value at index divided by the scale less the offset, of the given sub-field when
    * subFieldIndex names one; null when unset or invalid for the base type.
    */
   public Double getScaledValue(int index, int subFieldIndex) {
      Object raw = getRawValue(index);
      if (!(raw instanceof Number) || isInvalid(type, (Number) raw)) {
         return null;
      }
      double s = scale;
      double o = offset;
      if (subFieldIndex >= 0 && subFieldIndex < subFields.size()) {
         s = subFields.get(subFieldIndex).scale;
         o = subFields.get(subFieldIndex).offset;
      }
      return ((Number) raw).doubleValue() / s - o;
   }

   /**
    * Stores value: strings as they are, numbers multiplied back by scale after adding the offset
    * (rounded for integer base types).
    */
   public void setScaledValue(int index, Object value, int subFieldIndex) {
      if (!(value instanceof Number)) {
         setRawValue(index, value);
         return;
      }
      double s = scale;
      double o = offset;
      if (subFieldIndex >= 0 && subFieldIndex < subFields.size()) {
         s = subFields.get(subFieldIndex).scale;
         o = subFields.get(subFieldIndex).offset;
      }
      double raw = (((Number) value).doubleValue() + o) * s;
      if (type == FLOAT32) {
         setRawValue(index, (float) raw);
      } else if (type == FLOAT64) {
         setRawValue(index, raw);
      } else {
         setRawValue(index, Math.round(raw));
      }
   }

   public Long getLong(int index, int subFieldIndex) {
      Double v = getScaledValue(index, subFieldIndex);
      return v == null ? null : Math.round(v);
   }

   public String getStringValue(int index) {
      Object raw = getRawValue(index);
      return raw == null ? null : raw.toString();
   }

   /** Bytes this field's values take in a data message. */
   public int getSize() {
      if (type == STRING) {
         int size = 0;
         for (Object v : values) {
            size += v == null ? 1 : v.toString().getBytes(StandardCharsets.UTF_8).length + 1;
         }
         return size;
      }
      return values.size() * sizeOf(type);
   }

   public static int sizeOf(int type) {
      switch (type & 0x1F) {
         case 0x03: case 0x04: case 0x0B:
            return 2;
         case 0x05: case 0x06: case 0x08: case 0x0C:
            return 4;
         case 0x09: case 0x0E: case 0x0F: case 0x10:
            return 8;
         default:
            return 1;
      }
   }

   public static boolean isInvalid(int type, Number raw) {
      long v = raw.longValue();
      switch (type) {
         case ENUM: case UINT8: case BYTE: return v == 0xFFL;
         case SINT8: return v == 0x7FL;
         case SINT16: return v == 0x7FFFL;
         case UINT16: return v == 0xFFFFL;
         case SINT32: return v == 0x7FFFFFFFL;
         case UINT32: return v == 0xFFFFFFFFL;
         case UINT8Z: case UINT16Z: case UINT32Z: case UINT64Z: return v == 0L;
         case SINT64: return v == Long.MAX_VALUE;
         case UINT64: return v == -1L;
         case FLOAT32: return Float.isNaN(raw.floatValue());
         case FLOAT64: return Double.isNaN(raw.doubleValue());
         default: return false;
      }
   }

   /** Reads one value of the base type from buffer (whose byte order is set), unsigned types widened. */
   public static Object read(ByteBuffer buffer, int type) {
      switch (type) {
         case SINT8: return (long) buffer.get();
         case SINT16: return (long) buffer.getShort();
         case UINT16: case UINT16Z: return (long) (buffer.getShort() & 0xFFFF);
         case SINT32: return (long) buffer.getInt();
         case UINT32: case UINT32Z: return buffer.getInt() & 0xFFFFFFFFL;
         case FLOAT32: return buffer.getFloat();
         case FLOAT64: return buffer.getDouble();
         case SINT64: case UINT64: case UINT64Z: return buffer.getLong();
         default: return (long) (buffer.get() & 0xFF);
      }
   }

   /** Writes one value of the base type into buffer; null writes the type's invalid value. */
   public static void write(ByteBuffer buffer, int type, Object value) {
      Number n = value instanceof Number ? (Number) value : null;
      switch (type) {
         case SINT16: case UINT16: case UINT16Z:
            buffer.putShort((short) (n == null ? (type == SINT16 ? 0x7FFF : type == UINT16 ? 0xFFFF : 0) : n.longValue()));
            break;
         case SINT32: case UINT32: case UINT32Z:
            buffer.putInt((int) (n == null ? (type == SINT32 ? 0x7FFFFFFFL : type == UINT32 ? 0xFFFFFFFFL : 0) : n.longValue()));
            break;
         case FLOAT32:
            buffer.putFloat(n == null ? Float.NaN : n.floatValue());
            break;
         case FLOAT64:
            buffer.putDouble(n == null ? Double.NaN : n.doubleValue());
            break;
         case SINT64: case UINT64: case UINT64Z:
            buffer.putLong(n == null ? (type == SINT64 ? Long.MAX_VALUE : type == UINT64 ? -1L : 0L) : n.longValue());
            break;
         default:
            buffer.put((byte) (n == null ? (type == SINT8 ? 0x7F : type == UINT8Z ? 0 : 0xFF) : n.longValue()));
      }
   }

   /** Writes this field's values as a data message holds them. */
   public void writeValues(ByteArrayOutputStream out, boolean bigEndian) {
      if (type == STRING) {
         for (Object v : values) {
            if (v != null) {
               byte[] bytes = v.toString().getBytes(StandardCharsets.UTF_8);
               out.write(bytes, 0, bytes.length);
            }
            out.write(0);
         }
         return;
      }
      ByteBuffer buffer = ByteBuffer.allocate(getSize());
      buffer.order(bigEndian ? java.nio.ByteOrder.BIG_ENDIAN : java.nio.ByteOrder.LITTLE_ENDIAN);
      for (Object v : values) {
         write(buffer, type, v);
      }
      out.write(buffer.array(), 0, buffer.position());
   }
}
