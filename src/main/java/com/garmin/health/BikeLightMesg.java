/*
 * Describes message number 213, which has fourteen fields, and gives a typed view over a generic
 * Mesg. A static profile records each field's name, id and BaseType. Instances keep no state of
 * their own: they read and write the inherited Mesg storage by field id and index. Enum-like
 * fields are converted through fromValue on read and stored as the enum's numeric member on write,
 * while plain numbers pass through untouched. Fields 4, 5, 6, 8 and 10 can hold several entries
 * and have indexed, counting and whole-array accessors; the rest are always addressed at index 0.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Accessors name fields by literal ids such as 5, 8 and 252 that match the constants above, so
 * changing a constant does not reach them and both must be edited together.
 */
public class BikeLightMesg extends Mesg {
   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int MESSAGE_INDEX = 254;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int ENABLED = 0;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int LIGHT_ANT_ID = 1;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int LIGHT_ANT_ID_TRANS_TYPE = 2;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_NETWORK_CONFIG = 3;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_TYPE = 4;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_BEAM = 5;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_MODE = 6;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_SETTINGS = 7;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_BEAM_FOCUS = 8;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_RADAR_CAPABLE = 9;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int BIKE_LIGHT_BEAM_INTENSITY = 10;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int CHECKSUM = 252;

   /**
    * The {@link BikeLightMesg} Field id.
    */
   public static final int PAD = 251;

   /**
    * The {@link BikeLightMesg} Profile.
    */
   protected static final Mesg BIKE_LIGHT_PROFILE;

