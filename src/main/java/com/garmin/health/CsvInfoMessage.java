/*
 * Typed wrapper for message number 134, built either fresh from MessageFactory or around an
 * existing Mesg. Its getters and setters read and write fields by number: 0 for col_index, 1 for
 * col_name, 251 for pad and 252 for checksum. The static block describes those same four fields in
 * CSV_INFO_PROFILE, so a new field needs both an accessor and a matching addField entry.
 */
package com.garmin.health;

public class CsvInfoMessage extends Mesg {
    public static final int COL_INDEX_FIELD = 0;
    public static final int COL_NAME_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    /**
     * Built once when the class loads; it and the no-argument constructor both use message number
     * 134.
     */
    protected static final Mesg CSV_INFO_PROFILE = new Mesg("csv_info", 134);

    public CsvInfoMessage() {
        super(MessageFactory.createMesg(134));
    }

    public Short getColIndex() {
        return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public CsvInfoMessage(Mesg mesg) {
        super(mesg);
    }

    public void setColName(String colName) {
        this.setFieldValue(1, 0, colName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setColIndex(Short colIndex) {
        this.setFieldValue(0, 0, colIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getColName() {
        return this.getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        CSV_INFO_PROFILE.addField(new FieldDefinition("col_index", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        CSV_INFO_PROFILE.addField(new FieldDefinition("col_name", 1, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        CSV_INFO_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        CSV_INFO_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
