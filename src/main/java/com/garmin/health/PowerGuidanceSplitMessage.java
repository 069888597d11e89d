/*
 * Defines message type 353, whose fields describe one split of power guidance: power target,
 * distance, estimated duration, mean and max grade, start and end positions, elevation change,
 * heading, wind heading and wind speed. A static block registers each field's name, number, unit
 * and base type on one shared definition object. Instances either wrap an existing Mesg or
 * start from a fresh one made by MesgUtils for number 353. Every setter and getter goes through
 * the Mesg base by field number with value index 0, so each field here holds a single value.
 */
package com.garmin.health;

public class PowerGuidanceSplitMessage extends Mesg {

    /**
     * The payload fields run from 1 to 13, while message_index, checksum and pad use the separate
     * numbers 254, 252 and 251. The accessors below use literal numbers rather than these
     * constants, so a renumbering has to change the constant, the static block and both accessors
     * together.
     */
    public static final int MESSAGE_INDEX_NUM = 254;

    /**
     * Units: %
     */
    public static final int POWER_TARGET_NUM = 1;

    /**
     * Units: m
     */
    public static final int DISTANCE_NUM = 2;

    /**
     * Units: s
     */
    public static final int ESTIMATED_DURATION_NUM = 3;

    /**
     * Units: %
     */
    public static final int MEAN_GRADE_NUM = 4;

    /**
     * Units: %
     */
    public static final int MAX_GRADE_NUM = 5;

    /**
     * Units: semicircles
     */
    public static final int START_POSITION_LAT_NUM = 6;

    /**
     * Units: semicircles
     */
    public static final int START_POSITION_LONG_NUM = 7;

    /**
     * Units: semicircles
     */
    public static final int END_POSITION_LAT_NUM = 8;

    /**
     * Units: semicircles
     */
    public static final int END_POSITION_LONG_NUM = 9;

    /**
     * Units: m
     */
    public static final int ELEVATION_CHANGE_NUM = 10;

    /**
     * Units: radians
     */
    public static final int HEADING_NUM = 11;

    /**
     * Units: radians
     */
    public static final int WIND_HEADING_NUM = 12;

    public static final int WIND_SPEED_NUM = 13;

    public static final int CHECKSUM_NUM = 252;

    public static final int PAD_NUM = 251;

    /**
     * Shared by every instance of the class. The name and the number 353 must agree with the
     * number passed to MesgUtils in the no-argument constructor.
     */
    protected static final Mesg definition = new Mesg("power_guidance_split", 353);

