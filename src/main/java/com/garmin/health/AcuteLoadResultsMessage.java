/*
 * Gives typed access to one Mesg kind, number 378, whose fields hold an acute-to-chronic
 * load reading. The static block registers each field once on the shared ACUTE_LOAD_RESULTS
 * profile, and every setter and getter then addresses the same field numbers through the inherited
 * setFieldValue and get*Value helpers, always at index 0, so each field is read and written as a
 * single value. Enum fields are stored as Short codes: setters store value.code, and getters turn
 * the stored Short back into a constant with fromCode. The no-argument constructor builds a fresh
 * message for 378 through MessageFactory, while the other wraps an existing Mesg.
 */
package com.garmin.health;

public class AcuteLoadResultsMessage extends Mesg
{
    /**
     * Field numbers passed to every accessor below; each must equal the number given to the
     * matching FieldDefinition in the static block, and 251 to 253 are kept apart from the data
     * fields 0 to 5.
     */
    public static final int TIMESTAMP_FIELD_NUM = 253;
    public static final int ACWR_PERCENT_FIELD_NUM = 0;
    public static final int STATUS_FIELD_NUM = 1;
    public static final int STATUS_FEEDBACK_FIELD_NUM = 2;
    public static final int DAILY_LOAD_ACUTE_FIELD_NUM = 3;
    public static final int DAILY_LOAD_CHRONIC_FIELD_NUM = 4;
    public static final int ACWR_RATIO_FIELD_NUM = 5;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    /**
     * Shared by all instances and filled once when the class loads; its number 378 must stay equal
     * to the one the no-argument constructor passes to MessageFactory.
     */
    protected static final Mesg ACUTE_LOAD_RESULTS = new Mesg("acute_load_results", 378);

    static
    {
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("acwr_percent", ACWR_PERCENT_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.UINT8));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("status", STATUS_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.ACWR_STATUS));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("status_feedback", STATUS_FEEDBACK_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.ACWR_STATUS_FEEDBACK));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("daily_training_load_acute", DAILY_LOAD_ACUTE_FIELD_NUM, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("daily_training_load_chronic", DAILY_LOAD_CHRONIC_FIELD_NUM, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        // The ratio is the only field here given 10 instead of 1 in the fourth argument, and the
        // only one read back as a Float.
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("daily_acute_chronic_workload_ratio", ACWR_RATIO_FIELD_NUM, 2, 10, 0, "", false, Profile.BaseType.UINT8));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        ACUTE_LOAD_RESULTS.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    public AcuteLoadResultsMessage()
    {
        super(MessageFactory.createMesg(378));
    }

    public AcuteLoadResultsMessage(Mesg base)
    {
        super(base);
    }

    public void setTimestamp(DateTime value)
    {
        // The DateTime is unwrapped to its raw value before storing, and getTimestamp rebuilds it
        // with toDateTime; a null argument fails on getValue.
        setFieldValue(TIMESTAMP_FIELD_NUM, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAcwrPercent(Short value)
    {
        setFieldValue(ACWR_PERCENT_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatus(ExertionLevel value)
    {
        // Stores the enum's code as a Short; a null argument fails when value.code is read.
        setFieldValue(STATUS_FIELD_NUM, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatusFeedback(AcwrStatusFeedback value)
    {
        setFieldValue(STATUS_FEEDBACK_FIELD_NUM, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDailyTrainingLoadAcute(Integer value)
    {
        setFieldValue(DAILY_LOAD_ACUTE_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDailyTrainingLoadChronic(Integer value)
    {
        setFieldValue(DAILY_LOAD_CHRONIC_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDailyAcuteChronicWorkloadRatio(Float value)
    {
        setFieldValue(ACWR_RATIO_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value)
    {
        setFieldValue(CHECKSUM_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value)
    {
        setFieldValue(PAD_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp()
    {
        return toDateTime(getFieldLongValue(TIMESTAMP_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getAcwrPercent()
    {
        return getFieldShortValue(ACWR_PERCENT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public ExertionLevel getStatus()
    {
        Short value = getFieldShortValue(STATUS_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An unset field gives null here instead of reaching fromCode.
        return value != null ? ExertionLevel.fromCode(value) : null;
    }

    public AcwrStatusFeedback getStatusFeedback()
    {
        Short value = getFieldShortValue(STATUS_FEEDBACK_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value != null ? AcwrStatusFeedback.fromCode(value) : null;
    }

    public Integer getDailyTrainingLoadAcute()
    {
        return getFieldIntegerValue(DAILY_LOAD_ACUTE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDailyTrainingLoadChronic()
    {
        return getFieldIntegerValue(DAILY_LOAD_CHRONIC_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDailyAcuteChronicWorkloadRatio()
    {
        return getFieldFloatValue(ACWR_RATIO_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum()
    {
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad()
    {
        return getFieldByteValue(PAD_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }


}
