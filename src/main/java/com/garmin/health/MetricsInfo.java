/*
 * Typed wrapper over a Mesg for message number 241, with getters and setters that read and
 * write each field by its number. A static block builds the METRICS_INFO template, which lists the
 * five fields with their names, numbers, type codes, scales, units and kinds. The no-argument
 * constructor takes its underlying message from MessageFactory.createMesg(241), and the other
 * constructor wraps an existing message. Every accessor uses index 0 and the same trailing SUBFIELD_INDEX_MAIN_FIELD
 * argument.
 */
package com.garmin.health;

public class MetricsInfo extends Mesg {

    /**
     * These constants repeat the field numbers used in the static block and in the accessors.
     */
    public static final int TIMESTAMP = 253;
    public static final int LOCAL_TIMESTAMP = 0;
    public static final int TRAINING_PAUSED = 1;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    protected static final Mesg METRICS_INFO;

    static {
        METRICS_INFO = new Mesg("metrics_info", 241);
        METRICS_INFO.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        METRICS_INFO.addField(new FieldDefinition("local_timestamp", 0, 134, 1.0, 0.0, "s", false, Profile.BaseType.LOCAL_DATE_TIME));
        METRICS_INFO.addField(new FieldDefinition("training_paused", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        METRICS_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        METRICS_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public MetricsInfo() {
        super(MessageFactory.createMesg(241));
    }

    public void setTimestamp(FitDateTime timestamp) {
        // timestamp must be non-null, because its getSeconds value is what gets stored.
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocalTimestamp(Long localTimestamp) {
        setFieldValue(0, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public MetricsInfo(Mesg metricsInfo) {
        super(metricsInfo);
    }

    public void setTrainingPaused(TriBool b) {
        // b must be non-null. Its value is stored as a Short, and getTrainingPaused turns it back
        // with TriBool.fromValue.
        setFieldValue(1, 0, Short.valueOf(b.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public FitDateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getLocalTimestamp() {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getTrainingPaused() {
        Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An absent field returns null instead of a TriBool.
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }
}
