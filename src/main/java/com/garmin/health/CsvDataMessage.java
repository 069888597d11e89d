/*
 * Describes the CSV data record, number 133, which carries one column index and its string value
 * along with timestamps. The static block registers six field definitions on CSV_DATA. Instances
 * come either from MessageFactory.createMesg(133) or by wrapping an existing Mesg. Every accessor
 * reads or writes index 0 of its field number with the same SUBFIELD_INDEX_MAIN_FIELD final argument.
 */
package com.garmin.health;

public class CsvDataMessage extends Mesg {
    public static final int TIMESTAMP = 253;
    public static final int COL_INDEX = 0;
    public static final int COL_VALUE = 1;
    public static final int FRACTIONAL_TIMESTAMP = 2;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    /**
     * Template filled once by the static block with the definitions for message 133.
     */
    protected static final Mesg CSV_DATA = new Mesg("csv_data", 133);

    static {
        // Field numbers registered here must match the public constants and the accessors;
        // changing only one side makes reads and writes miss each other.
        CSV_DATA.addField(
                new FieldDefinition(
                        "timestamp",
                        253,
                        134,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.DATE_TIME));
        CSV_DATA.addField(
                new FieldDefinition(
                        "col_index", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // col_value is the only STRING field and is read back through getFieldStringValue.
        CSV_DATA.addField(
                new FieldDefinition(
                        "col_value", 1, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        // fractional_timestamp is registered as UINT16 with 32768.0 and unit "s", while its
        // accessors exchange Float values.
        CSV_DATA.addField(
                new FieldDefinition(
                        "fractional_timestamp",
                        2,
                        132,
                        32768.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.UINT16));
        CSV_DATA.addField(
                new FieldDefinition(
                        "checksum",
                        252,
                        2,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.CHECKSUM));
        CSV_DATA.addField(
                new FieldDefinition(
                        "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public CsvDataMessage() {
        super(MessageFactory.createMesg(133));
    }

    /**
     * Stores timestamp.getTimestamp(), so passing null throws NullPointerException.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * col_index is registered as UINT8 and is read back as a Short.
     */
    public Short getColIndex() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Wraps an existing Mesg so its fields can be used through the typed accessors.
     */
    public CsvDataMessage(Mesg mesg) {
        super(mesg);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        setFieldValue(2, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setColValue(String colValue) {
        setFieldValue(1, 0, colValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setColIndex(Short colIndex) {
        setFieldValue(0, 0, colIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts the stored long back to a DateTime through timestampToDateTime.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getColValue() {
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFractionalTimestamp() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
