/*
 * Typed wrapper over a generic Mesg for the round info message. The static block defines the
 * schema once, and each accessor reads or writes one field by the ID in the matching constant. The
 * timestamp goes through DateTime. The tee box type is stored as a UserCategory value and mapped
 * back on read. The remaining fields are plain boxed values. Both constructors yield a message
 * with the number 286 used in the schema.
 */
package com.garmin.health;

/**
 * Information about whether a second tee box was used and, if so, what type and associated metrics.
 */
public class RoundInfoMessage extends Mesg {

    /**
     * Each constant is the field ID given to a FieldDefinition in the static block; the two must
     * stay in step.
     */
    public static final int TIMESTAMP = 253;

    public static final int MESSAGE_INDEX = 254;

    /**
     * Indicates whether a second tee box was used.
     */
    public static final int SECOND_TEE_BOX_USED = 0;

    public static final int SECOND_TEE_BOX_SLOPE = 1;

    public static final int SECOND_TEE_BOX_RATING = 2;

    /**
     * type of tee box players are using.
     */
    public static final int SECOND_TEE_BOX_TYPE = 3;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Schema template, built once when the class loads.
     */
    protected static final Mesg ROUND_INFO_MESSAGE_TYPE;

    static {
        ROUND_INFO_MESSAGE_TYPE = new Mesg("round_info_2", 286);
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "s",
                false, Profile.BaseType.DATE_TIME));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("message_index", 254, 132, 1.0d, 0.0d, "",
                false, Profile.BaseType.MESSAGE_INDEX));
        // Whether a second tee box was used is held as a string field, not a boolean.
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("second_tee_box_used", 0, 7, 1.0d, 0.0d, "",
                false, Profile.BaseType.STRING));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("second_tee_box_slope", 1, 2, 1.0d, 0.0d, "",
                false, Profile.BaseType.UINT8));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("second_tee_box_rating", 2, 136, 1.0d, 0.0d,
                "", false, Profile.BaseType.FLOAT32));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("second_tee_box_type", 3, 0, 1.0d, 0.0d, "",
                false, Profile.BaseType.GOLF_TEE_BOX));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.CHECKSUM));
        ROUND_INFO_MESSAGE_TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    /**
     * Wraps an existing message and keeps its field values.
     */
    public RoundInfoMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Starts from an empty message created by the factory for number 286.
     */
    public RoundInfoMessage() {
        super(MessageFactory.createMesg(286));
    }

    /**
     * Stores the value from DateTime.getTimestamp; a null argument throws NullPointerException.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSecondTeeBoxUsed(String secondTeeBoxUsed) {
        setFieldValue(0, 0, secondTeeBoxUsed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSecondTeeBoxRating(Float secondTeeBoxRating) {
        setFieldValue(2, 0, secondTeeBoxRating, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the constant's numeric value; a null argument throws NullPointerException.
     */
    public void setSecondTeeBoxType(UserCategory secondTeeBoxType) {
        setFieldValue(3, 0, secondTeeBoxType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSecondTeeBoxSlope(Short secondTeeBoxSlope) {
        setFieldValue(1, 0, secondTeeBoxSlope, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSecondTeeBoxRating() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getSecondTeeBoxSlope() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * An absent field returns null, so fromValue is only called with a stored value.
     */
    public UserCategory getSecondTeeBoxType() {
        Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        } else {
            return UserCategory.fromValue(value);
        }
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the stored string as is, with no conversion to a yes or no value.
     */
    public String getSecondTeeBoxUsed() {
        return getFieldStringValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
