/*
 * Defines the golf_swing_data message under number 417 for one swing. It covers club and ball
 * speed, estimated and target distances, swing timings, tempo and the source of the shot. The
 * static block fills GOLF_SWING_DATA_PROFILE once with each field's scale and units. The
 * no-argument constructor pulls a fresh message for 417 from MessageFactory, while the other
 * constructor wraps a Mesg that already exists. Accessors read or write single fields by literal
 * number through the inherited Mesg methods. Measured values carry a scale of 100.0 and are
 * exposed as Float, while the two target distances have scale 1.0 and are exposed as Integer.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class GolfSwingDataProfile extends Mesg {

   public static final int PAD = 251;

   public static final int TIMESTAMP = 253;

   /**
    * The club identity is split across two UINT32 fields, upper and lower, and each is read as its
    * own Long. Nothing in this class combines them.
    */
   public static final int CLUB_ID_UPPER = 0;

   public static final int CLUB_ID_LOWER = 1;

   public static final int CLUB_SPEED = 2;

   public static final int BALL_SPEED = 3;

   public static final int EST_CARRY_DIST = 4;

   public static final int EST_TOTAL_DIST = 5;

   public static final int SMASH_FACTOR = 6;

   public static final int BACKSWING_TIME = 7;

   public static final int DOWNSWING_TIME = 8;

   public static final int TEMPO = 9;

   public static final int STROKE_LENGTH = 10;

   public static final int TARGET_CARRY_DIST = 11;

   public static final int TARGET_TOTAL_DIST = 12;

   public static final int TARGET_BACKSWING_TIME = 13;

   public static final int TARGET_DOWNSWING_TIME = 14;

   public static final int TARGET_TEMPO = 15;

   public static final int SHOT_SOURCE = 16;

   public static final int CHECKSUM = 252;

   /**
    * Built once when the class initialises and shared by every instance.
    */
   protected static final Mesg GOLF_SWING_DATA_PROFILE = new Mesg("golf_swing_data", 417);

   static {
      // A DATE_TIME field read as a Long and converted through timestampToDateTime.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("timestamp",
                                           253,
                                           134,
                                           1.0,
                                           0.0,
                                           "s",
                                           false,
                                           BaseType.DATE_TIME));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("club_id_upper",
                                           0,
                                           134,
                                           1.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.UINT32));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("club_id_lower",
                                           1,
                                           134,
                                           1.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.UINT32));
      // A scale of 100.0 means a stored 4250 reads as 42.5 m/s. The UINT16 ceiling of 65535 limits
      // club_speed and ball_speed to 655.35 m/s.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("club_speed",
                                           2,
                                           132,
                                           100.0,
                                           0.0,
                                           "m/s",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("ball_speed",
                                           3,
                                           132,
                                           100.0,
                                           0.0,
                                           "m/s",
                                           false,
                                           BaseType.UINT16));
      // The estimated distances use scale 100.0 in metres, so a stored 18550 reads as 185.5 m and
      // the ceiling is 655.35 m. The target distances further down use scale 1.0 instead.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("est_carry_dist",
                                           4,
                                           132,
                                           100.0,
                                           0.0,
                                           "m",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("est_total_dist",
                                           5,
                                           132,
                                           100.0,
                                           0.0,
                                           "m",
                                           false,
                                           BaseType.UINT16));
      // Unitless with scale 100.0, so a stored 148 reads as 1.48.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("smash_factor",
                                           6,
                                           132,
                                           100.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.UINT16));
      // The times use scale 100.0 in seconds, so a stored 85 reads as 0.85 s. downswing_time and
      // both target times follow the same rule.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("backswing_time",
                                           7,
                                           132,
                                           100.0,
                                           0.0,
                                           "s",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("downswing_time",
                                           8,
                                           132,
                                           100.0,
                                           0.0,
                                           "s",
                                           false,
                                           BaseType.UINT16));
      // tempo and target_tempo are unitless with scale 100.0, so a stored 300 reads as 3.0.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("tempo",
                                           9,
                                           132,
                                           100.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("stroke_length",
                                           10,
                                           132,
                                           100.0,
                                           0.0,
                                           "m",
                                           false,
                                           BaseType.UINT16));
      // A scale of 1.0 keeps this field in whole metres, which is why getTargetCarryDist and
      // getTargetTotalDist return Integer rather than Float. Integer rather than Short is needed
      // because UINT16 reaches 65535.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("target_carry_dist",
                                           11,
                                           132,
                                           1.0,
                                           0.0,
                                           "m",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("target_total_dist",
                                           12,
                                           132,
                                           1.0,
                                           0.0,
                                           "m",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("target_backswing_time",
                                           13,
                                           132,
                                           100.0,
                                           0.0,
                                           "s",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("target_downswing_time",
                                           14,
                                           132,
                                           100.0,
                                           0.0,
                                           "s",
                                           false,
                                           BaseType.UINT16));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("target_tempo",
                                           15,
                                           132,
                                           100.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.UINT16));
      // Stored as a GOLF_SHOT_SOURCE_TYPE code and mapped through GolfShotSourceType.fromValue and
      // .value.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("shot_source",
                                           16,
                                           0,
                                           1.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.GOLF_SHOT_SOURCE_TYPE));
      // checksum and pad reuse the numbers 252 and 251. Their accessors treat them as ordinary
      // fields.
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("checksum",
                                           252,
                                           2,
                                           1.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.CHECKSUM));
      GOLF_SWING_DATA_PROFILE.addField(new FieldDefinition("pad",
                                           251,
                                           13,
                                           1.0,
                                           0.0,
                                           "",
                                           false,
                                           BaseType.BYTE));
   }

   /**
    * Creates the message through MessageFactory.createMesg with 417, the number
    * GOLF_SWING_DATA_PROFILE is registered under.
    */
   public GolfSwingDataProfile() {
      super(MessageFactory.createMesg(417));
   }

   /**
    * Wraps a Mesg that already exists. No check is made here that it carries number 417.
    */
   public GolfSwingDataProfile(Mesg mesg) {
      super(mesg);
   }

   /**
    * Converts the stored second count through the inherited timestampToDateTime.
    */
   public DateTime getTimestamp() {
      return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Float getBackswingTime() {
      return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getBallSpeed() {
      return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Long because a UINT32 can exceed Integer.MAX_VALUE. getClubIdUpper does the same.
    */
   public Long getClubIdLower() {
      return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getClubIdUpper() {
      return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getClubSpeed() {
      return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getDownswingTime() {
      return getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getEstCarryDist() {
      return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getEstTotalDist() {
      return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * An absent field gives null and never reaches GolfShotSourceType.fromValue.
    */
   public GolfShotSourceType getShotSource() {
      Short value = getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:GolfShotSourceType.fromValue(value);
   }

   public Float getSmashFactor() {
      return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getStrokeLength() {
      return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getTargetBackswingTime() {
      return getFieldFloatValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns whole metres as an Integer, which matches the scale of 1.0.
    */
   public Integer getTargetCarryDist() {
      return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getTargetDownswingTime() {
      return getFieldFloatValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getTargetTempo() {
      return getFieldFloatValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTargetTotalDist() {
      return getFieldIntegerValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Float because the 100.0 scale makes the stored value fractional.
    */
   public Float getTempo() {
      return getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBackswingTime(Float value) {
      this.setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBallSpeed(Float value) {
      this.setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClubIdLower(Long value) {
      this.setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClubIdUpper(Long value) {
      this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClubSpeed(Float value) {
      this.setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setDownswingTime(Float value) {
      this.setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setEstCarryDist(Float value) {
      this.setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setEstTotalDist(Float value) {
      this.setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * value.value is dereferenced first, so a null argument throws NullPointerException and nothing
    * is written.
    */
   public void setShotSource(GolfShotSourceType value) {
      this.setFieldValue(16, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSmashFactor(Float value) {
      this.setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStrokeLength(Float value) {
      this.setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTargetBackswingTime(Float value) {
      this.setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes whole metres as an Integer. This method does no range check.
    */
   public void setTargetCarryDist(Integer value) {
      this.setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTargetDownswingTime(Float value) {
      this.setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTargetTempo(Float value) {
      this.setFieldValue(15, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTargetTotalDist(Integer value) {
      this.setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTempo(Float value) {
      this.setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores DateTime.getTimestamp in field 253. A null argument throws NullPointerException before
    * the write.
    */
   public void setTimestamp(DateTime value) {
      this.setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }
}
