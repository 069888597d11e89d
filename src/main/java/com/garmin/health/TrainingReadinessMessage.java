/*
 * Gives typed access to a training_readiness message, global number 369, on top of the generic
 * field storage inherited from Mesg. The static block builds one shared MESSAGE_TYPE that
 * registers all thirty-four fields with their numbers, base types and units. Each instance reads
 * and writes values through the inherited getField*Value and setFieldValue calls, keyed by field
 * number at index 0. Getters for enumerated fields fetch the raw Short, return null when it is
 * absent, and otherwise map it through the target type's fromValue or fromCode. Setters reverse
 * this through that type's value or code member. Numeric fields pass through as boxed Short,
 * Integer, Long or Float, with no conversion in this class.
 */
package com.garmin.health;

/**
 * A class representing the training_readiness message type with name "training_readiness" global message number 369
 */
public class TrainingReadinessMessage extends Mesg {
    /**
     * Field Numbers for <code>TrainingReadinessMessage</code>
     */
    public static final int TIMESTAMP_FIELD_NUM = 253;
    /**
     * Fields 0 to 30 run without gaps. The accessors below repeat these numbers as literals
     * instead of naming the constants, so renumbering a constant also means editing the matching
     * getter and setter by hand.
     */
    public static final int SCORE_FIELD_NUM = 0;
    public static final int LEVEL_FIELD_NUM = 1;
    public static final int FEEDBACK_SHORT_FIELD_NUM = 2;
    public static final int FEEDBACK_LONG_FIELD_NUM = 3;
    public static final int SLEEP_SCORE_FIELD_NUM = 4;
    public static final int SLEEP_SCORE_FACTOR_PERCENT_FIELD_NUM = 5;
    public static final int SLEEP_SCORE_FACTOR_FEEDBACK_FIELD_NUM = 6;
    public static final int RECOVERY_TIME_FIELD_NUM = 7;
    public static final int RECOVERY_TIME_FACTOR_PERCENT_FIELD_NUM = 8;
    public static final int RECOVERY_TIME_FACTOR_FEEDBACK_FIELD_NUM = 9;
    public static final int ACWR_FACTOR_PERCENT_FIELD_NUM = 10;
    public static final int ACWR_FACTOR_FEEDBACK_FIELD_NUM = 11;
    public static final int STRESS_HISTORY_FACTOR_PERCENT_FIELD_NUM = 12;
    public static final int STRESS_HISTORY_FACTOR_FEEDBACK_FIELD_NUM = 13;
    public static final int HRV_FACTOR_PERCENT_FIELD_NUM = 14;
    public static final int HRV_FACTOR_FEEDBACK_FIELD_NUM = 15;
    public static final int SLEEP_HISTORY_FACTOR_PERCENT_FIELD_NUM = 16;
    public static final int SLEEP_HISTORY_FACTOR_FEEDBACK_FIELD_NUM = 17;
    public static final int VALID_SLEEP_FIELD_NUM = 18;
    public static final int INPUT_CONTEXT_FIELD_NUM = 19;
    public static final int LOCAL_TIMESTAMP_FIELD_NUM = 20;
    public static final int HRV_WEEKLY_AVERAGE_FIELD_NUM = 21;
    public static final int ACUTE_LOAD_FIELD_NUM = 22;
    public static final int ACWR_OPTIMAL_UPPER_LIMIT_FIELD_NUM = 23;
    public static final int ACWR_OPTIMAL_LOWER_LIMIT_FIELD_NUM = 24;
    public static final int SLEEP_SCORE_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 25;
    public static final int RECOVERY_TIME_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 26;
    public static final int ACWR_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 27;
    public static final int STRESS_HISTORY_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 28;
    public static final int HRV_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 29;
    public static final int SLEEP_HISTORY_FACTOR_FEEDBACK_PHRASE_FIELD_NUM = 30;
    /**
     * Checksum and pad use 252 and 251 here, as they do in DogCorrectionMessage,
     * NavAlertSettingsMessage and VoiceUserBehaviorMessage, next to timestamp's 253.
     */
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;


    /**
     * One description shared by every instance, created when the class is initialized. The static
     * block fills it with field definitions, and nothing else in this class changes it afterwards.
     */
    protected static final Mesg MESSAGE_TYPE = new Mesg("training_readiness", 369);


