/*
 * Typed wrapper for message number 270, "challenge", which records a goal type and a duration in
 * seconds, along with a timestamp and a message index. The static block fills the shared
 * definition with six fields once, at class load. Instances are created either empty, from
 * MessageFactory.createMesg(270), or around an existing Mesg. Accessors address fields by the
 * numbers in the constants above.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class ChallengeMessage extends Mesg {
    public static final int MESSAGE_INDEX_FIELD = 254; /**<Units=''> */
    public static final int TIMESTAMP_FIELD = 253; /**<Units='s'> */
    public static final int TYPE_FIELD = 0; /**<Units=''> */
    public static final int DURATION_FIELD = 1; /**<Units='s'> */
    public static final int CHECKSUM_FIELD = 252; /**<Units=''> */
    public static final int PAD_FIELD = 251; /**<Units=''> */
    protected static final Mesg definition = new Mesg("challenge", 270);

    static {
        {
            FieldDefinition field = new FieldDefinition("message_index", 254, 132, 1.0d, 0.0d, "", false, BaseType.MESSAGE_INDEX);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "s", false, BaseType.DATE_TIME);
            definition.addField(field);
        }
        {
            // Unlike the numeric fields, the type field carries a GoalType code, and its raw value
            // is read and written as a Short.
            FieldDefinition field = new FieldDefinition("type", 0, 0, 1.0d, 0.0d, "", false, BaseType.GOAL);
            definition.addField(field);
        }
        {
            FieldDefinition field = new FieldDefinition("duration", 1, 132, 1.0d, 0.0d, "s", false, BaseType.UINT16);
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
    
    public ChallengeMessage() {
        super(MessageFactory.createMesg(270));
    }

	public void setTimestamp(DateTime timestamp){
		setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setMessageIndex(Integer messageIndex){
		setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
	}

    /**
     * Wraps an existing generic message so the typed getters and setters below operate on its
     * fields.
     */
    public ChallengeMessage(Mesg mesg) {
        super(mesg);
    }

	public void setType(GoalType type){
		// The enum is reduced to its numeric value before it is stored, so a null type throws
		// NullPointerException.
		setFieldValue(0, 0, Short.valueOf(type.getCode()), SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setChecksum(Short checksum){
		setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setDuration(Integer duration){
		setFieldValue(1, 0, duration, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public void setPad(Byte pad){
		setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
	}

	public DateTime getTimestamp() {
		return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum(){
		return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Integer getDuration(){
		return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Integer getMessageIndex(){
		return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public Byte getPad(){
		return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
	}

    public GoalType getType() {
		// An absent type field yields null rather than a GoalType; any stored code is handed to
		// GoalType.fromCode for conversion.
		Short val = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return (val == null) ? null : GoalType.fromCode(val);
    }

}
