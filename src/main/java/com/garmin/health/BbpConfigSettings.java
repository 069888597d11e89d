/*
 * Typed wrapper over a Mesg with message number 360. Each setter and getter reads or writes one
 * field through the base class, using the same ids as the *_ID constants. The static SCHEMA
 * registers those ids with their base types and gives minutes as the unit for the three time
 * limits. The no-argument constructor gets its message from MessageFactory; the other constructor
 * wraps an existing Mesg.
 */
package com.garmin.health;

public class BbpConfigSettings extends Mesg {
   public static final int ENABLED_ID = 0;
   public static final int MODE_ID = 1;
   public static final int MAX_TIME_TO_BREAK_ID = 2;
   public static final int MIN_BREAK_DURATION_ID = 3;
   public static final int MAX_DAILY_DRIVE_ID = 4;
   public static final int CHECKSUM_ID = 252;
   public static final int PAD_ID = 251;
   /**
    * Declared layout of this message; the ids it registers match the constants above and the
    * numbers the accessors pass.
    */
   protected static final Mesg SCHEMA;

   public BbpConfigSettings() {
      // 360 is the same number SCHEMA is registered under.
      super(MessageFactory.createMesg(360));
   }

   public BbpConfigSettings(Mesg mesg) {
      super(mesg);
   }

   public void setEnabled(TriBool enabled) {
      // enabled.value is read before storing, so passing a null TriBool throws
      // NullPointerException.
      this.setFieldValue(0, 0, enabled.value, '\uffff');
   }

   public void setMaxTimeToBreak(Integer maxTimeToBreak) {
      this.setFieldValue(2, 0, maxTimeToBreak, '\uffff');
   }

   public void setMode(Short mode) {
      this.setFieldValue(1, 0, mode, '\uffff');
   }

   public void setMaxDailyDrive(Integer maxDailyDrive) {
      this.setFieldValue(4, 0, maxDailyDrive, '\uffff');
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, '\uffff');
   }

   public void setMinBreakDuration(Integer minBreakDuration) {
      this.setFieldValue(3, 0, minBreakDuration, '\uffff');
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, '\uffff');
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, '\uffff');
   }

   public TriBool getEnabled() {
      Short enabled = this.getFieldShortValue(0, 0, '\uffff');
      // An absent field returns null rather than a TriBool.
      return enabled == null ? null : TriBool.fromValue(enabled);
   }

   public Integer getMaxDailyDrive() {
      return this.getFieldIntegerValue(4, 0, '\uffff');
   }

   public Integer getMaxTimeToBreak() {
      return this.getFieldIntegerValue(2, 0, '\uffff');
   }

   public Integer getMinBreakDuration() {
      return this.getFieldIntegerValue(3, 0, '\uffff');
   }

   public Short getMode() {
      return this.getFieldShortValue(1, 0, '\uffff');
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, '\uffff');
   }

   static {
      SCHEMA = new Mesg("bbp_config", 360);
      SCHEMA.addField(new FieldDefinition("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BOOL));
      SCHEMA.addField(new FieldDefinition("mode", 1, 2, 1.0D, 0.0D, "", false, Profile.BaseType.BBP_MODE));
      // Declared in minutes as UINT16, like min_break_duration and max_daily_drive below.
      SCHEMA.addField(new FieldDefinition("max_time_to_break", 2, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
      SCHEMA.addField(new FieldDefinition("min_break_duration", 3, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
      SCHEMA.addField(new FieldDefinition("max_daily_drive", 4, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
      SCHEMA.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
      SCHEMA.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
   }
}
