/*
 * Typed view of the logged stress message: stress scores, the first at timestamp and each later one
 * processing_interval seconds after the one before; negative scores are the device's status codes.
 */
package com.garmin.health;

/** The "hsa_stress_data" message (global message number 306). */
public class StressRecord extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_stress_data", 306);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("stress_level", 1, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
    }

    public StressRecord() {
        super(MessageFactory.createMesg(306));
    }

    public StressRecord(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSampleInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSampleInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getStressScoreCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getStressScore(int index) {
        return getFieldByteValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStressScore(int index, Byte value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
