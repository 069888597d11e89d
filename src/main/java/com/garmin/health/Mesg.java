/*
 * A FIT message: its name, global and local numbers and its fields with their values. The
 * message classes build one static profile each with Mesg(name, num) and addField, which
 * MessageFactory keeps by number; an instance made from the factory or from another Mesg takes its
 * fields' names, scales and types from that profile. Values are read and written by field number,
 * value index and sub-field index (65535 for the main field).
 */
package com.garmin.health;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Mesg {
   public static final int SUBFIELD_INDEX_MAIN_FIELD = 65535;

   protected String name;
   protected int num;
   protected int localNum = 0;
   protected ArrayList<FieldDefinition> fields = new ArrayList<>();
   protected ArrayList<DeveloperField> developerFields = new ArrayList<>();

   /**
    * Creates the profile of message num; the factory keeps the first profile made for a number.
    */
   public Mesg(String name, int num) {
      this.name = name;
      this.num = num;
      MessageFactory.register(this);
   }

   /**
    * Copies mesg; a field of a message whose profile is known takes that profile's definition.
    */
   public Mesg(Mesg mesg) {
      if (mesg == null) {
         this.name = "unknown";
         this.num = FitConstants.MESG_NUM_INVALID;
         return;
      }
      this.name = mesg.name;
      this.num = mesg.num;
      this.localNum = mesg.localNum;
      Mesg profile = MessageFactory.getProfile(mesg.num);
      if (profile != null) {
         this.name = profile.name;
      }
      for (FieldDefinition field : mesg.fields) {
         FieldDefinition copy = new FieldDefinition(field);
         FieldDefinition profileField = profile == null ? null : profile.getField(field.num);
         if (profileField != null && profileField != field) {
            FieldDefinition typed = new FieldDefinition(profileField);
            typed.values = copy.values;
            if (field.type != profileField.type && field.name.equals("unknown")) {
               typed.type = field.type;
            }
            copy = typed;
         }
         fields.add(copy);
      }
   }

   /** An empty message with no profile (used by the decoder for unknown numbers). */
   protected Mesg(int num, String name, boolean unregistered) {
      this.name = name;
      this.num = num;
   }

   public String getName() {
      return name;
   }

   public int getNum() {
      return num;
   }

   public int getLocalNum() {
      return localNum;
   }

   public void setLocalNum(int localNum) {
      this.localNum = localNum;
   }

   public void addField(FieldDefinition field) {
      fields.add(field);
   }

   public ArrayList<FieldDefinition> getFields() {
      return fields;
   }

   public int getNumFields() {
      return fields.size();
   }

   public FieldDefinition getField(int fieldNum) {
      for (FieldDefinition field : fields) {
         if (field.num == fieldNum) {
            return field;
         }
      }
      return null;
   }

   public FieldDefinition getField(String fieldName) {
      for (FieldDefinition field : fields) {
         if (field.name.equals(fieldName)) {
            return field;
         }
      }
      return null;
   }

   public boolean hasField(int fieldNum) {
      FieldDefinition field = getField(fieldNum);
      return field != null && field.getNumValues() > 0;
   }

   public void removeField(int fieldNum) {
      fields.removeIf(f -> f.num == fieldNum);
   }

   /** Bytes this message's values take in a data message. */
   public int getSize() {
      int size = 0;
      for (FieldDefinition field : fields) {
         if (field.getNumValues() > 0) {
            size += field.getSize();
         }
      }
      return size;
   }

   public ArrayList<DeveloperField> getDeveloperFields() {
      return developerFields;
   }

   /** Writes this message as a data record for the definition that MessageDefinition(this) gives. */
   public void writeTo(OutputStream out) {
      writeTo(out, new MessageDefinition(this));
   }

   /**
    * Writes this message as a data record for definition: the record header with the
    * definition's local number, then for each field entry, in the definition's order, the entry's
    * size in bytes of this message's values (big-endian, as MessageDefinition declares), filled
    * with the base type's invalid value where this message holds fewer; developer field entries
    * get invalid bytes.
    */
   public void writeTo(OutputStream out, MessageDefinition definition) {
      ByteArrayOutputStream record = new ByteArrayOutputStream();
      record.write(definition.getLocalMesgNum() & 0x0F);
      for (RgbColor entry : definition.getFields()) {
         ByteArrayOutputStream values = new ByteArrayOutputStream();
         FieldDefinition field = getField(entry.getRed());
         if (field != null) {
            field.writeValues(values, true);
         }
         int size = entry.getGreen();
         record.write(values.toByteArray(), 0, Math.min(values.size(), size));
         if (values.size() < size) {
            ByteBuffer fill = ByteBuffer.allocate(size - values.size());
            int typeSize = FieldDefinition.sizeOf(entry.getBlue());
            while (entry.getBlue() != FieldDefinition.STRING && fill.remaining() >= typeSize) {
               FieldDefinition.write(fill, entry.getBlue(), null);
            }
            record.write(fill.array(), 0, fill.capacity());
         }
      }
      for (int i = 0; i < definition.getDevFieldsSize(); i++) {
         record.write(0xFF);
      }
      try {
         record.writeTo(out);
      } catch (IOException e) {
         throw new HealthRuntimeException(e);
      }
   }

   public int getNumFieldValues(int fieldNum, int subFieldIndex) {
      FieldDefinition field = getField(fieldNum);
      return field == null ? 0 : field.getNumValues();
   }

   public int getNumFieldValues(int fieldNum) {
      return getNumFieldValues(fieldNum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Object getFieldValue(int fieldNum, int index, int subFieldIndex) {
      FieldDefinition field = getField(fieldNum);
      if (field == null) {
         return null;
      }
      if (field.type == FieldDefinition.STRING) {
         return field.getStringValue(index);
      }
      return field.getScaledValue(index, subFieldIndex);
   }

   private Double getDouble(int fieldNum, int index, int subFieldIndex) {
      FieldDefinition field = getField(fieldNum);
      return field == null ? null : field.getScaledValue(index, subFieldIndex);
   }

   public Byte getFieldByteValue(int fieldNum, int index, int subFieldIndex) {
      Double v = getDouble(fieldNum, index, subFieldIndex);
      return v == null ? null : (byte) Math.round(v);
   }

   public Short getFieldShortValue(int fieldNum, int index, int subFieldIndex) {
      Double v = getDouble(fieldNum, index, subFieldIndex);
      return v == null ? null : (short) Math.round(v);
   }

   public Integer getFieldIntegerValue(int fieldNum, int index, int subFieldIndex) {
      Double v = getDouble(fieldNum, index, subFieldIndex);
      return v == null ? null : (int) Math.round(v);
   }

   public Long getFieldLongValue(int fieldNum, int index, int subFieldIndex) {
      Double v = getDouble(fieldNum, index, subFieldIndex);
      return v == null ? null : Math.round(v);
   }

   public Float getFieldFloatValue(int fieldNum, int index, int subFieldIndex) {
      Double v = getDouble(fieldNum, index, subFieldIndex);
      return v == null ? null : v.floatValue();
   }

   public Double getFieldDoubleValue(int fieldNum, int index, int subFieldIndex) {
      return getDouble(fieldNum, index, subFieldIndex);
   }

   public String getFieldStringValue(int fieldNum, int index, int subFieldIndex) {
      FieldDefinition field = getField(fieldNum);
      return field == null ? null : field.getStringValue(index);
   }

   public Byte[] getFieldByteValues(int fieldNum, int subFieldIndex) {
      Byte[] values = new Byte[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldByteValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   public Short[] getFieldShortValues(int fieldNum, int subFieldIndex) {
      Short[] values = new Short[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldShortValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   public Integer[] getFieldIntegerValues(int fieldNum, int subFieldIndex) {
      Integer[] values = new Integer[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldIntegerValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   public Long[] getFieldLongValues(int fieldNum, int subFieldIndex) {
      Long[] values = new Long[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldLongValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   public Float[] getFieldFloatValues(int fieldNum, int subFieldIndex) {
      Float[] values = new Float[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldFloatValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   public String[] getFieldStringValues(int fieldNum, int subFieldIndex) {
      String[] values = new String[getNumFieldValues(fieldNum, subFieldIndex)];
      for (int i = 0; i < values.length; i++) {
         values[i] = getFieldStringValue(fieldNum, i, subFieldIndex);
      }
      return values;
   }

   /**
    * Sets the value at index of field fieldNum, adding the field from this message's profile when
    * it is not yet present; a null value clears it.
    */
   public void setFieldValue(int fieldNum, int index, Object value, int subFieldIndex) {
      FieldDefinition field = getField(fieldNum);
      if (field == null) {
         Mesg profile = MessageFactory.getProfile(num);
         FieldDefinition profileField = profile == null ? null : profile.getField(fieldNum);
         if (profileField == null) {
            return;
         }
         field = new FieldDefinition(profileField);
         field.values.clear();
         fields.add(field);
      }
      if (value == null) {
         field.setRawValue(index, null);
      } else {
         field.setScaledValue(index, value, subFieldIndex);
      }
   }

   public void setFieldValue(int fieldNum, Object value) {
      setFieldValue(fieldNum, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime timestampToDateTime(Long timestamp) {
      return timestamp == null ? null : new DateTime(timestamp);
   }

   public DateTime toDateTime(Long timestamp) {
      return timestampToDateTime(timestamp);
   }
}
