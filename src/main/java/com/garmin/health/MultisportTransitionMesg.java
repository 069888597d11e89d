/*
 * Defines message type 406, which holds a timestamp, seven float sensor readings, one reading
 * stored as UINT16, and checksum and pad entries. A static profile records each field's name,
 * number, type code and base type once, when the class loads. Instances come either from
 * MessageFactory.createMesg(406) or from wrapping a Mesg that has already been built. Every typed
 * getter and setter goes through the inherited field helpers with index 0 and the same trailing
 * argument. The field-number constants are the only link between the accessors and the profile
 * entries.
 */
package com.garmin.health;

public class MultisportTransitionMesg extends Mesg {

   /**
    * The field numbers are the identifiers the profile registers. Timestamp, checksum and pad use
    * 253, 252 and 251, which sit outside the 0–7 range of the sensor fields, so they cannot clash
    * with them.
    */
   public static final int TIMESTAMP_FIELD = 253;
   public static final int GPS_SPD_FIELD = 0;
   public static final int GPS_SNR_FIELD = 1;
   public static final int ACCEL_XHIGH_1HZ_FIELD = 2;
   public static final int ACCEL_XLOW_1HZ_FIELD = 3;
   public static final int ACCEL_YHIGH_1HZ_FIELD = 4;
   public static final int ACCEL_YLOW_1HZ_FIELD = 5;
   public static final int ACCEL_MAG_1HZ_FIELD = 6;
   public static final int ACCEL_PRDC_1HZ_FIELD = 7;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;

   /**
    * This field table is shared by every instance and built once in the static block below. It
    * uses the number 406, the same number the no-argument constructor asks the factory for.
    */
   protected static final Mesg profile = new Mesg("multisport_transition_detection", 406);

   static {
      // timestamp
      profile.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));

      // gps_spd
      profile.addField(new FieldDefinition(
         "gps_spd", GPS_SPD_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // gps_snr
      profile.addField(new FieldDefinition(
         "gps_snr", GPS_SNR_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // accel_xhigh_1hz
      profile.addField(new FieldDefinition(
         "accel_xhigh_1hz", ACCEL_XHIGH_1HZ_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // accel_xlow_1hz
      profile.addField(new FieldDefinition(
         "accel_xlow_1hz", ACCEL_XLOW_1HZ_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // accel_yhigh_1hz
      profile.addField(new FieldDefinition(
         "accel_yhigh_1hz", ACCEL_YHIGH_1HZ_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // accel_ylow_1hz
      profile.addField(new FieldDefinition(
         "accel_ylow_1hz", ACCEL_YLOW_1HZ_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // accel_mag_1hz
      profile.addField(new FieldDefinition(
         "accel_mag_1hz", ACCEL_MAG_1HZ_FIELD, 132, 4096.0, 0.0, "", false, Profile.BaseType.UINT16));

      // accel_prdc_1hz
      profile.addField(new FieldDefinition(
         "accel_prdc_1hz", ACCEL_PRDC_1HZ_FIELD, 136, 1.0, 0.0, "", false, Profile.BaseType.FLOAT32));

      // checksum
      profile.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

      // pad
      profile.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Starts from whatever MessageFactory builds for number 406, so the new message lines up with
    * the profile registered above.
    */
   public MultisportTransitionMesg() {
      super(MessageFactory.createMesg(406));
   }

   /**
    * Stores the raw value from DateTime.getTimestamp, not the DateTime object. A null argument
    * throws NullPointerException before anything is written.
    */
   public void setTimestamp(DateTime value) {
      setFieldValue(TIMESTAMP_FIELD, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelPrdc1hz(Float value) {
      setFieldValue(ACCEL_PRDC_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing Mesg so the typed accessors can be used on it. Nothing here checks that its
    * message number is 406.
    */
   public MultisportTransitionMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * Takes a Float, although the profile declares this field as UINT16 with 4096.0 where every
    * other field has 1.0. Turning the Float into the stored form is left entirely to
    * setFieldValue.
    */
   public void setAccelMag1hz(Float value) {
      setFieldValue(ACCEL_MAG_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The caller supplies the checksum value. Nothing in this class computes or verifies it.
    */
   public void setChecksum(Short value) {
      setFieldValue(CHECKSUM_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      setFieldValue(PAD_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelXhigh1hz(Float value) {
      setFieldValue(ACCEL_XHIGH_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelXlow1hz(Float value) {
      setFieldValue(ACCEL_XLOW_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelYhigh1hz(Float value) {
      setFieldValue(ACCEL_YHIGH_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAccelYlow1hz(Float value) {
      setFieldValue(ACCEL_YLOW_1HZ_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setGpsSnr(Float value) {
      setFieldValue(GPS_SNR_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads the stored value as a Long and passes it to timestampToDateTime, which builds the
    * DateTime. The setter stores the same raw value through getTimestamp.
    */
   public DateTime getTimestamp() {
      return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public void setGpsSpd(Float value) {
      setFieldValue(GPS_SPD_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Reads the value back through getFieldFloatValue, the same Float type the setter accepts, even
    * though the profile base type is UINT16 with the 4096.0 factor.
    */
   public Float getAccelMag1hz() {
      return getFieldFloatValue(ACCEL_MAG_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelPrdc1hz() {
      return getFieldFloatValue(ACCEL_PRDC_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelXhigh1hz() {
      return getFieldFloatValue(ACCEL_XHIGH_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelXlow1hz() {
      return getFieldFloatValue(ACCEL_XLOW_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelYhigh1hz() {
      return getFieldFloatValue(ACCEL_YHIGH_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getAccelYlow1hz() {
      return getFieldFloatValue(ACCEL_YLOW_1HZ_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getGpsSnr() {
      return getFieldFloatValue(GPS_SNR_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getGpsSpd() {
      return getFieldFloatValue(GPS_SPD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
