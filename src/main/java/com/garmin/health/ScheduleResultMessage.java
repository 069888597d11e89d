/*
 * Typed wrapper for message 267, "schedule_result", in the Mesg field system. A static SCHEMA
 * lists each field with its number and type, with scale 1.0 and offset 0.0. Each getter or setter
 * reads or writes one field by number, at index 0. The activity id is stored as a raw timestamp
 * and converted to and from DateTime by its accessors.
 */
package com.garmin.health;

/**
 * Implements the ScheduleResult profile message.
*/
public class ScheduleResultMessage extends Mesg {
  /**
   * These numbers must match the ones SCHEMA declares and the accessors pass. Checksum and pad sit
   * at 252 and 251.
   */
  public static final int ACTIVITY_ID_FIELD = 0;
  public static final int GRADE_FIELD = 1;
  public static final int TRAINING_PLAN_INDEX_FIELD = 2;

  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

  protected static final Mesg SCHEMA = new Mesg("schedule_result", 267);

  static {
    // ActivityId
    SCHEMA.addField(new FieldDefinition("activity_id", 0, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));  //$NON-NLS-1$
    // Grade
    SCHEMA.addField(new FieldDefinition("grade", 1, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));  //$NON-NLS-1$
    // TrainingPlanIndex
    SCHEMA.addField(new FieldDefinition("training_plan_index", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));  //$NON-NLS-1$

    // Checksum
    SCHEMA.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));  //$NON-NLS-1$
    // Pad
    SCHEMA.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));  //$NON-NLS-1$
  }

  public ScheduleResultMessage() {
    // Starts from the factory's template for message 267, the same number SCHEMA is declared with.
    super(MessageFactory.createMesg(267));
  }

  /**
   * Wraps an existing Mesg so its fields can be read and written through the typed accessors.
   */
  public ScheduleResultMessage(Mesg mesg) {
    super(mesg);
  }

  /**
   * Get GradeSint8
   *
   * @return Grade
   */
  public Byte getGrade() {
    return getFieldByteValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set GradeSint8
   *
   * @param grade
   */
  public void setGrade(Byte grade) {
    setFieldValue(1, 0, grade, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get ActivityIdDateTime
   *
   * @return ActivityId
   */
  public DateTime getActivityId() {
    // Reads the raw long from field 0 and converts it with timestampToDateTime. setActivityId
    // writes getTimestamp(), so the two round-trip.
    return timestampToDateTime(getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  /**
   * Set ActivityIdDateTime
   *
   * @param activityId
   */
  public void setActivityId(DateTime activityId) {
    // A null activityId throws NullPointerException here, before anything is written.
    setFieldValue(0, 0, activityId.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get TrainingPlanIndexMessageIndex
   *
   * @return TrainingPlanIndex
   */
  public Integer getTrainingPlanIndex() {
    return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set TrainingPlanIndexMessageIndex
   *
   * @param trainingPlanIndex
   */
  public void setTrainingPlanIndex(Integer trainingPlanIndex) {
    setFieldValue(2, 0, trainingPlanIndex, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get ChecksumChecksum
   *
   * @return Checksum
   */
  public Short getChecksum() {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set ChecksumChecksum
   *
   * @param checksum
   */
  public void setChecksum(Short checksum) {
    setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get PadByte
   *
   * @return Pad
   */
  public Byte getPad() {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set PadByte
   *
   * @param pad
   */
  public void setPad(Byte pad) {
    setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
