/*
 * Wraps Mesg number 445, which carries a timestamp plus accel, gyro and strain readings,
 * behind typed setters and getters. The static block registers the field layout once on the shared
 * PROFILE, and the no-argument constructor asks MessageFactory for the same number 445. The accel,
 * gyro and strain accessors pass an index chosen by the caller, where the other fields always pass
 * 0. Each of these three also has a count getter and an array getter that read the same field
 * number, so these fields can hold several values.
 */
package com.garmin.health;

public class SensorResampleMessage extends Mesg
{
    public static final int TIMESTAMP_32K_FIELD_NUM = 0;
    public static final int ACCEL_FIELD_NUM = 1;
    public static final int GYRO_FIELD_NUM = 2;
    public static final int STRAIN_FIELD_NUM = 3;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    protected static final Mesg PROFILE = new Mesg("rally_x10_resample", 445);

    static
    {
        PROFILE.addField(new FieldDefinition("timestamp_32k",TIMESTAMP_32K_FIELD_NUM, 134, 32768, 0, "s", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("accel", ACCEL_FIELD_NUM, 136, 1, 0, "lsb", false, Profile.BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("gyro", GYRO_FIELD_NUM, 136, 1, 0, "lsb", false, Profile.BaseType.FLOAT32));
        PROFILE.addField(new FieldDefinition("strain", STRAIN_FIELD_NUM, 136, 1, 0, "lsb", false, Profile.BaseType.FLOAT32));

        PROFILE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    public SensorResampleMessage()
    {
        super(MessageFactory.createMesg(445));
    }

    public SensorResampleMessage(Mesg base)
    {
        super(base);
    }

    public void setTimestamp32k(Float value)
    {
        setFieldValue(TIMESTAMP_32K_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * index is passed straight through to setFieldValue with no range check here, so any bounds
     * are those the inherited method enforces.
     */
    public void setAccel(int index, Float value)
    {
        setFieldValue(ACCEL_FIELD_NUM, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGyro(int index, Float value)
    {
        setFieldValue(GYRO_FIELD_NUM, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStrain(int index, Float value)
    {
        setFieldValue(STRAIN_FIELD_NUM, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value)
    {
        setFieldValue(CHECKSUM_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value)
    {
        setFieldValue(PAD_FIELD_NUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getStrain(int index)
    {
        return getFieldFloatValue(STRAIN_FIELD_NUM, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGyro(int index)
    {
        return getFieldFloatValue(GYRO_FIELD_NUM, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns all accel values at once through getFloatArray. getAccelCount reads the count for
     * the same field number, and getAccel(index) reads a single entry.
     */
    public Float[] getAccelValues()
    {
        return getFieldFloatValues(ACCEL_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum()
    {
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getGyroValues()
    {
        return getFieldFloatValues(GYRO_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getAccelCount()
    {
        return getNumFieldValues(ACCEL_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getGyroCount()
    {
        return getNumFieldValues(GYRO_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getStrainCount()
    {
        return getNumFieldValues(STRAIN_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad()
    {
        return getFieldByteValue(PAD_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAccel(int index)
    {
        return getFieldFloatValue(ACCEL_FIELD_NUM, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getStrainValues()
    {
        return getFieldFloatValues(STRAIN_FIELD_NUM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Read back as a Float, matching the Float taken by setTimestamp32k.
     */
    public Float getTimestamp32k()
    {
        return getFieldFloatValue(TIMESTAMP_32K_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
