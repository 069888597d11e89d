/*
 * Defines the running_dynamics message under number 175: a sample of cadence, stance time,
 * vertical oscillation, step length and related values tied to a timestamp. The static block
 * registers each field once, with its scale and units, in RUNNING_DYNAMICS_PROFILE. Instances
 * either come fresh from MessageFactory under the same 175 or wrap a Mesg that already exists.
 * Accessors address fields by literal number through the inherited Mesg methods. Most of them
 * return Float because their UINT16 or UINT8 storage carries a scale greater than 1.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class RunningDynamicsProfile extends Mesg {

   /**
    * Field 253 holds the whole-second timestamp, and field 0 carries the fraction of a second that
    * goes with it. Fields 1 and 2 form a second pair of the same kind.
    */
   public static final int TIMESTAMP = 253;

   public static final int FRACTIONAL_TIMESTAMP = 0;

   public static final int REALTIME_TIMESTAMP = 1;

   public static final int REALTIME_FRACTIONAL_TIMESTAMP = 2;

   public static final int CADENCE = 3;

   public static final int FRACTIONAL_CADENCE = 4;

   public static final int STANCE_TIME_PERCENT = 5;

   public static final int STANCE_TIME = 6;

   public static final int VERTICAL_OSCILLATION = 7;

   public static final int ANT_SPEED = 8;

   public static final int VERTICAL_RATIO = 9;

   public static final int STEP_LENGTH = 10;

   public static final int STANCE_TIME_BALANCE = 11;

   public static final int CHECKSUM = 252;

   public static final int PAD = 251;

   /**
    * Built once when the class initialises and shared by every instance.
    */
   protected static final Mesg RUNNING_DYNAMICS_PROFILE = new Mesg("running_dynamics", 175);

   static {
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("timestamp",
                                            253,
                                            134,
                                            1.0,
                                            0.0,
                                            "s",
                                            false,
                                            BaseType.DATE_TIME));
      // A scale of 32768.0 splits a second into 32768 steps. A stored 16384 reads as 0.5 s, and
      // the largest UINT16, 65535, reads as just under 2 s.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("fractional_timestamp",
                                            0,
                                            132,
                                            32768.0,
                                            0.0,
                                            "s",
                                            false,
                                            BaseType.UINT16));
      // realtime_timestamp and realtime_fractional_timestamp repeat the layout of fields 253 and
      // 0: a DATE_TIME second count plus a UINT16 fraction with scale 32768.0.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("realtime_timestamp",
                                            1,
                                            134,
                                            1.0,
                                            0.0,
                                            "s",
                                            false,
                                            BaseType.DATE_TIME));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("realtime_fractional_timestamp",
                                            2,
                                            132,
                                            32768.0,
                                            0.0,
                                            "s",
                                            false,
                                            BaseType.UINT16));
      // Whole rpm in a UINT8 ranging from 0 to 255, exposed as Short because Byte stops at 127.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("cadence",
                                            3,
                                            2,
                                            1.0,
                                            0.0,
                                            "rpm",
                                            false,
                                            BaseType.UINT8));
      // A scale of 128.0 gives steps of 1/128 rpm, so a stored 64 reads as 0.5 rpm.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("fractional_cadence",
                                            4,
                                            2,
                                            128.0,
                                            0.0,
                                            "rpm",
                                            false,
                                            BaseType.UINT8));
      // A scale of 100.0 gives hundredths of a percent, so a stored 3550 reads as 35.5 percent.
      // vertical_ratio and stance_time_balance use the same scale.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("stance_time_percent",
                                            5,
                                            132,
                                            100.0,
                                            0.0,
                                            "percent",
                                            false,
                                            BaseType.UINT16));
      // A scale of 10.0 on milliseconds means a stored 2475 reads as 247.5 ms.
      // vertical_oscillation and step_length use the same tenth-unit scale in millimetres.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("stance_time",
                                            6,
                                            132,
                                            10.0,
                                            0.0,
                                            "ms",
                                            false,
                                            BaseType.UINT16));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("vertical_oscillation",
                                            7,
                                            132,
                                            10.0,
                                            0.0,
                                            "mm",
                                            false,
                                            BaseType.UINT16));
      // A scale of 256.0 gives steps of 1/256 m/s, so a stored 768 reads as 3.0 m/s. The UINT16
      // ceiling of 65535 caps the field just below 256 m/s.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("ant_speed",
                                            8,
                                            132,
                                            256.0,
                                            0.0,
                                            "m/s",
                                            false,
                                            BaseType.UINT16));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("vertical_ratio",
                                            9,
                                            132,
                                            100.0,
                                            0.0,
                                            "percent",
                                            false,
                                            BaseType.UINT16));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("step_length",
                                            10,
                                            132,
                                            10.0,
                                            0.0,
                                            "mm",
                                            false,
                                            BaseType.UINT16));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("stance_time_balance",
                                            11,
                                            132,
                                            100.0,
                                            0.0,
                                            "percent",
                                            false,
                                            BaseType.UINT16));
      // checksum and pad share their numbers, 252 and 251, with the other profiles. Their
      // accessors treat them as ordinary fields and compute nothing.
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("checksum",
                                            252,
                                            2,
                                            1.0,
                                            0.0,
                                            "",
                                            false,
                                            BaseType.CHECKSUM));
      RUNNING_DYNAMICS_PROFILE.addField(new FieldDefinition("pad",
                                            251,
                                            13,
                                            1.0,
                                            0.0,
                                            "",
                                            false,
                                            BaseType.BYTE));
   }

   /**
    * Creates the message through MessageFactory.createMesg with 175, matching the number
    * RUNNING_DYNAMICS_PROFILE is registered under.
    */
   public RunningDynamicsProfile() {
      super(MessageFactory.createMesg(175));
   }

   /**
    * Wraps a Mesg that already exists. No check is made here that it carries number 175.
    */
   public RunningDynamicsProfile(Mesg mesg) {
      super(mesg);
   }

   /**
    * Converts the stored second count through the inherited timestampToDateTime. setTimestamp
    * writes back DateTime.getTimestamp to the same field.
    */
   public DateTime getTimestamp() {
      return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Float getAntSpeed() {
      return getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Short because the UINT8 range of 0 to 255 exceeds Byte.
    */
   public Short getCadence() {
      return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Float because the 1/128 scale yields fractional rpm.
    */
   public Float getFractionalCadence() {
      return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the fraction of a second as a Float, since the 32768.0 scale makes the stored integer
    * fractional.
    */
   public Float getFractionalTimestamp() {
      return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getRealtimeFractionalTimestamp() {
      return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime getRealtimeTimestamp() {
      return timestampToDateTime(getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Float getStanceTime() {
      return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getStanceTimeBalance() {
      return getFieldFloatValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getStanceTimePercent() {
      return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getStepLength() {
      return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getVerticalOscillation() {
      return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getVerticalRatio() {
      return getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes m/s as a Float. This method does no rounding or range check, so converting the value to
    * the scaled UINT16 happens inside setFieldValue.
    */
   public void setAntSpeed(Float value) {
      this.setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setCadence(Short value) {
      this.setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setFractionalCadence(Float value) {
      this.setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setRealtimeFractionalTimestamp(Float value) {
      this.setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStanceTime(Float value) {
      this.setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStanceTimeBalance(Float value) {
      this.setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStanceTimePercent(Float value) {
      this.setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores DateTime.getTimestamp in field 253. A null argument throws NullPointerException before
    * anything is written, and setRealtimeTimestamp behaves the same way.
    */
   public void setTimestamp(DateTime value) {
      this.setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStepLength(Float value) {
      this.setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setVerticalOscillation(Float value) {
      this.setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setVerticalRatio(Float value) {
      this.setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setRealtimeTimestamp(DateTime value) {
      this.setFieldValue(1, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes a fraction of a second as a Float for field 0. It should go alongside setTimestamp so
    * that both parts describe the same moment.
    */
   public void setFractionalTimestamp(Float value) {
      this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
