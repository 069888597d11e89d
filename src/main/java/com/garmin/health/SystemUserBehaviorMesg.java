/*
 * Typed wrapper over a Mesg for the system_user_behavior message. A shared PROFILE, built
 * once in a static block, lists the thirteen fields with their numbers and base types. The setters
 * and getters translate between Java types and raw field values through the inherited
 * setFieldValue and getField*Value calls. Enum-typed fields are stored as their numeric code or
 * value and rebuilt with fromValue or fromCode on read. Every accessor passes the same SUBFIELD_INDEX_MAIN_FIELD
 * argument alongside the field number, and session_id is the only field read and written by index.
 */
package com.garmin.health;

/**
 * <p>Profile field for message SystemUserBehavior used for the Fit data type.</p>
 * <p>Fields:
 *
 * <h2>system_event</h2>
 * <p>Field {@value #SYSTEM_EVENT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>system_popup</h2>
 * <p>Field {@value #SYSTEM_POPUP_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>battery_percent</h2>
 * <p>Field {@value #BATTERY_PERCENT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>session_id</h2>
 * <p>Field {@value #SESSION_ID_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>sport</h2>
 * <p>Field {@value #SPORT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>sub_sport</h2>
 * <p>Field {@value #SUB_SPORT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>connected_gps</h2>
 * <p>Field {@value #CONNECTED_GPS_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>hnd_cal_type</h2>
 * <p>Field {@value #HND_CAL_TYPE_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>hnd_cal_event</h2>
 * <p>Field {@value #HND_CAL_EVENT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>smrt_noti_cnt</h2>
 * <p>Field {@value #SMRT_NOTI_CNT_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>checksum</h2>
 * <p>Field {@value #CHECKSUM_FIELD_NUM} of message SystemUserBehavior</p>
 *
 * <h2>pad</h2>
 * <p>Field {@value #PAD_FIELD_NUM} of message SystemUserBehavior</p>
 * </p>
 *
 */
public class SystemUserBehaviorMesg extends com.garmin.health.Mesg {

    /**
     * <h2>timestamp</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#DATE_TIME}</p>
     */
    public static final int TIMESTAMP_FIELD_NUM           = 253;

    /**
     * <h2>system_event</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#SYSTEM_EVENT}</p>
     */
    public static final int SYSTEM_EVENT_FIELD_NUM        = 0;

    /**
     * <h2>system_popup</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#SYSTEM_POPUP}</p>
     */
    public static final int SYSTEM_POPUP_FIELD_NUM        = 1;

    /**
     * <h2>battery_percent</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#UINT8}</p>
     */
    public static final int BATTERY_PERCENT_FIELD_NUM     = 2;

    /**
     * <h2>session_id</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#UINT8}</p>
     */
    public static final int SESSION_ID_FIELD_NUM          = 3;

    /**
     * <h2>sport</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#SPORT}</p>
     */
    public static final int SPORT_FIELD_NUM               = 4;

    /**
     * <h2>sub_sport</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#SUB_SPORT}</p>
     */
    public static final int SUB_SPORT_FIELD_NUM           = 5;

    /**
     * <h2>connected_gps</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#CONNECTED_GPS}</p>
     */
    public static final int CONNECTED_GPS_FIELD_NUM       = 6;

    /**
     * <h2>hnd_cal_type</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#HND_CAL_TYPE}</p>
     */
    public static final int HND_CAL_TYPE_FIELD_NUM        = 7;

    /**
     * <h2>hnd_cal_event</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#HND_CAL_EVENT}</p>
     */
    public static final int HND_CAL_EVENT_FIELD_NUM       = 8;

    /**
     * <h2>smrt_noti_cnt</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#UINT32}</p>
     */
    public static final int SMRT_NOTI_CNT_FIELD_NUM       = 9;

    /**
     * <h2>checksum</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#CHECKSUM}</p>
     */
    public static final int CHECKSUM_FIELD_NUM            = 252;

