/*
 * Typed view over a Mesg for message number 424, named subwave_diver_message_event. The static
 * PROFILE lists every field once per class load. Each getter and setter addresses a field by the
 * same number used in its FIELD_ constant and PROFILE entry, so the three must stay in step.
 * Enum-valued fields are stored as short codes: getters turn a missing field into null and
 * otherwise convert the code, while setters write the constant's code or value.
 */
package com.garmin.health;

public class SubwaveDiverMessage extends Mesg {

    public static final int FIELD_TIMESTAMP = 253;
    public static final int FIELD_MSG_DIRECTION = 0;
    public static final int FIELD_SUBWAVE_MSG_ID = 1;
    public static final int FIELD_MESSAGE_BODY_TEXT = 2;
    public static final int FIELD_MESSAGE_DATA_TEXT = 3;
    public static final int FIELD_MESSAGE_DATA = 4;
    public static final int FIELD_MESSAGE_DATA_TYPE = 5;
    public static final int FIELD_SRC_DEST_TEXT = 6;
    public static final int FIELD_SRC_DEST_ANT_ID = 7;
    public static final int FIELD_BROADCAST = 8;
    public static final int FIELD_MSG_ABOUT_ME = 9;
    public static final int FIELD_CHECKSUM = 252;
    public static final int FIELD_PAD = 251;
    /**
     * The 424 here must match the number passed to MessageFactory.createMesg in the no-argument
     * constructor.
     */
    protected static final Mesg PROFILE = new Mesg("subwave_diver_message_event", 424);

