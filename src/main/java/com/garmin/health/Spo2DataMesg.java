/*
 * Typed view of the logged SpO2 message: pulse-ox readings in percent with a confidence each, the
 * first at timestamp and each later one processing_interval seconds after the one before.
 */
package com.garmin.health;

/** The "hsa_spo2_data" message (global message number 305). */
public class Spo2DataMesg extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_spo2_data", 305);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("reading_spo2", 1, 2, 1.0, 0.0, "percent", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("confidence", 2, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
    }

    public Spo2DataMesg() {
        super(MessageFactory.createMesg(305));
    }

    public Spo2DataMesg(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSamplingInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSamplingInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getPulseOxValues() {
        return getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumPulseOxValues() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getPulseOx(int index) {
        return getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPulseOx(int index, Short value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /** Samples are counted by their confidence values, which a block holds even without readings. */
    public int getNumSamples() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getConfidence(int index) {
        return getFieldShortValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setConfidence(int index, Short value) {
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
