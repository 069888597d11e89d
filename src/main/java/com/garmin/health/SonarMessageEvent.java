/*
 * Wraps the message numbered 363, which records one sonar message event: the displayed text,
 * packet and message ids, raw and formatted data, type, source ANT id, broadcast flag and ack
 * type. The static block registers each field on the shared SONAR_MESSAGE_EVENT template. Each
 * accessor reads or writes one field by number at index 0. Enum-typed fields are stored as Short
 * codes and converted with the enum's fromValue on read.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class SonarMessageEvent extends Mesg {
   /**
    * Template whose definitions the no-arg constructor's createMesg(363) relies on; the number
    * must stay in step with it.
    */
   protected static final Mesg SONAR_MESSAGE_EVENT = new Mesg("sonar_message_event", 363);
   public static final int DISPLAYED_MESSAGE = 0;
   public static final int MESSAGE_UNKNOWN = 1;
   public static final int SONAR_PACKET_ID = 2;
   public static final int MESSAGE_ID = 3;
   public static final int MESSAGE_DATA = 4;
   public static final int FORMATTED_MESSAGE_DATA = 5;
   public static final int MESSAGE_TYPE = 6;
   public static final int SOURCE_ANT_ID = 7;
   public static final int BROADCAST = 8;
   public static final int ACK_TYPE = 9;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;
   public static final int TIMESTAMP = 253;

   public SonarMessageEvent() {
      super(MessageFactory.createMesg(363));
   }

   /**
    * Wraps an existing Mesg as-is, for example a decoded one, without checking its message number.
    */
   public SonarMessageEvent(Mesg mesg) {
      super(mesg);
   }

   public DateTime getTimestamp() {
      return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public void setTimestamp(DateTime timestamp) {
      this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getDisplayedMessage() {
      return this.getFieldStringValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setDisplayedMessage(String displayedMessage) {
      this.setFieldValue(0, 0, displayedMessage, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public TriBool getMessageUnknown() {
      // An absent field gives null instead of a TriBool, so callers must tell "unset" apart from
      // the TriBool values themselves.
      Short value = this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   public void setMessageUnknown(TriBool messageUnknown) {
      // Writes the enum's value code as a Short. A null argument throws because .value is read
      // before anything is stored, and the same holds for every enum setter below.
      this.setFieldValue(1, 0, Short.valueOf(messageUnknown.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public SonarPacketId getSonarPacketId() {
      Short value = this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // Same pattern as getMessageUnknown: null when the field is unset, otherwise the
      // SonarPacketId for the stored code.
      return value == null ? null : SonarPacketId.fromValue(value);
   }

   public void setSonarPacketId(SonarPacketId sonarPacketId) {
      this.setFieldValue(2, 0, Short.valueOf(sonarPacketId.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getMessageId() {
      return this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setMessageId(Short messageId) {
      this.setFieldValue(3, 0, messageId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getMessageData() {
      return this.getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setMessageData(Short messageData) {
      this.setFieldValue(4, 0, messageData, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getFormattedMessageData() {
      return this.getFieldStringValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setFormattedMessageData(String formattedMessageData) {
      this.setFieldValue(5, 0, formattedMessageData, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public MessageType getMessageType() {
      Short value = this.getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // Returns null when the field is absent; otherwise the stored Short is turned into a
      // MessageType.
      return value == null ? null : MessageType.fromValue(value);
   }

   public void setMessageType(MessageType messageType) {
      this.setFieldValue(6, 0, Short.valueOf(messageType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getSourceAntId() {
      // The ANT channel id is exposed as a Long, matching its ANT_CHANNEL_ID base type.
      return this.getFieldLongValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSourceAntId(Long sourceAntId) {
      this.setFieldValue(7, 0, sourceAntId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public TriBool getBroadcast() {
      Short value = this.getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   public void setBroadcast(TriBool broadcast) {
      this.setFieldValue(8, 0, Short.valueOf(broadcast.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public AckType getAckType() {
      Short value = this.getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : AckType.fromValue(value);
   }

   public void setAckType(AckType ackType) {
      this.setFieldValue(9, 0, Short.valueOf(ackType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, BaseType.DATE_TIME));
      // The two text fields use base type STRING, and their getters return String.
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("displayed_message", 0, 7, 1.0D, 0.0D, "", false, BaseType.STRING));
      // The bool and enum-coded fields share type 0 with scale 1 and offset 0, so the stored code
      // is used as-is by fromValue.
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("message_unknown", 1, 0, 1.0D, 0.0D, "", false, BaseType.BOOL));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("sonar_packet_id", 2, 0, 1.0D, 0.0D, "", false, BaseType.SONAR_PACKET_ID));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("message_id", 3, 2, 1.0D, 0.0D, "", false, BaseType.UINT8));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("message_data", 4, 2, 1.0D, 0.0D, "", false, BaseType.UINT8));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("formatted_message_data", 5, 7, 1.0D, 0.0D, "", false, BaseType.STRING));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("message_type", 6, 0, 1.0D, 0.0D, "", false, BaseType.SONAR_MESSAGE_TYPE));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("source_ant_id", 7, 140, 1.0D, 0.0D, "", false, BaseType.ANT_CHANNEL_ID));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("broadcast", 8, 0, 1.0D, 0.0D, "", false, BaseType.BOOL));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("ack_type", 9, 0, 1.0D, 0.0D, "", false, BaseType.SONAR_ACK_TYPE));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, BaseType.CHECKSUM));
      SONAR_MESSAGE_EVENT.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, BaseType.BYTE));
   }
}
