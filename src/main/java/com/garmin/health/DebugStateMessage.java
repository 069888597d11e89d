/*
 * Typed wrapper for the FIT "debug_state" message, number 41. Each setter and getter maps to
 * subfield 0 of the field number named by a constant, and the timestamp is converted between
 * DateTime and its raw long value. The static block builds DEBUG_STATE_TYPE, giving each field its
 * base type, scale and units, and wires time256 to expand into fractional_timestamp.
 */
package com.garmin.health;

public class DebugStateMessage extends Mesg {

    /**
     * These constants are field numbers in the message, not field values.
     */
    public static final int timestamp = 253;

    public static final int time256 = 0;

    public static final int batteryVoltage = 1;

    public static final int temperature = 2;

    public static final int fractionalTimestamp = 3;

    public static final int systemFlags = 4;

    public static final int checksum = 252;

    public static final int pad = 251;

    protected static final Mesg DEBUG_STATE_TYPE = new Mesg("debug_state", 41);

    public DebugStateMessage() {
        super(MessageFactory.createMesg(41));
    }

    public DebugStateMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Stores the raw long from getValue(), so a null timeStamp throws NullPointerException.
     */
    public void setTimestamp(DateTime timeStamp) {
        this.setFieldValue(253, 0, timeStamp.getTimestamp(), 0xFFFF);
    }

    public void setTime256(Float time256) {
        this.setFieldValue(0, 0, time256, 0xFFFF);
    }

    public void setBatteryVoltage(Float batteryVoltage) {
        this.setFieldValue(1, 0, batteryVoltage, 0xFFFF);
    }

    public void setTemperature(Float temperature) {
        this.setFieldValue(2, 0, temperature, 0xFFFF);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        this.setFieldValue(3, 0, fractionalTimestamp, 0xFFFF);
    }

    public void setSystemFlags(Long systemFlags) {
        this.setFieldValue(4, 0, systemFlags, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    /**
     * The reverse of setTimestamp: the stored long is passed through toDateTime.
     */
    public DateTime getTimestamp() {
        return this.toDateTime(this.getFieldLongValue(253, 0, 0xFFFF));
    }

    public Float getTime256() {
        return this.getFieldFloatValue(0, 0, 0xFFFF);
    }

    public Float getBatteryVoltage() {
        return this.getFieldFloatValue(1, 0, 0xFFFF);
    }

    public Float getTemperature() {
        return this.getFieldFloatValue(2, 0, 0xFFFF);
    }

    public Float getFractionalTimestamp() {
        return this.getFieldFloatValue(3, 0, 0xFFFF);
    }

    public Long getSystemFlags() {
        return this.getFieldLongValue(4, 0, 0xFFFF);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, 0xFFFF);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, 0xFFFF);
    }

    static {
        DEBUG_STATE_TYPE.addField(
                new FieldDefinition(
                        "timestamp",
                        253,
                        134,
                        1.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.DATE_TIME));
        // time256 has a scale of 256. Under value = raw / scale, a raw 128 reads as 0.5 s.
        DEBUG_STATE_TYPE.addField(new FieldDefinition("time256", 0, 2, 256.0, 0.0, "s", false, Profile.BaseType.UINT8));
        // fields.get(1) is time256 because it was the second field added, so this index depends on
        // the order of the addField calls. The component expands its 8 bits into field 3,
        // fractional_timestamp, at scale 256.
        DEBUG_STATE_TYPE.fields.get(1).components.add(new ComponentDefinition(3, false, 8, 256.0, 0.0));
        // battery_voltage has a scale of 1000, so a raw 3700 reads as 3.7 V. temperature is a
        // signed 16-bit value with a scale of 100, so a raw -250 reads as -2.5 C.
        DEBUG_STATE_TYPE.addField(
                new FieldDefinition("battery_voltage", 1, 132, 1000.0, 0.0, "V", false, Profile.BaseType.UINT16));
        DEBUG_STATE_TYPE.addField(
                new FieldDefinition("temperature", 2, 131, 100.0, 0.0, "C", false, Profile.BaseType.SINT16));
        // fractional_timestamp has a scale of 32768, so a raw 16384 reads as 0.5 s.
        DEBUG_STATE_TYPE.addField(new FieldDefinition("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));
        DEBUG_STATE_TYPE.addField(new FieldDefinition("system_flags", 4, 134, 1.0, 0.0, "", false, Profile.BaseType.DEBUG_SYSTEM_FLAGS));
        DEBUG_STATE_TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        DEBUG_STATE_TYPE.addField(new FieldDefinition("pad", 251, 13,1.0, 0.0, "", false, Profile.BaseType.BYTE));

    }
}
