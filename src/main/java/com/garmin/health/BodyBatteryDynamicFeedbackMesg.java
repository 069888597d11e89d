/*
 * Gives a typed view over message number 408, whose static profile lists six fields: a timestamp,
 * a level, two feedback values, checksum and pad. Every accessor works at index 0, so each field
 * is treated as single-valued. The level is converted through LevelRating, and the timestamp goes
 * through timestampToDateTime on read and back through getTimestamp on write. The remaining fields
 * are returned as the stored numbers.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Accessors address fields by literal ids matching the constants above, so both must change
 * together.
 */
public class BodyBatteryDynamicFeedbackMesg extends Mesg {
   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int TIMESTAMP = 253;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int LEVEL = 0;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int FEEDBACK_SHORT = 1;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int FEEDBACK_LONG = 2;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int CHECKSUM = 252;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Field id.
    */
   public static final int PAD = 251;

   /**
    * The {@link BodyBatteryDynamicFeedbackMesg} Profile.
    */
   protected static final Mesg BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT;

   static{
      // The number 408 must match the one the no-argument constructor passes to
      // MessageFactory.createMesg.
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT = new Mesg("body_battery_dynamic_feedback_event", 408);
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("timestamp", BodyBatteryDynamicFeedbackMesg.TIMESTAMP, 134, 1.0d, 0.0d, "", false, BaseType.DATE_TIME));
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("level", BodyBatteryDynamicFeedbackMesg.LEVEL, 0, 1.0d, 0.0d, "", false, BaseType.BODY_BATTERY_LEVEL));
      // Both feedback fields have their own BaseTypes, yet their getters return plain Integers
      // with no enum conversion.
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("feedback_short", BodyBatteryDynamicFeedbackMesg.FEEDBACK_SHORT, 132, 1.0d, 0.0d, "", false, BaseType.BODY_BATTERY_DYNAMIC_FEEDBACK_SHORT));
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("feedback_long", BodyBatteryDynamicFeedbackMesg.FEEDBACK_LONG, 132, 1.0d, 0.0d, "", false, BaseType.BODY_BATTERY_DYNAMIC_FEEDBACK_LONG));
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("checksum", BodyBatteryDynamicFeedbackMesg.CHECKSUM, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
      BODY_BATTERY_DYNAMIC_FEEDBACK_EVENT.addField(new FieldDefinition("pad", BodyBatteryDynamicFeedbackMesg.PAD, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
   }
   
   /**
    * Constructs a new {@link BodyBatteryDynamicFeedbackMesg}.
    */
   public BodyBatteryDynamicFeedbackMesg(){
      // A fresh instance holds only what MessageFactory.createMesg(408) supplies, since this class
      // fills no fields itself.
      super(MessageFactory.createMesg(408));
   }
   
   /**
    * Constructs a new {@link BodyBatteryDynamicFeedbackMesg} containing the values in the specified message.
    * 
    * @param mesg the message with values to be copied.
    */
   public BodyBatteryDynamicFeedbackMesg(final Mesg mesg){
      // The ids below assume the wrapped message is number 408, and no check is made here.
      super(mesg);
   }
   
   /**
    * Get checksum field
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get feedbackLong field
    * @return feedbackLong
    */
   public Integer getFeedbackLong() {
      return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get feedbackShort field
    * @return feedbackShort
    */
   public Integer getFeedbackShort() {
      // Field 1 is read as an Integer at index 0, the same way as field 2 in getFeedbackLong.
      return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get level field
    * @return level
    */
   public LevelRating getLevel() {
      // A null read is returned as null instead of being passed to LevelRating.fromValue.
      Short o = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
      if (o == null) {
         return null;
      }
      return LevelRating.fromValue(o);
   }

   /**
    * Get pad field
    * @return Pad
    */
   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get timestamp field
    * @return timestamp
    */
   public DateTime getTimestamp() {
      // The raw long at field 253 is turned into a DateTime by the inherited timestampToDateTime;
      // setTimestamp performs the reverse step.
      return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   /**
    * Set checksum field
    * @param checksum 
    */
   public void setChecksum(Short checksum) {
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set feedbackLong field
    * @param feedbackLong 
    */
   public void setFeedbackLong(Integer feedbackLong) {
      // Uses the FEEDBACK_LONG constant (2), as setFeedbackShort uses FEEDBACK_SHORT (1), where
      // the other setters spell ids as literals.
      setFieldValue(FEEDBACK_LONG, 0, feedbackLong, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set feedbackShort field
    * @param feedbackShort 
    */
   public void setFeedbackShort(Integer feedbackShort) {
      setFieldValue(FEEDBACK_SHORT, 0, feedbackShort, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set level field
    * @param level 
    */
   public void setLevel(LevelRating level) {
      // Stores LevelRating.value; a null level throws NullPointerException before anything is
      // written.
      setFieldValue(0, 0, level.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    * @param pad Pad
    */
   public void setPad(Byte pad) {
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set timestamp field
    * @param timestamp 
    */
   public void setTimestamp(DateTime timestamp) {
      // Stores timestamp.getTimestamp(), the raw form that getTimestamp converts back; a null
      // DateTime throws NullPointerException.
      setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }
}
