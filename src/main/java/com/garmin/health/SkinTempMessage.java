/*
 * Typed view of FIT message 397 with five fields: timestamp, local timestamp, deviation, checksum
 * and pad. Each accessor reads or writes element 0 of one field number through the Mesg base. The
 * static block registers the same field numbers, names and base types on the shared profile
 * object.
 */
package com.garmin.health;

/**
 * Implements the Skin Temperature profile message for encoding/decoding FIT Skin Temperature data.
 */
public class SkinTempMessage extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int LOCAL_TIMESTAMP_FIELD = 0;
    public static final int DEVIATION_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Shared field layout for this message kind, filled by the static block when the class loads.
     */
    protected static final Mesg SKIN_TEMP_PROFILE = new Mesg("skin_temp_reading", 397);

    public SkinTempMessage() {
        super(MessageFactory.createMesg(397));
    }

    public SkinTempMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Retrieves the Timestamp the value was reported.
     *
     * @return Field value, or null if nothing was found
     */
    public DateTime getTimestamp() {
        // Field 253 is TIMESTAMP_FIELD. The stored count of seconds is turned into a DateTime by
        // toDateTime.
        return toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Sets the Timestamp the value was reported.
     *
     * @param timestamp The DateTime of the timestamp.
     */
    public void setTimestamp(DateTime timestamp) {
        // Stores the seconds count from the DateTime. A null timestamp throws NullPointerException
        // before any field is set.
        setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocalTimestamp(Long localTimestamp) {
        setFieldValue(LOCAL_TIMESTAMP_FIELD, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDeviation() {
        return this.getFieldFloatValue(DEVIATION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDeviation(Float deviation) {
        setFieldValue(DEVIATION_FIELD, 0, deviation, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getLocalTimestamp() {
        return this.getFieldLongValue(LOCAL_TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // The field numbers registered here are the same values as the constants above, which the
        // accessors pass to the Mesg base.
        SKIN_TEMP_PROFILE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0D, 0.0D, "", false, Profile.BaseType.DATE_TIME));
        SKIN_TEMP_PROFILE.addField(new FieldDefinition("local_timestamp", LOCAL_TIMESTAMP_FIELD, 134, 1.0D, 0.0D, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        SKIN_TEMP_PROFILE.addField(new FieldDefinition("deviation", DEVIATION_FIELD, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
        SKIN_TEMP_PROFILE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        SKIN_TEMP_PROFILE.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
