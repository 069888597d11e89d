/*
 * Gives typed access to the "sub_second_record" FIT message, number 467. It holds a timestamp with
 * a millisecond part, latitude, longitude, distance and a position time offset, plus pad and
 * checksum. The static block registers each field, with its units, in the shared PROFILE, and the
 * accessors forward to Mesg with fixed field numbers. Only the timestamp is converted: it is
 * stored as DateTime.getTimestamp() and rebuilt through timestampToDateTime on read.
 */
package com.garmin.health;

public class SubSecondRecord extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TIMESTAMP_MS_FIELD = 0;
    public static final int POSITION_LAT_FIELD = 1;
    public static final int POSITION_LON_FIELD = 2;
    public static final int DISTANCE_FIELD = 3;
    public static final int POSITION_TIME_OFFSET_FIELD = 4;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    /**
     * The number 467 here is the same one the no-argument constructor passes to
     * MesgUtils.createMesg.
     */
    protected static final Mesg PROFILE = new Mesg("sub_second_record", 467);

    static {
        // The units strings here are "s", "ms", "semicircles" and "m". Only distance has a
        // multiplier other than 1.0 (100.0), and it is the only data field exposed as Float.
        FieldDefinition field = new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME);
        PROFILE.addField(field);
        field = new FieldDefinition("timestamp_ms", 0, 132, 1.0D, 0.0D, "ms", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        // Latitude and longitude are signed 32-bit fields in semicircles and come back as raw
        // Integers; nothing here converts them to degrees.
        field = new FieldDefinition("position_lat", 1, 133, 1.0D, 0.0D, "semicircles", false, Profile.BaseType.SINT32);
        PROFILE.addField(field);
        field = new FieldDefinition("position_lon", 2, 133, 1.0D, 0.0D, "semicircles", false, Profile.BaseType.SINT32);
        PROFILE.addField(field);
        field = new FieldDefinition("distance", 3, 134, 100.0D, 0.0D, "m", false, Profile.BaseType.UINT32);
        PROFILE.addField(field);
        field = new FieldDefinition("position_time_offset", 4, 132, 1.0D, 0.0D, "ms", false, Profile.BaseType.UINT16);
        PROFILE.addField(field);
        field = new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM);
        PROFILE.addField(field);
        field = new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE);
        PROFILE.addField(field);
    }

    public SubSecondRecord() {
        super(MessageFactory.createMesg(467));
    }

    public SubSecondRecord(Mesg fitMessage) {
        super(fitMessage);
    }

    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * distance is multi-valued; fieldIndex selects the slot, and the no-argument getDistance below
     * returns the count instead.
     */
    public void setDistance(int fieldIndex, Float value) {
        this.setFieldValue(3, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getDistance(int fieldIndex) {
        return this.getFieldFloatValue(3, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float[] getDistanceArray() {
        return this.getFieldFloatValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getDistance() {
        return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPositionLat(int fieldIndex, Integer value) {
        this.setFieldValue(1, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPositionLat(int fieldIndex) {
        return this.getFieldIntegerValue(1, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getPositionLatArray() {
        return this.getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getPositionLat() {
        return this.getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPositionLon(int fieldIndex, Integer value) {
        this.setFieldValue(2, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPositionLon(int fieldIndex) {
        return this.getFieldIntegerValue(2, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getPositionLonArray() {
        return this.getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getPositionLon() {
        return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * position_time_offset holds several millisecond values, unlike timestamp_ms, which is
     * single-valued at index 0.
     */
    public void setPositionTimeOffset(int fieldIndex, Integer value) {
        this.setFieldValue(4, fieldIndex, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPositionTimeOffset(int fieldIndex) {
        return this.getFieldIntegerValue(4, fieldIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getPositionTimeOffsetArray() {
        return this.getFieldIntegerValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Number of values stored in the field.
    public int getPositionTimeOffset() {
        return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestamp(DateTime value) {
        // value.getTimestamp() is evaluated before storing, so passing a null DateTime throws
        // NullPointerException.
        this.setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        // Field 253 is read as a Long and handed to timestampToDateTime to rebuild a DateTime.
        Long timestamp = this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return this.timestampToDateTime(timestamp);
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * timestamp_ms is a single millisecond field that sits beside the timestamp, whose units are
     * seconds.
     */
    public void setTimestampMs(Integer value) {
        this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getTimestampMs() {
        return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
