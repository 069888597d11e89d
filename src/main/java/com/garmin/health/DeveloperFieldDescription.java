/*
 * What a developer field is, as a FIT file declares it: the field_description message (206,
 * DeviceContext) gives its number, base type, name, array size, scale, offset and units; the
 * developer_data_id message (207, DeveloperDataIdMesg) of the same developer data index gives the application
 * id and version. Field numbers are those of the public FIT format. A value the messages lack
 * reads as 0 (scale 1, name and units empty).
 */
package com.garmin.health;

public class DeveloperFieldDescription {
    private static final int MAIN = Mesg.SUBFIELD_INDEX_MAIN_FIELD;

    private final DeviceContext description;
    private final DeveloperDataIdMesg developerData;

    public DeveloperFieldDescription(DeviceContext description, DeveloperDataIdMesg developerData) {
        this.description = description;
        this.developerData = developerData;
    }

    private static long number(Mesg mesg, int fieldNum, long absent) {
        Long value = mesg == null ? null : mesg.getFieldLongValue(fieldNum, 0, MAIN);
        return value == null ? absent : value;
    }

    private static String text(Mesg mesg, int fieldNum) {
        String value = mesg == null ? null : mesg.getFieldStringValue(fieldNum, 0, MAIN);
        return value == null ? "" : value;
    }

    public Byte[] getApplicationId() {
        return developerData == null ? new Byte[0] : developerData.getFieldByteValues(1, MAIN);
    }

    public long getApplicationVersion() {
        return number(developerData, 4, 0);
    }

    public short getDeveloperDataIndex() {
        return (short) number(description, 0, 0);
    }

    public int getFieldDefinitionNumber() {
        return (int) number(description, 1, 0);
    }

    public short getBaseTypeId() {
        return (short) number(description, 2, 0);
    }

    public String getFieldName() {
        return text(description, 3);
    }

    public int getArraySize() {
        return (int) number(description, 4, 0);
    }

    public double getScale() {
        return number(description, 6, 1);
    }

    public double getOffset() {
        return number(description, 7, 0);
    }

    public String getUnits() {
        return text(description, 8);
    }

    /** Both messages are there, so the field can be read and named. */
    public boolean isDefined() {
        return description != null && developerData != null;
    }
}