   static{
      // The number 213 here and in the no-argument constructor identify the same message, so the
      // two must stay equal.
      BIKE_LIGHT_PROFILE = new Mesg("bike_light_profile", 213);
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("message_index", BikeLightMesg.MESSAGE_INDEX, 132, 1.0d, 0.0d, "", false, BaseType.MESSAGE_INDEX));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("enabled", BikeLightMesg.ENABLED, 0, 1.0d, 0.0d, "", false, BaseType.BOOL));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("light_ant_id", BikeLightMesg.LIGHT_ANT_ID, 139, 1.0d, 0.0d, "", false, BaseType.UINT16Z));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("light_ant_id_trans_type", BikeLightMesg.LIGHT_ANT_ID_TRANS_TYPE, 10, 1.0d, 0.0d, "", false, BaseType.UINT8Z));
      // The getters for fields 3 to 6 map stored numbers through enum fromValue methods, while
      // field 7 has a bits type that getBikeLightSettingsValue returns as a plain Integer, leaving
      // callers to test the bits themselves.
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_network_config", BikeLightMesg.BIKE_LIGHT_NETWORK_CONFIG, 0, 1.0d, 0.0d, "", false, BaseType.BIKE_LIGHT_NETWORK_CONFIG_TYPE));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_type", BikeLightMesg.BIKE_LIGHT_TYPE, 0, 1.0d, 0.0d, "", false, BaseType.BIKE_LIGHT_LIGHT_TYPE));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_beam", BikeLightMesg.BIKE_LIGHT_BEAM, 0, 1.0d, 0.0d, "", false, BaseType.BIKE_LIGHT_BEAM_TYPE));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_mode", BikeLightMesg.BIKE_LIGHT_MODE, 0, 1.0d, 0.0d, "", false, BaseType.BIKE_LIGHT_MODE_TYPE));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_settings", BikeLightMesg.BIKE_LIGHT_SETTINGS, 139, 1.0d, 0.0d, "", false, BaseType.BIKE_LIGHT_SETTINGS_BITS));
      // Only beam focus and beam intensity carry the "%" unit string, yet their getters and
      // setters in this class still move bare Shorts with no conversion.
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_beam_focus", BikeLightMesg.BIKE_LIGHT_BEAM_FOCUS, 2, 1.0d, 0.0d, "%", false, BaseType.UINT8));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_radar_capable", BikeLightMesg.BIKE_LIGHT_RADAR_CAPABLE, 0, 1.0d, 0.0d, "", false, BaseType.BOOL));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("bike_light_beam_intensity", BikeLightMesg.BIKE_LIGHT_BEAM_INTENSITY, 2, 1.0d, 0.0d, "%", false, BaseType.UINT8));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("checksum", BikeLightMesg.CHECKSUM, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
      BIKE_LIGHT_PROFILE.addField(new FieldDefinition("pad", BikeLightMesg.PAD, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
   }
   
   /**
    * Constructs a new {@link BikeLightMesg}.
    */
   public BikeLightMesg(){
      // Nothing in this class fills fields, so a fresh instance holds exactly what
      // MessageFactory.createMesg(213) supplies.
      super(MessageFactory.createMesg(213));
   }
   
   /**
    * Constructs a new {@link BikeLightMesg} containing the values in the specified message.
    * 
    * @param mesg the message with values to be copied.
    */
   public BikeLightMesg(final Mesg mesg){
      // Every accessor assumes the wrapped message is number 213, and this constructor does not
      // check that.
      super(mesg);
   }
   
   /**
    * Get bikeLightBeam field
    * 
    * @param index of number field
    * @return bikeLightBeam
    */
   public PowerMode getBikeLightBeamAt(int index) {
      // The null check keeps a missing entry at that index from reaching PowerMode.fromValue, so
      // the caller gets null instead of a converted value.
      Short o = getFieldShortValue(5, index, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return PowerMode.fromValue(o);
   }

   /**
    * Get number of bikeLightBeam values
    * @return number of values
    */
   public int getBikeLightBeamValue() {
      // Despite the Value suffix, this returns how many entries field 5 holds, which bounds the
      // index given to getBikeLightBeamAt.
      return getNumFieldValues(5, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightBeams field
    *
    * @return bikeLightBeam
    */
   public PowerMode[] getBikeLightBeams() {
      // Maps each stored code through PowerMode.fromValue into an array of the same length and
      // order, so three stored codes yield three PowerMode entries at the same positions.
      Short[] a = getFieldShortValues(5, SUBFIELD_INDEX_MAIN_FIELD);
      PowerMode[] ba = new PowerMode[a.length];
      for (int ii = 0; ii < a.length; ++ii) {
         ba[ii] = PowerMode.fromValue(a[ii]);
      }
      return ba;
   }

   /**
    * Get bikeLightBeamFocus field
    *
    * @return bikeLightBeamFocus
    */
   public Short[] getBikeLightBeamFocusRaw() {
      // The Raw suffix marks that field 8 entries come back as the stored Shorts, with no enum or
      // unit step.
      return getFieldShortValues(8, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightBeamFocus field
    * @param index of number field
    * @return bikeLightBeamFocus
    */
   public Short getBikeLightBeamFocusAt(int index) {
      // Returns the helper's result for that index directly; this field has no enum conversion.
      return getFieldShortValue(8, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of bikeLightBeamFocus values
    * @return number of values
    */
   public int getBikeLightBeamFocusValue() {
      // Count of field 8 entries, the bound for indexes given to getBikeLightBeamFocusAt.
      return getNumFieldValues(8, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightBeamIntensity field
    *
    * @return bikeLightBeamIntensity
    */
   public Short[] getBikeLightBeamIntensityRaw() {
      // The same raw read as the focus accessor, but for field 10.
      return getFieldShortValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightBeamIntensity field
    * @param index of number field
    * @return bikeLightBeamIntensity
    */
   public Short getBikeLightBeamIntensityAt(int index) {
      return getFieldShortValue(10, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of bikeLightBeamIntensity values
    * @return number of values
    */
   public int getBikeLightBeamIntensityValue() {
      // Count of field 10 entries, the bound for getBikeLightBeamIntensityAt.
      return getNumFieldValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightModes field
    *
    * @return bikeLightMode
    */
   public LightMode[] getBikeLightModes() {
      // Same pattern as getBikeLightBeams, converting field 6 entries through LightMode.fromValue.
      Short[] a = getFieldShortValues(6, SUBFIELD_INDEX_MAIN_FIELD);
      LightMode[] ba = new LightMode[a.length];
      for (int ii = 0; ii < a.length; ++ii) {
         ba[ii] = LightMode.fromValue(a[ii]);
      }
      return ba;
   }

   /**
    * Get bikeLightMode field
    * @param index of number field
    * @return bikeLightMode
    */
   public LightMode getBikeLightModeAt(int index) {
      // A missing entry returns null before LightMode.fromValue is reached.
      Short o = getFieldShortValue(6, index, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return LightMode.fromValue(o);
   }

   /**
    * Get number of bikeLightMode values
    * @return number of values
    */
   public int getBikeLightModeValue() {
      // Count of field 6 entries, the bound for getBikeLightModeAt.
      return getNumFieldValues(6, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightNetworkConfig field
    * @return bikeLightNetworkConfig
    */
   public BikeLightNetworkConfigType getBikeLightNetworkConfig() {
      // Single-valued field: it always reads index 0 and passes a null read back as null.
      Short o = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return BikeLightNetworkConfigType.fromValue(o);
   }

   /**
    * Get bikeLightRadarCapable field
    * @return bikeLightRadarCapable
    */
   public TriBool getBikeLightRadarCapable() {
      // Read like getEnabled: index 0 of field 9 is mapped to TriBool, and a null read is passed
      // through.
      Short o = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return TriBool.fromValue(o);
   }

   /**
    * Get bikeLightSettings field
    * @return bikeLightSettings bits
    */
   public Integer getBikeLightSettingsValue() {
      // Field 7 is read as an Integer at index 0 and handed back as raw bits.
      return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightType field
    * @param index of number field
    * @return bikeLightType
    */
   public BikeLightType getBikeLightTypeAt(int index) {
      // A null entry is returned as null rather than given to BikeLightType.fromValue.
      Short o = getFieldShortValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return BikeLightType.fromValue(o);
   }

   /**
    * Get number of bikeLightType values
    * @return number of values
    */
   public int getBikeLightTypeValue() {
      // Count of field 4 entries, the bound for getBikeLightTypeAt.
      return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get bikeLightTypes field
    *
    * @return bikeLightType
    */
   public BikeLightType[] getBikeLightTypes() {
      // Converts every field 4 entry through BikeLightType.fromValue into an array of the same
      // length and order.
      Short[] a = getFieldShortValues(4, SUBFIELD_INDEX_MAIN_FIELD);
      BikeLightType[] ba = new BikeLightType[a.length];
      for (int ii = 0; ii < a.length; ++ii) {
         ba[ii] = BikeLightType.fromValue(a[ii]);
      }
      return ba;
   }

   /**
    * Get checksum field
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get enabled field
    * @return enabled
    */
   public TriBool getEnabled() {
      // Field 0 goes through TriBool.fromValue rather than becoming a Java boolean; a null read
      // stays null.
      Short o = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return TriBool.fromValue(o);
   }

   /**
    * Get lightAntId field
    * @return lightAntId
    */
   public Integer getLightAntId() {
      return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get lightAntIdTransType field
    * @return lightAntIdTransType
    */
   public Short getLightAntIdTransType() {
      return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get messageIndex field
    * @return messageIndex
    */
   public Integer getMessageIndex() {
      return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad field
    * @return Pad
    */
   public Byte getPad() {
      // Field 251 is read through the byte helper, unlike every other getter here.
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightBeam field
    * 
    * @param index of number field
    * @param bikeLightBeam 
    */
   public void setBikeLightBeam(int index, PowerMode bikeLightBeam) {
      // Stores the enum's code member, whereas the other enum setters store value; a null argument
      // throws NullPointerException before anything is written.
      setFieldValue(5, index, bikeLightBeam.code, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightBeamFocus field
    * 
    * @param index of number field
    * @param bikeLightBeamFocus 
    */
   public void setBikeLightBeamFocus(int index, Short bikeLightBeamFocus) {
      // The Short is stored as given at that index, so field 8 can keep several entries side by
      // side.
      setFieldValue(8, index, bikeLightBeamFocus, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightBeamIntensity field
    * @param index of number field
    * @param bikeLightBeamIntensity 
    */
   public void setBikeLightBeamIntensity(int index, Short bikeLightBeamIntensity) {
      setFieldValue(10, index, bikeLightBeamIntensity, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightMode field
    * @param index of number field
    * @param bikeLightMode 
    */
   public void setBikeLightMode(int index, LightMode bikeLightMode) {
      // Stores LightMode.value at the index; a null mode throws NullPointerException when value is
      // read.
      setFieldValue(6, index, bikeLightMode.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightNetworkConfig field
    * @param bikeLightNetworkConfig 
    */
   public void setBikeLightNetworkConfig(BikeLightNetworkConfigType bikeLightNetworkConfig) {
      // Always writes index 0 of field 3; a null argument throws NullPointerException.
      setFieldValue(3, 0, bikeLightNetworkConfig.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightRadarCapable field
    * @param bikeLightRadarCapable 
    */
   public void setBikeLightRadarCapable(TriBool bikeLightRadarCapable) {
      // As with the other enum setters, a null TriBool throws NullPointerException when value is
      // read.
      setFieldValue(9, 0, bikeLightRadarCapable.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightSettings field
    * @param bikeLightSettings bikeLightSettings bits
    */
   public void setBikeLightSettings(Integer bikeLightSettings) {
      // All the bits are written as one Integer at index 0, with no masking in this method.
      setFieldValue(7, 0, bikeLightSettings, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set bikeLightType field
    * @param index of number field
    * @param bikeLightType 
    */
   public void setBikeLightType(int index, BikeLightType bikeLightType) {
      // Stores BikeLightType.value at the given index of field 4, the same field the indexed type
      // getters read.
      setFieldValue(4, index, bikeLightType.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum field
    * @param checksum 
    */
   public void setChecksum(Short checksum) {
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set enabled field
    * @param enabled 
    */
   public void setEnabled(TriBool enabled) {
      // Writes TriBool.value to field 0; a null argument throws NullPointerException.
      setFieldValue(0, 0, enabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set lightAntId field
    * @param lightAntId 
    */
   public void setLightAntId(Integer lightAntId) {
      setFieldValue(1, 0, lightAntId, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set lightAntIdTransType field
    * @param lightAntIdTransType 
    */
   public void setLightAntIdTransType(Short lightAntIdTransType) {
      setFieldValue(2, 0, lightAntIdTransType, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set messageIndex field
    * @param messageIndex 
    */
   public void setMessageIndex(Integer messageIndex) {
      // Uses the MESSAGE_INDEX constant where the other setters spell the id as a literal; both
      // mean 254.
      setFieldValue(MESSAGE_INDEX, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    * @param pad Pad
    */
   public void setPad(Byte pad) {
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
