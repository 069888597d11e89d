/*
 * Holds endurance score record 403: a timestamp, an overall score, a classification and feedback
 * phrase stored as coded values, six classification lower limits, gauge lower and upper limits,
 * and checksum and pad entries. The static profile registers these fields once. Instances come
 * from MessageFactory.createMesg(403) or from wrapping an existing Mesg. Numeric fields go through
 * the inherited helpers as Integer. The two coded fields are written from their enum's value and
 * read back through getByValue, giving null when the read gives null.
 */
package com.garmin.health;

public class EnduranceScoreMesg extends Mesg {

   /**
    * Timestamp, checksum and pad use 253, 252 and 251, clear of the data fields 0–10.
    */
   public static final int TIMESTAMP_FIELD = 253;
   public static final int OVERALL_SCORE_FIELD = 0;
   public static final int CLASSIFICATION_FIELD = 1;
   public static final int FEEDBACK_PHRASE_FIELD = 2;
   public static final int CLASSIFICATION_LOWER_LIMIT_INTERMEDIATE_FIELD = 3;
   public static final int CLASSIFICATION_LOWER_LIMIT_TRAINED_FIELD = 4;
   public static final int CLASSIFICATION_LOWER_LIMIT_WELL_TRAINED_FIELD = 5;
   public static final int CLASSIFICATION_LOWER_LIMIT_EXPERT_FIELD = 6;
   public static final int CLASSIFICATION_LOWER_LIMIT_SUPERIOR_FIELD = 7;
   public static final int CLASSIFICATION_LOWER_LIMIT_ELITE_FIELD = 8;
   public static final int GAUGE_LOWER_LIMIT_FIELD = 9;
   public static final int GAUGE_UPPER_LIMIT_FIELD = 10;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;

   /**
    * This field table is built once when the class loads. It uses 403, the same number the
    * no-argument constructor passes to the factory.
    */
   protected static final Mesg profile = new Mesg("endurance_score", 403);

