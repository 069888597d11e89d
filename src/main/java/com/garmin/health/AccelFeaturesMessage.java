/*
 * Typed view of the logged accelerometer feature message: over an interval of time_elapsed seconds
 * starting at timestamp, the accelerometer's total energy, its count of zero crossings and the time
 * it spent above the threshold, for one instance of the algorithm (0 or absent: none set).
 */
package com.garmin.health;

/** The "aad_accel_features" message (global message number 289). */
public class AccelFeaturesMessage extends Mesg {
    /**
     * Field layout shared by every instance: each getter and setter below addresses a field by the
     * number given here, always at array index 0 and through the main field rather than a
     * subfield.
     */
    protected static final Mesg PROFILE;

    static {
        // Message number 289 must stay equal to the number passed to MessageFactory.createMesg in
        // the no-argument constructor.
        PROFILE = new Mesg("aad_accel_features", 289);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("time", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("energy_total", 1, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("zero_cross_cnt", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("instance", 3, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // Scale 25: under the FIT convention of dividing the stored integer by the scale, a stored
        // 50 reads back as 2.0 seconds through getTimeAboveThreshold.
        PROFILE.addField(new FieldDefinition("time_above_threshold", 4, 132, 25.0, 0.0, "s", false, Profile.BaseType.UINT16));
    }

    public AccelFeaturesMessage() {
        super(MessageFactory.createMesg(289));
    }

    /**
     * Callers pass a message with number 289, because the getters read the field numbers that
     * PROFILE defines for that message.
     */
    public AccelFeaturesMessage(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        // Stores only timestamp.getSeconds(), so the argument must not be null.
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 0, which PROFILE names "time"; the getter's name describes the elapsed interval
     * rather than the field's name.
     */
    public Integer getTimeElapsed() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimeElapsed(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getEnergyTotal() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEnergyTotal(Long value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getZeroCrossingCount() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setZeroCrossingCount(Integer value) {
        setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getInstanceValue() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInstanceValue(Short value) {
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTimeAboveThreshold() {
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimeAboveThreshold(Float value) {
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
