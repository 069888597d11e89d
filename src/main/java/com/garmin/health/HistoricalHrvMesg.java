/*
 * Gives a typed view over message number 401. It holds a UTC timestamp, a local timestamp, a flag,
 * three UINT16 fields, checksum and pad. The three UINT16 fields (ids 2 to 4) are read and written
 * by index and have counting, single-entry and whole-array getters; every other field is
 * single-valued at index 0. Only two conversions happen: the UTC timestamp becomes a DateTime and
 * the flag becomes a TriBool, while the local timestamp stays a raw Long.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Accessors use literal ids that match the constants above, so a changed constant must be mirrored
 * in them.
 */
public class HistoricalHrvMesg extends Mesg {
   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int TIMESTAMP = 253;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int NEWEST_TIMESTAMP_LOCAL = 0;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int NEWEST_FROM_PRIMARY = 1;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int RMSSD_7D_AVERAGE_SLEEP = 2;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int BASELINE_BALANCED_LOWER = 3;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int BASELINE_BALANCED_UPPER = 4;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int CHECKSUM = 252;

   /**
    * The {@link HistoricalHrvMesg} Field id.
    */
   public static final int PAD = 251;

   /**
    * The {@link HistoricalHrvMesg} Profile.
    */
   protected static final Mesg HISTORICAL_HRV;

