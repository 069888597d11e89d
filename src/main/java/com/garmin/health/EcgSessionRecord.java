/*
 * Typed wrapper over message 336, named ecg_session. A static schema records each field's name,
 * number, type and unit. The accessors read and write the wrapped Mesg by the field numbers in the
 * public constants, always at index 0. Enum-typed fields are stored as raw codes and converted
 * back on read. An instance starts empty through MessageFactory or wraps an existing Mesg.
 */
package com.garmin.health;

public class EcgSessionRecord extends Mesg {

    /**
     * Field numbers passed by the accessors below. No constant is defined for 9.
     */
    public static final int VERSION = 0;

    public static final int CLASSIFICATION = 1;

    public static final int RAW_SAMPLE_RATE = 2;

    public static final int FILTERED_SAMPLE_RATE = 3;

    public static final int START_TIME = 4;

    public static final int START_TIME_LOCAL = 5;

    public static final int MOUNTING_SIDE = 6;

    public static final int AVG_HR = 7;

    public static final int SYMPTOMS = 8;

    public static final int UDI = 10;

    public static final int DURATION = 11;

    public static final int RMSSD_HRV = 12;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Shared by all instances and filled once by the static block that follows.
     */
    protected static final Mesg schema = new Mesg("ecg_session", 336);

    // Field layout of the ecg_session message
    static {
        // Version is the only field declared with 100.0 where every other field has 1.0. Its
        // accessors use Float although the base type is UINT16.
        schema.addField(new FieldDefinition("version", 0, 132, 100.0, 0.0, "", false, Profile.BaseType.UINT16));
        schema.addField(new FieldDefinition("classification", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.ECG_CLASSIFICATION));
        schema.addField(new FieldDefinition("raw_sample_rate", 2, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        schema.addField(new FieldDefinition("filtered_sample_rate", 3, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        // start_time is exposed as a DateTime, while start_time_local below is read and written as
        // a raw Long.
        schema.addField(new FieldDefinition("start_time", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        schema.addField(new FieldDefinition("start_time_local", 5, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        schema.addField(new FieldDefinition("mounting_side", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.SIDE));
        schema.addField(new FieldDefinition("avg_hr", 7, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));
        schema.addField(new FieldDefinition("symptoms", 8, 140, 1.0, 0.0, "", false, Profile.BaseType.ECG_SYMPTOMS));
        schema.addField(new FieldDefinition("udi", 10, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        schema.addField(new FieldDefinition("duration", 11, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        schema.addField(new FieldDefinition("rmssd_hrv", 12, 2, 1.0, 0.0, "ms", false, Profile.BaseType.UINT8));
        schema.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        schema.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }


    public EcgSessionRecord() {
        // Builds a fresh message from the factory with number 336, the same number the schema
        // uses.
        super(MessageFactory.createMesg(336));
    }

    public void setClassification(EcgClassification classification) {
        // Stores the enum's numeric value. A null argument throws NullPointerException before
        // anything is written.
        setFieldValue(1, 0, classification.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFilteredSampleRate(Float filtered_sample_rate) {
        setFieldValue(3, 0, filtered_sample_rate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRawSampleRate(Float raw_sample_rate) {
        setFieldValue(2, 0, raw_sample_rate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setUdi(String udi) {
        setFieldValue(10, 0, udi, SUBFIELD_INDEX_MAIN_FIELD);
    }


    /**
     * Wraps a message that already exists. The message goes to the superclass as it is, with no
     * check here that its number is 336.
     */
    public EcgSessionRecord(Mesg msg) {
        super(msg);
    }


    public void setMountingSide(Handedness mounting_side) {
        // Stores the Handedness value. A null argument throws NullPointerException.
        setFieldValue(6, 0, mounting_side.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartTime(DateTime start_time) {
        // Only the timestamp is stored, and getStartTime rebuilds a DateTime from it. A null
        // start_time throws NullPointerException.
        setFieldValue(4, 0, start_time.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSymptoms(Long symptoms) {
        setFieldValue(8, 0, symptoms, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAvgHr(Float avg_hr) {
        setFieldValue(7, 0, avg_hr, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Takes the local time as a raw Long, with no DateTime conversion, unlike setStartTime.
     */
    public void setStartTimeLocal(Long start_time_local) {
        setFieldValue(5, 0, start_time_local, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRmssdHrv(Short rmssd_hrv) {
        setFieldValue(12, 0, rmssd_hrv, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Integer duration) {
        setFieldValue(11, 0, duration, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVersion(Float version) {
        setFieldValue(0, 0, version, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAvgHr() {
        return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public EcgClassification getClassification() {
        // A missing field gives null. Otherwise fromValue maps the stored code to the enum.
        Short classification = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (classification == null) {
            return null;
        }
        return EcgClassification.fromValue(classification);
    }

    public Integer getDuration() {
        return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFilteredSampleRate() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Handedness getMountingSide() {
        // Same pattern as getClassification: null when absent, otherwise Handedness.fromValue.
        Short mountingSide = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (mountingSide == null) {
            return null;
        }
        return Handedness.fromValue(mountingSide);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getRawSampleRate() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRmssdHrv() {
        return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getStartTime() {
        // The stored Long goes straight to toDateTime with no null check here, unlike the enum
        // getters.
        return toDateTime(getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Long getStartTimeLocal() {
        return getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSymptoms() {
        return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getUdi() {
        return getFieldStringValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getVersion() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
