/*
 * Typed wrapper for FIT message number 385, registered under the name "fbt_lha_weekly_data". The
 * static block declares a message index, a timestamp and nine FLOAT32 value fields whose fourth
 * argument is 1. Each value field is therefore read and written as a plain Float. Getters and
 * setters address fields by number at element 0 through the Mesg helpers, and only the
 * timestamp is converted, between a stored long and a DateTime.
 */
package com.garmin.health;

public class LhaWeeklyDataMessage extends Mesg { 

    /**
     * Creates an empty message for number 385, which must match the number given to
     * LHA_WEEKLY_DATA.
     */
    public LhaWeeklyDataMessage() {
        super(MessageFactory.createMesg(385));
    }

    /**
     * Wraps an already built generic message so the typed accessors can read it.
     */
    public LhaWeeklyDataMessage(final Mesg mesg) {
        super(mesg); 
    }

                                           
    /**
     * 254 and 253 are shared numbers for message index and timestamp, outside the 0 to 8 range the
     * value fields use.
     */
    public static final int MESSAGE_INDEX_FIELD_NUM = 254;                   
                                                          
    public static final int TIMESTAMP_FIELD_NUM = 253;         
                                                          
    /**
     * Value fields are numbered 0 to 8 without gaps; each number must match the constant passed in
     * its addField call.
     */
    public static final int HR_MIN_FIELD_NUM = 0;              
                                                          
    public static final int HR_MIN_RELIABILITY_FIELD_NUM = 1;  
                                                          
    public static final int LNRMSSD_AVERAGE_SLEEP_FIELD_NUM = 2;      
                                                          
    public static final int LNRMSSD_VARIANCE_SLEEP_FIELD_NUM = 3;     
                                                          
    public static final int RESULT_COUNT_SLEEP_FIELD_NUM = 4;         
                                                          
    public static final int HR_MAX_GENERIC_FIELD_NUM = 5;             
                                                          
    public static final int HR_MAX_GENERIC_RELIABILITY_FIELD_NUM = 6; 
                                                          
    public static final int HR_MAX_CYCLING_FIELD_NUM = 7;             
                                                          
