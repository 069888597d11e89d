/*
 * Typed wrapper for message number 410, "sleep_need", which holds a baseline and an actual sleep
 * amount in minutes plus five feedback codes. The static block registers all ten field definitions
 * on the shared definition once, at class load. Callers either construct an empty message with the
 * no-argument constructor or wrap a message they already hold. They then read or write fields
 * through accessors that each address one field number from the constants above.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class SleepNeedMessage extends Mesg {
    public static final int TIMESTAMP_FIELD = 253; /**<Units=''> */
    public static final int BASELINE_FIELD = 0; /**<Units='minutes'> */
    public static final int ACTUAL_FIELD = 1; /**<Units='minutes'> */
    public static final int FEEDBACK_FIELD = 2; /**<Units=''> */
    public static final int TRAINING_FEEDBACK_FIELD = 3; /**<Units=''> */
    public static final int SLEEP_HISTORY_ADJUSTMENT_FIELD = 4; /**<Units=''> */
    public static final int HRV_ADJUSTMENT_FIELD = 5; /**<Units=''> */
    public static final int NAP_ADJUSTMENT_FIELD = 6; /**<Units=''> */
    public static final int CHECKSUM_FIELD = 252; /**<Units=''> */
    public static final int PAD_FIELD = 251; /**<Units=''> */
    protected static final Mesg definition = new Mesg("sleep_need", 410);

    static {
        {
            FieldDefinition field = new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "", false, BaseType.DATE_TIME);
            definition.addField(field);
        }
        {
            // Baseline and actual share the UINT16 type and minute units. Both pass through
            // Integer accessors, which can hold the full unsigned 16-bit range that a Short could
            // not.
            FieldDefinition field = new FieldDefinition("baseline", 0, 132, 1.0d, 0.0d, "minutes", false, BaseType.UINT16);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("actual", 1, 132, 1.0d, 0.0d, "minutes", false, BaseType.UINT16);
            definition.addField(field);
        }
        {
            // The five feedback fields each use a dedicated field type, but the accessors expose
            // only the raw Short code, so converting it to a named value is left to the caller.
            FieldDefinition field = new FieldDefinition("feedback", 2, 2, 1.0d, 0.0d, "", false, BaseType.SLEEP_NEED_FEEDBACK);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("training_feedback", 3, 2, 1.0d, 0.0d, "", false, BaseType.SLEEP_NEED_FEEDBACK_TRAINING);
            definition.addField(field);
        }
        {
            // The sleep history, HRV and nap adjustments all share one field type and differ only
            // in field number: 4, 5 and 6.
            FieldDefinition field = new FieldDefinition("sleep_history_adjustment", 4, 2, 1.0d, 0.0d, "", false, BaseType.SLEEP_NEED_FEEDBACK_ADJUSTMENT);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("hrv_adjustment", 5, 2, 1.0d, 0.0d, "", false, BaseType.SLEEP_NEED_FEEDBACK_ADJUSTMENT);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("nap_adjustment", 6, 2, 1.0d, 0.0d, "", false, BaseType.SLEEP_NEED_FEEDBACK_ADJUSTMENT);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, BaseType.BYTE);
            definition.addField(field);
        }
    }
    
    public SleepNeedMessage() {
        // Creates the message from the same number, 410, that the static definition uses.
        super(MessageFactory.createMesg(410));
    }

	public void setTimestamp(DateTime timestamp){
		// As in the other setters, a null DateTime throws NullPointerException here, because
		// getTimestamp is called on it before anything is stored.
		setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setBaseline(Integer baseline){
		setFieldValue(0, 0, baseline, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public SleepNeedMessage(Mesg mesg) {
        super(mesg);
    }

	public void setActual(Integer actual){
		setFieldValue(1, 0, actual, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum){
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad){
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setFeedback(Short feedback){
		setFieldValue(2, 0, feedback, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setHrvAdjustment(Short hrvAdjustment){
		setFieldValue(5, 0, hrvAdjustment, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setNapAdjustment(Short napAdjustment){
		setFieldValue(6, 0, napAdjustment, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setSleepHistoryAdjustment(Short sleepHistoryAdjustment){
		setFieldValue(4, 0, sleepHistoryAdjustment, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setTrainingFeedback(Short trainingFeedback){
		setFieldValue(3, 0, trainingFeedback, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public DateTime getTimestamp() {
		// The stored number is read as a Long and handed to toDateTime, the reverse of
		// setTimestamp.
		return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Integer getActual(){
		return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Integer getBaseline(){
		return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getChecksum(){
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getFeedback(){
		// Returns the raw feedback code; no mapping to a named value happens here.
		return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getHrvAdjustment(){
		return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getNapAdjustment(){
		return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Byte getPad(){
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getSleepHistoryAdjustment(){
		return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Short getTrainingFeedback(){
		return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

}
