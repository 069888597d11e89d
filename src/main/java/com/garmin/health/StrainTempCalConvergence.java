/*
 * Wraps message 249, strain_temp_cal_convergence, whose temperature, vex and offset fields are
 * arrays. Each indexed setter and getter addresses one element, the Count methods report how many
 * elements are stored, and the plural getters return the whole array. The static block declares
 * temperature and vex as UINT16 and offset as SINT16, so only offsets can be negative. Checksum
 * and pad are single values at index 0.
 */
package com.garmin.health;

public class StrainTempCalConvergence extends Mesg
{
    public static final int TEMPERATURE_FIELD_NUM = 0;
    public static final int VEX_FIELD_NUM = 1;
    public static final int OFFSET_FIELD_NUM = 2;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    protected static final Mesg STRAIN_TEMP_CAL_CONVERGENCE;

    public StrainTempCalConvergence()
    {
        // Uses 249, the same number the static block gives STRAIN_TEMP_CAL_CONVERGENCE.
        super(MessageFactory.createMesg(249));
    }

    public void setTemperature(int index, Integer value)
    {
        // index selects one element of the temperature array, 0 being the first.
        setFieldValue(0, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVex(int index, Integer value)
    {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Offsets are Short to match SINT16, while temperature and vex use Integer because a UINT16
     * can reach 65535, above Short.MAX_VALUE of 32767.
     */
    public void setOffset(int index, Short value)
    {
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value)
    {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value)
    {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTemperature(int index)
    {
        return getFieldIntegerValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getVex(int index)
    {
        return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Wraps an existing Mesg so these array accessors apply to it; its number is not checked.
     */
    public StrainTempCalConvergence(Mesg mesg)
    {
        super(mesg);
    }

    public Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Valid indexes for getOffset run from 0 to this count minus 1.
     */
    public int getOffsetCount()
    {
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getTemperatureCount()
    {
        return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getVexCount()
    {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getOffsets()
    {
        return getFieldShortValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getTemperatures()
    {
        return getFieldIntegerValues(0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getVexes()
    {
        return getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getOffset(int index)
    {
        return getFieldShortValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static
    {
        STRAIN_TEMP_CAL_CONVERGENCE = new Mesg("strain_temp_cal_convergence", 249);

        STRAIN_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("temperature", TEMPERATURE_FIELD_NUM, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        STRAIN_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("vex", VEX_FIELD_NUM, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        STRAIN_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("offset", OFFSET_FIELD_NUM, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
        STRAIN_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        STRAIN_TEMP_CAL_CONVERGENCE.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
