/*
 * Wraps message number 282, living_altitude, which holds a timestamp, an altitude and the checksum
 * and pad fields, each read and written at sub-index 0 through the inherited Mesg accessors.
 * Timestamps cross the boundary as DateTime: the setter stores value.getTimestamp() and the getter
 * rebuilds a DateTime from the stored long with timestampToDateTime.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class LivingAltitudeMessage extends Mesg {

    public static final int FIELD_TIMESTAMP = 253;

    public static final int FIELD_ALTITUDE = 1;

    public static final int FIELD_CHECKSUM = 252;

    public static final int FIELD_PAD = 251;

    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("living_altitude", 282);
        PROFILE.addField(new FieldDefinition("timestamp", FIELD_TIMESTAMP, 134, 1.0, 0.0, "", false, BaseType.DATE_TIME));
        // Altitude is SINT32 registered with 65536.0 as its fourth argument and is exposed through
        // Float accessors.
        PROFILE.addField(new FieldDefinition("altitude", FIELD_ALTITUDE, 133, 65536.0, 0.0, "", false, BaseType.SINT32));
        PROFILE.addField(new FieldDefinition("checksum", FIELD_CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", FIELD_PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    public LivingAltitudeMessage() {
        super(MessageFactory.createMesg(282));
    }

    public LivingAltitudeMessage(Mesg mesg) {
        super(mesg);
    }

    public void setAltitude(Float value) {
        setFieldValue(FIELD_ALTITUDE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value) {
        setFieldValue(FIELD_CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(FIELD_PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A null DateTime throws NullPointerException because getTimestamp() is called on it before
     * anything is stored.
     */
    public void setTimestamp(DateTime value) {
        setFieldValue(FIELD_TIMESTAMP, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAltitude() {
        return getFieldFloatValue(FIELD_ALTITUDE, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(FIELD_CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(FIELD_PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(FIELD_TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }
}
