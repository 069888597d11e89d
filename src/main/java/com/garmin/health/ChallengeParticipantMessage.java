/*
 * Typed wrapper over a Mesg for message number 271, describing one participant by message index,
 * unit id, name, a data value and a position, plus checksum and pad. The static block builds the
 * TYPE field table once. The no-argument constructor makes a fresh message through MessageFactory,
 * and the other wraps an existing Mesg. Accessors address fields at index 0 by numeric literals
 * that match the constants, with a shared trailing SUBFIELD_INDEX_MAIN_FIELD argument.
 */
package com.garmin.health;

public class ChallengeParticipantMessage extends Mesg {

    /** field number for field "message_index" */
    public static final int MESSAGE_INDEX = 254;

    /** field number for field "unit_id" */
    public static final int UNIT_ID = 0;

    /** field number for field "name" */
    public static final int NAME = 1;

    /** field number for field "data" */
    public static final int DATA = 2;

    /** field number for field "position" */
    public static final int POSITION = 3;

    /** field number for field "checksum" */
    public static final int CHECKSUM = 252;

    /** field number for field "pad" */
    public static final int PAD = 251;

    /**
     * Template that lists this message's seven field definitions, filled in by the static block
     * below.
     */
    protected static final Mesg TYPE;

    static {
        TYPE = new Mesg("challenge_participant", 271);

        // message_index uses number 254 and the MESSAGE_INDEX base type, and it is read and
        // written as an Integer.
        TYPE.addField(new FieldDefinition("message_index", MESSAGE_INDEX, 0x84, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
        // unit_id and data are UINT32 and are handled as Long, which can hold any unsigned 32-bit
        // value without going negative.
        TYPE.addField(new FieldDefinition("unit_id", UNIT_ID, 0x86, 1.0, 0, "", false, Profile.BaseType.UINT32));
        TYPE.addField(new FieldDefinition("name", NAME, 0x07, 1.0, 0, "", false, Profile.BaseType.STRING));
        TYPE.addField(new FieldDefinition("data", DATA, 0x86, 1.0, 0, "", false, Profile.BaseType.UINT32));
        TYPE.addField(new FieldDefinition("position", POSITION, 0x84, 1.0, 0, "", false, Profile.BaseType.UINT16));
        TYPE.addField(new FieldDefinition("checksum", CHECKSUM, 0x02, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        TYPE.addField(new FieldDefinition("pad", PAD, 0x0D, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    public ChallengeParticipantMessage() {
        // Uses 271, the same number given to TYPE.
        super(MessageFactory.createMesg(271));
    }

    /**
     * Set message_index field
     *
     * @param messageIndex
     */
    public void setMessageIndex(Integer messageIndex) {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set data field
     *
     * @param data
     */
    public void setData(Long data) {
        // Field 2 is data; this literal must stay equal to DATA.
        setFieldValue(2, 0, data, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set name field
     *
     * @param name
     */
    public void setName(String name) {
        setFieldValue(1, 0, name, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public ChallengeParticipantMessage(Mesg mesg) {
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
     * Set position field
     *
     * @param position
     */
    public void setPosition(Integer position) {
        setFieldValue(3, 0, position, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get data field
     *
     * @return data
     */
    public Long getData() {
        return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Set unit_id field
     *
     * @param unitId
     */
    public void setUnitId(Long unitId) {
        setFieldValue(0, 0, unitId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get name field
     *
     * @return name
     */
    @Override
    public String getName() {
        // Overrides Mesg.getName, so code holding this object as a Mesg gets field 1, the
        // participant name, through dynamic dispatch.
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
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
     * Get message_index field
     *
     * @return message_index
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get position field
     *
     * @return position
     */
    public Integer getPosition() {
        // position is UINT16, and Integer is wide enough for every value of that type.
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get unit_id field
     *
     * @return unit_id
     */
    public Long getUnitId() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
