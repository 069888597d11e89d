/*
 * Typed view of a generic Mesg for message number 368, exposing about two dozen single-valued
 * fields. The static block registers every field once on MESG_DEF. Each setter writes index 0 of
 * one field number, and each getter reads it back through the inherited helpers. Dates are stored
 * as their numeric timestamp and restored with timestampToDateTime. Enum-typed fields are stored
 * as short codes, and their getters return null when the field is absent.
 */
package com.garmin.health;

public class TrueUpReconstructionMessage extends Mesg {

    /**
     * Each constant is the field number passed to setFieldValue and the getField*Value helpers;
     * 251 to 253 recur with the same meaning in other message classes of this package.
     */
    public static final int PARENT_INDEX = 0;

    public static final int SNAPSHOT_TIME = 1;

    public static final int LOCAL_SNAPSHOT_TIME = 2;

    public static final int STEPS = 3;

    public static final int ASCENT = 4;

    public static final int DESCENT = 5;

    public static final int TOTAL_ACTIVITY_MINUTES = 6;

    public static final int MODERATE_ACTIVITY_MINUTES = 7;

    public static final int VIGOROUS_ACTIVITY_MINUTES = 8;

    public static final int ACTIVE_CALORIES = 9;

    public static final int BODY_BATTERY = 10;

    public static final int BODY_BATTERY_STATUS = 11;

    public static final int PUSHES = 12;

    public static final int STRESS_LEVEL_VALUE = 13;

    public static final int AVERAGE_STRESS_INTENSITY = 14;

    public static final int BODY_BATTERY_EVENT_TYPE = 15;

    public static final int BODY_BATTERY_EVENT_DURATION_MINUTES = 16;

    public static final int BODY_BATTERY_EVENT_IMPACT = 17;

    public static final int BODY_BATTERY_EVENT_FEEDBACK = 18;

    public static final int BODY_BATTERY_EVENT_DATA_MOVE_IQ_ACTIVITY_TYPE = 19;

    public static final int BODY_BATTERY_EVENT_DATA_MOVE_IQ_ACTIVITY_SUBTYPE = 20;

    public static final int BODY_BATTERY_EVENT_FEEDBACK_SHORT = 21;

    public static final int TIMESTAMP = 253;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * Shared by all instances and filled once by the static block; the default constructor builds
     * its state through MessageFactory under the same number 368.
     */
    protected static final Mesg MESG_DEF = new Mesg("true_up_reconstruction", 368);

