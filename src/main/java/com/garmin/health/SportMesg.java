/*
 * Wraps record number 12, named sport, which holds per-sport settings. The static block registers
 * twenty-four field definitions on a shared template. Each instance either comes from
 * MessageFactory.createMesg(12) or wraps an existing Mesg. Getters read raw values through
 * inherited Mesg helpers by field number; for enum-typed fields they convert Short codes into
 * Sport, SubSport, TriBool, SportEventType, NavigationPromptMode, FeatureId or
 * VisibilityConditionKey, and they return null when the field has no value. Setters write the
 * enum's raw code back. colors, recent_app_options_items and visibility_conditions_keys are arrays
 * accessed by element position.
 */
package com.garmin.health;

/**
 * <p/>The sport message.
 */
public class SportMesg extends Mesg {

   /**
    * Each constant matches the second argument of a definition in the static block and the number
    * its accessors pass. No field uses number 2.
    */
   public static final int checksumNum = 252;
   public static final int padNum = 251;
   public static final int sportNum = 0;
   public static final int subSportNum = 1;
   public static final int nameNum = 3;
   public static final int calorieSourcesNum = 4;
   public static final int enabledNum = 5;
   public static final int sportEventNum = 6;
   public static final int backgroundIndexNum = 7;
   public static final int currentMapProfileNum = 8;
   public static final int currentRoutingProfileNum = 9;
   public static final int colorNum = 10;
   public static final int highContrastNum = 11;
   public static final int activityProfileIndexNum = 12;
   public static final int autoLockEnabledNum = 13;
   public static final int autoActivityStartThresholdNum = 14;
   public static final int popularityRoutingEnabledNum = 15;
   public static final int forceDisplayOnInActivityNum = 16;
   public static final int navigationPromptModeNum = 17;
   public static final int sharpBendWarningsEnabledNum = 18;
   public static final int recentAppOptionsItemsNum = 19;
   public static final int visibilityConditionsKeyNum = 20;
   public static final int workoutVideosEnabledNum = 21;
   public static final int highTrafficWarningsEnabledNum = 22;
   public static final int roadHazardWarningsNum = 23;
   public static final int unpavedRoadsWarningsEnabledNum = 24;

    /**
     * A template shared by all instances; its number 12 must match the number passed to
     * MessageFactory.createMesg in the no-argument constructor.
     */
    protected static final Mesg sportMesg = new Mesg("sport", 12);

