/*
 * Typed wrapper over Mesg record 441 holding a verification segment byte, a force value and its
 * error statistics, a pco value and its error statistics, a checksum and a pad byte. The four
 * force error statistics are array-valued: each takes an element index and also has a whole-array
 * getter and a count from getNumFieldValues. Force, the pco fields and segment always use element
 * 0. All measurements are FLOAT32, in N for force and mm for pco, and are exchanged as Float.
 * Field numbers run from 0 to 10 in this order: segment, force, the four force error fields, pco,
 * then the four pco error fields.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class RallyVerificationData extends Mesg {
   public static final int SEGMENT_FIELD = 0;
   public static final int FORCE_FIELD = 1;
   public static final int FORCE_ERROR_AVG_FIELD = 2;
   public static final int FORCE_ERROR_MIN_FIELD = 3;
   public static final int FORCE_ERROR_MAX_FIELD = 4;
   public static final int FORCE_ERROR_STDEV_FIELD = 5;
   public static final int PCO_FIELD = 6;
   public static final int PCO_ERROR_AVG_FIELD = 7;
   public static final int PCO_ERROR_MIN_FIELD = 8;
   public static final int PCO_ERROR_MAX_FIELD = 9;
   public static final int PCO_ERROR_STDEV_FIELD = 10;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   protected static final Mesg PROFILE = new Mesg("rally_x10_verification", 441);

   public RallyVerificationData() {
      super(MessageFactory.createMesg(441));
   }

   public Byte getSegment() {
      return this.getFieldByteValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setForce(Float force) {
      this.setFieldValue(1, 0, force, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSegment(Byte segment) {
      this.setFieldValue(0, 0, segment, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Writes one element of force_error_min; the index selects a position within this field only,
    * separate from the avg, max and stdev arrays, which have their own field numbers.
    */
   public void setForceErrorMin(int index, Float forceErrorMin) {
      this.setFieldValue(3, index, forceErrorMin, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setForceErrorStdev(int index, Float forceErrorStdev) {
      this.setFieldValue(5, index, forceErrorStdev, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads element index of field 2; use getForceErrorAvgCount to bound the index before reading.
    */
   public Float getForceErrorAvg(int index) {
      return this.getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public RallyVerificationData(Mesg mesg) {
      super(mesg);
   }

   public Float getForceErrorMax(int index) {
      return this.getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setForceErrorAvg(int index, Float forceErrorAvg) {
      this.setFieldValue(2, index, forceErrorAvg, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setForceErrorMax(int index, Float forceErrorMax) {
      this.setFieldValue(4, index, forceErrorMax, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The pco error statistics are single values, so unlike their force counterparts these setters
    * take no index.
    */
   public void setPcoErrorAvg(Float pcoErrorAvg) {
      this.setFieldValue(7, 0, pcoErrorAvg, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPcoErrorMax(Float pcoErrorMax) {
      this.setFieldValue(9, 0, pcoErrorMax, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads the pco standard deviation at element 0; like the other pco getters, it has no indexed
    * or bulk form.
    */
   public Float getPcoErrorStdev() {
      return this.getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPco(Float pco) {
      this.setFieldValue(6, 0, pco, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getForceErrorMin(int index) {
      return this.getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getForceErrorStdev(int index) {
      return this.getFieldFloatValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPcoErrorMin(Float pcoErrorMin) {
      this.setFieldValue(8, 0, pcoErrorMin, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPcoErrorStdev(Float pcoErrorStdev) {
      this.setFieldValue(10, 0, pcoErrorStdev, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getForce() {
      return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Bulk read of every stored force_error_avg element, the array form of getForceErrorAvg(index).
    */
   public Float[] getForceErrorAvgs() {
      return this.getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getForceErrorMaxs() {
      return this.getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getForceErrorMins() {
      return this.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getForceErrorStdevs() {
      return this.getFieldFloatValues(5, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Counts are taken per field number, so each force error statistic is counted on its own.
    */
   public int getForceErrorAvgCount() {
      return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getForceErrorMaxCount() {
      return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getForceErrorMinCount() {
      return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getForceErrorStdevCount() {
      return this.getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getPco() {
      return this.getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getPcoErrorAvg() {
      return this.getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getPcoErrorMax() {
      return this.getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getPcoErrorMin() {
      return this.getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      // segment is the only BYTE-typed data field besides pad; every other data field except
      // checksum is FLOAT32.
      PROFILE.addField(new FieldDefinition("segment", 0, 13, 1.0, 0.0, "", false, BaseType.BYTE));
      PROFILE.addField(new FieldDefinition("force", 1, 136, 1.0, 0.0, "N", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("force_error_avg", 2, 136, 1.0, 0.0, "N", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("force_error_min", 3, 136, 1.0, 0.0, "N", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("force_error_max", 4, 136, 1.0, 0.0, "N", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("force_error_stdev", 5, 136, 1.0, 0.0, "N", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("pco", 6, 136, 1.0, 0.0, "mm", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("pco_error_avg", 7, 136, 1.0, 0.0, "mm", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("pco_error_min", 8, 136, 1.0, 0.0, "mm", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("pco_error_max", 9, 136, 1.0, 0.0, "mm", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("pco_error_stdev", 10, 136, 1.0, 0.0, "mm", false, BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
   }
}
