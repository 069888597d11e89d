/*
 * Typed view of the logged heart-rate message: heart rates in bpm, the first at timestamp and each
 * later one interval seconds after the one before, with the sensor status of the block.
 */
package com.garmin.health;

/** The "hsa_heart_rate_data" message (global message number 308). */
public class HeartRateMessage extends Mesg {
    /**
     * Field layout of message 308, built once when the class loads; the accessors below pass the
     * same field numbers it declares (253, 0, 1, 2).
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_heart_rate_data", 308);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("status", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("heart_rate", 2, 2, 1.0, 0.0, "bpm", false, Profile.BaseType.UINT8));
    }

    /**
     * Starts from the message MessageFactory builds for number 308, the number PROFILE also
     * declares.
     */
    public HeartRateMessage() {
        super(MessageFactory.createMesg(308));
    }

    /**
     * Wraps an already built message without checking its message number.
     */
    public HeartRateMessage(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Stores the DateTime as whole seconds, the form getTimestamp turns back into a DateTime
     * through toDateTime; a null argument throws on getSeconds.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 0, processing_interval, in seconds: with a timestamp T, an interval of 1 and
     * three heart rates, the rates fall at T, T+1 and T+2.
     */
    public Integer getInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getStatusValue() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatusValue(Short value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Counts the values in field 2; heartRateAt and setHeartRate take indices from 0 to this count
     * minus one.
     */
    public int getCount() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short heartRateAt(int index) {
        return getFieldShortValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHeartRate(int index, Short value) {
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
