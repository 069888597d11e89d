/*
 * Represents message number 252, whose temperature and offset fields can each hold several values,
 * plus single checksum and pad fields. Every read and write goes through the field accessors
 * inherited from Mesg, keyed by the int constants declared here. MESSAGE_DEFINITION records
 * each field's name, number and type once, when the class loads. The indexed setters and getters
 * address one slot of a multi-value field, and the plural getters return all stored values. The
 * no-argument getTemperature and getOffset return how many values are stored, not a value.
 */
package com.garmin.health;

/**
 * accel_temp_cal_convergence message (message number 252)
 **/
public class AccelTempCalConvergence extends Mesg {

    public static final int TEMPERATURE = 0; // uint16

    public static final int OFFSET = 1; // sint16

    public static final int CHECKSUM = 252; // checksum

    /*  Padding field */
    public static final int PAD = 251; // byte

    /**
     * Constant Message Definition
     */
    protected static final Mesg MESSAGE_DEFINITION = new Mesg("accel_temp_cal_convergence", 252);
    static {
        // The second argument must equal the matching constant above, because every accessor finds
        // a field by that number; for example TEMPERATURE is 0 both here and in its constant.
        MESSAGE_DEFINITION.addField(new FieldDefinition("temperature", 0, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("offset", 1, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
        MESSAGE_DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Default constructor
     */
    public AccelTempCalConvergence() {
        // Passes 252, the same number given to MESSAGE_DEFINITION, so the two must be kept equal.
        super(MessageFactory.createMesg(252));
    }

    /**
     * Constructor
     * 
     * @param fitMessage fitMessage to construct from
     */
    public AccelTempCalConvergence(Mesg fitMessage) {
        super(fitMessage);
    }

    /* 
     * Set temperature
     * @param index of fields
     * @param val temperature
     */
    public void setTemperature(int index, Integer val) {
        // index picks a slot within the temperature values, starting at 0 for the first reading; a
        // second reading goes to index 1.
        setFieldValue(TEMPERATURE, index, val, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set offset
     * @param index of fields
     * @param val offset
     */
    public void setOffset(int index, Short val) {
        setFieldValue(OFFSET, index, val, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /* 
     * Set pad
     * @param val
     */
    public void setPad(Byte val) {
        // Pad and checksum hold a single value each, so their accessors always use index 0.
        setFieldValue(PAD, 0, val, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temperature
     * @param index
     * @return temperature or null if undefined
     */
    public Integer getTemperature(int index) {
        return getFieldIntegerValue(TEMPERATURE, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     *  Set checksum 
     *  @param checksum
     * 
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Get checksum
     * @return checksum or null is undefined
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get offset
     * @return number of offset values
     */
    public int getOffset() {
        // Returns a count, not a reading: a message holding three offsets yields 3. The readings
        // themselves come from getOffset(int) or getOffsets.
        return getNumFieldValues(OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**  
     * Get temperature
     * @return number of temperature values
     */
    public int getTemperature() {
        // Like getOffset(), this gives the number of stored temperatures, which is the highest
        // index that getTemperature(int) can use plus one.
        return getNumFieldValues(TEMPERATURE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the offsets
     * @return offsets
     */
    public Short[] getOffsets() {
        return getFieldShortValues(OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad
     * @return pad or null if undefined
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get temperatures
     * @return temperatures
     */
    public Integer[] getTemperatures() {
        return getFieldIntegerValues(TEMPERATURE, SUBFIELD_INDEX_MAIN_FIELD);
    }	
    /**
     * Get offset
     * @param indicies
     * @return offset of null if undefined
     */
    public Short getOffset(int indicies) {
        return getFieldShortValue(OFFSET, indicies, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
