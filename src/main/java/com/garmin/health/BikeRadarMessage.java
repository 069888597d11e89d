package com.garmin.health;

public class BikeRadarMessage extends Mesg {

    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int ENABLED_FIELD = 0;
    public static final int RADAR_ANT_ID_FIELD = 1;
    public static final int RADAR_ANT_ID_TRANS_TYPE_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int BYTE_DATA_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg("bike_radar_profile", 212);

    static {
        PROFILE.addField(new FieldDefinition("message_index", 254, 132, 1.0,  0, "", false, Profile.BaseType.MESSAGE_INDEX));
        PROFILE.addField(new FieldDefinition("enabled", 0, 0, 1.0,  0, "", false, Profile.BaseType.BOOL));
        PROFILE.addField(new FieldDefinition("radar_ant_id", 1, 139, 1.0,  0, "", false, Profile.BaseType.UINT16Z));
        PROFILE.addField(new FieldDefinition("radar_ant_id_trans_type", 2, 10, 1.0,  0, "", false, Profile.BaseType.UINT8Z));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0,  0, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("", 251, 13, 1.0,  0, "", false, Profile.BaseType.BYTE));
    }

    public BikeRadarMessage() {
        super(MessageFactory.createMesg(212));
    }

    public BikeRadarMessage(Mesg mesg) {
        super(mesg);
    }


    /**
     * Get message_index field
     *
     * @return message_index
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254/*message_index*/, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set message_index field
     *
     * @param messageIndex message_index
     */
    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254/*message_index*/, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get enabled field
     *
     * @return enabled
     */
    public TriBool getEnabled() {
        Short value = getFieldShortValue(0/*enabled*/, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) return null;
        return TriBool.fromValue(value);
    }

    /**
     * Set enabled field
     *
     * @param enabled enabled
     */
    public void setEnabled(TriBool enabled) {
        setFieldValue(0/*enabled*/, 0, enabled.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get radar_ant_id field
     *
     * @return radar_ant_id
     */
    public Integer getRadarAntId() {
        return getFieldIntegerValue(1/*radar_ant_id*/, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set radar_ant_id field
     *
     * @param radarAntId radar_ant_id
     */
    public void setRadarAntId(Integer radarAntId) {
        setFieldValue(1/*radar_ant_id*/, 0, radarAntId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get radar_ant_id_trans_type field
     *
     * @return radar_ant_id_trans_type
     */
    public Short getRadarAntIdTransType() {
        return getFieldShortValue(2/*radar_ant_id_trans_type*/, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set radar_ant_id_trans_type field
     *
     * @param radarAntIdTransType radar_ant_id_trans_type
     */
    public void setRadarAntIdTransType(Short radarAntIdTransType) {
        setFieldValue(2/*radar_ant_id_trans_type*/, 0, radarAntIdTransType, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252/*checksum*/, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252/*checksum*/, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the unnamed byte field 251
     *
     * @return field 251
     */
    public Byte getByteData() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set the unnamed byte field 251
     *
     * @param byteData field 251
     */
    public void setByteData(Byte byteData) {
        setFieldValue(251, 0, byteData, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
