/*
 * Typed wrapper for FIT message 183, "menu_group", whose fields are message_index (254),
 * parent_index (0), checksum (252) and pad (251). The static PROFILE describes these fields once
 * for the class, and each getter and setter reads or writes its field by number with subfield 0.
 */
package com.garmin.health;

public class MenuGroupMessage extends Mesg {

    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int PARENT_INDEX_FIELD = 0;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg PROFILE = new Mesg("menu_group", 183);

    public MenuGroupMessage() {
        // Starts from the message that MesgUtils.create builds for number 183, the same number
        // PROFILE uses.
        super(MessageFactory.createMesg(183));
    }

    public MenuGroupMessage(Mesg message) {
        super(message);
    }

    public void setMessageIndex(Integer messageIndex) {
        // Accessors use the field numbers as literals, so they must stay equal to the *_FIELD
        // constants and to the numbers in the static block.
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setParentIndex(Integer parentIndex) {
        setFieldValue(0, 0, parentIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getParentIndex() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // Each definition gives the field name, the number the accessors use, and a type code,
        // with scale 1 and offset 0.
        PROFILE.addField(new FieldDefinition("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.BaseType.MESSAGE_INDEX));
        PROFILE.addField(new FieldDefinition("parent_index", 0, 132, 1.0D, 0.0D, "", false, Profile.BaseType.MESSAGE_INDEX));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }
}
