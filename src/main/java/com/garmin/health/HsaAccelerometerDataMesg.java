/*
 * Typed view of the logged accelerometer message: a block of x, y and z samples (in mG) that
 * starts at timestamp, with the 1/32768 s tick counter timestamp_32k of the first sample.
 */
package com.garmin.health;

/** The "hsa_accelerometer_data" message (global message number 302). */
public class HsaAccelerometerDataMesg extends Mesg {
    /**
     * Field layout of message 302, built once at class load; accel_x, accel_y and accel_z carry a
     * scale of 1.024, so under the FIT rule of dividing the stored integer by the scale, a raw
     * 1024 means 1000 mG.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_accelerometer_data", 302);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("sampling_interval", 1, 132, 1.0, 0.0, "1/32768 s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("accel_x", 2, 131, 1.024, 0.0, "mG", false, Profile.BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("accel_y", 3, 131, 1.024, 0.0, "mG", false, Profile.BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("accel_z", 4, 131, 1.024, 0.0, "mG", false, Profile.BaseType.SINT16));
        // timestamp_32k counts ticks of 1/32768 s, so 32768 ticks make one second of timestamp.
        PROFILE.addField(new FieldDefinition("timestamp_32k", 5, 134, 1.0, 0.0, "1/32768 s", false, Profile.BaseType.UINT32));
    }

    /**
     * Starts from the message MessageFactory builds for number 302, matching PROFILE.
     */
    public HsaAccelerometerDataMesg() {
        super(MessageFactory.createMesg(302));
    }

    public HsaAccelerometerDataMesg(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Stores whole seconds from the DateTime; a null argument throws on getSeconds.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 5 at index 0 as a Long; setTimestamp32k writes the same slot.
     */
    public Long timestamp32k() {
        return getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestamp32k(Long value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sample i is the triple xAt(i), yAt(i), zAt(i) from fields 2, 3 and 4; each axis keeps its
     * own count, so an index gives a full triple only when it is below all three counts.
     */
    public int xCount() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The index runs from 0 to xCount minus one, and the value comes back as a Float in mG.
     */
    public Float xAt(int index) {
        return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setX(int index, Float value) {
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int yCount() {
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float yAt(int index) {
        return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setY(int index, Float value) {
        setFieldValue(3, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int zCount() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float zAt(int index) {
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setZ(int index, Float value) {
        setFieldValue(4, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
