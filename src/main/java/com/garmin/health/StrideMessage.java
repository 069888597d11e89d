/*
 * Typed wrapper for message number 45, a stride record with timing, speed, distance, count,
 * cadence and status flag fields, each reached by the field number in its constant. Setters and
 * getters delegate to the inherited Mesg field helpers. The static block builds STRIDE_PROFILE
 * once per class load: it adds field definitions in a fixed order and attaches components to some
 * of them by their position in the fields list. getType and setType convert between the stored
 * short and RecordType, and the timestamp accessors convert between DateTime and seconds.
 */
package com.garmin.health;

public class StrideMessage extends Mesg {
    public static final int GEAR_FIELD = 18;
    public static final int GLOBAL_EVENT_COUNT_FIELD = 19;
    public static final int TORSO_E_FLAG_FIELD = 20;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TIME256_FIELD = 0;
    public static final int DURATION_FIELD = 1;
    public static final int SPEED_FIELD = 2;
    public static final int DISTANCE_FIELD = 3;
    public static final int CUM_DISTANCE_FIELD = 4;
    public static final int COUNT_FIELD = 5;
    public static final int FILTERED_SPEED_FIELD = 6;
    public static final int FILTERED_CADENCE_FIELD = 7;
    public static final int FRACTIONAL_TIMESTAMP_FIELD = 8;
    public static final int EVENT_TIME_FIELD = 9;
    public static final int TYPE_FIELD = 10;
    public static final int EVENT_STATUS_FIELD = 11;
    public static final int TIMEOUT_FLAG_FIELD = 12;
    public static final int STRIDE_FLAG_FIELD = 13;
    public static final int CYCLE_FLAG_FIELD = 14;
    public static final int RESERVED_FLAG_FIELD = 15;
    public static final int EVENTS_SINCE_IDLE_FIELD = 16;
    public static final int STRIDE_STATUS_FIELD = 17;
    /**
     * Field list for this message type; because the static block refers to entries by list
     * position, the order of its addField calls is part of the layout.
     */
    protected static final Mesg STRIDE_PROFILE = new Mesg("stride", 45);

    public StrideMessage() {
        super(MessageFactory.createMesg(45));
    }