    static {
        // Runs once during class initialization, so MESSAGE_TYPE holds every definition before the
        // first constructor call. Each entry ties a field name to the number its accessors use, so
        // a new field needs both a definition here and accessors below carrying the same number.
        MESSAGE_TYPE.addField(new FieldDefinition("timestamp", TIMESTAMP_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        // score is UINT8, so its values span 0 to 255. That overshoots Byte's maximum of 127, so
        // its accessors carry it as Short.
        MESSAGE_TYPE.addField(new FieldDefinition("score", SCORE_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // level and the two general feedback fields use profile base types, and their getters map
        // the stored number through AutoMode, FeedbackShort and FeedbackLong respectively.
        MESSAGE_TYPE.addField(new FieldDefinition("level", LEVEL_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_LEVEL));
        MESSAGE_TYPE.addField(new FieldDefinition("feedback_short", FEEDBACK_SHORT_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FEEDBACK_SHORT));
        MESSAGE_TYPE.addField(new FieldDefinition("feedback_long", FEEDBACK_LONG_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FEEDBACK_LONG));
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_score", SLEEP_SCORE_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        // The six *_factor_percent fields are UINT8 with unit "%". Each is paired with a
        // *_factor_feedback field on the next number: 5 and 6, 8 and 9, 10 and 11, 12 and 13, 14
        // and 15, 16 and 17.
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_score_factor_percent", SLEEP_SCORE_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_score_factor_feedback", SLEEP_SCORE_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        // recovery_time is UINT16, in minutes. Its range up to 65535 exceeds Short's 32767, so its
        // accessors use Integer; the same holds for the other UINT16 fields below.
        MESSAGE_TYPE.addField(new FieldDefinition("recovery_time", RECOVERY_TIME_FIELD_NUM, 132, 1.0, 0.0, "min", false, Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(new FieldDefinition("recovery_time_factor_percent", RECOVERY_TIME_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("recovery_time_factor_feedback", RECOVERY_TIME_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        MESSAGE_TYPE.addField(new FieldDefinition("acwr_factor_percent", ACWR_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("acwr_factor_feedback", ACWR_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        MESSAGE_TYPE.addField(new FieldDefinition("stress_history_factor_percent", STRESS_HISTORY_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("stress_history_factor_feedback", STRESS_HISTORY_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        MESSAGE_TYPE.addField(new FieldDefinition("hrv_factor_percent", HRV_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("hrv_factor_feedback", HRV_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_history_factor_percent", SLEEP_HISTORY_FACTOR_PERCENT_FIELD_NUM, 2, 1.0, 0.0, "%", false, Profile.BaseType.UINT8));
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_history_factor_feedback", SLEEP_HISTORY_FACTOR_FEEDBACK_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK));
        // valid_sleep is stored with a BOOL base type but is surfaced through TriBool by its
        // getter.
        MESSAGE_TYPE.addField(new FieldDefinition("valid_sleep", VALID_SLEEP_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        MESSAGE_TYPE.addField(new FieldDefinition("input_context", INPUT_CONTEXT_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_INPUT_CONTEXT));
        // local_timestamp carries a LOCAL_DATE_TIME base type with unit "s", yet its accessors
        // move a raw Long rather than a DateTime.
        MESSAGE_TYPE.addField(new FieldDefinition("local_timestamp", LOCAL_TIMESTAMP_FIELD_NUM, 134, 1.0, 0.0, "s", false, Profile.BaseType.LOCAL_DATE_TIME));
        // This is the only definition whose fourth argument is 128.0 instead of 1.0. It is also
        // the one UINT16 field whose accessors use Float rather than Integer.
        MESSAGE_TYPE.addField(new FieldDefinition("hrv_weekly_average", HRV_WEEKLY_AVERAGE_FIELD_NUM, 132, 128.0, 0.0, "ms", false, Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(new FieldDefinition("acute_load", ACUTE_LOAD_FIELD_NUM, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(new FieldDefinition("acwr_optimal_upper_limit", ACWR_OPTIMAL_UPPER_LIMIT_FIELD_NUM, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESSAGE_TYPE.addField(new FieldDefinition("acwr_optimal_lower_limit", ACWR_OPTIMAL_LOWER_LIMIT_FIELD_NUM, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        // The six feedback phrase fields, 25 to 30, follow the same factor order as the percent
        // and feedback pairs above: sleep score, recovery time, acwr, stress history, hrv, sleep
        // history.
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_score_factor_feedback_phrase", SLEEP_SCORE_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_SLEEP_SCORE));
        MESSAGE_TYPE.addField(new FieldDefinition("recovery_time_factor_feedback_phrase", RECOVERY_TIME_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_RECOVERY_TIME));
        MESSAGE_TYPE.addField(new FieldDefinition("acwr_factor_feedback_phrase", ACWR_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_ACWR));
        MESSAGE_TYPE.addField(new FieldDefinition("stress_history_factor_feedback_phrase", STRESS_HISTORY_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_STRESS_HISTORY));
        MESSAGE_TYPE.addField(new FieldDefinition("hrv_factor_feedback_phrase", HRV_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_HRV));
        MESSAGE_TYPE.addField(new FieldDefinition("sleep_history_factor_feedback_phrase", SLEEP_HISTORY_FACTOR_FEEDBACK_PHRASE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.LHA_TRAINING_READINESS_FACTOR_FEEDBACK_SLEEP_HISTORY));
        // checksum and pad close the list. pad is declared with a BYTE base type and is read back
        // as Byte.
        MESSAGE_TYPE.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESSAGE_TYPE.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Create a <code>TrainingReadinessMessage</code> for global message number 369
     */
    public TrainingReadinessMessage() {
        // Builds the underlying Mesg from MessageFactory using 369, the same number MESSAGE_TYPE
        // and the class comment carry; the three have to stay in step.
        super(MessageFactory.createMesg(369));
    }

    /**
     * Create a <code>TrainingReadinessMessage</code> based on a raw message
     *
     * @param mesg the message to construct a typed mesg for
     */
    public TrainingReadinessMessage(Mesg mesg) {
        // Wraps an existing generic Mesg so the typed getters can read its fields by number. Any
        // Mesg is accepted without a check, so the caller is expected to pass one with global
        // number 369.
        super(mesg);
    }

    /**
     * Get timestamp field
     *
     * @return timestamp as DateTime
     */
    public DateTime getTimestamp() {
        // Reads field 253 at index 0 as a Long and converts it with the inherited
        // timestampToDateTime. This is the one DateTime conversion in the class.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Set timestamp field
     *
     * @param timestamp as DateTime
     */
    public void setTimestamp(DateTime timestamp) {
        // Writes back the number returned by DateTime.getTimestamp(), mirroring getTimestamp. The
        // argument is dereferenced first, so a null timestamp throws NullPointerException before
        // any field is touched.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get score field
     *
     * @return score as Short
     */
    public Short getScore() {
        // Returns the stored value unchanged, null included, whereas the enum getters test for
        // null themselves.
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set score field
     *
     * @param score as Short
     */
    public void setScore(Short score) {
        // Stores the given Short as is. No range check happens here, so keeping it within UINT8's
        // 0 to 255 is up to the caller.
        setFieldValue(0, 0, score, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get level field
     *
     * @return level as AutoMode
     */
    public AutoMode getLevel() {
        // Fetches the raw number first, so an absent field yields null instead of reaching
        // AutoMode.fromValue.
        Short raw_value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return AutoMode.fromValue(raw_value);
    }

    /**
     * Set level field
     *
     * @param level as AutoMode
     */
    public void setLevel(AutoMode level) {
        // Converts the enum back to its number through its value member. The argument must be
        // non-null, because value is read before setFieldValue runs.
        setFieldValue(1, 0, Short.valueOf(level.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get feedback_short field
     *
     * @return feedback_short as FeedbackShort
     */
    public FeedbackShort getFeedbackShort() {
        // Follows the same null-guarded pattern as getLevel, mapping field 2 through
        // FeedbackShort.fromValue.
        Short raw_value = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return FeedbackShort.fromValue(raw_value);
    }

    /**
     * Set feedback_short field
     *
     * @param feedbackShort as FeedbackShort
     */
    public void setFeedbackShort(FeedbackShort feedbackShort) {
        // Inverse of getFeedbackShort: the enum's value member becomes the stored Short.
        setFieldValue(2, 0, Short.valueOf(feedbackShort.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get feedback_long field
     *
     * @return feedback_long as FeedbackLong
     */
    public FeedbackLong getFeedbackLong() {
        // Field 3 is decoded through FeedbackLong, and a missing value short-circuits to null.
        Short raw_value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return FeedbackLong.fromValue(raw_value);
    }

    /**
     * Set feedback_long field
     *
     * @param feedbackLong as FeedbackLong
     */
    public void setFeedbackLong(FeedbackLong feedbackLong) {
        setFieldValue(3, 0, Short.valueOf(feedbackLong.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_score field
     *
     * @return sleep_score as Short
     */
    public Short getSleepScore() {
        // Plain UINT8 score on field 4, carried as Short like score on field 0.
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sleep_score field
     *
     * @param sleepScore as Short
     */
    public void setSleepScore(Short sleepScore) {
        // Stores the boxed Short directly, so a null argument is handed on to setFieldValue
        // unchanged.
        setFieldValue(4, 0, sleepScore, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_score_factor_percent field
     * units: %
     *
     * @return sleep_score_factor_percent as Short
     */
    public Short getSleepScoreFactorPercent() {
        // Percentage share of the sleep score factor: a UINT8 value with unit "%", returned as the
        // stored Short.
        return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sleep_score_factor_percent field
     * units: %
     *
     * @param sleepScoreFactorPercent as Short
     */
    public void setSleepScoreFactorPercent(Short sleepScoreFactorPercent) {
        setFieldValue(5, 0, sleepScoreFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_score_factor_feedback field
     *
     * @return sleep_score_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getSleepScoreFactorFeedback() {
        // TrainingReadinessFactorFeedback decodes all five *_factor_feedback getters. This one reads field 6 and
        // returns null when the field is absent.
        Short raw_value = getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set sleep_score_factor_feedback field
     *
     * @param sleepScoreFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setSleepScoreFactorFeedback(TrainingReadinessFactorFeedback sleepScoreFactorFeedback) {
        // Encodes through TrainingReadinessFactorFeedback.value, the same member every factor feedback setter uses;
        // a null argument throws before the write.
        setFieldValue(6, 0, Short.valueOf(sleepScoreFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get recovery_time field
     * Comment: recovery time in minutes
     *
     * @return recovery_time as Integer
     */
    public Integer getRecoveryTime() {
        // Returns minutes of recovery as an Integer, since UINT16 values past 32767 would not fit
        // in a Short.
        return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set recovery_time field
     * Comment: recovery time in minutes
     *
     * @param recoveryTime as Integer
     */
    public void setRecoveryTime(Integer recoveryTime) {
        setFieldValue(7, 0, recoveryTime, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get recovery_time_factor_percent field
     * units: %
     *
     * @return recovery_time_factor_percent as Short
     */
    public Short getRecoveryTimeFactorPercent() {
        // Field 8, paired with recovery_time_factor_feedback on field 9 and the phrase on field
        // 26.
        return getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set recovery_time_factor_percent field
     * units: %
     *
     * @param recoveryTimeFactorPercent as Short
     */
    public void setRecoveryTimeFactorPercent(Short recoveryTimeFactorPercent) {
        setFieldValue(8, 0, recoveryTimeFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get recovery_time_factor_feedback field
     *
     * @return recovery_time_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getRecoveryTimeFactorFeedback() {
        // Same TrainingReadinessFactorFeedback decoding as the sleep score feedback, applied to field 9.
        Short raw_value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set recovery_time_factor_feedback field
     *
     * @param recoveryTimeFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setRecoveryTimeFactorFeedback(TrainingReadinessFactorFeedback recoveryTimeFactorFeedback) {
        setFieldValue(9, 0, Short.valueOf(recoveryTimeFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acwr_factor_percent field
     * units: %
     *
     * @return acwr_factor_percent as Short
     */
    public Short getAcwrFactorPercent() {
        // acwr factor percent on field 10, which pairs with the feedback on 11 and the phrase on
        // 27.
        return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set acwr_factor_percent field
     * units: %
     *
     * @param acwrFactorPercent as Short
     */
    public void setAcwrFactorPercent(Short acwrFactorPercent) {
        setFieldValue(10, 0, acwrFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acwr_factor_feedback field
     *
     * @return acwr_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getAcwrFactorFeedback() {
        Short raw_value = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set acwr_factor_feedback field
     *
     * @param acwrFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setAcwrFactorFeedback(TrainingReadinessFactorFeedback acwrFactorFeedback) {
        setFieldValue(11, 0, Short.valueOf(acwrFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get stress_history_factor_percent field
     * units: %
     *
     * @return stress_history_factor_percent as Short
     */
    public Short getStressHistoryFactorPercent() {
        // Field 12; its feedback is on 13 and its phrase on 28.
        return getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set stress_history_factor_percent field
     * units: %
     *
     * @param stressHistoryFactorPercent as Short
     */
    public void setStressHistoryFactorPercent(Short stressHistoryFactorPercent) {
        setFieldValue(12, 0, stressHistoryFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get stress_history_factor_feedback field
     *
     * @return stress_history_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getStressHistoryFactorFeedback() {
        Short raw_value = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set stress_history_factor_feedback field
     *
     * @param stressHistoryFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setStressHistoryFactorFeedback(TrainingReadinessFactorFeedback stressHistoryFactorFeedback) {
        setFieldValue(13, 0, Short.valueOf(stressHistoryFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hrv_factor_percent field
     * units: %
     *
     * @return hrv_factor_percent as Short
     */
    public Short getHrvFactorPercent() {
        // Field 14, with its feedback on 15 and its phrase on 29.
        return getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hrv_factor_percent field
     * units: %
     *
     * @param hrvFactorPercent as Short
     */
    public void setHrvFactorPercent(Short hrvFactorPercent) {
        setFieldValue(14, 0, hrvFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hrv_factor_feedback field
     *
     * @return hrv_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getHrvFactorFeedback() {
        Short raw_value = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set hrv_factor_feedback field
     *
     * @param hrvFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setHrvFactorFeedback(TrainingReadinessFactorFeedback hrvFactorFeedback) {
        setFieldValue(15, 0, Short.valueOf(hrvFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_history_factor_percent field
     * units: %
     *
     * @return sleep_history_factor_percent as Short
     */
    public Short getSleepHistoryFactorPercent() {
        // Field 16, the last percent field; its feedback is on 17 and its phrase on 30.
        return getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sleep_history_factor_percent field
     * units: %
     *
     * @param sleepHistoryFactorPercent as Short
     */
    public void setSleepHistoryFactorPercent(Short sleepHistoryFactorPercent) {
        setFieldValue(16, 0, sleepHistoryFactorPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_history_factor_feedback field
     *
     * @return sleep_history_factor_feedback as TrainingReadinessFactorFeedback
     */
    public TrainingReadinessFactorFeedback getSleepHistoryFactorFeedback() {
        Short raw_value = getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TrainingReadinessFactorFeedback.fromValue(raw_value);
    }

    /**
     * Set sleep_history_factor_feedback field
     *
     * @param sleepHistoryFactorFeedback as TrainingReadinessFactorFeedback
     */
    public void setSleepHistoryFactorFeedback(TrainingReadinessFactorFeedback sleepHistoryFactorFeedback) {
        setFieldValue(17, 0, Short.valueOf(sleepHistoryFactorFeedback.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get valid_sleep field
     *
     * @return valid_sleep as TriBool
     */
    public TriBool getValidSleep() {
        // valid_sleep has a BOOL base type. The raw number goes through TriBool.fromValue, and a
        // missing field stays null.
        Short raw_value = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return TriBool.fromValue(raw_value);
    }

    /**
     * Set valid_sleep field
     *
     * @param validSleep as TriBool
     */
    public void setValidSleep(TriBool validSleep) {
        // Stores validSleep.value; a null TriBool throws before the write.
        setFieldValue(18, 0, Short.valueOf(validSleep.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get input_context field
     *
     * @return input_context as InputContext
     */
    public InputContext getInputContext() {
        // Decodes field 19 through InputContext, null-guarded like the other enum getters.
        Short raw_value = getFieldShortValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return InputContext.fromValue(raw_value);
    }

    /**
     * Set input_context field
     *
     * @param inputContext as InputContext
     */
    public void setInputContext(InputContext inputContext) {
        setFieldValue(19, 0, Short.valueOf(inputContext.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get local_timestamp field
     * units: s
     *
     * @return local_timestamp as Long
     */
    public Long getLocalTimestamp() {
        // Unlike getTimestamp, the local timestamp is returned as the raw Long with no DateTime
        // conversion.
        return getFieldLongValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set local_timestamp field
     * units: s
     *
     * @param localTimestamp as Long
     */
    public void setLocalTimestamp(Long localTimestamp) {
        setFieldValue(20, 0, localTimestamp, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hrv_weekly_average field
     * units: ms
     *
     * @return hrv_weekly_average as Float
     */
    public Float getHrvWeeklyAverage() {
        // Read through getFieldFloatValue, which makes this the one Float accessor in the class.
        // It corresponds to the 128.0 argument in this field's definition.
        return getFieldFloatValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hrv_weekly_average field
     * units: ms
     *
     * @param hrvWeeklyAverage as Float
     */
    public void setHrvWeeklyAverage(Float hrvWeeklyAverage) {
        // Accepts a Float, matching the type the getter returns.
        setFieldValue(21, 0, hrvWeeklyAverage, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acute_load field
     *
     * @return acute_load as Integer
     */
    public Integer getAcuteLoad() {
        // acute load is UINT16, carried as Integer.
        return getFieldIntegerValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set acute_load field
     *
     * @param acuteLoad as Integer
     */
    public void setAcuteLoad(Integer acuteLoad) {
        setFieldValue(22, 0, acuteLoad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acwr_optimal_upper_limit field
     *
     * @return acwr_optimal_upper_limit as Integer
     */
    public Integer getAcwrOptimalUpperLimit() {
        // The upper and lower limits on fields 23 and 24 are read and written separately, with no
        // check of one against the other.
        return getFieldIntegerValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set acwr_optimal_upper_limit field
     *
     * @param acwrOptimalUpperLimit as Integer
     */
    public void setAcwrOptimalUpperLimit(Integer acwrOptimalUpperLimit) {
        setFieldValue(23, 0, acwrOptimalUpperLimit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acwr_optimal_lower_limit field
     *
     * @return acwr_optimal_lower_limit as Integer
     */
    public Integer getAcwrOptimalLowerLimit() {
        return getFieldIntegerValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set acwr_optimal_lower_limit field
     *
     * @param acwrOptimalLowerLimit as Integer
     */
    public void setAcwrOptimalLowerLimit(Integer acwrOptimalLowerLimit) {
        setFieldValue(24, 0, acwrOptimalLowerLimit, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_score_factor_feedback_phrase field
     *
     * @return sleep_score_factor_feedback_phrase as RecoveryStatus
     */
    public RecoveryStatus getSleepScoreFactorFeedbackPhrase() {
        // Decodes with RecoveryStatus.fromCode rather than fromValue, so the setter below writes
        // the code member to keep reading and writing symmetric.
        Short raw_value = getFieldShortValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        return RecoveryStatus.fromCode(raw_value);
    }

    /**
     * Set sleep_score_factor_feedback_phrase field
     *
     * @param sleepScoreFactorFeedbackPhrase as RecoveryStatus
     */
    public void setSleepScoreFactorFeedbackPhrase(RecoveryStatus sleepScoreFactorFeedbackPhrase) {
        // Writes the code member, matching fromCode in the getter.
        setFieldValue(25, 0, Short.valueOf(sleepScoreFactorFeedbackPhrase.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get recovery_time_factor_feedback_phrase field
     *
     * @return recovery_time_factor_feedback_phrase as RecoveryTimeFactorFeedbackPhrase
     */
    public RecoveryTimeFactorFeedbackPhrase getRecoveryTimeFactorFeedbackPhrase() {
        Short raw_value = getFieldShortValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // RecoveryTimeFactorFeedbackPhrase is decoded with fromValue, so its setter writes value.
        return RecoveryTimeFactorFeedbackPhrase.fromValue(raw_value);
    }

    /**
     * Set recovery_time_factor_feedback_phrase field
     *
     * @param recoveryTimeFactorFeedbackPhrase as RecoveryTimeFactorFeedbackPhrase
     */
    public void setRecoveryTimeFactorFeedbackPhrase(RecoveryTimeFactorFeedbackPhrase recoveryTimeFactorFeedbackPhrase) {
        setFieldValue(26, 0, Short.valueOf(recoveryTimeFactorFeedbackPhrase.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get acwr_factor_feedback_phrase field
     *
     * @return acwr_factor_feedback_phrase as AcwrFactorFeedbackPhrase
     */
    public AcwrFactorFeedbackPhrase getAcwrFactorFeedbackPhrase() {
        Short raw_value = getFieldShortValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // Field 27 is decoded through AcwrFactorFeedbackPhrase.fromValue, with the usual null
        // guard.
        return AcwrFactorFeedbackPhrase.fromValue(raw_value);
    }

    /**
     * Set acwr_factor_feedback_phrase field
     *
     * @param acwrFactorFeedbackPhrase as AcwrFactorFeedbackPhrase
     */
    public void setAcwrFactorFeedbackPhrase(AcwrFactorFeedbackPhrase acwrFactorFeedbackPhrase) {
        setFieldValue(27, 0, Short.valueOf(acwrFactorFeedbackPhrase.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get stress_history_factor_feedback_phrase field
     *
     * @return stress_history_factor_feedback_phrase as StressLevel
     */
    public StressLevel getStressHistoryFactorFeedbackPhrase() {
        Short raw_value = getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // StressLevel is another fromCode and code pair, like RecoveryStatus on field 25.
        return StressLevel.fromCode(raw_value);
    }

    /**
     * Set stress_history_factor_feedback_phrase field
     *
     * @param stressHistoryFactorFeedbackPhrase as StressLevel
     */
    public void setStressHistoryFactorFeedbackPhrase(StressLevel stressHistoryFactorFeedbackPhrase) {
        // Writes the code member, the counterpart of StressLevel.fromCode.
        setFieldValue(28, 0, Short.valueOf(stressHistoryFactorFeedbackPhrase.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hrv_factor_feedback_phrase field
     *
     * @return hrv_factor_feedback_phrase as HealthStatus
     */
    public HealthStatus getHrvFactorFeedbackPhrase() {
        Short raw_value = getFieldShortValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // HealthStatus.fromValue decodes field 29.
        return HealthStatus.fromValue(raw_value);
    }

    /**
     * Set hrv_factor_feedback_phrase field
     *
     * @param hrvFactorFeedbackPhrase as HealthStatus
     */
    public void setHrvFactorFeedbackPhrase(HealthStatus hrvFactorFeedbackPhrase) {
        setFieldValue(29, 0, Short.valueOf(hrvFactorFeedbackPhrase.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get sleep_history_factor_feedback_phrase field
     *
     * @return sleep_history_factor_feedback_phrase as SleepHistoryFactorFeedbackPhrase
     */
    public SleepHistoryFactorFeedbackPhrase getSleepHistoryFactorFeedbackPhrase() {
        Short raw_value = getFieldShortValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (raw_value == null) {
            return null;
        }
        // The last phrase field, 30, decoded by SleepHistoryFactorFeedbackPhrase.fromValue.
        return SleepHistoryFactorFeedbackPhrase.fromValue(raw_value);
    }

    /**
     * Set sleep_history_factor_feedback_phrase field
     *
     * @param sleepHistoryFactorFeedbackPhrase as SleepHistoryFactorFeedbackPhrase
     */
    public void setSleepHistoryFactorFeedbackPhrase(SleepHistoryFactorFeedbackPhrase sleepHistoryFactorFeedbackPhrase) {
        setFieldValue(30, 0, Short.valueOf(sleepHistoryFactorFeedbackPhrase.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum as Short
     */
    public Short getChecksum() {
        // checksum is read as a Short from field 252 at index 0.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum as Short
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad as Byte
     */
    public Byte getPad() {
        // pad uses getFieldByteValue, making this the one Byte accessor pair in the class.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad as Byte
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
