/*
 * Typed view of the file_id message (global message number 0) that opens every FIT file: the
 * file's type, its maker, when it was created and its number. The field numbers, base types and
 * profile types are those of the public FIT format.
 */
package com.garmin.health;

/** The "file_id" message (global message number 0). */
public class FileIdMessage extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("file_id", 0);
        PROFILE.addField(new FieldDefinition("type", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.FILE));
        PROFILE.addField(new FieldDefinition("manufacturer", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.MANUFACTURER));
        PROFILE.addField(new FieldDefinition("time_created", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("number", 5, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
    }

    public FileIdMessage() {
        super(MessageFactory.createMesg(0));
    }

    public FileIdMessage(Mesg mesg) {
        super(mesg);
    }

    public FitFileType getType() {
        Short value = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : FitFileType.fromValue(value);
    }

    public void setType(FitFileType type) {
        setFieldValue(0, 0, type.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setManufacturer(Integer manufacturer) {
        setFieldValue(1, 0, manufacturer, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimeCreated() {
        return toDateTime(getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setNumber(Integer number) {
        setFieldValue(5, 0, number, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
