/*
 * Typed wrapper around the generic message record numbered 284 that carries recovery-time figures.
 * A static definition names each field with its number and base type, and the getters and setters
 * read and write values by those numbers through the inherited Mesg storage. The definition is
 * built once in a static block, where recovery_time_change_phrase gets a component naming
 * recovery_time_change_phrase_type. That step finds the phrase field by list position, so the
 * order of the addField calls must stay as written. Enum-typed fields are stored as their numeric
 * value and turned back into enums on read.
 */
package com.garmin.health;

/**
 * Declares no instance fields; every per-instance value is held by the Mesg superclass, keyed by
 * the field-number constants below.
 */
public class RecoveryTimeMessage extends Mesg {

   /*
    * Field Numbers
    */
   public static final int RECOVERY_TIME_MINUTES = 0;

   /**
    * recovery_time_start is defined as UINT32, so its accessors use Long: unsigned 32-bit values
    * reach 4294967295, beyond Integer.MAX_VALUE of 2147483647.
    */
   public static final int RECOVERY_TIME_START = 1;

   /**
    * This field and the next two are SINT16 and use Short, which covers the signed range -32768 to
    * 32767, so a reduction such as -30 can be stored.
    */
   public static final int RECOVERY_TIME_CHANGE_BASED_ON_PHYSICAL_ACTIVITY = 2;

   public static final int RECOVERY_TIME_CHANGE_BASED_ON_SLEEP = 3;

   public static final int RECOVERY_TIME_CHANGE_BASED_ON_STRESS_AND_RECOVERY = 4;

   /**
    * Added sixth, so it sits at index 5 of the definition list; the static block attaches the
    * phrase-type component to whatever field is at that index.
    */
   public static final int RECOVERY_TIME_CHANGE_PHRASE = 5;

   /**
    * Named as the target of the component that the static block adds to
    * recovery_time_change_phrase.
    */
   public static final int RECOVERY_TIME_CHANGE_PHRASE_TYPE = 6;

   /**
    * Checksum 252 and pad 251 are the same numbers GlucoseMessage assigns to these fields.
    */
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;

   /**
    * The definition of the recovery_time message.
    */
   protected static final Mesg MESG_INFO = new Mesg("recovery_time", 284);

