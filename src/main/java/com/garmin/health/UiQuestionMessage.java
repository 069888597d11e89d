/*
 * Typed wrapper for message number 66, with text, type, numeric min and max, units, decimal
 * places, response option and bar graph groups, a message index, and checksum and pad. A static
 * block builds the shared UI_QUESTION_TYPE definition once. Each getter or setter reads or writes
 * one field number on this message's data, converting QuestionType to and from its code.
 */
package com.garmin.health;

public class UiQuestionMessage extends Mesg
{
    /**
     * Field numbers shared by the definition and every accessor; 254, 252 and 251 sit apart from
     * the 0 to 7 range used by the other fields.
     */
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int TEXT_FIELD = 0;
    public static final int TYPE_FIELD = 1;
    public static final int MIN_FIELD = 2;
    public static final int MAX_FIELD = 3;
    public static final int UNITS_FIELD = 4;
    public static final int DECIMALS_FIELD = 5;
    public static final int RESPONSE_OPTION_GROUP_FIELD = 6;
    public static final int RESPONSE_BAR_GRAPH_GROUP_FIELD = 7;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    // Definition
    protected static final Mesg UI_QUESTION_TYPE = new Mesg("ui_question", 66);

    /**
     * Runs once when the class loads. Each addField pairs a name with its field number, settings
     * and base type, adding them to UI_QUESTION_TYPE in the order shown.
     */
    static
    {
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "message_index",
                        MESSAGE_INDEX_FIELD,
                        0x84,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.MESSAGE_INDEX
                )
        );
        // text and units are both string fields, read back through getStringValue.
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "text",
                        TEXT_FIELD,
                        0x07,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.STRING
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "type",
                        TYPE_FIELD,
                        0x00,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.QUESTION
                )
        );
        // min and max share the UINT32 base type and are exposed as Long, so the full unsigned
        // 32-bit range fits.
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "min",
                        MIN_FIELD,
                        0x86,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.UINT32
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "max",
                        MAX_FIELD,
                        0x86,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.UINT32
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "units",
                        UNITS_FIELD,
                        0x07,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.STRING
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "decimals",
                        DECIMALS_FIELD,
                        0x02,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.UINT8
                )
        );
        // Both group fields are UINT16, which the accessors expose as Integer.
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "response_option_group",
                        RESPONSE_OPTION_GROUP_FIELD,
                        0x84,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.UINT16
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "response_bar_graph_group",
                        RESPONSE_BAR_GRAPH_GROUP_FIELD,
                        0x84,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.UINT16
                )
        );
        // checksum is exposed as Short and pad as Byte through their accessors.
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "checksum",
                        CHECKSUM_FIELD,
                        0x02,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.CHECKSUM
                )
        );
        UI_QUESTION_TYPE.addField(new FieldDefinition
                (
                        "pad",
                        PAD_FIELD,
                        0x0d,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.BYTE
                )
        );
    }

    public UiQuestionMessage()
    {
        // Starts from the message that MessageFactory creates for number 66, matching
        // UI_QUESTION_TYPE.
        super(MessageFactory.createMesg(66));
    }

    public void setMessageIndex(Integer messageIndex)
    {
        setFieldValue(MESSAGE_INDEX_FIELD, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMax(Long max)
    {
        setFieldValue(MAX_FIELD, 0, max, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMin(Long min)
    {
        setFieldValue(MIN_FIELD, 0, min, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setText(String text)
    {
        setFieldValue(TEXT_FIELD, 0, text, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getMax()
    {
        return getFieldLongValue(MAX_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public UiQuestionMessage(Mesg theMesg)
    {
        // Wraps an existing message so its fields can be read through the typed getters.
        super(theMesg);
    }

    public void setType(QuestionType type)
    {
        // Writes the type's code; a null type throws NullPointerException.
        setFieldValue(TYPE_FIELD, 0, type.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setResponseBarGraphGroup(Integer responseBarGraphGroup)
    {
        setFieldValue(RESPONSE_BAR_GRAPH_GROUP_FIELD, 0, responseBarGraphGroup, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDecimals(Short decimals)
    {
        // decimals is a UINT8 field, carried as Short.
        setFieldValue(DECIMALS_FIELD, 0, decimals, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDecimals()
    {
        return getFieldShortValue(DECIMALS_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setUnits(String units)
    {
        setFieldValue(UNITS_FIELD, 0, units, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setPad(Byte pad)
    {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum)
    {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setResponseOptionGroup(Integer responseOptionGroup)
    {
        setFieldValue(RESPONSE_OPTION_GROUP_FIELD, 0, responseOptionGroup, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum()
    {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex()
    {
        return getFieldIntegerValue(MESSAGE_INDEX_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getMin()
    {
        return getFieldLongValue(MIN_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad()
    {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getResponseBarGraphGroup()
    {
        return getFieldIntegerValue(RESPONSE_BAR_GRAPH_GROUP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getResponseOptionGroup()
    {
        return getFieldIntegerValue(RESPONSE_OPTION_GROUP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getText()
    {
        return getFieldStringValue(TEXT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public QuestionType getType()
    {
        Short val = getFieldShortValue(TYPE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An absent type comes back as null rather than being passed to fromCode.
        return val == null ? null : QuestionType.fromCode(val);
    }

    public String getUnits()
    {
        return getFieldStringValue(UNITS_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
