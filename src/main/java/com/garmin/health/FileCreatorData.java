/*
 * Typed wrapper over Mesg record 49 carrying creator software and hardware versions, a creator
 * name string, two three-state device-role flags, a checksum and a pad byte. Accessors forward to
 * the inherited field methods with fixed field numbers and index 0. The TriBool fields are stored
 * as Short codes and converted on the way in and on the way out. PROFILE receives its field
 * definitions once, in the static block, for field numbers 0 to 4, then 252 and 251.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class FileCreatorData extends Mesg {
   public static final int SOFTWARE_VERSION_FIELD = 0;
   public static final int HARDWARE_VERSION_FIELD = 1;
   public static final int CREATOR_NAME_FIELD = 2;
   public static final int PRIMARY_TRAINING_DEVICE_FIELD = 3;
   public static final int PRIMARY_ACTIVITY_TRACKER_FIELD = 4;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   protected static final Mesg PROFILE = new Mesg("file_creator", 49);

   public FileCreatorData() {
      super(MessageFactory.createMesg(49));
   }

   public void setSoftwareVersion(Integer softwareVersion) {
      this.setFieldValue(0, 0, softwareVersion, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPrimaryTrainingDevice(TriBool primaryTrainingDevice) {
      // Stores the TriBool's short code; a null argument throws NullPointerException when its
      // value is read.
      this.setFieldValue(3, 0, Short.valueOf(primaryTrainingDevice.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public String getCreatorName() {
      return this.getFieldStringValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public FileCreatorData(Mesg mesg) {
      super(mesg);
   }

   public void setPrimaryActivityTracker(TriBool primaryActivityTracker) {
      this.setFieldValue(4, 0, Short.valueOf(primaryActivityTracker.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setCreatorName(String creatorName) {
      this.setFieldValue(2, 0, creatorName, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setHardwareVersion(Short hardwareVersion) {
      this.setFieldValue(1, 0, hardwareVersion, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getHardwareVersion() {
      return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public TriBool getPrimaryActivityTracker() {
      // A missing field comes back as null and is returned as null instead of being passed to
      // TriBool.fromValue.
      Short value = this.getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (value == null) {
         return null;
      }
      return TriBool.fromValue(value);
   }

   public TriBool getPrimaryTrainingDevice() {
      Short value = this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (value == null) {
         return null;
      }
      return TriBool.fromValue(value);
   }

   public Integer getSoftwareVersion() {
      return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      PROFILE.addField(new FieldDefinition("software_version", 0, 132, 1.0, 0.0, "", false, BaseType.UINT16));
      PROFILE.addField(new FieldDefinition("hardware_version", 1, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      // creator_name is the only string field here and is read back through getFieldStringValue.
      PROFILE.addField(new FieldDefinition("creator_name", 2, 7, 1.0, 0.0, "", false, BaseType.STRING));
      // Both role flags are declared BOOL even though the Java side exchanges TriBool codes.
      PROFILE.addField(new FieldDefinition("primary_training_device", 3, 0, 1.0, 0.0, "", false, BaseType.BOOL));
      PROFILE.addField(new FieldDefinition("primary_activity_tracker", 4, 0, 1.0, 0.0, "", false, BaseType.BOOL));
      PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
   }
}
