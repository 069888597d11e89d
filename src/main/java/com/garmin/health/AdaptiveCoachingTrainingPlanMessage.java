/*
 * Typed wrapper over a generic Mesg for the adaptive coaching training plan message. A static
 * block builds the field schema once, and each accessor reads or writes one field by the numeric
 * ID held in the matching public constant. Date fields are stored as raw timestamps and converted
 * through DateTime on the way in and out. Enum-like fields are stored as numeric codes and mapped
 * back to constants on read. User sports is a multi-valued field addressed by index. Both
 * constructors yield a message with the same number, 426, that the schema declares.
 */
package com.garmin.health;

public class AdaptiveCoachingTrainingPlanMessage extends Mesg {

    /**
     * Each constant is the field ID given to the matching FieldDefinition in the static block;
     * changing one without the other breaks every accessor that uses it.
     */
    public static final int TIMESTAMP = 253;

    public static final int TRAINING_START_DATE = 0;

    public static final int TRAINING_PROGRAM = 1;

    public static final int TRAINING_MODE = 2;

    public static final int PRIMARY_SPORT = 3;

    public static final int USER_SPORTS = 4;

    public static final int START_DATE = 5;

    public static final int LOCAL_START_DATE = 6;

    public static final int END_DATE = 7;

    public static final int LOCAL_END_DATE = 8;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Schema template for this message, built once when the class loads and never reassigned.
     */
    protected static final Mesg PLAN_MESSAGE_TYPE;

    static {
        // This number must match the one passed to MessageFactory.createMesg in the no-argument
        // constructor, or the new message will not follow this schema.
        PLAN_MESSAGE_TYPE = new Mesg("adaptive_coaching_training_plan", 426);
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("training_start_date", 0, 134, 1.0d, 0.0d, "",
                false, Profile.BaseType.DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("training_program", 1, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_TRAINING_PROGRAM));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("training_mode", 2, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_TRAINING_MODE));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("primary_sport", 3, 140, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_SPORT_BITS));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("user_sports", 4, 140, 1.0d, 0.0d, "", false,
                Profile.BaseType.ADAPTIVE_COACHING_SPORT_BITS));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("start_date", 5, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("local_start_date", 6, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.LOCAL_DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("end_date", 7, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("local_end_date", 8, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.LOCAL_DATE_TIME));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.CHECKSUM));
        PLAN_MESSAGE_TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    /**
     * Wraps an existing message, such as one decoded elsewhere, and keeps its field values.
     */
    public AdaptiveCoachingTrainingPlanMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Starts from an empty message created by the factory for number 426.
     */
    public AdaptiveCoachingTrainingPlanMessage() {
        super(MessageFactory.createMesg(426));
    }

    /**
     * Stores the value returned by DateTime.getTimestamp, not the DateTime object itself; a null
     * argument throws NullPointerException before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEndDate(DateTime endDate) {
        setFieldValue(7, 0, endDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartDate(DateTime startDate) {
        setFieldValue(5, 0, startDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrainingStartDate(DateTime trainingStartDate) {
        setFieldValue(0, 0, trainingStartDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the constant's code; getTrainingProgram maps the stored short back with
     * ImprovementStatus.fromValue.
     */
    public void setTrainingProgram(ImprovementStatus trainingProgram) {
        setFieldValue(1, 0, trainingProgram.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Local dates take a raw Long with no DateTime conversion, unlike the start and end dates.
     */
    public void setLocalEndDate(Long localEndDate) {
        setFieldValue(8, 0, localEndDate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocalStartDate(Long localStartDate) {
        setFieldValue(6, 0, localStartDate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPrimarySport(Long primarySport) {
        setFieldValue(3, 0, primarySport, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the code of the given constant; getTrainingMode maps it back with
     * SessionType.fromCode, and a null argument throws NullPointerException.
     */
    public void setTrainingMode(SessionType trainingMode) {
        setFieldValue(2, 0, trainingMode.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Each index holds a separate value of the multi-valued field; getUserSportsCount reports how
     * many values are present.
     */
    public void setUserSports(int index, Long userSports) {
        setFieldValue(4, index, userSports, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Passes the stored long to timestampToDateTime, which decides what an absent field becomes.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getEndDate() {
        return timestampToDateTime(getFieldLongValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Long getLocalEndDate() {
        return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getLocalStartDate() {
        return getFieldLongValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getUserSportsCount() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getPrimarySport() {
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getStartDate() {
        return timestampToDateTime(getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * When the field is absent this returns null, so fromCode is only ever called with a stored
     * value.
     */
    public SessionType getTrainingMode() {
        Short s = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (s == null) {
            return null;
        }
        return SessionType.fromCode(s);
    }

    public ImprovementStatus getTrainingProgram() {
        Short s = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (s == null) {
            return null;
        }
        return ImprovementStatus.fromCode(s);
    }

    public DateTime getTrainingStartDate() {
        return timestampToDateTime(getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Returns all values of the multi-valued field at once; getUserSport reads a single value by
     * index.
     */
    public Long[] getUserSports() {
        return getFieldLongValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getUserSport(int index) {
        return getFieldLongValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
