/*
 * Models sonar message event 364, which has thirty-four data fields: packet and channel
 * identifiers, signal strength, diver and tsb positions, headings, distances, battery levels and
 * message content, plus timestamp, checksum and pad. The static profile registers timestamp first,
 * then fields 0 to 33 in number order, then checksum and pad. Plain numeric setters pass their
 * boxed value straight to setFieldValue. Enum and TriBool setters store the wrapped .value, and
 * their getters read a Short and map it back with getByValue, giving null when the read gives
 * null. Every accessor uses index 0 and the same trailing argument.
 */
package com.garmin.health;

public class TsbSonarMessageEventMesg extends Mesg {

   /**
    * Fields 18–33 are declared here before fields 0–17, but each constant carries its own number,
    * so the order of declaration does not affect registration or lookup.
    */
   public static final int TSB_BATTERY_FIELD = 18;
   public static final int RETRANSMIT_COUNT_FIELD = 19;
   public static final int MESSAGE_TEXT_FIELD = 20;
   public static final int DIVER_LOCATION_ACCURACY_FIELD = 21;
   public static final int MESSAGE_TYPE_FIELD = 22;
   public static final int MESSAGE_SOURCE_FIELD = 23;
   public static final int INFO_ID_FIELD = 24;
   public static final int INFO_RESP_FIELD = 25;
   public static final int DIVER_DESTINATION_FIELD = 26;
   public static final int FORMATTED_MESSAGE_DATA_FIELD = 27;
   public static final int BROADCAST_FIELD = 28;
   public static final int ACK_TYPE_FIELD = 29;
   public static final int SENT_TO_TOPSIDE_FIELD = 30;
   public static final int SOURCE_ID_FIELD = 31;
   public static final int EMERGENCY_FIELD = 32;
   public static final int NAV_CONTEXT_FIELD = 33;
   /**
    * Checksum, pad and timestamp use 252, 251 and 253, well above the 0–33 data range, so adding
    * data fields up to 250 cannot clash with them.
    */
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   public static final int TIMESTAMP_FIELD = 253;
   public static final int SONAR_PACKET_ID_FIELD = 0;
   public static final int ANT_ID_FIELD = 1;
   public static final int SLOT_NUM_FIELD = 2;
   public static final int RSSI_FIELD = 3;
   public static final int TOTAL_DISTANCE_FIELD = 4;
   public static final int PRESSURE_FIELD = 5;
   public static final int DEPTH_FIELD = 6;
   public static final int BATTERY_FIELD = 7;
   public static final int DEST_ID_FIELD = 8;
   public static final int MESSAGE_ID_FIELD = 9;
   public static final int MESSAGE_DATA_FIELD = 10;
   public static final int DIVER_LATITUDE_FIELD = 11;
   public static final int DIVER_LONGITUDE_FIELD = 12;
   public static final int TSB_LATITUDE_FIELD = 13;
   public static final int TSB_LONGITUDE_FIELD = 14;
   public static final int DIVER_HEADING_ANGLE_FIELD = 15;
   public static final int TSB_HEADING_ANGLE_FIELD = 16;
   public static final int HORIZONTAL_DISTANCE_FIELD = 17;

   /**
    * This class-wide field table is filled once by the static block. It uses 364, the same number
    * the no-argument constructor passes to MessageFactory.createMesg.
    */
   protected static final Mesg profile = new Mesg("tsb_sonar_message_event", 364);