   static {
      // The second argument of each definition is the field number the accessors use. For example,
      // sport_event is 6, the same as sportEventNum and the number in getSportEvent.
      sportMesg.addField(new FieldDefinition("sport", 0, 0, 1, 0, "", false, Profile.BaseType.SPORT));
      sportMesg.addField(new FieldDefinition("sub_sport", 1, 0, 1, 0, "", false, Profile.BaseType.SUB_SPORT));
      // name is declared with the STRING base type and is read back through getFieldStringValue.
      sportMesg.addField(new FieldDefinition("name", 3, 7, 1, 0, "", false, Profile.BaseType.STRING));
      sportMesg.addField(new FieldDefinition("calorie_sources", 4, 132, 1, 0, "", false, Profile.BaseType.CALORIE_SOURCES));
      sportMesg.addField(new FieldDefinition("enabled", 5, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("sport_event", 6, 0, 1, 0, "", false, Profile.BaseType.SPORT_EVENT));
      sportMesg.addField(new FieldDefinition("background_index", 7, 2, 1, 0, "", false, Profile.BaseType.UINT8));
      sportMesg.addField(new FieldDefinition("current_map_profile", 8, 2, 1, 0, "", false, Profile.BaseType.UINT8));
      sportMesg.addField(new FieldDefinition("current_routing_profile", 9, 2, 1, 0, "", false, Profile.BaseType.UINT8));
      sportMesg.addField(new FieldDefinition("color", 10, 2, 1, 0, "", false, Profile.BaseType.UINT8));
      sportMesg.addField(new FieldDefinition("high_contrast", 11, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("activity_profile_index", 12, 2, 1, 0, "", false, Profile.BaseType.ACTIVITY_PROFILE_INDEX));
      sportMesg.addField(new FieldDefinition("auto_lock_enabled", 13, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      // This is the only definition here that carries a unit, minutes, which the setter's
      // documentation repeats.
      sportMesg.addField(new FieldDefinition("auto_activity_start_threshold", 14, 2, 1, 0, "minutes", false, Profile.BaseType.UINT8));
      sportMesg.addField(new FieldDefinition("popularity_routing_enabled", 15, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("force_display_on_in_activity", 16, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("navigation_prompt_mode", 17, 0, 1, 0, "", false, Profile.BaseType.NAVIGATION_PROMPT_MODE));
      sportMesg.addField(new FieldDefinition("sharp_bend_warnings_enabled", 18, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      // The base type here is APP_OPTIONS_ITEM, while the accessors convert the stored codes with
      // FeatureId.
      sportMesg.addField(new FieldDefinition("recent_app_options_items", 19, 0, 1, 0, "", false, Profile.BaseType.APP_OPTIONS_ITEM));
      // The base type here is TRAINING_PAGE_VISIBILITY_CONDITION_TYPE, while the accessors convert
      // the stored codes with VisibilityConditionKey.
      sportMesg.addField(new FieldDefinition("visibility_conditions_key", 20, 0, 1, 0, "", false, Profile.BaseType.TRAINING_PAGE_VISIBILITY_CONDITION_TYPE));
      sportMesg.addField(new FieldDefinition("workout_videos_enabled", 21, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("high_traffic_warnings_enabled", 22, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      // Unlike its BOOL neighbours, this name has no _enabled suffix; its accessors are
      // getRoadHazardWarnings and setRoadHazardWarnings.
      sportMesg.addField(new FieldDefinition("road_hazard_warnings", 23, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("unpaved_roads_warnings_enabled", 24, 0, 1, 0, "", false, Profile.BaseType.BOOL));
      sportMesg.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
      sportMesg.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Constructs a new <code>SportMesg</code> instance.
    */
   public SportMesg() {
      // Starts from the message the factory creates for number 12.
      super(MessageFactory.createMesg(12));
   }

   /**
    * Constructs a new <code>SportMesg</code> instance from the specified <code>mesg</code>.
    *
    * @param mesg source <code>Mesg</code> from which to obtain field data
    */
   public SportMesg(Mesg mesg) {
      // Wraps the given message's data without checking that its number is 12.
      super(mesg);
   }

   /**
    * <p/>Get sport field value.
    *
    * @return Returns {@link Sport} representing sport field
    */
    public Sport getSport() {
      // Element 0 of field 0 is read as a Short. A null result means the field has no value and is
      // returned as null instead of being converted.
      final Short temp = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       // How unknown codes map is decided inside Sport.fromValue.
       return Sport.fromValue(temp);
   }

   /**
    * <p/>Set sport field value.
    *
    * @param Sport - {@link Sport} representing sport field
    */
   public void setSport(Sport Sport) {
      // The setter reads Sport.value, so passing null throws NullPointerException before anything
      // is written.
      setFieldValue(0, 0, Sport.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get sub_sport field value.
    *
    * @return Returns {@link SubSport} representing sub_sport field
    */
    public SubSport getSubSport() {
      final Short temp = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       // The code is converted the same way as sport, but with SubSport.fromValue.
       return SubSport.fromValue(temp);
   }

   /**
    * <p/>Set sub_sport field value.
    *
    * @param SubSport - {@link SubSport} representing sub_sport field
    */
   public void setSubSport(SubSport SubSport) {
      // A null SubSport throws NullPointerException here, because its value field is read.
      setFieldValue(1, 0, SubSport.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get name field value.
    *
    * @return Returns {@link String} representing name field
    */
    @Override
    public String getName() {
      // This overrides the inherited getName, so a SportMesg returns the string in field 3 instead
      // of the inherited result.
      return getFieldStringValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set name field value.
    *
    * @param Name - {@link String} representing name field
    */
   public void setName(String Name) {
      setFieldValue(3, 0, Name, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get calorie_sources field value.
    *
    * @return Returns {@link Integer} representing calorie_sources field
    */
    public Integer getCalorieSources() {
      // calorie_sources is returned as a plain Integer, not as an enum, even though its base type
      // is CALORIE_SOURCES.
      return getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set calorie_sources field value.
    *
    * @param CalorieSources - {@link Integer} representing calorie_sources field
    */
   public void setCalorieSources(Integer CalorieSources) {
      setFieldValue(4, 0, CalorieSources, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get enabled field value.
    *
    * @return Returns {@link TriBool} representing enabled field
    */
    public TriBool getEnabled() {
      // Every TriBool getter in this class follows this shape: it returns null when the field is
      // absent and otherwise the result of TriBool.fromValue.
      final Short temp = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set enabled field value.
    *
    * @param Enabled - {@link TriBool} representing enabled field
    */
   public void setEnabled(TriBool Enabled) {
      // Every TriBool setter reads .value from its argument, so null throws NullPointerException.
      setFieldValue(5, 0, Enabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get sport_event field value.
    *
    * @return Returns {@link SportEventType} representing sport_event field
    */
    public SportEventType getSportEvent() {
      final Short temp = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       // Converted with SportEventType.fromValue, which is the type the sport_event field maps to
       // here.
       return SportEventType.fromValue(temp);
   }

   /**
    * <p/>Set sport_event field value.
    *
    * @param SportEvent - {@link SportEventType} representing sport_event field
    */
   public void setSportEvent(SportEventType SportEvent) {
      setFieldValue(6, 0, SportEvent.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get background_index field value.
    *
    * @return Returns {@link Short} representing background_index field
    */
    public Short getBackgroundIndex() {
      // background_index, current_map_profile and current_routing_profile are returned as raw
      // Short values with no conversion.
      return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set background_index field value.
    *
    * @param BackgroundIndex - {@link Short} representing background_index field
    */
   public void setBackgroundIndex(Short BackgroundIndex) {
      setFieldValue(7, 0, BackgroundIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get current_map_profile field value.
    *
    * @return Returns {@link Short} representing current_map_profile field
    */
    public Short getCurrentMapProfile() {
      return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set current_map_profile field value.
    *
    * @param CurrentMapProfile - {@link Short} representing current_map_profile field
    */
   public void setCurrentMapProfile(Short CurrentMapProfile) {
      setFieldValue(8, 0, CurrentMapProfile, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get current_routing_profile field value.
    *
    * @return Returns {@link Short} representing current_routing_profile field
    */
    public Short getCurrentRoutingProfile() {
      return getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set current_routing_profile field value.
    *
    * @param CurrentRoutingProfile - {@link Short} representing current_routing_profile field
    */
   public void setCurrentRoutingProfile(Short CurrentRoutingProfile) {
      setFieldValue(9, 0, CurrentRoutingProfile, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get colors array value.
    *
    * @return Returns {@link Short} array representing colors array
    */
    public Short[] getColors() {
      // Returns every stored colour element in order; getColorCount gives how many there are, and
      // getColor reads one by position.
      return getFieldShortValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get color field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link Short} representing color field
    */
    public Short getColor(int index) {
      return getFieldShortValue(10, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of elements in colors array value
    *
    * @return Count of colors
    */
   public int getColorCount() {
      // Valid positions for getColor run from 0 to this count minus one.
      return getNumFieldValues(10, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set color field value.
    *
    * @param colorNum - index of the field in array
    * @param Color - {@link Short} representing color field
    */
   public void setColor(int colorNum, Short Color) {
      // colorNum is the element position within field 10, not a field number; inside this method
      // it shadows the static constant of the same name.
      setFieldValue(10, colorNum, Color, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get high_contrast field value.
    *
    * @return Returns {@link TriBool} representing high_contrast field
    */
    public TriBool getHighContrast() {
      // high_contrast, field 11, is read like enabled: null when absent, otherwise a TriBool.
      final Short temp = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set high_contrast field value.
    *
    * @param HighContrast - {@link TriBool} representing high_contrast field
    */
   public void setHighContrast(TriBool HighContrast) {
      setFieldValue(11, 0, HighContrast.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get activity_profile_index field value.
    *
    * @return Returns {@link Short} representing activity_profile_index field
    */
    public Short getActivityProfileIndex() {
      // Although the definition gives this field its own ACTIVITY_PROFILE_INDEX base type, it is
      // read as a raw Short.
      return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set activity_profile_index field value.
    *
    * @param ActivityProfileIndex - {@link Short} representing activity_profile_index field
    */
   public void setActivityProfileIndex(Short ActivityProfileIndex) {
      setFieldValue(12, 0, ActivityProfileIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get auto_lock_enabled field value.
    *
    * @return Returns {@link TriBool} representing auto_lock_enabled field
    */
    public TriBool getAutoLockEnabled() {
      // Field 13 uses the same TriBool conversion as the other flag fields.
      final Short temp = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set auto_lock_enabled field value.
    *
    * @param AutoLockEnabled - {@link TriBool} representing auto_lock_enabled field
    */
   public void setAutoLockEnabled(TriBool AutoLockEnabled) {
      setFieldValue(13, 0, AutoLockEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get auto_activity_start_threshold field value.
    *
    * @return Returns {@link Short} representing auto_activity_start_threshold field
    */
    public Short getAutoActivityStartThreshold() {
      // The value is in minutes, according to the unit in the field definition.
      return getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set auto_activity_start_threshold field value.
    *
    * @param AutoActivityStartThreshold - {@link Short} representing auto_activity_start_threshold field (minutes)
    */
   public void setAutoActivityStartThreshold(Short AutoActivityStartThreshold) {
      setFieldValue(14, 0, AutoActivityStartThreshold, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get popularity_routing_enabled field value.
    *
    * @return Returns {@link TriBool} representing popularity_routing_enabled field
    */
    public TriBool getPopularityRoutingEnabled() {
      // Field 15 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set popularity_routing_enabled field value.
    *
    * @param PopularityRoutingEnabled - {@link TriBool} representing popularity_routing_enabled field
    */
   public void setPopularityRoutingEnabled(TriBool PopularityRoutingEnabled) {
      setFieldValue(15, 0, PopularityRoutingEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get force_display_on_in_activity field value.
    *
    * @return Returns {@link TriBool} representing force_display_on_in_activity field
    */
    public TriBool getForceDisplayOnInActivity() {
      // Field 16 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set force_display_on_in_activity field value.
    *
    * @param ForceDisplayOnInActivity - {@link TriBool} representing force_display_on_in_activity field
    */
   public void setForceDisplayOnInActivity(TriBool ForceDisplayOnInActivity) {
      setFieldValue(16, 0, ForceDisplayOnInActivity.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get navigation_prompt_mode field value.
    *
    * @return Returns {@link NavigationPromptMode} representing navigation_prompt_mode field
    */
    public NavigationPromptMode getNavigationPromptMode() {
      final Short temp = getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       // The stored code is converted with NavigationPromptMode.fromValue.
       return NavigationPromptMode.fromValue(temp);
   }

   /**
    * <p/>Set navigation_prompt_mode field value.
    *
    * @param NavigationPromptMode - {@link NavigationPromptMode} representing navigation_prompt_mode field
    */
   public void setNavigationPromptMode(NavigationPromptMode NavigationPromptMode) {
      // The parameter has the same name as its type, so NavigationPromptMode.value here reads the
      // argument's field; a null argument throws NullPointerException.
      setFieldValue(17, 0, NavigationPromptMode.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get sharp_bend_warnings_enabled field value.
    *
    * @return Returns {@link TriBool} representing sharp_bend_warnings_enabled field
    */
    public TriBool getSharpBendWarningsEnabled() {
      // Field 18 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set sharp_bend_warnings_enabled field value.
    *
    * @param SharpBendWarningsEnabled - {@link TriBool} representing sharp_bend_warnings_enabled field
    */
   public void setSharpBendWarningsEnabled(TriBool SharpBendWarningsEnabled) {
      setFieldValue(18, 0, SharpBendWarningsEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get recent_app_options_items array value.
    *
    * @return Returns {@link FeatureId} array representing recent_app_options_items array
    */
    public FeatureId[] getRecentAppOptionsItems() {
      // All elements of field 19 are read as Shorts and converted one by one, giving an array of
      // the same length and order. For example, three stored codes give three FeatureId entries.
      final Short[] temp = getFieldShortValues(19, SUBFIELD_INDEX_MAIN_FIELD);

       FeatureId[] array = new FeatureId[temp.length];
      for (int i = 0; i < temp.length; i++) {
          // FeatureId is converted with fromCode and written back with code, while the other enums
          // here use fromValue and value.
          array[i] = FeatureId.fromCode(temp[i]);
      }
      return array;
   }

   /**
    * <p/>Get recent_app_options_items field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link FeatureId} representing recent_app_options_items field
    */
    public FeatureId getRecentAppOptionsItem(int index) {
      // Reads the single element at index; returns null when that element has no value.
      final Short temp = getFieldShortValue(19, index, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return FeatureId.fromCode(temp);
   }

   /**
    * Get Number of elements in recentAppOptionsItems array value
    *
    * @return Count of recentAppOptionsItems
    */
   public int getRecentAppOptionsItemCount() {
      // Valid positions for getRecentAppOptionsItem run from 0 to this count minus one.
      return getNumFieldValues(19, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set recent_app_options_items field value.
    *
    * @param recentAppOptionsItemsNum - index of the field in array
    * @param recentAppOptionsItem - {@link FeatureId} representing recent_app_options_items field
    */
   public void setRecentAppOptionsItem(int recentAppOptionsItemsNum, FeatureId recentAppOptionsItem) {
      // Writes the item's code at the given position of field 19; a null item throws
      // NullPointerException.
      setFieldValue(19, recentAppOptionsItemsNum, recentAppOptionsItem.code, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get visibility_conditions_keys array value.
    *
    * @return Returns {@link VisibilityConditionKey} array representing visibility_conditions_keys array
    */
    public VisibilityConditionKey[] getVisibilityConditionsKeys() {
      // Works like getRecentAppOptionsItems, but reads field 20 and converts each code with
      // VisibilityConditionKey.fromValue.
      final Short[] temp = getFieldShortValues(20, SUBFIELD_INDEX_MAIN_FIELD);

       VisibilityConditionKey[] array = new VisibilityConditionKey[temp.length];
      for (int i = 0; i < temp.length; i++) {
          array[i] = VisibilityConditionKey.fromValue(temp[i]);
      }
      return array;
   }

   /**
    * <p/>Get visibility_conditions_key field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link VisibilityConditionKey} representing visibility_conditions_key field
    */
    public VisibilityConditionKey getVisibilityConditionsKey(int index) {
      // Reads the single element at index and returns null when it is absent.
      final Short temp = getFieldShortValue(20, index, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return VisibilityConditionKey.fromValue(temp);
   }

   /**
    * Get Number of elements in visibilityConditionsKeys array value
    *
    * @return Count of visibilityConditionsKeys
    */
   public int getVisibilityConditionsKeyCount() {
      // Valid positions for getVisibilityConditionsKey run from 0 to this count minus one.
      return getNumFieldValues(20, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set visibility_conditions_key field value.
    *
    * @param visibilityConditionsKeyNum - index of the field in array
    * @param visibilityConditionsKey - {@link VisibilityConditionKey} representing visibility_conditions_key field
    */
   public void setVisibilityConditionsKey(int visibilityConditionsKeyNum, VisibilityConditionKey visibilityConditionsKey) {
      // Writes the key's value at the given position of field 20; a null key throws
      // NullPointerException.
      setFieldValue(20, visibilityConditionsKeyNum, visibilityConditionsKey.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get workout_videos_enabled field value.
    *
    * @return Returns {@link TriBool} representing workout_videos_enabled field
    */
    public TriBool getWorkoutVideosEnabled() {
      // Field 21 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set workout_videos_enabled field value.
    *
    * @param WorkoutVideosEnabled - {@link TriBool} representing workout_videos_enabled field
    */
   public void setWorkoutVideosEnabled(TriBool WorkoutVideosEnabled) {
      setFieldValue(21, 0, WorkoutVideosEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get high_traffic_warnings_enabled field value.
    *
    * @return Returns {@link TriBool} representing high_traffic_warnings_enabled field
    */
    public TriBool getHighTrafficWarningsEnabled() {
      // Field 22 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set high_traffic_warnings_enabled field value.
    *
    * @param HighTrafficWarningsEnabled - {@link TriBool} representing high_traffic_warnings_enabled field
    */
   public void setHighTrafficWarningsEnabled(TriBool HighTrafficWarningsEnabled) {
      setFieldValue(22, 0, HighTrafficWarningsEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get road_hazard_warnings field value.
    *
    * @return Returns {@link TriBool} representing road_hazard_warnings field
    */
    public TriBool getRoadHazardWarnings() {
      // Field 23 uses the same null-or-TriBool pattern, despite the name having no _enabled
      // suffix.
      final Short temp = getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set road_hazard_warnings field value.
    *
    * @param RoadHazardWarnings - {@link TriBool} representing road_hazard_warnings field
    */
   public void setRoadHazardWarnings(TriBool RoadHazardWarnings) {
      setFieldValue(23, 0, RoadHazardWarnings.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get unpaved_roads_warnings_enabled field value.
    *
    * @return Returns {@link TriBool} representing unpaved_roads_warnings_enabled field
    */
    public TriBool getUnpavedRoadsWarningsEnabled() {
      // Field 24 uses the same null-or-TriBool pattern.
      final Short temp = getFieldShortValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);

      if (temp == null) {
         return null;
      }

       return TriBool.fromValue(temp);
   }

   /**
    * <p/>Set unpaved_roads_warnings_enabled field value.
    *
    * @param UnpavedRoadsWarningsEnabled - {@link TriBool} representing unpaved_roads_warnings_enabled field
    */
   public void setUnpavedRoadsWarningsEnabled(TriBool UnpavedRoadsWarningsEnabled) {
      setFieldValue(24, 0, UnpavedRoadsWarningsEnabled.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get checksum field value.
    *
    * @return Returns {@link Short} representing checksum field
    */
    public Short getChecksum() {
      // checksum, field 252, is handled like an ordinary single-value field at element 0.
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set checksum field value.
    *
    * @param Checksum - {@link Short} representing checksum field
    */
   public void setChecksum(Short Checksum) {
      setFieldValue(252, 0, Checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get pad field value.
    *
    * @return Returns {@link Byte} representing pad field
    */
    public Byte getPad() {
      // pad, field 251, is handled like an ordinary single-value field at element 0.
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set pad field value.
    *
    * @param Pad - {@link Byte} representing pad field
    */
   public void setPad(Byte Pad) {
      setFieldValue(251, 0, Pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