    static {
        // Entries are added in a static block, so PROFILE is populated during class
        // initialization, before instances of this class exist.
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0 / 1.0, 0.0 / 1.0, "s", false,
                Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("msg_direction", 0, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.SUBWAVE_MSG_DIRECTION));
        PROFILE.addField(new FieldDefinition("subwave_msg_id", 1, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.SUBWAVE_MSG_ID));
        PROFILE.addField(new FieldDefinition("message_body_text", 2, 7, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.STRING));
        PROFILE.addField(new FieldDefinition("message_data_text", 3, 7, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.STRING));
        // message_data is declared UINT8 and read back as Short, which holds the full 0 to 255
        // range that a Java byte cannot.
        PROFILE.addField(new FieldDefinition("message_data", 4, 2, 1.0 / 1.0, 0.0 / 1.0, "s", false,
                Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("message_data_type", 5, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.SUBWAVE_MESSAGE_DATA_TYPE));
        PROFILE.addField(new FieldDefinition("src_dest_text", 6, 7, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.STRING));
        // src_dest_ant_id uses the ANT_CHANNEL_ID base type and is exposed as a Long by its
        // accessors.
        PROFILE.addField(new FieldDefinition("src_dest_ant_id", 7, 140, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.ANT_CHANNEL_ID));
        PROFILE.addField(new FieldDefinition("broadcast", 8, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.BOOL));
        PROFILE.addField(new FieldDefinition("msg_about_me", 9, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.BOOL));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0 / 1.0, 0.0 / 1.0, "", false,
                Profile.BaseType.BYTE));
    }

    public SubwaveDiverMessage() {
        // Starts from the 424 message returned by MessageFactory and hands it to the Mesg(Mesg)
        // constructor.
        super(MessageFactory.createMesg(424));
    }

    public SubwaveDiverMessage(final Mesg message) {
        // Views an existing Mesg through this class's accessors; this constructor performs no
        // check of the message number.
        super(message);
    }

    /**
     * Get timestamp field
     **/
    public DateTime getTimestamp() {
        // Reads field 253 as a long and converts it with timestampToDateTime; every accessor
        // passes the same 0 and SUBFIELD_INDEX_MAIN_FIELD arguments after the field number.
        return timestampToDateTime(getFieldLongValue(253, 0,
                SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp timestamp
     **/
    public void setTimestamp(DateTime timestamp) {
        // timestamp.getTimestamp() is called unconditionally, so a null DateTime throws
        // NullPointerException.
        setFieldValue(253, 0,
                timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get msg_direction field
     **/
    public MessageDirection getMsgDirection() {
        final Short value = getFieldShortValue(0, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
        // An absent field yields null here, not a fallback constant.
        if (value == null) return null;
        return MessageDirection.fromCode(value);
    }

    /**
     * Set msg_direction field
     *
     * @param msgDirection msg_direction
     **/
    public void setMsgDirection(MessageDirection msgDirection) {
        // Writes msgDirection.code; the enum parameter is dereferenced, so null throws
        // NullPointerException, as in every enum setter of this class.
        setFieldValue(0, 0,
                msgDirection.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get subwave_msg_id field
     **/
    public SubwaveMessageType getSubwaveMsgId() {
        final Short value = getFieldShortValue(1, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
        // The null check must stay before fromCode, which receives the boxed Short.
        if (value == null) return null;
        return SubwaveMessageType.fromCode(value);
    }

    /**
     * Set subwave_msg_id field
     *
     * @param subwaveMsgId subwave_msg_id
     **/
    public void setSubwaveMsgId(SubwaveMessageType subwaveMsgId) {
        setFieldValue(1, 0,
                subwaveMsgId.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_body_text field
     **/
    public String getMessageBodyText() {
        return getFieldStringValue(2, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set message_body_text field
     *
     * @param messageBodyText message_body_text
     **/
    public void setMessageBodyText(String messageBodyText) {
        setFieldValue(2, 0,
                messageBodyText, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_data_text field
     **/
    public String getMessageDataText() {
        return getFieldStringValue(3, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set message_data_text field
     *
     * @param messageDataText message_data_text
     **/
    public void setMessageDataText(String messageDataText) {
        setFieldValue(3, 0,
                messageDataText, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_data field
     **/
    public Short getMessageData() {
        // Returns the raw boxed value with no enum mapping; it can be null, which the enum getters
        // guard against.
        return getFieldShortValue(4, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set message_data field
     *
     * @param messageData message_data
     **/
    public void setMessageData(Short messageData) {
        // The Short is passed straight through; how setFieldValue treats null is left to Mesg.
        setFieldValue(4, 0,
                messageData, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get message_data_type field
     **/
    public MessageDataType getMessageDataType() {
        final Short value = getFieldShortValue(5, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) return null;
        return MessageDataType.fromCode(value);
    }

    /**
     * Set message_data_type field
     *
     * @param messageDataType message_data_type
     **/
    public void setMessageDataType(MessageDataType messageDataType) {
        // MessageDataType is written as its code, matching the short that getMessageDataType
        // reads.
        setFieldValue(5, 0,
                messageDataType.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get src_dest_text field
     **/
    public String getSrcDestText() {
        return getFieldStringValue(6, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set src_dest_text field
     *
     * @param srcDestText src_dest_text
     **/
    public void setSrcDestText(String srcDestText) {
        setFieldValue(6, 0,
                srcDestText, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get src_dest_ant_id field
     **/
    public Long getSrcDestAntId() {
        return getFieldLongValue(7, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set src_dest_ant_id field
     *
     * @param srcDestAntId src_dest_ant_id
     **/
    public void setSrcDestAntId(Long srcDestAntId) {
        setFieldValue(7, 0,
                srcDestAntId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get broadcast field
     **/
    public TriBool getBroadcast() {
        final Short value = getFieldShortValue(8, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) return null;
        // broadcast and msg_about_me share this pattern, mapping the raw short through
        // TriBool.fromValue instead of a fromCode lookup.
        return TriBool.fromValue(value);
    }

    /**
     * Set broadcast field
     *
     * @param broadcast broadcast
     **/
    public void setBroadcast(TriBool broadcast) {
        // Writes broadcast.value, the number stored on the TriBool, rather than a code field.
        setFieldValue(8, 0,
                broadcast.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get msg_about_me field
     **/
    public TriBool getMsgAboutMe() {
        final Short value = getFieldShortValue(9, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) return null;
        return TriBool.fromValue(value);
    }

    /**
     * Set msg_about_me field
     *
     * @param msgAboutMe msg_about_me
     **/
    public void setMsgAboutMe(TriBool msgAboutMe) {
        setFieldValue(9, 0,
                msgAboutMe.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     **/
    public Short getChecksum() {
        // checksum and pad are ordinary fields here, read and written like any other; no value is
        // computed in this class.
        return getFieldShortValue(252, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum checksum
     **/
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0,
                checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     **/
    public Byte getPad() {
        return getFieldByteValue(251, 0,
                SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad pad
     **/
    public void setPad(Byte pad) {
        setFieldValue(251, 0,
                pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
