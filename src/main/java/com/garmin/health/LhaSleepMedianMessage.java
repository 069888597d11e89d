/*
 * Gives typed access to message number 391, which holds an indexed timestamp, a departure time and
 * three SINT16 values. Setters and getters go through Mesg by field number, with array index 0 and
 * the last argument SUBFIELD_INDEX_MAIN_FIELD.
 */
package com.garmin.health;

public class LhaSleepMedianMessage extends Mesg {

    public static final int MESSAGE_INDEX = 254;

    public static final int TIMESTAMP = 253;

    public static final int DEPARTURE_TIME = 0;

    public static final int START_TIME = 1;

    public static final int END_TIME = 2;

    public static final int DURATION = 3;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg INFO;
    static {
        // The 391 here must match the number passed to createMesg in the no-argument constructor.
        INFO = new Mesg("fbt_lha_sleep_median",391);
        // Field 254 carries the message index that keeps repeated records of this message apart.
        INFO.addField(new FieldDefinition("message_index",254,132,1.0,0.0,"",false, Profile.BaseType.MESSAGE_INDEX));
        INFO.addField(new FieldDefinition("timestamp",253,134,1.0,0.0,"",false, Profile.BaseType.DATE_TIME));
        INFO.addField(new FieldDefinition("departure_time",0,134,1.0,0.0,"",false, Profile.BaseType.DATE_TIME));
        // The start, end and duration fields are signed 16-bit values with no units, exposed as
        // Short in the range -32768..32767.
        INFO.addField(new FieldDefinition("start_time",1,131,1.0,0.0,"",false, Profile.BaseType.SINT16));
        INFO.addField(new FieldDefinition("end_time",2,131,1.0,0.0,"",false, Profile.BaseType.SINT16));
        INFO.addField(new FieldDefinition("duration",3,131,1.0,0.0,"",false, Profile.BaseType.SINT16));
        INFO.addField(new FieldDefinition("checksum",252,2,1.0,0.0,"",false, Profile.BaseType.CHECKSUM));
        INFO.addField(new FieldDefinition("pad",251,13,1.0,0.0,"",false, Profile.BaseType.BYTE));
    }

    public LhaSleepMedianMessage() {
        super(MessageFactory.createMesg(391));
    }

    public LhaSleepMedianMessage(Mesg v) {
        super(v);
    }

    public void setMessageIndex(Integer v) {
        setFieldValue(254, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimestamp(DateTime v) {
        // Both DateTime setters call getTimestamp, so a null argument throws
        // NullPointerException.
        setFieldValue(253, 0, v.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDepartureTime(DateTime v) {
        setFieldValue(0, 0, v.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartTime(Short v) {
        setFieldValue(1, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEndTime(Short v) {
        setFieldValue(2, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Short v) {
        setFieldValue(3, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short v) {
        setFieldValue(252, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte v) {
        setFieldValue(251, 0, v, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public DateTime getDepartureTime() {
        // The departure time is stored as a raw DATE_TIME long and wrapped through toDateTime when
        // read.
        return toDateTime(getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getStartTime() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getEndTime() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDuration() {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
