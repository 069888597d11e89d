/*
 * Typed wrapper for message number 377, whose static profile lists five fields by name, number and
 * base type. Each getter and setter reads or writes one field through Mesg helpers, using the same
 * numbers as the public constants. The constructors either build a fresh message from
 * MessageFactory or wrap an existing Mesg.
 */
package com.garmin.health;

/**
 * Definition for gh_partner_data_metadata_mesg.
 */
public class GhPartnerDataMetadataMesg extends Mesg {

    /**
     * timestamp field.
     */
    public static final int TIMESTAMP_FIELD = 253;

    /**
     * local_timestamp field.
     */
    public static final int LOCAL_TIMESTAMP_FIELD = 0;

    /**
     * data_type field.
     */
    public static final int DATA_TYPE_FIELD = 1;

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
     * Built once when the class loads; its field numbers must stay in step with the constants and
     * with the numbers the accessors pass.
     */
    protected static final Mesg metadataProfile;
    static {
        // gh_partner_data_metadata_mesg
        metadataProfile = new Mesg("gh_partner_data_metadata", 377);
        metadataProfile.addField(new FieldDefinition("timestamp", 253, 134, 1, 0, "s", false, Profile.BaseType.DATE_TIME));
        // local_timestamp shares the type code and unit of timestamp but uses LOCAL_DATE_TIME, and
        // its getter returns the raw Long rather than a DateTime.
        metadataProfile.addField(new FieldDefinition("local_timestamp", 0, 134, 1, 0, "s", false, Profile.BaseType.LOCAL_DATE_TIME));
        metadataProfile.addField(new FieldDefinition("data_type", 1, 0, 1, 0, "", false, Profile.BaseType.GH_PARTNER_DATA_TYPE));
        metadataProfile.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        metadataProfile.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs a new gh_partner_data_metadata_mesg
     */
    public GhPartnerDataMetadataMesg() {
        // The number 377 here must match the one given to metadataProfile.
        super(MessageFactory.createMesg(377));
    }

    /**
     * Constructs a new gh_partner_data_metadata_mesg containing the values in the specified mesg.
     *
     * @param mesg mesg whose values are to be copied. May not be null.
     */
    public GhPartnerDataMetadataMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get timestamp field.
     *
     * @return timestamp field, may be null
     */
    public DateTime getTimestamp() {
        // The raw Long is handed to timestampToDateTime; the other getters return their values
        // without that conversion.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get local_timestamp field.
     *
     * @return local_timestamp field, may be null
     */
    public Long getLocalTimestamp() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get data_type field.
     *
     * @return data_type field, may be null
     */
    public DataTypeCode getDataType() {
        // An absent value returns null before DataTypeCode.fromCode is called.
        Short v = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (v == null) {
            return null;
        }
        return DataTypeCode.fromCode(v);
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
        // timestamp.getValue() is dereferenced, so a null argument throws NullPointerException;
        // setDataType does the same with dataType.code, while the boxed setters pass their values
        // straight through.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param localTimestamp to set
     */
    public void setLocalTimestamp(Long localTimestamp) {
        setFieldValue(0, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     *
     * @param dataType data_type
     */
    public void setDataType(DataTypeCode dataType) {
        setFieldValue(1, 0, dataType.code, SUBFIELD_INDEX_MAIN_FIELD);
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
