/*
 * Typed wrapper for the accel_cal message, number 85, carrying a message index, six per-entry
 * calibration fields and the temperature, g_range, checksum and pad scalars. The static block
 * registers all eleven fields once at class load in internalAccelCalMessage. Fields offset, gain,
 * variance, delta, temp_slope and align each get four accessors: read one index, read all as an
 * array, count entries and write one index, while the other fields are read and written at index 0
 * only. Every accessor names its field by a literal number matching the public constants.
 */
package com.garmin.health;

/**
 * Message definition for accel_cal.
 */
public class IndexedAccelCalMessage extends Mesg {

    /**
     * Field numbers used by the accessors, which repeat them as literals; 254, 252 and 251 sit
     * apart from the data fields 0 to 7.
     */
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int OFFSET_FIELD = 0;
    public static final int GAIN_FIELD = 1;
    public static final int VARIANCE_FIELD = 2;
    public static final int DELTA_FIELD = 3;
    public static final int TEMP_SLOPE_FIELD = 4;
    public static final int TEMPERATURE_FIELD = 5;
    public static final int G_RANGE_FIELD = 6;
    public static final int ALIGN_FIELD = 7;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Definition shared by all instances, filled once by the static block below.
     */
    protected static final Mesg internalAccelCalMessage;

    static {
        // accel_cal
        internalAccelCalMessage = new Mesg("accel_cal", 85);

        // message_index is the only MESSAGE_INDEX field and is read back as Integer.
        internalAccelCalMessage.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));

        // Each data field passes its own fourth argument, 16.0 here, 65536.0 for gain and
        // temp_slope, 256.0 for variance and 32768.0 for align, so a copied line needs this value
        // checked.
        internalAccelCalMessage.addField(new FieldDefinition("offset", 0, 133, 16.0, 0, "", false, Profile.BaseType.SINT32));

        internalAccelCalMessage.addField(new FieldDefinition("gain", 1, 133, 65536.0, 0, "", false, Profile.BaseType.SINT32));

        // variance and delta are UINT16 yet their getters return Float, like the signed offset,
        // gain, temp_slope and align.
        internalAccelCalMessage.addField(new FieldDefinition("variance", 2, 132, 256.0, 0, "", false, Profile.BaseType.UINT16));

        internalAccelCalMessage.addField(new FieldDefinition("delta", 3, 132, 16.0, 0, "", false, Profile.BaseType.UINT16));

        internalAccelCalMessage.addField(new FieldDefinition("temp_slope", 4, 131, 65536.0, 0, "", false, Profile.BaseType.SINT16));

        internalAccelCalMessage.addField(new FieldDefinition("temperature", 5, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));

        // g_range is the only UINT8 field and is exposed as a single Short.
        internalAccelCalMessage.addField(new FieldDefinition("g_range", 6, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

        internalAccelCalMessage.addField(new FieldDefinition("align", 7, 131, 32768.0, 0, "", false, Profile.BaseType.SINT16));

        // checksum and pad use numbers 252 and 251 here, as in the other message classes of this
        // package.
        internalAccelCalMessage.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

        internalAccelCalMessage.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Uses 85, the number given to the static definition.
     */
    public IndexedAccelCalMessage() {
        super(MessageFactory.createMesg(85));
    }

    /**
     * Wraps a given Mesg; this constructor adds no check of its own.
     */
    public IndexedAccelCalMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get align
     *
     * @param index
     * @return align
     */
    public Float getAlign(int index) {
        // Reads one align entry by index; getAlignCount tells how many entries there are to
        // iterate.
        return getFieldFloatValue(7, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get align
     *
     * @return align
     */
    public Float[] getAlign() {
        // Returns all align entries at once, instead of looping over getAlign(index).
        return getFieldFloatValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of aligns available in this message
     *
     * @return Number of aligns available in this message
     */
    public int getAlignCount() {
        return getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set align
     *
     * @param index
     * @param align
     */
    public void setAlign(int index, Float align) {
        setFieldValue(7, index, align, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum
     *
     * @return checksum
     */
    public Short getChecksum() {
        // Read at index 0 only; checksum has no array or count form.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get delta
     *
     * @param index
     * @return delta
     */
    public Float getDelta(int index) {
        return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get delta
     *
     * @return delta
     */
    public Float[] getDelta() {
        // All delta entries of field 3 in one array.
        return getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of deltas available in this message
     *
     * @return Number of deltas available in this message
     */
    public int getDeltaCount() {
        // Number of delta entries, the range to iterate with getDelta(index).
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set delta
     *
     * @param index
     * @param delta
     */
    public void setDelta(int index, Float delta) {
        setFieldValue(3, index, delta, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get g_range
     *
     * @return g_range
     */
    public Short getGRange() {
        // g_range is single-valued, so unlike gain it has no indexed form.
        return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set g_range
     *
     * @param gRange
     */
    public void setGRange(Short gRange) {
        setFieldValue(6, 0, gRange, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gain
     *
     * @param index
     * @return gain
     */
    public Float getGain(int index) {
        return getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gain
     *
     * @return gain
     */
    public Float[] getGain() {
        return getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gains available in this message
     *
     * @return Number of gains available in this message
     */
    public int getGainCount() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gain
     *
     * @param index
     * @param gain
     */
    public void setGain(int index, Float gain) {
        setFieldValue(1, index, gain, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_index
     *
     * @return message_index
     */
    public Integer getMessageIndex() {
        // Unlike the per-entry fields, this is read only at index 0 of field 254.
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set message_index
     *
     * @param messageIndex
     */
    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get offset
     *
     * @param index
     * @return offset
     */
    public Float getOffset(int index) {
        // Reads one offset entry of field 0, the first data field.
        return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get offset
     *
     * @return offset
     */
    public Float[] getOffset() {
        return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of offsets available in this message
     *
     * @return Number of offsets available in this message
     */
    public int getOffsetCount() {
        // Count of offset entries available through getOffset(index).
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set offset
     *
     * @param index
     * @param offset
     */
    public void setOffset(int index, Float offset) {
        setFieldValue(0, index, offset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad
     *
     * @return pad
     */
    public Byte getPad() {
        // pad is read at index 0 of field 251 and returned as Byte.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temp_slope
     *
     * @param index
     * @return temp_slope
     */
    public Float getTempSlope(int index) {
        // Reads one temp_slope entry of field 4, registered as SINT16.
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temp_slope
     *
     * @return temp_slope
     */
    public Float[] getTempSlope() {
        return getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of temp_slopes available in this message
     *
     * @return Number of temp_slopes available in this message
     */
    public int getTempSlopeCount() {
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set temp_slope
     *
     * @param index
     * @param tempSlope
     */
    public void setTempSlope(int index, Float tempSlope) {
        setFieldValue(4, index, tempSlope, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temperature
     *
     * @return temperature
     */
    public Integer getTemperature() {
        // temperature is a single UINT16 value returned as Integer, unlike the Float-valued
        // fields.
        return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set temperature
     *
     * @param temperature
     */
    public void setTemperature(Integer temperature) {
        setFieldValue(5, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get variance
     *
     * @param index
     * @return variance
     */
    public Float getVariance(int index) {
        // Reads one variance entry of field 2.
        return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get variance
     *
     * @return variance
     */
    public Float[] getVariance() {
        return getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of variances available in this message
     *
     * @return Number of variances available in this message
     */
    public int getVarianceCount() {
        // Count of variance entries, for iterating with getVariance(index).
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set variance
     *
     * @param index
     * @param variance
     */
    public void setVariance(int index, Float variance) {
        setFieldValue(2, index, variance, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
