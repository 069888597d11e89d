/*
 * Typed view of the logged step message: running step totals, the first at timestamp and each later
 * one interval seconds after the one before; the interval also carries the start and stop flags.
 */
package com.garmin.health;

/** The "hsa_step_data" message (global message number 304). */
public class StepMessage extends Mesg {
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_step_data", 304);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("processing_interval", 0, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("steps", 1, 134, 1.0, 0.0, "steps", false, Profile.BaseType.UINT32));
    }

    public StepMessage() {
        super(MessageFactory.createMesg(304));
    }

    public StepMessage(Mesg mesg) {
        super(mesg);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getInterval() {
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInterval(Integer value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getNumSteps() {
        return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSteps(int index) {
        return getFieldLongValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSteps(int index, Long value) {
        setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
