/*
 * Typed view of Fit message 137, "training_plan". It holds a plan's name, date range, last workout
 * date, type, difficulty, method, week and workout counts, goal text and capability and creation
 * time, plus message index, checksum and pad. Field definitions are registered once on a shared
 * static template Mesg. Instances are either fresh messages from MessageFactory.createMesg(137) or
 * wrappers around a given Mesg. Every accessor addresses sub-value 0 of its field: enum fields
 * pass through getByValue, time_created goes through timestampToDateTime, and the three date
 * fields stay raw Long values.
 */
package com.garmin.health;

public class TrainingPlanMesg extends Mesg {
    public static final int CHECKSUM_FIELD = 252;
    public static final int END_DATE_FIELD = 2;
    public static final int GOAL_CAPABILITY_FIELD = 10;
    public static final int GOAL_DESCRIPTION_FIELD = 9;
    public static final int LAST_WORKOUT_DATE_FIELD = 3;
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int NAME_FIELD = 0;
    protected static final Mesg mesg = new Mesg("training_plan", 137);
    public static final int PAD_FIELD = 251;
    public static final int START_DATE_FIELD = 1;
    public static final int TIME_CREATED_FIELD = 11;
    public static final int TRAINING_PLAN_DIFFICULTY_FIELD = 5;
    public static final int TRAINING_PLAN_METHOD_FIELD = 6;
    public static final int TRAINING_PLAN_TYPE_FIELD = 4;
    public static final int WEEKS_FIELD = 7;
    public static final int WORKOUT_COUNT_FIELD = 8;

    static {
        mesg.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        mesg.addField(new FieldDefinition("name", 0, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        // start_date, end_date and last_workout_date use base type LOCAL_DATE_TIME, unlike the
        // DATE_TIME of time_created, and their accessors hand out the raw Long without converting
        // it to a DateTime.
        mesg.addField(new FieldDefinition("start_date", 1, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        mesg.addField(new FieldDefinition("end_date", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        mesg.addField(new FieldDefinition("last_workout_date", 3, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        mesg.addField(new FieldDefinition("training_plan_type", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.TRAINING_PLAN_TYPE));
        mesg.addField(new FieldDefinition("training_plan_difficulty", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.TRAINING_PLAN_DIFFICULTY));
        mesg.addField(new FieldDefinition("training_plan_method", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.TRAINING_PLAN_METHOD));
        mesg.addField(new FieldDefinition("weeks", 7, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        mesg.addField(new FieldDefinition("workout_count", 8, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // name (0) and goal_description (9) are the two STRING fields and are read and written as
        // String.
        mesg.addField(new FieldDefinition("goal_description", 9, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        mesg.addField(new FieldDefinition("goal_capability", 10, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        mesg.addField(new FieldDefinition("time_created", 11, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        mesg.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public TrainingPlanMesg() {
        super(MessageFactory.createMesg(137));
    }

    public TrainingPlanMesg(Mesg mesg2) {
        super(mesg2);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the stored value as a plain Long; any conversion to a date is left to the caller.
     * getStartDate and getLastWorkoutDate work the same way.
     */
    public Long getEndDate() {
        return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getGoalCapability() {
        return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getGoalDescription() {
        return getFieldStringValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getLastWorkoutDate() {
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Overrides Mesg.getName so that on this class the call returns the string stored in field 0.
     */
    @Override // com.garmin.health.Mesg
    public String getName() {
        return getFieldStringValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getStartDate() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts the raw value of field 11 with timestampToDateTime, the same path
     * EnduranceScoreContributorMesg uses for its timestamp.
     */
    public DateTime getTimeCreated() {
        return timestampToDateTime(getFieldLongValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * A missing field yields null; otherwise the Short goes through
     * TrainingPlanDifficulty.getByValue. The method and type getters follow the same pattern.
     */
    public TrainingPlanDifficulty getTrainingPlanDifficulty() {
        Short g = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TrainingPlanDifficulty.getByValue(g);
    }

    public TrainingPlanMethod getTrainingPlanMethod() {
        Short g = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TrainingPlanMethod.getByValue(g);
    }

    public TrainingPlanType getTrainingPlanType() {
        Short g = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return TrainingPlanType.getByValue(g);
    }

    public Short getWeeks() {
        return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getWorkoutCount() {
        return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short sh) {
        setFieldValue(CHECKSUM_FIELD, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEndDate(Long l) {
        setFieldValue(2, 0, l, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalCapability(Short sh) {
        setFieldValue(10, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalDescription(String str) {
        setFieldValue(9, 0, str, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLastWorkoutDate(Long l) {
        setFieldValue(3, 0, l, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIndex(Integer num) {
        setFieldValue(254, 0, num, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes field 0, the same field that the overriding getName reads.
     */
    public void setName(String str) {
        setFieldValue(0, 0, str, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte b) {
        setFieldValue(PAD_FIELD, 0, b, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartDate(Long l) {
        setFieldValue(1, 0, l, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores dateTime.getTimestamp(), so a null DateTime throws NullPointerException;
     * getTimeCreated reverses this with timestampToDateTime.
     */
    public void setTimeCreated(DateTime dateTime) {
        setFieldValue(11, 0, dateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The enum setters store the constant's value as a Short and throw NullPointerException on a
     * null argument.
     */
    public void setTrainingPlanDifficulty(TrainingPlanDifficulty trainingPlanDifficulty) {
        setFieldValue(5, 0, Short.valueOf(trainingPlanDifficulty.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrainingPlanMethod(TrainingPlanMethod trainingPlanMethod) {
        setFieldValue(6, 0, Short.valueOf(trainingPlanMethod.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrainingPlanType(TrainingPlanType trainingPlanType) {
        setFieldValue(4, 0, Short.valueOf(trainingPlanType.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWeeks(Short sh) {
        setFieldValue(7, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWorkoutCount(Short sh) {
        setFieldValue(8, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
