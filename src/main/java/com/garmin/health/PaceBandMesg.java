/*
 * Wraps a generic Mesg for message number 310 and gives it typed accessors for the pace band
 * fields. Each setter writes one field by its number at index 0, and each getter reads that field
 * back. Enum and bool fields go in as their raw value and come out through PaceBandSplit.fromValue
 * or TriBool.fromValue. The static block adds the field layout to the paceBand template once, when
 * the class loads. An instance is either built fresh from MessageFactory or wrapped around an
 * existing Mesg, and all storage after that is the inherited field storage.
 */
package com.garmin.health;

public class PaceBandMesg extends Mesg {

    /**
     * These numbers mirror the num argument of each addField call below; for example,
     * eventTimestamp is 0 just as event_timestamp is. A change in one place must be made in the
     * other.
     */
    public static final int eventTimestamp = 0;
    public static final int name = 1;
    public static final int segmentationType = 2;
    public static final int goalTotalTime = 3;
    public static final int goalAvgSpeed = 4;
    public static final int goalDistance = 5;
    public static final int splitCount = 6;
    public static final int userFixedSplitDistance = 7;
    public static final int pacingStrategy = 8;
    public static final int hillEffort = 9;
    public static final int courseSerialNumber = 10;
    public static final int elevationSegmentTolerance = 11;
    public static final int elevationSegmentMinLength = 12;
    public static final int paceFactor = 13;
    public static final int containsManualPaceEdits = 14;
    /**
     * Checksum and pad use 252 and 251, outside the 0 to 14 range of the pace band fields.
     */
    public static final int checksum = 252;
    public static final int pad = 251;
    /**
     * Template registered under 310 and filled once by the static block; the no-argument
     * constructor asks MessageFactory for the same number.
     */
    protected static final Mesg paceBand = new Mesg("pace_band", 310);
    static {
        // Each definition carries the field's name and number, a unit string and a base type.
        // goal_total_time, goal_avg_speed and goal_distance are declared as UINT32, UINT16 and
        // UINT32 with units s, m/s and m, yet their accessors below take and return Float.
        paceBand.addField(new FieldDefinition("event_timestamp", 0, 134, 1.0D, (double)0, "", false, Profile.BaseType.DATE_TIME));
        paceBand.addField(new FieldDefinition("name", 1, 7, 1.0D, (double)0, "", false, Profile.BaseType.STRING));
        paceBand.addField(new FieldDefinition("segmentation_type", 2, 0, 1.0D, (double)0, "", false, Profile.BaseType.PACE_BAND_SPLIT_SEGMENTATION));
        paceBand.addField(new FieldDefinition("goal_total_time", 3, 134, 1000.0D, (double)0, "s", false, Profile.BaseType.UINT32));
        paceBand.addField(new FieldDefinition("goal_avg_speed", 4, 132, 1000.0D, (double)0, "m/s", false, Profile.BaseType.UINT16));
        paceBand.addField(new FieldDefinition("goal_distance", 5, 134, 100.0D, (double)0, "m", false, Profile.BaseType.UINT32));
        paceBand.addField(new FieldDefinition("split_count", 6, 132, 1.0D, (double)0, "", false, Profile.BaseType.UINT16));
        paceBand.addField(new FieldDefinition("user_fixed_split_distance", 7, 134, 100.0D, (double)0, "m", false, Profile.BaseType.UINT32));
        paceBand.addField(new FieldDefinition("pacing_strategy", 8, 136, 1.0D, (double)0, "", false, Profile.BaseType.FLOAT32));
        paceBand.addField(new FieldDefinition("hill_effort", 9, 136, 1.0D, (double)0, "", false, Profile.BaseType.FLOAT32));
        paceBand.addField(new FieldDefinition("course_serial_number", 10, 140, 1.0D, (double)0, "", false, Profile.BaseType.UINT32Z));
        paceBand.addField(new FieldDefinition("elevation_segment_tolerance", 11, 136, 1.0D, (double)0, "", false, Profile.BaseType.FLOAT32));
        paceBand.addField(new FieldDefinition("elevation_segment_min_length", 12, 136, 1.0D, (double)0, "", false, Profile.BaseType.FLOAT32));
        paceBand.addField(new FieldDefinition("pace_factor", 13, 136, 1.0D, (double)0, "", false, Profile.BaseType.FLOAT32));
        paceBand.addField(new FieldDefinition("contains_manual_pace_edits", 14, 0, 1.0D, (double)0, "", false, Profile.BaseType.BOOL));
        paceBand.addField(new FieldDefinition("checksum", 252, 2, 1.0D, (double)0, "", false, Profile.BaseType.CHECKSUM));
        paceBand.addField(new FieldDefinition("pad", 251, 13, 1.0D, (double)0, "", false, Profile.BaseType.BYTE));
    }

