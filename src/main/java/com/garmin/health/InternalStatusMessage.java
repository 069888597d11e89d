/*
 * Typed wrapper for the fbt_lha_internal_instance message, number 383, holding a timestamp, a data
 * format version, a current time, two time ids, a checksum and a pad. The static block registers
 * every field once, at class load, in internalStatusMessageMesg. The no-argument constructor
 * starts from MessageFactory_local2.createMessage(383); the other wraps an existing oq0. Each
 * accessor names its field by a literal number and index 0.
 */
package com.garmin.health;

/**
 * Message definition for fbt_lha_internal_instance.
 */
public class InternalStatusMessage extends oq0 {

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
    protected static final oq0 internalStatusMessageMesg;

    static {
        // fbt_lha_internal_instance
        internalStatusMessageMesg = new oq0("fbt_lha_internal_instance", 383);

        // Each entry pairs a field name with its number and an e21.c_2 type; name and number must
        // agree with the constants and accessors.
        internalStatusMessageMesg.a(new jz("timestamp", 253, 134, 1.0, 0, "", false, e21.c_2.DATE_TIME));

        internalStatusMessageMesg.a(new jz("data_format_version", 0, 132, 1.0, 0, "", false, e21.c_2.UINT16));

        internalStatusMessageMesg.a(new jz("time_current", 1, 134, 1.0, 0, "", false, e21.c_2.DATE_TIME));

        internalStatusMessageMesg.a(new jz("time_id_first_use", 2, 132, 1.0, 0, "", false, e21.c_2.UINT16));

        internalStatusMessageMesg.a(new jz("time_id_last_rolling", 3, 132, 1.0, 0, "", false, e21.c_2.UINT16));

        internalStatusMessageMesg.a(new jz("checksum", 252, 2, 1.0, 0, "", false, e21.c_2.CHECKSUM));

        internalStatusMessageMesg.a(new jz("pad", 251, 13, 1.0, 0, "", false, e21.c_2.BYTE));
    }

    /**
     * Uses 383, the same number the static definition was given.
     */
    public InternalStatusMessage() {
        super(MessageFactory_local2.createMessage(383));
    }

    public InternalStatusMessage(oq0 mesg) {
        super(mesg);
    }

    /**
     * Get checksum
     *
     * @return checksum
     */
    public Short getChecksum() {
        return g(252, 0, 65535);
    }

    /**
     * Set checksum
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        a(252, 0, checksum, 65535);
    }

    /**
     * Get data_format_version
     *
     * @return data_format_version
     */
    public Integer getDataFormatVersion() {
        return e(0, 0, 65535);
    }

    /**
     * Set data_format_version
     *
     * @param dataFormatVersion
     */
    public void setDataFormatVersion(Integer dataFormatVersion) {
        a(0, 0, dataFormatVersion, 65535);
    }

    /**
     * Get pad
     *
     * @return pad
     */
    public Byte getPad() {
        return b(251, 0, 65535);
    }

    /**
     * Set pad
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        a(251, 0, pad, 65535);
    }

    /**
     * Get time_current
     *
     * @return time_current
     */
    public DateTime_profile getTimeCurrent() {
        // The value read from field 1 is passed through a to yield the DateTime_profile.
        return a(f(1, 0, 65535));
    }

    /**
     * Set time_current
     *
     * @param timeCurrent
     */
    public void setTimeCurrent(DateTime_profile timeCurrent) {
        // Only timeCurrent.getTimestamp() is stored, so a null argument throws
        // NullPointerException before anything is written.
        a(1, 0, timeCurrent.getTimestamp(), 65535);
    }

    /**
     * Get time_id_first_use
     *
     * @return time_id_first_use
     */
    public Integer getTimeIdFirstUse() {
        return e(2, 0, 65535);
    }

    /**
     * Set time_id_first_use
     *
     * @param timeIdFirstUse
     */
    public void setTimeIdFirstUse(Integer timeIdFirstUse) {
        a(2, 0, timeIdFirstUse, 65535);
    }

    /**
     * Get time_id_last_rolling
     *
     * @return time_id_last_rolling
     */
    public Integer getTimeIdLastRolling() {
        return e(3, 0, 65535);
    }

    /**
     * Set time_id_last_rolling
     *
     * @param timeIdLastRolling
     */
    public void setTimeIdLastRolling(Integer timeIdLastRolling) {
        a(3, 0, timeIdLastRolling, 65535);
    }

    /**
     * Get timestamp
     *
     * @return timestamp
     */
    public DateTime_profile getTimestamp() {
        // Read from field 253 the same way getTimeCurrent reads field 1.
        return a(f(253, 0, 65535));
    }

    /**
     * Set timestamp
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime_profile timestamp) {
        // As with setTimeCurrent, a null timestamp throws NullPointerException.
        a(253, 0, timestamp.getTimestamp(), 65535);
    }
}
