/*
 * Typed view of message number 234, which holds two profile counts, a last sync time, a checksum
 * and padding. The static block registers each field's name, number and type once. Getters and
 * setters read and write values through Mesg by those same field numbers.
 */
package com.garmin.health;

public class RosterHeaderMessage extends Mesg {
   /**
    * Field numbers; they match the second argument of each FieldDefinition below and the first
    * argument of every accessor.
    */
   public static final int NUM_BATTERY_PROFILES = 0;
   public static final int NUM_BAT_PROFILES = 1;
   public static final int LAST_SYNC_TIME = 2;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;

   /**
    * Shared definition built once when the class loads; each instance gets its own message from
    * MesgUtils.createMesg instead.
    */
   protected static final Mesg rosterHeader = new Mesg("roster_header",234);

   static {
      rosterHeader.addField(new FieldDefinition("num_batter_profiles", 0, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
      rosterHeader.addField(new FieldDefinition("num_bat_profiles", 1, 132, 1.0, 0, "", false, Profile.BaseType.UINT16));
      rosterHeader.addField(new FieldDefinition("last_sync_time", 2, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));
      rosterHeader.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));
      rosterHeader.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));
   }

   public RosterHeaderMessage() {
      super(MessageFactory.createMesg(234));
   }

   public void setNumBatProfiles(Integer numBatProfiles) {
      this.setFieldValue(1, 0, numBatProfiles, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setNumBatteryProfiles(Integer numBatteryProfiles) {
      this.setFieldValue(0, 0, numBatteryProfiles, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing message so its fields can be read and written through the typed accessors.
    */
   public RosterHeaderMessage(Mesg msg) {
      super(msg);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * lastSyncTime must be non-null. Only its getTimestamp value is stored, and getLastSyncTime
    * rebuilds a DateTime from that value through toDateTime.
    */
   public void setLastSyncTime(DateTime lastSyncTime) {
      this.setFieldValue(2, 0, lastSyncTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime getLastSyncTime() {
      return this.toDateTime(this.getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Integer getNumBatProfiles() {
      return this.getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getNumBatteryProfiles() {
      return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
