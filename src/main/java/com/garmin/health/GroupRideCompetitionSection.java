/*
 * Typed wrapper for the group_ride_competition_section message, number 420, holding a competition
 * id, start and end distances, a checksum and a pad byte. One shared Mesg describing these fields
 * is built at class load. Instances take a fresh message from MessageFactory.createMesg(420) or wrap a
 * given one, and each accessor reads or writes a single field by number.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Competition section format metadata for a group ride
 */
public class GroupRideCompetitionSection extends Mesg {

    /** Field competition_id */
    public static final int COMPETITION_ID = 0;
    /** Field start_distance */
    public static final int START_DISTANCE = 1;
    /** Field end_distance */
    public static final int END_DISTANCE = 2;
    /** Field checksum */
    public static final int CHECKSUM = 252;
    /** Field pad */
    public static final int PAD = 251;

    protected static final Mesg MESSAGE;

    static {
        // 420 must equal the number passed to Factory.createMesg in the no-argument constructor.
        MESSAGE = new Mesg("group_ride_competition_section", 420);
        MESSAGE.addField(new FieldDefinition("competition_id", COMPETITION_ID, 132, 1.0, 0.0, "", false, BaseType.UINT16));
        // Both distances are FLOAT32 fields with 1.0 in their definitions and are exchanged as
        // Float; only end_distance carries the unit m.
        MESSAGE.addField(new FieldDefinition("start_distance", START_DISTANCE, 136, 1.0, 0.0, "", false, BaseType.FLOAT32));
        MESSAGE.addField(new FieldDefinition("end_distance", END_DISTANCE, 136, 1.0, 0.0, "m", false, BaseType.FLOAT32));
        MESSAGE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        MESSAGE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    public GroupRideCompetitionSection() {
        super(MessageFactory.createMesg(420));
    }

    public GroupRideCompetitionSection(Mesg mesg) {
        // Wraps an existing message; its number is not checked.
        super(mesg);
    }

    /**
     * Get competition_id field
     *
     * @return Int
     */
    public Integer getCompetitionId() {
        // competition_id is a UINT16, so an Integer is used, because a Short would overflow above
        // 32767.
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set competition_id field
     *
     * @param competitionId
     */
    public void setCompetitionId(Integer competitionId) {
        // The literal 0 here is the COMPETITION_ID number; renumbering the constant would not
        // change this accessor.
        this.setFieldValue(0, 0, competitionId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get start_distance field
     *
     * @return Float
     */
    public Float getStartDistance() {
        return getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set start_distance field
     *
     * @param startDistance
     */
    public void setStartDistance(Float startDistance) {
        this.setFieldValue(1, 0, startDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get end_distance field
     *
     * @return Float m
     */
    public Float getEndDistance() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set end_distance field
     * @param endDistance m
     */
    public void setEndDistance(Float endDistance) {
        this.setFieldValue(2, 0, endDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return Short
     */
    public Short getChecksum() {
        // checksum and pad keep the numbers 252 and 251 used by the other messages.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return Byte
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
