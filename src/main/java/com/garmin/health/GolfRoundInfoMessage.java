/*
 * Typed wrapper for the round_info message, number 190, holding a golf round's course ids and
 * names, start, stop and local times, scoring options, par totals, one or two tee-box choices,
 * walked distance and steps, and player and scorekeeper profile ids. A static block registers each
 * field with its number, base type and unit in MESG_INFO, and every setter and getter reaches the
 * inherited Mesg storage through the matching field-number constant. Timestamp, start and stop
 * times travel as DateTime, enum-like fields as their numeric value with the enum rebuilt on read,
 * and unsigned integers use a wider Java box so their full range fits.
 */
package com.garmin.health;

/**
 * Declares no instance fields; all per-instance values are held by the Mesg superclass.
 */
public class GolfRoundInfoMessage extends Mesg {

   /*
    * Field Numbers
    */
   public static final int ROUND_TYPE = 17;

   /**
    * Profile ids 18 and 19 are UINT32 and handled as Long, since values up to 4294967295 overflow
    * Integer.
    */
   public static final int SCOREKEEPER_PROFILE_ID = 18;

   public static final int PLAYER_PROFILE_ID = 19;

   /**
    * SINT8 maps to Byte, giving the range -128 to 127, so negative handicaps can be stored.
    */
   public static final int PLAYER_COURSE_HANDICAP = 20;

   /**
    * FLOAT32 with no unit in its definition, read and written as Float.
    */
   public static final int TEE_BOX_RATING = 21;

   /**
    * Defined with the GOLF_TEE_BOX base type, while its accessors convert through UserCategory.
    */
   public static final int TEE_BOX_TYPE = 22;

   /**
    * Accessors convert through GolfPrivacyType by numeric value.
    */
   public static final int PRIVACY_TYPE = 23;

   public static final int CLUB_TRACK_ON_PUTTER = 24;

   /**
    * Fields 25 to 28 repeat tee_box_used, tee_box_slope, tee_box_rating and tee_box_type for a
    * second tee box, with the same base types and Java types.
    */
   public static final int SECOND_TEE_BOX_USED = 25;

   public static final int SECOND_TEE_BOX_SLOPE = 26;

   public static final int SECOND_TEE_BOX_RATING = 27;

   public static final int SECOND_TEE_BOX_TYPE = 28;

   /**
    * BOOL base type handled as TriBool, like fields 6, 7 and 24.
    */
   public static final int EXCLUDE_SCORECARD_FROM_STATS = 29;

   /**
    * 251 to 253 match the checksum, pad and timestamp numbers in GlucoseMessage, and 254 is
    * message_index; the round's own fields use 0 to 29.
    */
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;

   public static final int TIMESTAMP = 253;

   /**
    * Has its own MESSAGE_INDEX base type but is read and written as Integer.
    */
   public static final int MESSAGE_INDEX = 254;

   public static final int GLOBAL_COURSE_ID = 0;

   public static final int COURSE_NAME = 1;

   /**
    * Unlike timestamp, start_time and stop_time, this LOCAL_DATE_TIME field is exposed as a raw
    * Long with no DateTime conversion.
    */
   public static final int LOCAL_TIMESTAMP = 2;

   /**
    * start_time and stop_time both convert through DateTime on write and read.
    */
   public static final int START_TIME = 3;

   public static final int STOP_TIME = 4;

   /**
    * Written from GolfScoringFormat.value but read back with GolfScoringFormat.fromCode, the only
    * enum lookup in this class not named fromValue.
    */
   public static final int SCORING_METHOD = 5;

   public static final int USE_HANDICAP_SCORING = 6;

   public static final int USE_STROKE_COUNTING = 7;

   /**
    * The three par fields are UINT8 and use Short, because the unsigned maximum of 255 exceeds
    * Byte.MAX_VALUE of 127.
    */
   public static final int OUT_PAR = 8;

   public static final int IN_PAR = 9;

   public static final int TOTAL_PAR = 10;

   /**
    * STRING field, set and read as String.
    */
   public static final int TEE_BOX_USED = 11;

   public static final int TEE_BOX_SLOPE = 12;

   /**
    * Defined as UINT32 with unit m and 10.0 where every other field here has 1.0, yet its
    * accessors pass a Float with no arithmetic of their own.
    */
   public static final int DISTANCE_WALKED = 13;

   /**
    * UINT32 count, so it uses Long.
    */
   public static final int STEPS_WALKED = 14;

