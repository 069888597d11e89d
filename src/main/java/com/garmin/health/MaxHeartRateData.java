/*
 * Typed wrapper over a generic Mesg record numbered 430 that holds generic and cycling max heart
 * rate estimates, their variances and day counts, two timestamps, a checksum and a pad byte. Each
 * accessor forwards to the inherited setFieldValue or getField*Value with a fixed field number,
 * element index 0 and the same trailing SUBFIELD_INDEX_MAIN_FIELD argument. Because the field numbers are written as
 * literals, the public *_FIELD constants and these literals must be kept in step. The static
 * PROFILE holds one FieldDefinition per field number and is filled once when the class loads.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class MaxHeartRateData extends Mesg {
   public static final int TIMESTAMP_FIELD = 253;
   public static final int ESTIMATE_GENERIC_FIELD = 0;
   public static final int ESTIMATE_CYCLING_FIELD = 1;
   public static final int VARIANCE_GENERIC_FIELD = 2;
   public static final int VARIANCE_CYCLING_FIELD = 3;
   public static final int TIMESTAMP_DAYS_GENERIC_FIELD = 4;
   public static final int TIMESTAMP_DAYS_CYCLING_FIELD = 5;
   public static final int LAST_APPLIED_TIMESTAMP_FIELD = 6;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   /**
    * Static initializers run in textual order, so this Mesg exists before the static block at the
    * end of the class adds its field definitions. The number here matches the one the no-argument
    * constructor passes to MessageFactory.createMesg.
    */
   protected static final Mesg PROFILE = new Mesg("fbt_lha_max_hr_data", 430);

   public MaxHeartRateData() {
      super(MessageFactory.createMesg(430));
   }

   /**
    * Stores the raw long from DateTime.getTimestamp under field 253; a null argument throws
    * NullPointerException here rather than clearing the field.
    */
   public void setTimestamp(DateTime timestamp) {
      this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setEstimateGeneric(Integer estimateGeneric) {
      this.setFieldValue(0, 0, estimateGeneric, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing Mesg instead of asking MessageFactory for a fresh one, so reads see
    * whatever fields that record already carries.
    */
   public MaxHeartRateData(Mesg mesg) {
      super(mesg);
   }

   public void setEstimateCycling(Integer estimateCycling) {
      this.setFieldValue(1, 0, estimateCycling, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setLastAppliedTimestamp(DateTime lastAppliedTimestamp) {
      this.setFieldValue(6, 0, lastAppliedTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTimestampDaysCycling(Integer timestampDaysCycling) {
      this.setFieldValue(5, 0, timestampDaysCycling, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTimestampDaysGeneric(Integer timestampDaysGeneric) {
      this.setFieldValue(4, 0, timestampDaysGeneric, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setVarianceCycling(Integer varianceCycling) {
      this.setFieldValue(3, 0, varianceCycling, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setVarianceGeneric(Integer varianceGeneric) {
      this.setFieldValue(2, 0, varianceGeneric, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Converts the stored long back through the inherited toDateTime, the reverse of the path
    * setTimestamp takes.
    */
   public DateTime getTimestamp() {
      return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getEstimateCycling() {
      return this.getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getEstimateGeneric() {
      return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime getLastAppliedTimestamp() {
      return this.toDateTime(this.getFieldLongValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTimestampDaysCycling() {
      return this.getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTimestampDaysGeneric() {
      return this.getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getVarianceCycling() {
      return this.getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getVarianceGeneric() {
      return this.getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, BaseType.DATE_TIME));
      // Both estimates and both variances are declared SINT32 and exposed as Integer; the two
      // day-count fields below are UINT16 but are also exposed as Integer.
      PROFILE.addField(new FieldDefinition("estimate_generic", 0, 133, 1.0, 0.0, "", false, BaseType.SINT32));
      PROFILE.addField(new FieldDefinition("estimate_cycling", 1, 133, 1.0, 0.0, "", false, BaseType.SINT32));
      PROFILE.addField(new FieldDefinition("variance_generic", 2, 133, 1.0, 0.0, "", false, BaseType.SINT32));
      PROFILE.addField(new FieldDefinition("variance_cycling", 3, 133, 1.0, 0.0, "", false, BaseType.SINT32));
      PROFILE.addField(new FieldDefinition("timestamp_days_generic", 4, 132, 1.0, 0.0, "", false, BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("timestamp_days_cycling", 5, 132, 1.0, 0.0, "", false, BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("last_applied_timestamp", 6, 134, 1.0, 0.0, "", false, BaseType.DATE_TIME));
      PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
   }
}