    /**
     * <h2>pad</h2>
     * <p>Field {@value} of message SystemUserBehavior</p>
     *
     * <p>Fit base type is {@link Profile.BaseType#BYTE}</p>
     */
    public static final int PAD_FIELD_NUM                 = 251;

    /**
     * Shared schema for this message type, filled in by the static block below when the class is
     * first loaded. Being protected, it is reachable from the package and from subclasses.
     */
    protected static final Mesg PROFILE;

    static {
        // Uses the same number 291 that the no-argument constructor passes to Factory.createMesg.
        // Changing one without the other would make the profile and new instances describe
        // different messages.
        PROFILE = new Mesg("system_user_behavior", 291);
        // Each FieldDefinition pairs a field name with its number constant and its BaseType; the
        // remaining arguments are literals passed through unchanged. Fields are added in this
        // order rather than by number: timestamp (253) comes first, and checksum (252) and pad
        // (251) come last.
        PROFILE.addField(new FieldDefinition("timestamp",TIMESTAMP_FIELD_NUM, 134, 1, 0, "", false, Profile.BaseType.DATE_TIME));
        PROFILE.addField(new FieldDefinition("system_event",SYSTEM_EVENT_FIELD_NUM, 140, 1, 0, "", false, Profile.BaseType.SYSTEM_EVENT));
        PROFILE.addField(new FieldDefinition("system_popup",SYSTEM_POPUP_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.SYSTEM_POPUP));
        PROFILE.addField(new FieldDefinition("battery_percent",BATTERY_PERCENT_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.UINT8));
        // Defined here like the single-valued fields, yet it is written and read by index through
        // setSessionId, getSessionId and getSessionIds.
        PROFILE.addField(new FieldDefinition("session_id",SESSION_ID_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.UINT8));
        PROFILE.addField(new FieldDefinition("sport",SPORT_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.SPORT));
        PROFILE.addField(new FieldDefinition("sub_sport",SUB_SPORT_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.SUB_SPORT));
        PROFILE.addField(new FieldDefinition("connected_gps",CONNECTED_GPS_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.CONNECTED_GPS));
        PROFILE.addField(new FieldDefinition("hnd_cal_type",HND_CAL_TYPE_FIELD_NUM, 0, 1, 0, "", false, Profile.BaseType.HND_CAL_TYPE));
        PROFILE.addField(new FieldDefinition("hnd_cal_event",HND_CAL_EVENT_FIELD_NUM, 140, 1, 0, "", false, Profile.BaseType.HND_CAL_EVENT));
        // smrt_noti_cnt is declared UINT32, which is why its setter and getter use Long rather
        // than Integer.
        PROFILE.addField(new FieldDefinition("smrt_noti_cnt",SMRT_NOTI_CNT_FIELD_NUM, 134, 1, 0, "", false, Profile.BaseType.UINT32));
        PROFILE.addField(new FieldDefinition("checksum",CHECKSUM_FIELD_NUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        PROFILE.addField(new FieldDefinition("pad",PAD_FIELD_NUM, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Construct a new SystemUserBehaviorMesg.
     *
     */
    public SystemUserBehaviorMesg() {
        // Starts from a fresh message that Factory.createMesg creates for number 291, the same
        // number PROFILE uses.
        super(MessageFactory.createMesg(291));
    }

    /**
     * Construct a new SystemUserBehaviorMesg.
     *
     * @param mesg A FIT Message from which data will be copied.
     */
    public SystemUserBehaviorMesg(final Mesg mesg) {
        // Passes the given message straight to the Mesg constructor with no check on its
        // message number, so the accessors read whatever fields with these numbers it holds.
        super(mesg);
    }

    /**
     * Set timestamp field
     *
     * @param timestamp
     */
    public void setTimestamp(final DateTime timestamp) {
        // Stores the raw number from DateTime.getTimestamp, not the DateTime object; getTimestamp
        // converts it back with timestampToDateTime. A null argument throws NullPointerException
        // before anything is stored.
        setFieldValue(SystemUserBehaviorMesg.TIMESTAMP_FIELD_NUM, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set battery_percent field
     *
     * @param batteryPercent
     */
    public void setBatteryPercent(final Short batteryPercent) {
        // The boxed Short is handed over as-is, and no range check against the UINT8 base type
        // happens in this method.
        setFieldValue(SystemUserBehaviorMesg.BATTERY_PERCENT_FIELD_NUM, 0, batteryPercent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set smrt_noti_cnt field
     *
     * @param smrtNotiCnt
     */
    public void setSmrtNotiCnt(final Long smrtNotiCnt) {
        // A Long is needed because UINT32 values can exceed Integer.MAX_VALUE, for example
        // 4294967295.
        setFieldValue(SystemUserBehaviorMesg.SMRT_NOTI_CNT_FIELD_NUM, 0, smrtNotiCnt, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set system_popup field
     *
     * @param systemPopup
     */
    public void setSystemPopup(final WifiConnectStatus systemPopup) {
        // Stores the enum's code field, which getSystemPopup maps back with
        // WifiConnectStatus.fromCode. A null argument throws NullPointerException.
        setFieldValue(SystemUserBehaviorMesg.SYSTEM_POPUP_FIELD_NUM, 0, systemPopup.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hnd_cal_event field
     *
     * @param hndCalEvent
     */
    public void setHndCalEvent(final Long hndCalEvent) {
        // hnd_cal_event has its own HND_CAL_EVENT base type in PROFILE, but it is set and read
        // here as a plain Long, with no enum mapping.
        setFieldValue(SystemUserBehaviorMesg.HND_CAL_EVENT_FIELD_NUM, 0, hndCalEvent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(final Short checksum) {
        setFieldValue(SystemUserBehaviorMesg.CHECKSUM_FIELD_NUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set session_id field
     *
     * @param index
     * @param sessionId
     */
    public void setSessionId(int index, final Short sessionId) {
        // This is the only setter that takes an index, because session_id can hold several values.
        // Index 0 writes the first value, and getSessionIdCount reports how many are present.
        setFieldValue(SystemUserBehaviorMesg.SESSION_ID_FIELD_NUM, index, sessionId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sport field
     *
     * @param sport
     */
    public void setSport(final Sport sport) {
        // Stores sport.value, and getSport maps it back with Sport.fromValue, so a set followed by
        // a get returns the same constant whenever fromValue recognises the value. A null Sport
        // throws NullPointerException.
        setFieldValue(SystemUserBehaviorMesg.SPORT_FIELD_NUM, 0, sport.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set sub_sport field
     *
     * @param subSport
     */
    public void setSubSport(final SubSport subSport) {
        // Same pattern as setSport: SubSport.value is stored here and SubSport.fromValue reverses
        // it in getSubSport.
        setFieldValue(SystemUserBehaviorMesg.SUB_SPORT_FIELD_NUM, 0, subSport.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set connected_gps field
     *
     * @param connectedGps
     */
    public void setConnectedGps(final OnOffState connectedGps) {
        // Stores connectedGps.value, which getConnectedGps passes back through
        // OnOffState.fromValue.
        setFieldValue(SystemUserBehaviorMesg.CONNECTED_GPS_FIELD_NUM, 0, connectedGps.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set hnd_cal_type field
     *
     * @param hndCalType
     */
    public void setHndCalType(final CalibrationSource hndCalType) {
        // Uses the enum's code rather than a value field, matching CalibrationSource.fromCode in
        // getHndCalType.
        setFieldValue(SystemUserBehaviorMesg.HND_CAL_TYPE_FIELD_NUM, 0, hndCalType.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(final Byte pad) {
        setFieldValue(SystemUserBehaviorMesg.PAD_FIELD_NUM, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set system_event field
     *
     * @param systemEvent
     */
    public void setSystemEvent(final Long systemEvent) {
        // system_event is typed SYSTEM_EVENT in PROFILE but set here as a raw Long, so no enum
        // lookup limits which numbers can be stored.
        setFieldValue(SystemUserBehaviorMesg.SYSTEM_EVENT_FIELD_NUM, 0, systemEvent, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get timestamp field
     *
     * @return timestamp
     */
    public DateTime getTimestamp() {
        // Reads the raw number as a Long, then converts it with timestampToDateTime; how an absent
        // field is treated depends on that method.
        return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get battery_percent field
     *
     * @return battery_percent
     */
    public Short getBatteryPercent() {
        return getFieldShortValue(BATTERY_PERCENT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get connected_gps field
     *
     * @return connected_gps
     */
    public OnOffState getConnectedGps() {
        // An absent field comes back as a null Short, and it is returned as null instead of being
        // passed to OnOffState.fromValue.
        Short shortVal = getFieldShortValue(CONNECTED_GPS_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return (shortVal == null ? null :  OnOffState.fromValue(shortVal));
    }

    /**
     * Get hnd_cal_event field
     *
     * @return hnd_cal_event
     */
    public Long getHndCalEvent() {
        return getFieldLongValue(HND_CAL_EVENT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get hnd_cal_type field
     *
     * @return hnd_cal_type
     */
    public CalibrationSource getHndCalType() {
        Short shortVal = getFieldShortValue(HND_CAL_TYPE_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // Same null guard as getConnectedGps, with CalibrationSource.fromCode mirroring
        // setHndCalType.
        return (shortVal == null ? null :  CalibrationSource.fromCode(shortVal));
    }

    /**
     * Retrieves the number of session_id fields
     *
     * @return 0 if no session_id field is present, otherwise the number of fields
     */
    public int getSessionIdCount() {
        // Use the count as the bound for getSessionId indexes, which run from 0 to count minus 1;
        // for example, a count of 3 allows indexes 0, 1 and 2.
        return getNumFieldValues(SESSION_ID_FIELD_NUM,SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        // pad is the only field read through getFieldByteValue, matching its BYTE base type.
        return getFieldByteValue(PAD_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get smrt_noti_cnt field
     *
     * @return smrt_noti_cnt
     */
    public Long getSmrtNotiCnt() {
        return getFieldLongValue(SMRT_NOTI_CNT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get session_id field
     *
     * @return session_id
     */
    public Short[] getSessionIds() {
        // Returns every session_id value at once as an array; getSessionId(index) reads a single
        // one.
        return getFieldShortValues(SESSION_ID_FIELD_NUM,  SUBFIELD_INDEX_MAIN_FIELD);

    }

    /**
     * Get sport field
     *
     * @return sport
     */
    public Sport getSport() {
        Short shortVal = getFieldShortValue(SPORT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A null Short means the field is absent, so null is returned without calling
        // Sport.fromValue.
        return (shortVal == null ? null :  Sport.fromValue(shortVal));
    }

    /**
     * Get sub_sport field
     *
     * @return sub_sport
     */
    public SubSport getSubSport() {
        Short shortVal = getFieldShortValue(SUB_SPORT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // Guarded the same way as getSport, with SubSport.fromValue mirroring setSubSport.
        return (shortVal == null ? null :  SubSport.fromValue(shortVal));
    }

    /**
     * Get system_event field
     *
     * @return system_event
     */
    public Long getSystemEvent() {
        return getFieldLongValue(SYSTEM_EVENT_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get system_popup field
     *
     * @return system_popup
     */
    public WifiConnectStatus getSystemPopup() {
        Short shortVal = getFieldShortValue(SYSTEM_POPUP_FIELD_NUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // An absent field stays null; otherwise WifiConnectStatus.fromCode maps the stored code
        // back, mirroring setSystemPopup.
        return (shortVal == null ? null :  WifiConnectStatus.fromCode(shortVal));
    }

    /**
     * Get session_id field
     *
     * @param index
     * @return session_id
     */
    public Short getSessionId(final int index) {
        // Reads the single session_id value at the given position, the counterpart of
        // setSessionId(index, value).
        return getFieldShortValue(SESSION_ID_FIELD_NUM, index, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
