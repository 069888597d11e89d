/*
 * Describes the shot_data message layout and gives typed access to the fields of one such message.
 * The static block registers each field's name, number, type code and unit on a shared template.
 * Instances then read and write values by field number through the inherited setFieldValue and
 * getField...Value methods. Enum-valued fields are stored as their numeric value and converted
 * back with each enum's fromValue. The timestamp is stored as a number and rebuilt as a DateTime.
 */
package com.garmin.health;

/**
 * <div class="c21-include">
 * Shot data message
 * </div>
 */
public class ShotDataMessage extends Mesg {

   /**
    * Field numbers used as keys by every getter and setter below; they are the same constants
    * registered in the static block.
    */
   public static final int TIMESTAMP_FIELD = 253;
   public static final int SHOT_ID_FIELD = 0;
   public static final int HIT_FIELD = 1;
   public static final int HANDICAP_FIELD = 2;
   public static final int SHOT_NUM_FIELD = 3;
   public static final int ROUND_NUM_FIELD = 4;
   public static final int STATION_FIELD = 5;
   public static final int CLAY_EXIT_DISTANCE_FIELD = 6;
   public static final int CLAY_BREAK_DISTANCE_FIELD = 7;
   public static final int REACTION_TIME_FIELD = 8;
   public static final int HORIZONTAL_OFFSET_FIELD = 9;
   public static final int VERTICAL_OFFSET_FIELD = 10;
   public static final int CLAY_SPEED_FIELD = 11;
   public static final int SHOT_SPEED_FIELD = 12;
   public static final int BREAK_CATEGORY_FIELD = 13;
   public static final int CLAY_DIRECTION_FIELD = 14;
   public static final int SCORE_FIELD = 15;
   public static final int BREAK_FACTOR_FIELD = 16;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;

    /**
     * Template shared by all instances and filled once at class load; its message number is the
     * same one the no-argument constructor passes to MessageFactory.create.
     */
    protected static final Mesg SHOT_DATA_TYPE;

