/*
 * Provides typed access to one kind of Mesg, numbered 233. A static MESSAGE_TYPE template declares
 * the fields, and each getter or setter reads or writes one field by its number through the Mesg
 * base methods. The timestamp field is turned into a DateTime through toDateTime. Page data is a
 * multi-value byte field that can be read by index or as a whole array.
 */
package com.garmin.health;

public class WhrDiagMessage extends Mesg {

    public static final int TIMESTAMP_FIELD = 253;
    public static final int FRACTIONAL_TIMESTAMP_FIELD = 1;
    public static final int PAGE_DATA_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * This template describes the message: name, number 233, and the fields added below. Instances
     * built by the no-argument constructor take number 233 from MessageFactory.
     */
    protected static final Mesg MESSAGE_TYPE = new Mesg("whr_diag", 233);

    static {
        // Field numbers come from the public constants, so the accessors and this definition stay
        // aligned.
        MESSAGE_TYPE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1, 0, "s", false, Profile.BaseType.DATE_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("fractional_timestamp", FRACTIONAL_TIMESTAMP_FIELD, 132, 32768, 0, "s", false, Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(new FieldDefinition("page_data", PAGE_DATA_FIELD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
        MESSAGE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * The instance is built from whatever MessageFactory creates for number 233, the same number
     * used by MESSAGE_TYPE.
     */
    public WhrDiagMessage() {
        super(MessageFactory.createMesg(233));
    }

    /**
     * This wraps a Mesg that already exists, such as one read elsewhere, as this typed view.
     */
    public WhrDiagMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * The raw long at value index 0 is read and converted by toDateTime.
     */
    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * The DateTime's raw timestamp is stored at index 0. The argument must be non-null because it
     * is dereferenced.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFractionalTimestamp() {
        return getFieldFloatValue(FRACTIONAL_TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        setFieldValue(FRACTIONAL_TIMESTAMP_FIELD, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gives the number of values held in the multi-value page data field, which is the upper bound
     * for getPageDataAt indexes.
     */
    public int getPageDataSize() {
        return getNumFieldValues(PAGE_DATA_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPageDataAt(int index) {
        return getFieldByteValue(PAGE_DATA_FIELD, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte[] getPageData() {
        return getFieldByteValues(PAGE_DATA_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes one byte at the given index of the page data field. Other indexes are left as they
     * are.
     */
    public void setPageData(int index, Byte pageData) {
        setFieldValue(PAGE_DATA_FIELD, index, pageData, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
