/*
 * Wraps a generic Mesg as an accelerometer calibration record with typed accessors. The static
 * TYPE describes the record's fields once. Each getter and setter forwards to the inherited
 * field-value methods by field number and sub-index, always passing SUBFIELD_INDEX_MAIN_FIELD as the last argument.
 * Offset and gain are read and written by index, so each can hold several values. Temperature, g
 * range, checksum and pad only use sub-index 0.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class AccelCalMessage extends Mesg {

    public static final int OFFSET_INDEX = 0;
    public static final int GAIN_INDEX = 1;
    public static final int TEMPERATURE_INDEX = 2;
    public static final int G_RANGE_INDEX = 3;

    public static final int CHECKSUM_INDEX = 252;
    public static final int PAD_INDEX = 251;

    /**
     * Shared message description registered under number 439; the no-argument constructor builds
     * its message from the same number.
     */
    protected static final Mesg TYPE = new Mesg("rally_x10_accel_cal", 439);

    static {
        // Each definition pairs a name, the field number from the constants above, a unit string
        // and a base type; the accessors below reach these fields through the same numbers.
        TYPE.addField(new FieldDefinition("offset", OFFSET_INDEX, 136, 1.0d, 0.0d, "lsb", false, BaseType.FLOAT32));
        TYPE.addField(new FieldDefinition("gain", GAIN_INDEX, 136, 1.0d, 0.0d, "m/s^2/lsb", false, BaseType.FLOAT32));
        TYPE.addField(new FieldDefinition("temperature", TEMPERATURE_INDEX, 136, 1.0d, 0.0d, "degrees C", false, BaseType.FLOAT32));
        TYPE.addField(new FieldDefinition("g_range", G_RANGE_INDEX, 2, 1.0d, 0.0d, "g", false, BaseType.UINT8));
        TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
        TYPE.addField(new FieldDefinition("pad", PAD_INDEX, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
    }

    public AccelCalMessage() {
        // Builds a fresh message from MessageFactory for number 439 rather than copying TYPE
        // itself.
        super(MessageFactory.createMesg(439));
    }

    public AccelCalMessage(Mesg mesg) {
        // Wraps an existing Mesg as given; no check is made here that its number is 439.
        super(mesg);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_INDEX, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOffset(int index, Float offset) {
        setFieldValue(OFFSET_INDEX, index, offset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getOffset(int index) {
        return getFieldFloatValue(OFFSET_INDEX, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getOffsets() {
        // Returns every value stored under the offset field; getOffsetCount tells how many there
        // are, and getOffset reads one of them by position.
        return getFieldFloatValues(OFFSET_INDEX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getOffsetCount() {
        return getNumFieldValues(OFFSET_INDEX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGain(int index, Float gain) {
        setFieldValue(GAIN_INDEX, index, gain, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGain(int index) {
        return getFieldFloatValue(GAIN_INDEX, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getGains() {
        return getFieldFloatValues(GAIN_INDEX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getGainCount() {
        return getNumFieldValues(GAIN_INDEX, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTemperature(Float temperature) {
        setFieldValue(TEMPERATURE_INDEX, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTemperature() {
        return getFieldFloatValue(TEMPERATURE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGRange(Short gRange) {
        setFieldValue(G_RANGE_INDEX, 0, gRange, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getGRange() {
        return getFieldShortValue(G_RANGE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
