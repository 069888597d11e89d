/*
 * Typed wrapper for FIT message 380, incident_accelerometer_data, holding a message index, a
 * parent index, a sample count, a repeated samples field, a checksum and a pad. The static block
 * fills the shared MESG definition once with each field's name, number and FitTypes type. The
 * accessors then read and write values by those field numbers through the Mesg base class.
 */
package com.garmin.health;

public class IncidentAccelerometerData extends Mesg
{
    /**
     * These field numbers match the ones in the static block and accessors, e.g. SAMPLES is 2 in
     * setSamples and getSamples.
     */
    public static final int MESSAGE_INDEX = 254;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    public static final int PARENT_INDEX = 0;

    public static final int SAMPLE_CNT = 1;

    public static final int SAMPLES = 2;

    /**
     * Shared by all instances and built when the class loads; 380 is also the number the
     * no-argument constructor passes to MesgUtils.getMesg.
     */
    protected static final Mesg MESG = new Mesg("incident_accelerometer_data", 380);

    static
    {
        MESG.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        MESG.addField(new FieldDefinition("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        MESG.addField(new FieldDefinition("sample_cnt", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        MESG.addField(new FieldDefinition("samples", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public IncidentAccelerometerData()
    {
        super(MessageFactory.createMesg(380));
    }

    /**
     * Nothing here checks that the wrapped message is number 380.
     */
    public IncidentAccelerometerData(Mesg mesg)
    {
        super(mesg);
    }

    /**
     * Set message_index field
     */
    public void setMessageIndex(Integer messageIndex)
    {
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     */
    public void setChecksum(Short checksum)
    {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     */
    public void setPad(Byte pad)
    {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set parent_index field
     */
    public void setParentIndex(Integer parentIndex)
    {
        setFieldValue(0, 0, parentIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sample_cnt field
     */
    public void setSampleCnt(Short sampleCnt)
    {
        setFieldValue(1, 0, sampleCnt, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set samples field
     *
     * @param index index within samples
     */
    public void setSamples(int index, Integer samples)
    {
        // samples is the only field written at a caller-chosen index; every other setter writes
        // index 0.
        setFieldValue(2, index, samples, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     */
    public Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_index field
     */
    public Integer getMessageIndex()
    {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get number of values in samples field
     */
    public int getSamplesCount()
    {
        // Counts the stored values of field 2; nothing in this class ties that count to the
        // separate sample_cnt field.
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     */
    public Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get parent_index field
     */
    public Integer getParentIndex()
    {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sample_cnt field
     */
    public Short getSampleCnt()
    {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get samples field
     */
    public Integer[] getSamples()
    {
        return getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get samples field
     *
     * @param index index within samples
     */
    public Integer getSampleAt(int index)
    {
        return getFieldIntegerValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
