/*
 * Gives typed access to the "hr" FIT message. A static PROFILE records each field's number,
 * base-type code, scale, units and base type, and attaches lists of 12-bit component entries to
 * status and cadence_masking_status. Most fields are reached by value index, so each has an array
 * getter, an indexed getter and an indexed setter, all going through the Mesg helpers by
 * field number. A further set of *Value methods returns fields as a primitive int. The timestamp
 * accessors convert to and from whole seconds.
 */
package com.garmin.health;

/**
 * The "hr" message (global message number 132).
 **/
public class HrMessage extends Mesg {

    /**
     * Field numbers used as keys in PROFILE and by every accessor. Changing one moves all of its
     * uses together.
     */
    public static final int FIELD_TIMESTAMP = 253;
    public static final int FIELD_FRACTIONAL_TIMESTAMP = 0;
    public static final int FIELD_TIME256 = 1;
    public static final int FIELD_HR_EVENT_TIMESTAMP = 2;
    public static final int FIELD_HR_EVENT_TIMESTAMP_12 = 3;
    public static final int FIELD_STATUS = 4;
    public static final int FIELD_CONFIDENCE = 5;
    public static final int FIELD_FILTERED_BPM = 6;
    public static final int FIELD_PULSE_WIDTH = 7;
    public static final int FIELD_BEAT_COUNT = 8;
    public static final int FIELD_EVENT_TIMESTAMP = 9;
    public static final int FIELD_EVENT_TIMESTAMP_12 = 10;
    public static final int FIELD_CADENCE_MASKING_STATUS = 11;
    public static final int FIELD_CHECKSUM = 252;
    public static final int FIELD_PAD = 251;

    /**
     * Filled once in the static block. fields.get(n) looks entries up by the same field numbers
     * that addField registers.
     */
    protected static final Mesg PROFILE;

