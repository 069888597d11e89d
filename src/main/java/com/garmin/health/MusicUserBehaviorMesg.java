/*
 * Wraps one message of type number 292, named music_user_behavior, with typed get and set access
 * to its fields by field number. Every accessor calls the inherited Mesg field methods with
 * a fixed field number and the same trailing argument, SUBFIELD_INDEX_MAIN_FIELD. Scalar fields always use index 0.
 * ciq_app_id, address, music_provider and hp_name take an index and also have count and
 * whole-array getters. Enum-valued fields are written as their numeric value and read back through
 * each enum's fromCode, and the static block registers every field definition on the shared MESG
 * template when the class is first initialised.
 */
package com.garmin.health;

public class MusicUserBehaviorMesg extends Mesg {

   /**
    * Field numbers used as the first argument of every accessor. The methods below repeat these
    * values as literals, so renumbering a field means changing the constant, the accessor literals
    * and the static block together.
    */
   public static final int TIMESTAMP = 253;
   public static final int MUSIC_EVENT = 0;
   public static final int MUSIC_POPUP = 1;
   public static final int MUSIC_SOURCE = 2;
   public static final int MUSIC_ENTRY_POINT = 3;
   public static final int HEADPHONE_PAIRING_ENTRY_POINT = 4;
   public static final int MUSIC_CATEGORY = 5;
   public static final int MUSIC_PROVIDER = 6;
   public static final int CIQ_APP_ID = 7;
   public static final int NUM_SONGS = 8;
   public static final int HP_NAME = 9;
   public static final int ADDRESS = 10;
   public static final int MUSIC_OPTION_ENTRY_POINT = 11;
   public static final int MUSIC_SOURCE_ENTRY_POINT = 12;
   public static final int MUSIC_STORAGE = 13;
   public static final int CHECKSUM = 252;
   public static final int PAD = 251;

   /**
    * Shared template for this message type. It starts with no fields and gets its definitions from
    * the static block at the end of the class, which runs once during class initialisation.
    */
   protected static final Mesg MESG = new Mesg("music_user_behavior", 292);

   public MusicUserBehaviorMesg() {
      // Builds a fresh message from the same type number, 292, that MESG is registered under.
      super(MessageFactory.createMesg(292));
   }

   public MusicUserBehaviorMesg(Mesg mesg) {
      // Wraps an already built message, so reads and writes go to that message's fields using the
      // numbers below.
      super(mesg);
   }