   static {
      // recovery_time_minutes
      MESG_INFO.addField(new FieldDefinition("recovery_time_minutes", RECOVERY_TIME_MINUTES, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
      // recovery_time_start
      MESG_INFO.addField(new FieldDefinition("recovery_time_start", RECOVERY_TIME_START, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
      // recovery_time_change_based_on_physical_activity
      MESG_INFO.addField(new FieldDefinition("recovery_time_change_based_on_physical_activity", RECOVERY_TIME_CHANGE_BASED_ON_PHYSICAL_ACTIVITY, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
      // recovery_time_change_based_on_sleep
      MESG_INFO.addField(new FieldDefinition("recovery_time_change_based_on_sleep", RECOVERY_TIME_CHANGE_BASED_ON_SLEEP, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
      // recovery_time_change_based_on_stress_and_recovery
      MESG_INFO.addField(new FieldDefinition("recovery_time_change_based_on_stress_and_recovery", RECOVERY_TIME_CHANGE_BASED_ON_STRESS_AND_RECOVERY, 131, 1.0, 0.0, "", false, Profile.BaseType.SINT16));
      // recovery_time_change_phrase
      MESG_INFO.addField(new FieldDefinition("recovery_time_change_phrase", RECOVERY_TIME_CHANGE_PHRASE, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
      // recovery_time_change_phrase carries recovery_time_change_phrase_type as a component
      MESG_INFO.fields.get(5).components.add(new ComponentDefinition(RECOVERY_TIME_CHANGE_PHRASE_TYPE, false, 8, 1.0, 0.0));
      // recovery_time_change_phrase_type
      MESG_INFO.addField(new FieldDefinition("recovery_time_change_phrase_type", RECOVERY_TIME_CHANGE_PHRASE_TYPE, 0, 1.0, 0.0, "", false, Profile.BaseType.RECOVERY_TIME_CHANGE));
      // checksum
      MESG_INFO.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
      // pad
      MESG_INFO.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Constructs a new RecoveryTimeMessage.
    */
   public RecoveryTimeMessage() {
      // Passes 284, the number MESG_INFO is declared with; the two must be changed together.
      super(MessageFactory.createMesg(284));
   }

   /**
    * Constructs a new RecoveryTimeMessage containing the values from the specified mesg.
    *
    * @param mesg A mesg with the values to populate this message.
    */
   public RecoveryTimeMessage(Mesg mesg) {
      // No check is made here that mesg carries message number 284.
      super(mesg);
   }

   /**
    * Set recovery_time_change_phrase field
    *
    * @param recoveryTimeChangePhrase
    */
   public void setRecoveryTimeChangePhrase(Integer recoveryTimeChangePhrase) {
      // Integer rather than Short because the field is UINT16: values up to 65535 exceed
      // Short.MAX_VALUE of 32767.
      setFieldValue(RECOVERY_TIME_CHANGE_PHRASE, 0, recoveryTimeChangePhrase, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_minutes field
    *
    * @param recoveryTimeMinutes
    */
   public void setRecoveryTimeMinutes(Integer recoveryTimeMinutes) {
      // Same unsigned 16-bit rule: 40000 minutes fits in Integer but not in Short.
      setFieldValue(RECOVERY_TIME_MINUTES, 0, recoveryTimeMinutes, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_change_phrase_type field
    *
    * @param recoveryTimeChangePhraseType
    */
   public void setRecoveryTimeChangePhraseType(RecoveryTimePhraseType recoveryTimeChangePhraseType) {
      // Stores the enum's numeric value field; a null argument throws NullPointerException when
      // .value is read.
      setFieldValue(RECOVERY_TIME_CHANGE_PHRASE_TYPE, 0, (recoveryTimeChangePhraseType.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_start field
    *
    * @param recoveryTimeStart
    */
   public void setRecoveryTimeStart(Long recoveryTimeStart) {
      // Takes a raw Long count; no DateTime conversion happens for this field.
      setFieldValue(RECOVERY_TIME_START, 0, recoveryTimeStart, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad field
    *
    * @param pad
    */
   public void setPad(Byte pad) {
      setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum field
    *
    * @param checksum
    */
   public void setChecksum(Short checksum) {
      setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_change_based_on_physical_activity field
    *
    * @param recoveryTimeChangeBasedOnPhysicalActivity
    */
   public void setRecoveryTimeChangeBasedOnPhysicalActivity(Short recoveryTimeChangeBasedOnPhysicalActivity) {
      // Short matches the SINT16 definition, so negative changes are representable.
      setFieldValue(RECOVERY_TIME_CHANGE_BASED_ON_PHYSICAL_ACTIVITY, 0, recoveryTimeChangeBasedOnPhysicalActivity, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_change_based_on_sleep field
    *
    * @param recoveryTimeChangeBasedOnSleep
    */
   public void setRecoveryTimeChangeBasedOnSleep(Short recoveryTimeChangeBasedOnSleep) {
      setFieldValue(RECOVERY_TIME_CHANGE_BASED_ON_SLEEP, 0, recoveryTimeChangeBasedOnSleep, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set recovery_time_change_based_on_stress_and_recovery field
    *
    * @param recoveryTimeChangeBasedOnStressAndRecovery
    */
   public void setRecoveryTimeChangeBasedOnStressAndRecovery(Short recoveryTimeChangeBasedOnStressAndRecovery) {
      setFieldValue(RECOVERY_TIME_CHANGE_BASED_ON_STRESS_AND_RECOVERY, 0, recoveryTimeChangeBasedOnStressAndRecovery, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get checksum field
    *
    * @return checksum
    */
   public Short getChecksum() {
      // Returns the stored value only; nothing in this class computes or verifies a checksum.
      return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad field
    *
    * @return pad
    */
   public Byte getPad() {
      return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_change_based_on_physical_activity field
    *
    * @return recoveryTimeChangeBasedOnPhysicalActivity
    */
   public Short getRecoveryTimeChangeBasedOnPhysicalActivity() {
      return getFieldShortValue(RECOVERY_TIME_CHANGE_BASED_ON_PHYSICAL_ACTIVITY, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_change_based_on_sleep field
    *
    * @return recoveryTimeChangeBasedOnSleep
    */
   public Short getRecoveryTimeChangeBasedOnSleep() {
      return getFieldShortValue(RECOVERY_TIME_CHANGE_BASED_ON_SLEEP, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_change_based_on_stress_and_recovery field
    *
    * @return recoveryTimeChangeBasedOnStressAndRecovery
    */
   public Short getRecoveryTimeChangeBasedOnStressAndRecovery() {
      return getFieldShortValue(RECOVERY_TIME_CHANGE_BASED_ON_STRESS_AND_RECOVERY, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_change_phrase field
    *
    * @return recoveryTimeChangePhrase
    */
   public Integer getRecoveryTimeChangePhrase() {
      return getFieldIntegerValue(RECOVERY_TIME_CHANGE_PHRASE, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_change_phrase_type field
    *
    * @return recoveryTimeChangePhraseType
    */
   public RecoveryTimePhraseType getRecoveryTimeChangePhraseType() {
      // Read as Short, then mapped to the enum; a null read is returned as null instead of being
      // passed to fromValue.
      Short value = getFieldShortValue(RECOVERY_TIME_CHANGE_PHRASE_TYPE, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : RecoveryTimePhraseType.fromValue(value);
   }

   /**
    * Get recovery_time_minutes field
    *
    * @return recoveryTimeMinutes
    */
   public Integer getRecoveryTimeMinutes() {
      // Integer for the UINT16 range, pairing with setRecoveryTimeMinutes.
      return getFieldIntegerValue(RECOVERY_TIME_MINUTES, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get recovery_time_start field
    *
    * @return recoveryTimeStart
    */
   public Long getRecoveryTimeStart() {
      return getFieldLongValue(RECOVERY_TIME_START, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
