/*
 * Typed wrapper over a Mesg with message number 126, holding a flash_key field plus checksum and
 * pad fields; the getters and setters use the same field ids that the static SCHEMA registers.
 */
package com.garmin.health;

public class SaveOffsetsSettings extends Mesg {
   public static final int FLASH_KEY_ID = 0;
   public static final int CHECKSUM_ID = 252;
   public static final int PAD_ID = 251;
   protected static final Mesg SCHEMA;

   public SaveOffsetsSettings() {
      // 126 is the number SCHEMA is registered under.
      super(MessageFactory.createMesg(126));
   }

   public SaveOffsetsSettings(Mesg mesg) {
      super(mesg);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, '\uffff');
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, '\uffff');
   }

   public void setFlashKey(Short flashKey) {
      // Stored as field 0, which SCHEMA declares as UINT8 even though the Java type is Short.
      this.setFieldValue(0, 0, flashKey, '\uffff');
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, '\uffff');
   }

   public Short getFlashKey() {
      return this.getFieldShortValue(0, 0, '\uffff');
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, '\uffff');
   }

   static {
      SCHEMA = new Mesg("save_offsets", 126);
      SCHEMA.addField(new FieldDefinition("flash_key", 0, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
      SCHEMA.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
      SCHEMA.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
   }
}
