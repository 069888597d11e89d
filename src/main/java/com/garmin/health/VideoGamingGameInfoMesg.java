/*
 * Typed view over message number 396, which holds a timestamp, a game type and a game name, plus
 * checksum and pad. The static block adds those definitions to the videoGamingGameInfo template
 * when the class loads. Setters write one field by number at index 0 and getters read it back. The
 * game type is converted through VideoGamingGameType.fromValue and the timestamp through
 * timestampToDateTime.
 */
package com.garmin.health;

public class VideoGamingGameInfoMesg extends Mesg {

    /**
     * timestamp uses 253, away from the 0 and 1 used by the game fields; each constant must match
     * the num in its addField call.
     */
    public static final int timestamp = 253;
    public static final int gameType = 0;
    public static final int gameName = 1;
    public static final int checksum = 252;
    public static final int pad = 251;
    protected static final Mesg videoGamingGameInfo;

    static {
        videoGamingGameInfo = new Mesg("video_gaming_game_info", 396); //NON-NLS
        videoGamingGameInfo.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, (double)0, "", false, Profile.BaseType.DATE_TIME)); //NON-NLS
        videoGamingGameInfo.addField(new FieldDefinition("game_type", 0, 0, 1.0D, (double)0, "", false, Profile.BaseType.VIDEO_GAMING_GAME_TYPE)); //NON-NLS
        videoGamingGameInfo.addField(new FieldDefinition("game_name", 1, 7, 1.0D, (double)0, "", false, Profile.BaseType.STRING)); //NON-NLS
        videoGamingGameInfo.addField(new FieldDefinition("checksum", 252, 2, 1.0D, (double)0, "", false, Profile.BaseType.CHECKSUM)); //NON-NLS
        videoGamingGameInfo.addField(new FieldDefinition("pad", 251, 13, 1.0D, (double)0, "", false, Profile.BaseType.BYTE)); //NON-NLS
    }

    public VideoGamingGameInfoMesg() {
        super(MessageFactory.createMesg(396));
    }

    public void setTimestamp(DateTime timestamp) {
        // Stores the long from getTimestamp; a null DateTime throws NullPointerException.
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getGameName() {
        return this.getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public VideoGamingGameInfoMesg(Mesg mesg) {
        super(mesg);
    }

    public void setGameType(VideoGamingGameType gameType) {
        // Writes the enum's raw value, so a null argument throws NullPointerException.
        this.setFieldValue(0, 0, gameType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGameName(String gameName) {
        this.setFieldValue(1, 0, gameName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        return this.timestampToDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public VideoGamingGameType getGameType() {
        // A missing game type field yields null without calling fromValue.
        Short value = this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : VideoGamingGameType.fromValue(value);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
