/*
 * Typed view of the logged respiration message: respiration rates in breaths per minute, the
 * first at timestamp and each later one processing_interval seconds after the one before.
 */
package com.garmin.health;

/** The "hsa_respiration_data" message (global message number 307). */
public class RespirationMesg extends Mesg {
    /**
     * Field layout for message 307, which the static block below fills in once.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_respiration_data", 307);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        // Declared with scale 100.0, so under FIT scaling a raw value of 1550 reads as 15.5
        // breaths/min; one message can hold several rates.
        PROFILE.addField(new FieldDefinition("respiration_rate", 1, 131, 100.0, 0.0, "breaths/min", false, Profile.BaseType.SINT16));
    }

    public RespirationMesg() {
        // Starts from the factory's message for number 307, the same number PROFILE uses.
        super(MessageFactory.createMesg(307));
    }

    public RespirationMesg(Mesg mesg) {
        // Wraps an already decoded message; its message number is not checked here.
        super(mesg);
    }

    public DateTime getTimestamp() {
        // Field 253, index 0, holds whole seconds, which toDateTime turns into a DateTime.
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        // Only the seconds are stored, and a null timestamp throws NullPointerException here.
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getProcessingInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProcessingInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumRespirationValues() {
        // Counts the rates stored in field 1, the field that getRespirationValue and
        // setRespirationValue index into.
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getRespirationValue(int index) {
        return getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRespirationValue(int index, Float value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
