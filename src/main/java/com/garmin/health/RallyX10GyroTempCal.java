/*
 * Typed view of message 444 carrying a temperature offset, gyro offsets and per-axis temperature
 * coefficients as FLOAT32 fields, plus checksum and pad. The static TEMPLATE lists the field
 * numbers, names and base types, and the accessors reach the same fields through literal numbers
 * equal to the INDEX constants. Apart from temp_offset, checksum and pad, which are only touched
 * at index 0, each float field is treated as an array: indexed setters and getters address one
 * element, the plural getters return all elements and the count getters report how many are
 * present.
 */
package com.garmin.health;

public class RallyX10GyroTempCal extends Mesg {

    public RallyX10GyroTempCal() {
        // Creates a new message from the factory with the same number, 444, that TEMPLATE uses;
        // the other constructor wraps an existing Mesg instead.
        super(MessageFactory.createMesg(444));
    }

    public static final int TEMP_OFFSET_INDEX = (0);
    public static final int GYRO_OFFSET_INDEX = (1);
    public static final int GX_TEMP_COEF_INDEX = (2);
    public static final int GY_TEMP_COEF_INDEX = (3);
    public static final int GZ_TEMP_COEF_INDEX = (4);
    public static final int CHECKSUM_INDEX = (252);
    public static final int PAD_INDEX = (251);
            
    protected static final Mesg TEMPLATE = new Mesg("rally_x10_gyro_tempcal", 444);

    static {
        // Field numbers 0 to 4 declared here are the ones the float setters and getters below pass
        // as literals, so the two must stay equal.
        TEMPLATE.addField(new FieldDefinition("temp_offset", TEMP_OFFSET_INDEX, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        TEMPLATE.addField(new FieldDefinition("gyro_offset", GYRO_OFFSET_INDEX, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        TEMPLATE.addField(new FieldDefinition("gx_temp_coef", GX_TEMP_COEF_INDEX, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        TEMPLATE.addField(new FieldDefinition("gy_temp_coef", GY_TEMP_COEF_INDEX, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        TEMPLATE.addField(new FieldDefinition("gz_temp_coef", GZ_TEMP_COEF_INDEX, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        TEMPLATE.addField(new FieldDefinition("checksum", CHECKSUM_INDEX, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        TEMPLATE.addField(new FieldDefinition("pad", PAD_INDEX, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public RallyX10GyroTempCal(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set temp_offset field
     */
    public void setTempOffset(Float temp_offset) {
        // temp_offset is written at index 0 only, so it behaves as a single value even though the
        // other float fields take an index.
        setFieldValue(0, 0, temp_offset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gy_temp_coef field
     */
    public void setGyTempCoef(int index, Float gy_temp_coef) {
        setFieldValue(3, index, gy_temp_coef, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gx_temp_coef field
     */
    public void setGxTempCoef(int index, Float gx_temp_coef) {
        setFieldValue(2, index, gx_temp_coef, SUBFIELD_INDEX_MAIN_FIELD);
    }


    /**
     * Set checksum field
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gy_temp_coef field
     */
    public Float getGyTempCoef(int index) {
        // Reads one element, e.g. getGyTempCoef(2) reads the third gy_temp_coef value; the whole
        // array comes from getGyTempCoefs and its size from getGyTempCount.
        return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gyro_offset field
     */
    public Float getGyroOffset(int index) {
        return getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gz_temp_coef field
     */
    public Float getGzTempCoef(int index) {
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gyro_offset field
     */
    public void setGyroOffset(int index, Float gyro_offset)
    {
        setFieldValue(1, index, gyro_offset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gz_temp_coef field
     */
    public void setGzTempCoef(int index, Float gz_temp_coef) {
        setFieldValue(4, index, gz_temp_coef, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     */
    public Short getChecksum() {
        // Checksum and pad sit at field numbers 252 and 251, outside the 0–4 data range, with
        // CHECKSUM and BYTE base types.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gx_temp_coef field
     */
    public Float[] getGxTempCoefs() {
        return getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gy_temp_coef field
     */
    public Float[] getGyTempCoefs() {
        return getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gyro_offset field
     */
    public Float[] getGyroOffsets() {
        return getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gz_temp_coef field
     */
    public Float[] getGzTempCoefs() {
        return getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gx_temp_coef values
     */

    public int getGxTempCount() {
        // Count of stored gx_temp_coef values, which bounds the index passed to getGxTempCoef.
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gy_temp_coef values
     */

    public int getGyTempCount() {
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gyro_offset values
     */

    public int getGyroCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gz_temp_coef values
     */

    public int getGzTempCount() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temp_offset field
     */
    public Float getTempOffset() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gx_temp_coef field
     */
    public Float getGxTempCoef(int index) {
        return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
