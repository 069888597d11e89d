/*
 * Wraps message 217, which records a change to a setting: which message and field changed and at
 * what index, the new numeric data or string, the sport context, and the kind of change. The
 * static table lists field 253 as a DATE_TIME timestamp alongside fields 0 to 11. Numeric fields
 * are read and written as boxed values at index 0. sport, sub_sport and change_type are stored as
 * short codes and turned into enums by fromCode on read, giving null when absent.
 */
package com.garmin.health;

public class SettingsChangeProfile extends Mesg {

    /**
     * Timestamp uses field number 253, next to checksum 252 and pad 251, rather than continuing
     * the 0 to 11 sequence.
     */
    public static final int TIMESTAMP_ID = 253;
    public static final int MESSAGE_NUMBER_ID = 0;
    public static final int MESSAGE_IDX_ID = 1;
    public static final int FIELD_NUMBER_ID = 2;
    public static final int FIELD_IDX_ID = 3;
    public static final int DATA_ID = 4;
    public static final int STRING_ID = 5;
    public static final int SPORT_ID = 6;
    public static final int SUB_SPORT_ID = 7;
    public static final int PROFILE_INDEX_ID = 8;
    public static final int CHANGE_TYPE_ID = 9;
    public static final int CHANGE_ID_UPPER_ID = 10;
    public static final int CHANGE_ID_LOWER_ID = 11;
    public static final int CHECKSUM_ID = 252;
    public static final int PAD_ID = 251;

    protected static final Mesg SETTINGS_CHANGE_PROFILE;

    static {
        SETTINGS_CHANGE_PROFILE = new Mesg("settings_change", 217);
        // message_number and message_idx use the MESG_NUM and MESSAGE_INDEX types, while
        // field_number and field_idx are plain UINT8. All four are returned as numbers and never
        // resolved here.
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("message_number", 0, 132, 1.0, 0.0, "", false, Profile.BaseType.MESG_NUM));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("message_idx", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("field_number", 2, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("field_idx", 3, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("data", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("string", 5, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("sport", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORT));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("sub_sport", 7, 0, 1.0, 0.0, "", false, Profile.BaseType.SUB_SPORT));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("profile_index", 8, 2, 1.0, 0.0, "", false, Profile.BaseType.ACTIVITY_PROFILE_INDEX));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("change_type", 9, 0, 1.0, 0.0, "", false, Profile.BaseType.SETTINGS_CHANGE_TYPE));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("change_id_upper", 10, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("change_id_lower", 11, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SETTINGS_CHANGE_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public SettingsChangeProfile() {
        super(MessageFactory.createMesg(217));
    }

    public SettingsChangeProfile(Mesg mesg) {
        super(mesg);
    }

    /**
     * Reads the raw long from field 253 and converts it with the inherited timestampToDateTime.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Stores the raw value from timestamp.getTimestamp(), so a null DateTime throws
     * NullPointerException.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageNumber() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageNumber(Integer messageNumber) {
        setFieldValue(0, 0, messageNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIdx() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIdx(Integer messageIdx) {
        setFieldValue(1, 0, messageIdx, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * field_number is UINT8 but returned as Short, which holds the full 0 to 255 range that a
     * signed byte could not.
     */
    public Short getFieldNumber() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFieldNumber(Short fieldNumber) {
        setFieldValue(2, 0, fieldNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getFieldIdx() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFieldIdx(Short fieldIdx) {
        setFieldValue(3, 0, fieldIdx, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * data holds the changed value as a raw UINT32 in a Long. Nothing here interprets it according
     * to the field it refers to.
     */
    public Long getData() {
        return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setData(Long data) {
        setFieldValue(4, 0, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getString() {
        return getFieldStringValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setString(String string) {
        setFieldValue(5, 0, string, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Sport getSport() {
        Short sport = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (sport == null) {
            return null;
        }
        return Sport.fromCode(sport);
    }

    /**
     * sport.code is read before storing, so null must not be passed. The same holds for
     * setSubSport and setChangeType.
     */
    public void setSport(Sport sport) {
        setFieldValue(6, 0, Short.valueOf(sport.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SubSport getSubSport() {
        Short subSport = getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (subSport == null) {
            return null;
        }
        return SubSport.fromCode(subSport);
    }

    public void setSubSport(SubSport subSport) {
        setFieldValue(7, 0, Short.valueOf(subSport.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * profile_index is declared with the ACTIVITY_PROFILE_INDEX type but is exposed as a plain
     * Short, with no enum conversion.
     */
    public Short getProfileIndex() {
        return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProfileIndex(Short profileIndex) {
        setFieldValue(8, 0, profileIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SettingsChangeType getChangeType() {
        Short changeType = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (changeType == null) {
            return null;
        }
        return SettingsChangeType.fromCode(changeType);
    }

    public void setChangeType(SettingsChangeType changeType) {
        setFieldValue(9, 0, Short.valueOf(changeType.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * change_id_upper and change_id_lower are separate UINT32 fields. This class reads and writes
     * each on its own and never combines them into one value.
     */
    public Long getChangeIdUpper() {
        return getFieldLongValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChangeIdUpper(Long changeIdUpper) {
        setFieldValue(10, 0, changeIdUpper, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getChangeIdLower() {
        return getFieldLongValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChangeIdLower(Long changeIdLower) {
        setFieldValue(11, 0, changeIdLower, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
