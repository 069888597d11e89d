/*
 * Typed view of a Mesg for message number 243 with a timestamp, three text fields and three 16-bit
 * numbers. The text fields are indexed, so each can hold several strings. Per-index setters and
 * getters address one slot, while the plural getters and the count methods cover the whole field.
 * Every other field sits at index 0, and all access goes through the inherited Mesg helpers by
 * field number.
 */
package com.garmin.health;

public class NewSongEventMessage extends Mesg {

    /**
     * Unlike other message classes in this package, the timestamp here is field 0, not 253, and
     * both of its accessors use 0.
     */
    public static final int TIMESTAMP = 0;

    public static final int SONG_START_TIME = 1;

    public static final int TITLE = 2;

    public static final int ARTIST = 3;

    public static final int GENRE = 4;

    public static final int LENGTH = 5;

    public static final int TEMPO = 6;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    protected static final Mesg MESG_DEF = new Mesg("new_song_event", 243);

    static {
        MESG_DEF.addField(new FieldDefinition("timestamp", 0, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        // The UINT16 fields are exposed as Integer because their range, up to 65535, exceeds
        // Short.
        MESG_DEF.addField(new FieldDefinition("song_start_time", 1, 132, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("title", 2, 7, 1.0D, 0.0D, "", false, Profile.BaseType.STRING));
        MESG_DEF.addField(new FieldDefinition("artist", 3, 7, 1.0D, 0.0D, "", false, Profile.BaseType.STRING));
        MESG_DEF.addField(new FieldDefinition("genre", 4, 7, 1.0D, 0.0D, "", false, Profile.BaseType.STRING));
        MESG_DEF.addField(new FieldDefinition("length", 5, 132, 1.0D, 0.0D, "s", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("tempo", 6, 132, 1.0D, 0.0D, "bpm", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        MESG_DEF.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }

    public NewSongEventMessage() {
        super(MessageFactory.createMesg(243));
    }

    public NewSongEventMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set timestamp.
     */
    public void setTimestamp(DateTime value) {
        // A null DateTime throws NullPointerException before anything is written.
        setFieldValue(0, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set song_start_time.
     */
    public void setSongStartTime(Integer value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set title.
     */
    public void setTitle(int index, String value) {
        // The index picks the slot, so setTitle(1, t) writes the second title of field 2.
        setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set artist.
     */
    public void setArtist(int index, String value) {
        // Artists use the same indexed scheme as titles, in field 3.
        setFieldValue(3, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set genre.
     */
    public void setGenre(int index, String value) {
        // Genres use the same indexed scheme, in field 4.
        setFieldValue(4, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set length.
     */
    public void setLength(Integer value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set tempo.
     */
    public void setTempo(Integer value) {
        // Tempo is a single value at index 0, unlike the text fields.
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum.
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get genres.
     */
    public String[] getGenres() {
        // Every genre string of field 4, in index order.
        return getFieldStringValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get tempo.
     */
    public Integer getTempo() {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp.
     */
    public DateTime getTimestamp() {
        // Reads field 0, matching setTimestamp.
        return timestampToDateTime(getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get artists.
     */
    public String[] getArtists() {
        return getFieldStringValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get array length for field genres.
     */
    public int getGenreCount() {
        // Counts the values of field 4, the same field getGenres and getGenre read.
        return getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get array length for field artists.
     */
    public int getArtistCount() {
        // Counts the values of field 3, for iterating with getArtist.
        return getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get length.
     */
    public Integer getLength() {
        return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get song_start_time.
     */
    public Integer getSongStartTime() {
        return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get titles.
     */
    public String[] getTitles() {
        // Every title of field 2; getTitle(i) reads a single entry of the same field.
        return getFieldStringValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get array length for field titles.
     */
    public int getTitleCount() {
        // Counts the values of field 2, the bound for getTitle's index.
        return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get title.
     */
    public String getTitle(int index) {
        // Reads one slot by index; use getTitleCount for the number of slots.
        return getFieldStringValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get genre.
     */
    public String getGenre(int index) {
        return getFieldStringValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get artist.
     */
    public String getArtist(int index) {
        return getFieldStringValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
