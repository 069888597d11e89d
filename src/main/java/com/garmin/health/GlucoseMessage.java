/*
 * Typed view of the glucose message, number 62. A static definition lists timestamp,
 * concentration, marker, checksum and pad with their numbers, units and base types, and each
 * accessor reads or writes the inherited Mesg storage by field number. Timestamps go in as
 * DateTime and come back through timestampToDateTime, and the marker is stored as its enum's
 * numeric value and converted back on read.
 */
package com.garmin.health;

/**
 * Glucose message.
 *
 */
public class GlucoseMessage extends Mesg {

   /*
    * Field Numbers
    */
   public static final int TIMESTAMP = 253;

   /**
    * Blood glucose concentration in mg/dL
    */
   public static final int CONCENTRATION = 0;

   /**
    * Blood glucose marker type
    */
   public static final int MARKER = 1;

   /**
    * Checksum 252 and pad 251, like timestamp 253, use the same numbers the round_info message
    * gives these fields.
    */
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;

   /**
    * The definition of the glucose message.
    */
   protected static final Mesg MESG_INFO = new Mesg("glucose", 62);

   static {
      // timestamp
      MESG_INFO.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME));
      // concentration
      MESG_INFO.addField(new FieldDefinition("concentration", CONCENTRATION, 132, 1.0, 0.0, "mg/dL", false, Profile.BaseType.UINT16));
      // marker
      MESG_INFO.addField(new FieldDefinition("marker", MARKER, 0, 1.0, 0.0, "", false, Profile.BaseType.GLUCOSE_MARKER_TYPE));
      // checksum
      MESG_INFO.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
      // pad
      MESG_INFO.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Constructs a new GlucoseMessage.
    */
   public GlucoseMessage() {
      // 62 must stay equal to the number MESG_INFO is declared with.
      super(MessageFactory.createMesg(62));
   }

   /**
    * Set timestamp field
    *
    * @param timestamp
    */
   public void setTimestamp(DateTime timestamp) {
      // Stores the DateTime's getTimestamp() value, so a null timestamp throws
      // NullPointerException.
      setFieldValue(TIMESTAMP, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Constructs a new GlucoseMessage containing the values from the specified mesg.
    *
    * @param mesg A mesg with the values to populate this message.
    */
   public GlucoseMessage(Mesg mesg) {
      super(mesg);
   }

   /**
    * Set concentration field
    * Blood glucose concentration in mg/dL
    *
    * @param concentration
    */
   public void setConcentration(Integer concentration) {
      // Integer because the field is UINT16, so readings above 32767, the Short limit, still fit.
      setFieldValue(CONCENTRATION, 0, concentration, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set marker field
    * Blood glucose marker type
    *
    * @param marker
    */
   public void setMarker(GlucoseMarkerType marker) {
      // Writes marker.value, so marker must not be null.
      setFieldValue(MARKER, 0, (marker.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    *
    * @param pad
    */
   public void setPad(Byte pad) {
      setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum field
    *
    * @param checksum
    */
   public void setChecksum(Short checksum) {
      setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get timestamp field
    *
    * @return timestamp
    */
   public DateTime getTimestamp() {
      // Reverses setTimestamp by converting the stored long back through timestampToDateTime.
      return timestampToDateTime(getFieldLongValue(TIMESTAMP, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Get checksum field
    *
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get concentration field
    * Blood glucose concentration in mg/dL
    *
    * @return concentration
    */
   public Integer getConcentration() {
      // Integer read, matching the UINT16 range of setConcentration.
      return getFieldIntegerValue(CONCENTRATION, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get marker field
    * Blood glucose marker type
    *
    * @return marker
    */
   public GlucoseMarkerType getMarker() {
      // A null read returns null without calling fromValue.
      Short value = getFieldShortValue(MARKER, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : GlucoseMarkerType.fromValue(value);
   }

   /**
    * Get pad field
    *
    * @return pad
    */
   public Byte getPad() {
      return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
