/*
 * Typed wrapper for message number 447, imu_sample_config, which describes the scale, channel
 * count and rate for the accelerometer, gyroscope and magnetometer. Field numbers run 0–8 in that
 * sensor order, as scale, channels and rate for each sensor, followed by the shared checksum and
 * pad. Most fields are single BYTEs exposed as Byte, while gyro_scale and mag_scale are UINT16
 * fields exposed as Integer. Each accessor delegates to a Mesg helper with the field number, index
 * 0 and SUBFIELD_INDEX_MAIN_FIELD.
 */
package com.garmin.health;

public
class ImuSampleConfigMesg
        extends Mesg
{
    /**
     * Units: G
     */
    public static final int ACCEL_SCALE_FIELD_NUM = 0;

    /**
     * Units: lsb
     */
    public static final int ACCEL_CHANNELS_FIELD_NUM = 1;

    /**
     * Units: Hz
     */
    public static final int ACCEL_RATE_FIELD_NUM = 2;

    /**
     * Units: deg/s
     */
    public static final int GYRO_SCALE_FIELD_NUM = 3;

    /**
     * Units: lsb
     */
    public static final int GYRO_CHANNELS_FIELD_NUM = 4;

    /**
     * Units: Hz
     */
    public static final int GYRO_RATE_FIELD_NUM = 5;

    /**
     * Units: uT
     */
    public static final int MAG_SCALE_FIELD_NUM = 6;

    /**
     * Units: lsb
     */
    public static final int MAG_CHANNELS_FIELD_NUM = 7;

    /**
     * Units: Hz
     */
    public static final int MAG_RATE_FIELD_NUM = 8;

    public static final int CHECKSUM_FIELD_NUM = 252;

    public static final int PAD_FIELD_NUM = 251;

    protected static final Mesg PROFILE;

    static {
        // Keep these field numbers in step with the FIELD_NUM constants and the literals used by
        // the accessors.
        PROFILE = new Mesg("imu_sample_config", 447);
        PROFILE.addField(
                new FieldDefinition("accel_scale", 0, 13, 1.0, 0.0, "G", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(
                new FieldDefinition("accel_channels", 1, 13, 1.0, 0.0, "lsb", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(
                new FieldDefinition("accel_rate", 2, 13, 1.0, 0.0, "Hz", false,
                                    Profile.BaseType.BYTE
                ));
        // gyro_scale and mag_scale are the only 16-bit fields here, so they can reach 65535 where
        // the byte fields cannot.
        PROFILE.addField(
                new FieldDefinition("gyro_scale", 3, 132, 1.0, 0.0, "deg/s", false,
                                    Profile.BaseType.UINT16
                ));
        PROFILE.addField(
                new FieldDefinition("gyro_channels", 4, 13, 1.0, 0.0, "lsb", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(
                new FieldDefinition("gyro_rate", 5, 13, 1.0, 0.0, "Hz", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(
                new FieldDefinition("mag_scale", 6, 132, 1.0, 0.0, "uT", false,
                                    Profile.BaseType.UINT16
                ));
        PROFILE.addField(
                new FieldDefinition("mag_channels", 7, 13, 1.0, 0.0, "lsb", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(
                new FieldDefinition("mag_rate", 8, 13, 1.0, 0.0, "Hz", false,
                                    Profile.BaseType.BYTE
                ));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.CHECKSUM
        ));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false,
                                             Profile.BaseType.BYTE
        ));
    }

    public
    ImuSampleConfigMesg()
    {
        // Empty message from the factory for number 447, the number PROFILE uses.
        super(MessageFactory.createMesg(447));
    }

    /**
     * Wraps an existing Mesg without checking its message number.
     */
    public
    ImuSampleConfigMesg(Mesg mesg)
    {
        super(mesg);
    }

    public
    Byte getAccelChannels()
    {
        // Java's Byte is signed, so a raw byte above 127 cannot come back as its positive value.
        // Read it as b & 0xFF; for example, (byte)0xC8 & 0xFF = 200.
        return getFieldByteValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setAccelChannels(Byte accelChannels)
    {
        setFieldValue(1, 0, accelChannels, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getAccelRate()
    {
        return getFieldByteValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setAccelRate(Byte accelRate)
    {
        setFieldValue(2, 0, accelRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getAccelScale()
    {
        // accel_scale is a single signed Byte, unlike gyro_scale and mag_scale, which are read as
        // Integer.
        return getFieldByteValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setAccelScale(Byte accelScale)
    {
        setFieldValue(0, 0, accelScale, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setChecksum(Short checksum)
    {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getGyroChannels()
    {
        return getFieldByteValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setGyroChannels(Byte gyroChannels)
    {
        setFieldValue(4, 0, gyroChannels, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getGyroRate()
    {
        return getFieldByteValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setGyroRate(Byte gyroRate)
    {
        setFieldValue(5, 0, gyroRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getGyroScale()
    {
        // This UINT16 field is exposed as Integer, which covers 0..65535 without sign issues.
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setGyroScale(Integer gyroScale)
    {
        setFieldValue(3, 0, gyroScale, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getMagChannels()
    {
        return getFieldByteValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setMagChannels(Byte magChannels)
    {
        setFieldValue(7, 0, magChannels, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getMagRate()
    {
        return getFieldByteValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setMagRate(Byte magRate)
    {
        setFieldValue(8, 0, magRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getMagScale()
    {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setMagScale(Integer magScale)
    {
        setFieldValue(6, 0, magScale, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPad(Byte pad)
    {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