    static {
        SHOT_DATA_TYPE = new Mesg("shot_data", 300); //NON-NLS
        // Each definition passes the field number constant, so renumbering a constant changes both
        // its registration here and the slot its accessors use.
        SHOT_DATA_TYPE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        SHOT_DATA_TYPE.addField(new FieldDefinition("shot_id", SHOT_ID_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SHOT_DATA_TYPE.addField(new FieldDefinition("hit", HIT_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        SHOT_DATA_TYPE.addField(new FieldDefinition("handicap", HANDICAP_FIELD, 2, 1.0, 0.0, "meters", false, Profile.BaseType.UINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("shot_num", SHOT_NUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("round_num", ROUND_NUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("station", STATION_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("clay_exit_distance", CLAY_EXIT_DISTANCE_FIELD, 132, 1.0, 0.0, "meters", false, Profile.BaseType.UINT16));
        SHOT_DATA_TYPE.addField(new FieldDefinition("clay_break_distance", CLAY_BREAK_DISTANCE_FIELD, 132, 1.0, 0.0, "meters", false, Profile.BaseType.UINT16));
        // reaction_time is registered in milliseconds, the unit in which setReactionTime and
        // getReactionTime values are taken.
        SHOT_DATA_TYPE.addField(new FieldDefinition("reaction_time", REACTION_TIME_FIELD, 132, 1.0, 0.0, "milliseconds", false, Profile.BaseType.UINT16));
        // The two offsets are registered in cm with a signed base type, so negative offsets are
        // valid.
        SHOT_DATA_TYPE.addField(new FieldDefinition("horizontal_offset", HORIZONTAL_OFFSET_FIELD, 131, 1.0, 0.0, "cm", false, Profile.BaseType.SINT16));
        SHOT_DATA_TYPE.addField(new FieldDefinition("vertical_offset", VERTICAL_OFFSET_FIELD, 131, 1.0, 0.0, "cm", false, Profile.BaseType.SINT16));
        SHOT_DATA_TYPE.addField(new FieldDefinition("clay_speed", CLAY_SPEED_FIELD, 134, 1.0, 0.0, "cm/s", false, Profile.BaseType.UINT32));
        SHOT_DATA_TYPE.addField(new FieldDefinition("shot_speed", SHOT_SPEED_FIELD, 134, 1.0, 0.0, "cm/s", false, Profile.BaseType.UINT32));
        // break_category and clay_direction are registered with their own base types rather than a
        // plain integer type; their accessors convert to and from FractureType and TurnDirection.
        SHOT_DATA_TYPE.addField(new FieldDefinition("break_category", BREAK_CATEGORY_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.BREAK_TYPE));
        SHOT_DATA_TYPE.addField(new FieldDefinition("clay_direction", CLAY_DIRECTION_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.CLAY_DIRECTION));
        SHOT_DATA_TYPE.addField(new FieldDefinition("score", SCORE_FIELD, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("break_factor", BREAK_FACTOR_FIELD, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
        SHOT_DATA_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SHOT_DATA_TYPE.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates an empty shot_data message from the factory, using the same message number as the
     * template.
     */
    public ShotDataMessage() {
        super(MessageFactory.createMesg(300));
    }

    /**
     * Wraps an existing Mesg so its fields can be read and written through the typed accessors
     * below.
     */
    public ShotDataMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Set timestamp field.
     *
     * @param timestamp initial value
     */
    public void setTimestamp(DateTime timestamp) {
        // Stores the DateTime's numeric timestamp, not the object itself; a null argument throws
        // NullPointerException because getTimestamp is called on it.
        setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set clay_exit_distance field.
     *
     * @param clayExitDistance initial value
     */
    public void setClayExitDistance(Integer clayExitDistance) {
        // Value is in meters, the unit registered for clay_exit_distance; clay_break_distance uses
        // the same unit.
        setFieldValue(CLAY_EXIT_DISTANCE_FIELD, 0, clayExitDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set shot_id field.
     *
     * @param shotId initial value
     */
    public void setShotId(Long shotId) {
        setFieldValue(SHOT_ID_FIELD, 0, shotId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set horizontal_offset field.
     *
     * @param horizontalOffset initial value
     */
    public void setHorizontalOffset(Short horizontalOffset) {
        // Short is signed, so negative offsets can be stored; setVerticalOffset follows the same
        // rule.
        setFieldValue(HORIZONTAL_OFFSET_FIELD, 0, horizontalOffset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hit field.
     *
     * @param hit initial value
     */
    public void setHit(final TriBool hit) {
        // Stores hit.value, the enum's numeric value; passing null throws NullPointerException
        // before anything is written.
        setFieldValue(HIT_FIELD, 0, hit.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set clay_speed field.
     *
     * @param claySpeed initial value
     */
    public void setClaySpeed(Long claySpeed) {
        // Speed in cm/s, the unit registered for clay_speed; the same holds for shot_speed.
        setFieldValue(CLAY_SPEED_FIELD, 0, claySpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set handicap field.
     *
     * @param handicap initial value
     */
    public void setHandicap(Short handicap) {
        // Handicap is registered in meters.
        setFieldValue(HANDICAP_FIELD, 0, handicap, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set shot_speed field.
     *
     * @param shotSpeed initial value
     */
    public void setShotSpeed(Long shotSpeed) {
        setFieldValue(SHOT_SPEED_FIELD, 0, shotSpeed, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set clay_break_distance field.
     *
     * @param clayBreakDistance initial value
     */
    public void setClayBreakDistance(Integer clayBreakDistance) {
        setFieldValue(CLAY_BREAK_DISTANCE_FIELD, 0, clayBreakDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field.
     *
     * @param checksum initial value
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set reaction_time field.
     *
     * @param reactionTime initial value
     */
    public void setReactionTime(Integer reactionTime) {
        setFieldValue(REACTION_TIME_FIELD, 0, reactionTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set break_category field.
     *
     * @param breakCategory initial value
     */
    public void setBreakCategory(final FractureType breakCategory) {
        // Writes the enum's numeric value; getBreakCategory turns it back into a FractureType with
        // fromValue, and a null argument throws NullPointerException.
        setFieldValue(BREAK_CATEGORY_FIELD, 0, breakCategory.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field.
     *
     * @param pad initial value
     */
    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set score field.
     *
     * @param score initial value
     */
    public void setScore(Byte score) {
        setFieldValue(SCORE_FIELD, 0, score, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set clay_direction field.
     *
     * @param clayDirection initial value
     */
    public void setClayDirection(final TurnDirection clayDirection) {
        // Same pattern as setBreakCategory: a null direction throws, otherwise its numeric value
        // is stored.
        setFieldValue(CLAY_DIRECTION_FIELD, 0, clayDirection.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set break_factor field.
     *
     * @param breakFactor initial value
     */
    public void setBreakFactor(Byte breakFactor) {
        setFieldValue(BREAK_FACTOR_FIELD, 0, breakFactor, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get shot_speed field
     *
     * @return shot_speed
     */
    public Long getShotSpeed() {
        return getFieldLongValue(SHOT_SPEED_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get station field
     *
     * @return station
     */
    public Short getStation() {
        return getFieldShortValue(STATION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get vertical_offset field
     *
     * @return vertical_offset
     */
    public Short getVerticalOffset() {
        return getFieldShortValue(VERTICAL_OFFSET_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set round_num field.
     *
     * @param roundNum initial value
     */
    public void setRoundNum(Short roundNum) {
        setFieldValue(ROUND_NUM_FIELD, 0, roundNum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set shot_num field.
     *
     * @param shotNum initial value
     */
    public void setShotNum(Short shotNum) {
        setFieldValue(SHOT_NUM_FIELD, 0, shotNum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set station field.
     *
     * @param station initial value
     */
    public void setStation(Short station) {
        setFieldValue(STATION_FIELD, 0, station, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp field
     *
     * @return timestamp
     */
    public DateTime getTimestamp() {
        // The stored number is rebuilt into a DateTime by the inherited timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set vertical_offset field.
     *
     * @param verticalOffset initial value
     */
    public void setVerticalOffset(Short verticalOffset) {
        setFieldValue(VERTICAL_OFFSET_FIELD, 0, verticalOffset, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get break_category field
     *
     * @return break_category
     */
    public FractureType getBreakCategory() {
        Short value = getFieldShortValue(BREAK_CATEGORY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // When the stored value is null, null is returned without calling fromValue;
        // getClayDirection and getHit use the same guard.
        return (value == null) ? null : FractureType.fromValue(value);
    }

    /**
     * Get break_factor field
     *
     * @return break_factor
     */
    public Byte getBreakFactor() {
        return getFieldByteValue(BREAK_FACTOR_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get clay_break_distance field
     *
     * @return clay_break_distance
     */
    public Integer getClayBreakDistance() {
        return getFieldIntegerValue(CLAY_BREAK_DISTANCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get clay_direction field
     *
     * @return clay_direction
     */
    public TurnDirection getClayDirection() {
        Short value = getFieldShortValue(CLAY_DIRECTION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return (value == null) ? null : TurnDirection.fromValue(value);
    }

    /**
     * Get clay_exit_distance field
     *
     * @return clay_exit_distance
     */
    public Integer getClayExitDistance() {
        return getFieldIntegerValue(CLAY_EXIT_DISTANCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get clay_speed field
     *
     * @return clay_speed
     */
    public Long getClaySpeed() {
        return getFieldLongValue(CLAY_SPEED_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get handicap field
     *
     * @return handicap
     */
    public Short getHandicap() {
        return getFieldShortValue(HANDICAP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hit field
     *
     * @return hit
     */
    public TriBool getHit() {
        Short value = getFieldShortValue(HIT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // TriBool.fromValue turns the stored number back into the TriBool whose value setHit
        // wrote.
        return (value == null) ? null : TriBool.fromValue(value);
    }

    /**
     * Get horizontal_offset field
     *
     * @return horizontal_offset
     */
    public Short getHorizontalOffset() {
        return getFieldShortValue(HORIZONTAL_OFFSET_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get reaction_time field
     *
     * @return reaction_time
     */
    public Integer getReactionTime() {
        return getFieldIntegerValue(REACTION_TIME_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get score field
     *
     * @return score
     */
    public Byte getScore() {
        return getFieldByteValue(SCORE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get round_num field
     *
     * @return round_num
     */
    public Short getRoundNum() {
        return getFieldShortValue(ROUND_NUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get shot_num field
     *
     * @return shot_num
     */
    public Short getShotNum() {
        return getFieldShortValue(SHOT_NUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get shot_id field
     *
     * @return shot_id
     */
    public Long getShotId() {
        return getFieldLongValue(SHOT_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
