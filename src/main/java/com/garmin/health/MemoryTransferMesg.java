/*
 * Typed view of the memory transfer data message (global number 168) built on the generic Mesg
 * store. Field definitions are registered once on MESG_INFO, and instances are created empty
 * through MessageFactory or wrap an existing Mesg. The data field holds a sequence of UINT8
 * values, written element by element with setData and read individually, as an array, or as a
 * count. memory_type, offset, checksum and pad use index 0.
 */
package com.garmin.health;

/**
 * Implementation of the Memory Transfer Data message.
 */
public class MemoryTransferMesg extends Mesg {

    public static final int MEMORY_TYPE_FIELD = 0;

    public static final int OFFSET_FIELD = 1;

    public static final int DATA_FIELD = 2;

    public static final int CHECKSUM_FIELD = 252;

    public static final int PAD_FIELD = 251;

    protected static final Mesg MESG_INFO = new Mesg("memory_transfer_data", 168);

    static {
        MESG_INFO.addField(new FieldDefinition("memory_type", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.MEMORY_TRANSFER_TYPE));
        MESG_INFO.addField(new FieldDefinition("offset", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("data", 2, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public MemoryTransferMesg() {
        super(MessageFactory.createMesg(168));
    }

    public void setOffset(Integer offset) {
        this.setFieldValue(1, 0, offset, 0xFFFF);
    }

    
    public MemoryTransferMesg(final Mesg mesg) {
        super(mesg);
    }

    
    /**
     * Writes the data element at dataIndex_, so n values take calls with indexes 0 to n-1. Each
     * value is carried as a Short because a Java byte cannot hold unsigned values above 127.
     */
    public void setData(final int dataIndex_, Short data) {
        this.setFieldValue(2, dataIndex_, data, 0xFFFF);
    }

    
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    
    /**
     * memory_type is passed as a raw Short with no enum conversion in either direction, although
     * its definition names MEMORY_TRANSFER_TYPE.
     */
    public void setMemoryType(Short memory_type) {
        this.setFieldValue(0, 0, memory_type, 0xFFFF);
    }

    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    
    /**
     * Get Data values of the field.
     * @return The array of values
     */
    public Short[] getDatas() {
        return getFieldShortValues(2, 0xFFFF);
    }
    
    
    public Short getMemoryType() {
        return getFieldShortValue(0, 0, 0xFFFF);
    }

    
    /**
     * Get Data values count.
     * @return The values count
     */
    public int getDataCount() {
        // Number of data elements present, which is the upper bound for getData's index_.
        return getNumFieldValues(2, 0xFFFF);
    }
    
    
    public Integer getOffset() {
        return getFieldIntegerValue(1, 0, 0xFFFF);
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

    
    public Short getData(final int index_) {
        return getFieldShortValue(2, index_, 0xFFFF);
    }

    
}
