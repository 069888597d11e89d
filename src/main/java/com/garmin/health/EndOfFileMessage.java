/*
 * Typed view of a Mesg for message number 276 that carries only a timestamp and the checksum and
 * pad fields. The static block registers these three fields once on MESG_DEF, and the accessors
 * read and write index 0 of each by field number through the inherited helpers.
 */
package com.garmin.health;

public class EndOfFileMessage extends Mesg {

    public static final int TIMESTAMP = 253;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg MESG_DEF = new Mesg("end_of_file", 276);

    static {
        MESG_DEF.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        MESG_DEF.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        MESG_DEF.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }

    public EndOfFileMessage() {
        // Initial state comes from MessageFactory for number 276; the other constructor wraps an
        // existing Mesg.
        super(MessageFactory.createMesg(276));
    }

    public EndOfFileMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set timestamp.
     */
    public void setTimestamp(DateTime value) {
        // A null DateTime throws NullPointerException when its timestamp is read.
        setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum.
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp.
     */
    public DateTime getTimestamp() {
        // Converts the stored number back into a DateTime through timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get checksum.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
