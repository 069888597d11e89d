/*
 * Defines the batter_profile message layout under number 235 and wraps one message instance with
 * typed accessors for it. The static block fills the shared PROFILE table once, when the class
 * loads, with each field's name, number, scale, offset, units and base type. The no-argument
 * constructor asks MessageFactory for a fresh message under the same number 235, while the other
 * constructor wraps a Mesg that already exists. Each getter and setter then reads or writes one
 * field through the inherited Mesg methods, passing the field number as a literal. Enum-typed
 * fields are converted to and from their short codes on the way in and out.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Every accessor names its field by a literal number rather than by the constants below. A
 * constant, its FieldDefinition and its accessors must therefore all carry the same number, or the
 * accessor will reach a different field.
 */
public class BatterProfile extends Mesg {

   public static final int GOALS = 19;

   public static final int BADGES = 20;

   public static final int STATUS = 21;

   public static final int LAST_MOD_TIME = 22;

   public static final int CURR_BATTING_MODE = 23;

   public static final int SHIRT_COLOR = 24;

   public static final int SKIN_COLOR = 25;

   public static final int SHOE_COLOR = 26;

   public static final int PANT_COLOR = 27;

   public static final int HELMET_COLOR = 28;

   public static final int JERSEY_NAME = 29;

   public static final int JERSEY_NUMBER = 30;

   public static final int PICTURE_TYPE = 31;

   public static final int PICTURE_NUMBER = 32;

   public static final int DETECTION_SENSITIVITY = 33;

   /**
    * CHECKSUM and PAD take the high numbers 252 and 251. RunningDynamicsProfile and
    * GolfSwingDataProfile use the same numbers for their own checksum and pad fields.
    */
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;

   /**
    * The constants run from 19 to 33 above and pick up again at 0 here. Together they cover every
    * number from 0 to 33 with no gaps, matching the FieldDefinition list in the static block.
    */
   public static final int INDEX = 0;

   public static final int FRIENDLY_NAME = 1;

   public static final int HEIGHT = 2;

   public static final int WEIGHT = 3;

   public static final int BIRTH_YEAR = 4;

   public static final int GENDER = 5;

   public static final int COACHING = 6;

   public static final int SKILL_LEVEL = 7;

   public static final int HANDEDNESS = 8;

   public static final int LAST_BAT_INDEX = 9;

   public static final int BAT_SPORT = 10;

   public static final int FEET_POSITION = 11;

   public static final int BAT_POSITION = 12;

   public static final int SWING_COUNT = 13;

   public static final int HIGHEST_BAT_SPEED = 14;

   public static final int HIGHEST_HAND_SPEED = 15;

   public static final int LOWEST_TIME_TO_IMPACT = 16;

   public static final int HIGHEST_SWINGS_PER_SESSION = 17;

   public static final int AVATAR = 18;

   /**
    * Built once at class initialisation and shared by every instance. Being protected, it is
    * reachable from subclasses and from other classes in this package.
    */
   protected static final Mesg PROFILE = new Mesg("batter_profile", 235);

