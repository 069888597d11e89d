/*
 * Wraps FIT message number 228 with typed accessors for a stress value, its time, a checksum and
 * pad. Each field holds one value at index 0 and goes through the inherited Mesg methods.
 * The static block records the matching field definitions.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Description for 'manual_stress_level'
 */
public class ManualStressLevelMessage extends Mesg {
    protected static final Mesg stressLevelType;
    public static final int STRESS_LEVEL_VALUE_FIELD = 0;
    public static final int STRESS_LEVEL_TIME_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    public ManualStressLevelMessage() {
        // Message number 228 here must match the number in the static definition.
        super(MessageFactory.createMesg(228));
    }

    public ManualStressLevelMessage(Mesg message) {
        super(message);
    }

    public void setChecksum(Short value) {
        this.setFieldValue(252, 0, value, '\uffff');
    }

    public void setPad(Byte value) {
        this.setFieldValue(251, 0, value, '\uffff');
    }

    /**
     * The value field is SINT16, and its whole range fits in Short.
     */
    public void setStressLevelValue(Short value) {
        this.setFieldValue(0, 0, value, '\uffff');
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, '\uffff');
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, '\uffff');
    }

    /**
     * Stores the result of getTimestamp() on the given time; passing null throws
     * NullPointerException.
     */
    public void setStressLevelTime(DateTime time) {
        this.setFieldValue(1, 0, time.getTimestamp(), '\uffff');
    }

    /**
     * Reads the raw long of field 1 and converts it with the inherited timestampToDateTime.
     */
    public DateTime getStressLevelTime() {
        return this.timestampToDateTime(this.getFieldLongValue(1, 0, '\uffff'));
    }

    public Short getStressLevelValue() {
        return this.getFieldShortValue(0, 0, '\uffff');
    }

    static {
        stressLevelType = new Mesg("manual_stress_level", 228);
        stressLevelType.addField(new FieldDefinition("stress_level_value", 0, 131, 1.0D, 0.0D, "", false, BaseType.SINT16));
        stressLevelType.addField(new FieldDefinition("stress_level_time", 1, 134, 1.0D, 0.0D, "s", false, BaseType.DATE_TIME));
        stressLevelType.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, BaseType.CHECKSUM));
        stressLevelType.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, BaseType.BYTE));
    }
}
