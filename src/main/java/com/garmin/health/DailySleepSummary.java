/*
 * Typed view over a generic Mesg for message number 384, whose static definition names it
 * "fbt_lha_daily_data". Each getter or setter passes a field number from the int constants, along
 * with index 0 and SUBFIELD_INDEX_MAIN_FIELD, to the inherited Mesg accessors; apart from the shared definition, the
 * class keeps no state of its own. The definition records each field's name, number, scale and
 * units. The Java type of each accessor follows the profile type: UINT8 fields use Short, SINT8
 * use Byte, UINT16 use Integer, UINT32 use Long, SINT16 use Short, and the scaled SINT32 fields
 * use Float. DATE_TIME fields go through DateTime, and the body battery field goes through
 * ActivityType.
 */
package com.garmin.health;

public  class DailySleepSummary extends Mesg {

  /**
   * The numbers 253, 254, 252 and 251, used for timestamp, message index, checksum and pad, are
   * the same ones the other message classes in this package use for those fields. The numbers 0 to
   * 25 belong to this message alone.
   */
  public static final int timestamp = 253;

  public static final int messageIndex = 254;

  public static final int minimalHrDailyEstimate = 0;

  public static final int minimalHrDailyEstimateReliability = 1;

  public static final int sleepScore = 2;

  public static final int awakeDuration = 3;

  public static final int relaxStressIntensityAverageAwake = 4;

  public static final int stateRecoveryDurationAwake = 5;

  public static final int stateStressDurationAwake = 6;

  public static final int rmssdAverageSleep = 7;

  public static final int localTimestamp = 8;

  public static final int sleepBeginTimeUtc = 9;

  public static final int sleepBeginTimeTimezoneOffset = 10;

  public static final int sleepEndTimeUtc = 11;

  public static final int sleepEndTimeTimezoneOffset = 12;

  public static final int acclimatizationType = 13;

  public static final int bodyBatteryBeforeSleep = 14;

  public static final int bodyBatteryAfterSleepYesterday = 15;

  public static final int bodyBatteryAfterSleepToday = 16;

  public static final int bodyBatteryLevel = 17;

  public static final int physicalActivityDurationScaled = 18;

  public static final int relaxStressCloseToSleepStart = 19;

  public static final int sleepDurationScore = 20;

  public static final int sleepFeedback = 21;

  public static final int sleepPressure = 22;

  public static final int sleepRecoveryScore = 23;

  public static final int sleepAwakeDuration = 24;

  public static final int sleepQualityScore = 25;

  public static final int checksum = 252;

  public static final int pad = 251;

  /**
   * Built once in the static block and shared by every instance. It holds field definitions, not
   * field values.
   */
  protected static final Mesg definition;