    static {
        // Timestamp is registered first although its constant is listed last; accessors reach it
        // only by the number 253.
        MESG_DEF.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        MESG_DEF.addField(new FieldDefinition("parent_index", 0, 132, 1.0D, 0.0D, "", false, Profile.BaseType.MESSAGE_INDEX));
        MESG_DEF.addField(new FieldDefinition("snapshot_time", 1, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        MESG_DEF.addField(new FieldDefinition("local_snapshot_time", 2, 134, 1.0D, 0.0D, "s", false, Profile.BaseType.DATE_TIME));
        MESG_DEF.addField(new FieldDefinition("steps", 3, 134, 1.0D, 0.0D, "steps", false, Profile.BaseType.UINT32));
        // Ascent and descent are the only fields here with a scale of 1000 rather than 1, and the
        // only ones whose accessors use Float.
        MESG_DEF.addField(new FieldDefinition("ascent", 4, 134, 1000.0D, 0.0D, "m", false, Profile.BaseType.UINT32));
        MESG_DEF.addField(new FieldDefinition("descent", 5, 134, 1000.0D, 0.0D, "m", false, Profile.BaseType.UINT32));
        MESG_DEF.addField(new FieldDefinition("total_activity_minutes", 6, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("moderate_activity_minutes", 7, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("vigorous_activity_minutes", 8, 132, 1.0D, 0.0D, "minutes", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("active_calories", 9, 132, 1.0D, 0.0D, "kcal", false, Profile.BaseType.UINT16));
        // Unsigned fields use a wider Java type because Java integers are signed: UINT8 goes
        // through Short, UINT16 through Integer, UINT32 through Long. For example, a body_battery
        // of 200 would not fit in a Byte.
        MESG_DEF.addField(new FieldDefinition("body_battery", 10, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
        // body_battery_status has an enum base type but is set and read as a raw Byte, unlike the
        // event type and feedback fields, which go through their enum classes.
        MESG_DEF.addField(new FieldDefinition("body_battery_status", 11, 1, 1.0D, 0.0D, "", false, Profile.BaseType.BODY_BATTERY_STATUS));
        MESG_DEF.addField(new FieldDefinition("pushes", 12, 134, 1.0D, 0.0D, "", false, Profile.BaseType.UINT32));
        MESG_DEF.addField(new FieldDefinition("stress_level_value", 13, 131, 1.0D, 0.0D, "", false, Profile.BaseType.SINT16));
        MESG_DEF.addField(new FieldDefinition("average_stress_intensity", 14, 1, 1.0D, 0.0D, "", false, Profile.BaseType.SINT8));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_type", 15, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BODY_BATTERY_EVENT_TYPE));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_duration_minutes", 16, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_impact", 17, 1, 1.0D, 0.0D, "", false, Profile.BaseType.SINT8));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_feedback", 18, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BODY_BATTERY_EVENT_FEEDBACK));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_data_move_iq_activity_type", 19, 0, 1.0D, 0.0D, "", false, Profile.BaseType.ACTIVITY_TYPE));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_data_move_iq_activity_subtype", 20, 0, 1.0D, 0.0D, "", false, Profile.BaseType.ACTIVITY_SUBTYPE));
        MESG_DEF.addField(new FieldDefinition("body_battery_event_feedback_short", 21, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BODY_BATTERY_EVENT_FEEDBACK_SHORT));
        MESG_DEF.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
        MESG_DEF.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
    }

    public TrueUpReconstructionMessage() {
        super(MessageFactory.createMesg(368));
    }

    public TrueUpReconstructionMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Set timestamp.
     */
    public void setTimestamp(DateTime value) {
        // Stores the DateTime's numeric timestamp; a null value throws NullPointerException before
        // anything is written.
        setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set parent_index.
     */
    public void setParentIndex(Integer value) {
        // Like every setter in this class, writes index 0, so each field holds one value.
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set snapshot_time.
     */
    public void setSnapshotTime(DateTime value) {
        // snapshot_time and local_snapshot_time are separate fields, 1 and 2, each set from its
        // own DateTime.
        setFieldValue(1, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set local_snapshot_time.
     */
    public void setLocalSnapshotTime(DateTime value) {
        setFieldValue(2, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set steps.
     */
    public void setSteps(Long value) {
        // Long covers the full UINT32 range up to 4294967295, which overflows int.
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pushes.
     */
    public void setPushes(Long value) {
        setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set ascent.
     *
     * Ascent, in meters
     */
    public void setAscent(Float value) {
        // The Float is handed to setFieldValue as given; the scale of 1000 is part of the field
        // definition, not of this method.
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set descent.
     */
    public void setDescent(Float value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set vigorous_activity_minutes.
     */
    public void setVigorousActivityMinutes(Integer value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set moderate_activity_minutes.
     */
    public void setModerateActivityMinutes(Integer value) {
        setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set total_activity_minutes.
     */
    public void setTotalActivityMinutes(Integer value) {
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set active_calories.
     */
    public void setActiveCalories(Integer value) {
        setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set stress_level_value.
     */
    public void setStressLevelValue(Short value) {
        // stress_level_value is SINT16, so Short holds its whole range, negative values included.
        setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set average_stress_intensity.
     */
    public void setAverageStressIntensity(Byte value) {
        // SINT8 matches Java's signed Byte exactly.
        setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery.
     */
    public void setBodyBattery(Short value) {
        // Short because UINT8 values from 128 to 255 do not fit a signed Byte.
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_status.
     */
    public void setBodyBatteryStatus(Byte value) {
        setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_type.
     */
    public void setBodyBatteryEventType(BodyBatteryEventType value) {
        // Stores the enum's short code; a null enum throws NullPointerException when its value is
        // read.
        setFieldValue(15, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_duration_minutes.
     *
     * Duration of the event, in minutes
     */
    public void setBodyBatteryEventDurationMinutes(Integer value) {
        // UINT16 reaches 65535, beyond Short, hence Integer.
        setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_impact.
     */
    public void setBodyBatteryEventImpact(Byte value) {
        // The impact is SINT8, so negative values pass through Byte unchanged.
        setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_feedback.
     */
    public void setBodyBatteryEventFeedback(BodyBatteryEventFeedback value) {
        setFieldValue(18, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_data_move_iq_activity_type.
     */
    public void setBodyBatteryEventDataMoveIqActivityType(FitActivityType value) {
        // The Move IQ type and subtype are stored as the codes of FitActivityType and
        // FitActivitySubtype, in fields 19 and 20.
        setFieldValue(19, 0, Short.valueOf(value.getCode()), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_data_move_iq_activity_subtype.
     */
    public void setBodyBatteryEventDataMoveIqActivitySubtype(FitActivitySubtype value) {
        setFieldValue(20, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set body_battery_event_feedback_short.
     */
    public void setBodyBatteryEventFeedbackShort(BodyBatteryEventFeedbackShort value) {
        // Same conversion as the other enum setters, applied to field 21.
        setFieldValue(21, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum.
     */
    public void setChecksum(Short value) {
        // Written as given; nothing in this class computes or checks the checksum.
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get parent_index.
     */
    public Integer getParentIndex() {
        // Integer, matching the type setParentIndex takes.
        return getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get snapshot_time.
     */
    public DateTime getSnapshotTime() {
        // The stored number is turned back into a DateTime by timestampToDateTime.
        return timestampToDateTime(getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get local_snapshot_time.
     */
    public DateTime getLocalSnapshotTime() {
        return timestampToDateTime(getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get steps.
     */
    public Long getSteps() {
        // Long, so a count above Integer.MAX_VALUE reads back without turning negative.
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pushes.
     */
    public Long getPushes() {
        return getFieldLongValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get ascent.
     *
     * Ascent, in meters
     */
    public Float getAscent() {
        // Float, the same type setAscent takes.
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get descent.
     */
    public Float getDescent() {
        return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get vigorous_activity_minutes.
     */
    public Integer getVigorousActivityMinutes() {
        return getFieldIntegerValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get moderate_activity_minutes.
     */
    public Integer getModerateActivityMinutes() {
        // Each activity-minutes field is read independently; nothing here relates total to
        // moderate or vigorous.
        return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get total_activity_minutes.
     */
    public Integer getTotalActivityMinutes() {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get active_calories.
     */
    public Integer getActiveCalories() {
        return getFieldIntegerValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get stress_level_value.
     */
    public Short getStressLevelValue() {
        // Short, so negative stress values come back with their sign.
        return getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get average_stress_intensity.
     */
    public Byte getAverageStressIntensity() {
        return getFieldByteValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get body_battery.
     */
    public Short getBodyBattery() {
        // Short, mirroring the setter, so values above 127 stay positive.
        return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get body_battery_status.
     */
    public Byte getBodyBatteryStatus() {
        // Raw byte code, not converted to an enum.
        return getFieldByteValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get body_battery_event_type.
     */
    public BodyBatteryEventType getBodyBatteryEventType() {
        Short shortValue = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // Absent returns null, unlike fromValue's handling of a stored code, so callers can tell a
        // missing field from a stored one.
        if (shortValue == null) {
            return null;
        }
        return BodyBatteryEventType.fromValue(shortValue);
    }

    /**
     * Get body_battery_event_duration_minutes.
     *
     * Duration of the event, in minutes
     */
    public Integer getBodyBatteryEventDurationMinutes() {
        return getFieldIntegerValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get body_battery_event_impact.
     */
    public Byte getBodyBatteryEventImpact() {
        return getFieldByteValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get body_battery_event_feedback.
     */
    public BodyBatteryEventFeedback getBodyBatteryEventFeedback() {
        Short shortValue = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shortValue == null) {
            return null;
        }
        return BodyBatteryEventFeedback.fromValue(shortValue);
    }

    /**
     * Get body_battery_event_data_move_iq_activity_type.
     */
    public FitActivityType getBodyBatteryEventDataMoveIqActivityType() {
        // Same null-then-fromValue pattern as the other enum getters, applied to field 19.
        Short shortValue = getFieldShortValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shortValue == null) {
            return null;
        }
        return FitActivityType.fromCode(shortValue);
    }

    /**
     * Get body_battery_event_data_move_iq_activity_subtype.
     */
    public FitActivitySubtype getBodyBatteryEventDataMoveIqActivitySubtype() {
        Short shortValue = getFieldShortValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shortValue == null) {
            return null;
        }
        return FitActivitySubtype.fromValue(shortValue);
    }

    /**
     * Get body_battery_event_feedback_short.
     */
    public BodyBatteryEventFeedbackShort getBodyBatteryEventFeedbackShort() {
        Short shortValue = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (shortValue == null) {
            return null;
        }
        return BodyBatteryEventFeedbackShort.fromValue(shortValue);
    }

    /**
     * Get timestamp.
     */
    public DateTime getTimestamp() {
        // Timestamp is read from field 253, while the snapshot times live at fields 1 and 2.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Get checksum.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
