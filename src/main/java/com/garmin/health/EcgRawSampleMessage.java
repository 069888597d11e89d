/*
 * Typed wrapper over FIT message 337. It reads and writes three fields by field number: a float
 * raw value (0), a checksum (252) and a pad byte (251).
 */
package com.garmin.health;

public class EcgRawSampleMessage extends Mesg {
    public static final int RAW_VALUE_FIELD_NUM = 0;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;
    /**
     * The static block adds the field definitions to this shared descriptor once, when the class
     * loads. Instances are built from the message returned by MessageFactory.createMesg(337) instead.
     */
    protected static final Mesg ECG_RAW_SAMPLE_TYPE = new Mesg("ecg_raw_sample", 337);


    public EcgRawSampleMessage() {
        super(MessageFactory.createMesg(337));
    }

    public EcgRawSampleMessage(Mesg mesg) {
        super(mesg);
    }

    public void setRawValue(Float rawValue) {
        // Setters and getters use the literal field numbers that match the constants above, and
        // always index 0, since each field here holds one value.
        setFieldValue(0, 0, rawValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getRawValue() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // The field numbers must match the constants, or the accessors would address fields this
        // descriptor does not define.
        ECG_RAW_SAMPLE_TYPE.addField(new FieldDefinition("raw_value", 0, 136, 1.0D, 0.0D, "", false, Profile.BaseType.FLOAT32));
        ECG_RAW_SAMPLE_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        ECG_RAW_SAMPLE_TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
