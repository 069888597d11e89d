/*
 * Typed view of the logged gyroscope message: a block of x, y and z angular-rate samples (in deg/s)
 * that starts at timestamp plus timestamp_ms, taken sampling_interval apart.
 */
package com.garmin.health;

/** The "hsa_gyroscope_data" message (global message number 376). */
public class GyroscopeMessage extends Mesg {
    /**
     * A static block builds PROFILE, the definition of message 376 with seven fields, each giving
     * a field number, scale, offset, units and base type. Constructors wrap a Mesg, and each
     * getter reads the wrapped message by field number, passing SUBFIELD_INDEX_MAIN_FIELD every
     * time. The three axes are arrays, so callers take the count from getNumGyroX, Y or Z and then
     * read each index. timestamp_32k is defined in the profile but has no getter here.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_gyroscope_data", 376);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("sampling_interval", 1, 132, 1.0, 0.0, "1/32768 s", false, Profile.BaseType.UINT16));
        // With FIT's rule of dividing a stored value by its scale, a raw 2857 reads as about 100
        // deg/s.
        PROFILE.addField(new FieldDefinition("gyro_x", 2, 131, 28.57143, 0.0, "deg/s", false, Profile.BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("gyro_y", 3, 131, 28.57143, 0.0, "deg/s", false, Profile.BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("gyro_z", 4, 131, 28.57143, 0.0, "deg/s", false, Profile.BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("timestamp_32k", 5, 134, 1.0, 0.0, "1/32768 s", false, Profile.BaseType.UINT32));
    }

    public GyroscopeMessage() {
        // Starts from a fresh message that MessageFactory builds for number 376.
        super(MessageFactory.createMesg(376));
    }

    public GyroscopeMessage(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Integer getTimestampMs() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the raw count in 1/32768 s units, so 1024 means 1/32 s between samples.
     */
    public Integer getIntervalValue() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumGyroX() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Valid indexes run from 0 to getNumGyroX() minus one.
     */
    public Float getGyroX(int index) {
        return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumGyroY() {
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGyroY(int index) {
        return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumGyroZ() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGyroZ(int index) {
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