   static {
      // timestamp
      profile.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));

      // sonar_packet_id
      profile.addField(new FieldDefinition(
         "sonar_packet_id", SONAR_PACKET_ID_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.SONAR_PACKET_ID));

      // ant_id
      profile.addField(new FieldDefinition(
         "ant_id", ANT_ID_FIELD, 140, 1.0, 0.0, "", false, Profile.BaseType.ANT_CHANNEL_ID));

      // slot_num
      profile.addField(new FieldDefinition("slot_num", SLOT_NUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // rssi
      profile.addField(new FieldDefinition("rssi", RSSI_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));

      // total_distance
      profile.addField(new FieldDefinition(
         "total_distance", TOTAL_DISTANCE_FIELD, 132, 1.0, 0.0, "m", false, Profile.BaseType.UINT16));

      // pressure
      profile.addField(new FieldDefinition(
         "pressure", PRESSURE_FIELD, 132, 1.0, 0.0, "psi", false, Profile.BaseType.UINT16));

      // depth
      profile.addField(new FieldDefinition("depth", DEPTH_FIELD, 132, 1.0, 0.0, "m", false, Profile.BaseType.UINT16));

      // battery
      profile.addField(new FieldDefinition("battery", BATTERY_FIELD, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));

      // dest_id
      profile.addField(new FieldDefinition("dest_id", DEST_ID_FIELD, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));

      // message_id
      profile.addField(new FieldDefinition("message_id", MESSAGE_ID_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // message_data
      profile.addField(new FieldDefinition(
         "message_data", MESSAGE_DATA_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // diver_latitude
      profile.addField(new FieldDefinition(
         "diver_latitude", DIVER_LATITUDE_FIELD, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));

      // diver_longitude
      profile.addField(new FieldDefinition(
         "diver_longitude", DIVER_LONGITUDE_FIELD, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));

      // tsb_latitude
      profile.addField(new FieldDefinition(
         "tsb_latitude", TSB_LATITUDE_FIELD, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));

      // tsb_longitude
      profile.addField(new FieldDefinition(
         "tsb_longitude", TSB_LONGITUDE_FIELD, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));

      // diver_heading_angle
      profile.addField(new FieldDefinition(
         "diver_heading_angle", DIVER_HEADING_ANGLE_FIELD, 132, 1.0, 0.0, "degrees", false, Profile.BaseType.UINT16));

      // tsb_heading_angle
      profile.addField(new FieldDefinition(
         "tsb_heading_angle", TSB_HEADING_ANGLE_FIELD, 132, 1.0, 0.0, "degrees", false, Profile.BaseType.UINT16));

      // horizontal_distance
      profile.addField(new FieldDefinition(
         "horizontal_distance", HORIZONTAL_DISTANCE_FIELD, 132, 1.0, 0.0, "m", false, Profile.BaseType.UINT16));

      // tsb_battery
      profile.addField(new FieldDefinition("tsb_battery", TSB_BATTERY_FIELD, 132, 1.0, 0.0, "%", false, Profile.BaseType.UINT16));

      // retransmit_count
      profile.addField(new FieldDefinition(
         "retransmit_count", RETRANSMIT_COUNT_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // message_text
      profile.addField(new FieldDefinition(
         "message_text", MESSAGE_TEXT_FIELD, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));

      // diver_location_accuracy
      profile.addField(new FieldDefinition(
         "diver_location_accuracy", DIVER_LOCATION_ACCURACY_FIELD, 132, 1.0, 0.0, "degrees", false, Profile.BaseType.UINT16));

      // message_type
      profile.addField(new FieldDefinition(
         "message_type", MESSAGE_TYPE_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.SONAR_MESSAGE_TYPE));

      // message_source
      profile.addField(new FieldDefinition(
         "message_source", MESSAGE_SOURCE_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.SONAR_MESSAGE_SOURCE));

      // info_id
      profile.addField(new FieldDefinition("info_id", INFO_ID_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // info_resp
      profile.addField(new FieldDefinition("info_resp", INFO_RESP_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));

      // diver_destination
      profile.addField(new FieldDefinition(
         "diver_destination", DIVER_DESTINATION_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // formatted_message_data
      profile.addField(new FieldDefinition(
         "formatted_message_data", FORMATTED_MESSAGE_DATA_FIELD, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));

      // broadcast
      profile.addField(new FieldDefinition(
         "broadcast", BROADCAST_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));

      // ack_type
      profile.addField(new FieldDefinition("ack_type", ACK_TYPE_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.SONAR_ACK_TYPE));

      // sent_to_topside
      profile.addField(new FieldDefinition(
         "sent_to_topside", SENT_TO_TOPSIDE_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));

      // source_id
      profile.addField(new FieldDefinition("source_id", SOURCE_ID_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // emergency
      profile.addField(new FieldDefinition("emergency", EMERGENCY_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // nav_context
      profile.addField(new FieldDefinition("nav_context", NAV_CONTEXT_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // checksum
      profile.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

      // pad
      profile.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Starts from the factory's message for 364, so the instance matches the profile registered
    * above.
    */
   public TsbSonarMessageEventMesg() {
      super(MessageFactory.createMesg(364));
   }

   /**
    * Stores the raw value from DateTime.getTimestamp. A null DateTime throws NullPointerException
    * before any field is touched.
    */
   public void setTimestamp(DateTime value) {
      setFieldValue(TIMESTAMP_FIELD, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The ANT id is passed as a Long. It is the only field in the profile with base type
    * ANT_CHANNEL_ID and type code 140.
    */
   public void setAntId(Long value) {
      setFieldValue(ANT_ID_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The UINT16 heading in degrees is carried as an Integer, so values up to 65535 fit. No
    * wrapping to 0–359 happens here.
    */
   public void setDiverHeadingAngle(Integer value) {
      setFieldValue(DIVER_HEADING_ANGLE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * RSSI is declared UINT32, so a Long is used. For example, 4000000000 is above
    * Integer.MAX_VALUE but fits a Long.
    */
   public void setRssi(Long value) {
      setFieldValue(RSSI_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The profile declares this accuracy as UINT16 with the unit string "degrees". The Integer is
    * stored as given, with no range check.
    */
   public void setDiverLocationAccuracy(Integer value) {
      setFieldValue(DIVER_LOCATION_ACCURACY_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The profile declares longitude as SINT32 in semicircles. The raw Integer is stored with no
    * conversion from or to degrees.
    */
   public void setDiverLongitude(Integer value) {
      setFieldValue(DIVER_LONGITUDE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * message_data is declared UINT8 and passed as a Short so values 128–255 stay positive.
    */
   public void setMessageData(Short value) {
      setFieldValue(MESSAGE_DATA_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Pressure is UINT16 in psi. An Integer holds the full 0–65535 range, which a Short could not
    * hold above 32767.
    */
   public void setPressure(Integer value) {
      setFieldValue(PRESSURE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Total distance is UINT16 in metres. Values above 65535 are outside the declared range, and
    * nothing here checks for them.
    */
   public void setTotalDistance(Integer value) {
      setFieldValue(TOTAL_DISTANCE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * tsb_battery is UINT16, while battery is UINT8, although both carry the unit "%". That is why
    * this setter takes an Integer and setBattery takes a Short.
    */
   public void setTsbBattery(Integer value) {
      setFieldValue(TSB_BATTERY_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The slot number is UINT8, so it is passed as a Short.
    */
   public void setSlotNum(Short value) {
      setFieldValue(SLOT_NUM_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the ANT id as a Long, matching the type setAntId accepts.
    */
   public Long getAntId() {
      return getFieldLongValue(ANT_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads the UINT8 battery percentage as a Short. For example, a stored 200 comes back as 200,
    * not a negative byte.
    */
   public Short getBattery() {
      return getFieldShortValue(BATTERY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing Mesg so the typed accessors can be used on it. The message number is not
    * checked here.
    */
   public TsbSonarMessageEventMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * Stores sonarPacketId.value, not the enum itself. A null argument throws NullPointerException
    * when .value is read.
    */
   public void setSonarPacketId(SonarPacketId sonarPacketId) {
      setFieldValue(SONAR_PACKET_ID_FIELD, 0, sonarPacketId.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Battery is UINT8 in percent. Nothing here limits the value to 0–100.
    */
   public void setBattery(Short value) {
      setFieldValue(BATTERY_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * info_resp is UINT32, so it is carried as a Long, like RSSI.
    */
   public void setInfoResp(Long value) {
      setFieldValue(INFO_RESP_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Latitude is a signed 32-bit count in semicircles, so negative values are valid and stored
    * unchanged.
    */
   public void setDiverLatitude(Integer value) {
      setFieldValue(DIVER_LATITUDE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Emergency is stored as a UINT8 number, not a flag type. Any value from 0 to 255 passes
    * through unchanged.
    */
   public void setEmergency(Short value) {
      setFieldValue(EMERGENCY_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * info_id is UINT8, carried as a Short.
    */
   public void setInfoId(Short value) {
      setFieldValue(INFO_ID_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Horizontal distance is UINT16 in metres, so it is carried as an Integer.
    */
   public void setHorizontalDistance(Integer value) {
      setFieldValue(HORIZONTAL_DISTANCE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * message_id is UINT8, carried as a Short.
    */
   public void setMessageId(Short value) {
      setFieldValue(MESSAGE_ID_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * nav_context is UINT8, carried as a Short.
    */
   public void setNavContext(Short value) {
      setFieldValue(NAV_CONTEXT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The retransmit count is UINT8, so a value above 255 falls outside the declared range. Nothing
    * here checks for that.
    */
   public void setRetransmitCount(Short value) {
      setFieldValue(RETRANSMIT_COUNT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * tsb heading is UINT16 in degrees, with the same layout as the diver heading.
    */
   public void setTsbHeadingAngle(Integer value) {
      setFieldValue(TSB_HEADING_ANGLE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * tsb latitude uses the same SINT32 semicircle layout as the diver latitude.
    */
   public void setTsbLatitude(Integer value) {
      setFieldValue(TSB_LATITUDE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTsbLongitude(Integer value) {
      setFieldValue(TSB_LONGITUDE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Depth is UINT16 in metres, so only whole metres from 0 to 65535 fit.
    */
   public void setDepth(Integer value) {
      setFieldValue(DEPTH_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * dest_id is UINT16, carried as an Integer.
    */
   public void setDestId(Integer value) {
      setFieldValue(DEST_ID_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      setFieldValue(CHECKSUM_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * diver_destination is UINT8, carried as a Short.
    */
   public void setDiverDestination(Short value) {
      setFieldValue(DIVER_DESTINATION_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Checks the Short for null first, so a null read returns null and is never passed to
    * AckType.getByValue. Any other code is looked up through getByValue, not cast.
    */
   public AckType getAckType() {
      Short value = getFieldShortValue(ACK_TYPE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : AckType.getByValue(value);
   }

   /**
    * formatted_message_data is a STRING field stored exactly as given, separate from message_text.
    */
   public void setFormattedMessageData(String value) {
      setFieldValue(FORMATTED_MESSAGE_DATA_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * message_text is a STRING field stored exactly as given.
    */
   public void setMessageText(String value) {
      setFieldValue(MESSAGE_TEXT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores messageType.value. A null argument throws NullPointerException.
    */
   public void setMessageType(SonarMessageType messageType) {
      setFieldValue(MESSAGE_TYPE_FIELD, 0, messageType.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The profile base type is BOOL, but the setter takes a TriBool and stores its value. Its
    * getter reverses this through TriBool.fromValue.
    */
   public void setSentToTopside(TriBool sentToTopside) {
      setFieldValue(SENT_TO_TOPSIDE_FIELD, 0, sentToTopside.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSourceId(Short value) {
      setFieldValue(SOURCE_ID_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores messageSource.value. A null argument throws NullPointerException.
    */
   public void setMessageSource(SonarMessageSource messageSource) {
      setFieldValue(MESSAGE_SOURCE_FIELD, 0, messageSource.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Uses the same TriBool handling as sent_to_topside. A null argument throws
    * NullPointerException.
    */
   public void setBroadcast(TriBool broadcast) {
      setFieldValue(BROADCAST_FIELD, 0, broadcast.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stores ackType.value. The profile base type is SONAR_ACK_TYPE, and getAckType maps the number
    * back.
    */
   public void setAckType(AckType ackType) {
      setFieldValue(ACK_TYPE_FIELD, 0, ackType.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      setFieldValue(PAD_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the UINT32 value as a Long.
    */
   public Long getInfoResp() {
      return getFieldLongValue(INFO_RESP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getMessageData() {
      return getFieldShortValue(MESSAGE_DATA_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getMessageId() {
      return getFieldShortValue(MESSAGE_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the Short code is mapped through
    * SonarMessageSource.getByValue.
    */
   public SonarMessageSource getMessageSource() {
      Short value = getFieldShortValue(MESSAGE_SOURCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : SonarMessageSource.getByValue(value);
   }

   public String getMessageText() {
      return getFieldStringValue(MESSAGE_TEXT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the Short code is mapped through
    * SonarMessageType.getByValue.
    */
   public SonarMessageType getMessageType() {
      Short value = getFieldShortValue(MESSAGE_TYPE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : SonarMessageType.getByValue(value);
   }

   public Short getNavContext() {
      return getFieldShortValue(NAV_CONTEXT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getPressure() {
      return getFieldIntegerValue(PRESSURE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getRetransmitCount() {
      return getFieldShortValue(RETRANSMIT_COUNT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the UINT32 RSSI as a Long, matching setRssi.
    */
   public Long getRssi() {
      return getFieldLongValue(RSSI_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the stored Short is turned back into a
    * TriBool.
    */
   public TriBool getSentToTopside() {
      Short value = getFieldShortValue(SENT_TO_TOPSIDE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   public Short getSlotNum() {
      return getFieldShortValue(SLOT_NUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the stored code is mapped through
    * SonarPacketId.getByValue.
    */
   public SonarPacketId getSonarPacketId() {
      Short value = getFieldShortValue(SONAR_PACKET_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : SonarPacketId.getByValue(value);
   }

   public Short getSourceId() {
      return getFieldShortValue(SOURCE_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTotalDistance() {
      return getFieldIntegerValue(TOTAL_DISTANCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTsbBattery() {
      return getFieldIntegerValue(TSB_BATTERY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTsbHeadingAngle() {
      return getFieldIntegerValue(TSB_HEADING_ANGLE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the signed semicircle count as an Integer, with no conversion to degrees.
    */
   public Integer getTsbLatitude() {
      return getFieldIntegerValue(TSB_LATITUDE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getTsbLongitude() {
      return getFieldIntegerValue(TSB_LONGITUDE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads the stored value as a Long and converts it with timestampToDateTime.
    */
   public DateTime getTimestamp() {
      return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Returns null when the read gives null. Otherwise the stored code is mapped through
    * TriBool.fromValue.
    */
   public TriBool getBroadcast() {
      Short value = getFieldShortValue(BROADCAST_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : TriBool.fromValue(value);
   }

   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getDepth() {
      return getFieldIntegerValue(DEPTH_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getDestId() {
      return getFieldIntegerValue(DEST_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getDiverDestination() {
      return getFieldShortValue(DIVER_DESTINATION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getDiverHeadingAngle() {
      return getFieldIntegerValue(DIVER_HEADING_ANGLE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the raw signed semicircle latitude as an Integer.
    */
   public Integer getDiverLatitude() {
      return getFieldIntegerValue(DIVER_LATITUDE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the UINT16 accuracy, with unit "degrees", as an Integer.
    */
   public Integer getDiverLocationAccuracy() {
      return getFieldIntegerValue(DIVER_LOCATION_ACCURACY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getDiverLongitude() {
      return getFieldIntegerValue(DIVER_LONGITUDE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the raw UINT8 emergency code as a Short. No mapping to named values happens here.
    */
   public Short getEmergency() {
      return getFieldShortValue(EMERGENCY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getFormattedMessageData() {
      return getFieldStringValue(FORMATTED_MESSAGE_DATA_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getHorizontalDistance() {
      return getFieldIntegerValue(HORIZONTAL_DISTANCE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the UINT8 info_id as a Short.
    */
   public Short getInfoId() {
      return getFieldShortValue(INFO_ID_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