   static {
      // A UINT32 field can hold up to 4294967295, which is beyond Integer.MAX_VALUE. For that
      // reason index and the other UINT32 fields here (last_bat_index, swing_count, avatar, goals,
      // badges, the colours and picture_number) are read and written as Long.
      PROFILE.addField(new FieldDefinition("index",
                                    0,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("friendly_name",
                                    1,
                                    7,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.STRING));
      // height and weight are FLOAT32 with scale 1.0 and offset 0.0. Their Float accessors
      // therefore carry metres and kilograms with no integer scaling step.
      PROFILE.addField(new FieldDefinition("height",
                                    2,
                                    136,
                                    1.0,
                                    0.0,
                                    "m",
                                    false,
                                    BaseType.FLOAT32));
      PROFILE.addField(new FieldDefinition("weight",
                                    3,
                                    136,
                                    1.0,
                                    0.0,
                                    "kg",
                                    false,
                                    BaseType.FLOAT32));
      // birth_year is the only field in this message with a non-zero fifth argument, -1900.0, and
      // it sits on a UINT8 that holds 0 to 255. Short is used for it because Byte stops at 127.
      PROFILE.addField(new FieldDefinition("birth_year",
                                    4,
                                    2,
                                    1.0,
                                    -1900.0,
                                    "",
                                    false,
                                    BaseType.UINT8));
      // gender, coaching, handedness, bat_sport, curr_batting_mode, picture_type and
      // detection_sensitivity are stored as small codes. Their getters turn the stored Short into
      // an enum with fromValue or fromCode. Their setters write the enum's value or code back as a
      // Short.
      PROFILE.addField(new FieldDefinition("gender",
                                    5,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.GENDER));
      PROFILE.addField(new FieldDefinition("coaching",
                                    6,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.COACHING));
      // skill_level and jersey_number are UINT8 fields and are exposed as Short, which covers the
      // 0 to 255 range that Byte cannot.
      PROFILE.addField(new FieldDefinition("skill_level",
                                    7,
                                    2,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("handedness",
                                    8,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.HANDEDNESS));
      PROFILE.addField(new FieldDefinition("last_bat_index",
                                    9,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("bat_sport",
                                    10,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.SPORT));
      // A UINT16 field reaches 65535, which is past Short.MAX_VALUE of 32767. The unscaled UINT16
      // fields (feet_position, bat_position, lowest_time_to_impact, highest_swings_per_session and
      // status) therefore use Integer accessors.
      PROFILE.addField(new FieldDefinition("feet_position",
                                    11,
                                    132,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("bat_position",
                                    12,
                                    132,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("swing_count",
                                    13,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      // A scale of 10.0 gives steps of a tenth of a kph, so a stored 1234 reads as 123.4 kph. This
      // is why this field and highest_hand_speed use Float accessors even though they are stored
      // as UINT16. The UINT16 ceiling caps them at 6553.5 kph.
      PROFILE.addField(new FieldDefinition("highest_bat_speed",
                                    14,
                                    132,
                                    10.0,
                                    0.0,
                                    "kph",
                                    false,
                                    BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("highest_hand_speed",
                                    15,
                                    132,
                                    10.0,
                                    0.0,
                                    "kph",
                                    false,
                                    BaseType.UINT16));
      // lowest_time_to_impact has scale 1.0, so it stays in whole milliseconds and its accessors
      // use Integer rather than Float.
      PROFILE.addField(new FieldDefinition("lowest_time_to_impact",
                                    16,
                                    132,
                                    1.0,
                                    0.0,
                                    "ms",
                                    false,
                                    BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("highest_swings_per_session",
                                    17,
                                    132,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("avatar",
                                    18,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("goals",
                                    19,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("badges",
                                    20,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      // status is declared as RECORD_SYNC_STATUS, yet getStatus and setStatus pass it as a raw
      // Integer with no enum conversion.
      PROFILE.addField(new FieldDefinition("status",
                                    21,
                                    132,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.RECORD_SYNC_STATUS));
      // last_mod_time is read with getFieldLongValue like the UINT32 fields. Its accessors convert
      // it through timestampToDateTime and DateTime.getTimestamp instead of exposing the Long.
      PROFILE.addField(new FieldDefinition("last_mod_time",
                                    22,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.DATE_TIME));
      // This field is reached through getBattingMode and setBattingMode, not through an accessor
      // named after curr_batting_mode. Those methods use PitchMode.fromCode and .code rather than
      // fromValue and .value.
      PROFILE.addField(new FieldDefinition("curr_batting_mode",
                                    23,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.BATTING_MODE));
      // The five colour fields, shirt through helmet, are plain UINT32 numbers with no enum type
      // and are exposed as Long.
      PROFILE.addField(new FieldDefinition("shirt_color",
                                    24,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("skin_color",
                                    25,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("shoe_color",
                                    26,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("pant_color",
                                    27,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("helmet_color",
                                    28,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("jersey_name",
                                    29,
                                    7,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.STRING));
      PROFILE.addField(new FieldDefinition("jersey_number",
                                    30,
                                    2,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT8));
      // picture_type maps to ProfilePictureType through fromCode and .code, the same pairing the
      // batting-mode field uses.
      PROFILE.addField(new FieldDefinition("picture_type",
                                    31,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.BATTER_PICTURE_TYPE));
      PROFILE.addField(new FieldDefinition("picture_number",
                                    32,
                                    134,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("detection_sensitivity",
                                    33,
                                    0,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.SWING_DETECT_SENSITIVITY));
      // checksum and pad are handled as ordinary fields. Their accessors store whatever the caller
      // passes and compute nothing here.
      PROFILE.addField(new FieldDefinition("checksum",
                                    252,
                                    2,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad",
                                    251,
                                    13,
                                    1.0,
                                    0.0,
                                    "",
                                    false,
                                    BaseType.BYTE));
   }

   /**
    * Creates the message through MessageFactory.createMesg with 235, the number PROFILE is
    * registered under, and hands it to the Mesg constructor.
    */
   public BatterProfile() {
      super(MessageFactory.createMesg(235));
   }

   /**
    * Wraps a Mesg that already exists. No check is made here that mesg carries number 235.
    */
   public BatterProfile(Mesg mesg) {
      super(mesg);
   }

   /**
    * Returns Float because the field's scale of 10.0 produces fractional kph.
    */
   public Float getHighestBatSpeed() {
      return getFieldFloatValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getHighestHandSpeed() {
      return getFieldFloatValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Integer because the field is an unscaled UINT16 whose values can exceed Short's
    * range.
    */
   public Integer getHighestSwingsPerSession() {
      return getFieldIntegerValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns Long because a UINT32 index can exceed Integer.MAX_VALUE.
    */
   public Long getIndex() {
      return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getJerseyName() {
      return getFieldStringValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getJerseyNumber() {
      return getFieldShortValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getLastBatIndex() {
      return getFieldLongValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The stored count is converted by the inherited timestampToDateTime. setLastModTime writes
    * back DateTime.getTimestamp to the same field number 22.
    */
   public DateTime getLastModTime() {
      return timestampToDateTime(getFieldLongValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Integer getLowestTimeToImpact() {
      return getFieldIntegerValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getPantColor() {
      return getFieldLongValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getPictureNumber() {
      return getFieldLongValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * When getFieldShortValue yields null, the method returns null without calling
    * ProfilePictureType.fromCode. Callers therefore get null for an absent field instead of a decoded
    * enum.
    */
   public ProfilePictureType getPictureType() {
      Short value = getFieldShortValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:ProfilePictureType.fromCode(value);
   }

   public Long getShirtColor() {
      return getFieldLongValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getShoeColor() {
      return getFieldLongValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getSkillLevel() {
      return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getSkinColor() {
      return getFieldLongValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the stored code as a plain Integer. Any mapping to a sync-status meaning is left to
    * the caller.
    */
   public Integer getStatus() {
      return getFieldIntegerValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getSwingCount() {
      return getFieldLongValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getWeight() {
      return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Setters write at the same field number and trailing arguments that the matching getter reads.
    * This keeps a set followed by a get aimed at the same field.
    */
   public void setHeight(Float value) {
      this.setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setIndex(Long value) {
      this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setLastBatIndex(Long value) {
      this.setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPantColor(Long value) {
      this.setFieldValue(27, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPictureNumber(Long value) {
      this.setFieldValue(32, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setShirtColor(Long value) {
      this.setFieldValue(24, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getAvatar() {
      return getFieldLongValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getBadges() {
      return getFieldLongValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getBatPosition() {
      return getFieldIntegerValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Follows the same null-first pattern as getPictureType: an absent field gives null and never
    * reaches Sport.fromValue.
    */
   public Sport getBatSport() {
      Short value = getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:Sport.fromValue(value);
   }

   public Short getBirthYear() {
      return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public SmartNotificationsCoaching getCoaching() {
      Short value = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:SmartNotificationsCoaching.fromValue(value);
   }

   /**
    * Reads field 23 (curr_batting_mode) and maps the code with PitchMode.fromCode after the null
    * check.
    */
   public PitchMode getBattingMode() {
      Short value = getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:PitchMode.fromCode(value);
   }

   /**
    * The stored SWING_DETECT_SENSITIVITY code becomes a Level through Level.fromValue, and null is
    * returned if the field is absent.
    */
   public Level getDetectionSensitivity() {
      Short value = getFieldShortValue(33, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:Level.fromValue(value);
   }

   public Integer getFeetPosition() {
      return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getFriendlyName() {
      return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Gender getGender() {
      Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:Gender.fromValue(value);
   }

   public Long getGoals() {
      return getFieldLongValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The code is mapped with Handedness.fromValue, and null is returned when the field holds
    * nothing.
    */
   public Handedness getHandedness() {
      Short value = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null?null:Handedness.fromValue(value);
   }

   public Float getHeight() {
      return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getHelmetColor() {
      return getFieldLongValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBadges(Long value) {
      this.setFieldValue(20, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBatPosition(Integer value) {
      this.setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * value.value is dereferenced before setFieldValue runs, so a null Sport throws
    * NullPointerException and nothing is written. The same holds for every enum setter in this
    * class and for setLastModTime.
    */
   public void setBatSport(Sport value) {
      this.setFieldValue(10, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Writes PitchMode.code, not a value field, matching the fromCode used by getBattingMode.
    */
   public void setBattingMode(PitchMode value) {
      this.setFieldValue(23, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBirthYear(Short value) {
      this.setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setCoaching(SmartNotificationsCoaching value) {
      this.setFieldValue(6, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setDetectionSensitivity(Level value) {
      this.setFieldValue(33, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setFeetPosition(Integer value) {
      this.setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setFriendlyName(String value) {
      this.setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setGender(Gender value) {
      this.setFieldValue(5, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setGoals(Long value) {
      this.setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setHandedness(Handedness value) {
      this.setFieldValue(8, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setHelmetColor(Long value) {
      this.setFieldValue(28, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSkinColor(Long value) {
      this.setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setStatus(Integer value) {
      this.setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setShoeColor(Long value) {
      this.setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSwingCount(Long value) {
      this.setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setJerseyName(String value) {
      this.setFieldValue(29, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAvatar(Long value) {
      this.setFieldValue(18, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setJerseyNumber(Short value) {
      this.setFieldValue(30, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores the DateTime's getTimestamp count in field 22. A null argument throws
    * NullPointerException before any write.
    */
   public void setLastModTime(DateTime value) {
      this.setFieldValue(22, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Writes ProfilePictureType.code, which is the counterpart of ProfilePictureType.fromCode in getPictureType.
    */
   public void setPictureType(ProfilePictureType value) {
      this.setFieldValue(31, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes the speed in kph as a Float. This method does no rounding or range check, so turning
    * the value into the stored UINT16 with scale 10.0 happens inside setFieldValue.
    */
   public void setHighestBatSpeed(Float value) {
      this.setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setHighestHandSpeed(Float value) {
      this.setFieldValue(15, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setHighestSwingsPerSession(Integer value) {
      this.setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes whole milliseconds as an Integer, because the field has scale 1.0.
    */
   public void setLowestTimeToImpact(Integer value) {
      this.setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSkillLevel(Short value) {
      this.setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Takes kilograms as a Float and passes it straight to the FLOAT32 field, which has scale 1.0.
    */
   public void setWeight(Float value) {
      this.setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
