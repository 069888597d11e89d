/*
 * Typed view of message 431, fbt_lha_min_hr_data, holding a timestamp, a signed reliability byte,
 * a day count, a last-applied timestamp and an unsigned value, plus checksum and pad. PROFILE
 * defines the fields once at class load, and the accessors read and write them on the instance by
 * field number. The two DATE_TIME fields cross the API as DateTime and are stored as the long
 * returned by getTimestamp().
 */
package com.garmin.health;

/**
 * This class represents the Lha min hr datas.
 */
public class LhaMinHrData extends Mesg {
    public static final int TIMESTAMP = 253;
    public static final int RELIABILITY = 0;
    public static final int TIMESTAMP_DAYS = 1;
    public static final int LAST_APPLIED_TIMESTAMP = 2;
    public static final int VALUE = 3;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Built once at class load and shared; the accessors never read it.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("fbt_lha_min_hr_data", 431);

        {
            FieldDefinition def = new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME);
            PROFILE.addField(def);
        }

        {
            // SINT8 fits Java's signed Byte exactly, -128 to 127, so unlike the unsigned fields no
            // wider type is needed.
            FieldDefinition def = new FieldDefinition("reliability", 0, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8);
            PROFILE.addField(def);
        }

        {
            // UINT16 goes to Integer because its maximum, 65535, is above Short's 32767.
            FieldDefinition def = new FieldDefinition("timestamp_days", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("last_applied_timestamp", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME);
            PROFILE.addField(def);
        }

        {
            // UINT8 value is held as Short, since 255 exceeds Byte's 127.
            FieldDefinition def = new FieldDefinition("value", 3, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM);
            PROFILE.addField(def);
        }

        {
            FieldDefinition def = new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE);
            PROFILE.addField(def);
        }
    }

    /**
     * Default constructor
     */
    public LhaMinHrData() {
        // Must use 431, the same number PROFILE is built with.
        super(MessageFactory.createMesg(431));
    }

    /**
     * Constructor
     */
    public LhaMinHrData(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set timestamp field
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime timestamp) {
        // Calls getTimestamp() on the argument, so a null DateTime throws NullPointerException
        // before the field is touched.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set reliability field
     *
     * @param reliability
     */
    public void setReliability(Byte reliability) {
        setFieldValue(0, 0, reliability, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set timestamp_days field
     *
     * @param timestampDays
     */
    public void setTimestampDays(Integer timestampDays) {
        setFieldValue(1, 0, timestampDays, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set last_applied_timestamp field
     *
     * @param lastAppliedTimestamp
     */
    public void setLastAppliedTimestamp(DateTime lastAppliedTimestamp) {
        // Same rule as setTimestamp: the DateTime must not be null.
        setFieldValue(2, 0, lastAppliedTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set value field
     *
     * @param value
     */
    public void setValue(Short value) {
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp field
     *
     * @return timestamp
     */
    public DateTime getTimestamp() {
        // Reverses setTimestamp: the stored long goes back through timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get reliability field
     *
     * @return reliability
     */
    public Byte getReliability() {
        return getFieldByteValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp_days field
     *
     * @return timestamp_days
     */
    public Integer getTimestampDays() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get last_applied_timestamp field
     *
     * @return last_applied_timestamp
     */
    public DateTime getLastAppliedTimestamp() {
        // Converted the same way as getTimestamp.
        return timestampToDateTime(getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get value field
     *
     * @return value
     */
    public Short getValue() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
