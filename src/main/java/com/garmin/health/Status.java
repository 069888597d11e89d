/*
 * Typed view of the logged raw beat-to-beat message: 16-bit values, each holding a 14-bit interval
 * in milliseconds with a confidence bit (14) and a gap bit (15), the first entry starting at
 * timestamp plus timestamp_ms, and the plain intervals in milliseconds between beats.
 */
package com.garmin.health;

/** The "raw_bbi" message (global message number 372). */
public class Status extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("raw_bbi", 372);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("data", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("time", 2, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
    }

    public Status() {
        super(MessageFactory.createMesg(372));
    }

    public Status(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTimestampOffsetMs() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestampOffsetMs(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumValues() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getValue(int index) {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setValue(int index, Integer value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumTimes() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getTimes() {
        return getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTime(int index, Integer value) {
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