    static {
        // The second argument of each entry is the field number and matches a *_NUM constant.
        // Fields registered with 100.0, 1000.0 or 10000.0, where the others carry 1.0, are exactly
        // the ones whose accessors exchange Float. The factor-1.0 fields use Integer, Long, Short
        // or Byte instead.
        definition.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
        // power_target is UINT32, which is why its accessors use Long: the unsigned 32-bit range
        // exceeds a Java int.
        definition.addField(new FieldDefinition("power_target", 1, 134, 1.0, 0, "%", false, Profile.BaseType.UINT32));
        definition.addField(new FieldDefinition("distance", 2, 134, 100.0, 0, "m", false, Profile.BaseType.UINT32));
        definition.addField(new FieldDefinition("estimated_duration", 3, 134, 1000.0, 0, "s", false, Profile.BaseType.UINT32));
        // Both grades are signed, so negative values for downhill grades fit the SINT16 base type.
        definition.addField(new FieldDefinition("mean_grade", 4, 131, 100.0, 0, "%", false, Profile.BaseType.SINT16));
        definition.addField(new FieldDefinition("max_grade", 5, 131, 100.0, 0, "%", false, Profile.BaseType.SINT16));
        // All four position fields keep 1.0 and are exchanged as raw Integer values in
        // semicircles, with no conversion to degrees anywhere here.
        definition.addField(new FieldDefinition("start_position_lat", 6, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
        definition.addField(new FieldDefinition("start_position_long", 7, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
        definition.addField(new FieldDefinition("end_position_lat", 8, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
        definition.addField(new FieldDefinition("end_position_long", 9, 133, 1.0, 0, "semicircles", false, Profile.BaseType.SINT32));
        definition.addField(new FieldDefinition("elevation_change", 10, 133, 100.0, 0, "m", false, Profile.BaseType.SINT32));
        // Both heading fields carry 10000.0 and use the radians unit, so their accessors take and
        // return Float.
        definition.addField(new FieldDefinition("heading", 11, 133, 10000.0, 0, "radians", false, Profile.BaseType.SINT32));
        definition.addField(new FieldDefinition("wind_heading", 12, 133, 10000.0, 0, "radians", false, Profile.BaseType.SINT32));
        // wind_speed has no unit string and carries 1.0. Its UINT16 range fits in the Integer its
        // accessors use.
        definition.addField(new FieldDefinition("wind_speed", 13, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
        definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
        definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Constructs a {@link PowerGuidanceSplitMessage} object from an existing message.
     *
     * @param message build the object from this Message
     */
    public PowerGuidanceSplitMessage(Mesg message) {
        // Reuses the fields of the given message, so the accessors read whatever values it already
        // holds.
        super(message);
    }

    /**
     * Constructs a new {@link PowerGuidanceSplitMessage} object for global message number 353.
     */
    public PowerGuidanceSplitMessage() {
        // Starts from a new message for number 353, with no field values set yet.
        super(MessageFactory.createMesg(353));
    }

    /**
     * Sets the distance field.
     *
     * @param distance the value to set.
     */
    public void setDistance(Float distance) {
        // Index 0 targets the only value of field 2. The Float is passed to the base as is, and no
        // rounding or range check happens in this class.
        setFieldValue(2, 0, distance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the power_target field.
     * Units: %
     *
     * @param powerTarget the value to set.
     */
    public void setPowerTarget(Long powerTarget) {
        // Takes Long so that the full UINT32 range can be passed in.
        setFieldValue(1, 0, powerTarget, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the message_index field.
     *
     * @param messageIndex the value to set.
     */
    public void setMessageIndex(Integer messageIndex) {
        // message_index uses field number 254, the same value as MESSAGE_INDEX_NUM.
        setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the start_position_lat field.
     *
     * @param startPositionLat the value to set.
     */
    public void setStartPositionLat(Integer startPositionLat) {
        setFieldValue(6, 0, startPositionLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the max_grade field.
     *
     * @param maxGrade the value to set.
     */
    public void setMaxGrade(Float maxGrade) {
        setFieldValue(5, 0, maxGrade, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the mean_grade field.
     *
     * @param meanGrade the value to set.
     */
    public void setMeanGrade(Float meanGrade) {
        setFieldValue(4, 0, meanGrade, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the end_position_lat field.
     *
     * @param endPositionLat the value to set.
     */
    public void setEndPositionLat(Integer endPositionLat) {
        setFieldValue(8, 0, endPositionLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the end_position_long field.
     *
     * @param endPositionLong the value to set.
     */
    public void setEndPositionLong(Integer endPositionLong) {
        setFieldValue(9, 0, endPositionLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the estimated_duration field.
     *
     * @param estimatedDuration the value to set.
     */
    public void setEstimatedDuration(Float estimatedDuration) {
        setFieldValue(3, 0, estimatedDuration, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the heading field.
     *
     * @param heading the value to set.
     */
    public void setHeading(Float heading) {
        // heading is field 11 and wind_heading is field 12. Swapping the two literals would
        // silently swap the values.
        setFieldValue(11, 0, heading, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the start_position_long field.
     *
     * @param startPositionLong the value to set.
     */
    public void setStartPositionLong(Integer startPositionLong) {
        setFieldValue(7, 0, startPositionLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the wind_speed field.
     *
     * @param windSpeed the value to set.
     */
    public void setWindSpeed(Integer windSpeed) {
        setFieldValue(13, 0, windSpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the pad field
     *
     * @param value the value to set
     */
    public void setPad(Byte value) {
        // pad is registered with the BYTE base type and is written here like any other
        // single-value field.
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the elevation_change field.
     *
     * @param elevationChange the value to set.
     */
    public void setElevationChange(Float elevationChange) {
        setFieldValue(10, 0, elevationChange, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the checksum field
     *
     * @param value the value to set
     */
    public void setChecksum(Short value) {
        // Field 252 has the CHECKSUM base type. This setter only stores the given value and
        // computes nothing itself.
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Sets the wind_heading field.
     *
     * @param windHeading the value to set.
     */
    public void setWindHeading(Float windHeading) {
        setFieldValue(12, 0, windHeading, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the checksum field.
     *
     * @return the checksum field value.
     */
    public Short getChecksum() {
        // Returns a boxed Short, so callers must allow for null before unboxing it.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the distance field. Units: m
     *
     * @return the distance field value.
     */
    public Float getDistance() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the elevation_change field. Units: m
     *
     * @return the elevation_change field value.
     */
    public Float getElevationChange() {
        return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the end_position_lat field. Units: semicircles
     *
     * @return the end_position_lat field value.
     */
    public Integer getEndPositionLat() {
        return getFieldIntegerValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the end_position_long field. Units: semicircles
     *
     * @return the end_position_long field value.
     */
    public Integer getEndPositionLong() {
        return getFieldIntegerValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the estimated_duration field. Units: s
     *
     * @return the estimated_duration field value.
     */
    public Float getEstimatedDuration() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the heading field. Units: radians
     *
     * @return the heading field value.
     */
    public Float getHeading() {
        return getFieldFloatValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the max_grade field. Units: %
     *
     * @return the max_grade field value.
     */
    public Float getMaxGrade() {
        return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the mean_grade field. Units: %
     *
     * @return the mean_grade field value.
     */
    public Float getMeanGrade() {
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the message_index field.
     *
     * @return the message_index field value.
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the pad field.
     *
     * @return the pad field value.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the power_target field. Units: %
     *
     * @return the power_target field value.
     */
    public Long getPowerTarget() {
        // Returns Long, which can hold every UINT32 value.
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the start_position_lat field. Units: semicircles
     *
     * @return the start_position_lat field value.
     */
    public Integer getStartPositionLat() {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the start_position_long field. Units: semicircles
     *
     * @return the start_position_long field value.
     */
    public Integer getStartPositionLong() {
        return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the wind_heading field. Units: radians
     *
     * @return the wind_heading field value.
     */
    public Float getWindHeading() {
        return getFieldFloatValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Gets the value of the wind_speed field.
     *
     * @return the wind_speed field value.
     */
    public Integer getWindSpeed() {
        // Field 13 is read back as Integer, which matches the Integer taken by setWindSpeed.
        return getFieldIntegerValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
