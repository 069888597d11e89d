package com.garmin.health;

/**
 * Typed wrapper for the FIT message with number 257 and name "vector3_cal". A static block
 * registers each field's name, number, codes and profile type on the VECTOR3_CAL definition.
 * Instance getters and setters then read and write values by field number through Mesg
 * helpers. Fields whose fourth FieldDefinition argument is not 1 get Float accessors; the others
 * use Integer, Short, Byte or an enum. Array fields get an indexed getter and setter, a getter for
 * all values and a count method.
 */
public class Vector3CalMessage extends Mesg { 

    /**
     * Builds an empty message for number 257; this number must stay equal to the one given to
     * VECTOR3_CAL below.
     */
    public Vector3CalMessage() {
        super(MessageFactory.createMesg(257));
    }

    /**
     * Wraps an existing generic message so its fields can be read through the typed accessors; the
     * message number is not checked here.
     */
    public Vector3CalMessage(final Mesg mesg) {
        super(mesg); 
    }

                                           
    /**
     * Every accessor uses these constants as keys into the Mesg helpers, so changing a
     * number changes which field is read and written.
     */
    public static final int FORCE_FIELD_NUM = 0;               
                                                          
    public static final int TEMPERATURE_FIELD_NUM = 1;         
                                                          
    public static final int HANDEDNESS_FIELD_NUM = 2;          
                                                          
    public static final int STRAIN_OFFSET_FIELD_NUM = 3;       
                                                          
    public static final int ALIGN_FIELD_NUM = 4;               
                                                          
    public static final int ADB_MATRIX_FIELD_NUM = 5;          
                                                          
    /**
     * Numbering jumps from 5 to 7; no field 6 is defined for this message.
     */
    public static final int DB_SLOPE_FIELD_NUM = 7;            
                                                          
    public static final int DB_OFFSET_FIELD_NUM = 8;           
                                                          
    public static final int VEX_OFFSET_FIELD_NUM = 9;          
                                                          
    public static final int G_RANGE_FIELD_NUM = 10;            
                                                          
    public static final int PEDAL_WEIGHT_FIELD_NUM = 11;       
                                                          
    public static final int PEDAL_PCO_FIELD_NUM = 12;          
                                                          
