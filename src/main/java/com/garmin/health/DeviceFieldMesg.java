/*
 * Typed view of the device field map message (global number 263) built on the generic Mesg store.
 * A static block registers its fields on the shared MESG_INFO, and instances are created empty
 * through MessageFactory or wrap an existing Mesg. field_num and device_index hold several values,
 * so their setters and getters take an element index and also have array and count getters.
 * map_mesg_num, developer_index, checksum and pad are read and written at index 0.
 */
package com.garmin.health;

/**
 * Implementation of the Device Field Map message.
 */
public class DeviceFieldMesg extends Mesg {

    public static final int MAP_MESG_NUM_FIELD = 0;

    public static final int FIELD_NUM_FIELD = 1;

    public static final int DEVICE_INDEX_FIELD = 2;

    public static final int DEVELOPER_INDEX_FIELD = 3;

    public static final int CHECKSUM_FIELD = 252;

    public static final int PAD_FIELD = 251;

    /**
     * Shared definition of message 263. The field numbers registered here are the ones every
     * accessor passes as literals.
     */
    protected static final Mesg MESG_INFO = new Mesg("device_field_map", 263);

    static {
        MESG_INFO.addField(new FieldDefinition("map_mesg_num", 0, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("field_num", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESG_INFO.addField(new FieldDefinition("device_index", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("developer_index", 3, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public DeviceFieldMesg() {
        super(MessageFactory.createMesg(263));
    }

    

    public DeviceFieldMesg(final Mesg mesg) {
        super(mesg);
    }


    public void setMapMesgNum(Integer mapMesgNum) {
        this.setFieldValue(0, 0, mapMesgNum, 0xFFFF);
    }

    
    /**
     * Writes one element of the field_num array, with fieldIndex_ selecting the element; for
     * example, 2 addresses the third value.
     */
    public void setFieldNum(final int fieldIndex_, Short fieldNum) {
        this.setFieldValue(1, fieldIndex_, fieldNum, 0xFFFF);
    }

    
    /**
     * Writes one element of device_index at deviceIndexIndex_, using the same indexing scheme as
     * setFieldNum.
     */
    public void setDeviceIndex(final int deviceIndexIndex_, Integer deviceIndex) {
        this.setFieldValue(2, deviceIndexIndex_, deviceIndex, 0xFFFF);
    }

    
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    
    public Short getFieldNum(final int index_) {
        return getFieldShortValue(1, index_, 0xFFFF);
    }

    
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    
    /**
     * developer_index is single-valued in this class and is always written at index 0, unlike
     * field_num and device_index.
     */
    public void setDeveloperIndex(Short developerIndex) {
        this.setFieldValue(3, 0, developerIndex, 0xFFFF);
    }

    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    
    public Short getDeveloperIndex() {
        return getFieldShortValue(3, 0, 0xFFFF);
    }

    
    /**
     * Get DeviceIndex values of the field.
     * @return The array of values
     */
    public Integer[] getDeviceIndexes() {
        // Returns every stored device_index value at once. getDeviceIndexCount reports how many
        // there are, and getDeviceIndex(i) reads one of them.
        return getFieldIntegerValues(2, 0xFFFF);
    }
    
    
    /**
     * Get FieldNum values of the field.
     * @return The array of values
     */
    public Short[] getFieldNums() {
        return getFieldShortValues(1, 0xFFFF);
    }
    
    
    public Integer getMapMesgNum() {
        return getFieldIntegerValue(0, 0, 0xFFFF);
    }

    
    /**
     * Get DeviceIndex values count.
     * @return The values count
     */
    public int getDeviceIndexCount() {
        return getNumFieldValues(2, 0xFFFF);
    }
    
    
    /**
     * Get FieldNum values count.
     * @return The values count
     */
    public int getFieldNumCount() {
        return getNumFieldValues(1, 0xFFFF);
    }
    
    
    /**
     * Get Pad field
     * Units: None
     *
     * @return Pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    
    /**
     * Reads one device_index element; use getDeviceIndexCount to bound index_.
     */
    public Integer getDeviceIndex(final int index_) {
        return getFieldIntegerValue(2, index_, 0xFFFF);
    }

    
}
