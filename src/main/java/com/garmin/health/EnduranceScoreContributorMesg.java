/*
 * Typed view of Fit message 404, "endurance_score_contributor": a timestamp, sport and sub-sport,
 * a contributor group and a numeric contribution, plus checksum and pad. Field definitions are
 * registered once on a shared static template Mesg. Instances are built either through
 * MessageFactory.createMesg(404) or around an existing Mesg. Getters read sub-value 0 of each
 * field; enum fields return null when unset and otherwise map through getByValue, and the
 * timestamp comes back as a DateTime.
 */
package com.garmin.health;

public class EnduranceScoreContributorMesg extends Mesg {
    public static final int CHECKSUM_FIELD = 252;
    public static final int CONTRIBUTION_FIELD = 3;
    public static final int GROUP_FIELD = 2;
    protected static final Mesg mesg = new Mesg("endurance_score_contributor", 404);
    public static final int PAD_FIELD = 251;
    public static final int SPORT_FIELD = 0;
    public static final int SUB_SPORT_FIELD = 1;
    public static final int TIMESTAMP_FIELD = 253;

    static {
        // Unlike the settings messages, this one carries a timestamp field (253) and no
        // message_index field.
        mesg.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        mesg.addField(new FieldDefinition("sport", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORT));
        mesg.addField(new FieldDefinition("sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.SUB_SPORT));
        mesg.addField(new FieldDefinition("group", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.ENDURANCE_SCORE_CONTRIBUTOR_GROUP));
        // contribution is the only field here with 100.0 in the fifth argument where the others
        // have 1.0, and it is the only field read and written as a Float.
        mesg.addField(new FieldDefinition("contribution", 3, 132, 100.0d, 0.0d, "", false, Profile.BaseType.UINT16));
        mesg.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public EnduranceScoreContributorMesg() {
        super(MessageFactory.createMesg(404));
    }

    public EnduranceScoreContributorMesg(Mesg mesg2) {
        super(mesg2);
    }

    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getContribution() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The group field is declared with base type ENDURANCE_SCORE_CONTRIBUTOR_GROUP but is decoded
     * through EnduranceActivityGroup.getByValue, and it is null when unset.
     */
    public EnduranceActivityGroup getGroup() {
        Short g = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return EnduranceActivityGroup.fromCode(g);
    }

    public Byte getPad() {
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Sport getSport() {
        Short g = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return Sport.getByValue(g);
    }

    public SubSport getSubSport() {
        Short g = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (g == null) {
            return null;
        }
        return SubSport.getByValue(g);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setChecksum(Short sh) {
        setFieldValue(CHECKSUM_FIELD, 0, sh, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setContribution(Float f) {
        setFieldValue(3, 0, f, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads activityType.value, so a null argument throws NullPointerException; setSport and
     * setSubSport behave the same way.
     */
    public void setGroup(EnduranceActivityGroup activityType) {
        setFieldValue(2, 0, Short.valueOf(activityType.getCode()), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte b) {
        setFieldValue(PAD_FIELD, 0, b, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSport(Sport sport) {
        setFieldValue(0, 0, Short.valueOf(sport.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSubSport(SubSport subSport) {
        setFieldValue(1, 0, Short.valueOf(subSport.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores dateTime.getTimestamp(), which getTimestamp reverses through timestampToDateTime; a
     * null argument throws NullPointerException.
     */
    public void setTimestamp(DateTime dateTime) {
        setFieldValue(253, 0, dateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
