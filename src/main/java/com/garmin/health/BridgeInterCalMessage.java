/*
 * Gives typed access to the "bridge_inter_cal" FIT message, number 107, whose fields include
 * force, gain, magnitude statistics and several offsets. The static block fills the shared PROFILE
 * with one FieldDefinition per field. Each constructor either creates a fresh message for number
 * 107 through MesgUtils or wraps an existing Mesg. Every accessor forwards to the inherited
 * Mesg field methods with a fixed field number, so the class keeps no state of its own.
 * Fields that take a fieldIndex can hold several values, while the rest always read and write
 * index 0.
 */
package com.garmin.health;

public class BridgeInterCalMessage extends Mesg {
    /**
     * The accessors below pass literal field numbers rather than these constants, so changing a
     * constant alone moves no accessor.
     */
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    public static final int MESSAGE_INDEX_FIELD = 254;
    /**
     * Numbers 0 to 17 are the message's own data fields; 251 and 252 carry the same pad and
     * checksum numbers that SubSecondRecord uses.
     */
    public static final int FORCE = 0;
    public static final int PCO = 1;
    public static final int TEMPERATURE = 2;
    public static final int OFFSET = 3;
    public static final int X_SENS = 4;
    public static final int GAIN = 5;
    public static final int MAGNITUDE = 6;
    public static final int MAG_VAR = 7;
    public static final int MAG_MIN = 8;
    public static final int MAG_MAX = 9;
    public static final int AVG_MAG_ERROR = 10;
    public static final int ADB_OFFSET = 11;
    public static final int VEX_OFFSET_OLD = 12;
    public static final int G_RANGE = 13;
    public static final int VEX_OFFSET = 14;
    public static final int X_AMPLITUDE = 15;
    public static final int X_OFFSET = 16;
    public static final int BIAS = 17;
    /**
     * One static PROFILE is shared by every instance, and its number 107 is the same one the
     * no-argument constructor passes to MesgUtils.createMesg.
     */
    protected static final Mesg PROFILE = new Mesg("bridge_inter_cal", 107);

