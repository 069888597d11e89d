/*
 * Wraps message 78, which holds a repeated time field plus checksum and pad. Times are read as
 * Float, and the table gives time the unit s and passes 1000.0 where other tables pass 1.0.
 */
package com.garmin.health;

public class HrvMessage extends Mesg {

    public static final int TIME_ID = 0;
    public static final int CHECKSUM_ID = 252;
    public static final int PAD_ID = 251;

    protected static final Mesg HRV_PROFILE;

    static {
        HRV_PROFILE = new Mesg("hrv", 78);
        HRV_PROFILE.addField(new FieldDefinition("time", 0, 132, 1000.0, 0.0, "s", false, Profile.BaseType.UINT16));
        HRV_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        HRV_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public HrvMessage() {
        super(MessageFactory.createMesg(78));
    }

    public HrvMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * getTimeArray, getTime(index) and getTimeValue, which returns the count of stored times, all
     * read field 0.
     */
    public Float[] getTimeArray() {
        return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTime(int index) {
        return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getTimeValue() {
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the value at the given index of field 0. Whatever the parameter is called, it sets
     * one entry of the time list.
     */
    public void setTime(int index, Float startTimestamp) {
        setFieldValue(0, index, startTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
