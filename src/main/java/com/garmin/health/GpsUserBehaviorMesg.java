/*
 * Typed wrapper for message number 316, holding a timestamp, download and GPS-source counters, a
 * device lifetime value, and checksum and pad fields. A static profile lists the fields with their
 * numbers and base types, and the accessors read and write each field by number through Mesg
 * helpers. Only the timestamp is converted, to and from DateTime. The constructors either build a
 * fresh message from MessageFactory or wrap an existing Mesg.
 */
package com.garmin.health;

/**
 * Definition for gps_user_behavior_mesg.
 */
public class GpsUserBehaviorMesg extends Mesg {

    /**
     * timestamp field.
     */
    public static final int TIMESTAMP_FIELD = 253;

    /**
     * cep_download_count field.
     */
    public static final int CEP_DOWNLOAD_COUNT_FIELD = 0;

    /**
     * device_life_time field.
     */
    public static final int DEVICE_LIFE_TIME_FIELD = 1;

    /**
     * gps_source field.
     */
    public static final int GPS_SOURCE_FIELD = 2;

    /**
     * gps_source_count field.
     */
    public static final int GPS_SOURCE_COUNT_FIELD = 3;

    /**
     * checksum field.
     */
    public static final int CHECKSUM_FIELD = 252;

    /**
     * pad field.
     *
     * padding field
     */
    public static final int PAD_FIELD = 251;
    /**
     * Built once at class load; field numbers must match the constants and the numbers used in the
     * accessors.
     */
    protected static final Mesg gpsUserBehaviorProfile;
    static {
        // gps_user_behavior_mesg
        gpsUserBehaviorProfile = new Mesg("gps_user_behavior", 316);
        gpsUserBehaviorProfile.addField(new FieldDefinition("timestamp", 253, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        gpsUserBehaviorProfile.addField(new FieldDefinition("cep_download_count", 0, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        gpsUserBehaviorProfile.addField(new FieldDefinition("device_life_time", 1, 134, 1, 0, "", false, Profile.BaseType.UINT32));
        // gps_source is declared with the GPS_SOURCE base type, yet getGpsSource returns the raw
        // Long with no enum conversion.
        gpsUserBehaviorProfile.addField(new FieldDefinition("gps_source", 2, 140, 1, 0, "", false, Profile.BaseType.GPS_SOURCE));
        gpsUserBehaviorProfile.addField(new FieldDefinition("gps_source_count", 3, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        gpsUserBehaviorProfile.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        gpsUserBehaviorProfile.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs a new gps_user_behavior_mesg
     */
    public GpsUserBehaviorMesg() {
        // The number 316 must match the one given to gpsUserBehaviorProfile.
        super(MessageFactory.createMesg(316));
    }

    /**
     * Constructs a new gps_user_behavior_mesg containing the values in the specified gps_user_behavior_mesg.
     *
     * @param mesg gps_user_behavior_mesg whose values are to be copied. May not be null.
     */
    public GpsUserBehaviorMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get timestamp field.
     *
     * @return timestamp field, may be null
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get cep_download_count field.
     *
     * @return cep_download_count field, may be null
     */
    public Integer getCepDownloadCount() {
        // UINT16 fields come back as Integer and UINT32 fields as Long. An Integer holds the whole
        // unsigned 16-bit range, up to 65535, which a Short could not.
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get device_life_time field.
     *
     * @return device_life_time field, may be null
     */
    public Long getDeviceLifeTime() {
        // device_life_time is UINT32, so it is read as a Long, and values above Integer.MAX_VALUE
        // still fit.
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gps_source field.
     *
     * @return gps_source field, may be null
     */
    public Long getGpsSource() {
        return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gps_source_count field.
     *
     * @return gps_source_count field, may be null
     */
    public Integer getGpsSourceCount() {
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field.
     *
     * @return checksum field, may be null
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field.
     *
     * @return pad field, may be null
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param timestamp to set
     */
    public void setTimestamp(DateTime timestamp) {
        // timestamp.getValue() is dereferenced, so a null DateTime throws NullPointerException;
        // the other setters pass their boxed arguments straight to setFieldValue.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param cepDownloadCount to set
     */
    public void setCepDownloadCount(Integer cepDownloadCount) {
        // The count setters take Integer to match the Integer getters of these UINT16 fields.
        setFieldValue(0, 0, cepDownloadCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param deviceLifeTime to set
     */
    public void setDeviceLifeTime(Long deviceLifeTime) {
        setFieldValue(1, 0, deviceLifeTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param gpsSource to set
     */
    public void setGpsSource(Long gpsSource) {
        // gpsSource is stored as a raw Long, matching its getter.
        setFieldValue(2, 0, gpsSource, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param gpsSourceCount to set
     */
    public void setGpsSourceCount(Integer gpsSourceCount) {
        setFieldValue(3, 0, gpsSourceCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param checksum to set
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param pad to set
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
