/*
 * Wraps one message of type number 414, underwater_waypoint, with typed getters and setters for a
 * single waypoint: its type, depth, latitude, longitude, source name, timestamp, checksum and pad.
 * Every field is scalar, so each accessor calls the inherited Mesg field methods with index
 * 0. The static block registers the matching definitions on the shared MESG template at class
 * initialisation. waypoint_type is stored as the WaypointType numeric value and decoded with
 * WaypointType.fromCode.
 */
package com.garmin.health;

public class UnderwaterWaypointMesg extends Mesg {

   public static final int TIMESTAMP = 253;
   public static final int WAYPOINT_TYPE = 0;
   public static final int DEPTH = 1;
   public static final int POSITION_LAT = 2;
   public static final int POSITION_LONG = 3;
   public static final int SOURCE_NAME = 4;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;

   protected static final Mesg MESG = new Mesg("underwater_waypoint", 414);

   public UnderwaterWaypointMesg() {
      super(MessageFactory.createMesg(414));
   }

   public UnderwaterWaypointMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * Set timestamp
    * Units: None
    *
    * @param timestamp timestamp
    */
   public void setTimestamp(DateTime timestamp) {
      // A null DateTime throws NullPointerException on getTimestamp before anything is written.
      setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set position_long
    * Units: semicircles
    *
    * @param positionLong positionLong
    */
   public void setPositionLong(Integer positionLong) {
      // Longitude is registered as SINT32 in semicircles, so an Integer holds it as is. Latitude
      // in field 2 is handled the same way.
      setFieldValue(3, 0, positionLong, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get depth
    * Units: m
    *
    * @return depth
    */
   public Float getDepth() {
      // Returned as a Float although the field is registered as UINT32, and setDepth also takes a
      // Float.
      return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set waypoint_type
    * Units: None
    *
    * @param waypointType waypointType
    */
   public void setWaypointType(WaypointType waypointType) {
      // Writes the numeric value of WaypointType, and a null argument throws NullPointerException.
      setFieldValue(0, 0, waypointType.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum
    * Units: None
    *
    * @param checksum checksum
    */
   public void setChecksum(Short checksum) {
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set source_name
    * Units: None
    *
    * @param sourceName sourceName
    */
   public void setSourceName(String sourceName) {
      setFieldValue(4, 0, sourceName, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set depth
    * Units: m
    *
    * @param depth depth
    */
   public void setDepth(Float depth) {
      setFieldValue(1, 0, depth, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set position_lat
    * Units: semicircles
    *
    * @param positionLat positionLat
    */
   public void setPositionLat(Integer positionLat) {
      setFieldValue(2, 0, positionLat, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad
    * Units: None
    *
    * @param pad pad
    */
   public void setPad(Byte pad) {
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get timestamp
    * Units: None
    *
    * @return timestamp
    */
   public DateTime getTimestamp() {
      Long val = getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return timestampToDateTime(val);
   }

   /**
    * Get checksum
    * Units: None
    *
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad
    * Units: None
    *
    * @return pad
    */
   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get position_lat
    * Units: semicircles
    *
    * @return position_lat
    */
   public Integer getPositionLat() {
      return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get position_long
    * Units: semicircles
    *
    * @return position_long
    */
   public Integer getPositionLong() {
      return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get source_name
    * Units: None
    *
    * @return source_name
    */
   public String getSourceName() {
      // The local is returned unchanged, so an unset field gives whatever getFieldStringValue
      // returns.
      return getFieldStringValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get waypoint_type
    * Units: None
    *
    * @return waypoint_type
    */
   public WaypointType getWaypointType() {
      Short val = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // A null read skips fromCode and returns null.
      return val == null ? null : WaypointType.fromCode(val);
   }

   static {
      MESG.addField(new FieldDefinition("timestamp", 253, 134, 1.0,  0.0, "",  false,  Profile.BaseType.DATE_TIME));
      MESG.addField(new FieldDefinition("waypoint_type", 0, 0, 1.0,  0.0, "",  false,  Profile.BaseType.UNDERWATER_WAYPOINT_TYPE));
      // depth is the only field in this message registered with 1000.0 rather than 1.0 as its
      // fourth argument.
      MESG.addField(new FieldDefinition("depth", 1, 134, 1000.0,  0.0, "m",  false,  Profile.BaseType.UINT32));
      // Latitude and longitude have identical registrations apart from name and number, so a
      // change to one usually applies to both.
      MESG.addField(new FieldDefinition("position_lat", 2, 133, 1.0,  0.0, "semicircles",  false,  Profile.BaseType.SINT32));
      MESG.addField(new FieldDefinition("position_long", 3, 133, 1.0,  0.0, "semicircles",  false,  Profile.BaseType.SINT32));
      MESG.addField(new FieldDefinition("source_name", 4, 7, 1.0,  0.0, "",  false,  Profile.BaseType.STRING));
      MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0,  0.0, "",  false,  Profile.BaseType.CHECKSUM));
      MESG.addField(new FieldDefinition("pad", 251, 13, 1.0,  0.0, "",  false,  Profile.BaseType.BYTE));
   }
}
