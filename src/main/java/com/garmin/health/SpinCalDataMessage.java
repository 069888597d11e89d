/*
 * Wraps FIT message number 86 with typed accessors that keep no data of their own. Each getter or
 * setter passes a fixed field number and an element index to the inherited Mesg field
 * methods. Fields 0 and 4 to 9 can hold several elements, so each has indexed accessors, a
 * whole-array getter and a count getter. Checksum and pad are always read and written at index 0.
 * The static block builds a separate Mesg holding the field definitions, kept in
 * spinCalDataType.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Implementation of Spin Calibration Data Message
 */
public class SpinCalDataMessage extends Mesg {
    protected static final Mesg spinCalDataType;
    /**
     * The accessors below pass numeric literals rather than these constants, so changing a
     * constant alone changes nothing; the literal, the constant and the static definition must
     * change together.
     */
    public static final int NUM_SAMPLES_FIELD = 0;
    public static final int BRIDGE_MAG_FIELD = 4;
    public static final int BRIDGE_MAG_DELTA_FIELD = 5;
    public static final int BRIDGE_MAG_VAR_FIELD = 6;
    public static final int ACCEL_ANGLE_FIELD = 7;
    public static final int ACCEL_ANGLE_DELTA_FIELD = 8;
    public static final int ACCEL_ANGLE_VAR_FIELD = 9;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    public SpinCalDataMessage() {
        // Uses message number 86, the same number as the static definition; the two must match.
        super(MessageFactory.createMesg(86));
    }

    /**
     * Wraps an existing generic message; the shown code does not check that its message number is
     * 86.
     */
    public SpinCalDataMessage(Mesg message) {
        super(message);
    }

    /**
     * bridge_mag is declared with a 16.0 factor and is the one field handled as Float; the other
     * fields go through Short or Integer.
     */
    public void setBridgeMag(int index, Float value) {
        this.setFieldValue(4, index, value, '\uffff');
    }

    public void setBridgeMagVar(int index, Short value) {
        this.setFieldValue(6, index, value, '\uffff');
    }

    /**
     * accel_angle is UINT16, and its range up to 65535 exceeds Short's maximum of 32767, hence
     * Integer here and in setAccelAngle.
     */
    public Integer getAccelAngle(int index) {
        return this.getFieldIntegerValue(7, index, '\uffff');
    }

    public void setAccelAngle(int index, Integer value) {
        this.setFieldValue(7, index, value, '\uffff');
    }

    /**
     * Checksum and pad hold one value each, so the index is fixed at 0.
     */
    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, '\uffff');
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, '\uffff');
    }

    public void setAccelAngleDelta(int index, Short value) {
        this.setFieldValue(8, index, value, '\uffff');
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, '\uffff');
    }

    public Short getAccelAngleDelta(int index) {
        return this.getFieldShortValue(8, index, '\uffff');
    }

    public Short getAccelAngleVar(int index) {
        return this.getFieldShortValue(9, index, '\uffff');
    }

    public Float getBridgeMag(int index) {
        return this.getFieldFloatValue(4, index, '\uffff');
    }

    public Short getBridgeMagDelta(int index) {
        return this.getFieldShortValue(5, index, '\uffff');
    }

    public Short getBridgeMagVar(int index) {
        return this.getFieldShortValue(6, index, '\uffff');
    }

    /**
     * num_samples is UINT8, and values up to 255 exceed Byte's maximum of 127, so Short is used,
     * as for the other UINT8 fields 5, 6, 8 and 9.
     */
    public Short getNumSamples(int index) {
        return this.getFieldShortValue(0, index, '\uffff');
    }

    public void setBridgeMagDelta(int index, Short value) {
        this.setFieldValue(5, index, value, '\uffff');
    }

    public void setAccelAngleVar(int index, Short value) {
        this.setFieldValue(9, index, value, '\uffff');
    }

    public void setNumSamples(int index, Short value) {
        this.setFieldValue(0, index, value, '\uffff');
    }

    public Integer[] getAccelAngles() {
        return this.getFieldIntegerValues(7, '\uffff');
    }

    public Short[] getAccelAngleDeltas() {
        return this.getFieldShortValues(8, '\uffff');
    }

    public Short[] getAccelAngleVars() {
        return this.getFieldShortValues(9, '\uffff');
    }

    public Float[] getBridgeMags() {
        return this.getFieldFloatValues(4, '\uffff');
    }

    public Short[] getBridgeMagDeltas() {
        return this.getFieldShortValues(5, '\uffff');
    }

    public Short[] getBridgeMagVars() {
        return this.getFieldShortValues(6, '\uffff');
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, '\uffff');
    }

    /**
     * Number of elements field 7 holds in this message, as reported by the inherited
     * getNumFieldValues.
     */
    public int getAccelAngleCount() {
        return this.getNumFieldValues(7, '\uffff');
    }

    public int getAccelAngleDeltaCount() {
        return this.getNumFieldValues(8, '\uffff');
    }

    public int getAccelAngleVarCount() {
        return this.getNumFieldValues(9, '\uffff');
    }

    public int getBridgeMagCount() {
        return this.getNumFieldValues(4, '\uffff');
    }

    public int getBridgeMagDeltaCount() {
        return this.getNumFieldValues(5, '\uffff');
    }

    public int getBridgeMagVarCount() {
        return this.getNumFieldValues(6, '\uffff');
    }

    public int getNumSamplesCount() {
        return this.getNumFieldValues(0, '\uffff');
    }

    public Short[] getNumSamplesArray() {
        return this.getFieldShortValues(0, '\uffff');
    }

    static {
        // Runs once when the class loads; the field numbers given here are the same literals the
        // accessors pass, so a field added or renumbered here needs a matching accessor change.
        spinCalDataType = new Mesg("ss_spin_cal_data", 86);
        spinCalDataType.addField(new FieldDefinition("num_samples", 0, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        spinCalDataType.addField(new FieldDefinition("bridge_mag", 4, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16));
        spinCalDataType.addField(new FieldDefinition("bridge_mag_delta", 5, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        spinCalDataType.addField(new FieldDefinition("bridge_mag_var", 6, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        spinCalDataType.addField(new FieldDefinition("accel_angle", 7, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16));
        spinCalDataType.addField(new FieldDefinition("accel_angle_delta", 8, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        spinCalDataType.addField(new FieldDefinition("accel_angle_var", 9, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        // Checksum and pad use numbers 252 and 251, outside the 0 to 9 range of the data fields.
        spinCalDataType.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        spinCalDataType.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
