/*
 * Typed wrapper around a Mesg record numbered 279 that carries a timestamp in field 253 and an
 * enhanced altitude in field 0, plus pad 251 and checksum 252. The static block fills the
 * monitoringEnvironmentInfo template once, when the class loads. The accessors read and write
 * those field numbers at index 0 through the inherited Mesg helpers.
 */
package com.garmin.health;

/**
 * Message holding monitoring environment data.
 */
public class MonitoringEnvironmentMessage extends Mesg {
    public static final int TIMESTAMP_FIELD_NUM = 253;
    public static final int ENHANCED_ALTITUDE_FIELD_NUM = 0;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    protected static final Mesg monitoringEnvironmentInfo;

    static {
        // monitoring_environment
        monitoringEnvironmentInfo = new Mesg("monitoring_environment", 279);
        monitoringEnvironmentInfo.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1, 0, "s", false, Profile.BaseType.DATE_TIME));

        // Declared with base type UINT32 and unit "m", while setEnhancedAltitude and
        // getEnhancedAltitude pass the value as a Float.
        monitoringEnvironmentInfo.addField(new FieldDefinition("enhanced_altitude", ENHANCED_ALTITUDE_FIELD_NUM, 134, 5, 500, "m", false, Profile.BaseType.UINT32));

        monitoringEnvironmentInfo.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));

        monitoringEnvironmentInfo.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    public MonitoringEnvironmentMessage() {
        super(MessageFactory.createMesg(279));
    }

    public void setTimestamp(DateTime timestamp) {
        // Only the raw value from getTimestamp() is stored. Passing a null DateTime throws
        // NullPointerException here.
        setFieldValue(253, 0, timestamp.getTimestamp(), 0xFFFF);
    }

    public MonitoringEnvironmentMessage(Mesg mesg) {
        super(mesg);
    }

    public void setEnhancedAltitude(Float enhancedAltitude) {
        setFieldValue(0, 0, enhancedAltitude, 0xFFFF);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public DateTime getTimestamp() {
        // The inherited timestampToDateTime turns the stored long back into a DateTime, the
        // reverse of what setTimestamp stores.
        return timestampToDateTime(getFieldLongValue(253, 0, 0xFFFF));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);

    }

    public Float getEnhancedAltitude() {
        return getFieldFloatValue(0, 0, 0xFFFF);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }
}
