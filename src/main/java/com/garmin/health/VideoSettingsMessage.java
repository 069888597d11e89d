/*
 * Typed view over a generic Mesg for the "video_settings" message, global number 218. The static
 * DEFINITION records resolution, overlay, auto_record_on_startup, checksum and pad with their
 * field numbers and profile types. Each accessor reads or writes element 0 of one field, by
 * number, through the Mesg API. Instances come fresh from MessageFactory or wrap an existing Mesg.
 */
package com.garmin.health;

public class VideoSettingsMessage extends Mesg {

   public static final int FIELD_RESOLUTION = 0;
   public static final int FIELD_OVERLAY = 1;
   public static final int FIELD_AUTO_RECORD_ON_STARTUP = 2;
   public static final int FIELD_CHECKSUM = 252;
   public static final int FIELD_PAD = 251;

   protected static final Mesg DEFINITION = new Mesg("video_settings", 218);

   static {
      DEFINITION.addField(
         new FieldDefinition("resolution", 0, 2, 1.0D, 0.0D, "", false, Profile.BaseType.VIDEO_RESOLUTION));
      DEFINITION.addField(
         new FieldDefinition("overlay", 1, 134, 1.0D, 0.0D, "", false, Profile.BaseType.VIDEO_OVERLAY_BITS));
      DEFINITION.addField(
         new FieldDefinition("auto_record_on_startup", 2, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BOOL));
      DEFINITION.addField(
         new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
      DEFINITION.addField(
         new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
   }

   public VideoSettingsMessage() {
      // Global number 218 must match the number given to DEFINITION.
      super(MessageFactory.createMesg(218));
   }

   public VideoSettingsMessage(Mesg mesg) {
      super(mesg);
   }

   public Short getResolution() {
      return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getOverlay() {
      // Overlay is read and written as a Long; its profile type marks it as a set of bits.
      return this.getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public TriBool getAutoRecordOnStartup() {
      Short value = this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // An absent field yields null instead of a TriBool.
      return value == null ? null : TriBool.fromValue(value);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setResolution(Short resolution) {
      this.setFieldValue(0, 0, resolution, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setOverlay(Long overlay) {
      this.setFieldValue(1, 0, overlay, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAutoRecordOnStartup(TriBool autoRecordOnStartup) {
      // Stores the TriBool's raw value as a Short; a null argument throws NullPointerException.
      this.setFieldValue(2, 0, Short.valueOf(autoRecordOnStartup.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