   /**
    * Fields 15 and 16 mirror global_course_id and course_name for the back nine, with the same
    * base types.
    */
   public static final int BACK_NINE_GLOBAL_COURSE_ID = 15;

   public static final int BACK_NINE_COURSE_NAME = 16;

   /**
    * The definition of the round_info message.
    */
   protected static final Mesg MESG_INFO = new Mesg("round_info", 190);

   static {
      // timestamp
      MESG_INFO.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
      // message_index
      MESG_INFO.addField(new FieldDefinition("message_index", MESSAGE_INDEX, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
      // global_course_id
      MESG_INFO.addField(new FieldDefinition("global_course_id", GLOBAL_COURSE_ID, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
      // course_name
      MESG_INFO.addField(new FieldDefinition("course_name", COURSE_NAME, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
      // local_timestamp
      MESG_INFO.addField(new FieldDefinition("local_timestamp", LOCAL_TIMESTAMP, 134, 1.0, 0.0, "s", false, Profile.BaseType.LOCAL_DATE_TIME));
      // start_time
      MESG_INFO.addField(new FieldDefinition("start_time", START_TIME, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
      // stop_time
      MESG_INFO.addField(new FieldDefinition("stop_time", STOP_TIME, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
      // scoring_method
      MESG_INFO.addField(new FieldDefinition("scoring_method", SCORING_METHOD, 0, 1.0, 0.0, "", false, Profile.BaseType.GOLF_SCORING_TYPE));
      // use_handicap_scoring
      MESG_INFO.addField(new FieldDefinition("use_handicap_scoring", USE_HANDICAP_SCORING, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
      // use_stroke_counting
      MESG_INFO.addField(new FieldDefinition("use_stroke_counting", USE_STROKE_COUNTING, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
      // out_par
      MESG_INFO.addField(new FieldDefinition("out_par", OUT_PAR, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
      // in_par
      MESG_INFO.addField(new FieldDefinition("in_par", IN_PAR, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
      // total_par
      MESG_INFO.addField(new FieldDefinition("total_par", TOTAL_PAR, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
      // tee_box_used
      MESG_INFO.addField(new FieldDefinition("tee_box_used", TEE_BOX_USED, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
      // tee_box_slope
      MESG_INFO.addField(new FieldDefinition("tee_box_slope", TEE_BOX_SLOPE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
      // distance_walked
      MESG_INFO.addField(new FieldDefinition("distance_walked", DISTANCE_WALKED, 134, 10.0, 0.0, "m", false, Profile.BaseType.UINT32));
      // steps_walked
      MESG_INFO.addField(new FieldDefinition("steps_walked", STEPS_WALKED, 134, 1.0, 0.0, "steps", false, Profile.BaseType.UINT32));
      // back_nine_global_course_id
      MESG_INFO.addField(new FieldDefinition("back_nine_global_course_id", BACK_NINE_GLOBAL_COURSE_ID, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
      // back_nine_course_name
      MESG_INFO.addField(new FieldDefinition("back_nine_course_name", BACK_NINE_COURSE_NAME, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
      // round_type
      MESG_INFO.addField(new FieldDefinition("round_type", ROUND_TYPE, 0, 1.0, 0.0, "", false, Profile.BaseType.GOLF_ROUND_TYPE));
      // scorekeeper_profile_id
      MESG_INFO.addField(new FieldDefinition("scorekeeper_profile_id", SCOREKEEPER_PROFILE_ID, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
      // player_profile_id
      MESG_INFO.addField(new FieldDefinition("player_profile_id", PLAYER_PROFILE_ID, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
      // player_course_handicap
      MESG_INFO.addField(new FieldDefinition("player_course_handicap", PLAYER_COURSE_HANDICAP, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
      // tee_box_rating
      MESG_INFO.addField(new FieldDefinition("tee_box_rating", TEE_BOX_RATING, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
      // tee_box_type
      MESG_INFO.addField(new FieldDefinition("tee_box_type", TEE_BOX_TYPE, 0, 1.0, 0.0, "", false, Profile.BaseType.GOLF_TEE_BOX));
      // privacy_type
      MESG_INFO.addField(new FieldDefinition("privacy_type", PRIVACY_TYPE, 0, 1.0, 0.0, "", false, Profile.BaseType.GOLF_ROUND_PRIVACY_TYPE));
      // club_track_on_putter
      MESG_INFO.addField(new FieldDefinition("club_track_on_putter", CLUB_TRACK_ON_PUTTER, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
      // second_tee_box_used
      MESG_INFO.addField(new FieldDefinition("second_tee_box_used", SECOND_TEE_BOX_USED, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
      // second_tee_box_slope
      MESG_INFO.addField(new FieldDefinition("second_tee_box_slope", SECOND_TEE_BOX_SLOPE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
      // second_tee_box_rating
      MESG_INFO.addField(new FieldDefinition("second_tee_box_rating", SECOND_TEE_BOX_RATING, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
      // second_tee_box_type
      MESG_INFO.addField(new FieldDefinition("second_tee_box_type", SECOND_TEE_BOX_TYPE, 0, 1.0, 0.0, "", false, Profile.BaseType.GOLF_TEE_BOX));
      // exclude_scorecard_from_stats
      MESG_INFO.addField(new FieldDefinition("exclude_scorecard_from_stats", EXCLUDE_SCORECARD_FROM_STATS, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
      // checksum
      MESG_INFO.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
      // pad
      MESG_INFO.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Constructs a new GolfRoundInfoMessage.
    */
   public GolfRoundInfoMessage() {
      // 190 must stay equal to the number MESG_INFO is declared with.
      super(MessageFactory.createMesg(190));
   }

   /**
    * Constructs a new GolfRoundInfoMessage containing the values from the specified mesg.
    *
    * @param mesg A mesg with the values to populate this message.
    */
   public GolfRoundInfoMessage(Mesg mesg) {
      // No check is made here that mesg carries message number 190.
      super(mesg);
   }

   /**
    * Set timestamp field
    *
    * @param timestamp
    */
   public void setTimestamp(DateTime timestamp) {
      // Stores timestamp.getTimestamp(), so a null DateTime throws NullPointerException before
      // Mesg is touched.
      setFieldValue(TIMESTAMP, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set scorekeeper_profile_id field
    *
    * @param scorekeeperProfileId
    */
   public void setScorekeeperProfileId(Long scorekeeperProfileId) {
      // Long so the whole UINT32 range can be passed.
      setFieldValue(SCOREKEEPER_PROFILE_ID, 0, scorekeeperProfileId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set back_nine_course_name field
    *
    * @param backNineCourseName
    */
   public void setBackNineCourseName(String backNineCourseName) {
      // The String goes to setFieldValue unchanged; this method applies no length or content
      // check.
      setFieldValue(BACK_NINE_COURSE_NAME, 0, backNineCourseName, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set player_course_handicap field
    *
    * @param playerCourseHandicap
    */
   public void setPlayerCourseHandicap(Byte playerCourseHandicap) {
      // Byte covers the signed 8-bit range, so -5 is stored as given.
      setFieldValue(PLAYER_COURSE_HANDICAP, 0, playerCourseHandicap, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set tee_box_slope field
    *
    * @param teeBoxSlope
    */
   public void setTeeBoxSlope(Short teeBoxSlope) {
      // Short, not Byte, so slopes above 127 can be passed.
      setFieldValue(TEE_BOX_SLOPE, 0, teeBoxSlope, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set scoring_method field
    *
    * @param scoringMethod
    */
   public void setScoringMethod(GolfScoringFormat scoringMethod) {
      // Reads scoringMethod.value, so the argument must not be null.
      setFieldValue(SCORING_METHOD, 0, (scoringMethod.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set club_track_on_putter field
    *
    * @param clubTrackOnPutter
    */
   public void setClubTrackOnPutter(TriBool clubTrackOnPutter) {
      // TriBool setters store the constant's value field; a null argument throws
      // NullPointerException.
      setFieldValue(CLUB_TRACK_ON_PUTTER, 0, (clubTrackOnPutter.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set exclude_scorecard_from_stats field
    *
    * @param excludeScorecardFromStats
    */
   public void setExcludeScorecardFromStats(TriBool excludeScorecardFromStats) {
      // Same TriBool rule: pass a constant, not null.
      setFieldValue(EXCLUDE_SCORECARD_FROM_STATS, 0, (excludeScorecardFromStats.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set use_stroke_counting field
    *
    * @param useStrokeCounting
    */
   public void setUseStrokeCounting(TriBool useStrokeCounting) {
      // Same TriBool rule as the other boolean-like setters.
      setFieldValue(USE_STROKE_COUNTING, 0, (useStrokeCounting.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set in_par field
    *
    * @param inPar
    */
   public void setInPar(Short inPar) {
      // Short so the full UINT8 range, 0 to 255, fits.
      setFieldValue(IN_PAR, 0, inPar, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set second_tee_box_rating field
    *
    * @param secondTeeBoxRating
    */
   public void setSecondTeeBoxRating(Float secondTeeBoxRating) {
      // Float for the FLOAT32 definition, passed on unchanged.
      setFieldValue(SECOND_TEE_BOX_RATING, 0, secondTeeBoxRating, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set use_handicap_scoring field
    *
    * @param useHandicapScoring
    */
   public void setUseHandicapScoring(TriBool useHandicapScoring) {
      // TriBool argument, dereferenced for its value, so it must not be null.
      setFieldValue(USE_HANDICAP_SCORING, 0, (useHandicapScoring.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set back_nine_global_course_id field
    *
    * @param backNineGlobalCourseId
    */
   public void setBackNineGlobalCourseId(Long backNineGlobalCourseId) {
      // Long for the UINT32 back-nine course id.
      setFieldValue(BACK_NINE_GLOBAL_COURSE_ID, 0, backNineGlobalCourseId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set total_par field
    *
    * @param totalPar
    */
   public void setTotalPar(Short totalPar) {
      // Short for the UINT8 range.
      setFieldValue(TOTAL_PAR, 0, totalPar, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set distance_walked field
    *
    * @param distanceWalked
    */
   public void setDistanceWalked(Float distanceWalked) {
      // Float even though the definition is UINT32; this method passes it on without conversion.
      setFieldValue(DISTANCE_WALKED, 0, distanceWalked, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set player_profile_id field
    *
    * @param playerProfileId
    */
   public void setPlayerProfileId(Long playerProfileId) {
      setFieldValue(PLAYER_PROFILE_ID, 0, playerProfileId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set start_time field
    *
    * @param startTime
    */
   public void setStartTime(DateTime startTime) {
      // Converted with getTimestamp(), so a null startTime throws.
      setFieldValue(START_TIME, 0, startTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set round_type field
    *
    * @param roundType
    */
   public void setRoundType(HoleSelection roundType) {
      // Stores HoleSelection.value in the field whose definition uses the GOLF_ROUND_TYPE base
      // type; getRoundType maps it back.
      setFieldValue(ROUND_TYPE, 0, (roundType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set course_name field
    *
    * @param courseName
    */
   public void setCourseName(String courseName) {
      // Course name is passed on as given, like the other String setters.
      setFieldValue(COURSE_NAME, 0, courseName, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set tee_box_type field
    *
    * @param teeBoxType
    */
   public void setTeeBoxType(UserCategory teeBoxType) {
      // UserCategory.value goes into the GOLF_TEE_BOX field; getTeeBoxType maps it back with
      // UserCategory.fromValue.
      setFieldValue(TEE_BOX_TYPE, 0, (teeBoxType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set tee_box_used field
    *
    * @param teeBoxUsed
    */
   public void setTeeBoxUsed(String teeBoxUsed) {
      setFieldValue(TEE_BOX_USED, 0, teeBoxUsed, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set second_tee_box_used field
    *
    * @param secondTeeBoxUsed
    */
   public void setSecondTeeBoxUsed(String secondTeeBoxUsed) {
      // Second tee-box name, independent of tee_box_used.
      setFieldValue(SECOND_TEE_BOX_USED, 0, secondTeeBoxUsed, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set tee_box_rating field
    *
    * @param teeBoxRating
    */
   public void setTeeBoxRating(Float teeBoxRating) {
      // Float for the FLOAT32 definition.
      setFieldValue(TEE_BOX_RATING, 0, teeBoxRating, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set out_par field
    *
    * @param outPar
    */
   public void setOutPar(Short outPar) {
      // Short for the UINT8 range.
      setFieldValue(OUT_PAR, 0, outPar, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set stop_time field
    *
    * @param stopTime
    */
   public void setStopTime(DateTime stopTime) {
      // Converted with getTimestamp(), so a null stopTime throws.
      setFieldValue(STOP_TIME, 0, stopTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    *
    * @param pad
    */
   public void setPad(Byte pad) {
      setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set privacy_type field
    *
    * @param privacyType
    */
   public void setPrivacyType(GolfPrivacyType privacyType) {
      // Reads privacyType.value, so the argument must not be null.
      setFieldValue(PRIVACY_TYPE, 0, (privacyType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set local_timestamp field
    *
    * @param localTimestamp
    */
   public void setLocalTimestamp(Long localTimestamp) {
      // Raw Long written as is; no DateTime step is applied to the local time.
      setFieldValue(LOCAL_TIMESTAMP, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set message_index field
    *
    * @param messageIndex
    */
   public void setMessageIndex(Integer messageIndex) {
      // Integer value written to the field with the MESSAGE_INDEX base type.
      setFieldValue(MESSAGE_INDEX, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set global_course_id field
    *
    * @param globalCourseId
    */
   public void setGlobalCourseId(Long globalCourseId) {
      // Long to hold the UINT32 course id.
      setFieldValue(GLOBAL_COURSE_ID, 0, globalCourseId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set second_tee_box_slope field
    *
    * @param secondTeeBoxSlope
    */
   public void setSecondTeeBoxSlope(Short secondTeeBoxSlope) {
      // Short for the UINT8 range, mirroring setTeeBoxSlope.
      setFieldValue(SECOND_TEE_BOX_SLOPE, 0, secondTeeBoxSlope, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set second_tee_box_type field
    *
    * @param secondTeeBoxType
    */
   public void setSecondTeeBoxType(UserCategory secondTeeBoxType) {
      // UserCategory argument is dereferenced, so it must not be null.
      setFieldValue(SECOND_TEE_BOX_TYPE, 0, (secondTeeBoxType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set steps_walked field
    *
    * @param stepsWalked
    */
   public void setStepsWalked(Long stepsWalked) {
      // Long for the UINT32 step count.
      setFieldValue(STEPS_WALKED, 0, stepsWalked, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum field
    *
    * @param checksum
    */
   public void setChecksum(Short checksum) {
      // Stores the value as given; nothing here computes a checksum.
      setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get round_type field
    *
    * @return roundType
    */
   public HoleSelection getRoundType() {
      // A null read means the field holds no value and is returned as null rather than passed to
      // HoleSelection.fromValue.
      Short value = getFieldShortValue(ROUND_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : HoleSelection.fromValue(value);
   }

   /**
    * Get scorekeeper_profile_id field
    *
    * @return scorekeeperProfileId
    */
   public Long getScorekeeperProfileId() {
      return getFieldLongValue(SCOREKEEPER_PROFILE_ID, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get scoring_method field
    *
    * @return scoringMethod
    */
   public GolfScoringFormat getScoringMethod() {
      // Uses fromCode, pairing with the .value written by setScoringMethod; a null read returns
      // null first.
      Short value = getFieldShortValue(SCORING_METHOD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : GolfScoringFormat.fromCode(value);
   }

   /**
    * Get second_tee_box_rating field
    *
    * @return secondTeeBoxRating
    */
   public Float getSecondTeeBoxRating() {
      // Float as stored, pairing with setSecondTeeBoxRating.
      return getFieldFloatValue(SECOND_TEE_BOX_RATING, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get second_tee_box_slope field
    *
    * @return secondTeeBoxSlope
    */
   public Short getSecondTeeBoxSlope() {
      return getFieldShortValue(SECOND_TEE_BOX_SLOPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get second_tee_box_type field
    *
    * @return secondTeeBoxType
    */
   public UserCategory getSecondTeeBoxType() {
      // A null read returns null before UserCategory.fromValue is called.
      Short value = getFieldShortValue(SECOND_TEE_BOX_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : UserCategory.fromValue(value);
   }

   /**
    * Get second_tee_box_used field
    *
    * @return secondTeeBoxUsed
    */
   public String getSecondTeeBoxUsed() {
      return getFieldStringValue(SECOND_TEE_BOX_USED, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get start_time field
    *
    * @return startTime
    */
   public DateTime getStartTime() {
      // Converts the stored long back with timestampToDateTime, reversing setStartTime.
      return timestampToDateTime(getFieldLongValue(START_TIME, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Get steps_walked field
    *
    * @return stepsWalked
    */
   public Long getStepsWalked() {
      // Long for the UINT32 count.
      return getFieldLongValue(STEPS_WALKED, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get stop_time field
    *
    * @return stopTime
    */
   public DateTime getStopTime() {
      // Converts the stored long back with timestampToDateTime, reversing setStopTime.
      return timestampToDateTime(getFieldLongValue(STOP_TIME, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Get tee_box_rating field
    *
    * @return teeBoxRating
    */
   public Float getTeeBoxRating() {
      return getFieldFloatValue(TEE_BOX_RATING, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get tee_box_slope field
    *
    * @return teeBoxSlope
    */
   public Short getTeeBoxSlope() {
      return getFieldShortValue(TEE_BOX_SLOPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get tee_box_type field
    *
    * @return teeBoxType
    */
   public UserCategory getTeeBoxType() {
      // A null read returns null before UserCategory.fromValue is called.
      Short value = getFieldShortValue(TEE_BOX_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : UserCategory.fromValue(value);
   }

   /**
    * Get tee_box_used field
    *
    * @return teeBoxUsed
    */
   public String getTeeBoxUsed() {
      return getFieldStringValue(TEE_BOX_USED, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get total_par field
    *
    * @return totalPar
    */
   public Short getTotalPar() {
      // Short for the UINT8 range.
      return getFieldShortValue(TOTAL_PAR, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get use_handicap_scoring field
    *
    * @return useHandicapScoring
    */
   public TriBool getUseHandicapScoring() {
      // TriBool getters return null for a null read and otherwise map through TriBool.fromValue.
      Short value = getFieldShortValue(USE_HANDICAP_SCORING, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   /**
    * Get use_stroke_counting field
    *
    * @return useStrokeCounting
    */
   public TriBool getUseStrokeCounting() {
      Short value = getFieldShortValue(USE_STROKE_COUNTING, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   /**
    * Get timestamp field
    *
    * @return timestamp
    */
   public DateTime getTimestamp() {
      // Converts the stored long back with timestampToDateTime.
      return timestampToDateTime(getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Get back_nine_course_name field
    *
    * @return backNineCourseName
    */
   public String getBackNineCourseName() {
      return getFieldStringValue(BACK_NINE_COURSE_NAME, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get back_nine_global_course_id field
    *
    * @return backNineGlobalCourseId
    */
   public Long getBackNineGlobalCourseId() {
      return getFieldLongValue(BACK_NINE_GLOBAL_COURSE_ID, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get checksum field
    *
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get club_track_on_putter field
    *
    * @return clubTrackOnPutter
    */
   public TriBool getClubTrackOnPutter() {
      // Same TriBool mapping with a null guard.
      Short value = getFieldShortValue(CLUB_TRACK_ON_PUTTER, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   /**
    * Get course_name field
    *
    * @return courseName
    */
   public String getCourseName() {
      return getFieldStringValue(COURSE_NAME, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get distance_walked field
    *
    * @return distanceWalked
    */
   public Float getDistanceWalked() {
      // Float as stored, pairing with setDistanceWalked; no 10.0 factor is applied in this class.
      return getFieldFloatValue(DISTANCE_WALKED, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get exclude_scorecard_from_stats field
    *
    * @return excludeScorecardFromStats
    */
   public TriBool getExcludeScorecardFromStats() {
      // Same TriBool mapping with a null guard.
      Short value = getFieldShortValue(EXCLUDE_SCORECARD_FROM_STATS, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   /**
    * Get global_course_id field
    *
    * @return globalCourseId
    */
   public Long getGlobalCourseId() {
      return getFieldLongValue(GLOBAL_COURSE_ID, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get in_par field
    *
    * @return inPar
    */
   public Short getInPar() {
      return getFieldShortValue(IN_PAR, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get local_timestamp field
    *
    * @return localTimestamp
    */
   public Long getLocalTimestamp() {
      // Raw Long, the counterpart of setLocalTimestamp.
      return getFieldLongValue(LOCAL_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get message_index field
    *
    * @return messageIndex
    */
   public Integer getMessageIndex() {
      return getFieldIntegerValue(MESSAGE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get out_par field
    *
    * @return outPar
    */
   public Short getOutPar() {
      return getFieldShortValue(OUT_PAR, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad field
    *
    * @return pad
    */
   public Byte getPad() {
      return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get player_course_handicap field
    *
    * @return playerCourseHandicap
    */
   public Byte getPlayerCourseHandicap() {
      // Byte, so negative handicaps come back signed.
      return getFieldByteValue(PLAYER_COURSE_HANDICAP, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get player_profile_id field
    *
    * @return playerProfileId
    */
   public Long getPlayerProfileId() {
      return getFieldLongValue(PLAYER_PROFILE_ID, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get privacy_type field
    *
    * @return privacyType
    */
   public GolfPrivacyType getPrivacyType() {
      // A null read returns null before GolfPrivacyType.fromValue is called.
      Short value = getFieldShortValue(PRIVACY_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : GolfPrivacyType.fromValue(value);
   }

}