    static {
        // The message number 132 also appears in the no-argument constructor's
        // MesgUtils.getProfile call, so the two must change together.
        PROFILE = new Mesg("hr", 132);
        PROFILE.addField(new FieldDefinition("timestamp", FIELD_TIMESTAMP, 0x86, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        // Scale 32768 on a 16-bit field gives steps of 1/32768 s, so a raw 16384 reads as 0.5 s
        // and the field spans just under two seconds.
        PROFILE.addField(new FieldDefinition("fractional_timestamp", FIELD_FRACTIONAL_TIMESTAMP, 0x84, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        // time256 is 8-bit with scale 256, so a raw 128 reads as 0.5 s.
        PROFILE.addField(new FieldDefinition("time256", FIELD_TIME256, 2, 256.0, 0.0, "s", false, Profile.BaseType.UINT8));
        PROFILE.fields.get(FIELD_HR_EVENT_TIMESTAMP).components.add(new ComponentDefinition(FIELD_FRACTIONAL_TIMESTAMP, false, 8, 256.0, 0.0));
        // With scale 1024, a raw 2048 reads as 2.0 s. The boolean argument is true only here and
        // on event_timestamp.
        PROFILE.addField(new FieldDefinition("hr_event_timestamp", FIELD_HR_EVENT_TIMESTAMP, 0x84, 1024.0, 0.0, "s", true, Profile.BaseType.UINT16));
        // Code 13 with BYTE keeps this field as raw bytes, which its accessors return as Byte
        // values.
        PROFILE.addField(new FieldDefinition("hr_event_timestamp_12", FIELD_HR_EVENT_TIMESTAMP_12, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
        // Ten identical entries follow, 120 bits in all. Each is 12 bits with scale 1024 and the
        // flag set, and names hr_event_timestamp, whose own scale is also 1024. A 12-bit value at
        // that scale spans at most 4095 / 1024, just under 4 s.
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_STATUS).components.add(new ComponentDefinition(FIELD_HR_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        // Status uses the HR_STATUS base type, and getStatus returns the raw Short codes rather
        // than decoded values.
        PROFILE.addField(new FieldDefinition("status", FIELD_STATUS, 2, 1.0, 0.0, "", false, Profile.BaseType.HR_STATUS));
        PROFILE.addField(new FieldDefinition("confidence", FIELD_CONFIDENCE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("filtered_bpm", FIELD_FILTERED_BPM, 2, 1.0, 0.0, "bpm", false, Profile.BaseType.UINT8));
        // pulse_width is 8-bit with scale 1024, so a raw 512 reads as 0.5 s and the largest raw
        // 255 is about 0.25 s.
        PROFILE.addField(new FieldDefinition("pulse_width", FIELD_PULSE_WIDTH, 2, 1024.0, 0.0, "s", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("beat_count", FIELD_BEAT_COUNT, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // The 32-bit running-total counterpart of hr_event_timestamp, also at scale 1024, so a raw
        // 1,024,000 reads as 1000 s.
        PROFILE.addField(new FieldDefinition("event_timestamp", FIELD_EVENT_TIMESTAMP, 0x86, 1024.0, 0.0, "s", true, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("event_timestamp_12", FIELD_EVENT_TIMESTAMP_12, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
        // The same ten 12-bit entries as on status, here naming event_timestamp.
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.fields.get(FIELD_CADENCE_MASKING_STATUS).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 12, 1024.0, 0.0));
        PROFILE.addField(new FieldDefinition("cadence_masking_status", FIELD_CADENCE_MASKING_STATUS, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("checksum", FIELD_CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", FIELD_PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Starts from the profile MesgUtils returns for number 132 rather than reading PROFILE
     * directly.
     */
    public HrMessage() {
        super(MessageFactory.createMesg(132));
    }

    /**
     * Wraps an already built Mesg so its values can be read through the typed accessors.
     */
    public HrMessage(Mesg fitMessage) {
        super(fitMessage);
    }

    /**
     * The array form returns every value of the field at once, and the indexed overload returns a
     * single one.
     */
    public Short[] getCadenceMaskingStatus() {
        return getFieldShortValues(FIELD_CADENCE_MASKING_STATUS, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getCadenceMaskingStatus(int index) {
        return this.getFieldShortValue(FIELD_CADENCE_MASKING_STATUS, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Confidence and filtered_bpm have scale 1, so they come back as Short instead of Float.
     */
    public Short[] getConfidence() {
        return getFieldShortValues(FIELD_CONFIDENCE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getConfidence(int index) {
        return this.getFieldShortValue(FIELD_CONFIDENCE, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Float because the field is scaled by 1024. Index 0 is the first value.
     */
    public Float[] getEventTimestamp() {
        return getFieldFloatValues(FIELD_EVENT_TIMESTAMP, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getEventTimestamp(int index) {
        return this.getFieldFloatValue(FIELD_EVENT_TIMESTAMP, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte[] getEventTimestamp12() {
        return getFieldByteValues(FIELD_EVENT_TIMESTAMP_12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getEventTimestamp12(int index) {
        return this.getFieldByteValue(FIELD_EVENT_TIMESTAMP_12, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Pad, checksum, timestamp, fractional_timestamp and time256 are read at index 0 only, with no
     * array or indexed forms.
     */
    public Byte getPad() {
        return this.getFieldByteValue(FIELD_PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * pulse_width is scaled by 1024, so its values come back as Float in seconds.
     */
    public Float[] getPulseWidth() {
        return getFieldFloatValues(FIELD_PULSE_WIDTH, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getPulseWidth(int index) {
        return this.getFieldFloatValue(FIELD_PULSE_WIDTH, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getStatus() {
        return getFieldShortValues(FIELD_STATUS, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getStatus(int index) {
        return this.getFieldShortValue(FIELD_STATUS, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * getLong reads the raw seconds at index 0, and toDateTime wraps them.
     */
    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(FIELD_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setCadenceMaskingStatus(int index, Short cadenceMaskingStatus) {
        this.setFieldValue(FIELD_CADENCE_MASKING_STATUS, index, cadenceMaskingStatus, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(FIELD_CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(FIELD_CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setConfidence(int index, Short confidence) {
        this.setFieldValue(FIELD_CONFIDENCE, index, confidence, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventTimestamp(int index, Float eventTimestamp) {
        this.setFieldValue(FIELD_EVENT_TIMESTAMP, index, eventTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventTimestamp12(int index, Byte eventTimestamp12) {
        this.setFieldValue(FIELD_EVENT_TIMESTAMP_12, index, eventTimestamp12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * fractional_timestamp is handled as a single value, so this setter takes no index.
     */
    public void setFractionalTimestamp(Float fractionalTimestamp) {
        this.setFieldValue(FIELD_FRACTIONAL_TIMESTAMP, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFilteredBpm(int index, Short filteredBpm) {
        this.setFieldValue(FIELD_FILTERED_BPM, index, filteredBpm, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(FIELD_PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPulseWidth(int index, Float pulseWidth) {
        this.setFieldValue(FIELD_PULSE_WIDTH, index, pulseWidth, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatus(int index, Short status) {
        this.setFieldValue(FIELD_STATUS, index, status, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getBeatCount() {
        return getFieldShortValues(FIELD_BEAT_COUNT, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getBeatCount(int index) {
        return this.getFieldShortValue(FIELD_BEAT_COUNT, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBeatCount(int index, Short beatCount) {
        this.setFieldValue(FIELD_BEAT_COUNT, index, beatCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getHrEventTimestamp() {
        return getFieldFloatValues(FIELD_HR_EVENT_TIMESTAMP, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getHrEventTimestamp(int index) {
        return this.getFieldFloatValue(FIELD_HR_EVENT_TIMESTAMP, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHrEventTimestamp(int index, Float hrEventTimestamp) {
        this.setFieldValue(FIELD_HR_EVENT_TIMESTAMP, index, hrEventTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte[] getHrEventTimestamp12() {
        return getFieldByteValues(FIELD_HR_EVENT_TIMESTAMP_12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getHrEventTimestamp12(int index) {
        return this.getFieldByteValue(FIELD_HR_EVENT_TIMESTAMP_12, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHrEventTimestamp12(int index, Byte hrEventTimestamp12) {
        this.setFieldValue(FIELD_HR_EVENT_TIMESTAMP_12, index, hrEventTimestamp12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFractionalTimestamp() {
        return getFieldFloatValue(FIELD_FRACTIONAL_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTime256() {
        return getFieldFloatValue(FIELD_TIME256, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTime256(Float time256) {
        setFieldValue(FIELD_TIME256, 0, time256, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores timestamp.getSeconds() at index 0. A null timestamp throws NullPointerException
     * before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(FIELD_TIMESTAMP, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short[] getFilteredBpm() {
        return getFieldShortValues(FIELD_FILTERED_BPM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getFilteredBpm(int index) {
        return this.getFieldShortValue(FIELD_FILTERED_BPM, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Despite the Value suffix, the *Value methods return how many values their field holds (0 for
     * a missing field), which bounds the index given to the indexed getters.
     */
    public int getHrEventTimestampValue() {
        return getNumFieldValues(FIELD_HR_EVENT_TIMESTAMP, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getHrEventTimestamp12Value() {
        return getNumFieldValues(FIELD_HR_EVENT_TIMESTAMP_12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getPulseWidthValue() {
        return getNumFieldValues(FIELD_PULSE_WIDTH, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getStatusValue() {
        return getNumFieldValues(FIELD_STATUS, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getConfidenceValue() {
        return getNumFieldValues(FIELD_CONFIDENCE, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getFilteredBpmValue() {
        return getNumFieldValues(FIELD_FILTERED_BPM, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getEventTimestampValue() {
        return getNumFieldValues(FIELD_EVENT_TIMESTAMP, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getEventTimestamp12Value() {
        return getNumFieldValues(FIELD_EVENT_TIMESTAMP_12, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getBeatCountValue() {
        return getNumFieldValues(FIELD_BEAT_COUNT, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getCadenceMaskingStatusValue() {
        return getNumFieldValues(FIELD_CADENCE_MASKING_STATUS, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
