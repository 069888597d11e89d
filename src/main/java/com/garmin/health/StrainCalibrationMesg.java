/*
 * Wraps a Mesg holding one strain calibration record, message 437, and gives it typed getters and
 * setters. The static block fills the shared template once per class load. The no-argument
 * constructor asks MesgUtils for the same number 437 that the template is registered under, so the
 * two must stay in step. The five coefficient and offset fields and vex_offset are read and
 * written per index, each with a matching count getter. Temperature, checksum and pad always use
 * index 0, and every accessor passes SUBFIELD_INDEX_MAIN_FIELD as the last argument to the inherited Mesg methods.
 */
package com.garmin.health;

public class StrainCalibrationMesg extends Mesg {
    /**
     * Field numbers used by the accessors below; each must equal the number given to the matching
     * FieldDefinition in the static block, which uses literals rather than these constants.
     */
    public static final int FIELD_OFFSET = 0;
    public static final int FIELD_FP_COEF = 1;
    public static final int FIELD_FN_COEF = 2;
    public static final int FIELD_MP_COEF = 3;
    public static final int FIELD_MN_COEF = 4;
    public static final int FIELD_VEX_OFFSET = 5;
    public static final int FIELD_TEMPERATURE = 6;
    public static final int FIELD_CHECKSUM = 252;
    public static final int FIELD_PAD = 251;
    /**
     * Shared template that holds the field definitions added in the static block, under the name
     * and number 437.
     */
    protected static final Mesg STRAIN_CALIBRATION_MESG = new Mesg("rally_x10_strain_cal", 437);

    static {
        // Each field is added with its name, field number, a type code, 1.0 and 0.0, a unit string
        // and a base type. vex_offset is the only UINT32 field; the other measurement fields are
        // FLOAT32.
        Profile.BaseType baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("offset", 0, 136, 1.0d, 0.0d, "lsb", false, baseType));
        baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("fp_coef", 1, 136, 1.0d, 0.0d, "N/lsb", false, baseType));
        baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("fn_coef", 2, 136, 1.0d, 0.0d, "N/lsb", false, baseType));
        baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("mp_coef", 3, 136, 1.0d, 0.0d, "N*mm/lsb", false, baseType));
        baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("mn_coef", 4, 136, 1.0d, 0.0d, "N*mm/lsb", false, baseType));
        baseType = Profile.BaseType.UINT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("vex_offset", 5, 134, 1.0d, 0.0d, "lsb", false, baseType));
        baseType = Profile.BaseType.FLOAT32;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("temperature", 6, 136, 1.0d, 0.0d, "degrees C", false, baseType));
        baseType = Profile.BaseType.CHECKSUM;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, baseType));
        baseType = Profile.BaseType.BYTE;
        STRAIN_CALIBRATION_MESG.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, baseType));
    }

    public StrainCalibrationMesg() {
        super(MessageFactory.createMesg(437));
    }

    public StrainCalibrationMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Reads one element of a field that can hold several values; pair it with getFnCoefCount to
     * know how many elements are stored.
     */
    public Float getFnCoef(int index) {
        return this.getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every stored value of field 2 as an array rather than a single element.
     */
    public Float[] getFnCoefs() {
        return this.getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFpCoef(int index) {
        return this.getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getFpCoefs() {
        return this.getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMnCoef(int index) {
        return this.getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getMnCoefs() {
        return this.getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMpCoef(int index) {
        return this.getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getMpCoefs() {
        return this.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getOffset(int index) {
        return this.getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getOffsets() {
        return this.getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * vex_offset comes back as Long because its base type is UINT32, whose values above
     * Integer.MAX_VALUE do not fit in an int.
     */
    public Long getVexOffset(int index) {
        return this.getFieldLongValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long[] getVexOffsets() {
        return this.getFieldLongValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Checksum and pad are single-valued, so their getters fix the index at 0.
     */
    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The count getters use the same field numbers as the indexed getters and report how many
     * values each array field holds.
     */
    public int getFnCoefCount() {
        return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getFpCoefCount() {
        return this.getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getMnCoefCount() {
        return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getMpCoefCount() {
        return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getOffsetCount() {
        return this.getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getVexOffsetCount() {
        return this.getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Each setter writes one element at the given index, and the boxed value is passed to
     * setFieldValue as it is.
     */
    public void setFnCoef(int index, Float value) {
        this.setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFpCoef(int index, Float value) {
        this.setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMnCoef(int index, Float value) {
        this.setFieldValue(4, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMpCoef(int index, Float value) {
        this.setFieldValue(3, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOffset(int index, Float value) {
        this.setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVexOffset(int index, Long value) {
        this.setFieldValue(5, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Unlike the coefficient fields, temperature is read and written only at index 0.
     */
    public Float getTemperature() {
        return this.getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTemperature(Float value) {
        this.setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