   /**
    * Get ciq_app_id
    * Units: None
    *
    * @param index index of ciq_app_id
    * @return ciq_app_id
    */
   public Short getCiqAppId(int index) {
      // ciq_app_id (field 7) is an array field, and index selects one element. getCiqAppIdCount
      // gives the number of elements, so valid indexes run from 0 to count minus 1.
      return getFieldShortValue(7, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of music_provider values
    *
    * @return number of music_provider values
    */
   public int getMusicProviderCount() {
      // Counts the elements of the string array in field 6. Use it with getMusicProvider(index),
      // or call getMusicProviders to get them all at once.
      return getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get music_provider
    * Units: None
    *
    * @param index index of music_provider
    * @return music_provider
    */
   public String getMusicProvider(int index) {
      return getFieldStringValue(6, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set timestamp
    * Units: None
    *
    * @param timestamp timestamp
    */
   public void setTimestamp(DateTime timestamp) {
      // Stores the raw number from DateTime.getTimestamp, not the DateTime object, and
      // getTimestamp converts it back with timestampToDateTime. A null argument throws
      // NullPointerException before anything is written.
      setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_event
    * Units: None
    *
    * @param musicEvent musicEvent
    */
   public void setMusicEvent(Long musicEvent) {
      // music_event is written as a plain Long even though field 0 is registered with
      // Profile.BaseType.MUSIC_EVENT, so the caller supplies the numeric code directly.
      setFieldValue(0, 0, musicEvent, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_provider
    * Units: None
    *
    * @param index to set the value
    * @param musicProvider musicProvider
    */
   public void setMusicProvider(int index, String musicProvider) {
      // Writes one element of the music_provider array, so several providers need one call per
      // index.
      setFieldValue(6, index, musicProvider, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of ciq_app_id values
    *
    * @return number of ciq_app_id values
    */
   public int getCiqAppIdCount() {
      return getNumFieldValues(7, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of hp_name values
    *
    * @return number of hp_name values
    */
   public int getHpNameCount() {
      // hp_name (field 9) is the second string array beside music_provider, and this count bounds
      // the index accepted by getHpName.
      return getNumFieldValues(9, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get hp_name
    * Units: None
    *
    * @param index index of hp_name
    * @return hp_name
    */
   public String getHpName(int index) {
      return getFieldStringValue(9, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get num_songs
    * Units: None
    *
    * @return num_songs
    */
   public Long getNumSongs() {
      // num_songs is scalar, so only index 0 is read, unlike the array fields around it.
      return getFieldLongValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_popup
    * Units: None
    *
    * @param musicPopup musicPopup
    */
   public void setMusicPopup(MusicPopup musicPopup) {
      // Only the enum's numeric value is stored, and a null enum throws NullPointerException on
      // the .value access. The same holds for every enum setter in this class.
      setFieldValue(1, 0, musicPopup.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set ciq_app_id
    * Units: None
    *
    * @param index to set the value
    * @param ciqAppId ciqAppId
    */
   public void setCiqAppId(int index, Short ciqAppId) {
      // Writes one ciq_app_id element at the given index. A Short can hold every UINT8 value from
      // 0 to 255.
      setFieldValue(7, index, ciqAppId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get all address values
    * Units: None
    *
    * @return address
    */
   public Short[] getAddresses() {
      // Returns every address element at once as boxed Shorts. getAddress(index) reads a single
      // element and getAddressCount gives the size.
      return getFieldShortValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get address
    * Units: None
    *
    * @param index index of address
    * @return address
    */
   public Short getAddress(int index) {
      return getFieldShortValue(10, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_source
    * Units: None
    *
    * @param musicSource musicSource
    */
   public void setMusicSource(MusicSource musicSource) {
      setFieldValue(2, 0, musicSource.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum
    * Units: None
    *
    * @param checksum checksum
    */
   public void setChecksum(Short checksum) {
      // checksum (252) and pad (251) use the same field numbers as in UnderwaterWaypointMesg and
      // PowerGuidanceMesg.
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_entry_point
    * Units: None
    *
    * @param musicEntryPoint musicEntryPoint
    */
   public void setMusicEntryPoint(MusicEntryPoint musicEntryPoint) {
      setFieldValue(3, 0, musicEntryPoint.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set headphone_pairing_entry_point
    * Units: None
    *
    * @param headphonePairingEntryPoint headphonePairingEntryPoint
    */
   public void setHeadphonePairingEntryPoint(HeadphonePairingEntryPoint headphonePairingEntryPoint) {
      setFieldValue(4, 0, headphonePairingEntryPoint.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_category
    * Units: None
    *
    * @param musicCategory musicCategory
    */
   public void setMusicCategory(MusicCategory musicCategory) {
      setFieldValue(5, 0, musicCategory.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set address
    * Units: None
    *
    * @param index to set the value
    * @param address address
    */
   public void setAddress(int index, Short address) {
      // address is an indexed UINT8 array like ciq_app_id, and each call sets one element.
      setFieldValue(10, index, address, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_option_entry_point
    * Units: None
    *
    * @param musicOptionEntryPoint musicOptionEntryPoint
    */
   public void setMusicOptionEntryPoint(MusicOptionEntryPoint musicOptionEntryPoint) {
      setFieldValue(11, 0, musicOptionEntryPoint.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set music_source_entry_point
    * Units: None
    *
    * @param musicSourceEntryPoint musicSourceEntryPoint
    */
   public void setMusicSourceEntryPoint(MusicSourceEntryPoint musicSourceEntryPoint) {
      setFieldValue(12, 0, musicSourceEntryPoint.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad
    * Units: None
    *
    * @param pad pad
    */
   public void setPad(Byte pad) {
      // pad (field 251) is registered as Profile.BaseType.BYTE and is the only Byte-typed field here.
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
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
    * Set music_storage
    * Units: None
    *
    * @param musicStorage musicStorage
    */
   public void setMusicStorage(Long musicStorage) {
      // music_storage is a plain Long with no unit, and getMusicStorage returns it unchanged.
      setFieldValue(13, 0, musicStorage, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set num_songs
    * Units: None
    *
    * @param numSongs numSongs
    */
   public void setNumSongs(Long numSongs) {
      setFieldValue(8, 0, numSongs, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get timestamp
    * Units: None
    *
    * @return timestamp
    */
   public DateTime getTimestamp() {
      // Reads the raw number from field 253 and converts it. A null read is passed straight to
      // timestampToDateTime, so what an unset timestamp yields is decided there.
      Long val = getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return timestampToDateTime(val);
   }

   /**
    * Set hp_name
    * Units: None
    *
    * @param index to set the value
    * @param hpName hpName
    */
   public void setHpName(int index, String hpName) {
      setFieldValue(9, index, hpName, SUBFIELD_INDEX_MAIN_FIELD);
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
    * Get all ciq_app_id values
    * Units: None
    *
    * @return ciq_app_id
    */
   public Short[] getCiqAppIds() {
      return getFieldShortValues(7, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get headphone_pairing_entry_point
    * Units: None
    *
    * @return headphone_pairing_entry_point
    */
   public HeadphonePairingEntryPoint getHeadphonePairingEntryPoint() {
      Short val = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // A null read returns null without calling fromCode, so callers can tell an unset field
      // apart from whatever fromCode returns for an unknown code.
      return val == null ? null : HeadphonePairingEntryPoint.fromCode(val);
   }

   /**
    * Get all hp_name values
    * Units: None
    *
    * @return hp_name
    */
   public String[] getHpNames() {
      // Returns all hp_name elements at once, while getHpName(index) reads one.
      return getFieldStringValues(9, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get music_category
    * Units: None
    *
    * @return music_category
    */
   public MusicCategory getMusicCategory() {
      Short val = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicCategory.fromCode(val);
   }

   /**
    * Get music_entry_point
    * Units: None
    *
    * @return music_entry_point
    */
   public MusicEntryPoint getMusicEntryPoint() {
      Short val = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicEntryPoint.fromCode(val);
   }

   /**
    * Get music_event
    * Units: None
    *
    * @return music_event
    */
   public Long getMusicEvent() {
      return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get music_option_entry_point
    * Units: None
    *
    * @return music_option_entry_point
    */
   public MusicOptionEntryPoint getMusicOptionEntryPoint() {
      Short val = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicOptionEntryPoint.fromCode(val);
   }

   /**
    * Get music_popup
    * Units: None
    *
    * @return music_popup
    */
   public MusicPopup getMusicPopup() {
      Short val = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicPopup.fromCode(val);
   }

   /**
    * Get all music_provider values
    * Units: None
    *
    * @return music_provider
    */
   public String[] getMusicProviders() {
      return getFieldStringValues(6, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get music_source
    * Units: None
    *
    * @return music_source
    */
   public MusicSource getMusicSource() {
      Short val = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicSource.fromCode(val);
   }

   /**
    * Get music_source_entry_point
    * Units: None
    *
    * @return music_source_entry_point
    */
   public MusicSourceEntryPoint getMusicSourceEntryPoint() {
      Short val = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : MusicSourceEntryPoint.fromCode(val);
   }

   /**
    * Get music_storage
    * Units: None
    *
    * @return music_storage
    */
   public Long getMusicStorage() {
      return getFieldLongValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of address values
    *
    * @return number of address values
    */
   public int getAddressCount() {
      return getNumFieldValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      // Each definition ties a field name to the field number used by the accessors above, and
      // these numbers must stay equal to the constants at the top of the class.
      MESG.addField(new FieldDefinition("timestamp", 253, 134, 1.0,  0.0, "",  false,  Profile.BaseType.DATE_TIME));
      MESG.addField(new FieldDefinition("music_event", 0, 140, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_EVENT));
      MESG.addField(new FieldDefinition("music_popup", 1, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_POPUP));
      MESG.addField(new FieldDefinition("music_source", 2, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_SOURCE));
      MESG.addField(new FieldDefinition("music_entry_point", 3, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_ENTRY_POINT));
      MESG.addField(new FieldDefinition("headphone_pairing_entry_point", 4, 0, 1.0,  0.0, "",  false,  Profile.BaseType.HEADPHONE_PAIRING_ENTRY_POINT));
      MESG.addField(new FieldDefinition("music_category", 5, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_CATEGORY));
      // music_provider and hp_name are both registered as Profile.BaseType.STRING and read by index,
      // so they are the two string arrays of this message.
      MESG.addField(new FieldDefinition("music_provider", 6, 7, 1.0,  0.0, "",  false,  Profile.BaseType.STRING));
      // ciq_app_id and address are the two UINT8 array fields, and both are read through Short
      // accessors.
      MESG.addField(new FieldDefinition("ciq_app_id", 7, 2, 1.0,  0.0, "",  false,  Profile.BaseType.UINT8));
      // num_songs and music_storage are UINT32, so their Long accessors keep values above
      // 2147483647 positive.
      MESG.addField(new FieldDefinition("num_songs", 8, 134, 1.0,  0.0, "",  false,  Profile.BaseType.UINT32));
      MESG.addField(new FieldDefinition("hp_name", 9, 7, 1.0,  0.0, "",  false,  Profile.BaseType.STRING));
      MESG.addField(new FieldDefinition("address", 10, 2, 1.0,  0.0, "",  false,  Profile.BaseType.UINT8));
      MESG.addField(new FieldDefinition("music_option_entry_point", 11, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_OPTION_ENTRY_POINT));
      MESG.addField(new FieldDefinition("music_source_entry_point", 12, 0, 1.0,  0.0, "",  false,  Profile.BaseType.MUSIC_SOURCE_ENTRY_POINT));
      MESG.addField(new FieldDefinition("music_storage", 13, 134, 1.0,  0.0, "",  false,  Profile.BaseType.UINT32));
      MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0,  0.0, "",  false,  Profile.BaseType.CHECKSUM));
      MESG.addField(new FieldDefinition("pad", 251, 13, 1.0,  0.0, "",  false,  Profile.BaseType.BYTE));
   }
}
