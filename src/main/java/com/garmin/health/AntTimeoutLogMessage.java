/*
 * Describes one ant_timeout_log record as a FIT message, where a static DEFINITION lists its six
 * fields and instances are built through MessageFactory from the same message number 166. The
 * typed setters and getters pass a literal field number to the inherited setFieldValue and getField*Value
 * calls, so each number must match the field added to DEFINITION. The data field holds several
 * bytes addressed by index, while every other field uses index 0.
 */
package com.garmin.health;

/**
 * Implementation of the ant_timeout_log message.
 */
public class AntTimeoutLogMessage extends Mesg {

    public static final int TIMESTAMP = 253;
    public static final int FRACTIONAL_TIMESTAMP = 0;
    public static final int CHANNEL_NUMBER = 1;
    public static final int DATA = 2;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * This field layout is shared by the whole class, and its number must stay equal to the one
     * given to MessageFactory.create in the no-argument constructor.
     */
    protected static final Mesg DEFINITION = new Mesg("ant_timeout_log", 166);

    static {
        // date_time units are in seconds
        DEFINITION.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));

        // Base unit is 1/32768 seconds
        DEFINITION.addField(new FieldDefinition("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16));

        DEFINITION.addField(new FieldDefinition("channel_number", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

        // data is the only field read and written at a caller-chosen index, and getDataCount
        // reports how many values it currently holds.
        DEFINITION.addField(new FieldDefinition("data", 2, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public AntTimeoutLogMessage() {
        super(MessageFactory.createMesg(166));
    }

    /**
     * Takes an existing message as it is; its message number is not checked here.
     */
    public AntTimeoutLogMessage(Mesg msg) {
        super(msg);
    }

    public void setChannelNumber(Short channelNumber) {
        setFieldValue(1, 0, channelNumber, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public void setData(int index, Byte data) {
        setFieldValue(2, index, data, 0xFFFF);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        setFieldValue(0, 0, fractionalTimestamp, 0xFFFF);
    }

    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, 0xFFFF);
    }

    /**
     * A null timestamp throws NullPointerException, because getTimestamp is called on it before
     * setFieldValue.
     */
    public void setTimestamp(FitDateTime timestamp) {
        setFieldValue(253, 0, timestamp.getTimestamp(), 0xFFFF);
    }

    public FitDateTime getTimestamp() {
        return toDateTime(getFieldLongValue(253, 0, 0xFFFF));
    }

    public Short getChannelNumber() {
        return getFieldShortValue(1, 0, 0xFFFF);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    public Byte[] getDataArray() {
        return getFieldByteValues(2, 0xFFFF);
    }

    public Float getFractionalTimestamp() {
        return getFieldFloatValue(0, 0, 0xFFFF);
    }

    public int getDataCount() {
        return getNumFieldValues(2, 0xFFFF);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    public Byte getData(int index) {
        return getFieldByteValue(2, index, 0xFFFF);
    }

}
