/*
 * Wraps a generic FIT message as the session_config message, number 59, with typed getters and
 * setters that each read or write index 0 of one field by its field number. The static block
 * builds the shared MESG template once, with one FieldDefinition per field. The no-argument
 * constructor asks MesgUtils for a fresh message of the same number, while the other constructor
 * wraps a message that already exists. The public constants, the template and every accessor use
 * the same field numbers.
 */
package com.garmin.health;

public class SessionConfig extends Mesg {
    public static final int STOP_TIME_RESET = 0;
    public static final int START_TIME_RESET  = 1;
    public static final int RESET_STOP_TIME  = 2;
    public static final int RESET_FACTOR  = 3;
    public static final int CHECKSUM  = 252;
    public static final int PAD  = 251;
    /**
     * The shared template is filled by the static block before any instance can be built, so it is
     * complete by the time a constructor runs.
     */
    protected static final Mesg MESG;

    static {
        MESG = new Mesg("session_config", 59);

        Profile.BaseType uint8 = Profile.BaseType.UINT8;
        MESG.addField(new FieldDefinition("stop_time_reset", 0, 2, 1.0, 0.0, "s", false, uint8));
        MESG.addField(new FieldDefinition("start_time_reset", 1, 2, 1.0, 0.0, "s", false, uint8));
        // reset_stop_time is the only UINT16 field, which is why its setter takes an Integer and
        // its getter uses getFieldIntegerValue, while the other numeric fields use Short.
        MESG.addField(new FieldDefinition("reset_stop_time", 2, 132, 1.0, 0.0, "s", false, Profile.BaseType.UINT16));
        MESG.addField(new FieldDefinition("reset_factor", 3, 2, 1.0, 0.0, "", false, uint8));
        // Checksum and pad are registered under 252 and 251, the same numbers as CHECKSUM and PAD
        // and as their accessors below.
        MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public SessionConfig() {
        // The message number passed here must match the 59 given to MESG, or the new message would
        // not line up with this class's field definitions.
        super(MessageFactory.createMesg(59));
    }

    public SessionConfig(Mesg message) {
        super(message);
    }

    public void setResetStopTime(Integer resetStopTime) {
        this.setFieldValue(2, 0, resetStopTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);}

    public void setChecksum(Short checksum) { this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD); }

    public void setResetFactor(Short resetFactor) { this.setFieldValue(3, 0, resetFactor, SUBFIELD_INDEX_MAIN_FIELD); }

    public void setStartTimeReset(Short startTimeReset) {this.setFieldValue(1, 0, startTimeReset, SUBFIELD_INDEX_MAIN_FIELD);}

    public void setStopTimeReset(Short stopTimeReset) { this.setFieldValue(0, 0, stopTimeReset, SUBFIELD_INDEX_MAIN_FIELD);}

    public Short getChecksum() { return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    public Byte getPad() { return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    public Short getResetFactor() { return this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    public Integer getResetStopTime() { return this.getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD); }

    public Short getStartTimeReset() {return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);}

    public Short getStopTimeReset() {return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);}
}
