/*
 * Wraps calibration-convergence message 120, exposing start, end and converged temperature and
 * excitation readings, an offset difference and a sample count. The static block records the field
 * table. The temperature fields and offset_diff pass 32.0 or 16.0 where the others pass 1.0, and
 * these are the fields read as Float. Most readings are repeated fields with array, indexed and
 * count accessors, while temp_start, temp_end and num_samples are read at index 0 only.
 */
package com.garmin.health;

public class BridgeTempCalProfile extends Mesg {

    /**
     * Field-number constants. The accessors use literals, so editing these does not redirect them.
     */
    public static final int TEMP_START_ID = 0;
    public static final int VEX_START_ID = 1;
    public static final int TEMP_END_ID = 2;
    public static final int VEX_END_ID = 3;
    public static final int TEMP_CONVERGE_ID = 4;
    public static final int VEX_CONVERGE_ID = 5;
    public static final int OFFSET_DIFF_ID = 6;
    public static final int NUM_SAMPLES_ID = 7;
    public static final int CHECKSUM_ID = 252;
    public static final int PAD_ID = 251;

    protected static final Mesg BRIDGE_TEMP_CAL_CONVERGENCE;

    static {
        BRIDGE_TEMP_CAL_CONVERGENCE = new Mesg("bridge_temp_cal_convergence", 120);
        // temp_start, temp_end and temp_converge pass 32.0 where the excitation fields pass 1.0.
        // offset_diff passes 16.0 with SINT16, the only signed type in this table.
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("temp_start", 0, 132, 32.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("vex_start", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("temp_end", 2, 132, 32.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("vex_end", 3, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("temp_converge", 4, 132, 32.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("vex_converge", 5, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("offset_diff", 6, 131, 16.0, 0.0, "", false, Profile.BaseType.SINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("num_samples", 7, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        BRIDGE_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Starts from the factory's message 120. The second constructor wraps an existing Mesg
     * instead.
     */
    public BridgeTempCalProfile() {
        super(MessageFactory.createMesg(120));
    }

    public BridgeTempCalProfile(Mesg mesg) {
        super(mesg);
    }

    /**
     * Returns Float while the table stores UINT16, so the conversion is left to the inherited
     * getFieldFloatValue.
     */
    public Float getTempStart() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTempStart(Float tempStart) {
        setFieldValue(0, 0, tempStart, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the whole repeated field as an array. getVexStart(index) reads one element and
     * setVexStart(index, value) writes one.
     */
    public Integer[] getVexStartArray() {
        return getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getVexStart(int index) {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Despite its name, returns how many vex_start values are stored, via getNumFieldValues, not a
     * reading.
     */
    public int getVexStartValue() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVexStart(int index, Integer vexStart) {
        setFieldValue(1, index, vexStart, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTempEnd() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTempEnd(Float tempEnd) {
        setFieldValue(2, 0, tempEnd, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getVexEndArray() {
        return getFieldIntegerValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getVexEnd(int index) {
        return getFieldIntegerValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getVexEndValue() {
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVexEnd(int index, Integer vexEnd) {
        setFieldValue(3, index, vexEnd, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Temperature convergence is repeated and read as Float, unlike temp_start and temp_end.
     */
    public Float[] getTempConvergeArray() {
        return getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTempConverge(int index) {
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getTempConvergeValue() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTempConverge(int index, Float tempConverge) {
        setFieldValue(4, index, tempConverge, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getVexConvergeArray() {
        return getFieldIntegerValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getVexConverge(int index) {
        return getFieldIntegerValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getVexConvergeValue() {
        return getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVexConverge(int index, Integer vexConverge) {
        setFieldValue(5, index, vexConverge, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getOffsetDiffArray() {
        return getFieldFloatValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getOffsetDiff(int index) {
        return getFieldFloatValue(6, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * This no-argument overload returns the number of offset_diff values, while getOffsetDiff(int)
     * returns one value. The two differ only in parameters and return type.
     */
    public int getOffsetDiff() {
        return getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOffsetDiff(int index, Float offsetDiff) {
        setFieldValue(6, index, offsetDiff, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * num_samples is not repeated: only index 0 is read or written.
     */
    public Integer getNumSamples() {
        return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNumSamples(Integer numSamples) {
        setFieldValue(7, 0, numSamples, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
