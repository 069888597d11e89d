/*
 * Typed wrapper over Mesg record 332 holding a timestamp, a max value in kg, an exercise code, a
 * checksum and a pad byte. Each value is read and written at element 0 through the inherited field
 * accessors. Unlike MaxHeartRateData, the timestamp is a raw Long declared UINT32 rather than
 * DATE_TIME, so no DateTime conversion happens.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class PrrEventData extends Mesg {
    public static final int TIMESTAMP_FIELD = 253;
    public static final int MAX_FIELD = 1;
    public static final int EXERCISE_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg PROFILE = new Mesg("prr_event", 332);

    public PrrEventData() {
        super(MessageFactory.createMesg(332));
    }

    /**
     * Takes a Float, although the definition stores UINT16 with units kg and a factor of 100.0.
     */
    public void setMax(Float max) {
        this.setFieldValue(1, 0, max, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestamp(Long timestamp) {
        this.setFieldValue(253, 0, timestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public PrrEventData(Mesg mesg) {
        super(mesg);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setExercise(Short exercise) {
        this.setFieldValue(2, 0, exercise, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getExercise() {
        return this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMax() {
        return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getTimestamp() {
        return this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("max", 1, 132, 100.0, 0.0, "kg", false, BaseType.UINT16));
        // exercise is declared with the PR_REP_EXERCISE base type but handled here as a plain
        // Short, with no enum conversion.
        PROFILE.addField(new FieldDefinition("exercise", 2, 2, 1.0, 0.0, "", false, BaseType.PR_REP_EXERCISE));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }
}
