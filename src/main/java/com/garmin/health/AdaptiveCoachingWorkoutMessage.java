/*
 * Defines the adaptive_coaching_workout message, number 428, and gives a Mesg subclass typed
 * setters and getters for its fields. The definition object is created in its field initializer
 * and filled by the static block, and Java runs the two in that textual order at class
 * initialization. Instances come from MessageFactory for number 428 or wrap an existing Mesg. Each
 * accessor then reads or writes element 0 of one field number. Enum-valued fields are stored as
 * the code of the argument object and turned back into objects by the matching fromCode in the
 * getters, which return null when the stored value is null.
 */
package com.garmin.health;

public class AdaptiveCoachingWorkoutMessage extends Mesg {

    /**
     * Field numbers matching those in the definition below. The accessors use literal numbers and
     * never read these constants.
     */
    public static final int TIMESTAMP = 253;

    public static final int TYPE = 0;

    public static final int WORKOUT_INDEX = 1;

    public static final int STATUS = 2;

    public static final int LABEL = 3;

    public static final int PHRASE = 4;

    public static final int TRAINING_EFFECT = 5;

    public static final int ANAEROBIC_TRAINING_EFFECT = 6;

    public static final int SPORT = 7;

    public static final int SUB_SPORT = 8;

    public static final int DURATION = 9;

    public static final int LOCAL_TIMESTAMP = 10;

    public static final int DSW_EXTERNAL_WORKOUT = 11;

    public static final int ALTERNATIVE_SET = 12;

    public static final int MULTISPORT_SET = 13;

    public static final int ACTIVITY_ID = 14;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * The static block below uses this field, so it must stay after this declaration; a use before
     * it would be an illegal forward reference.
     */
    protected static final Mesg ADAPTIVE_COACHING_WORKOUT = new Mesg("adaptive_coaching_workout",
            428);

    static {
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "",
                false, Profile.BaseType.DATE_TIME));
        // type, status, label, phrase, sport and sub_sport are enum-typed with type code 0. Their
        // setters store the argument's code.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("type", 0, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_WORKOUT_TYPE));
        // UINT16, so its accessors use Integer to cover values above Short.MAX_VALUE.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("workout_index", 1, 132, 1.0d, 0.0d, "",
                false, Profile.BaseType.UINT16));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("status", 2, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_WORKOUT_STATUS));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("label", 3, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.TRAINING_EFFECT_LABEL));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("phrase", 4, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_WORKOUT_PHRASE));
        // Both training-effect fields are unscaled UINT8 values exposed as Short.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("training_effect", 5, 2, 1.0d, 0.0d, "",
                false, Profile.BaseType.UINT8));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("anaerobic_training_effect", 6, 2, 1.0d,
                0.0d, "", false, Profile.BaseType.UINT8));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("sport", 7, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.SPORT));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("sub_sport", 8, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.SUB_SPORT));
        // An unscaled UINT32 with no unit given, exposed as a raw Long.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("duration", 9, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT32));
        // LOCAL_DATE_TIME is kept as a raw Long, with no DateTime conversion, unlike timestamp and
        // activity_id.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("local_timestamp", 10, 134, 1.0d, 0.0d, "",
                false, Profile.BaseType.LOCAL_DATE_TIME));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("dsw_external_workout", 11, 132, 1.0d, 0.0d,
                "", false, Profile.BaseType.UINT16));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("alternative_set", 12, 2, 1.0d, 0.0d, "",
                false, Profile.BaseType.UINT8));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("multisport_set", 13, 2, 1.0d, 0.0d, "",
                false, Profile.BaseType.UINT8));
        // activity_id is a DATE_TIME, so its accessors convert through DateTime like timestamp
        // does.
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("activity_id", 14, 134, 1.0d, 0.0d, "",
                false, Profile.BaseType.DATE_TIME));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.CHECKSUM));
        ADAPTIVE_COACHING_WORKOUT.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    /**
     * Starts from whatever Mesg MessageFactory returns for number 428, the number registered for
     * the definition above.
     */
    public AdaptiveCoachingWorkoutMessage() {
        super(MessageFactory.createMesg(428));
    }

    /**
     * Stores value.getTimestamp(); a null DateTime throws NullPointerException before anything is
     * written.
     */
    public void setTimestamp(DateTime value) {
        setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scalar setters write element 0 and pass the same trailing SUBFIELD_INDEX_MAIN_FIELD. A null boxed value is
     * handed to setFieldValue unchanged.
     */
    public void setWorkoutIndex(Integer value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAnaerobicTrainingEffect(Short value) {
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Typed view over a Mesg obtained elsewhere; the accessors address its fields only by number.
     */
    public AdaptiveCoachingWorkoutMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Stores RequirementKind.code, which getType reads back through RequirementKind.fromCode. A
     * null argument throws NullPointerException.
     */
    public void setType(RequirementKind value) {
        setFieldValue(0, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Long value) {
        setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw local time value, stored without conversion and read back as the same Long.
     */
    public void setLocalTimestamp(Long value) {
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatus(AdaptiveCoachingWorkoutStatus value) {
        setFieldValue(2, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAlternativeSet(Short value) {
        setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores WorkoutType.code, which getLabel maps back with WorkoutType.fromCode.
     */
    public void setLabel(WorkoutType value) {
        setFieldValue(3, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts through getTimestamp() like setTimestamp, so a null DateTime throws
     * NullPointerException.
     */
    public void setActivityId(DateTime value) {
        setFieldValue(14, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores TrainingStatus.code, which getPhrase maps back with TrainingStatus.fromCode.
     */
    public void setPhrase(TrainingStatus value) {
        setFieldValue(4, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSport(Sport value) {
        setFieldValue(7, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSubSport(SubSport value) {
        setFieldValue(8, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDswExternalWorkout(Integer value) {
        setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getWorkoutIndex() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMultisportSet(Short value) {
        setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrainingEffect(Short value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        Long value = getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return timestampToDateTime(value);
    }

    /**
     * Reads the raw Long and leaves the null case to timestampToDateTime.
     */
    public DateTime getActivityId() {
        Long value = getFieldLongValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return timestampToDateTime(value);
    }

    public Short getAlternativeSet() {
        return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAnaerobicTrainingEffect() {
        return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDswExternalWorkout() {
        return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getDuration() {
        return getFieldLongValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns null when the stored value is null; otherwise WorkoutType.fromCode decides the
     * result.
     */
    public WorkoutType getLabel() {
        Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : WorkoutType.fromCode(value);
    }

    public Long getLocalTimestamp() {
        return getFieldLongValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getMultisportSet() {
        return getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TrainingStatus getPhrase() {
        Short value = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : TrainingStatus.fromCode(value);
    }

    public Sport getSport() {
        Short value = getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : Sport.fromCode(value);
    }

    /**
     * Same pattern as the other enum getters: null passes through, and any stored code goes to
     * AdaptiveCoachingWorkoutStatus.fromCode.
     */
    public AdaptiveCoachingWorkoutStatus getStatus() {
        Short value = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : AdaptiveCoachingWorkoutStatus.fromCode(value);
    }

    public SubSport getSubSport() {
        Short value = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : SubSport.fromCode(value);
    }

    public Short getTrainingEffect() {
        return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Maps the stored code back with RequirementKind.fromCode, the type whose code setType stores.
     */
    public RequirementKind getType() {
        Short value = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : RequirementKind.fromCode(value);
    }
}
