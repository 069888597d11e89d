/*
 * Describes a routing profile record and gives typed access to its fields. A static DEFINITION
 * registers each field's name, number and base type once, when the class loads. The getters and
 * setters read and write the inherited field store by the numbers in the constants. Enum-typed
 * fields are stored as the enum's numeric value and mapped back through getByValue on read. Flag
 * fields are exposed as TriBool, and avoidance is handled as a raw Integer. Instances come from
 * the no-argument constructor, which asks MessageFactory for message 71, or from the copy
 * constructor, which wraps an existing Mesg.
 */
package com.garmin.health;

/**
 * Implements the ROUTING_PROFILE message.
 */
public class RoutingProfileMesg extends Mesg {
    /**
     * Message index uses number 254 and the other data fields use 0 through 7; each constant must
     * equal the number given to its FieldDefinition below, or an accessor reaches an undescribed
     * slot.
     */
    public static final int MESSAGE_INDEX = 254;
    public static final int MODE = 0;
    public static final int GUIDANCE_MODE = 1;
    public static final int LOCK_ON_ROAD = 2;
    public static final int AVOIDANCE = 3;
    public static final int RECALCULATE_MODE = 4;
    public static final int COURSE_NAVIGATION_ENABLED = 5;
    public static final int TURN_GUIDANCE_POPUP = 6;
    public static final int COURSE_RECALCULATE_MODE = 7;
    public static final int CHECKSUM = 252;
    public static final int PAD = 251;

    /**
     * Number 71 must stay equal to the one the no-argument constructor passes to MessageFactory.
     */
    protected static final Mesg DEFINITION = new Mesg("routing_profile", 71);

