/*
 * Defines the firstbeat_profile message, number 79, and gives a Mesg subclass typed setters and
 * getters for each of its fields. The static block builds the shared FIRSTBEAT_PROFILE definition
 * once, at class initialization. It adds one FieldDefinition per field, carrying its name, its
 * field number, a type code, a scale, an offset of zero, a unit and a base type. An instance
 * either asks MessageFactory for a message numbered 79 or wraps an existing Mesg. From then on
 * every accessor reads or writes element 0 of one field number through the inherited setFieldValue
 * and getField*Value calls. Enum, boolean and time fields are converted inside the accessors
 * between typed objects and stored codes or timestamps.
 */
package com.garmin.health;

public class FirstbeatProfileMessage extends Mesg {

    /**
     * Field numbers of the message; each constant equals the number given to addField and to the
     * accessors for the field of the same name. The accessors use literal numbers rather than
     * these constants, so changing a constant here moves no accessor.
     */
    public static final int MAXIMAL_MET_HEAT_ALTI = 18;

    public static final int MAXIMAL_MET_UNCORRECTED = 19;

    public static final int ERROR_CODE = 20;

    public static final int AVERAGE_SLEEP_HRD = 21;

    public static final int AVERAGE_SLEEP_MAD = 22;

    public static final int TIME_ZONE_OFFSET = 23;

    public static final int ANAEROBIC_WORK_CAPACITY = 24;

    public static final int WAKE_TIME = 25;

    public static final int SLEEP_TIME = 26;

    public static final int RUNNING_ANAEROBIC_WORK_CAPACITY = 27;

    public static final int CYCLING_ANAEROBIC_WORK_CAPACITY = 28;

    public static final int RUNNING_MAXIMAL_TOLERABLE_DISTANCE = 29;

    public static final int CYCLING_MAXIMAL_TOLERABLE_DISTANCE = 30;

    public static final int LOAD_BASED_STAMINA_POTENTIAL = 31;

    public static final int DISTANCE_BASED_STAMINA_POTENTIAL = 32;

    public static final int RECOVERY_TIME_LATEST = 33;

    public static final int MAXIMAL_MET_CONFIDENCE_INTERVAL = 34;

    public static final int MAXIMAL_MET_DATE = 35;

    public static final int AVERAGE_SLEEP_MAD_MEAN_RRI = 36;

    public static final int ACCELERATION_GRADIENT_NOISE_LEVEL = 37;

    public static final int SLEEP_NEED = 38;

    public static final int PREVIOUS_WAKEUP_TIME = 39;

    public static final int WHEELCHAIR_USER = 40;

    public static final int RUNNING_TRAINING_HISTORY_MULTIPLIER = 41;

    public static final int CYCLING_TRAINING_HISTORY_MULTIPLIER = 42;

    public static final int PACK_WEIGHT = 43;

    /**
     * Checksum, pad and timestamp sit at 251 to 253, apart from the profile fields 0 to 43, which
     * leaves 44 to 250 unused by this message.
     */
    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    public static final int TIMESTAMP = 253;

    public static final int MAX_MET = 0;

    public static final int AGE = 1;

    public static final int HEIGHT = 2;

    public static final int WEIGHT = 3;

    public static final int GENDER = 4;

    public static final int ACTIVITY_CLASS = 5;

    public static final int MAX_HR = 6;

    public static final int FB_STATUS = 7;

    public static final int RESOURCE_RECOVERY = 8;

    public static final int MONTHLY_LOAD = 9;

    public static final int MINIMAL_HR = 10;

    public static final int ANAEROBIC_THRESHOLD_BPM = 11;

    public static final int ANAEROBIC_THRESHOLD_WATTS = 12;

    public static final int ANAEROBIC_THRESHOLD_KMH = 13;

    public static final int MAX_BODY_STATUS = 14;

    public static final int STRESS_BALANCE = 15;

    public static final int DATE_ID = 16;

    public static final int MAXIMAL_MET_HEAT = 17;

