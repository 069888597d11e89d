/*
 * Wraps the message numbered 322, a set of averaged golf statistics plus the shared timestamp,
 * checksum and pad fields. The static block registers each field's definition on the shared
 * CLUB_TOTAL_STATS template, and every getter and setter reads or writes one field by its number,
 * always at index 0, through the inherited Mesg accessors.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class ClubTotalStats extends Mesg {
   /**
    * Template holding the field definitions; field numbers 251 to 253 are the same ones
    * SonarMessageEvent uses for pad, checksum and timestamp.
    */
   protected static final Mesg CLUB_TOTAL_STATS = new Mesg("club_total_stats", 322);
   public static final int CLUB_TRACKING_ROUND_CNT = 0;
   public static final int AVG_STROKES_GAINED_BUNKER = 1;
   public static final int AVG_PUTTS_PER_HOLE = 2;
   public static final int CHIP_MISS_PERCENTAGE = 3;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;
   public static final int TIMESTAMP = 253;

   public ClubTotalStats() {
      // The number passed to createMesg must match the template's number 322 so the new message
      // gets this message's fields.
      super(MessageFactory.createMesg(322));
   }

   /**
    * Reuses an existing Mesg, for example one already decoded, without checking its number.
    */
   public ClubTotalStats(Mesg mesg) {
      super(mesg);
   }

   public DateTime getTimestamp() {
      return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public void setTimestamp(DateTime timestamp) {
      // Stores the DateTime's raw value; timestamp must be non-null because it is dereferenced.
      this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getClubTrackingRoundCnt() {
      return this.getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClubTrackingRoundCnt(Long clubTrackingRoundCnt) {
      this.setFieldValue(0, 0, clubTrackingRoundCnt, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAvgStrokesGainedBunker() {
      return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAvgStrokesGainedBunker(Float avgStrokesGainedBunker) {
      this.setFieldValue(1, 0, avgStrokesGainedBunker, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAvgPuttsPerHole() {
      return this.getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAvgPuttsPerHole(Float avgPuttsPerHole) {
      this.setFieldValue(2, 0, avgPuttsPerHole, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getChipMissPercentage() {
      return this.getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChipMissPercentage(Float chipMissPercentage) {
      this.setFieldValue(3, 0, chipMissPercentage, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      CLUB_TOTAL_STATS.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, BaseType.DATE_TIME));
      CLUB_TOTAL_STATS.addField(new FieldDefinition("club_tracking_round_cnt", 0, 134, 1.0D, 0.0D, "", false, BaseType.UINT32));
      // The three averaged fields are stored with integer base types (SINT16, UINT8) but a scale
      // of 100, and their getters and setters use Float.
      CLUB_TOTAL_STATS.addField(new FieldDefinition("avg_strokes_gained_bunker", 1, 131, 100.0D, 0.0D, "", false, BaseType.SINT16));
      CLUB_TOTAL_STATS.addField(new FieldDefinition("avg_putts_per_hole", 2, 2, 100.0D, 0.0D, "", false, BaseType.UINT8));
      CLUB_TOTAL_STATS.addField(new FieldDefinition("chip_miss_percentage", 3, 131, 100.0D, 0.0D, "", false, BaseType.SINT16));
      CLUB_TOTAL_STATS.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, BaseType.CHECKSUM));
      CLUB_TOTAL_STATS.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, BaseType.BYTE));
   }
}
