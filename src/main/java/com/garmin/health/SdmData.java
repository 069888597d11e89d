/*
 * Gives typed access to an "sdm_data" FIT message. A static PROFILE, built once when the class
 * loads, records each field's number, name, base-type code, scale, offset, units and base type,
 * and attaches component entries to several x_ fields. Every getter and setter reaches the
 * Mesg helpers by field number at value index 0, so each field here is handled as
 * single-valued. Scaled fields come back as Float, unscaled 32-bit counts as Long and 8-bit codes
 * as Short. The DateTime accessors convert to and from whole seconds.
 */
package com.garmin.health;

public class SdmData extends Mesg {

    /**
     * Field numbers used as keys both in PROFILE and in every accessor below. Changing one moves
     * every profile entry and accessor that uses it.
     */
    public static final int FIELD_X_EVENT_TIMESTAMP256 = 18;
    public static final int FIELD_CHECKSUM = 252;
    public static final int FIELD_PAD = 251;
    public static final int FIELD_TIMESTAMP = 253;
    public static final int FIELD_EVENT_TIMESTAMP = 0;
    public static final int FIELD_DISTANCE = 1;
    public static final int FIELD_SPEED = 2;
    public static final int FIELD_STRIDE_COUNT = 3;
    public static final int FIELD_CADENCE = 4;
    public static final int FIELD_CALORIES = 5;
    public static final int FIELD_STATUS = 6;
    public static final int FIELD_EVENT_LATENCY = 7;
    public static final int FIELD_X_EVENT_TIMESTAMP200 = 8;
    public static final int FIELD_X_EVENT_TIMESTAMP = 9;
    public static final int FIELD_X_DISTANCE = 10;
    public static final int FIELD_X_SPEED_DIST16 = 11;
    public static final int FIELD_X_SPEED256 = 12;
    public static final int FIELD_X_STRIDE_COUNT = 13;
    public static final int FIELD_X_CADENCE = 14;
    public static final int FIELD_X_SPEED_CAD16 = 15;
    public static final int FIELD_X_CALORIES = 16;
    public static final int FIELD_X_DISTANCE256 = 17;
    /**
     * Shared by the whole class and filled only in the static block below. addField registers each
     * definition, and fields.get(n) looks entries up by the same field numbers.
     */
    protected static final Mesg PROFILE;

