/*
 * Typed wrapper for the FIT "software" message, global number 35. The int constants are its field
 * numbers, and each setter and getter reads or writes subfield 0 of that field. The static block
 * builds the shared SOFTWARE_TYPE definition, giving each field its name, number, base type,
 * scale, offset and units.
 */
package com.garmin.health;

public class SoftwareMessage extends Mesg {

    /**
     * These constants are field numbers within the message, not field values. The setters and
     * getters below pass the same numbers as literals.
     */
    public static final int messageIndex = 254;

    public static final int version = 3;

    public static final int partNumber = 5;

    public static final int versionString = 6;

    public static final int checksum = 252;

    public static final int pad = 251;

    protected static final Mesg SOFTWARE_TYPE = new Mesg("software", 35);

    /**
     * Starts from MessageFactory.createMesg(35), which is the same message number that SOFTWARE_TYPE is
     * declared with.
     */
    public SoftwareMessage() {
        super(MessageFactory.createMesg(35));
    }

    public SoftwareMessage(Mesg mesg) {
        super(mesg);
    }

    public void setMessageIndex(Integer messageIndex) {
        this.setFieldValue(254, 0, messageIndex, 0xFFFF);
    }

    public void setVersion(Float version) {
        this.setFieldValue(3, 0, version, 0xFFFF);
    }

    public void setPartNumber(String partNumber) {
        this.setFieldValue(5, 0, partNumber, 0xFFFF);
    }

    public void setVersionString(String versionString) {
        this.setFieldValue(6, 0, versionString, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    public Integer getMessageIndex() {
        return this.getFieldIntegerValue(254, 0, 0xFFFF);
    }

    public Float getVersion() {
        return this.getFieldFloatValue(3, 0, 0xFFFF);
    }

    public String getPartNumber() {
        return this.getFieldStringValue(5, 0, 0xFFFF);
    }

    public String getVersionString() {
        return this.getFieldStringValue(6, 0, 0xFFFF);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, 0xFFFF);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, 0xFFFF);
    }

    static {
        // Runs once at class load, after SOFTWARE_TYPE has been created, because static
        // initializers run in textual order. The order of the addField calls is the order of the
        // definition's field list.
        SOFTWARE_TYPE.addField(
                new FieldDefinition(
                        "message_index",
                        254,
                        132,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.MESSAGE_INDEX));
        // version has a scale of 100. Under the FIT rule value = raw / scale, a stored raw 350
        // means 3.5.
        SOFTWARE_TYPE.addField(
                new FieldDefinition("version", 3, 132, 100.0, 0.0, "", false, Profile.BaseType.UINT16));
        SOFTWARE_TYPE.addField(
                new FieldDefinition("part_number", 5, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SOFTWARE_TYPE.addField(
                new FieldDefinition("version_string", 6, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SOFTWARE_TYPE.addField(
                new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SOFTWARE_TYPE.addField(
                new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
