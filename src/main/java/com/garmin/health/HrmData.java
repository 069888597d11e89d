/*
 * Typed wrapper for the hrm_data message, number 47. It holds a timestamp, the current and
 * previous beat timestamps, a beat count, a filtered heart rate in bpm, a checksum and a pad byte.
 * A static block builds one shared Mesg with these field definitions. Instances get a fresh
 * message from Factory.createMesg(47) or wrap an existing Mesg. Each accessor reads or writes one
 * field by its number, with the timestamp converted to and from DateTime.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Heart rate monitor raw data
 */
public class HrmData extends Mesg {

    /** Field timestamp */
    public static final int TIMESTAMP = 253;
    /** Field beat_timestamp */
    public static final int BEAT_TIMESTAMP = 0;
    /** Field beat_count */
    public static final int BEAT_COUNT = 1;
    /** Field filtered_hr */
    public static final int FILTERED_HR = 2;
    /** Field previous_beat_timestamp */
    public static final int PREVIOUS_BEAT_TIMESTAMP = 3;
    /** Field checksum */
    public static final int CHECKSUM = 252;
    /** Field pad */
    public static final int PAD = 251;

    /**
     * Shared field layout, built once at class load; no method here alters it.
     */
    protected static final Mesg MESSAGE;

    static {
        // 47 must match the number passed to Factory.createMesg in the no-argument constructor.
        MESSAGE = new Mesg("hrm_data", 47);
        MESSAGE.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "", false, BaseType.DATE_TIME));
        // Both beat timestamps are UINT16 with 1024.0 in their definitions and are handled as
        // Float seconds, while beat_count and filtered_hr, with 1.0, stay as Short.
        MESSAGE.addField(new FieldDefinition("beat_timestamp", BEAT_TIMESTAMP, 132, 1024.0, 0.0, "s", false, BaseType.UINT16));
        MESSAGE.addField(new FieldDefinition("beat_count", BEAT_COUNT, 2, 1.0, 0.0, "", false, BaseType.UINT8));
        MESSAGE.addField(new FieldDefinition("filtered_hr", FILTERED_HR, 2, 1.0, 0.0, "bpm", false, BaseType.UINT8));
        MESSAGE.addField(new FieldDefinition("previous_beat_timestamp", PREVIOUS_BEAT_TIMESTAMP, 132, 1024.0, 0.0, "s", false, BaseType.UINT16));
        MESSAGE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        MESSAGE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    public HrmData() {
        super(MessageFactory.createMesg(47));
    }

    public HrmData(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return DateTime
     */
    public DateTime getTimestamp() {
        // The raw value is read as a Long and converted by the inherited timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime timestamp) {
        // timestamp must not be null; its getTimestamp is called before the write.
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get beat_timestamp field
     *
     * @return Float s
     */
    public Float getBeatTimestamp() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set beat_timestamp field
     * @param beatTimestamp s
     */
    public void setBeatTimestamp(Float beatTimestamp) {
        // Takes the value in seconds as a Float; no rounding or range check happens in this class.
        this.setFieldValue(0, 0, beatTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get beat_count field
     *
     * @return Short
     */
    public Short getBeatCount() {
        // beat_count and filtered_hr are UINT8 and are held in Short, since Byte is signed and
        // would turn a value such as 200 negative.
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set beat_count field
     *
     * @param beatCount
     */
    public void setBeatCount(Short beatCount) {
        this.setFieldValue(1, 0, beatCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get filtered_hr field
     *
     * @return Short bpm
     */
    public Short getFilteredHr() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set filtered_hr field
     * @param filteredHr bpm
     */
    public void setFilteredHr(Short filteredHr) {
        this.setFieldValue(2, 0, filteredHr, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get previous_beat_timestamp field
     *
     * @return Float s
     */
    public Float getPreviousBeatTimestamp() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set previous_beat_timestamp field
     * @param previousBeatTimestamp s
     */
    public void setPreviousBeatTimestamp(Float previousBeatTimestamp) {
        this.setFieldValue(3, 0, previousBeatTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return Short
     */
    public Short getChecksum() {
        // checksum and pad take the numbers 252 and 251, as in the other messages.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return Byte
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