    static {
        // The message number 58 given here is also the one the no-argument constructor passes to
        // MesgUtils.getProfile, so the two must change together.
        PROFILE = new Mesg("sdm_data", 58);
        // The third argument is the base-type code, and every line pairs it with the width of the
        // last argument: 0x86 with 32-bit types, 0x84 with 16-bit, 2 with 8-bit, 10 with UINT8Z
        // and 13 with BYTE. Timestamp has scale 1 and offset 0, so its raw value is whole seconds.
        PROFILE.addField(new FieldDefinition("timestamp", FIELD_TIMESTAMP, 0x86, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        // Under the FIT rule value = raw / scale − offset, scale 256 makes a raw event_timestamp
        // of 512 read as 2.0 s. The boolean argument is true only on event_timestamp, distance,
        // stride_count and calories.
        PROFILE.addField(new FieldDefinition("event_timestamp", FIELD_EVENT_TIMESTAMP, 0x86, 256.0, 0.0, "s", true, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("distance", FIELD_DISTANCE, 0x86, 256.0, 0.0, "m", true, Profile.BaseType.UINT32));
        // Speed is 16-bit with scale 256, so a raw 768 reads as 3.0 m/s.
        PROFILE.addField(new FieldDefinition("speed", FIELD_SPEED, 0x84, 256.0, 0.0, "m/s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("stride_count", FIELD_STRIDE_COUNT, 0x86, 1.0, 0.0, "strides", true, Profile.BaseType.UINT32));
        // Cadence uses the same 1/256 step as speed, so a raw 384 reads as 1.5 strides/min.
        PROFILE.addField(new FieldDefinition("cadence", FIELD_CADENCE, 0x84, 256.0, 0.0, "strides/min", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("calories", FIELD_CALORIES, 0x86, 1.0, 0.0, "kcal", true, Profile.BaseType.UINT32));
        // Status keeps scale 1 and the SDM_STATUS base type, and getStatus returns its raw Short
        // code.
        PROFILE.addField(new FieldDefinition("status", FIELD_STATUS, 2, 1.0, 0.0, "", false, Profile.BaseType.SDM_STATUS));
        // Scale 32 gives event_latency steps of 1/32 s, so a raw 16 reads as 0.5 s.
        PROFILE.addField(new FieldDefinition("event_latency", FIELD_EVENT_LATENCY, 2, 32.0, 0.0, "s", false, Profile.BaseType.UINT8));
        // Scale 200 gives steps of 5 ms, so a raw 100 reads as 0.5 s.
        PROFILE.addField(new FieldDefinition("x_event_timestamp200", FIELD_X_EVENT_TIMESTAMP200, 2, 200.0, 0.0, "s", false, Profile.BaseType.UINT8));
        // Each components entry passes a target field number, a flag, a bit count, a scale and an
        // offset. It is added to the component list of the field fetched by number.
        PROFILE.fields.get(FIELD_X_EVENT_TIMESTAMP).components.add(new ComponentDefinition(FIELD_X_EVENT_TIMESTAMP256, false, 8, 200.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_event_timestamp", FIELD_X_EVENT_TIMESTAMP, 2, 1.0, 0.0, "s", false, Profile.BaseType.UINT8));
        PROFILE.fields.get(FIELD_X_DISTANCE).components.add(new ComponentDefinition(FIELD_X_EVENT_TIMESTAMP256, false, 8, 1.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_distance", FIELD_X_DISTANCE, 2, 1.0, 0.0, "m", false, Profile.BaseType.UINT8));
        PROFILE.fields.get(FIELD_X_SPEED_DIST16).components.add(new ComponentDefinition(FIELD_X_DISTANCE256, false, 8, 1.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_speed_dist16", FIELD_X_SPEED_DIST16, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // These two entries on x_speed256 take 4 bits each, together the 8 bits of its UINT8 type.
        // The second carries scale 16.
        PROFILE.fields.get(FIELD_X_SPEED256).components.add(new ComponentDefinition(FIELD_SPEED, false, 4, 1.0, 0.0));
        PROFILE.fields.get(FIELD_X_SPEED256).components.add(new ComponentDefinition(FIELD_X_DISTANCE256, false, 4, 16.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_speed256", FIELD_X_SPEED256, 2, 256.0, 0.0, "m/s", false, Profile.BaseType.UINT8));
        PROFILE.fields.get(FIELD_X_STRIDE_COUNT).components.add(new ComponentDefinition(FIELD_SPEED, false, 8, 256.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_stride_count", FIELD_X_STRIDE_COUNT, 2, 1.0, 0.0, "strides", false, Profile.BaseType.UINT8));
        // The flag is true only on entries whose target is one of the running-total fields:
        // stride_count here, then calories, distance and event_timestamp below.
        PROFILE.fields.get(FIELD_X_CADENCE).components.add(new ComponentDefinition(FIELD_STRIDE_COUNT, true, 8, 1.0, 0.0));
        // x_cadence and x_speed_cad16 use UINT8Z (code 10), while the other 8-bit x_ fields use
        // plain UINT8.
        PROFILE.addField(new FieldDefinition("x_cadence", FIELD_X_CADENCE, 10, 1.0, 0.0, "strides/min", false, Profile.BaseType.UINT8Z));
        PROFILE.fields.get(FIELD_X_SPEED_CAD16).components.add(new ComponentDefinition(FIELD_CADENCE, false, 8, 1.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_speed_cad16", FIELD_X_SPEED_CAD16, 10, 1.0, 0.0, "", false, Profile.BaseType.UINT8Z));
        // As on x_speed256, two 4-bit entries fill this UINT8 field, and the second carries scale
        // 16.
        PROFILE.fields.get(FIELD_X_CALORIES).components.add(new ComponentDefinition(FIELD_SPEED, false, 4, 1.0, 0.0));
        PROFILE.fields.get(FIELD_X_CALORIES).components.add(new ComponentDefinition(FIELD_CADENCE, false, 4, 16.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_calories", FIELD_X_CALORIES, 2, 1.0, 0.0, "kcal", false, Profile.BaseType.UINT8));
        PROFILE.fields.get(FIELD_X_DISTANCE256).components.add(new ComponentDefinition(FIELD_CALORIES, true, 8, 1.0, 0.0));
        // x_distance256 is 16-bit with scale 256, so a raw 1280 reads as 5.0 m.
        PROFILE.addField(new FieldDefinition("x_distance256", FIELD_X_DISTANCE256, 0x84, 256.0, 0.0, "m", false, Profile.BaseType.UINT16));
        // The single 16-bit entry matches the UINT16 width of x_event_timestamp256. It carries
        // scale 256, the same as the distance field it names.
        PROFILE.fields.get(FIELD_X_EVENT_TIMESTAMP256).components.add(new ComponentDefinition(FIELD_DISTANCE, true, 16, 256.0, 0.0));
        PROFILE.addField(new FieldDefinition("x_event_timestamp256", FIELD_X_EVENT_TIMESTAMP256, 0x84, 256.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.fields.get(19).components.add(new ComponentDefinition(FIELD_EVENT_TIMESTAMP, true, 16, 256.0, 0.0));
        // Checksum and pad close the profile with scale 1. Pad is a raw BYTE, read back as a Byte
        // at index 0.
        PROFILE.addField(new FieldDefinition("checksum", FIELD_CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", FIELD_PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Starts from the profile MesgUtils returns for message number 58 rather than reading PROFILE
     * directly.
     */
    public SdmData() {
        super(MessageFactory.getProfile(58));
    }

    /**
     * Wraps an already built Mesg so values decoded elsewhere can be read through the typed
     * accessors. What is shared with the argument is decided by the Mesg constructor.
     */
    public SdmData(Mesg fitMessage) {
        super(fitMessage);
    }

    /**
     * Returns a Float because the field is scaled by 256, and reads value index 0 only.
     */
    public Float getXEventTimestamp256() {
        return this.getFieldFloatValue(FIELD_X_EVENT_TIMESTAMP256, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXSpeed256() {
        return this.getFieldFloatValue(FIELD_X_SPEED256, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A Short holds the full 0–255 range of this 8-bit field, which a signed Java byte could not.
     */
    public Short getXSpeedCad16() {
        return this.getFieldShortValue(FIELD_X_SPEED_CAD16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXSpeedDist16() {
        return this.getFieldShortValue(FIELD_X_SPEED_DIST16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXStrideCount() {
        return this.getFieldShortValue(FIELD_X_STRIDE_COUNT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * getLong fetches the raw seconds at index 0, and toDateTime wraps them.
     */
    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(FIELD_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setXStrideCount(Short xStrideCount) {
        this.setFieldValue(FIELD_X_STRIDE_COUNT, 0, xStrideCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getCadence() {
        return this.getFieldFloatValue(FIELD_CADENCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Calories has scale 1, so it is returned as a whole Long instead of a Float.
     */
    public Long getCalories() {
        return this.getFieldLongValue(FIELD_CALORIES, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(FIELD_CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDistance() {
        return this.getFieldFloatValue(FIELD_DISTANCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getEventLatency() {
        return this.getFieldFloatValue(FIELD_EVENT_LATENCY, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getEventTimestamp() {
        return this.getFieldFloatValue(FIELD_EVENT_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(FIELD_PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSpeed() {
        return this.getFieldFloatValue(FIELD_SPEED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the raw status code, not a decoded SDM_STATUS value.
     */
    public Short getStatus() {
        return this.getFieldShortValue(FIELD_STATUS, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stride_count is an unscaled 32-bit running total. A Long covers its full unsigned range,
     * which an int could not.
     */
    public Long getStrideCount() {
        return this.getFieldLongValue(FIELD_STRIDE_COUNT, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXCadence() {
        return this.getFieldShortValue(FIELD_X_CADENCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXCalories() {
        return this.getFieldShortValue(FIELD_X_CALORIES, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXDistance() {
        return this.getFieldShortValue(FIELD_X_DISTANCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXDistance256() {
        return this.getFieldFloatValue(FIELD_X_DISTANCE256, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getXEventTimestamp() {
        return this.getFieldShortValue(FIELD_X_EVENT_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getXEventTimestamp200() {
        return this.getFieldFloatValue(FIELD_X_EVENT_TIMESTAMP200, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores timestamp.getSeconds() at index 0. A null timestamp throws NullPointerException
     * before anything is written.
     */
    public void setTimestamp(DateTime timestamp) {
        setFieldValue(FIELD_TIMESTAMP, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Takes the value as a Float in metres, the same form getDistance returns.
     */
    public void setDistance(Float distance) {
        setFieldValue(FIELD_DISTANCE, 0, distance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStrideCount(Long strideCount) {
        setFieldValue(FIELD_STRIDE_COUNT, 0, strideCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventTimestamp(Float eventTimestamp) {
        setFieldValue(FIELD_EVENT_TIMESTAMP, 0, eventTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeed(Float speed) {
        setFieldValue(FIELD_SPEED, 0, speed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXDistance(Short xDistance) {
        setFieldValue(FIELD_X_DISTANCE, 0, xDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXEventTimestamp200(Float xEventTimestamp200) {
        setFieldValue(FIELD_X_EVENT_TIMESTAMP200, 0, xEventTimestamp200, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXSpeedCad16(Short xSpeedCad16) {
        setFieldValue(FIELD_X_SPEED_CAD16, 0, xSpeedCad16, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXSpeedDist16(Short xSpeedDist16) {
        setFieldValue(FIELD_X_SPEED_DIST16, 0, xSpeedDist16, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCadence(Float cadence) {
        setFieldValue(FIELD_CADENCE, 0, cadence, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCalories(Long calories) {
        setFieldValue(FIELD_CALORIES, 0, calories, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(FIELD_CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventLatency(Float eventLatency) {
        setFieldValue(FIELD_EVENT_LATENCY, 0, eventLatency, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(FIELD_PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStatus(Short status) {
        setFieldValue(FIELD_STATUS, 0, status, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXCadence(Short xCadence) {
        setFieldValue(FIELD_X_CADENCE, 0, xCadence, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXCalories(Short xCalories) {
        setFieldValue(FIELD_X_CALORIES, 0, xCalories, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXDistance256(Float xDistance256) {
        setFieldValue(FIELD_X_DISTANCE256, 0, xDistance256, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXEventTimestamp(Short xEventTimestamp) {
        setFieldValue(FIELD_X_EVENT_TIMESTAMP, 0, xEventTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXEventTimestamp256(Float xEventTimestamp256) {
        setFieldValue(FIELD_X_EVENT_TIMESTAMP256, 0, xEventTimestamp256, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setXSpeed256(Float xSpeed256) {
        setFieldValue(FIELD_X_SPEED256, 0, xSpeed256, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
