/*
 * Typed view of the logged beat-to-beat interval message: intervals in milliseconds, the first
 * ending at timestamp plus timestamp_ms and each later one ending its own length after the one
 * before.
 */
package com.garmin.health;

/** The "beat_intervals" message (global message number 290). */
public class BeatIntervalsMesg extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("beat_intervals", 290);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("time", 1, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
    }

    public BeatIntervalsMesg() {
        super(MessageFactory.createMesg(290));
    }

    public BeatIntervalsMesg(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTimestampMs() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestampMs(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumTime() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTime(int index) {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTime(int index, Integer value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
