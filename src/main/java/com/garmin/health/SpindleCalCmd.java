/*
 * Typed wrapper for FIT message 91, spindle_cal_cmd, with a timestamp, a fractional timestamp, a
 * calibration command type, a checksum and a pad. The static block fills the shared MESG
 * definition. Setters and getters address fields by number on the Mesg base, converting
 * between DateTime and the raw timestamp and between CalibrationCommand and its short code.
 */
package com.garmin.health;

public class SpindleCalCmd extends Mesg
{
    public static final int TIMESTAMP = 253;

    public static final int FRACTIONAL_TIMESTAMP = 0;

    public static final int SPINDLE_CAL_CMD_TYPE = 1;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg MESG = new Mesg("spindle_cal_cmd", 91);

    static
    {
        MESG.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        MESG.addField(new FieldDefinition("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        MESG.addField(new FieldDefinition("spindle_cal_cmd_type", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.SPINDLE_CAL_CMD_TYPE));
        MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public SpindleCalCmd()
    {
        // 91 is the same message number given to MESG.
        super(MessageFactory.createMesg(91));
    }

    public SpindleCalCmd(Mesg mesg)
    {
        super(mesg);
    }

    /**
     * Set timestamp field
     */
    public void setTimestamp(DateTime timestamp)
    {
        // timestamp must not be null, since getTimestamp is called on it; only the DateTime's raw
        // timestamp is stored.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     */
    public void setChecksum(Short checksum)
    {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set fractional_timestamp field
     */
    public void setFractionalTimestamp(Float fractionalTimestamp)
    {
        setFieldValue(0, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set spindle_cal_cmd_type field
     */
    public void setSpindleCalCmdType(CalibrationCommand spindleCalCmdType)
    {
        // Stores the enum's short code; a null command throws NullPointerException when
        // code is read.
        setFieldValue(1, 0, spindleCalCmdType.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     */
    public void setPad(Byte pad)
    {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp field
     */
    public DateTime getTimestamp()
    {
        // Reads the raw field as a long and turns it back into a DateTime, the reverse of
        // setTimestamp.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get checksum field
     */
    public Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get fractional_timestamp field
     */
    public Float getFractionalTimestamp()
    {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     */
    public Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get spindle_cal_cmd_type field
     */
    public CalibrationCommand getSpindleCalCmdType()
    {
        Short spindleCalCmdType = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An unset field is returned as null here instead of being passed to fromCode.
        if (spindleCalCmdType == null)
        {
            return null;
        }

        return CalibrationCommand.fromCode(spindleCalCmdType);
    }
}
