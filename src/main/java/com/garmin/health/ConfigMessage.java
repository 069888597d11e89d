/*
 * Typed view of the logged HSA configuration message: a block of configuration bytes (a serialized
 * HSA log configuration) and the number of bytes it holds.
 */
package com.garmin.health;

/** The "hsa_configuration_data" message (global message number 389). */
public class ConfigMessage extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_configuration_data", 389);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("data", 0, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
        PROFILE.addField(new FieldDefinition("data_size", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
    }

    public ConfigMessage() {
        super(MessageFactory.createMesg(389));
    }

    public ConfigMessage(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getData(int index) {
        return getFieldByteValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setData(int index, Byte value) {
        setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDataLength() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDataLength(Short value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