    static {
        DEFINITION.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        DEFINITION.addField(new FieldDefinition("mode", 0, 0, 1.0, 0.0, "", false, Profile.BaseType.ROUTING_MODE));
        DEFINITION.addField(new FieldDefinition("guidance_mode", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.GUIDANCE_MODE));
        // Fields declared with base type BOOL are read and written through TriBool values rather
        // than Java booleans.
        DEFINITION.addField(new FieldDefinition("lock_on_road", 2, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        // Avoidance keeps its own base type, but its accessors pass a plain Integer with no enum
        // conversion.
        DEFINITION.addField(new FieldDefinition("avoidance", 3, 132, 1.0, 0.0, "", false, Profile.BaseType.ROUTING_AVOIDANCE));
        DEFINITION.addField(new FieldDefinition("recalculate_mode", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.RECALCULATE_MODE));
        DEFINITION.addField(new FieldDefinition("course_navigation_enabled", 5, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        DEFINITION.addField(new FieldDefinition("turn_guidance_popup", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        // This field's accessors take and return RerouteMode values.
        DEFINITION.addField(new FieldDefinition("course_recalculate_mode", 7, 0, 1.0, 0.0, "", false, Profile.BaseType.COURSE_RECALCULATE_MODE));
        DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates an empty RoutingProfile message.
     */
    public RoutingProfileMesg() {
        // Creates message 71 through the factory so the instance matches DEFINITION's number.
        super(MessageFactory.createMesg(71));
    }

    /**
     * Constructs a RoutingProfile message from an existing Mesg.
     *
     * @param mesg the message to copy
     */
    public RoutingProfileMesg(Mesg mesg) {
        // Wraps an existing Mesg so the typed accessors below can be used on a decoded message.
        super(mesg);
    }

    /**
     * Set messageIndex
     *
     * @param messageIndex the message index
     */
    public void setMessageIndex(Integer messageIndex) {
        // Passes the Integer through unchanged, including null.
        setFieldValue(MESSAGE_INDEX, 0, messageIndex, 0xFFFF);
    }

    /**
     * Get messageIndex
     *
     * @return the message index
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(MESSAGE_INDEX, 0, 0xFFFF);
    }

    /**
     * Set mode
     *
     * @param mode the routing mode
     */
    public void setMode(RoutingMode mode) {
        // Reads mode.value before storing, so a null argument throws NullPointerException.
        setFieldValue(MODE, 0, mode.value, 0xFFFF);
    }

    /**
     * Get mode
     *
     * @return the routing mode
     */
    public RoutingMode getMode() {
        Short value = getFieldShortValue(MODE, 0, 0xFFFF);
        // Returns null when the field is absent and never calls getByValue in that case.
        return value != null ? RoutingMode.getByValue(value) : null;
    }

    /**
     * Set guidanceMode
     *
     * @param guidanceMode the guidance mode
     */
    public void setGuidanceMode(GuidanceMode guidanceMode) {
        // Same pattern as mode: the enum's numeric value is stored, and null throws
        // NullPointerException.
        setFieldValue(GUIDANCE_MODE, 0, guidanceMode.value, 0xFFFF);
    }

    /**
     * Get guidanceMode
     *
     * @return the guidance mode
     */
    public GuidanceMode getGuidanceMode() {
        Short value = getFieldShortValue(GUIDANCE_MODE, 0, 0xFFFF);
        // An absent field gives null; a present one is mapped through GuidanceMode.getByValue.
        return value != null ? GuidanceMode.getByValue(value) : null;
    }

    /**
     * Set lockOnRoad
     *
     * @param lockOnRoad the lock on road setting
     */
    public void setLockOnRoad(TriBool lockOnRoad) {
        // Stores the TriBool's numeric value; the same null rule applies to all three TriBool
        // setters.
        setFieldValue(LOCK_ON_ROAD, 0, lockOnRoad.value, 0xFFFF);
    }

    /**
     * Get lockOnRoad
     *
     * @return the lock on road setting
     */
    public TriBool getLockOnRoad() {
        Short value = getFieldShortValue(LOCK_ON_ROAD, 0, 0xFFFF);
        // The stored number is mapped back through TriBool.fromValue, or null is returned if the
        // field is absent.
        return value != null ? TriBool.fromValue(value) : null;
    }

    /**
     * Set avoidance
     *
     * @param avoidance the routing avoidance setting
     */
    public void setAvoidance(Integer avoidance) {
        // The raw Integer is stored as given, so callers work with avoidance's numeric encoding
        // directly.
        setFieldValue(AVOIDANCE, 0, avoidance, 0xFFFF);
    }

    /**
     * Get avoidance
     *
     * @return the routing avoidance setting
     */
    public Integer getAvoidance() {
        // Returns the stored Integer or null, without conversion.
        return getFieldIntegerValue(AVOIDANCE, 0, 0xFFFF);
    }

    /**
     * Set recalculateMode
     *
     * @param recalculateMode the recalculate mode
     */
    public void setRecalculateMode(RecalculateMode recalculateMode) {
        // Reads recalculateMode.value first, so null throws NullPointerException.
        setFieldValue(RECALCULATE_MODE, 0, recalculateMode.value, 0xFFFF);
    }

    /**
     * Get recalculateMode
     *
     * @return the recalculate mode
     */
    public RecalculateMode getRecalculateMode() {
        Short value = getFieldShortValue(RECALCULATE_MODE, 0, 0xFFFF);
        // Maps a present value through RecalculateMode.getByValue and returns null otherwise.
        return value != null ? RecalculateMode.getByValue(value) : null;
    }

    /**
     * Set courseNavigationEnabled
     *
     * @param courseNavigationEnabled the course navigation setting
     */
    public void setCourseNavigationEnabled(TriBool courseNavigationEnabled) {
        // Stored as a TriBool value like lock_on_road.
        setFieldValue(COURSE_NAVIGATION_ENABLED, 0, courseNavigationEnabled.value, 0xFFFF);
    }

    /**
     * Get courseNavigationEnabled
     *
     * @return the course navigation setting
     */
    public TriBool getCourseNavigationEnabled() {
        Short value = getFieldShortValue(COURSE_NAVIGATION_ENABLED, 0, 0xFFFF);
        return value != null ? TriBool.fromValue(value) : null;
    }

    /**
     * Set turnGuidancePopup
     *
     * @param turnGuidancePopup the turn guidance popup setting
     */
    public void setTurnGuidancePopup(TriBool turnGuidancePopup) {
        // Stored as a TriBool value like lock_on_road.
        setFieldValue(TURN_GUIDANCE_POPUP, 0, turnGuidancePopup.value, 0xFFFF);
    }

    /**
     * Get turnGuidancePopup
     *
     * @return the turn guidance popup setting
     */
    public TriBool getTurnGuidancePopup() {
        Short value = getFieldShortValue(TURN_GUIDANCE_POPUP, 0, 0xFFFF);
        return value != null ? TriBool.fromValue(value) : null;
    }

    /**
     * Set courseRecalculateMode
     *
     * @param courseRecalculateMode the course recalculate mode
     */
    public void setCourseRecalculateMode(RerouteMode courseRecalculateMode) {
        // Stores the RerouteMode's numeric value in field 7.
        setFieldValue(COURSE_RECALCULATE_MODE, 0, courseRecalculateMode.getCode(), 0xFFFF);
    }

    /**
     * Get courseRecalculateMode
     *
     * @return the course recalculate mode
     */
    public RerouteMode getCourseRecalculateMode() {
        Short value = getFieldShortValue(COURSE_RECALCULATE_MODE, 0, 0xFFFF);
        // Reads field 7 back as a RerouteMode, or null when absent.
        return value != null ? RerouteMode.fromCode(value) : null;
    }

    /**
     * Set checksum
     *
     * @param checksum the checksum
     */
    public void setChecksum(Short checksum) {
        // Stores the given checksum unchanged; nothing here computes it from the other fields.
        setFieldValue(CHECKSUM, 0, checksum, 0xFFFF);
    }

    /**
     * Get checksum
     *
     * @return the checksum
     */
    public Short getChecksum() {
        return getFieldShortValue(CHECKSUM, 0, 0xFFFF);
    }

    /**
     * Set pad
     *
     * @param pad the pad byte
     */
    public void setPad(Byte pad) {
        // The pad byte is stored like any other field.
        setFieldValue(PAD, 0, pad, 0xFFFF);
    }

    /**
     * Get pad
     *
     * @return the pad byte
     */
    public Byte getPad() {
        return getFieldByteValue(PAD, 0, 0xFFFF);
    }

}
