/*
 * Typed view of the split score card message (global number 395) built on the generic Mesg store.
 * A static block registers each field's definition on the shared MESG_INFO. Instances are either
 * created empty through MessageFactory or wrap an existing Mesg. Each setter writes one value by
 * field number at index 0, and each getter reads it back. On the way out, the status number is
 * converted to SplitScoreCardStatus. All accessors pass the same trailing 0xFFFF argument.
 */
package com.garmin.health;

/**
 * Implementation of the Split Score Card message.
 */
public class SplitScoreCardMesg extends Mesg {

    /**
     * Field numbers used by MESG_INFO and by every accessor below. The accessors pass these
     * numbers as literals rather than through these names, so a change here must be repeated in
     * those calls.
     */
    public static final int MESSAGE_INDEX_FIELD = 254;

    public static final int TIMESTAMP_FIELD = 253;

    public static final int STATUS_FIELD = 0;

    public static final int RANK_FIELD = 1;

    public static final int RANKS_POSSIBLE_FIELD = 2;

    public static final int NUMBER_WON_FIELD = 3;

    public static final int AVG_WINS_FIELD = 5;

    public static final int CHECKSUM_FIELD = 252;

    public static final int PAD_FIELD = 251;

    /**
     * Shared description of the message, holding its name and global number 395. The static block
     * fills it with one definition per field, and it is a single static instance, not one per
     * message.
     */
    protected static final Mesg MESG_INFO = new Mesg("split_score_card", 395);

    static {
        MESG_INFO.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        MESG_INFO.addField(new FieldDefinition("status", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.SPLIT_SCORE_CARD_STATUS));
        MESG_INFO.addField(new FieldDefinition("rank", 1, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("ranks_possible", 2, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("number_won", 3, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        MESG_INFO.addField(new FieldDefinition("avg_wins", 5, 132, 1.0, 0.0, "", false, Profile.BaseType.UINT16));
        // Checksum and pad use field numbers 252 and 251, the same as in the other message classes
        // here.
        MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Builds an empty message from the factory using the same number 395 as MESG_INFO. The two
     * must match for this wrapper's field numbers to apply.
     */
    public SplitScoreCardMesg() {
        super(MessageFactory.createMesg(395));
    }

    public void setTimestamp(DateTime timestamp) {

        // timestamp must not be null, because its getTimestamp is called before storing. The
        // stored value is the long returned by that call, written at index 0.
        this.setFieldValue(253, 0, timestamp.getTimestamp(), 0xFFFF);
    }

    public void setMessageIndex(Integer message_index) {
        this.setFieldValue(254, 0, message_index, 0xFFFF);
    }
    /**
     * Wraps an existing Mesg so the typed getters and setters operate on its fields.
     */
    public SplitScoreCardMesg(final Mesg mesg) {
        super(mesg);
    }

    public void setStatus(SplitScoreCardStatus status) {
        // Stores the enum's numeric value rather than the enum itself, so status must not be null.
        this.setFieldValue(0, 0, status.value, 0xFFFF);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    public void setAvgWins(Integer avg_wins) {
        this.setFieldValue(5, 0, avg_wins, 0xFFFF);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    public void setNumberWon(Integer number_won) {
        this.setFieldValue(3, 0, number_won, 0xFFFF);
    }

    public void setRank(Integer rank) {
        this.setFieldValue(1, 0, rank, 0xFFFF);
    }

    public void setRanksPossible(Integer ranks_possible) {
        this.setFieldValue(2, 0, ranks_possible, 0xFFFF);
    }

    
    /**
     * Get Timestamp field
     *
     * @return Timestamp
     */
    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, 0xFFFF));
    }

    
    /**
     * Get AvgWins field
     * Units: None
     *
     * @return AvgWins
     */
    public Integer getAvgWins() {
        return getFieldIntegerValue(5, 0, 0xFFFF);
    }

    
    /**
     * Get Checksum field
     * Units: None
     *
     * @return Checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    
    /**
     * Get MessageIndex field
     * Units: None
     *
     * @return MessageIndex
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, 0xFFFF);
    }

    
    /**
     * Get NumberWon field
     * Units: None
     *
     * @return NumberWon
     */
    public Integer getNumberWon() {
        return getFieldIntegerValue(3, 0, 0xFFFF);
    }

    
    /**
     * Get Pad field
     * Units: None
     *
     * @return Pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    
    /**
     * Get Rank field
     * Units: None
     *
     * @return Rank
     */
    public Integer getRank() {
        return getFieldIntegerValue(1, 0, 0xFFFF);
    }

    
    /**
     * Get RanksPossible field
     * Units: None
     *
     * @return RanksPossible
     */
    public Integer getRanksPossible() {
        return getFieldIntegerValue(2, 0, 0xFFFF);
    }

    
    /**
     * Get Status field
     * Units: None
     *
     * @return Status
     */
    public SplitScoreCardStatus getStatus() {
        // Reads the raw number first, so an absent field yields null instead of going through a
        // lookup. A present number is converted by SplitScoreCardStatus.fromValue.
        Short value = getFieldShortValue(0, 0, 0xFFFF);
        return (value == null) ? null : SplitScoreCardStatus.fromValue(value);
    }

    
}