    public static final int HR_MAX_CYCLING_RELIABILITY_FIELD_NUM = 8; 
    // Common field numbers
    public static final int CHECKSUM_FIELD_NUM = 252;          //!< Field for checksum
    public static final int PAD_FIELD_NUM = 251;               //!< Field for pad
    // message definition
    protected static final Mesg LHA_WEEKLY_DATA =
            new Mesg("fbt_lha_weekly_data", 385); //!< Lha_weekly_data mesg def
    static {
        LHA_WEEKLY_DATA.addField(new FieldDefinition("message_index",MESSAGE_INDEX_FIELD_NUM , 132, 1D, 0D, "", false, Profile.BaseType.MESSAGE_INDEX)); 
        // Registered as DATE_TIME and read through getFieldLongValue, so the stored form is a
        // long.
        LHA_WEEKLY_DATA.addField(new FieldDefinition("timestamp",TIMESTAMP_FIELD_NUM , 134, 1D, 0D, "", false, Profile.BaseType.DATE_TIME)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_min",HR_MIN_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_min_reliability",HR_MIN_RELIABILITY_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("lnrmssd_average_sleep",LNRMSSD_AVERAGE_SLEEP_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("lnrmssd_variance_sleep",LNRMSSD_VARIANCE_SLEEP_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        // Declared FLOAT32 like the other values, so getResultCountSleep returns a Float even when
        // it holds a whole number.
        LHA_WEEKLY_DATA.addField(new FieldDefinition("result_count_sleep",RESULT_COUNT_SLEEP_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_max_generic",HR_MAX_GENERIC_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_max_generic_reliability",HR_MAX_GENERIC_RELIABILITY_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_max_cycling",HR_MAX_CYCLING_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("hr_max_cycling_reliability",HR_MAX_CYCLING_RELIABILITY_FIELD_NUM , 136, 1D, 0D, "", false, Profile.BaseType.FLOAT32)); 
        // Checksum and pad reuse numbers 252 and 251, as Vector3CalMessage does.
        LHA_WEEKLY_DATA.addField(new FieldDefinition("checksum",CHECKSUM_FIELD_NUM , 2, 1D, 0D, "", false, Profile.BaseType.CHECKSUM)); 
        LHA_WEEKLY_DATA.addField(new FieldDefinition("pad",PAD_FIELD_NUM , 13, 1D, 0D, "", false, Profile.BaseType.BYTE)); 
    }

                                           
    /**
     * Constant "message_index"
     */
    public Integer getMessageIndex() { 
        // message_index is read as an Integer at element 0.
        return getFieldIntegerValue(MESSAGE_INDEX_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for   "message_index".
     *
     * @see #getMessageIndex()
     */
    public void setMessageIndex(final Integer value) { 
        setFieldValue(MESSAGE_INDEX_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "timestamp"
     */
    public DateTime getTimestamp() { 
        // The raw long is passed to timestampToDateTime, which decides the result when the field
        // is absent.
        return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD_NUM, 0, 0xFFFF));
    } 
    /**
     * Sets a value for   "timestamp".
     *
     * @see #getTimestamp()
     */
    public void setTimestamp(final DateTime value) { 
        // Requires a non-null value, because getTimestamp is called on it before the long is
        // stored.
        setFieldValue(TIMESTAMP_FIELD_NUM, 0, value.getTimestamp(), 0xFFFF);
    } 
    /**
     * Constant "hr_min"
     */
    public Float getHrMin() { 
        // Float at element 0; every value field below repeats this pattern with only the field
        // number changed.
        return getFieldFloatValue(HR_MIN_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_min".
     *
     * @see #getHrMin()
     */
    public void setHrMin(final Float value) { 
        setFieldValue(HR_MIN_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "hr_min_reliability"
     */
    public Float getHrMinReliability() { 
        // Field 1; getter and setter use the same constant, so they always address the same field.
        return getFieldFloatValue(HR_MIN_RELIABILITY_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_min_reliability".
     *
     * @see #getHrMinReliability()
     */
    public void setHrMinReliability(final Float value) { 
        setFieldValue(HR_MIN_RELIABILITY_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "lnrmssd_average_sleep"
     */
    public Float getLnrmssdAverageSleep() { 
        // Field 2, read as Float.
        return getFieldFloatValue(LNRMSSD_AVERAGE_SLEEP_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "lnrmssd_average_sleep".
     *
     * @see #getLnrmssdAverageSleep()
     */
    public void setLnrmssdAverageSleep(final Float value) { 
        setFieldValue(LNRMSSD_AVERAGE_SLEEP_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "lnrmssd_variance_sleep"
     */
    public Float getLnrmssdVarianceSleep() { 
        // Field 3, read as Float.
        return getFieldFloatValue(LNRMSSD_VARIANCE_SLEEP_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "lnrmssd_variance_sleep".
     *
     * @see #getLnrmssdVarianceSleep()
     */
    public void setLnrmssdVarianceSleep(final Float value) { 
        setFieldValue(LNRMSSD_VARIANCE_SLEEP_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "result_count_sleep"
     */
    public Float getResultCountSleep() { 
        // Field 4, read as Float.
        return getFieldFloatValue(RESULT_COUNT_SLEEP_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "result_count_sleep".
     *
     * @see #getResultCountSleep()
     */
    public void setResultCountSleep(final Float value) { 
        setFieldValue(RESULT_COUNT_SLEEP_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "hr_max_generic"
     */
    public Float getHrMaxGeneric() { 
        // Field 5, read as Float.
        return getFieldFloatValue(HR_MAX_GENERIC_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_max_generic".
     *
     * @see #getHrMaxGeneric()
     */
    public void setHrMaxGeneric(final Float value) { 
        setFieldValue(HR_MAX_GENERIC_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "hr_max_generic_reliability"
     */
    public Float getHrMaxGenericReliability() { 
        // Field 6, read as Float.
        return getFieldFloatValue(HR_MAX_GENERIC_RELIABILITY_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_max_generic_reliability".
     *
     * @see #getHrMaxGenericReliability()
     */
    public void setHrMaxGenericReliability(final Float value) { 
        setFieldValue(HR_MAX_GENERIC_RELIABILITY_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "hr_max_cycling"
     */
    public Float getHrMaxCycling() { 
        // Field 7, read as Float.
        return getFieldFloatValue(HR_MAX_CYCLING_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_max_cycling".
     *
     * @see #getHrMaxCycling()
     */
    public void setHrMaxCycling(final Float value) { 
        setFieldValue(HR_MAX_CYCLING_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "hr_max_cycling_reliability"
     */
    public Float getHrMaxCyclingReliability() { 
        // Field 8, the last value field, read as Float.
        return getFieldFloatValue(HR_MAX_CYCLING_RELIABILITY_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "hr_max_cycling_reliability".
     *
     * @see #getHrMaxCyclingReliability()
     */
    public void setHrMaxCyclingReliability(final Float value) { 
        setFieldValue(HR_MAX_CYCLING_RELIABILITY_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "checksum"
     */
    public Short getChecksum() { 
        // Checksum is a single Short at index 0.
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "checksum".
     *
     * @see #getChecksum()
     */
    public void setChecksum(final Short value) { 
        setFieldValue(CHECKSUM_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "pad"
     */
    public Byte getPad() { 
        // pad is a single Byte at index 0.
        return getFieldByteValue(PAD_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "pad".
     *
     * @see #getPad()
     */
    public void setPad(final Byte value) { 
        // Stores pad at element 0, the same slot getPad reads.
        setFieldValue(PAD_FIELD_NUM, 0, value, 0xFFFF);
    } 

}
