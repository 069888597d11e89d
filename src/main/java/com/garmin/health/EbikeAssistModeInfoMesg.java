/*
 * Describes an e-bike assist mode record, message 367, with a UINT8 mode value, its STRING name,
 * and checksum and pad entries. The static profile registers these four fields once. Instances
 * come from MessageFactory.createMesg(367) or from wrapping an existing Mesg, and every accessor
 * reads or writes index 0 through the inherited helpers.
 */
package com.garmin.health;

public class EbikeAssistModeInfoMesg extends Mesg {

   public static final int EBIKE_ASSIST_MODE_FIELD = 0;
   public static final int EBIKE_ASSIST_MODE_NAME_FIELD = 1;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;

   protected static final Mesg profile = new Mesg("ebike_assist_mode_info", 367);

   static {
      // ebike_assist_mode
      profile.addField(new FieldDefinition(
         "ebike_assist_mode", EBIKE_ASSIST_MODE_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));

      // ebike_assist_mode_name
      profile.addField(new FieldDefinition(
         "ebike_assist_mode_name", EBIKE_ASSIST_MODE_NAME_FIELD, 7, 1.0, 0.0, "", false,
         Profile.BaseType.STRING));

      // checksum
      profile.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

      // pad
      profile.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   public EbikeAssistModeInfoMesg() {
      super(MessageFactory.createMesg(367));
   }

   /**
    * The UINT8 mode comes back as a Short so the whole unsigned range, up to 255, fits; a Java
    * byte tops out at 127.
    */
   public Short getEbikeAssistMode() {
      return getFieldShortValue(EBIKE_ASSIST_MODE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public EbikeAssistModeInfoMesg(Mesg mesg) {
      super(mesg);
   }

   public void setEbikeAssistModeName(String value) {
      setFieldValue(EBIKE_ASSIST_MODE_NAME_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      setFieldValue(PAD_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      setFieldValue(CHECKSUM_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setEbikeAssistMode(Short value) {
      setFieldValue(EBIKE_ASSIST_MODE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the STRING field as stored. No trimming, defaulting or length limit is applied here.
    */
   public String getEbikeAssistModeName() {
      return getFieldStringValue(EBIKE_ASSIST_MODE_NAME_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
