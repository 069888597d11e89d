/*
 * Typed view of message number 227, stress_level, over the generic Mesg field store: each getter
 * and setter works on element 0 of the field number named by its constant, passing 0xFFFF so the
 * field is read or written whole rather than through a subfield. The no-argument constructor asks
 * Factory for a fresh 227 mesg, and the other wraps one that already exists. The static block
 * builds the shared definition that lists each field's number, type code, units and profile type.
 */
package com.garmin.health;

public class StressLevelMesg extends Mesg {
    /**
     * Filled once by the static block; because it shares the class's name, the bare name used as
     * an expression inside this class refers to this field, not the type.
     */
    protected static final Mesg StressLevelMesg;
    public static final int STRESS_LEVEL_VALUE = 0;
    public static final int STRESS_LEVEL_TIME = 1;
    public static final int AVERAGE_STRESS_INTENSITY = 2;
    public static final int BODY_BATTERY = 3;
    public static final int BODY_BATTERY_STATUS = 4;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;


    public StressLevelMesg() {
        // 227 must match the number given to the definition in the static block.
        super(MessageFactory.createMesg(227));
    }

    public StressLevelMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * Field Num: 0
     */
    public Short getStressLevelValue() {
        return getFieldShortValue(STRESS_LEVEL_VALUE, 0, 0xFFFF);
    }

    /**
     * Field Num: 0
     */
    public void setStressLevelValue(Short value) {
        setFieldValue(STRESS_LEVEL_VALUE, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 1
     */
    public DateTime getStressLevelTime() {
        return timestampToDateTime(getFieldLongValue(STRESS_LEVEL_TIME, 0, 0xFFFF));
    }

    /**
     * Field Num: 1
     */
    public void setStressLevelTime(DateTime value) {
        // Reads getTimestamp() from the argument, so passing null throws NullPointerException; the
        // getter above turns the stored Long back with timestampToDateTime.
        setFieldValue(STRESS_LEVEL_TIME, 0, value.getTimestamp(), 0xFFFF);
    }

    /**
     * Field Num: 2
     */
    public Byte getAverageStressIntensity() {
        return getFieldByteValue(AVERAGE_STRESS_INTENSITY, 0, 0xFFFF);
    }

    /**
     * Field Num: 2
     */
    public void setAverageStressIntensity(Byte value) {
        setFieldValue(AVERAGE_STRESS_INTENSITY, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 3
     */
    public Byte getBodyBattery() {
        return getFieldByteValue(BODY_BATTERY, 0, 0xFFFF);
    }

    /**
     * Field Num: 3
     */
    public void setBodyBattery(Byte value) {
        setFieldValue(BODY_BATTERY, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 4
     */
    public Byte getBodyBatteryStatus() {
        return getFieldByteValue(BODY_BATTERY_STATUS, 0, 0xFFFF);
    }

    /**
     * Field Num: 4
     */
    public void setBodyBatteryStatus(Byte value) {
        setFieldValue(BODY_BATTERY_STATUS, 0, value, 0xFFFF);
    }


    /**
     * Field Num: 252
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
    }

    /**
     * Field Num: 252
     */
    public void setChecksum(Short value) {
        setFieldValue(CHECKSUM, 0, value, 0xFFFF);
    }

    /**
     * Field Num: 251
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, 0xFFFF);
    }

    /**
     * Field Num: 251
     */
    public void setPad(Byte value) {
        setFieldValue(PAD, 0, value, 0xFFFF);
    }


    static {
        StressLevelMesg = new Mesg("stress_level", 227);

        // The order of the addField calls sets each field's position in the definition's field
        // list; stress_level_time alone carries unit s and the DATE_TIME profile type.
        StressLevelMesg.addField(new FieldDefinition("stress_level_value", 0, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
        StressLevelMesg.addField(new FieldDefinition("stress_level_time", 1, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        StressLevelMesg.addField(new FieldDefinition("average_stress_intensity", 2, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
        StressLevelMesg.addField(new FieldDefinition("body_battery", 3, 1, 1.0, 0.0, "", false, Profile.BaseType.SINT8));
        // Defined with the BODY_BATTERY_STATUS profile type, yet getBodyBatteryStatus returns the
        // raw Byte rather than an enum constant.
        StressLevelMesg.addField(new FieldDefinition("body_battery_status", 4, 1, 1.0, 0.0, "", false, Profile.BaseType.BODY_BATTERY_STATUS));
        StressLevelMesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        // checksum and pad use field numbers 252 and 251, matching the constants above, and come
        // after the numbered data fields.
        StressLevelMesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
