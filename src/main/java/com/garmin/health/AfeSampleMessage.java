/*
 * Typed wrapper for the afe_sample_data message, number 450, with two timestamps, a repeated afe
 * value, a checksum and a pad. The static block registers these fields once in
 * internalAfeSampleMessage; the no-argument constructor builds from
 * MessageFactory.createMesg(450) and the other wraps a given Mesg. Only afe has indexed,
 * array and count accessors; the rest are read and written at index 0.
 */
package com.garmin.health;

/**
 * Message definition for afe_sample_data.
 */
public class AfeSampleMessage extends Mesg {

    /**
     * Field numbers repeated as literals by the accessors below.
     */
    public static final int TIMESTAMP_32K_FIELD = 0;
    public static final int TIMESTAMP_MS_FIELD = 1;
    public static final int AFE_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg internalAfeSampleMessage;

    static {
        // afe_sample_data
        internalAfeSampleMessage = new Mesg("afe_sample_data", 450);

        // timestamp_32k carries unit "s" and a fourth argument of 32768.0 and is read as Float,
        // while timestamp_ms has neither and is read as Long.
        internalAfeSampleMessage.addField(new FieldDefinition("timestamp_32k", 0, 134, 32768.0, 0, "s", false, Profile.BaseType.UINT32));

        internalAfeSampleMessage.addField(new FieldDefinition("timestamp_ms", 1, 134, 1.0, 0, "", false, Profile.BaseType.UINT32));

        // afe is SINT32 with unit lsb and is read as Integer, not Float.
        internalAfeSampleMessage.addField(new FieldDefinition("afe", 2, 133, 1.0, 0, "lsb", false, Profile.BaseType.SINT32));

        internalAfeSampleMessage.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

        internalAfeSampleMessage.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    public AfeSampleMessage() {
        // Uses 450, the number given to the static definition.
        super(MessageFactory.createMesg(450));
    }

    public AfeSampleMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get afe
     * Units: lsb
     *
     * @param index
     * @return afe
     */
    public Integer getAfe(int index) {
        return getFieldIntegerValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get afe
     * Units: lsb
     *
     * @return afe
     */
    public Integer[] getAfe() {
        return getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of afes available in this message
     *
     * @return Number of afes available in this message
     */
    public int getAfeCount() {
        // Number of afe entries, the range to iterate with getAfe(index).
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set afe
     * Units: lsb
     *
     * @param index
     * @param afe
     */
    public void setAfe(int index, Integer afe) {
        setFieldValue(2, index, afe, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp_32k
     * Units: s
     *
     * @return timestamp_32k
     */
    public Float getTimestamp32k() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set timestamp_32k
     * Units: s
     *
     * @param timestamp32k
     */
    public void setTimestamp32k(Float timestamp32k) {
        setFieldValue(0, 0, timestamp32k, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp_ms
     *
     * @return timestamp_ms
     */
    public Long getTimestampMs() {
        // timestamp_ms is a single UINT32 value returned as Long.
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set timestamp_ms
     *
     * @param timestampMs
     */
    public void setTimestampMs(Long timestampMs) {
        setFieldValue(1, 0, timestampMs, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
