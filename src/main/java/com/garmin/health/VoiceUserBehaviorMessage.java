/*
 * Typed wrapper for the voice_user_behavior message, global number 374, built like the other
 * message classes. The static block registers six definitions on a shared MESSAGE_TYPE, and each
 * accessor reaches the inherited field storage by number at index 0. Three UINT16 counters, for
 * voice assistant use and for incoming and outgoing Bluetooth calls, are exposed as Integer.
 * Unlike the classes above, the accessors name the *_FIELD_NUM constants, so changing a constant
 * moves its getter and setter with it. timestamp is the exception and still uses the literal 253.
 */
package com.garmin.health;

/**
 * A class representing the voice_user_behavior message type with name "voice_user_behavior"
 * global message number 374
 */
public class VoiceUserBehaviorMessage extends Mesg {
    /**
     * Field Numbers for <code>VoiceUserBehaviorMessage</code>
     */
    public static final int TIMESTAMP_FIELD_NUM = 253;
    public static final int VOICE_ASSISTANT_COUNT_FIELD_NUM = 0;
    public static final int INCOMING_BLUETOOTH_CALL_COUNT_FIELD_NUM = 1;
    public static final int OUTGOING_BLUETOOTH_CALL_COUNT_FIELD_NUM = 2;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;
    /**
     * Created with 374, the same number the no-argument constructor passes to MessageFactory.
     */
    protected static final Mesg MESSAGE_TYPE = new Mesg("voice_user_behavior", 374);


    static {
        // This timestamp definition declares unit "s", which TrainingReadinessMessage and
        // DogCorrectionMessage leave empty.
        MESSAGE_TYPE.addField(
            new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
        // Each counter is UINT16, so counts reach 65535, beyond Short's 32767; hence the Integer
        // accessors.
        MESSAGE_TYPE.addField(
            new FieldDefinition(
                "voice_assistant_count",
                VOICE_ASSISTANT_COUNT_FIELD_NUM,
                132,
                1.0,
                0.0,
                "",
                false,
                Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(
            new FieldDefinition(
                "incoming_bluetooth_call_count",
                INCOMING_BLUETOOTH_CALL_COUNT_FIELD_NUM,
                132,
                1.0,
                0.0,
                "",
                false,
                Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(
            new FieldDefinition(
                "outgoing_bluetooth_call_count",
                OUTGOING_BLUETOOTH_CALL_COUNT_FIELD_NUM,
                132,
                1.0,
                0.0,
                "",
                false,
                Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(
            new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(
            new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Create a <code>VoiceUserBehaviorMessage</code> for global message number 374
     */
    public VoiceUserBehaviorMessage() {
        super(MessageFactory.createMesg(374));
    }

    /**
     * Create a <code>VoiceUserBehaviorMessage</code> based on a raw message
     *
     * @param mesg the message to construct a typed mesg for
     */
    public VoiceUserBehaviorMessage(Mesg mesg) {
        // Accepts any Mesg without checking that its global number is 374.
        super(mesg);
    }

    /**
     * Get timestamp field
     * units: s
     *
     * @return timestamp as DateTime
     */
    public DateTime getTimestamp() {
        // Uses the literal 253, which equals TIMESTAMP_FIELD_NUM, so the two have to be changed
        // together.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     * units: s
     *
     * @param timestamp as DateTime
     */
    public void setTimestamp(DateTime timestamp) {
        // Writes the DateTime's numeric timestamp; a null argument throws NullPointerException
        // before the write.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get voice_assistant_count field
     *
     * @return voice_assistant_count as Integer
     */
    public Integer getVoiceAssistantCount() {
        // Reads through VOICE_ASSISTANT_COUNT_FIELD_NUM, so the accessor and the definition above
        // share one number.
        return getFieldIntegerValue(VOICE_ASSISTANT_COUNT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set voice_assistant_count field
     *
     * @param voiceAssistantCount as Integer
     */
    public void setVoiceAssistantCount(Integer voiceAssistantCount) {
        // Stores the Integer as given. No check happens here, so keeping it within 0 to 65535 is
        // left to the caller.
        setFieldValue(VOICE_ASSISTANT_COUNT_FIELD_NUM, 0, voiceAssistantCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get incoming_bluetooth_call_count field
     *
     * @return incoming_bluetooth_call_count as Integer
     */
    public Integer getIncomingBluetoothCallCount() {
        return getFieldIntegerValue(INCOMING_BLUETOOTH_CALL_COUNT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set incoming_bluetooth_call_count field
     *
     * @param incomingBluetoothCallCount as Integer
     */
    public void setIncomingBluetoothCallCount(Integer incomingBluetoothCallCount) {
        setFieldValue(INCOMING_BLUETOOTH_CALL_COUNT_FIELD_NUM, 0, incomingBluetoothCallCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get outgoing_bluetooth_call_count field
     *
     * @return outgoing_bluetooth_call_count as Integer
     */
    public Integer getOutgoingBluetoothCallCount() {
        return getFieldIntegerValue(OUTGOING_BLUETOOTH_CALL_COUNT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set outgoing_bluetooth_call_count field
     *
     * @param outgoingBluetoothCallCount as Integer
     */
    public void setOutgoingBluetoothCallCount(Integer outgoingBluetoothCallCount) {
        setFieldValue(OUTGOING_BLUETOOTH_CALL_COUNT_FIELD_NUM, 0, outgoingBluetoothCallCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum as Short
     */
    public Short getChecksum() {
        // checksum and pad also go through their constants, which are field numbers 252 and 251.
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum as Short
     */
    public void setChecksum(Short checksum) {
        setFieldValue(CHECKSUM_FIELD_NUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad as Byte
     */
    public Byte getPad() {
        // pad is the single Byte field, read with getFieldByteValue.
        return getFieldByteValue(PAD_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad as Byte
     */
    public void setPad(Byte pad) {
        setFieldValue(PAD_FIELD_NUM, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