    /**
     * Writes DateTime.toSeconds into field 253; a null timestamp throws NullPointerException.
     */
    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistance(Float distance) {
        this.setFieldValue(3, 0, distance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Float duration) {
        this.setFieldValue(1, 0, duration, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventTime(Float eventTime) {
        this.setFieldValue(9, 0, eventTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFilteredSpeed(Float filteredSpeed) {
        this.setFieldValue(6, 0, filteredSpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFilteredCadence(Short filteredCadence) {
        this.setFieldValue(7, 0, filteredCadence, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeed(Float speed) {
        this.setFieldValue(2, 0, speed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTime256(Float time256) {
        this.setFieldValue(0, 0, time256, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTorsoEFlag(Short torsoEFlag) {
        this.setFieldValue(20, 0, torsoEFlag, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public StrideMessage(Mesg mesg) {
        super(mesg);
    }

    public void setCumDistance(Float cumDistance) {
        this.setFieldValue(4, 0, cumDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGlobalEventCount(Integer globalEventCount) {
        this.setFieldValue(19, 0, globalEventCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCycleFlag(Short cycleFlag) {
        this.setFieldValue(14, 0, cycleFlag, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventStatus(Short eventStatus) {
        this.setFieldValue(11, 0, eventStatus, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventsSinceIdle(Short eventsSinceIdle) {
        this.setFieldValue(16, 0, eventsSinceIdle, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        this.setFieldValue(8, 0, fractionalTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGear(Short gear) {
        this.setFieldValue(18, 0, gear, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setReservedFlag(Short reservedFlag) {
        this.setFieldValue(15, 0, reservedFlag, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCount(Integer count) {
        this.setFieldValue(5, 0, count, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Integer here pairs with the UINT16 base type the profile gives stride_status, just as Short
     * pairs with the UINT8 fields.
     */
    public void setStrideStatus(Integer strideStatus) {
        this.setFieldValue(17, 0, strideStatus, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores the code of the RecordType; passing null throws NullPointerException when type.code
     * is read.
     */
    public void setType(RecordType type) {
        this.setFieldValue(10, 0, type.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSpeed() {
        return this.getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The flag getters (timeout, stride, cycle, reserved, torso_e) each read their own UINT8
     * field; the static block also names these field numbers as components of event_status.
     */
    public Short getStrideFlag() {
        return this.getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getStrideStatus() {
        return this.getFieldIntegerValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTime256() {
        return this.getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getTimeoutFlag() {
        return this.getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getTorsoEFlag() {
        return this.getFieldShortValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A missing field comes back as null and is returned as null, so RecordType.fromCode only ever
     * receives a stored code.
     */
    public RecordType getType() {
        Short value = this.getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : RecordType.fromCode(value);
    }

    /**
     * Inverse of setTimestamp: field 253 is read as a long of seconds and turned into a DateTime
     * by toDateTime.
     */
    public DateTime getTimestamp() {
        return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setStrideFlag(Short strideFlag) {
        this.setFieldValue(13, 0, strideFlag, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimeoutFlag(Short timeoutFlag) {
        this.setFieldValue(12, 0, timeoutFlag, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getCount() {
        return this.getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getCumDistance() {
        return this.getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getCycleFlag() {
        return this.getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDistance() {
        return this.getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDuration() {
        return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getEventStatus() {
        return this.getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getEventTime() {
        return this.getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getEventsSinceIdle() {
        return this.getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getFilteredCadence() {
        return this.getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFilteredSpeed() {
        return this.getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getFractionalTimestamp() {
        return this.getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getGear() {
        return this.getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getGlobalEventCount() {
        return this.getFieldIntegerValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getReservedFlag() {
        return this.getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // type and type2 are assigned inside the first addField that uses each base type and
        // reused afterwards: type2 holds UINT8 from time256 onward, and type holds UINT16 from
        // duration onward.
        Profile.BaseType type;
        Profile.BaseType type2;
        // Field 253 with the DATE_TIME base type and unit s, paired with the DateTime accessors
        // above.
        STRIDE_PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        STRIDE_PROFILE.addField(new FieldDefinition("time256", 0, 2, 256.0, 0.0, "s", false, type2 = Profile.BaseType.UINT8));
        // fields.get(1) is a list position, not a field number: after two addField calls, position
        // 1 is time256. The component's first argument, 8, is the number of fractional_timestamp.
        // Reordering the calls above would attach it to a different field.
        STRIDE_PROFILE.fields.get(1).components.add(new ComponentDefinition(8, false, 8, 256.0, 0.0));
        STRIDE_PROFILE.addField(new FieldDefinition("duration", 1, 132, 256.0, 0.0, "", false, type = Profile.BaseType.UINT16));
        STRIDE_PROFILE.addField(new FieldDefinition("speed", 2, 132, 256.0, 0.0, "", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("distance", 3, 132, 256.0, 0.0, "m", false, type));
        // cum_distance uses UINT32 instead of the UINT16 shared by the other distance and speed
        // fields, with the same 256.0 argument and unit m.
        STRIDE_PROFILE.addField(new FieldDefinition("cum_distance", 4, 134, 256.0, 0.0, "m", false, Profile.BaseType.UINT32));
        STRIDE_PROFILE.addField(new FieldDefinition("count", 5, 132, 1.0, 0.0, "strides", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("filtered_speed", 6, 132, 256.0, 0.0, "m/s", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("filtered_cadence", 7, 2, 1.0, 0.0, "strides/min", false, type2));
        // fractional_timestamp is the one field in this list with 32768.0 instead of 256.0 in that
        // argument position.
        STRIDE_PROFILE.addField(new FieldDefinition("fractional_timestamp", 8, 132, 32768.0, 0.0, "s", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("event_time", 9, 132, 256.0, 0.0, "s", false, type));
        // type has its own DSI_MOTION_EVENT_TYPE base type, and getType and setType pair it with
        // RecordType.
        STRIDE_PROFILE.addField(new FieldDefinition("type", 10, 0, 1.0, 0.0, "", false, Profile.BaseType.DSI_MOTION_EVENT_TYPE));
        STRIDE_PROFILE.addField(new FieldDefinition("event_status", 11, 2, 1.0, 0.0, "", false, type2));
        // Position 12 is event_status, the thirteenth field added, not field number 12. These
        // lines must run after event_status is added, because before that position 12 does not
        // exist. Their first arguments, 12 to 16 and 20, are the numbers of the flag,
        // events_since_idle and torso_e_flag fields defined below.
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(12, false, 1, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(13, false, 1, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(14, false, 1, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(15, false, 1, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(16, false, 4, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(20, false, 1, 1.0, 0.0));
        STRIDE_PROFILE.fields.get(12).components.add(new ComponentDefinition(15, false, 7, 1.0, 0.0));
        STRIDE_PROFILE.addField(new FieldDefinition("timeout_flag", 12, 2, 1.0, 0.0, "", false, type2));
        STRIDE_PROFILE.addField(new FieldDefinition("stride_flag", 13, 2, 1.0, 0.0, "", false, type2));
        STRIDE_PROFILE.addField(new FieldDefinition("cycle_flag", 14, 2, 1.0, 0.0, "", false, type2));
        STRIDE_PROFILE.addField(new FieldDefinition("reserved_flag", 15, 2, 1.0, 0.0, "", false, type2));
        STRIDE_PROFILE.addField(new FieldDefinition("events_since_idle", 16, 2, 1.0, 0.0, "", false, type2));
        // stride_status and global_event_count share the UINT16 type held in type and are read
        // through Integer accessors.
        STRIDE_PROFILE.addField(new FieldDefinition("stride_status", 17, 132, 1.0, 0.0, "", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("gear", 18, 2, 1.0, 0.0, "", false, type2));
        STRIDE_PROFILE.addField(new FieldDefinition("global_event_count", 19, 132, 1.0, 0.0, "", false, type));
        STRIDE_PROFILE.addField(new FieldDefinition("torso_e_flag", 20, 2, 1.0, 0.0, "", false, type2));
        // Nothing in this block refers to checksum or pad by position; the only positions it
        // indexes are 1 and 12.
        STRIDE_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        STRIDE_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
