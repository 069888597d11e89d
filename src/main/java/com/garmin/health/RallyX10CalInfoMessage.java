/*
 * Defines message type 438, which holds calibration readings as FLOAT32 numbers in newtons,
 * millimetres and degrees C. It also holds a handedness side plus checksum and pad fields. The
 * static block registers these fields on a shared definition, and instances wrap an existing
 * message or start from a fresh one made by MesgUtils for 438. force is treated as a multi-value
 * field, with an index, a count and an array getter. Every other field uses value index 0 only.
 */
package com.garmin.health;

public class RallyX10CalInfoMessage extends Mesg {

    /**
     * Units: N
     */
    public static final int FORCE_NUM = 0;

    /**
     * Units: N
     */
    public static final int HANGER_NUM = 1;

    /**
     * Units: N
     */
    public static final int PEDAL_WEIGHT_NUM = 2;

    /**
     * Units: mm
     */
    public static final int PEDAL_PCO_NUM = 3;

    /**
     * Units: degrees C
     */
    public static final int TEMPERATURE_NUM = 4;

    public static final int HANDEDNESS_NUM = 5;

    public static final int CHECKSUM_NUM = 252;

    public static final int PAD_NUM = 251;

    /**
     * The number 438 here must match the one passed to MesgUtils in the no-argument constructor.
     */
    protected static final Mesg definition = new Mesg("rally_x10_cal_info", 438);

    static {
        // All five FLOAT32 fields are registered the same way, differing only in name, number and
        // unit. That is why their accessors all exchange Float directly.
        definition.addField(new FieldDefinition("force", 0, 136, 1.0, 0, "N", false,
                Profile.BaseType.FLOAT32
        ));
        definition.addField(new FieldDefinition("hanger", 1, 136, 1.0, 0, "N", false,
                Profile.BaseType.FLOAT32
        ));
        definition.addField(new FieldDefinition("pedal_weight", 2, 136, 1.0, 0, "N", false,
                Profile.BaseType.FLOAT32
        ));
        definition.addField(new FieldDefinition("pedal_pco", 3, 136, 1.0, 0, "mm", false,
                Profile.BaseType.FLOAT32
        ));
        definition.addField(new FieldDefinition("temperature", 4, 136, 1.0, 0, "degrees C", false,
                Profile.BaseType.FLOAT32
        ));
        // handedness uses the SIDE base type and is stored as the short code taken from
        // Handedness.value.
        definition.addField(new FieldDefinition("handedness", 5, 0, 1.0, 0, "", false,
                Profile.BaseType.SIDE
        ));
        definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false,
                Profile.BaseType.CHECKSUM
        ));
        definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false,
                Profile.BaseType.BYTE
        ));
    }

    /**
     * Constructs a {@link RallyX10CalInfoMessage} object from an existing message.
     *
     * @param message build the object from this Message
     */
    public RallyX10CalInfoMessage(Mesg message) {
        super(message);
    }

    /**
     * Constructs a new {@link RallyX10CalInfoMessage} object for global message number 438.
     */
    public RallyX10CalInfoMessage() {
        super(MessageFactory.createMesg(438));
    }

    /**
     * Sets a force field in the array.
     *
     * @param index the index of the field in the array
     * @param value the force
     */
    public void setForce(int index, Float value) {
        // Writes the element at the given index of field 0. Unlike the other setters, the index
        // comes from the caller here instead of being fixed at 0.
        setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the pedal_pco field.
     *
     * @param pedalPco the value to set
     */
    public void setPedalPco(Float pedalPco) {
        setFieldValue(3, 0, pedalPco, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the hanger field.
     *
     * @param hanger the value to set
     */
    public void setHanger(Float hanger) {
        setFieldValue(1, 0, hanger, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the checksum field
     *
     * @param value the value to set
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the handedness field.
     *
     * @param handedness the value to set
     */
    public void setHandedness(Handedness handedness) {
        // handedness must not be null, since its value field is read before the call.
        setFieldValue(5, 0, handedness.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the pad field
     *
     * @param value the value to set
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }


    /**
     * Sets the pedal_weight field.
     *
     * @param pedalWeight the value to set
     */
    public void setPedalWeight(Float pedalWeight) {
        setFieldValue(2, 0, pedalWeight, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the temperature field.
     *
     * @param temperature the value to set
     */
    public void setTemperature(Float temperature) {
        setFieldValue(4, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the force value at the given index. Units: N
     */
    public Float getForce(int index) {
        // Reads the element at the given index of field 0. getForceCount reports how many elements
        // are stored.
        return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets all values of the force field. Units: N
     *
     * @return An array of field values.
     */
    public Float[] getForces() {
        // Returns every value stored in field 0 as one array.
        return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the number of values stored in the force field.
     *
     * @return the number of force values.
     */
    public int getForceCount() {
        // Counts the values stored in field 0, which is the number of valid indexes for getForce
        // and setForce.
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the pedal_pco field. Units: mm
     *
     * @return the pedal_pco field value.
     */
    public Float getPedalPco() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the checksum field.
     *
     * @return the checksum field value.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the pad field.
     *
     * @return the pad field value.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the handedness field.
     *
     * @return the handedness field value, or null if not set.
     */
    public Handedness getHandedness() {
        // A null result means the field is absent. Otherwise the short code is mapped back through
        // Handedness.fromValue, the reverse of setHandedness.
        final Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : Handedness.fromValue(value);
    }

    /**
     * Gets the value of the hanger field. Units: N
     *
     * @return the hanger field value.
     */
    public Float getHanger() {
        return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the pedal_weight field. Units: N
     *
     * @return the pedal_weight field value.
     */
    public Float getPedalWeight() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the temperature field. Units: degrees C
     *
     * @return the temperature field value.
     */
    public Float getTemperature() {
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