    static {
        // Each definition passes the name, the field number equal to the matching constant, and a
        // type code that always appears with the same FieldType: 132 with UINT16 or MESSAGE_INDEX,
        // 131 with SINT16, 134 with UINT32. It then passes a multiplier, 0.0, an empty units
        // string, false, and the FieldType.
        FieldDefinition field = new FieldDefinition("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.BaseType.MESSAGE_INDEX);
        PROFILE.addField(field);
        // Fields with a multiplier other than 1.0, like force with 16.0, are exactly the ones
        // whose accessors use Float; those with 1.0 use Integer, Short or Byte.
        field = new FieldDefinition("force", 0, 134, 16.0D, 0.0D, "", false, Profile.BaseType.UINT32);
        PROFILE.addField(field);
        field = new FieldDefinition("pco", 1, 131, 16.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("temperature", 2, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("offset", 3, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        // x_sens and gain use 16384.0 instead of 16.0, yet they are still read and written as
        // Float like the other scaled fields.
        field = new FieldDefinition("x_sens", 4, 131, 16384.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("gain", 5, 131, 16384.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("magnitude", 6, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("mag_var", 7, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("mag_min", 8, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("mag_max", 9, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("avg_mag_error", 10, 131, 16.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("adb_offset", 11, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("vex_offset_old", 12, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        // g_range is the only UINT8 data field; it shares type code 2 with the checksum below, and
        // both are accessed as Short.
        field = new FieldDefinition("g_range", 13, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8);
        PROFILE.addField(field);
        field = new FieldDefinition("vex_offset", 14, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("x_amplitude", 15, 131, 16.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("x_offset", 16, 131, 16.0D, 0.0D, "", false, Profile.BaseType.SINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("bias", 17, 132, 16.0D, 0.0D, "", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM);
        PROFILE.addField(field);
        // pad is the only field with type code 13 and the only one accessed as a Byte.
        field = new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE);
        PROFILE.addField(field);
    }

    public BridgeInterCalMessage() {
        super(MessageFactory.createMesg(107));
    }

    /**
     * Wraps an existing Mesg, so the typed getters read whatever values it already holds
     * under these field numbers.
     */
    public BridgeInterCalMessage(Mesg fitMessage) {
        super(fitMessage);
    }

    /**
     * fieldIndex selects one slot of the multi-value adb_offset field; the trailing SUBFIELD_INDEX_MAIN_FIELD is
     * passed unchanged by every accessor in this class.
     */
    public void setAdbOffset(int fieldIndex, Integer value) {
        this.setFieldValue(11, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAdbOffset(int fieldIndex) {
        return this.getFieldIntegerValue(11, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns all stored adb_offset values at once, unlike the no-argument getAdbOffset overload,
     * which only counts them.
     */
    public Integer[] getAdbOffsetArray() {
        return this.getFieldIntegerValues(11, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getAdbOffset() {
        return this.getNumFieldValues(11, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAvgMagError(int fieldIndex, Float value) {
        this.setFieldValue(10, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAvgMagError(int fieldIndex) {
        return this.getFieldFloatValue(10, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getAvgMagErrorArray() {
        return this.getFieldFloatValues(10, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getAvgMagError() {
        // This returns a count despite sharing its name with the indexed getter: with three stored
        // values it gives 3, whatever the values are.
        return this.getNumFieldValues(10, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * bias is single-valued, so the setter and getter always use index 0 and the class offers no
     * array or count accessor for it.
     */
    public void setBias(Float value) {
        this.setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getBias() {
        return this.getFieldFloatValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The checksum is written and read like any other field; nothing in this class computes its
     * value.
     */
    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * force is the only UINT32 field and is single-valued, always at index 0.
     */
    public void setForce(Float value) {
        this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getForce() {
        return this.getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGRange(Short value) {
        this.setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getGRange() {
        return this.getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * gain is multi-valued and, like x_sens, defined with the 16384.0 multiplier.
     */
    public void setGain(int fieldIndex, Float value) {
        this.setFieldValue(5, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGain(int fieldIndex) {
        return this.getFieldFloatValue(5, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getGainArray() {
        return this.getFieldFloatValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getGainValue() {
        // Unlike its siblings, this count method is named getGainValue, so no no-argument getGain
        // exists.
        return this.getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMagMax(int fieldIndex, Float value) {
        this.setFieldValue(9, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMagMax(int fieldIndex) {
        return this.getFieldFloatValue(9, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getMagMaxArray() {
        return this.getFieldFloatValues(9, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getMagMax() {
        return this.getNumFieldValues(9, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMagMin(int fieldIndex, Float value) {
        this.setFieldValue(8, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMagMin(int fieldIndex) {
        return this.getFieldFloatValue(8, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getMagMinArray() {
        return this.getFieldFloatValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getMagMin() {
        return this.getNumFieldValues(8, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * mag_var uses multiplier 1.0 and therefore Integer values, while magnitude, mag_min and
     * mag_max around it use Float.
     */
    public void setMagVar(int fieldIndex, Integer value) {
        this.setFieldValue(7, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMagVar(int fieldIndex) {
        return this.getFieldIntegerValue(7, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getMagVarArray() {
        return this.getFieldIntegerValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getMagVar() {
        return this.getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMagnitude(int fieldIndex, Float value) {
        this.setFieldValue(6, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMagnitude(int fieldIndex) {
        return this.getFieldFloatValue(6, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getMagnitudeArray() {
        return this.getFieldFloatValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getMagnitude() {
        return this.getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Field 254 is set as an Integer and defined with the MESSAGE_INDEX type rather than a plain
     * unsigned type.
     */
    public void setMessageIndex(Integer value) {
        this.setFieldValue(254, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return this.getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setOffset(int fieldIndex, Float value) {
        this.setFieldValue(3, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getOffset(int fieldIndex) {
        return this.getFieldFloatValue(3, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getOffsetArray() {
        return this.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getOffset() {
        return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * pco is a single signed (SINT16) field exposed as Float at index 0.
     */
    public void setPco(Float value) {
        this.setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getPco() {
        return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * temperature keeps multiplier 1.0, so unlike the other single-valued fields it is exposed as
     * Integer.
     */
    public void setTemperature(Integer value) {
        this.setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTemperature() {
        return this.getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * vex_offset (field 14) holds several values, while vex_offset_old (field 12) below holds one
     * Float at index 0.
     */
    public void setVexOffset(int fieldIndex, Float value) {
        this.setFieldValue(14, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getVexOffset(int fieldIndex) {
        return this.getFieldFloatValue(14, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getVexOffsetArray() {
        return this.getFieldFloatValues(14, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getVexOffset() {
        return this.getNumFieldValues(14, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVexOffsetOld(Float value) {
        this.setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getVexOffsetOld() {
        return this.getFieldFloatValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * x_amplitude and x_offset below are signed, multi-valued Float fields that follow the same
     * set, get, array and count pattern.
     */
    public void setXAmplitude(int fieldIndex, Float value) {
        this.setFieldValue(15, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXAmplitude(int fieldIndex) {
        return this.getFieldFloatValue(15, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getXAmplitudeArray() {
        return this.getFieldFloatValues(15, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getXAmplitude() {
        return this.getNumFieldValues(15, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXOffset(int fieldIndex, Float value) {
        this.setFieldValue(16, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXOffset(int fieldIndex) {
        return this.getFieldFloatValue(16, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getXOffsetArray() {
        return this.getFieldFloatValues(16, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getXOffset() {
        return this.getNumFieldValues(16, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * x_sens values are indexed Floats backed by a SINT16 field with the 16384.0 multiplier.
     */
    public void setXSens(int fieldIndex, Float value) {
        this.setFieldValue(4, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXSens(int fieldIndex) {
        return this.getFieldFloatValue(4, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getXSensArray() {
        return this.getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getXSens() {
        return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