    /**
     * One definition shared by every instance and subclass. Java runs the static block below
     * before any instance can exist, so the definition is complete before first use.
     */
    protected static final Mesg FIRSTBEAT_PROFILE;

    static {
        // The number 79 given here is the same number the no-argument constructor passes to
        // MessageFactory.createMesg.
        FIRSTBEAT_PROFILE = new Mesg("firstbeat_profile", 79);
        // The third argument always pairs with the same base type in this file: 132 with UINT16;
        // 134 with UINT32, DATE_TIME and LOCALTIME_INTO_DAY; 2 with UINT8 and CHECKSUM; 0 with
        // enum and BOOL types. Every field whose scale is not 1.0 has Float accessors, and every
        // unscaled field has integer accessors.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.DATE_TIME));
        // Scale 1024 on a UINT16 gives steps of 1/1024, so 45.0 corresponds to raw 46080 and the
        // raw range tops out just under 64.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("max_met", 0, 132, 1024.0d, 0.0d, "", false,
                Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("age", 1, 2, 1.0d, 0.0d, "years", false,
                Profile.BaseType.UINT8));
        // Scale 100 on a single byte: a height of 1.75 m is held as raw 175, and raw values stop
        // at 255, which is 2.55 m.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("height", 2, 2, 100.0d, 0.0d, "m", false,
                Profile.BaseType.UINT8));
        // Scale 10 gives 0.1 kg steps, so 72.5 kg is raw 725; pack_weight below uses the same
        // layout.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("weight", 3, 132, 10.0d, 0.0d, "kg", false,
                Profile.BaseType.UINT16));
        // Enum-typed fields such as gender and activity_class carry type code 0. Their accessors
        // convert to and from the codes of Gender and UserLevel.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("gender", 4, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.GENDER));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("activity_class", 5, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.ACTIVITY_CLASS));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("max_hr", 6, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        // The only signed single-byte field here, so its accessors use Byte rather than Short.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("fb_status", 7, 1, 1.0d, 0.0d, "", false,
                Profile.BaseType.SINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("resource_recovery", 8, 132, 1.0d, 0.0d,
                "minutes", false, Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("monthly_load", 9, 132, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("minimal_hr", 10, 2, 1.0d, 0.0d, "bpm", false,
                Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("anaerobic_threshold_bpm", 11, 132, 1.0d, 0.0d,
                "bpm", false, Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("anaerobic_threshold_watts", 12, 132, 1.0d, 0.0d,
                "watts", false, Profile.BaseType.UINT16));
        // Scale 10 again, so 12.3 km/h is raw 123.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("anaerobic_threshold_kmh", 13, 132, 10.0d, 0.0d,
                "km/h", false, Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("max_body_status", 14, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("stress_balance", 15, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT8));
        // date_id is a plain UINT32 with no DateTime conversion; its accessors use Long.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("date_id", 16, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT32));
        // Scale 65536 on a SINT32 keeps 16 fractional bits, so 45.5 is raw 2981888, and negative
        // values are allowed. The maximal_met_* and average_sleep_* fields share this layout.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("maximal_met_heat", 17, 133, 65536.0d, 0.0d, "",
                false, Profile.BaseType.SINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("maximal_met_heat_alti", 18, 133, 65536.0d, 0.0d,
                "", false, Profile.BaseType.SINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("maximal_met_uncorrected", 19, 133, 65536.0d, 0.0d,
                "", false, Profile.BaseType.SINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("error_code", 20, 132, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("average_sleep_hrd", 21, 133, 65536.0d, 0.0d, "",
                false, Profile.BaseType.SINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("average_sleep_mad", 22, 133, 65536.0d, 0.0d, "",
                false, Profile.BaseType.SINT32));
        // Signed 16-bit minutes, so negative offsets such as -300 fit; the accessors use Short.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("time_zone_offset", 23, 131, 1.0d, 0.0d, "minutes",
                false, Profile.BaseType.SINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("anaerobic_work_capacity", 24, 2, 1.0d, 0.0d,
                "percent", false, Profile.BaseType.UINT8));
        // wake_time and sleep_time are LOCALTIME_INTO_DAY values exposed as raw Long, with no
        // DateTime conversion, unlike timestamp and previous_wakeup_time.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("wake_time", 25, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.LOCALTIME_INTO_DAY));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("sleep_time", 26, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.LOCALTIME_INTO_DAY));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("running_anaerobic_work_capacity", 27, 2, 1.0d,
                0.0d, "kcal", false, Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("cycling_anaerobic_work_capacity", 28, 2, 1.0d,
                0.0d, "kcal", false, Profile.BaseType.UINT8));
        // Scale 100 on a UINT32, so 5000 m is raw 500000; the cycling field below matches.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("running_maximal_tolerable_distance", 29, 134,
                100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("cycling_maximal_tolerable_distance", 30, 134,
                100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("load_based_stamina_potential", 31, 2, 1.0d, 0.0d,
                "%", false, Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("distance_based_stamina_potential", 32, 2, 1.0d,
                0.0d, "%", false, Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("recovery_time_latest", 33, 132, 1.0d, 0.0d,
                "minutes", false, Profile.BaseType.UINT16));
        // Scale 1000 gives steps of 0.001, so 0.125 is raw 125.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("maximal_met_confidence_interval", 34, 132,
                1000.0d, 0.0d, "", false, Profile.BaseType.UINT16));
        // Despite the date-like name, this field is a UINT32, not DATE_TIME, so getMaximalMetDate
        // returns a raw Long.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("maximal_met_date", 35, 134, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("average_sleep_mad_mean_rri", 36, 133, 65536.0d,
                0.0d, "", false, Profile.BaseType.SINT32));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("acceleration_gradient_noise_level", 37, 131, 1.0d,
                0.0d, "", false, Profile.BaseType.SINT16));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("sleep_need", 38, 132, 1.0d, 0.0d, "", false,
                Profile.BaseType.UINT16));
        // A DATE_TIME like timestamp, so its accessors go through DateTime rather than a raw Long.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("previous_wakeup_time", 39, 134, 1.0d, 0.0d, "",
                false, Profile.BaseType.DATE_TIME));
        // A BOOL field whose accessors use TriBool and its value rather than a code.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("wheelchair_user", 40, 0, 1.0d, 0.0d, "", false,
                Profile.BaseType.BOOL));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("running_training_history_multiplier", 41, 2, 1.0d,
                0.0d, "", false, Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("cycling_training_history_multiplier", 42, 2, 1.0d,
                0.0d, "", false, Profile.BaseType.UINT8));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("pack_weight", 43, 132, 10.0d, 0.0d, "kg", false,
                Profile.BaseType.UINT16));
        // Checksum and pad are defined and accessed like any other field; nothing in this class
        // computes or checks them.
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false,
                Profile.BaseType.CHECKSUM));
        FIRSTBEAT_PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false,
                Profile.BaseType.BYTE));
    }

    /**
     * Starts from whatever Mesg MessageFactory returns for number 79, the number registered for
     * FIRSTBEAT_PROFILE above.
     */
    public FirstbeatProfileMessage() {
        super(MessageFactory.createMesg(79));
    }

    /**
     * Stores value.getTimestamp() in field 253. A null DateTime throws NullPointerException before
     * anything is written.
     */
    public void setTimestamp(DateTime value) {
        setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scalar setters all write element 0 of their field and pass the same trailing SUBFIELD_INDEX_MAIN_FIELD. The
     * boxed value goes to setFieldValue as it is, so a null Integer is handed over unchanged.
     */
    public void setAnaerobicThresholdWatts(Integer value) {
        setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Age is a UINT8, so Short is used to cover raw values up to 255, which a signed Byte cannot
     * hold.
     */
    public void setAge(Short value) {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMonthlyLoad(Integer value) {
        setFieldValue(9, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Passes the raw LOCALTIME_INTO_DAY number through with no conversion.
     */
    public void setWakeTime(Long value) {
        setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Takes metres as a Float. Under the field's scale of 100, 1.8 corresponds to raw 180.
     */
    public void setHeight(Float value) {
        setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scale 1024 applies, so 40.0 corresponds to raw 40960.
     */
    public void setMaxMet(Float value) {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceBasedStaminaPotential(Short value) {
        setFieldValue(32, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetHeat(Float value) {
        setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaxBodyStatus(Short value) {
        setFieldValue(14, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaxHr(Short value) {
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads the stored code and maps it through UserLevel.fromCode. It returns null when the
     * stored value is null instead of passing null to fromCode.
     */
    public UserLevel getActivityClass() {
        Short value = getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : UserLevel.fromCode(value);
    }

    public Short getAge() {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWeight(Float value) {
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the scaled value, so raw 123 reads as 12.3.
     */
    public Float getAnaerobicThresholdKmh() {
        return getFieldFloatValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * UINT16 values run past Short.MAX_VALUE, so Integer is used.
     */
    public Integer getAnaerobicThresholdWatts() {
        return getFieldIntegerValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Builds the typed view over a Mesg obtained elsewhere. The accessors address that Mesg's
     * fields only by number.
     */
    public FirstbeatProfileMessage(Mesg mesg) {
        super(mesg);
    }

    /**
     * Stores Gender.value. A null Gender throws NullPointerException, unlike the boxed-number
     * setters, which pass null through.
     */
    public void setGender(Gender value) {
        setFieldValue(4, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Long is used because UINT32 values above Integer.MAX_VALUE do not fit in an int.
     */
    public void setDateId(Long value) {
        setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setErrorCode(Integer value) {
        setFieldValue(20, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAnaerobicWorkCapacity(Short value) {
        setFieldValue(24, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Metres as a Float under scale 100, so 12.34 m corresponds to raw 1234.
     */
    public void setCyclingMaximalTolerableDistance(Float value) {
        setFieldValue(30, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setResourceRecovery(Integer value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSleepNeed(Integer value) {
        setFieldValue(38, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Scale 1000, so 0.25 corresponds to raw 250.
     */
    public void setMaximalMetConfidenceInterval(Float value) {
        setFieldValue(34, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLoadBasedStaminaPotential(Short value) {
        setFieldValue(31, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetHeatAlti(Float value) {
        setFieldValue(18, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetUncorrected(Float value) {
        setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunningAnaerobicWorkCapacity(Short value) {
        setFieldValue(27, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAnaerobicThresholdBpm() {
        return getFieldIntegerValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStressBalance(Short value) {
        setFieldValue(15, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Short covers the full SINT16 range of minutes, including negative offsets.
     */
    public void setTimeZoneOffset(Short value) {
        setFieldValue(23, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores UserLevel.code, which getActivityClass reads back through UserLevel.fromCode. A null
     * argument throws NullPointerException.
     */
    public void setActivityClass(UserLevel value) {
        setFieldValue(5, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Float under scale 65536, so 1.25 corresponds to raw 81920.
     */
    public void setAverageSleepHrd(Float value) {
        setFieldValue(21, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAverageSleepMad(Float value) {
        setFieldValue(22, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw LOCALTIME_INTO_DAY value, stored without conversion; getSleepTime returns the same Long.
     */
    public void setSleepTime(Long value) {
        setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRecoveryTimeLatest(Integer value) {
        setFieldValue(33, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCyclingAnaerobicWorkCapacity(Short value) {
        setFieldValue(28, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCyclingTrainingHistoryMultiplier(Short value) {
        setFieldValue(42, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAccelerationGradientNoiseLevel() {
        return getFieldShortValue(37, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMinimalHr(Short value) {
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunningMaximalTolerableDistance(Float value) {
        setFieldValue(29, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunningTrainingHistoryMultiplier(Short value) {
        setFieldValue(41, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Byte matches the SINT8 base type, so values from -128 to 127 fit.
     */
    public void setFbStatus(Byte value) {
        setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAccelerationGradientNoiseLevel(Short value) {
        setFieldValue(37, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMaximalMetDate(Long value) {
        setFieldValue(35, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAverageSleepMadMeanRri(Float value) {
        setFieldValue(36, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the checksum field directly; no checksum is computed here.
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPackWeight(Float value) {
        setFieldValue(43, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAnaerobicThresholdBpm(Integer value) {
        setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Converts through getTimestamp() like setTimestamp, so a null DateTime throws
     * NullPointerException.
     */
    public void setPreviousWakeupTime(DateTime value) {
        setFieldValue(39, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAnaerobicThresholdKmh(Float value) {
        setFieldValue(13, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores TriBool.value rather than a code; getWheelchairUser maps it back with
     * TriBool.fromValue.
     */
    public void setWheelchairUser(TriBool value) {
        setFieldValue(40, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getErrorCode() {
        return getFieldIntegerValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getFbStatus() {
        return getFieldByteValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Null when the stored value is null; otherwise Gender.fromValue decides the result for each
     * code.
     */
    public Gender getGender() {
        Short value = getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : Gender.fromValue(value);
    }

    /**
     * Returns metres, so raw 175 reads as 1.75.
     */
    public Float getHeight() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getLoadBasedStaminaPotential() {
        return getFieldShortValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getMaxBodyStatus() {
        return getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getMaxHr() {
        return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns the scaled value, so raw 46080 reads as 45.0.
     */
    public Float getMaxMet() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetConfidenceInterval() {
        return getFieldFloatValue(34, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * A raw UINT32, not converted to DateTime even though the field name mentions a date.
     */
    public Long getMaximalMetDate() {
        return getFieldLongValue(35, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetHeat() {
        return getFieldFloatValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetHeatAlti() {
        return getFieldFloatValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getMaximalMetUncorrected() {
        return getFieldFloatValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getMinimalHr() {
        return getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMonthlyLoad() {
        return getFieldIntegerValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getPackWeight() {
        return getFieldFloatValue(43, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads the raw Long and leaves the null case to timestampToDateTime.
     */
    public DateTime getPreviousWakeupTime() {
        Long value = getFieldLongValue(39, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return timestampToDateTime(value);
    }

    public Integer getRecoveryTimeLatest() {
        return getFieldIntegerValue(33, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getResourceRecovery() {
        return getFieldIntegerValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRunningAnaerobicWorkCapacity() {
        return getFieldShortValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns metres under scale 100, so raw 500000 reads as 5000.0.
     */
    public Float getRunningMaximalTolerableDistance() {
        return getFieldFloatValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRunningTrainingHistoryMultiplier() {
        return getFieldShortValue(41, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getSleepNeed() {
        return getFieldIntegerValue(38, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getSleepTime() {
        return getFieldLongValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getStressBalance() {
        return getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getTimeZoneOffset() {
        return getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getWakeTime() {
        return getFieldLongValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getWeight() {
        return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Read as a Short and mapped with TriBool.fromValue; a null stored value returns null.
     */
    public TriBool getWheelchairUser() {
        Short value = getFieldShortValue(40, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : TriBool.fromValue(value);
    }

    /**
     * Field 253 holds a DATE_TIME, converted by timestampToDateTime as in getPreviousWakeupTime.
     */
    public DateTime getTimestamp() {
        Long value = getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return timestampToDateTime(value);
    }

    public Short getAnaerobicWorkCapacity() {
        return getFieldShortValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAverageSleepHrd() {
        return getFieldFloatValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAverageSleepMad() {
        return getFieldFloatValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAverageSleepMadMeanRri() {
        return getFieldFloatValue(36, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getCyclingAnaerobicWorkCapacity() {
        return getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getCyclingMaximalTolerableDistance() {
        return getFieldFloatValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getCyclingTrainingHistoryMultiplier() {
        return getFieldShortValue(42, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getDateId() {
        return getFieldLongValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getDistanceBasedStaminaPotential() {
        return getFieldShortValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
