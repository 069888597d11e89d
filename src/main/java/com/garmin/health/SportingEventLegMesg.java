/*
 * Typed wrapper over a generic Mesg for message number 461, covering ids, sport, duration, goal
 * and course fields. Numeric fields are stored as Long at index 0. Enum fields store the enum's
 * code, and their getters rebuild the enum through fromCode, returning null when the field is
 * absent. The static MESSAGE template registers the same field numbers that the accessors use as
 * literals, so constants, accessors and template must change together.
 */
package com.garmin.health;

public class SportingEventLegMesg extends Mesg {
    /**
     * ID and SPORTING_EVENT_ID are separate fields, 0 and 1; both are registered as UINT32 and
     * exposed as Long.
     */
    public static final int ID = 0;
    public static final int SPORTING_EVENT_ID = 1;
    public static final int SPORT = 2;
    public static final int SUB_SPORT = 3;
    public static final int DURATION_VALUE = 4;
    public static final int DURATION_TYPE = 5;
    public static final int DURATION_UNITS = 6;
    public static final int GOAL_VALUE = 7;
    public static final int GOAL_TYPE = 8;
    public static final int GOAL_UNITS = 9;
    public static final int COURSE_ID = 10;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;
    protected static final Mesg MESSAGE;
    
    /**
     * Asks Factory for message 461, the number the static template below is registered under; the
     * Mesg-taking constructor instead wraps an existing message.
     */
    public SportingEventLegMesg() {
        super(MessageFactory.createMesg(461));
    }
    
    /**
     * Stores sport.code, so a null Sport throws NullPointerException before the field changes.
     */
    public void setSport(final Sport sport) {
        setFieldValue(2, 0, sport.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Goal units and duration units both use UnitSystem and share the DISPLAY_MEASURE base type in
     * the template, but they are separate fields, 9 and 6.
     */
    public void setGoalUnits(final UnitSystem unitSystem) {
        setFieldValue(9, 0, unitSystem.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public SportingEventLegMesg(final Mesg mesg) {
        super(mesg);
    }
    
    public void setSubSport(final SubSport subSport) {
        setFieldValue(3, 0, subSport.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setCourseId(final Long value) {
        ((Mesg)this).setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Duration type is written from a SportingEventDurationType code and read back through SportingEventDurationType.fromCode; the
     * template declares it with base type SPORTING_EVENT_DURATION_TYPE.
     */
    public void setDurationType(final SportingEventDurationType durationType) {
        setFieldValue(5, 0, durationType.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setChecksum(final Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setDurationUnits(final UnitSystem unitSystem) {
        setFieldValue(6, 0, unitSystem.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Goal type stores an ActivityMetric code, which getGoalType maps back through
     * ActivityMetric.fromCode.
     */
    public void setGoalType(final ActivityMetric activityMetric) {
        setFieldValue(8, 0, activityMetric.code, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setPad(final Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Duration and goal values are stored as raw Long values; nothing here ties them to the type
     * or units fields, and each is set on its own.
     */
    public void setDurationValue(final Long value) {
        ((Mesg)this).setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setGoalValue(final Long value) {
        ((Mesg)this).setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setId(final Long value) {
        ((Mesg)this).setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setSportingEventId(final Long value) {
        ((Mesg)this).setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Long getCourseId() {
        return getFieldLongValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * For example, after setDurationType(t), field 5 holds t.code as a short, which this method
     * reads and passes to SportingEventDurationType.fromCode; before any set it returns null.
     */
    public SportingEventDurationType getDurationType() {
        final Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SportingEventDurationType.fromCode(value);
    }
    
    public UnitSystem getDurationUnits() {
        final Short value = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return UnitSystem.fromCode(value);
    }
    
    public Long getDurationValue() {
        return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public ActivityMetric getGoalType() {
        final Short value = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ActivityMetric.fromCode(value);
    }
    
    public UnitSystem getGoalUnits() {
        final Short value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return UnitSystem.fromCode(value);
    }
    
    public Long getGoalValue() {
        return getFieldLongValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Long getId() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    /**
     * Uses the same null check as the other enum getters: an absent field 2 gives null rather than
     * a fromCode lookup.
     */
    public Sport getSport() {
        final Short value = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return Sport.fromCode(value);
    }
    
    public Long getSportingEventId() {
        return getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public SubSport getSubSport() {
        final Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SubSport.fromCode(value);
    }
    
    static {
        // Template for message 461, listing each field's name, number, base type and other
        // attributes; checksum uses 252 and pad 251, as in the other message classes here.
        MESSAGE = new Mesg("sporting_event_leg", 461);
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("id", 0, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("sporting_event_id", 1, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("sport", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORT));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("sub_sport", 3, 0, 1.0, 0.0, "", false, Profile.BaseType.SUB_SPORT));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("duration_value", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("duration_type", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_DURATION_TYPE));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("duration_units", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("goal_value", 7, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("goal_type", 8, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_GOAL_TYPE));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("goal_units", 9, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("course_id", 10, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SportingEventLegMesg.MESSAGE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