    public PaceBandMesg() {
        super(MessageFactory.createMesg(310));
    }

    public void setSegmentationType(PaceBandSplit segmentationType) {
        // Stores the enum's raw value; a null argument throws NullPointerException because .value
        // is read directly.
        this.setFieldValue(2, 0, segmentationType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventTimestamp(DateTime eventTimestamp) {
        // Stores the long from getTimestamp rather than the DateTime itself, and getEventTimestamp
        // rebuilds a DateTime from it; a null argument throws NullPointerException.
        this.setFieldValue(0, 0, eventTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    @Override
    public String getName() {
        return this.getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setName(String name) {
        this.setFieldValue(1, 0, name, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public PaceBandMesg(Mesg mesg) {
        // Wraps an existing Mesg so its fields can be read and written through the typed
        // accessors.
        super(mesg);
    }

    public void setSplitCount(Integer splitCount) {
        this.setFieldValue(6, 0, splitCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCourseSerialNumber(Long courseSerialNumber) {
        this.setFieldValue(10, 0, courseSerialNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPaceFactor(Float paceFactor) {
        this.setFieldValue(13, 0, paceFactor, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getContainsManualPaceEdits() {
        // A missing field is passed through as null rather than looked up; otherwise
        // TriBool.fromValue maps the stored short.
        Short value = this.getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : TriBool.fromValue(value);
    }

    public void setElevationSegmentMinLength(Float elevationSegmentMinLength) {
        this.setFieldValue(12, 0, elevationSegmentMinLength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setElevationSegmentTolerance(Float elevationSegmentTolerance) {
        this.setFieldValue(11, 0, elevationSegmentTolerance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setContainsManualPaceEdits(TriBool containsManualPaceEdits) {
        // A null TriBool throws NullPointerException when .value is read.
        this.setFieldValue(14, 0, containsManualPaceEdits.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalAvgSpeed(Float goalAvgSpeed) {
        this.setFieldValue(4, 0, goalAvgSpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalDistance(Float goalDistance) {
        this.setFieldValue(5, 0, goalDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalTotalTime(Float goalTotalTime) {
        this.setFieldValue(3, 0, goalTotalTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHillEffort(Float hillEffort) {
        this.setFieldValue(9, 0, hillEffort, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPacingStrategy(Float pacingStrategy) {
        this.setFieldValue(8, 0, pacingStrategy, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setUserFixedSplitDistance(Float userFixedSplitDistance) {
        this.setFieldValue(7, 0, userFixedSplitDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getCourseSerialNumber() {
        // course_serial_number is UINT32Z, so it is read as Long, since unsigned 32-bit values can
        // exceed the Integer range.
        return this.getFieldLongValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getElevationSegmentMinLength() {
        return this.getFieldFloatValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getElevationSegmentTolerance() {
        return this.getFieldFloatValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getEventTimestamp() {
        // Reads field 0 as a long and turns it back into a DateTime, the reverse of
        // setEventTimestamp.
        return this.timestampToDateTime(this.getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Float getGoalAvgSpeed() {
        return this.getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGoalDistance() {
        return this.getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getGoalTotalTime() {
        return this.getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getHillEffort() {
        return this.getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getPaceFactor() {
        return this.getFieldFloatValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getPacingStrategy() {
        return this.getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public PaceBandSplit getSegmentationType() {
        Short value = this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : PaceBandSplit.fromValue(value);
    }

    public Integer getSplitCount() {
        // split_count is UINT16, so it is read as Integer to hold values above the Short range.
        return this.getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getUserFixedSplitDistance() {
        return this.getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
