/*
 * Defines message type 298, which carries a timestamp and two breaths-per-minute averages, one
 * daily and one long-term, plus checksum and pad fields. The static block registers these fields
 * on a shared definition, and instances wrap an existing message or start from a fresh one made by
 * MesgUtils for 298. All accessors work by field number at value index 0. The timestamp is
 * exchanged as a DateTime and stored as its numeric timestamp.
 */
package com.garmin.health;

public class RespirationRateWakeAverageMessage extends Mesg {

    public static final int TIMESTAMP_NUM = 253;

    /**
     * Units: breaths/min
     */
    public static final int DAILY_AVERAGE_NUM = 0;

    /**
     * Units: breaths/min
     */
    public static final int LONG_TERM_AVERAGE_NUM = 1;

    public static final int CHECKSUM_NUM = 252;

    public static final int PAD_NUM = 251;

    /**
     * The field names in this definition are longer than the DAILY_AVERAGE and LONG_TERM_AVERAGE
     * constant names. Only the numbers 0 and 1 link them to those constants.
     */
    protected static final Mesg definition = new Mesg("respiration_rate_wake_average", 298);

    static {
        // The timestamp uses the DATE_TIME base type, and its accessors convert to and from
        // DateTime.
        definition.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));
        // Both averages are SINT16 and carry 100.0 where the other fields carry 1.0, and their
        // accessors exchange Float.
        definition.addField(new FieldDefinition("respiration_rate_daily_wake_average", 0, 131, 100.0, 0, "breaths/min", false, Profile.BaseType.SINT16));
        definition.addField(new FieldDefinition("respiration_rate_long_term_wake_average", 1, 131, 100.0, 0, "breaths/min", false, Profile.BaseType.SINT16));
        definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs a {@link RespirationRateWakeAverageMessage} object from an existing message.
     *
     * @param message build the object from this Message
     */
    public RespirationRateWakeAverageMessage(Mesg message) {
        super(message);
    }

    /**
     * Constructs a new {@link RespirationRateWakeAverageMessage} object for global message number 298.
     */
    public RespirationRateWakeAverageMessage() {
        super(MessageFactory.createMesg(298));
    }

    /**
     * Sets the Timestamp field
     *
     * @param dateTime the value to set
     */
    public void setTimestamp(DateTime dateTime) {
        // A null dateTime throws, because getTimestamp is called on it first. Only that numeric
        // timestamp is written to field 253.
        setFieldValue(253, 0, dateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the respiration_rate_long_term_wake_average field.
     *
     * @param respirationRateLongTermWakeAverage the value to set.
     */
    public void setRespirationRateLongTermWakeAverage(Float respirationRateLongTermWakeAverage) {
        setFieldValue(1, 0, respirationRateLongTermWakeAverage, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the respiration_rate_daily_wake_average field.
     *
     * @param respirationRateDailyWakeAverage the value to set.
     */
    public void setRespirationRateDailyWakeAverage(Float respirationRateDailyWakeAverage) {
        // Field 0 holds the daily average and field 1 the long-term one. Swapping the literals
        // would silently swap the values.
        setFieldValue(0, 0, respirationRateDailyWakeAverage, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the checksum field
     *
     * @param value the value to set
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the pad field
     *
     * @param value the value to set
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the Timestamp field.
     *
     * @return the Timestamp field value.
     */
    public DateTime getTimestamp() {
        // Reads field 253 as a Long and turns it back into a DateTime with toDateTime, the reverse
        // of setTimestamp.
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Gets the value of the checksum field.
     *
     * @return the checksum field value.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the pad field.
     *
     * @return the pad field value.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the respiration_rate_daily_wake_average value
     *
     * @return the value.
     */
    public Float getRespirationRateDailyWakeAverage() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the respiration_rate_long_term_wake_average value
     *
     * @return the value.
     */
    public Float getRespirationRateLongTermWakeAverage() {
        // Returns a boxed Float, so callers must allow for null before unboxing it.
        return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
