/*
 * Typed wrapper over a Mesg for message number 382, recording a local sleep time, a count and a
 * list of delta_minutes values, plus checksum and pad. The static block builds the TYPE field
 * table once, and the constructors either create a fresh message via MessageFactory or wrap an
 * existing one. delta_minutes is the only field addressed by a caller-supplied index and has array
 * and size getters over all its values; every other field always uses index 0.
 */
package com.garmin.health;

public class SleepRestlessMomentsMessage extends Mesg {

    /** field number for field "sleep_time" */
    public static final int SLEEP_TIME = 0;

    /** field number for field "count" */
    public static final int COUNT = 1;

    /** field number for field "delta_minutes" */
    public static final int DELTA_MINUTES = 2;

    /** field number for field "checksum" */
    public static final int CHECKSUM = 252;

    /** field number for field "pad" */
    public static final int PAD = 251;

    protected static final Mesg TYPE;

    static {
        TYPE = new Mesg("sleep_restless_moments", 382);

        // sleep_time uses the LOCALTIME_INTO_DAY base type and is handled as a Long.
        TYPE.addField(new FieldDefinition("sleep_time", SLEEP_TIME, 0x86, 1.0, 0, "", false, Profile.BaseType.LOCALTIME_INTO_DAY));
        // count and delta_minutes are UINT8 values handled as Short, which is wide enough for 0 to
        // 255.
        TYPE.addField(new FieldDefinition("count", COUNT, 0x02, 1.0, 0, "", false, Profile.BaseType.UINT8));
        TYPE.addField(new FieldDefinition("delta_minutes", DELTA_MINUTES, 0x02, 1.0, 0, "", false, Profile.BaseType.UINT8));
        TYPE.addField(new FieldDefinition("checksum", CHECKSUM, 0x02, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        TYPE.addField(new FieldDefinition("pad", PAD, 0x0D, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    public SleepRestlessMomentsMessage() {
        super(MessageFactory.createMesg(382));
    }

    /**
     * Set delta_minutes field
     *
     * @param index
     * @param deltaMinutes
     */
    public void setDeltaMinutes(int index, Short deltaMinutes) {
        // Writes one delta_minutes element at the given index. Nothing here updates count, so
        // keeping count consistent with getDeltaMinutesSize() is up to the caller.
        setFieldValue(2, index, deltaMinutes, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sleep_time field
     *
     * @param sleepTime Time since midnight (local)
     */
    public void setSleepTime(Long sleepTime) {
        setFieldValue(0, 0, sleepTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SleepRestlessMomentsMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set count field
     *
     * @param count
     */
    public void setCount(Short count) {
        setFieldValue(1, 0, count, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get count field
     *
     * @return count
     */
    public Short getCount() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the delta_minutes array
     *
     * @return array of delta_minutes values
     */
    public Short[] getDeltaMinutesArray() {
        // Returns all delta_minutes values at once; getDeltaMinutesSize gives their number without
        // building the array.
        return getFieldShortValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the number of delta_minutes values
     *
     * @return number of values
     */
    public int getDeltaMinutesSize() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_time field
     *
     * @return Time since midnight (local)
     */
    public Long getSleepTime() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get delta_minutes field
     *
     * @param index index of the value
     * @return delta_minutes
     */
    public Short getDeltaMinutes(int index) {
        // Reads a single element; use getDeltaMinutesSize() to bound the index.
        return getFieldShortValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
