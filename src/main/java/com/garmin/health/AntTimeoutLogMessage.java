/*
 * Describes one ant_timeout_log record as a FIT message, where a static DEFINITION lists its six
 * fields and instances are built through MessageFactory from the same message number 166. The
 * typed setters and getters pass a literal field number to the inherited setValue and get*Value
 * calls, so each number must match the field added to DEFINITION. The data field holds several
 * bytes addressed by index, while every other field uses index 0.
 */
package com.garmin.health;

/**
 * Implementation of the ant_timeout_log message.
 */
public class AntTimeoutLogMessage extends FitMessage {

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
    protected static final FitMessage DEFINITION = new FitMessage("ant_timeout_log", 166);

    static {
        // date_time units are in seconds
        DEFINITION.addField(new FitField("timestamp", 253, 134, 1.0, 0.0, "s", false, FieldTypes.BaseType.DATE_TIME));

        // Base unit is 1/32768 seconds
        DEFINITION.addField(new FitField("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, FieldTypes.BaseType.UINT16));

        DEFINITION.addField(new FitField("channel_number", 1, 2, 1.0, 0.0, "", false, FieldTypes.BaseType.UINT8));

        // data is the only field read and written at a caller-chosen index, and getDataCount
        // reports how many values it currently holds.
        DEFINITION.addField(new FitField("data", 2, 13, 1.0, 0.0, "", false, FieldTypes.BaseType.BYTE));

        DEFINITION.addField(new FitField("checksum", 252, 2, 1.0, 0.0, "", false, FieldTypes.BaseType.CHECKSUM));

        DEFINITION.addField(new FitField("pad", 251, 13, 1.0, 0.0, "", false, FieldTypes.BaseType.BYTE));
    }

    public AntTimeoutLogMessage() {
        super(MessageFactory.create(166));
    }

    /**
     * Takes an existing message as it is; its message number is not checked here.
     */
    public AntTimeoutLogMessage(FitMessage msg) {
        super(msg);
    }

    public void setChannelNumber(Short channelNumber) {
        setValue(1, 0, channelNumber, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        setValue(252, 0, checksum, 0xFFFF);
    }

    public void setData(int index, Byte data) {
        setValue(2, index, data, 0xFFFF);
    }

    public void setFractionalTimestamp(Float fractionalTimestamp) {
        setValue(0, 0, fractionalTimestamp, 0xFFFF);
    }

    public void setPad(Byte pad) {
        setValue(251, 0, pad, 0xFFFF);
    }

    /**
     * A null timestamp throws NullPointerException, because getTimestamp is called on it before
     * setValue.
     */
    public void setTimestamp(FitDateTime timestamp) {
        setValue(253, 0, timestamp.getTimestamp(), 0xFFFF);
    }

    public FitDateTime getTimestamp() {
        return toDateTime(getLongValue(253, 0, 0xFFFF));
    }

    public Short getChannelNumber() {
        return getShortValue(1, 0, 0xFFFF);
    }

    public Short getChecksum() {
        return getShortValue(252, 0, 0xFFFF);
    }

    public Byte[] getDataArray() {
        return getByteValues(2, 0xFFFF);
    }

    public Float getFractionalTimestamp() {
        return getFloatValue(0, 0, 0xFFFF);
    }

    public int getDataCount() {
        return getValueCount(2, 0xFFFF);
    }

    public Byte getPad() {
        return getByteValue(251, 0, 0xFFFF);
    }

    public Byte getData(int index) {
        return getByteValue(2, index, 0xFFFF);
    }

}
