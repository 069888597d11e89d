/*
 * Typed wrapper over a generic Mesg for message number 95, covering a timestamp, its fractional
 * part and two calibration enums. Setters store primitive codes at index 0 of each field, and
 * getters convert them back. Timestamps go through DateTime and timestampToDateTime, and enums go
 * through their fromCode lookups. The static MESSAGE template registers the same field numbers
 * that the accessors use as literals.
 */
package com.garmin.health;

public class SpindleCalStatusMesg extends Mesg {
    public static final int TIMESTAMP = 253;
    public static final int FRACTIONAL_TIMESTAMP = 0;
    public static final int STATUS = 1;
    public static final int STATE = 2;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    protected static final Mesg MESSAGE;
    
    public SpindleCalStatusMesg() {
        super(MessageFactory.createMesg(95));
    }
    
    /**
     * Stores dateTime.getTimestamp() as the raw value, so a null dateTime throws
     * NullPointerException.
     */
    public void setTimestamp(final DateTime dateTime) {
        setFieldValue(253, 0, dateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public SpindleCalStatusMesg(final Mesg mesg) {
        super(mesg);
    }
    
    public void setFractionalTimestamp(final Float fractionalTimestamp) {
        ((Mesg)this).setFieldValue(0, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Writes the enum's code rather than the enum itself; passing null throws before anything is
     * stored.
     */
    public void setStatus(final CalibrationStatus calibrationStatus) {
        setFieldValue(1, 0, calibrationStatus.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setState(final CalibrationState calibrationState) {
        setFieldValue(2, 0, calibrationState.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setPad(final Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setChecksum(final Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Reverses setTimestamp: the inherited timestampToDateTime turns the stored long back into a
     * DateTime.
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }
    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Float getFractionalTimestamp() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * An absent field gives null instead of being passed to fromCode. A present one, such as the
     * code stored by setState, is mapped back by CalibrationState.fromCode.
     */
    public CalibrationState getState() {
        final Short value = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return CalibrationState.fromCode(value);
    }
    
    public CalibrationStatus getStatus() {
        final Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return CalibrationStatus.fromCode(value);
    }
    
    static {
        MESSAGE = new Mesg("spindle_cal_status", 95);
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("status", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.SPINDLE_CORE_STATUS));
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("state", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.SPINDLE_CAL_STATE));
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SpindleCalStatusMesg.MESSAGE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
