/*
 * Defines the rally_x10_pedal_install_data message, number 459, and exposes its fields through a
 * Mesg subclass. install_vector is a multi-valued FLOAT32 field: it is written one element at a
 * time by index and read back whole, by element, or as a count. The other fields use element 0
 * only.
 */
package com.garmin.health;

public class RallyPedalInstallMessage extends Mesg {

    public static final int INSTALL_VECTOR = 0;

    public static final int INSTALL_ANGLE = 1;

    public static final int DATA_FLAGS = 2;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg RALLY_X10_PEDAL_INSTALL_DATA;

    static {
        // All three data fields have scale 1.0 and the unit "lsb", so their accessors use unscaled
        // Float and Integer values.
        RALLY_X10_PEDAL_INSTALL_DATA = new Mesg("rally_x10_pedal_install_data", 459);
        RALLY_X10_PEDAL_INSTALL_DATA.addField(new FieldDefinition("install_vector", 0, 136, 1.0d, 0.0d,
                "lsb", false, Profile.BaseType.FLOAT32));
        RALLY_X10_PEDAL_INSTALL_DATA.addField(new FieldDefinition("install_angle", 1, 132, 1.0d, 0.0d,
                "lsb", false, Profile.BaseType.UINT16));
        RALLY_X10_PEDAL_INSTALL_DATA.addField(new FieldDefinition("data_flags", 2, 132, 1.0d, 0.0d, "lsb",
                false, Profile.BaseType.UINT16));
        RALLY_X10_PEDAL_INSTALL_DATA.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "",
                false, Profile.BaseType.CHECKSUM));
        RALLY_X10_PEDAL_INSTALL_DATA.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    public RallyPedalInstallMessage() {
        super(MessageFactory.createMesg(459));
    }

    /**
     * The index picks which element of install_vector to write, unlike the scalar setters, which
     * always use 0.
     */
    public void setInstallVector(int index, Float value) {
        setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInstallAngle(Integer value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public RallyPedalInstallMessage(Mesg mesg) {
        super(mesg);
    }

    public void setDataFlags(Integer value) {
        setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDataFlags() {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getInstallAngle() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every stored element as an array. getInstallVectorSize gives the count, and
     * getInstallVectorElement returns one entry by index.
     */
    public Float[] getInstallVector() {
        return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getInstallVectorSize() {
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getInstallVectorElement(int index) {
        return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