   static{
      // The number 401 must match the one passed to MessageFactory.createMesg in the no-argument
      // constructor.
      HISTORICAL_HRV = new Mesg("historical_hrv", 401);
      HISTORICAL_HRV.addField(new FieldDefinition("timestamp", HistoricalHrvMesg.TIMESTAMP, 134, 1.0d, 0.0d, "", false, BaseType.DATE_TIME));
      // newest_timestamp_local has the LOCAL_DATE_TIME type but, unlike timestamp, is exposed as a
      // raw Long, so callers convert it themselves.
      HISTORICAL_HRV.addField(new FieldDefinition("newest_timestamp_local", HistoricalHrvMesg.NEWEST_TIMESTAMP_LOCAL, 134, 1.0d, 0.0d, "", false, BaseType.LOCAL_DATE_TIME));
      HISTORICAL_HRV.addField(new FieldDefinition("newest_from_primary", HistoricalHrvMesg.NEWEST_FROM_PRIMARY, 0, 1.0d, 0.0d, "", false, BaseType.BOOL));
      // These three UINT16 fields are the only ones in this class with index-based setters and
      // array getters.
      HISTORICAL_HRV.addField(new FieldDefinition("rmssd_7d_average_sleep", HistoricalHrvMesg.RMSSD_7D_AVERAGE_SLEEP, 132, 1.0d, 0.0d, "", false, BaseType.UINT16));
      HISTORICAL_HRV.addField(new FieldDefinition("baseline_balanced_lower", HistoricalHrvMesg.BASELINE_BALANCED_LOWER, 132, 1.0d, 0.0d, "", false, BaseType.UINT16));
      HISTORICAL_HRV.addField(new FieldDefinition("baseline_balanced_upper", HistoricalHrvMesg.BASELINE_BALANCED_UPPER, 132, 1.0d, 0.0d, "", false, BaseType.UINT16));
      HISTORICAL_HRV.addField(new FieldDefinition("checksum", HistoricalHrvMesg.CHECKSUM, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
      HISTORICAL_HRV.addField(new FieldDefinition("pad", HistoricalHrvMesg.PAD, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
   }
   
   /**
    * Constructs a new {@link HistoricalHrvMesg}.
    */
   public HistoricalHrvMesg(){
      // A fresh instance holds only what MessageFactory.createMesg(401) supplies.
      super(MessageFactory.createMesg(401));
   }
   
   /**
    * Constructs a new {@link HistoricalHrvMesg} containing the values in the specified message.
    * 
    * @param mesg the message with values to be copied.
    */
   public HistoricalHrvMesg(final Mesg mesg){
      // Assumes the wrapped message is number 401, since no check is made before the ids below are
      // used.
      super(mesg);
   }
   
   /**
    * Get baselineBalancedLowerValues field
    *
    * @return baselineBalancedLower
    */
   public Integer[] getBaselineBalancedLowerValues() {
      // Returns every entry of field 3 as Integers, without conversion.
      return getFieldIntegerValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get baselineBalancedLower field
    * @param index of array field
    * @return baselineBalancedLower
    */
   public Integer getBaselineBalancedLowerAt(int index) {
      // Reads one entry of field 3 at the given index.
      return getFieldIntegerValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of baselineBalancedLower values
    * @return number of values
    */
   public int getBaselineBalancedLowerValue() {
      // Despite the Value suffix, this is the number of entries in field 3, which bounds the index
      // for getBaselineBalancedLowerAt.
      return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get baselineBalancedUpperValues field
    *
    * @return baselineBalancedUpper
    */
   public Integer[] getBaselineBalancedUpperValues() {
      // Same trio as the lower-baseline accessors, for field 4.
      return getFieldIntegerValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get baselineBalancedUpper field
    * @param index of array field
    * @return baselineBalancedUpper
    */
   public Integer getBaselineBalancedUpperAt(int index) {
      return getFieldIntegerValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of baselineBalancedUpper values
    * @return number of values
    */
   public int getBaselineBalancedUpperValue() {
      // Count of field 4 entries, the bound for getBaselineBalancedUpperAt.
      return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get checksum field
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get newestFromPrimary field
    * @return newestFromPrimary
    */
   public TriBool getNewestFromPrimary() {
      // A null read stays null, and any other value goes through TriBool.fromValue.
      Short o = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return TriBool.fromValue(o);
   }

   /**
    * Get newestTimestampLocal field
    * @return newestTimestampLocal
    */
   public Long getNewestTimestampLocal() {
      // Field 0 comes back as the stored Long with no DateTime conversion.
      return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad field
    * @return Pad
    */
   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get rmssd7dAverageSleepValues field
    *
    * @return rmssd7dAverageSleep
    */
   public Integer[] getRmssd7dAverageSleepValues() {
      // Returns every entry of field 2 as Integers, without conversion.
      return getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get rmssd7dAverageSleep field
    * @param index of array field
    * @return rmssd7dAverageSleep
    */
   public Integer getRmssd7dAverageSleepAt(int index) {
      return getFieldIntegerValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of rmssd7dAverageSleep values
    * @return number of values
    */
   public int getRmssd7dAverageSleepValue() {
      // Count of field 2 entries, the bound for getRmssd7dAverageSleepAt.
      return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get timestamp field
    * @return timestamp
    */
   public DateTime getTimestamp() {
      // The raw long at field 253 is converted by the inherited timestampToDateTime; setTimestamp
      // stores the reverse form.
      return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Set baselineBalancedLower field
    * @param index of array field
    * @param baselineBalancedLower 
    */
   public void setBaselineBalancedLower(int index, Integer baselineBalancedLower) {
      // Writes one entry of field 3 at the given index, so the series is built up entry by entry.
      setFieldValue(3, index, baselineBalancedLower, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set baselineBalancedUpper field
    * @param index of array field
    * @param baselineBalancedUpper 
    */
   public void setBaselineBalancedUpper(int index, Integer baselineBalancedUpper) {
      setFieldValue(4, index, baselineBalancedUpper, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum field
    * @param checksum 
    */
   public void setChecksum(Short checksum) {
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set newestFromPrimary field
    * @param newestFromPrimary 
    */
   public void setNewestFromPrimary(TriBool newestFromPrimary) {
      // Stores TriBool.value at index 0; a null argument throws NullPointerException.
      setFieldValue(1, 0, newestFromPrimary.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set newestTimestampLocal field
    * @param newestTimestampLocal 
    */
   public void setNewestTimestampLocal(Long newestTimestampLocal) {
      // The Long is stored as given, with no conversion between local and UTC time.
      setFieldValue(0, 0, newestTimestampLocal, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    * @param pad Pad
    */
   public void setPad(Byte pad) {
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set rmssd7dAverageSleep field
    * @param index of array field
    * @param rmssd7dAverageSleep 
    */
   public void setRmssd7dAverageSleep(int index, Integer rmssd7dAverageSleep) {
      setFieldValue(2, index, rmssd7dAverageSleep, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set timestamp field
    * @param timestamp 
    */
   public void setTimestamp(DateTime timestamp) {
      // Stores timestamp.getTimestamp(); a null DateTime throws NullPointerException.
      setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }
}
