/*
 * Typed view of FIT message 221, "iop_ext". Its data field 0 holds a byte array that is read and
 * written element by element, beside single checksum and pad fields. The static block registers
 * all three fields on the shared profile.
 */
package com.garmin.health;

/**
 * Implements the iop_ext profile message.
 */
public class IopExtMessage extends Mesg {
    public static final int DATA_FIELD = 0;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg("iop_ext", 221);

    public IopExtMessage() {
        super(MessageFactory.createMesg(221));
    }

    public IopExtMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * The index picks which array element to set, so filling the data takes one call per byte.
     */
    public void setData(int index, Byte data) {
        setFieldValue(DATA_FIELD, index, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte[] getData() {
        return getFieldByteValues(DATA_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Count of stored data elements. getDataAt takes indices into the same array.
     */
    public int getDataSize() {
        return getNumFieldValues(DATA_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getDataAt(int i) {
        return getFieldByteValue(DATA_FIELD, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // The literal numbers 0, 252 and 251 equal DATA_FIELD, CHECKSUM_FIELD and PAD_FIELD.
        PROFILE.addField(new FieldDefinition("data", 0, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
