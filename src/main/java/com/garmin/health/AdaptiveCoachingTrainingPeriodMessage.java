/*
 * Provides typed access to one kind of Mesg, numbered 427, that holds a training period's
 * timestamps and type. A static MESSAGE_TYPE template declares the fields, and the accessors read
 * and write them by number at value index 0. The timestamp and the start and end dates are
 * returned as DateTime through toDateTime. The local start and end dates are returned as raw Long
 * values, and the period is mapped to TrainingPeriodType.
 */
package com.garmin.health;

public class AdaptiveCoachingTrainingPeriodMessage extends Mesg {

    public static final int TIMESTAMP_FIELD = 253;
    public static final int START_DATE_FIELD = 0;
    public static final int END_DATE_FIELD = 1;
    public static final int PERIOD_FIELD = 2;
    public static final int LOCAL_START_DATE_FIELD = 3;
    public static final int LOCAL_END_DATE_FIELD = 4;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * This template gives the message its name and number 427, and the no-argument constructor
     * asks MessageFactory for the same number.
     */
    protected static final Mesg MESSAGE_TYPE = new Mesg("adaptive_coaching_training_period", 427);

    static {
        // Each field's number is taken from the matching public constant so the accessors reach
        // the same slot.
        MESSAGE_TYPE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("start_date", START_DATE_FIELD, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("end_date", END_DATE_FIELD, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        // The period field uses its own base type, and its stored short is mapped through
        // TrainingPeriodType in getPeriod and setPeriod.
        MESSAGE_TYPE.addField(new FieldDefinition("period", PERIOD_FIELD, 0, 1, 0, "", false, Profile.BaseType.ADAPTIVE_COACHING_TRAINING_PERIOD));
        // The local dates are defined as LOCAL_DATE_TIME, but their accessors return the plain
        // Long without converting it.
        MESSAGE_TYPE.addField(new FieldDefinition("local_start_date", LOCAL_START_DATE_FIELD, 134, 1, 0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("local_end_date", LOCAL_END_DATE_FIELD, 134, 1, 0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * The instance is built from MessageFactory's message for number 427.
     */
    public AdaptiveCoachingTrainingPeriodMessage() {
        super(MessageFactory.createMesg(427));
    }

    /**
     * This wraps an existing Mesg, for example one that has been decoded, as this typed view.
     */
    public AdaptiveCoachingTrainingPeriodMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * The raw long at index 0 is converted through toDateTime.
     */
    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * The argument is dereferenced, so null cannot be passed. Only its raw timestamp is stored.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This reads END_DATE_FIELD and converts it the same way as getTimestamp.
     */
    public DateTime getEndDate() {
        return toDateTime(getFieldLongValue(END_DATE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setEndDate(DateTime endDate) {
        setFieldValue(END_DATE_FIELD, 0, endDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This reads START_DATE_FIELD and converts it through toDateTime.
     */
    public DateTime getStartDate() {
        return toDateTime(getFieldLongValue(START_DATE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setStartDate(DateTime startDate) {
        setFieldValue(START_DATE_FIELD, 0, startDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * An absent field gives null. Otherwise the short is looked up with
     * TrainingPeriodType.getByValue.
     */
    public TrainingPeriodType getPeriod() {
        Short val = getFieldShortValue(PERIOD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return val == null ? null : TrainingPeriodType.getByValue(val);
    }

    /**
     * The enum's value is stored as a boxed Short. A null period cannot be passed because its
     * value is read.
     */
    public void setPeriod(TrainingPeriodType period) {
        setFieldValue(PERIOD_FIELD, 0, Short.valueOf(period.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This returns the stored long directly with no DateTime conversion, so the caller interprets
     * it.
     */
    public Long getLocalEndDate() {
        return getFieldLongValue(LOCAL_END_DATE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The Long is stored as given in the local end date field.
     */
    public void setLocalEndDate(Long localEndDate) {
        setFieldValue(LOCAL_END_DATE_FIELD, 0, localEndDate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Same as getLocalEndDate, but for the local start date field.
     */
    public Long getLocalStartDate() {
        return getFieldLongValue(LOCAL_START_DATE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocalStartDate(Long localStartDate) {
        setFieldValue(LOCAL_START_DATE_FIELD, 0, localStartDate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This reads the single pad byte at index 0.
     */
    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This reads the checksum field as a Short at index 0.
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
