/*
 * Typed wrapper for the fbt_lha_internal_instance message, number 383, holding a timestamp, a data
 * format version, a current time, two time ids, a checksum and a pad. The static block registers
 * every field once, at class load, in internalStatusMessageMesg. The no-argument constructor
 * starts from MessageFactory.createMesg(383); the other wraps an existing Mesg. Each
 * accessor names its field by a literal number and index 0.
 */
package com.garmin.health;

/**
 * Message definition for fbt_lha_internal_instance.
 */
public class InternalStatusMessage extends Mesg {

    /**
     * Field numbers the accessors use; those accessors repeat them as literals, so changing a
     * constant alone moves nothing.
     */
    public static final int TIMESTAMP_FIELD = 253;
    public static final int DATA_FORMAT_VERSION_FIELD = 0;
    public static final int TIME_CURRENT_FIELD = 1;
    public static final int TIME_ID_FIRST_USE_FIELD = 2;
    public static final int TIME_ID_LAST_ROLLING_FIELD = 3;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Class-level definition shared by all instances and filled only by the static block.
     */
    protected static final Mesg internalStatusMessageMesg;

    static {
        // fbt_lha_internal_instance
        internalStatusMessageMesg = new Mesg("fbt_lha_internal_instance", 383);

        // Each entry pairs a field name with its number and a Profile.BaseType; name and number must
        // agree with the constants and accessors.
        internalStatusMessageMesg.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

        internalStatusMessageMesg.addField(new FieldDefinition("data_format_version", 0, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));

        internalStatusMessageMesg.addField(new FieldDefinition("time_current", 1, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

        internalStatusMessageMesg.addField(new FieldDefinition("time_id_first_use", 2, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));

        internalStatusMessageMesg.addField(new FieldDefinition("time_id_last_rolling", 3, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));

        internalStatusMessageMesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

        internalStatusMessageMesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Uses 383, the same number the static definition was given.
     */
    public InternalStatusMessage() {
        super(MessageFactory.createMesg(383));
    }

    public InternalStatusMessage(Mesg mesg) {
        super(mesg);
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
     * Get data_format_version
     *
     * @return data_format_version
     */
    public Integer getDataFormatVersion() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set data_format_version
     *
     * @param dataFormatVersion
     */
    public void setDataFormatVersion(Integer dataFormatVersion) {
        setFieldValue(0, 0, dataFormatVersion, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Get time_current
     *
     * @return time_current
     */
    public DateTime getTimeCurrent() {
        // The value read from field 1 is passed through a to yield the DateTime_profile.
        return timestampToDateTime(getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set time_current
     *
     * @param timeCurrent
     */
    public void setTimeCurrent(DateTime timeCurrent) {
        // Only timeCurrent.getTimestamp() is stored, so a null argument throws
        // NullPointerException before anything is written.
        setFieldValue(1, 0, timeCurrent.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get time_id_first_use
     *
     * @return time_id_first_use
     */
    public Integer getTimeIdFirstUse() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set time_id_first_use
     *
     * @param timeIdFirstUse
     */
    public void setTimeIdFirstUse(Integer timeIdFirstUse) {
        setFieldValue(2, 0, timeIdFirstUse, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get time_id_last_rolling
     *
     * @return time_id_last_rolling
     */
    public Integer getTimeIdLastRolling() {
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set time_id_last_rolling
     *
     * @param timeIdLastRolling
     */
    public void setTimeIdLastRolling(Integer timeIdLastRolling) {
        setFieldValue(3, 0, timeIdLastRolling, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp
     *
     * @return timestamp
     */
    public DateTime getTimestamp() {
        // Read from field 253 the same way getTimeCurrent reads field 1.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime timestamp) {
        // As with setTimeCurrent, a null timestamp throws NullPointerException.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
