/*
 * Describes message number 88, ss_cal_data, whose data fields are addressed by element index
 * rather than fixed at sub-index 0. Most fields have an indexed getter and setter, a whole-array
 * getter and a count getter backed by getNumFieldValues, so callers can loop from 0 up to the
 * count. Checksum and pad are read and written only at index 0. Fields registered with a fourth
 * argument other than 1.0 (bridge_n, bridge_p, slope, offset) are exposed as Float, the rest as
 * Integer or Short.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class SsCalDataMessage extends Mesg {

    public static final int FIELD_BRIDGE_N = 0;

    public static final int FIELD_BRIDGE_P = 1;

    public static final int FIELD_DB_SLOPE = 2;

    public static final int FIELD_DB_OFFSET = 3;

    public static final int FIELD_SLOPE = 4;

    public static final int FIELD_OFFSET = 5;

    public static final int FIELD_ACCEL_DB_ANGLE = 6;

    public static final int FIELD_ADB_MATRIX = 7;

    public static final int FIELD_CHECKSUM = 252;

    public static final int FIELD_PAD = 251;

    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("ss_cal_data", 88);
        int fieldBridgeN = FIELD_BRIDGE_N;
        // baseType (SINT32) is shared by bridge_n, bridge_p, db_slope and db_offset; the bridge
        // fields use 16.0 where the db fields use 1.0, matching their Float and Integer accessors.
        BaseType baseType = BaseType.SINT32;
        PROFILE.addField(new FieldDefinition("bridge_n", fieldBridgeN, 133, 16.0, 0.0, "", false, baseType));
        PROFILE.addField(new FieldDefinition("bridge_p", FIELD_BRIDGE_P, 133, 16.0, 0.0, "", false, baseType));
        PROFILE.addField(new FieldDefinition("db_slope", FIELD_DB_SLOPE, 133, 1.0, 0.0, "", false, baseType));
        PROFILE.addField(new FieldDefinition("db_offset", FIELD_DB_OFFSET, 133, 1.0, 0.0, "", false, baseType));
        int fieldSlope = FIELD_SLOPE;
        // baseType2 (UINT16) covers slope, offset and accel_db_angle; slope alone uses 256.0 and
        // offset 16.0, both exposed as Float.
        BaseType baseType2 = BaseType.UINT16;
        PROFILE.addField(new FieldDefinition("slope", fieldSlope, 132, 256.0, 0.0, "", false, baseType2));
        PROFILE.addField(new FieldDefinition("offset", FIELD_OFFSET, 132, 16.0, 0.0, "", false, baseType2));
        PROFILE.addField(new FieldDefinition("accel_db_angle", FIELD_ACCEL_DB_ANGLE, 132, 1.0, 0.0, "", false, baseType2));
        // adb_matrix is the only SINT16 field, and its accessors use Short.
        PROFILE.addField(new FieldDefinition("adb_matrix", FIELD_ADB_MATRIX, 131, 1.0, 0.0, "", false, BaseType.SINT16));
        PROFILE.addField(new FieldDefinition("checksum", FIELD_CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", FIELD_PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    /**
     * Asks MessageFactory for message number 88, the number PROFILE is registered under.
     */
    public SsCalDataMessage() {
        super(MessageFactory.createMesg(88));
    }

    public SsCalDataMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Reads the element at sub-index i; valid indexes run from 0 to getAdbMatrixCount() minus 1,
     * so with a count of 9 the last is 8.
     */
    public Short getAdbMatrix(int i) {
        return getFieldShortValue(FIELD_ADB_MATRIX, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getBridgeN(int i) {
        return getFieldFloatValue(FIELD_BRIDGE_N, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes one element at sub-index i; the other indexed setters take the same index-then-value
     * pair.
     */
    public void setBridgeN(int i, Float value) {
        setFieldValue(FIELD_BRIDGE_N, i, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBridgeP(int index, Float value) {
        setFieldValue(FIELD_BRIDGE_P, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDbSlope(int index, Integer value) {
        setFieldValue(FIELD_DB_SLOPE, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every offset element at once, while getOffset(int) reads a single one.
     */
    public Float[] getOffset() {
        return getFieldFloatValues(FIELD_OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(FIELD_PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getSlope() {
        return getFieldFloatValues(FIELD_SLOPE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAccelDbAngle(int index, Integer value) {
        setFieldValue(FIELD_ACCEL_DB_ANGLE, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDbOffset(int index, Integer value) {
        setFieldValue(FIELD_DB_OFFSET, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOffset(int index, Float value) {
        setFieldValue(FIELD_OFFSET, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAccelDbAngle(int i) {
        return getFieldIntegerValue(FIELD_ACCEL_DB_ANGLE, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAdbMatrix(int index, Short value) {
        setFieldValue(FIELD_ADB_MATRIX, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(FIELD_CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(FIELD_PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getBridgeP(int i) {
        return getFieldFloatValue(FIELD_BRIDGE_P, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDbOffset(int i) {
        return getFieldIntegerValue(FIELD_DB_OFFSET, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getDbSlope(int i) {
        return getFieldIntegerValue(FIELD_DB_SLOPE, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getOffset(int i) {
        return getFieldFloatValue(FIELD_OFFSET, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSlope(int i) {
        return getFieldFloatValue(FIELD_SLOPE, i, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSlope(int i, Float value) {
        setFieldValue(FIELD_SLOPE, i, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getAccelDbAngle() {
        return getFieldIntegerValues(FIELD_ACCEL_DB_ANGLE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getAdbMatrix() {
        return getFieldShortValues(FIELD_ADB_MATRIX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getBridgeN() {
        return getFieldFloatValues(FIELD_BRIDGE_N, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getBridgeP() {
        return getFieldFloatValues(FIELD_BRIDGE_P, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(FIELD_CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getDbOffset() {
        return getFieldIntegerValues(FIELD_DB_OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getDbSlope() {
        return getFieldIntegerValues(FIELD_DB_SLOPE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Element count for accel_db_angle; each *Count method does the same for its field and pairs
     * with the indexed getter for iteration.
     */
    public int getAccelDbAngleCount() {
        return getNumFieldValues(FIELD_ACCEL_DB_ANGLE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getAdbMatrixCount() {
        return getNumFieldValues(FIELD_ADB_MATRIX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getBridgeNCount() {
        return getNumFieldValues(FIELD_BRIDGE_N, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getBridgePCount() {
        return getNumFieldValues(FIELD_BRIDGE_P, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getDbOffsetCount() {
        return getNumFieldValues(FIELD_DB_OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getDbSlopeCount() {
        return getNumFieldValues(FIELD_DB_SLOPE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getOffsetCount() {
        return getNumFieldValues(FIELD_OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getSlopeCount() {
        return getNumFieldValues(FIELD_SLOPE, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
