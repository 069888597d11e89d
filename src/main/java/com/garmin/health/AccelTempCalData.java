/*
 * Typed wrapper over Mesg record 118 holding a temperature variance and delta, three array-valued
 * offset fields, a checksum and a pad byte. Scalar accessors always use element index 0. The
 * offset, offset_variance and offset_delta accessors take an index from the caller and also have
 * whole-array getters and count methods backed by getNumFieldValues. To read element by element,
 * bound the index by the matching count, for example loop i from 0 to getOffsetCount() - 1 and
 * call getOffset(i). PROFILE receives its field definitions once, when the class loads.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class AccelTempCalData extends Mesg {
   public static final int TEMPERATURE_VARIANCE_FIELD = 0;
   public static final int TEMPERATURE_DELTA_FIELD = 1;
   public static final int OFFSET_FIELD = 2;
   public static final int OFFSET_VARIANCE_FIELD = 3;
   public static final int OFFSET_DELTA_FIELD = 4;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   protected static final Mesg PROFILE = new Mesg("accel_temp_cal", 118);

   public AccelTempCalData() {
      super(MessageFactory.createMesg(118));
   }

   /**
    * Writes element index of field 2; the Java side passes a Float, while the definition declares
    * UINT32 with a factor of 16.0.
    */
   public void setOffset(int index, Float offset) {
      this.setFieldValue(2, index, offset, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setOffsetVariance(int index, Short offsetVariance) {
      this.setFieldValue(3, index, offsetVariance, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public AccelTempCalData(Mesg mesg) {
      super(mesg);
   }

   public void setOffsetDelta(int index, Short offsetDelta) {
      this.setFieldValue(4, index, offsetDelta, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getOffsetDelta(int index) {
      return this.getFieldShortValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getOffsetVariance(int index) {
      return this.getFieldShortValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * temperature_delta and temperature_variance are single values, so their accessors take no
    * index and always use element 0.
    */
   public void setTemperatureDelta(Short temperatureDelta) {
      this.setFieldValue(1, 0, temperatureDelta, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTemperatureVariance(Short temperatureVariance) {
      this.setFieldValue(0, 0, temperatureVariance, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getOffsetCount() {
      return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getOffsetDeltaCount() {
      return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getOffsetVarianceCount() {
      return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns all stored offsets at once, the bulk counterpart of getOffset(index).
    */
   public Float[] getOffsets() {
      return this.getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short[] getOffsetDeltas() {
      return this.getFieldShortValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short[] getOffsetVariances() {
      return this.getFieldShortValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getTemperatureDelta() {
      return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getTemperatureVariance() {
      return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getOffset(int index) {
      return this.getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      PROFILE.addField(new FieldDefinition("temperature_variance", 0, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("temperature_delta", 1, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      // offset is the only field here with a factor other than 1.0 and the only UINT32 field;
      // apart from checksum and pad, the rest are UINT8.
      PROFILE.addField(new FieldDefinition("offset", 2, 134, 16.0, 0.0, "", false, BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("offset_variance", 3, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("offset_delta", 4, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
   }
}
