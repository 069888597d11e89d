/*
 * Typed wrapper for message number 244. A static block builds a shared definition with the
 * timestamp, music_player_state, song_time, checksum and pad fields, and the accessors read and
 * write those field numbers on this message's own data. Values are converted at the boundary: a
 * DateTime to and from its raw timestamp, and a MusicPlayerState to and from its code.
 */
package com.garmin.health;

public class MusicPlayerEventMessage extends Mesg
{
    /**
     * Field numbers used by the definition; the getters and setters use the same numbers, some
     * written as the literals 0, 1 and 2.
     */
    public static final int TIMESTAMP_FIELD = 0;
    public static final int MUSIC_PLAYER_STATE_FIELD = 1;
    public static final int SONG_TIME_FIELD = 2;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    // Message definition
    protected static final Mesg MESSAGE_DEFINITION = new Mesg("music_player_event", 244);

    /**
     * Runs once when the class loads, before any instance exists, adding each field's name and
     * number with its settings and base type to MESSAGE_DEFINITION.
     */
    static
    {
        MESSAGE_DEFINITION.addField(new FieldDefinition
                (
                        "timestamp",
                        TIMESTAMP_FIELD,
                        0x86,
                        1.0,
                        0.0,
                        "",
                        false,
                        Profile.BaseType.DATE_TIME
                )
        );
        MESSAGE_DEFINITION.addField(new FieldDefinition
                (
                        "music_player_state",
                        MUSIC_PLAYER_STATE_FIELD,
                        0x00,
                        1.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.MUSIC_PLAYER_EVENT
                )
        );
        MESSAGE_DEFINITION.addField(new FieldDefinition
                (
                        "song_time",
                        SONG_TIME_FIELD,
                        0x84,
                        1.0,
                        0.0,
                        "s",
                        false,
                        Profile.BaseType.UINT16
                )
        );
        MESSAGE_DEFINITION.addField(new FieldDefinition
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
        MESSAGE_DEFINITION.addField(new FieldDefinition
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

    // Empty Constructor
    public MusicPlayerEventMessage()
    {
        // Starts from the message that MessageFactory creates for number 244, the same number as
        // MESSAGE_DEFINITION.
        super(MessageFactory.createMesg(244));
    }

    public void setTimestamp(DateTime timestamp)
    {
        // Stores the raw value from getTimestamp, so a null DateTime throws NullPointerException.
        setFieldValue(0, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Constructor from an existing message
    public MusicPlayerEventMessage(Mesg Message)
    {
        // Wraps an existing message so its fields can be read through the typed getters.
        super(Message);
    }

    public void setMusicPlayerState(MusicPlayerState musicPlayerState)
    {
        // Writes the state's code; a null state throws NullPointerException.
        setFieldValue(1, 0, musicPlayerState.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSongTime(Integer songTime)
    {
        setFieldValue(2, 0, songTime, SUBFIELD_INDEX_MAIN_FIELD);
    }
    
    public void setPad(Byte pad)
    {
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum)
    {
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp()
    {
        // The raw value from getLongValue is turned back into a DateTime by toDateTime.
        return toDateTime(getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum()
    {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public MusicPlayerState getMusicPlayerState()
    {
        Short val = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An absent state is returned as null instead of being looked up by fromCode.
        return val == null ? null : MusicPlayerState.fromCode(val);
    }

    public Byte getPad()
    {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSongTime()
    {
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
