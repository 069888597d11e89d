/*
 * Typed wrapper for the rally_x10_tempcal_quality message, number 455, holding three temperatures
 * and five fit values plus a checksum and a pad. The static block registers the fields once in
 * INSTANCE; the no-argument constructor builds from MessageFactory.createMesg(455) and
 * the other wraps a given Mesg. The temperatures are single Float values at index 0, while each fit
 * field has indexed, array and count accessors. All accessors name their field by a literal number
 * matching the constants.
 */
package com.garmin.health;

/**
 * Message definition for rally_x10_tempcal_quality.
 */
public class TempCalQualityMessage extends Mesg {

    /**
     * Numbers 0 to 2 are the temperatures and 3 to 7 the fit fields; the accessors repeat these as
     * literals.
     */
    public static final int START_TEMP_FIELD = 0;
    public static final int MIN_TEMP_FIELD = 1;
    public static final int END_TEMP_FIELD = 2;
    public static final int STRAIN_FIT_FIELD = 3;
    public static final int EXC_FIT_FIELD = 4;
    public static final int ACCEL_FIT_FIELD = 5;
    public static final int GYRO_FIT_FIELD = 6;
    public static final int AFE_FIT_FIELD = 7;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Shared definition filled once by the static block; unlike the other message classes here it
     * is named INSTANCE.
     */
    protected static final Mesg INSTANCE;