  static {
    // The same 384 is passed to MessageFactory.createMesg in the no-argument constructor, so both
    // refer to one message number.
    definition = new Mesg("fbt_lha_daily_data", 384);
    definition.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));

    definition.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

    definition.addField(new FieldDefinition("minimal_hr_daily_estimate", 0, 2, 1.0, 0, "bpm", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("minimal_hr_daily_estimate_reliability", 1, 2, 1.0, 0, "%", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("sleep_score", 2, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("awake_duration", 3, 132, 1.0, 0, "minutes", false, Profile.BaseType.UINT16));

    definition.addField(new FieldDefinition("relax_stress_intensity_average_awake", 4, 1, 1.0, 0, "", false, Profile.BaseType.SINT8));

    // The scale of 65536.0 sets these three SINT32 fields apart from every other field here, which
    // use 1.0. Their accessors take and return Float instead of an integer type.
    definition.addField(new FieldDefinition("state_recovery_duration_awake", 5, 133, 65536.0, 0, "", false, Profile.BaseType.SINT32));

    definition.addField(new FieldDefinition("state_stress_duration_awake", 6, 133, 65536.0, 0, "", false, Profile.BaseType.SINT32));

    definition.addField(new FieldDefinition("rmssd_average_sleep", 7, 133, 65536.0, 0, "", false, Profile.BaseType.SINT32));

    definition.addField(new FieldDefinition("local_timestamp", 8, 134, 1.0, 0, "", false, Profile.BaseType.LOCAL_DATE_TIME));

    definition.addField(new FieldDefinition("sleep_begin_time_utc", 9, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

    definition.addField(new FieldDefinition("sleep_begin_time_timezone_offset", 10, 131, 1.0, 0, "minutes", false, Profile.BaseType.SINT16));

    definition.addField(new FieldDefinition("sleep_end_time_utc", 11, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

    definition.addField(new FieldDefinition("sleep_end_time_timezone_offset", 12, 131, 1.0, 0, "minutes", false, Profile.BaseType.SINT16));

    definition.addField(new FieldDefinition("acclimatization_type", 13, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("body_battery_before_sleep", 14, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("body_battery_after_sleep_yesterday", 15, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("body_battery_after_sleep_today", 16, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("body_battery_level", 17, 0, 1.0, 0, "", false, Profile.BaseType.BODY_BATTERY_LEVEL));

    definition.addField(new FieldDefinition("physical_activity_duration_scaled", 18, 134, 1.0, 0, "", false, Profile.BaseType.UINT32));

    definition.addField(new FieldDefinition("relax_stress_intensity_average_close_to_sleep_start", 19, 1, 1.0, 0, "", false, Profile.BaseType.SINT8));

    definition.addField(new FieldDefinition("sleep_duration_score", 20, 1, 1.0, 0, "", false, Profile.BaseType.SINT8));

    definition.addField(new FieldDefinition("sleep_feedback", 21, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("sleep_pressure", 22, 131, 1.0, 0, "", false, Profile.BaseType.SINT16));

    definition.addField(new FieldDefinition("sleep_recovery_score", 23, 1, 1.0, 0, "", false, Profile.BaseType.SINT8));

    definition.addField(new FieldDefinition("sleep_awake_duration", 24, 132, 1.0, 0, "minutes", false, Profile.BaseType.UINT16));

    definition.addField(new FieldDefinition("sleep_quality_score", 25, 1, 1.0, 0, "", false, Profile.BaseType.SINT8));

    definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

    definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));

  }

  public DailySleepSummary()
  {
    // Starts from the message that MessageFactory creates for number 384.
    super(MessageFactory.createMesg(384));
  }

  public void setTimestamp(DateTime value)
  {
    // value.getTimestamp() runs before anything is stored. A null DateTime therefore throws
    // NullPointerException and leaves the field untouched.
    setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setMessageIndex(Integer value)
  {
    setFieldValue(254, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setStateStressDurationAwake(Float value)
  {
    // Float setter for one of the fields defined with scale 65536.0.
    setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setBodyBatteryAfterSleepYesterday(Short value)
  {
    setFieldValue(15, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setBodyBatteryBeforeSleep(Short value)
  {
    setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepRecoveryScore(Byte value)
  {
    setFieldValue(23, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public Short getAcclimatizationType()
  {
    // UINT8 is read as Short, so values from 128 to 255 stay positive.
    return getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getAwakeDuration()
  {
    // UINT16 is read as Integer, so values above 32767 stay positive.
    return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setSleepScore(Short value)
  {
    setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  /**
   * Wraps an existing Mesg so the typed accessors work on its fields.
   */
  public DailySleepSummary(Mesg message)
  {
    super(message);
  }

  public void setAwakeDuration(Integer value)
  {
    setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setRelaxStressIntensityAverageAwake(Byte value)
  {
    setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepEndTimeUtc(DateTime value)
  {
    // As with setTimestamp, a null DateTime throws before the field is written.
    setFieldValue(11, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepDurationScore(Byte value)
  {
    setFieldValue(20, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepQualityScore(Byte value)
  {
    setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setChecksum(Short value)
  {
    setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepFeedback(Short value)
  {
    setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepPressure(Short value)
  {
    setFieldValue(22, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public Short getBodyBatteryAfterSleepToday()
  {
    return getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setRmssdAverageSleep(Float value)
  {
    setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setStateRecoveryDurationAwake(Float value)
  {
    setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setBodyBatteryAfterSleepToday(Short value)
  {
    setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setBodyBatteryLevel(ActivityType value)
  {
    // Writes the numeric value of the ActivityType constant; a null argument throws
    // NullPointerException at value.value.
    setFieldValue(17, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setLocalTimestamp(Long value)
  {
    // The local timestamp is passed as a raw Long, unlike the timestamp, sleep begin and sleep end
    // setters, which take a DateTime.
    setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setPhysicalActivityDurationScaled(Long value)
  {
    setFieldValue(18, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setPad(Byte value)
  {
    setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepBeginTimeUtc(DateTime value)
  {
    setFieldValue(9, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setAcclimatizationType(Short value)
  {
    setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setRelaxStressCloseToSleepStart(Byte value)
  {
    setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepAwakeDuration(Integer value)
  {
    setFieldValue(24, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public Integer getSleepAwakeDuration()
  {
    return getFieldIntegerValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getSleepBeginTimeTimezoneOffset()
  {
    // The definition gives this offset in minutes as SINT16, so negative offsets can be
    // represented.
    return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DateTime getSleepBeginTimeUtc()
  {
    // Reads the field as a Long and converts it with the inherited toDateTime.
    return toDateTime(getFieldLongValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public Byte getSleepDurationScore()
  {
    // SINT8 is read as Byte, which keeps negative scores negative.
    return getFieldByteValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getSleepEndTimeTimezoneOffset()
  {
    return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DateTime getSleepEndTimeUtc()
  {
    return toDateTime(getFieldLongValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public Short getSleepFeedback()
  {
    return getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getSleepPressure()
  {
    return getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getSleepQualityScore()
  {
    return getFieldByteValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getSleepRecoveryScore()
  {
    return getFieldByteValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getSleepScore()
  {
    return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getStateRecoveryDurationAwake()
  {
    // Float, matching the 65536.0 scale in the definition.
    return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getStateStressDurationAwake()
  {
    return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setMinimalHrDailyEstimate(Short value)
  {
    setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public DateTime getTimestamp()
  {
    return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public void setMinimalHrDailyEstimateReliability(Short value)
  {
    setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepBeginTimeTimezoneOffset(Short value)
  {
    setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setSleepEndTimeTimezoneOffset(Short value)
  {
    setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public Short getBodyBatteryAfterSleepYesterday()
  {
    return getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getBodyBatteryBeforeSleep()
  {
    return getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public ActivityType getBodyBatteryLevel()
  {
    // When getFieldShortValue yields null, null is returned without calling fromValue. Otherwise
    // the stored short is mapped through ActivityType.fromValue.
    Short val = getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);

    if (val == null)
    {
      return null;
    }

    return ActivityType.fromValue(val);
  }

  public Short getChecksum()
  {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Long getLocalTimestamp()
  {
    // Returned as a raw Long with no DateTime conversion, unlike getTimestamp.
    return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getMessageIndex()
  {
    return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getMinimalHrDailyEstimate()
  {
    return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getMinimalHrDailyEstimateReliability()
  {
    return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad()
  {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Long getPhysicalActivityDurationScaled()
  {
    // A UINT32 field read as Long, so values above Integer.MAX_VALUE do not turn negative.
    return getFieldLongValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getRelaxStressIntensityAverageAwake()
  {
    return getFieldByteValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getRelaxStressCloseToSleepStart()
  {
    return getFieldByteValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getRmssdAverageSleep()
  {
    return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
