/*
 * Typed wrapper for the dog_correction message, global number 224, built like the other message
 * classes. A static block registers eight field definitions on a shared MESSAGE_TYPE, and each
 * getter or setter reaches the inherited field storage by field number at index 0. The source
 * field is mapped to DeviceAppType through its code. type, intensity and duration come back as raw
 * Shorts with no enum conversion, and serial_number is carried as a Long.
 */
package com.garmin.health;

/**
 * A class representing the dog_correction message type with name "dog_correction" global message number 224
 */
public class DogCorrectionMessage extends Mesg {
    /**
     * Field Numbers for <code>DogCorrectionMessage</code>
     */
    public static final int TIMESTAMP_FIELD_NUM = 253;
    public static final int SOURCE_FIELD_NUM = 0;
    public static final int TYPE_FIELD_NUM = 1;
    public static final int INTENSITY_FIELD_NUM = 2;
    public static final int DURATION_FIELD_NUM = 3;
    public static final int SERIAL_NUMBER_FIELD_NUM = 4;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;


    protected static final Mesg MESSAGE_TYPE = new Mesg("dog_correction", 224);


    static {
        MESSAGE_TYPE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        // source has its own profile base type, yet getSource decodes it through
        // DeviceAppType.fromCode.
        MESSAGE_TYPE.addField(new FieldDefinition("source", SOURCE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.DOG_CORRECTION_SOURCE));
        // type is declared with a DOG_CORRECTION_TYPE base type, but getType returns the bare
        // Short without mapping it.
        MESSAGE_TYPE.addField(new FieldDefinition("type", TYPE_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.DOG_CORRECTION_TYPE));
        // intensity and duration are UINT8, spanning 0 to 255, so they are carried as Short.
        MESSAGE_TYPE.addField(new FieldDefinition("intensity", INTENSITY_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("duration", DURATION_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // serial_number is UINT32. Values up to 4294967295 exceed Integer's 2147483647, so its
        // accessors use Long.
        MESSAGE_TYPE.addField(new FieldDefinition("serial_number", SERIAL_NUMBER_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        MESSAGE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Create a <code>DogCorrectionMessage</code> for global message number 224
     */
    public DogCorrectionMessage() {
        // Passes 224, the same number MESSAGE_TYPE is created with.
        super(MessageFactory.createMesg(224));
    }

    /**
     * Create a <code>DogCorrectionMessage</code> based on a raw message
     *
     * @param mesg the message to construct a typed mesg for
     */
    public DogCorrectionMessage(Mesg mesg) {
        // Accepts any Mesg without checking its global number; the typed getters then read that
        // message's fields by number.
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return timestamp as DateTime
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp as DateTime
     */
    public void setTimestamp(DateTime timestamp) {
        // The DateTime argument is dereferenced for its numeric timestamp, so a null argument
        // throws before anything is stored.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get source field
     *
     * @return source as DeviceAppType
     */
    public DeviceAppType getSource() {
        // Null-guarded lookup through DeviceAppType.fromCode; setSource writes the matching code
        // member.
        Short raw_value = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return DeviceAppType.fromCode(raw_value);
    }

    /**
     * Set source field
     *
     * @param source as DeviceAppType
     */
    public void setSource(DeviceAppType source) {
        // source must be non-null, since its code member is read first.
        setFieldValue(0, 0, Short.valueOf(source.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get type field
     *
     * @return type as Short
     */
    public Short getType() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set type field
     *
     * @param type as Short
     */
    public void setType(Short type) {
        setFieldValue(1, 0, type, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get intensity field
     *
     * @return intensity as Short
     */
    public Short getIntensity() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set intensity field
     *
     * @param intensity as Short
     */
    public void setIntensity(Short intensity) {
        setFieldValue(2, 0, intensity, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get duration field
     *
     * @return duration as Short
     */
    public Short getDuration() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set duration field
     *
     * @param duration as Short
     */
    public void setDuration(Short duration) {
        setFieldValue(3, 0, duration, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get serial_number field
     *
     * @return serial_number as Long
     */
    public Long getSerialNumber() {
        // Returns the stored Long unchanged, null included.
        return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set serial_number field
     *
     * @param serialNumber as Long
     */
    public void setSerialNumber(Long serialNumber) {
        setFieldValue(4, 0, serialNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum as Short
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum as Short
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad as Byte
     */
    public Byte getPad() {
        // pad is the single Byte field here, read with getFieldByteValue from field 251.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad as Byte
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
