/*
 * Typed wrapper over a Mesg for message number 238, holding a knob position and an end position as
 * signed 16-bit x, y and z values in millimetres, plus checksum and pad fields. The static block
 * builds the TYPE field table once at class load. Both constructors delegate to Mesg, either
 * building a fresh message through MessageFactory or wrapping one that already exists. Every
 * setter and getter addresses its field by a numeric literal at index 0 and passes the same
 * trailing SUBFIELD_INDEX_MAIN_FIELD argument to the Mesg field helpers.
 */
package com.garmin.health;

public class BatSwingPathMessage extends Mesg {

    /** field number for field "knob_posx" */
    public static final int KNOB_POS_X = 0;

    /** field number for field "knob_posy" */
    public static final int KNOB_POS_Y = 1;

    /** field number for field "knob_posz" */
    public static final int KNOB_POS_Z = 2;

    /** field number for field "end_posx" */
    public static final int END_POS_X = 3;

    /** field number for field "end_posy" */
    public static final int END_POS_Y = 4;

    /** field number for field "end_posz" */
    public static final int END_POS_Z = 5;

    /** field number for field "checksum" */
    public static final int CHECKSUM = 252;

    /** field number for field "pad" */
    public static final int PAD = 251;

    /**
     * Template message that lists this message's field definitions, filled in by the static block
     * below.
     */
    protected static final Mesg TYPE;

    static {
        TYPE = new Mesg("bat_swing_path", 238);

        // Each position field is declared with type code 0x83, unit mm and
        // Profile.BaseType.SINT16, which the Short accessors below match.
        TYPE.addField(new FieldDefinition("knob_posx", KNOB_POS_X, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        TYPE.addField(new FieldDefinition("knob_posy", KNOB_POS_Y, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        TYPE.addField(new FieldDefinition("knob_posz", KNOB_POS_Z, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        TYPE.addField(new FieldDefinition("end_posx", END_POS_X, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        TYPE.addField(new FieldDefinition("end_posy", END_POS_Y, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        TYPE.addField(new FieldDefinition("end_posz", END_POS_Z, 0x83, 1.0, 0, "mm", false, Profile.BaseType.SINT16));
        // Checksum and pad use field numbers 252 and 251, above the data fields 0 to 5, and carry
        // no unit.
        TYPE.addField(new FieldDefinition("checksum", CHECKSUM, 0x02, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        TYPE.addField(new FieldDefinition("pad", PAD, 0x0D, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    public BatSwingPathMessage() {
        // Creates the message through MessageFactory with 238, the same number given to TYPE, so
        // the two must stay equal.
        super(MessageFactory.createMesg(238));
    }

    public BatSwingPathMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set end_posx field
     *
     * @param endPosx
     */
    public void setEndPosX(Short endPosx) {
        // Field numbers here are literals that match the constants above, for example 3 for
        // END_POS_X; renumbering a constant does not update these calls.
        setFieldValue(3, 0, endPosx, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set end_posy field
     *
     * @param endPosy
     */
    public void setEndPosY(Short endPosy) {
        setFieldValue(4, 0, endPosy, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set end_posz field
     *
     * @param endPosz
     */
    public void setEndPosZ(Short endPosz) {
        setFieldValue(5, 0, endPosz, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set knob_posx field
     *
     * @param knobPosx
     */
    public void setKnobPosX(Short knobPosx) {
        setFieldValue(0, 0, knobPosx, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set knob_posy field
     *
     * @param knobPosy
     */
    public void setKnobPosY(Short knobPosy) {
        setFieldValue(1, 0, knobPosy, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set knob_posz field
     *
     * @param knobPosz
     */
    public void setKnobPosZ(Short knobPosz) {
        setFieldValue(2, 0, knobPosz, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get end_posx field
     *
     * @return end_posx mm
     */
    public Short getEndPosX() {
        // Reads field 3 as a Short, matching the signed 16-bit SINT16 type declared for it.
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get end_posy field
     *
     * @return end_posy mm
     */
    public Short getEndPosY() {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get end_posz field
     *
     * @return end_posz mm
     */
    public Short getEndPosZ() {
        return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get knob_posx field
     *
     * @return knob_posx mm
     */
    public Short getKnobPosX() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get knob_posy field
     *
     * @return knob_posy mm
     */
    public Short getKnobPosY() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get knob_posz field
     *
     * @return knob_posz mm
     */
    public Short getKnobPosZ() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        // Pad is read as a Byte to match its BYTE base type.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