   static {
      // timestamp
      profile.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));

      // overall_score
      profile.addField(new FieldDefinition(
         "overall_score", OVERALL_SCORE_FIELD, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));

      // classification
      profile.addField(new FieldDefinition(
         "classification", CLASSIFICATION_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.ENDURANCE_SCORE_CLASSIFICATION));

      // feedback_phrase
      profile.addField(new FieldDefinition(
         "feedback_phrase", FEEDBACK_PHRASE_FIELD, 0, 1.0, 0.0, "", false, Profile.BaseType.ENDURANCE_SCORE_FEEDBACK));

      // classification_lower_limit_intermediate
      profile.addField(new FieldDefinition(
         "classification_lower_limit_intermediate", CLASSIFICATION_LOWER_LIMIT_INTERMEDIATE_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // classification_lower_limit_trained
      profile.addField(new FieldDefinition(
         "classification_lower_limit_trained", CLASSIFICATION_LOWER_LIMIT_TRAINED_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // classification_lower_limit_well_trained
      profile.addField(new FieldDefinition(
         "classification_lower_limit_well_trained", CLASSIFICATION_LOWER_LIMIT_WELL_TRAINED_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // classification_lower_limit_expert
      profile.addField(new FieldDefinition(
         "classification_lower_limit_expert", CLASSIFICATION_LOWER_LIMIT_EXPERT_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // classification_lower_limit_superior
      profile.addField(new FieldDefinition(
         "classification_lower_limit_superior", CLASSIFICATION_LOWER_LIMIT_SUPERIOR_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // classification_lower_limit_elite
      profile.addField(new FieldDefinition(
         "classification_lower_limit_elite", CLASSIFICATION_LOWER_LIMIT_ELITE_FIELD, 132, 1.0, 0.0, "", false,
         Profile.BaseType.UINT16));

      // gauge_lower_limit
      profile.addField(new FieldDefinition(
         "gauge_lower_limit", GAUGE_LOWER_LIMIT_FIELD, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));

      // gauge_upper_limit
      profile.addField(new FieldDefinition(
         "gauge_upper_limit", GAUGE_UPPER_LIMIT_FIELD, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));

      // checksum
      profile.addField(new FieldDefinition(
         "checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));

      // pad
      profile.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Starts from the factory's message for 403, so the instance matches the profile above.
    */
   public EnduranceScoreMesg() {
      super(MessageFactory.createMesg(403));
   }

   /**
    * Stores the raw value from DateTime.getTimestamp. A null argument throws NullPointerException.
    */
   public void setTimestamp(DateTime value) {
      setFieldValue(TIMESTAMP_FIELD, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * UINT16 limit carried as an Integer. The value is stored without comparing it to the superior
    * or well-trained limits.
    */
   public void setClassificationLowerLimitExpert(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_EXPERT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Wraps an existing Mesg for typed access. Its message number is not checked here.
    */
   public EnduranceScoreMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * Stores classification.value, the number for the enum constant. A null argument throws
    * NullPointerException.
    */
   public void setClassification(EnduranceScoreClassification classification) {
      setFieldValue(CLASSIFICATION_FIELD, 0, classification.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value) {
      setFieldValue(CHECKSUM_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The profile base type is ENDURANCE_SCORE_FEEDBACK, while the Java type is
    * EnduranceFeedbackPhrase. Only its value is stored, and a null argument throws
    * NullPointerException.
    */
   public void setFeedbackPhrase(EnduranceFeedbackPhrase feedbackPhrase) {
      setFieldValue(FEEDBACK_PHRASE_FIELD, 0, feedbackPhrase.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClassificationLowerLimitElite(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_ELITE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value) {
      setFieldValue(PAD_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The six classification lower limits are separate UINT16 fields. Nothing here keeps them
    * rising from intermediate to elite, so the caller must pass consistent values.
    */
   public void setClassificationLowerLimitIntermediate(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_INTERMEDIATE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClassificationLowerLimitSuperior(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_SUPERIOR_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClassificationLowerLimitTrained(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_TRAINED_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setClassificationLowerLimitWellTrained(Integer value) {
      setFieldValue(CLASSIFICATION_LOWER_LIMIT_WELL_TRAINED_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Stored on its own. Nothing here checks that it stays at or below the gauge upper limit.
    */
   public void setGaugeLowerLimit(Integer value) {
      setFieldValue(GAUGE_LOWER_LIMIT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime getTimestamp() {
      return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public void setGaugeUpperLimit(Integer value) {
      setFieldValue(GAUGE_UPPER_LIMIT_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The overall score is UINT16, so 0–65535 fits in the Integer. It is not checked against the
    * gauge limits or the classification limits.
    */
   public void setOverallScore(Integer value) {
      setFieldValue(OVERALL_SCORE_FIELD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the Short code is mapped through
    * EnduranceScoreClassification.getByValue.
    */
   public EnduranceScoreClassification getClassification() {
      Short value = getFieldShortValue(CLASSIFICATION_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : EnduranceScoreClassification.getByValue(value);
   }

   public Integer getClassificationLowerLimitElite() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_ELITE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getClassificationLowerLimitExpert() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_EXPERT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getClassificationLowerLimitIntermediate() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_INTERMEDIATE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getClassificationLowerLimitSuperior() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_SUPERIOR_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getClassificationLowerLimitTrained() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_TRAINED_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getClassificationLowerLimitWellTrained() {
      return getFieldIntegerValue(CLASSIFICATION_LOWER_LIMIT_WELL_TRAINED_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns null when the read gives null. Otherwise the Short code is mapped through
    * EnduranceFeedbackPhrase.getByValue.
    */
   public EnduranceFeedbackPhrase getFeedbackPhrase() {
      Short value = getFieldShortValue(FEEDBACK_PHRASE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return value == null ? null : EnduranceFeedbackPhrase.getByValue(value);
   }

   public Integer getGaugeLowerLimit() {
      return getFieldIntegerValue(GAUGE_LOWER_LIMIT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getGaugeUpperLimit() {
      return getFieldIntegerValue(GAUGE_UPPER_LIMIT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Returns the UINT16 score as an Integer, matching the setter's type.
    */
   public Integer getOverallScore() {
      return getFieldIntegerValue(OVERALL_SCORE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
