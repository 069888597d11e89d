/*
 * Typed wrapper over FIT message 205. It carries a timestamp (field 0), a data-type code (1), an
 * indexed array of data bytes (2), a checksum (252) and a pad byte (251). The data-type field is
 * stored as a Short code and turned to and from WhrmAntDeviceDataType at the accessors.
 */
package com.garmin.health;

public class WhrmAntDeviceDataMessage extends Mesg {
    public static final int TIMESTAMP_FIELD_NUM = 0;
    public static final int DATA_TYPE_FIELD_NUM = 1;
    public static final int DATA_FIELD_NUM = 2;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;
    /**
     * The static block fills this shared descriptor once, when the class loads, with one
     * definition per field number above.
     */
    protected static final Mesg WHRM_ANT_DEVICE_DATA_TYPE = new Mesg("whrm_ant_device_data", 205);

    public WhrmAntDeviceDataMessage() {
        super(MessageFactory.createMesg(205));
    }

    public WhrmAntDeviceDataMessage(Mesg mesg) {
        super(mesg);
    }

    public void setTimestamp(Long timestamp) {
        setFieldValue(0, 0, timestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDataType(WhrmAntDeviceDataType type) {
        // Stores the enum's short code rather than the enum, so type must not be null.
        setFieldValue(1, 0, Short.valueOf(type.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The data field is the only multi-valued one here; index picks the element, while the other
     * accessors always use index 0.
     */
    public void setData(int index, Byte data) {
        setFieldValue(2, index, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getTimestamp() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public WhrmAntDeviceDataType getDataType() {
        Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A missing field gives null, while any stored code is passed to
        // WhrmAntDeviceDataType.fromCode.
        return value == null ? null : WhrmAntDeviceDataType.fromCode(value);
    }

    public Byte getData(int index) {
        return getFieldByteValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns all stored data bytes at once; getDataSize reports how many there are, so callers
     * can loop with getData(index) instead.
     */
    public Byte[] getDataArray() {
        return getFieldByteValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getDataSize() {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // Field numbers here must match the constants and the literals in the accessors, or those
        // accessors would point at fields this descriptor does not define.
        WHRM_ANT_DEVICE_DATA_TYPE.addField(new FieldDefinition("timestamp", 0, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT32));
        WHRM_ANT_DEVICE_DATA_TYPE.addField(new FieldDefinition("data_type", 1, 0, 1.0D, 0.0D, "", false, Profile.BaseType.WHRM_ANT_DEVICE_DATA_TYPE));
        WHRM_ANT_DEVICE_DATA_TYPE.addField(new FieldDefinition("data", 2, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
        WHRM_ANT_DEVICE_DATA_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        WHRM_ANT_DEVICE_DATA_TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