    static {
        // rally_x10_tempcal_quality
        INSTANCE = new Mesg("rally_x10_tempcal_quality", 455);

        // The three temperatures are SINT16 with unit degC and a fourth argument of 256.0, yet
        // their getters return Float.
        INSTANCE.addField(new FieldDefinition("start_temp", 0, 131, 256.0, 0, "degC", false, Profile.BaseType.SINT16));
        INSTANCE.addField(new FieldDefinition("min_temp", 1, 131, 256.0, 0, "degC", false, Profile.BaseType.SINT16));
        INSTANCE.addField(new FieldDefinition("end_temp", 2, 131, 256.0, 0, "degC", false, Profile.BaseType.SINT16));
        // All five fit fields are FLOAT32 with no unit and a fourth argument of 1.0.
        INSTANCE.addField(new FieldDefinition("strain_fit", 3, 136, 1.0, 0, "", false, Profile.BaseType.FLOAT32));
        INSTANCE.addField(new FieldDefinition("exc_fit", 4, 136, 1.0, 0, "", false, Profile.BaseType.FLOAT32));
        INSTANCE.addField(new FieldDefinition("accel_fit", 5, 136, 1.0, 0, "", false, Profile.BaseType.FLOAT32));
        INSTANCE.addField(new FieldDefinition("gyro_fit", 6, 136, 1.0, 0, "", false, Profile.BaseType.FLOAT32));
        INSTANCE.addField(new FieldDefinition("afe_fit", 7, 136, 1.0, 0, "", false, Profile.BaseType.FLOAT32));
        INSTANCE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        INSTANCE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    public TempCalQualityMessage() {
        // Uses 455, matching the static definition.
        super(MessageFactory.createMesg(455));
    }

    public TempCalQualityMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Get accel_fit
     *
     * @param index
     * @return accel_fit
     */
    public Float getAccelFit(int index) {
        // Reads one accel_fit entry of field 5; getAccelFitCount gives how many exist.
        return getFieldFloatValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get accel_fit
     *
     * @return accel_fit
     */
    public Float[] getAccelFit() {
        return getFieldFloatValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of accel_fits available in this message
     *
     * @return Number of accel_fits available in this message
     */
    public int getAccelFitCount() {
        return getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set accel_fit
     *
     * @param index
     * @param accelFit
     */
    public void setAccelFit(int index, Float accelFit) {
        setFieldValue(5, index, accelFit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get afe_fit
     *
     * @param index
     * @return afe_fit
     */
    public Float getAfeFit(int index) {
        return getFieldFloatValue(7, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get afe_fit
     *
     * @return afe_fit
     */
    public Float[] getAfeFitAll() {
        // The array getter for afe_fit is named getAfeFitAll, whereas the other fit fields
        // overload their getter name for the array form.
        return getFieldFloatValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of afe_fits available in this message
     *
     * @return Number of afe_fits available in this message
     */
    public int getAfeFitCount() {
        // Count of afe_fit entries in field 7.
        return getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set afe_fit
     *
     * @param index
     * @param afeFit
     */
    public void setAfeFit(int index, Float afeFit) {
        setFieldValue(7, index, afeFit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum
     *
     * @return checksum
     */
    public Short getChecksum() {
        // checksum is read at index 0 of field 252 only.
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
     * Get end_temp
     * Units: degC
     *
     * @return end_temp
     */
    public Float getEndTemp() {
        // end_temp is single-valued, so it has no index parameter or count accessor.
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set end_temp
     * Units: degC
     *
     * @param endTemp
     */
    public void setEndTemp(Float endTemp) {
        setFieldValue(2, 0, endTemp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get exc_fit
     *
     * @param index
     * @return exc_fit
     */
    public Float getExcFit(int index) {
        // Reads one exc_fit entry of field 4.
        return getFieldFloatValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get exc_fit
     *
     * @return exc_fit
     */
    public Float[] getExcFit() {
        return getFieldFloatValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of exc_fits available in this message
     *
     * @return Number of exc_fits available in this message
     */
    public int getExcFitCount() {
        // Count of exc_fit entries, for iterating with getExcFit(index).
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set exc_fit
     *
     * @param index
     * @param excFit
     */
    public void setExcFit(int index, Float excFit) {
        setFieldValue(4, index, excFit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gyro_fit
     *
     * @param index
     * @return gyro_fit
     */
    public Float getGyroFit(int index) {
        // Reads one gyro_fit entry of field 6.
        return getFieldFloatValue(6, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get gyro_fit
     *
     * @return gyro_fit
     */
    public Float[] getGyroFit() {
        return getFieldFloatValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of gyro_fits available in this message
     *
     * @return Number of gyro_fits available in this message
     */
    public int getGyroFitCount() {
        return getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set gyro_fit
     *
     * @param index
     * @param gyroFit
     */
    public void setGyroFit(int index, Float gyroFit) {
        // Writes one gyro_fit entry of field 6 at index.
        setFieldValue(6, index, gyroFit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get min_temp
     * Units: degC
     *
     * @return min_temp
     */
    public Float getMinTemp() {
        // min_temp reads field 1 at index 0, like the other temperatures.
        return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set min_temp
     * Units: degC
     *
     * @param minTemp
     */
    public void setMinTemp(Float minTemp) {
        setFieldValue(1, 0, minTemp, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Get start_temp
     * Units: degC
     *
     * @return start_temp
     */
    public Float getStartTemp() {
        // start_temp is field 0, the first of the three temperatures.
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set start_temp
     * Units: degC
     *
     * @param startTemp
     */
    public void setStartTemp(Float startTemp) {
        setFieldValue(0, 0, startTemp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get strain_fit
     *
     * @param index
     * @return strain_fit
     */
    public Float getStrainFit(int index) {
        // Reads one strain_fit entry of field 3, the first fit field.
        return getFieldFloatValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get strain_fit
     *
     * @return strain_fit
     */
    public Float[] getStrainFit() {
        return getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of strain_fits available in this message
     *
     * @return Number of strain_fits available in this message
     */
    public int getStrainFitCount() {
        // Count of strain_fit entries available through getStrainFit(index).
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set strain_fit
     *
     * @param index
     * @param strainFit
     */
    public void setStrainFit(int index, Float strainFit) {
        // Writes one strain_fit entry of field 3 at index.
        setFieldValue(3, index, strainFit, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
