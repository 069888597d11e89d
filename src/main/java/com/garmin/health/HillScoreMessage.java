/*
 * Typed accessors for the hill_score message, number 402. A static definition lists its fields
 * once at class load. The constructors either create a new message through MessageFactory or wrap
 * an existing Mesg, and each getter or setter reads or writes one field by its number. Enum-valued
 * fields are stored as shorts: reads turn them into constants through each enum's fromValue, and
 * writes store the constant's value.
 */
package com.garmin.health;

public class HillScoreMessage extends Mesg {

    /**
     * Field numbers; they must match the definitions in the static block and the literal numbers
     * the accessors below pass.
     */
    public static final int TIMESTAMP = 253;
    
    public static final int OVERALL_SCORE = 0;
    
    public static final int STRENGTH_SCORE = 1;
    
    public static final int ENDURANCE_SCORE = 2;
    
    public static final int TREND = 3;
    
    public static final int CLASSIFICATION = 4;
    
    public static final int FEEDBACK_PHRASE = 5;
    
    public static final int CHECKSUM = 252;
    
    public static final int PAD = 251;
    
    /**
     * Shared definition built once when the class loads; its message number, 402, is the same one
     * the no-argument constructor passes to MessageFactory.createMesg.
     */
    protected static final Mesg HILL_SCORE_MESG;
    static {
        // hill_score
        HILL_SCORE_MESG = new Mesg("hill_score", 402);
        HILL_SCORE_MESG.addField(new FieldDefinition("timestamp", TIMESTAMP, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        HILL_SCORE_MESG.addField(new FieldDefinition("overall_score", OVERALL_SCORE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        HILL_SCORE_MESG.addField(new FieldDefinition("strength_score", STRENGTH_SCORE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        HILL_SCORE_MESG.addField(new FieldDefinition("endurance_score", ENDURANCE_SCORE, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        HILL_SCORE_MESG.addField(new FieldDefinition("trend", TREND, 0, 1.0, 0.0, "", false, Profile.BaseType.HILL_SCORE_TREND));
        HILL_SCORE_MESG.addField(new FieldDefinition("classification", CLASSIFICATION, 0, 1.0, 0.0, "", false, Profile.BaseType.HILL_SCORE_CLASSIFICATION));
        HILL_SCORE_MESG.addField(new FieldDefinition("feedback_phrase", FEEDBACK_PHRASE, 0, 1.0, 0.0, "", false, Profile.BaseType.HILL_SCORE_FEEDBACK));
        HILL_SCORE_MESG.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        HILL_SCORE_MESG.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public HillScoreMessage() {
        super(MessageFactory.createMesg(402));
    }

    /**
     * Wraps an existing Mesg; the accessors then read and write its fields by number.
     */
    public HillScoreMessage(Mesg mesg) {
        super(mesg);
    }

    
    /**
     * Get timestamp field
     *
     * @return timestamp
     */
     
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    
    /**
     * Set timestamp field
     *
     * @param timestamp
     */
    public void setTimestamp(DateTime timestamp) {
        // A null timestamp throws NullPointerException, because getTimestamp() is called on it.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get overall_score field
     *
     * @return overall_score
     */
     
    public Short getOverallScore() {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Set overall_score field
     *
     * @param overallScore
     */
    public void setOverallScore(Short overallScore) {
        setFieldValue(0, 0, overallScore, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get strength_score field
     *
     * @return strength_score
     */
     
    public Short getStrengthScore() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Set strength_score field
     *
     * @param strengthScore
     */
    public void setStrengthScore(Short strengthScore) {
        setFieldValue(1, 0, strengthScore, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get endurance_score field
     *
     * @return endurance_score
     */
     
    public Short getEnduranceScore() {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Set endurance_score field
     *
     * @param enduranceScore
     */
    public void setEnduranceScore(Short enduranceScore) {
        setFieldValue(2, 0, enduranceScore, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get trend field
     *
     * @return trend
     */
     
    public HillScoreTrend getTrend() {
        // A null value from getFieldShortValue is returned as null instead of being passed to
        // fromValue.
        Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HillScoreTrend.fromValue(value);
    }

    
    /**
     * Set trend field
     *
     * @param trend
     */
    public void setTrend(HillScoreTrend trend) {
        // Writes the enum's short code, so a null trend throws NullPointerException.
        setFieldValue(3, 0, trend.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get classification field
     *
     * @return classification
     */
     
    public HillScoreClassification getClassification() {
        // Same null handling as getTrend(): null stays null, other codes go through
        // HillScoreClassification.fromValue.
        Short value = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HillScoreClassification.fromValue(value);
    }

    
    /**
     * Set classification field
     *
     * @param classification
     */
    public void setClassification(HillScoreClassification classification) {
        // A null classification throws NullPointerException when its value is read.
        setFieldValue(4, 0, classification.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get feedback_phrase field
     *
     * @return feedback_phrase
     */
     
    public HillScoreFeedback getFeedbackPhrase() {
        Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HillScoreFeedback.fromValue(value);
    }

    
    /**
     * Set feedback_phrase field
     *
     * @param feedbackPhrase
     */
    public void setFeedbackPhrase(HillScoreFeedback feedbackPhrase) {
        // Like the other enum setters, but the code is boxed explicitly through Short.valueOf.
        setFieldValue(5, 0, Short.valueOf(feedbackPhrase.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get checksum field
     *
     * @return checksum
     */
     
    public Short getChecksum() {
        // Field 252, CHECKSUM, is returned as stored, with no check made here.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Get pad field
     *
     * @return pad
     */
     
    public Byte getPad() {
        // Field 251, PAD, is read as a Byte rather than a Short.
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    
}
