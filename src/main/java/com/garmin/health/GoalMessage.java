/*
 * The goal FIT message (number 15, as MessageRouter files it), as the goals file writes it: what
 * the goal counts, its window, its value and target, and who set it. Field numbers, types and
 * profile types are those of the public FIT format.
 */
package com.garmin.health;

public class GoalMessage extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("goal", 15);
        PROFILE.addField(new FieldDefinition("start_date", 2, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("end_date", 3, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("type", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.GOAL));
        PROFILE.addField(new FieldDefinition("value", 5, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("target_value", 7, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("source", 11, 0, 1.0, 0.0, "", false, Profile.BaseType.GOAL_SOURCE));
    }

    public GoalMessage() {
        super(MessageFactory.createMesg(15));
    }

    public GoalMessage(Mesg mesg) {
        super(mesg);
    }

    public void setStartDate(DateTime startDate) {
        setFieldValue(2, 0, startDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEndDate(DateTime endDate) {
        setFieldValue(3, 0, endDate.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setType(GoalType type) {
        setFieldValue(4, 0, type.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setValue(Long value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTargetValue(Long targetValue) {
        setFieldValue(7, 0, targetValue, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSource(GoalSource source) {
        setFieldValue(11, 0, source.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