    public static final int MAG_FIELD_NUM = 13;
    // Common field numbers
    public static final int CHECKSUM_FIELD_NUM = 252;          //!< Field for checksum
    /**
     * Checksum and pad use the shared numbers 252 and 251, the same values LhaWeeklyDataMessage
     * uses.
     */
    public static final int PAD_FIELD_NUM = 251;               //!< Field for pad
    // message definition
    protected static final Mesg VECTOR3_CAL =
            new Mesg("vector3_cal", 257); //!< Vector3_cal mesg def
    static {
        // Each addField passes its own field-number constant, which keeps the definition and the
        // accessors below in agreement.
        VECTOR3_CAL.addField(new FieldDefinition("force",FORCE_FIELD_NUM , 134, 16D, 0D, "", false, Profile.BaseType.UINT32)); 
        VECTOR3_CAL.addField(new FieldDefinition("temperature",TEMPERATURE_FIELD_NUM , 132, 1D, 0D, "", false, Profile.BaseType.UINT16)); 
        // Registered with profile type SIDE, but the accessors expose it through the Handedness
        // enum's code.
        VECTOR3_CAL.addField(new FieldDefinition("handedness",HANDEDNESS_FIELD_NUM , 0, 1D, 0D, "", false, Profile.BaseType.SIDE)); 
        VECTOR3_CAL.addField(new FieldDefinition("strain_offset",STRAIN_OFFSET_FIELD_NUM , 131, 1D, 0D, "", false, Profile.BaseType.SINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("align",ALIGN_FIELD_NUM , 131, 16384D, 0D, "", false, Profile.BaseType.SINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("adb_matrix",ADB_MATRIX_FIELD_NUM , 131, 32768D, 0D, "", false, Profile.BaseType.SINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("db_slope",DB_SLOPE_FIELD_NUM , 132, 4096D, 0D, "", false, Profile.BaseType.UINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("db_offset",DB_OFFSET_FIELD_NUM , 132, 1D, 0D, "", false, Profile.BaseType.UINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("vex_offset",VEX_OFFSET_FIELD_NUM , 132, 1D, 0D, "", false, Profile.BaseType.UINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("g_range",G_RANGE_FIELD_NUM , 2, 1D, 0D, "", false, Profile.BaseType.UINT8)); 
        VECTOR3_CAL.addField(new FieldDefinition("pedal_weight",PEDAL_WEIGHT_FIELD_NUM , 132, 16D, 0D, "", false, Profile.BaseType.UINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("pedal_pco",PEDAL_PCO_FIELD_NUM , 131, 16D, 0D, "", false, Profile.BaseType.SINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("mag",MAG_FIELD_NUM , 132, 16D, 0D, "", false, Profile.BaseType.UINT16)); 
        VECTOR3_CAL.addField(new FieldDefinition("checksum",CHECKSUM_FIELD_NUM , 2, 1D, 0D, "", false, Profile.BaseType.CHECKSUM)); 
        VECTOR3_CAL.addField(new FieldDefinition("pad",PAD_FIELD_NUM , 13, 1D, 0D, "", false, Profile.BaseType.BYTE)); 
    }

                                           
    /**
     * Constant "force"
     */
    public Float getForce() { 
        // Reads element 0; every single-value field in this class uses index 0.
        return getFieldFloatValue(FORCE_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "force".
     *
     * @see #getForce()
     */
    public void setForce(final Float value) { 
        setFieldValue(FORCE_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "temperature"
     */
    public Integer getTemperature() { 
        // Integer rather than Float because temperature is registered with 1 as its fourth
        // argument.
        return getFieldIntegerValue(TEMPERATURE_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "temperature".
     *
     * @see #getTemperature()
     */
    public void setTemperature(final Integer value) { 
        setFieldValue(TEMPERATURE_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "handedness"
     */
    public Handedness getHandedness() { 

        // A null here means the field is absent, so the enum lookup is skipped and null is
        // returned.
        final Short field = getFieldShortValue(HANDEDNESS_FIELD_NUM, 0, 0xFFFF);
        if (field == null) {
            return null;
        }
        // Maps the stored code to a Handedness constant through fromValue.
        return Handedness.fromValue(field);
    } 
    /**
     * Sets a value for constant "handedness".
     *
     * @see #getHandedness()
     */
    public void setHandedness(final Handedness value) { 
            // Requires a non-null value because its value is read before storing; the value is boxed
            // as a Short to match the getter.
            setFieldValue(HANDEDNESS_FIELD_NUM, 0, Short.valueOf(value.value), 0xFFFF);
    } 
    /**
     * Constant "strain_offset"
     */
    public Short getStrainOffset(final int index) { 
        // index selects one element of the strain_offset array; getStrainOffsetValue reports how
        // many elements are stored.
        return getFieldShortValue(STRAIN_OFFSET_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "strain_offset".
     *
     * @see #getStrainOffset(int)
     */
    public void setStrainOffset(final int index, final Short value) { 
        setFieldValue(STRAIN_OFFSET_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "strain_offset"
     */
    public Short[] getStrainOffsets() { 
        // Returns all strain_offset elements at once, typed Short like the single-element getter.
        return getFieldShortValues(STRAIN_OFFSET_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "align"
     */
    public Float getAlign(final int index) { 
        // align is indexed like strain_offset but read as Float; getAlignValue reports the element
        // count that bounds index.
        return getFieldFloatValue(ALIGN_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "align".
     *
     * @see #getAlign(int)
     */
    public void setAlign(final int index, final Float value) { 
        setFieldValue(ALIGN_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "align"
     */
    public Float[] getAligns() { 
        return getFieldFloatValues(ALIGN_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "adb_matrix"
     */
    public Float getAdbMatrix(final int index) { 
        // adb_matrix follows the same indexed pattern; getAdbMatrices returns the whole array.
        return getFieldFloatValue(ADB_MATRIX_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "adb_matrix".
     *
     * @see #getAdbMatrix(int)
     */
    public void setAdbMatrix(final int index, final Float value) { 
        setFieldValue(ADB_MATRIX_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "adb_matrix"
     */
    public Float[] getAdbMatrices() { 
        return getFieldFloatValues(ADB_MATRIX_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "db_slope"
     */
    public Float getDbSlope(final int index) { 
        // Read as Float while db_offset is Integer, matching fourth definition arguments of 4096
        // and 1.
        return getFieldFloatValue(DB_SLOPE_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "db_slope".
     *
     * @see #getDbSlope(int)
     */
    public void setDbSlope(final int index, final Float value) { 
        setFieldValue(DB_SLOPE_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "db_slope"
     */
    public Float[] getDbSlopes() { 
        return getFieldFloatValues(DB_SLOPE_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "db_offset"
     */
    public Integer getDbOffset(final int index) { 
        // Integer accessor because db_offset is registered with 1 as its fourth argument.
        return getFieldIntegerValue(DB_OFFSET_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "db_offset".
     *
     * @see #getDbOffset(int)
     */
    public void setDbOffset(final int index, final Integer value) { 
        setFieldValue(DB_OFFSET_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "db_offset"
     */
    public Integer[] getDbOffsets() { 
        return getFieldIntegerValues(DB_OFFSET_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "vex_offset"
     */
    public Integer getVexOffset(final int index) { 
        // vex_offset follows the same Integer indexed pattern as db_offset.
        return getFieldIntegerValue(VEX_OFFSET_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "vex_offset".
     *
     * @see #getVexOffset(int)
     */
    public void setVexOffset(final int index, final Integer value) { 
        setFieldValue(VEX_OFFSET_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "vex_offset"
     */
    public Integer[] getVexOffsets() { 
        return getFieldIntegerValues(VEX_OFFSET_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "g_range"
     */
    public Short getGRange() { 
        // g_range is a single Short stored at index 0.
        return getFieldShortValue(G_RANGE_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "g_range".
     *
     * @see #getGRange()
     */
    public void setGRange(final Short value) { 
        setFieldValue(G_RANGE_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "pedal_weight"
     */
    public Float getPedalWeight() { 
        // Single value; pedal_weight is declared UINT16 while pedal_pco is SINT16, so only
        // pedal_pco can hold negative values.
        return getFieldFloatValue(PEDAL_WEIGHT_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "pedal_weight".
     *
     * @see #getPedalWeight()
     */
    public void setPedalWeight(final Float value) { 
        setFieldValue(PEDAL_WEIGHT_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "pedal_pco"
     */
    public Float getPedalPco() { 
        return getFieldFloatValue(PEDAL_PCO_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "pedal_pco".
     *
     * @see #getPedalPco()
     */
    public void setPedalPco(final Float value) { 
        setFieldValue(PEDAL_PCO_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "mag"
     */
    public Float getMag(final int index) { 
        // mag is indexed like align and read as Float; getMags returns every element.
        return getFieldFloatValue(MAG_FIELD_NUM, index, 0xFFFF);
    } 
    /**
     * Sets a value for constant "mag".
     *
     * @see #getMag(int)
     */
    public void setMag(final int index, final Float value) { 
        setFieldValue(MAG_FIELD_NUM, index, value, 0xFFFF);
    } 
    /**
     * Constants "mag"
     */
    public Float[] getMags() { 
        return getFieldFloatValues(MAG_FIELD_NUM, 0xFFFF); 
    } 
    /**
     * Constant "checksum"
     */
    public Short getChecksum() { 
        // Checksum is a single Short at index 0.
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "checksum".
     *
     * @see #getChecksum()
     */
    public void setChecksum(final Short value) { 
        setFieldValue(CHECKSUM_FIELD_NUM, 0, value, 0xFFFF);
    } 
    /**
     * Constant "pad"
     */
    public Byte getPad() { 
        // pad is a single Byte at index 0.
        return getFieldByteValue(PAD_FIELD_NUM, 0, 0xFFFF);
    } 
    /**
     * Sets a value for constant "pad".
     *
     * @see #getPad()
     */
    public void setPad(final Byte value) { 
        setFieldValue(PAD_FIELD_NUM, 0, value, 0xFFFF);
    } 

    /**
     * Despite the name, returns the number of adb_matrix elements stored, not a value; use it to
     * bound the index given to getAdbMatrix.
     */
    public int getAdbMatrixValue() {
        return getNumFieldValues(ADB_MATRIX_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for align, the bound for getAlign's index.
     */
    public int getAlignValue() {
        return getNumFieldValues(ALIGN_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for db_offset, the bound for getDbOffset's index.
     */
    public int getDbOffsetValue() {
        return getNumFieldValues(DB_OFFSET_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for db_slope, the bound for getDbSlope's index.
     */
    public int getDbSlopeValue() {
        return getNumFieldValues(DB_SLOPE_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for mag, the bound for getMag's index.
     */
    public int getMagValue() {
        return getNumFieldValues(MAG_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for strain_offset, the bound for getStrainOffset's index.
     */
    public int getStrainOffsetValue() {
        return getNumFieldValues(STRAIN_OFFSET_FIELD_NUM, 0xFFFF);
    }

    /**
     * Element count for vex_offset, the bound for getVexOffset's index.
     */
    public int getVexOffsetValue() {
        return getNumFieldValues(VEX_OFFSET_FIELD_NUM, 0xFFFF);
    }

}
