/*
 * Typed view of message number 325, which carries a timestamp, six UINT8 count fields, a checksum
 * and padding. The static block builds the shared field definition once. Each instance holds its
 * own message, either created new through MesgUtils.createMesg or wrapped from an existing
 * Mesg. Every accessor reads or writes one value by field number, using the same numbers
 * declared in the constants.
 */
package com.garmin.health;

public class GnssSatDataMessage extends Mesg {
   /**
    * Field numbers used by the definition and by every getter and setter; changing one here
    * without the matching literal would make an accessor reach another field.
    */
   public static final int TIMESTAMP = 253;
   public static final int NUM_USED_TRACKED = 0;
   public static final int NUM_LBE_CPE = 1;
   public static final int NUM_APE_HDOP = 2;
   public static final int NUM_CNO_LOW_MID = 3;
   public static final int NUM_CNO_HIGH_ELEV_LOW = 4;
   public static final int NUM_ELEV_MID_HIGH = 5;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;

   /**
    * Definition shared by all instances and only written in the static block.
    */
   protected static final Mesg gnssSatDataDef = new Mesg("gnss_sat_data_fit",325);

   static {
      // Each entry gives name, field number and type; the six count fields share the unit "bf".
      gnssSatDataDef.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "s", false, Profile.BaseType.DATE_TIME));
      gnssSatDataDef.addField(new FieldDefinition("num_used_tracked", 0, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("num_lbe_cpe", 1, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("num_ape_hdop", 2, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("num_cno_low_mid", 3, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("num_cno_high_elev_low", 4, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("num_elev_mid_high", 5, 2, 1.0, 0, "bf", false, Profile.BaseType.UINT8));
      gnssSatDataDef.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
      gnssSatDataDef.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Starts an empty message numbered 325, the same number as the shared definition.
    */
   public GnssSatDataMessage() {
      super(MessageFactory.createMesg(325));
   }

   /**
    * timestamp must be non-null because getTimestamp is called on it; only that value is stored.
    */
   public void setTimestamp(DateTime timestamp) {
      this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing message so its fields can be read and written through this class.
    */
   public GnssSatDataMessage(Mesg msg) {
      super(msg);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Count setters take boxed Short values for UINT8 fields and pass them straight to
    * setFieldValue.
    */
   public void setNumApeHdop(Short numApeHdop) {
      this.setFieldValue(2, 0, numApeHdop, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setNumCnoHighElevLow(Short numCnoHighElevLow) {
      this.setFieldValue(4, 0, numCnoHighElevLow, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setNumCnoLowMid(Short numCnoLowMid) {
      this.setFieldValue(3, 0, numCnoLowMid, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setNumElevMidHigh(Short numElevMidHigh) {
      this.setFieldValue(5, 0, numElevMidHigh, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setNumLbeCpe(Short numLbeCpe) {
      this.setFieldValue(1, 0, numLbeCpe, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Rebuilds a DateTime from the stored long through toDateTime, the reverse of setTimestamp.
    */
   public DateTime getTimestamp() {
      return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public void setNumUsedTracked(Short numUsedTracked) {
      this.setFieldValue(0, 0, numUsedTracked, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumApeHdop() {
      return this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumCnoHighElevLow() {
      return this.getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumCnoLowMid() {
      return this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumElevMidHigh() {
      return this.getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumLbeCpe() {
      return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getNumUsedTracked() {
      return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
