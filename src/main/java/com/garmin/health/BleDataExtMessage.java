/*
 * Typed wrapper over a generic Mesg for an extended BLE data message that carries a length, a
 * multi-valued data field and a packet ID. The static block defines the schema once, and accessors
 * read and write fields by the IDs in the constants. Data is addressed per index, and getDataCount
 * tells how many values are stored.
 */
package com.garmin.health;

public class BleDataExtMessage extends Mesg {

    /**
     * Each constant is the field ID given to a FieldDefinition in the static block.
     */
    public static final int DATA_LENGTH = 0;

    public static final int DATA = 1;

    public static final int PACKET_ID = 2;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg BLE_DATA_EXT_TYPE;

    static {
        BLE_DATA_EXT_TYPE = new Mesg("ble_data_ext", 246);
        BLE_DATA_EXT_TYPE.addField(new FieldDefinition("data_length", 0, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        BLE_DATA_EXT_TYPE.addField(new FieldDefinition("data", 1, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        BLE_DATA_EXT_TYPE.addField(new FieldDefinition("packet_id", 2, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        BLE_DATA_EXT_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.CHECKSUM));
        BLE_DATA_EXT_TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    public BleDataExtMessage(Mesg mesg) {
        super(mesg);
    }

    public BleDataExtMessage() {
        super(MessageFactory.createMesg(246));
    }

    /**
     * Sets one element of the multi-valued data field. data_length is a separate field set through
     * setDataLength; it is not derived from the values written here.
     */
    public void setData(int index, Short data) {
        setFieldValue(1, index, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDataLength(Short dataLength) {
        setFieldValue(0, 0, dataLength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPacketId(Short packetId) {
        setFieldValue(2, 0, packetId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every data value at once; getDataAt reads one by index.
     */
    public Short[] getData() {
        return getFieldShortValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDataLength() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getDataCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getPacketId() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDataAt(int index) {
        return getFieldShortValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
