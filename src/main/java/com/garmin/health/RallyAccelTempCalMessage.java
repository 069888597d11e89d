/*
 * Typed view over a generic Mesg for "rally_x10_accel_tempcal", global number 443, holding float
 * calibration values. The static DEFINITION lists five numbered float fields plus checksum and
 * pad. temp_offset is read as a single value, while accel_offset and the three axis coefficient
 * fields are arrays. Each array field has a full-array getter, an indexed getter, a count getter
 * named Raw and an indexed setter. All accessors forward field numbers to Mesg, so the FIELD_
 * constants, DEFINITION and the accessors must agree.
 */
package com.garmin.health;

public class RallyAccelTempCalMessage extends Mesg {

   public static final int FIELD_TEMP_OFFSET = 0;
   public static final int FIELD_ACCEL_OFFSET = 1;
   public static final int FIELD_AX_TEMP_COEF = 2;
   public static final int FIELD_AY_TEMP_COEF = 3;
   public static final int FIELD_AZ_TEMP_COEF = 4;
   public static final int FIELD_CHECKSUM = 252;
   public static final int FIELD_PAD = 251;

   protected static final Mesg DEFINITION = new Mesg("rally_x10_accel_tempcal", 443);

   static {
      DEFINITION.addField(
         new FieldDefinition("temp_offset", 0, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
      DEFINITION.addField(
         new FieldDefinition("accel_offset", 1, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
      DEFINITION.addField(
         new FieldDefinition("ax_temp_coef", 2, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
      DEFINITION.addField(
         new FieldDefinition("ay_temp_coef", 3, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
      DEFINITION.addField(
         new FieldDefinition("az_temp_coef", 4, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
      DEFINITION.addField(
         new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
      DEFINITION.addField(
         new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
   }

   public RallyAccelTempCalMessage() {
      // Global number 443 must match the number given to DEFINITION.
      super(MessageFactory.createMesg(443));
   }

   public RallyAccelTempCalMessage(Mesg mesg) {
      super(mesg);
   }

   public Float getTempOffset() {
      // Reads only element 0; this getter ignores any further temp_offset values.
      return this.getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getAccelOffsets() {
      // Returns all stored accel_offset values; getAccelOffsetRaw reports how many there are.
      return this.getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelOffset(int index) {
      return this.getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getAccelOffsetRaw() {
      // Despite the name, this returns how many accel_offset values are stored, not the values
      // themselves; the other Raw getters work the same way for their fields.
      return this.getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getAxTempCoefs() {
      return this.getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAxTempCoef(int index) {
      return this.getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getAxTempCoefRaw() {
      return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getAyTempCoefs() {
      return this.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAyTempCoef(int index) {
      return this.getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getAyTempCoefRaw() {
      return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getAzTempCoefs() {
      return this.getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAzTempCoef(int index) {
      return this.getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getAzTempCoefRaw() {
      return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTempOffset(Float tempOffset) {
      // Writes element 0 only, the same element getTempOffset reads.
      this.setFieldValue(0, 0, tempOffset, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelOffset(int index, Float accelOffset) {
      // Sets one element by index; no method here replaces a whole array at once, so each element
      // is written separately.
      this.setFieldValue(1, index, accelOffset, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAxTempCoef(int index, Float axTempCoef) {
      this.setFieldValue(2, index, axTempCoef, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAyTempCoef(int index, Float ayTempCoef) {
      this.setFieldValue(3, index, ayTempCoef, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAzTempCoef(int index, Float azTempCoef) {
      this.setFieldValue(4, index, azTempCoef, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
