/*
 * Defines the training_settings message (number 13) as a table of field definitions and wraps one
 * message instance with typed accessors keyed by field number. A static block fills the shared
 * TRAINING_SETTINGS prototype once at class load: each field's name, number, scale, units and base
 * type, plus two sub-fields that give data_recording_value a different reading depending on
 * data_recording_interval. Instances come from MessageFactory.createMesg(13) or wrap an existing Mesg,
 * and every getter and setter hands a field number, an element index and a sub-field selector to
 * the inherited getShort, getInteger, getFloat, getLong, getByte or setValue. Enum-valued fields
 * are stored as shorts and converted to or from their enum on every call, so this class holds no
 * state of its own beyond the wrapped message.
 */
package com.garmin.health;

/**
 * The public int constants are the field numbers used by the FieldDefinition rows and by every
 * accessor below, so callers can also address fields generically through the inherited Mesg
 * methods. They are grouped roughly by name rather than sorted by number, so when adding one,
 * check the whole list to keep the number unique. A constant, its definition row and its accessors
 * must all carry the same number, or reads and writes will hit a different field.
 */
public class TrainingSettings extends Mesg {
    public static final int AUTO_START_DELAY = 19;
    public static final int AUTO_START_MODE = 18;
    public static final int AUTO_START_PROMPT = 17;
    public static final int AUTO_START_TIMER = 51;
    public static final int AUTO_START_TIMER_SPEED = 52;
    public static final int AUTO_START_TIMER_TRIGGER = 75;
    public static final int AUTOLAP_DISTANCE = 4;
    public static final int AUTOLAP_POLYLINE_LAT = 73;
    public static final int AUTOLAP_POLYLINE_LONG = 74;
    public static final int AUTOLAP_POSITION_LAT = 5;
    public static final int AUTOLAP_POSITION_LONG = 6;
    public static final int AUTOLAP_TIME = 54;
    public static final int AUTOLAP_TRIGGER = 3;
    public static final int AUTOPAUSE_MODE = 7;
    public static final int AUTOPAUSE_SPEED = 8;
    public static final int AUTOSCROLL = 15;
    /**
     * CHECKSUM, PAD and MESSAGE_INDEX use numbers in the 251 to 254 range, apart from the 1 to 130
     * run of the settings themselves. Their definition rows come first (message_index) and last
     * (checksum, pad) in the static block.
     */
    public static final int CHECKSUM = 252;
    public static final int CLIMB_GRADING_SCALE = 82;
    public static final int CLIMB_ROUTE_STATS = 81;
    public static final int CLIMB_PRO_CLIMB_ALERT_ENABLED = 89;
    public static final int CLIMB_PRO_CLIMB_ALERT_DISTANCE = 90;
    public static final int CLIMB_PRO_CYCLING_DIFFICULTY_MIN = 117;
    public static final int CLIMB_PRO_CYCLING_DIFFICULTY_MAX = 118;
    public static final int CLIMB_PRO_CYCLING_TERRAIN_TYPE = 119;
    public static final int DATA_RECORDING_INTERVAL = 9;
    public static final int DATA_RECORDING_VALUE = 10;
    public static final int DEFAULT_TRAINING_PAGES = 16;
    public static final int DISPLAY_NAUTICAL_DISTANCE = 43;
    public static final int DISPLAY_NAUTICAL_SPEED = 44;
    public static final int DISPLAY_PACE = 14;
    public static final int EXTENDED_TIMEOUT_ENABLED = 24;
    public static final int EDIT_WEIGHT_ENABLED = 65;
    public static final int FLIGHT_TIMER = 47;
    public static final int GPS_MODE = 27;
    public static final int HYDRATION_BOTTLE_SIZE = 69;
    public static final int HYDRATION_PREFERRED_UNITS = 70;
    public static final int MANUAL_LAP_ENABLED = 23;
    public static final int MESSAGE_INDEX = 254;
    public static final int NON_ZERO_AVG_CADENCE = 13;
    public static final int NON_ZERO_AVG_POWER = 12;
    public static final int NUM_TRAINING_PAGES = 11;
    public static final int NUTRITION_HYDRATION_PROMPT_MINIMUM_DURATION = 80;
    public static final int OBSTACLE_DETECT_MODE = 120;
    public static final int PACK_WEIGHT = 128;
    public static final int PACK_WEIGHT_ENABLED = 129;
    public static final int PAD = 251;
    public static final int POOL_LENGTH = 22;
    public static final int POOL_LENGTH_UNIT = 29;
    public static final int POOL_SIZE_PROMPT_ENABLED = 124;
    public static final int PROXIMITY_ALERTS_ENABLED = 55;
    public static final int REPCOUNT_ENABLED = 60;
    public static final int REPCOUNT_DISPLAY_ENABLED = 104;
    public static final int CLIMB_PRO_MODE = 111;
    public static final int CLIMB_PRO_DETECTION_MODE = 78;
    public static final int RUNNING_TRACK_LANE = 86;
    public static final int RUN_POWER_DATA_SOURCE = 109;
    public static final int RUN_POWER_USE_WIND = 110;
    public static final int CLIMB_PRO_ENABLED = 63;
    public static final int CLIMB_PRO_DISPLAY_FIELD = 64;
    public static final int CLIMB_PRO_PAGE_AUTO_PUSH = 84;
    public static final int SAIL_PRE_RACE_TIMER_TIME = 68;
    public static final int CLIMB_PRO_SHOW_DESCENTS = 94;
    public static final int SEGMENT_ALERTS_ENABLED = 53;
    public static final int SEGMENT_AUTO_EFFORT_ENABLED = 62;
    public static final int COUNTDOWN_START_ENABLED = 57;
    public static final int SEGMENT_PAGE = 56;
    public static final int TOUCH_SENSITIVITY = 61;
    public static final int SEGMENT_PAGE_AUTO_PUSH = 58;
    public static final int LAP_KEY_ENABLED = 46;
    public static final int SELF_EVALUATION_MODE = 93;
    public static final int LAP_KEY_REST = 85;
    public static final int NEARBY_SEGMENTS_ENABLED = 59;
    public static final int SPEED_UNIT = 108;
    public static final int SPEED_PRO_DISTANCE_THRESHOLD = 101;
    public static final int STAMINA_DURATION_DISPLAY_TYPE = 99;
    public static final int DISTANCE_UNIT = 107;
    public static final int SPEED_PRO_SPEED_THRESHOLD = 100;
    public static final int SPEED_PRO_ENABLED = 102;
    public static final int AUTOPAUSE_BEHAVIOR = 105;
    public static final int STROKE_DETECTION_ENABLED = 28;
    public static final int SWIM_PACING_ALERT_UNITS = 71;
    public static final int SWIM_STRAIGHTNESS_CALCULATION = 121;
    public static final int TEMPERATURE_RECORDING_ENABLED = 106;
    public static final int THREE_D_DISTANCE = 36;
    public static final int THREE_D_SPEED = 35;
    public static final int TARGET_DISTANCE = 31;
    public static final int TARGET_MODE = 30;
    public static final int TARGET_SPEED = 32;
    public static final int TARGET_TIME = 33;
    public static final int TARGET_REPS = 123;
    public static final int TARGET_UNITS = 34;
    public static final int TIMER_CHANGE_TONE = 126;
    public static final int TRACK_AUTO_DETECTION = 127;
    public static final int TIME_DATE_PAGE_ENABLED = 49;
    public static final int TOUCH_LOCK = 130;
    public static final int TOUCH_MODE = 103;
    public static final int TRACK_NUTRITION_CONSUMPTION = 67;
    public static final int USE_LEGACY_WORKOUT_PAGE = 77;
    public static final int VIDEO_GAMING_BROADCAST_ENABLED = 88;
    public static final int VIRTUALPARTNER_ALERT = 20;
    public static final int VIRTUALPARTNER_ON = 1;
    public static final int VIRTUALPARTNER_SPEED = 2;
    public static final int VIRTUALRACER_ALERT = 21;
    public static final int VO2_MAX_ENABLE = 83;
    public static final int WORKOUT_ALERTS_ENABLED = 50;
    public static final int AUTO_SHUTDOWN = 25;
    public static final int AUTO_SHUTDOWN_TIME_PERIOD = 26;
    public static final int AUTO_CLIMB_ENABLED = 37;
    public static final int AUTO_CLIMB_RUN_SCREEN = 38;
    public static final int AUTO_CLIMB_CLIMB_SCREEN = 39;
    public static final int AUTO_CLIMB_INVERT_COLORS = 40;
    public static final int AUTO_CLIMB_TARGET_RATE = 41;
    public static final int AUTO_CLIMB_SWITCH_TIME = 42;
    public static final int ALTIMETER_SOURCE = 45;
    public static final int AUTO_FLY = 48;
    public static final int AUTO_CLIMB_MODE = 66;
    public static final int AUTO_REST_ENABLED = 72;
    public static final int INCIDENT_DETECTION_ENABLED = 76;
    public static final int BREATHWORK_VIB_ENABLED = 79;
    public static final int HR_BROADCAST_ENABLED = 87;
    public static final int HR_GAUGE_PAGE_ENABLED = 91;
    public static final int MUSIC_PAGE_ENABLED = 92;
    public static final int FLASHLIGHT_ACTIVATION = 95;
    public static final int FLASHLIGHT_MODE = 96;
    public static final int FLASHLIGHT_SPEED = 97;
    public static final int FLASHLIGHT_COLOR = 98;
    public static final int AUTO_REST_START_ENABLED = 112;
    public static final int AUTO_REST_END_ENABLED = 113;
    public static final int AUTO_REST_END_SPEED = 114;
    public static final int AUTO_REST_MIN_REST_TIME = 115;
    public static final int BACKCOUNTRY_SKI_MODE = 116;
    public static final int BIG_NUMBERS_MODE = 122;
    public static final int JUMP_ROPE_MODE = 125;
    /**
     * Prototype definition shared by the whole class: the reference is final, but the static block
     * below adds fields and sub-fields to it. The 13 given here is the same message number the
     * no-argument constructor passes to MessageFactory.create, and the two must stay equal.
     */
    protected static final Mesg TRAINING_SETTINGS = new Mesg("training_settings", 13);

    static {
        // message_index is added first, so it holds list position 0 even though its field number
        // is 254. Its getter reads it as an Integer, like the other 16-bit fields.
        TRAINING_SETTINGS.addField(new FieldDefinition("message_index", 254, 132, 1.0d, 0.0d, "", false, Profile.BaseType.MESSAGE_INDEX));
        TRAINING_SETTINGS.addField(new FieldDefinition("virtualpartner_on", 1, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // A scale of 1000.0 with units m/s means the stored UINT16 counts thousandths of a metre
        // per second. For example, a stored 3500 corresponds to the 3.5 that
        // getVirtualpartnerSpeed returns as a Float. The 16-bit range limits the speed to at most
        // 65.535 m/s. The same scale and units appear on autopause_speed, target_speed,
        // auto_start_timer_speed and auto_rest_end_speed.
        TRAINING_SETTINGS.addField(new FieldDefinition("virtualpartner_speed", 2, 132, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_trigger", 3, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTOLAP_TRIGGER));
        // Scale 100.0 in metres over a UINT32 gives centimetre resolution. For example, a stored
        // 160934 corresponds to 1609.34 m through getAutolapDistance. target_distance and
        // climb_pro_climb_alert_distance use the same pattern.
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_distance", 4, 134, 100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        // Latitude and longitude are kept in semicircles with scale 1.0, and their getters return
        // the raw Integer. No conversion to degrees happens anywhere in this class.
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_position_lat", 5, 133, 1.0d, 0.0d, "semicircles", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_position_long", 6, 133, 1.0d, 0.0d, "semicircles", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("autopause_mode", 7, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_PAUSE));
        TRAINING_SETTINGS.addField(new FieldDefinition("autopause_speed", 8, 132, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT16));
        // data_recording_interval (field 9) is the reference field for the two sub-fields attached
        // to data_recording_value just below. The interval's stored value therefore decides which
        // sub-field definition fits field 10.
        TRAINING_SETTINGS.addField(new FieldDefinition("data_recording_interval", 9, 0, 1.0d, 0.0d, "", false, Profile.BaseType.RECORD_TIME));
        TRAINING_SETTINGS.addField(new FieldDefinition("data_recording_value", 10, 132, 1.0d, 0.0d, "", false, Profile.BaseType.UINT16));
        // fields.get(10) takes the eleventh definition added so far. It is data_recording_value
        // only because exactly ten rows precede it; inserting or removing a row above would attach
        // these sub-fields to another field. This first add creates sub-field 0, named
        // data_recording_time, with units s and the same scale 1.0 and offset 0.0 as the main
        // field.
        TRAINING_SETTINGS.fields.get(10).subFields.add(new MesgFilter("data_recording_time", 132, 1.0d, 0.0d, "s"));
        // The entry ties sub-field 0 to field 9 holding 1. The index 0 used by
        // getDataRecordingValueRaw and setDataRecordingValueRaw comes from this add being the
        // first on the list, so reordering the two adds swaps what those accessors mean.
        TRAINING_SETTINGS.fields.get(10).subFields.get(0).addEntry(9, 1L);
        // Sub-field 1, data_recording_distance, has units m and again scale 1.0 and offset 0.0.
        // Only the units differ from sub-field 0, so the two readings differ in metadata and not
        // in arithmetic.
        TRAINING_SETTINGS.fields.get(10).subFields.add(new MesgFilter("data_recording_distance", 132, 1.0d, 0.0d, "m"));
        // The entry ties sub-field 1 to field 9 holding 2. Only values 1 and 2 of
        // data_recording_interval are registered here.
        TRAINING_SETTINGS.fields.get(10).subFields.get(1).addEntry(9, 2L);
        // UINT8 fields such as num_training_pages are read and written as Short. Java's byte is
        // signed, so a Short is needed to hold the full 0 to 255 range; the same applies to the
        // auto_climb screens, auto_climb_switch_time and running_track_lane.
        TRAINING_SETTINGS.addField(new FieldDefinition("num_training_pages", 11, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
        TRAINING_SETTINGS.addField(new FieldDefinition("non_zero_avg_power", 12, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("non_zero_avg_cadence", 13, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("display_pace", 14, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("autoscroll", 15, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTOSCROLL));
        TRAINING_SETTINGS.addField(new FieldDefinition("default_training_pages", 16, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_prompt", 17, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_mode", 18, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_START));
        // UINT16 fields without scaling, such as auto_start_delay in seconds, are exposed as
        // Integer because Java's short stops at 32767 while the field reaches 65535. UINT32 fields
        // without scaling (target_time, target_reps) are exposed as Long for the same reason.
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_delay", 19, 132, 1.0d, 0.0d, "s", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("virtualpartner_alert", 20, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("virtualracer_alert", 21, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // Scale 100.0 in metres over a UINT16 gives centimetre steps. For example, a stored 2500
        // is a 25.0 m pool, and the largest storable length is 655.35 m.
        TRAINING_SETTINGS.addField(new FieldDefinition("pool_length", 22, 132, 100.0d, 0.0d, "m", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("manual_lap_enabled", 23, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("extended_timeout_enabled", 24, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_shutdown", 25, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_shutdown_time_period", 26, 132, 1.0d, 0.0d, "s", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("gps_mode", 27, 0, 1.0d, 0.0d, "", false, Profile.BaseType.GPS_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("stroke_detection_enabled", 28, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("pool_length_unit", 29, 0, 1.0d, 0.0d, "", false, Profile.BaseType.DISPLAY_MEASURE));
        TRAINING_SETTINGS.addField(new FieldDefinition("target_mode", 30, 0, 1.0d, 0.0d, "", false, Profile.BaseType.TARGET_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("target_distance", 31, 134, 100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("target_speed", 32, 132, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT16));
        // target_time is an unscaled UINT32 count of seconds, so getTargetTime and setTargetTime
        // use Long. An Integer would turn values above 2147483647 negative.
        TRAINING_SETTINGS.addField(new FieldDefinition("target_time", 33, 134, 1.0d, 0.0d, "s", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("target_units", 34, 0, 1.0d, 0.0d, "", false, Profile.BaseType.DISPLAY_MEASURE));
        TRAINING_SETTINGS.addField(new FieldDefinition("three_d_speed", 35, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("three_d_distance", 36, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_enabled", 37, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_run_screen", 38, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_climb_screen", 39, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_invert_colors", 40, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // Scale 100000.0 on a SINT32 gives hundred-thousandths of a metre per second. For example,
        // a stored 25000 is 0.25 m/s. Because the type is signed, negative rates are
        // representable, unlike the UINT16 speeds above.
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_target_rate", 41, 133, 100000.0d, 0.0d, "m/s", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_switch_time", 42, 2, 1.0d, 0.0d, "s", false, Profile.BaseType.UINT8));
        TRAINING_SETTINGS.addField(new FieldDefinition("display_nautical_distance", 43, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("display_nautical_speed", 44, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("altimeter_source", 45, 0, 1.0d, 0.0d, "", false, Profile.BaseType.ALTIMETER_SOURCE));
        TRAINING_SETTINGS.addField(new FieldDefinition("lap_key_enabled", 46, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("flight_timer", 47, 0, 1.0d, 0.0d, "", false, Profile.BaseType.FLIGHT_TIMER));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_fly", 48, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_FLY));
        TRAINING_SETTINGS.addField(new FieldDefinition("time_date_page_enabled", 49, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("workout_alerts_enabled", 50, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_timer", 51, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_timer_speed", 52, 132, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("segment_alerts_enabled", 53, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // autolap_time is in seconds with scale 1000.0 on a UINT32, so it has millisecond
        // resolution. For example, a stored 300000 reads back as 300.0 s. auto_rest_min_rest_time
        // below uses the same layout.
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_time", 54, 134, 1000.0d, 0.0d, "s", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("proximity_alerts_enabled", 55, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("segment_page", 56, 0, 1.0d, 0.0d, "", false, Profile.BaseType.SEGMENT_PAGE_TYPE));
        TRAINING_SETTINGS.addField(new FieldDefinition("countdown_start_enabled", 57, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("segment_page_auto_push", 58, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("nearby_segments_enabled", 59, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("repcount_enabled", 60, 0, 1.0d, 0.0d, "", false, Profile.BaseType.REP_COUNT_ENABLED));
        TRAINING_SETTINGS.addField(new FieldDefinition("touch_sensitivity", 61, 0, 1.0d, 0.0d, "", false, Profile.BaseType.TOUCH_SENSITIVITY_TYPE));
        TRAINING_SETTINGS.addField(new FieldDefinition("segment_auto_effort_enabled", 62, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_enabled", 63, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // climb_pro_display_field has a profile type of its own but is exposed only as a raw
        // Integer. No enum mapping is applied in either direction.
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_display_field", 64, 132, 1.0d, 0.0d, "", false, Profile.BaseType.DISPLAY_FIELD_EXTENDED));
        TRAINING_SETTINGS.addField(new FieldDefinition("edit_weight_enabled", 65, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_climb_mode", 66, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_CLIMB_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("track_nutrition_consumption", 67, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // sail_pre_race_timer_time is a signed 32-bit count of milliseconds with scale 1.0,
        // exposed as Integer. It can hold negative values, unlike the unsigned time fields.
        TRAINING_SETTINGS.addField(new FieldDefinition("sail_pre_race_timer_time", 68, 133, 1.0d, 0.0d, "ms", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("hydration_bottle_size", 69, 132, 1.0d, 0.0d, "mL", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("hydration_preferred_units", 70, 0, 1.0d, 0.0d, "", false, Profile.BaseType.HYDRATION_UNITS));
        TRAINING_SETTINGS.addField(new FieldDefinition("swim_pacing_alert_units", 71, 0, 1.0d, 0.0d, "", false, Profile.BaseType.DISPLAY_MEASURE));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_rest_enabled", 72, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // The two polyline fields are the only ones accessed by element index. They have no units
        // string, unlike autolap_position_lat and autolap_position_long, but share their SINT32
        // type and Integer accessors.
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_polyline_lat", 73, 133, 1.0d, 0.0d, "", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("autolap_polyline_long", 74, 133, 1.0d, 0.0d, "", false, Profile.BaseType.SINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_start_timer_trigger", 75, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_START_TIMER_TRIGGER));
        TRAINING_SETTINGS.addField(new FieldDefinition("incident_detection_enabled", 76, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("use_legacy_workout_page", 77, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_detection_mode", 78, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_PRO_DETECTION));
        TRAINING_SETTINGS.addField(new FieldDefinition("breathwork_vib_enabled", 79, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("nutrition_hydration_prompt_minimum_duration", 80, 132, 1.0d, 0.0d, "s", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_route_stats", 81, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_grading_scale", 82, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_GRADING_SCALE));
        TRAINING_SETTINGS.addField(new FieldDefinition("vo2_max_enable", 83, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_page_auto_push", 84, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("lap_key_rest", 85, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("running_track_lane", 86, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
        TRAINING_SETTINGS.addField(new FieldDefinition("hr_broadcast_enabled", 87, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("video_gaming_broadcast_enabled", 88, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_climb_alert_enabled", 89, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // Another centimetre-resolution distance: a stored 50000 corresponds to 500.0 m through
        // getClimbProClimbAlertDistance.
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_climb_alert_distance", 90, 134, 100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("hr_gauge_page_enabled", 91, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("music_page_enabled", 92, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("self_evaluation_mode", 93, 0, 1.0d, 0.0d, "", false, Profile.BaseType.SELF_EVALUATION_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_show_descents", 94, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("flashlight_activation", 95, 0, 1.0d, 0.0d, "", false, Profile.BaseType.FLASHLIGHT_ACTIVATION));
        TRAINING_SETTINGS.addField(new FieldDefinition("flashlight_mode", 96, 0, 1.0d, 0.0d, "", false, Profile.BaseType.FLASHLIGHT_STROBE_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("flashlight_speed", 97, 0, 1.0d, 0.0d, "", false, Profile.BaseType.FLASHLIGHT_STROBE_SPEED));
        TRAINING_SETTINGS.addField(new FieldDefinition("flashlight_color", 98, 0, 1.0d, 0.0d, "", false, Profile.BaseType.FLASHLIGHT_STROBE_COLOR));
        TRAINING_SETTINGS.addField(new FieldDefinition("stamina_duration_display_type", 99, 0, 1.0d, 0.0d, "", false, Profile.BaseType.STAMINA_DURATION_DISPLAY_TYPE));
        // speed_pro_speed_threshold uses the m/s scale of 1000.0 but over a UINT32 rather than a
        // UINT16, so it is not capped near 65.5 m/s. Its companion distance threshold on the next
        // row uses scale 100.0 in metres.
        TRAINING_SETTINGS.addField(new FieldDefinition("speed_pro_speed_threshold", 100, 134, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("speed_pro_distance_threshold", 101, 134, 100.0d, 0.0d, "m", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("speed_pro_enabled", 102, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("touch_mode", 103, 0, 1.0d, 0.0d, "", false, Profile.BaseType.ACTIVITY_TOUCH_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("repcount_display_enabled", 104, 0, 1.0d, 0.0d, "", false, Profile.BaseType.REP_COUNT_ENABLED));
        TRAINING_SETTINGS.addField(new FieldDefinition("autopause_behavior", 105, 0, 1.0d, 0.0d, "", false, Profile.BaseType.AUTO_PAUSE_BEHAVIOR));
        TRAINING_SETTINGS.addField(new FieldDefinition("temperature_recording_enabled", 106, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("distance_unit", 107, 0, 1.0d, 0.0d, "", false, Profile.BaseType.DISTANCE_UNIT));
        TRAINING_SETTINGS.addField(new FieldDefinition("speed_unit", 108, 0, 1.0d, 0.0d, "", false, Profile.BaseType.SPEED_UNIT));
        TRAINING_SETTINGS.addField(new FieldDefinition("run_power_data_source", 109, 0, 1.0d, 0.0d, "", false, Profile.BaseType.RUN_POWER_DATA_SOURCE));
        TRAINING_SETTINGS.addField(new FieldDefinition("run_power_use_wind", 110, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_mode", 111, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_PRO_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_rest_start_enabled", 112, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_rest_end_enabled", 113, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_rest_end_speed", 114, 132, 1000.0d, 0.0d, "m/s", false, Profile.BaseType.UINT16));
        // A stored 45000 with scale 1000.0 corresponds to 45.0 s of minimum rest as a Float.
        TRAINING_SETTINGS.addField(new FieldDefinition("auto_rest_min_rest_time", 115, 134, 1000.0d, 0.0d, "s", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("backcountry_ski_mode", 116, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BACKCOUNTRY_SKI_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_cycling_difficulty_min", 117, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_PRO_CYCLING_DIFFICULTY));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_cycling_difficulty_max", 118, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_PRO_CYCLING_DIFFICULTY));
        TRAINING_SETTINGS.addField(new FieldDefinition("climb_pro_cycling_terrain_type", 119, 0, 1.0d, 0.0d, "", false, Profile.BaseType.CLIMB_PRO_CYCLING_TERRAIN_TYPE));
        TRAINING_SETTINGS.addField(new FieldDefinition("obstacle_detect_mode", 120, 0, 1.0d, 0.0d, "", false, Profile.BaseType.OBSTACLE_DETECT_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("swim_straightness_calculation", 121, 0, 1.0d, 0.0d, "", false, Profile.BaseType.SWIM_STRAIGHTNESS_CALCULATION));
        TRAINING_SETTINGS.addField(new FieldDefinition("big_numbers_mode", 122, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("target_reps", 123, 134, 1.0d, 0.0d, "", false, Profile.BaseType.UINT32));
        TRAINING_SETTINGS.addField(new FieldDefinition("pool_size_prompt_enabled", 124, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("jump_rope_mode", 125, 0, 1.0d, 0.0d, "", false, Profile.BaseType.JUMP_ROPE_MODE));
        TRAINING_SETTINGS.addField(new FieldDefinition("timer_change_tone", 126, 0, 1.0d, 0.0d, "", false, Profile.BaseType.TONE));
        TRAINING_SETTINGS.addField(new FieldDefinition("track_auto_detection", 127, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        // Scale 10.0 in kilograms gives tenth-kilogram steps. For example, a stored 125 is 12.5
        // kg, and the UINT16 range tops out at 6553.5 kg.
        TRAINING_SETTINGS.addField(new FieldDefinition("pack_weight", 128, 132, 10.0d, 0.0d, "kg", false, Profile.BaseType.UINT16));
        TRAINING_SETTINGS.addField(new FieldDefinition("pack_weight_enabled", 129, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
        TRAINING_SETTINGS.addField(new FieldDefinition("touch_lock", 130, 0, 1.0d, 0.0d, "", false, Profile.BaseType.TOUCH_LOCK));
        // checksum and pad are the last rows added, after every settings field. pad is exposed as
        // Byte and checksum as Short, and they are written through setValue like any other field;
        // nothing in this class computes the checksum.
        TRAINING_SETTINGS.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.BaseType.CHECKSUM));
        TRAINING_SETTINGS.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Creates a new message through MessageFactory with number 13, the same number the
     * TRAINING_SETTINGS prototype carries.
     */
    public TrainingSettings() {
        super(MessageFactory.createMesg(13));
    }

    /**
     * Wraps an existing Mesg by passing it straight to the Mesg constructor. This constructor does
     * not check the message number, so every accessor simply addresses field numbers on whatever
     * message was given.
     */
    public TrainingSettings(Mesg mesg) {
        super(mesg);
    }

    /**
     * Unlike the other getters, the second argument here is the caller's element index into the
     * multi-valued autolap_polyline_lat field. The last argument, SUBFIELD_INDEX_MAIN_FIELD, selects the field's main
     * definition rather than a sub-field, as it does in every accessor except the
     * data_recording_value ones. Keep index below getAutolapPolylineLatCount.
     */
    public Integer getAutolapPolylineLat(int index) {
        return getFieldIntegerValue(73, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Number of latitude elements present. Together with getAutolapPolylineLongCount, it lets a
     * caller confirm that the two parallel arrays line up before pairing element i of each.
     */
    public int getAutolapPolylineLatCount() {
        return getNumFieldValues(73, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes one latitude element at index. Latitude and longitude are separate fields, so writing
     * one never touches the other, and keeping the two in step is up to the caller.
     */
    public void setAutolapPolylineLat(int index, Integer value) {
        setFieldValue(73, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAutolapPolylineLong(int index) {
        return getFieldIntegerValue(74, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getAutolapPolylineLongCount() {
        return getNumFieldValues(74, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutolapPolylineLong(int index, Integer value) {
        setFieldValue(74, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Returns every latitude element at once through getIntegerArray. Nothing here ties its length
     * to the longitude array returned by the next method.
     */
    public Integer[] getAutolapPolylineLat() {
        return this.getFieldIntegerValues(73, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer[] getAutolapPolylineLong() {
        return this.getFieldIntegerValues(74, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads element 0 of field 18 as a Short and maps it with RepeatMode.fromCode. The explicit
     * null check returns null when the field holds no value, so fromCode never receives null, and
     * callers must treat null as "not set". Every enum and TriBool getter below follows this same
     * read, check, map sequence.
     */
    public RepeatMode getAutoStartMode() {
        Short value = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return RepeatMode.fromCode(value);
    }

    /**
     * BOOL fields are read as Shorts and passed to TriBool.fromValue rather than turned into a
     * Java boolean. A null result still means the field holds no value.
     */
    public TriBool getAutoStartPrompt() {
        Short value = getFieldShortValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getNonZeroAvgPower() {
        Short value = getFieldShortValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getNonZeroAvgCadence() {
        Short value = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * autoscroll is stored as an AUTOSCROLL code but returned as a Speed via fromCode, and
     * setAutoscroll writes Speed.code back. Each enum type uses either fromCode with .code or
     * fromValue with .value, and the getter and setter of a field must use the same pair.
     */
    public Speed getAutoscroll() {
        Short value = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return Speed.fromCode(value);
    }

    public TriBool getDefaultTrainingPages() {
        Short value = getFieldShortValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getVirtualpartnerAlert() {
        Short value = getFieldShortValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getVirtualracerAlert() {
        Short value = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getManualLapEnabled() {
        Short value = getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getExtendedTimeoutEnabled() {
        Short value = getFieldShortValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getAutoShutdown() {
        Short value = getFieldShortValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * GpsMode uses the fromValue/.value pair, unlike the fromCode/.code enums. Matching the pair
     * between getter and setter keeps a round trip from changing the stored number.
     */
    public GpsMode getGpsMode() {
        Short value = getFieldShortValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return GpsMode.fromValue(value);
    }

    /**
     * Three fields (29, 34 and 71) are all DISPLAY_MEASURE in the definition table and all map
     * through UnitSystem.fromCode. One unit enum therefore serves pool length, target units and
     * swim pacing alerts.
     */
    public UnitSystem getPoolLengthUnit() {
        Short value = getFieldShortValue(29, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return UnitSystem.fromCode(value);
    }

    public TargetMode getTargetMode() {
        Short value = getFieldShortValue(30, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TargetMode.fromValue(value);
    }

    public UnitSystem getTargetUnits() {
        Short value = getFieldShortValue(34, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return UnitSystem.fromCode(value);
    }

    public TriBool getAutoClimbEnabled() {
        Short value = getFieldShortValue(37, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getAutoClimbInvertColors() {
        Short value = getFieldShortValue(40, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public AltimeterSource getAltimeterSource() {
        Short value = getFieldShortValue(45, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return AltimeterSource.fromValue(value);
    }

    public FlightTimer getFlightTimer() {
        Short value = getFieldShortValue(47, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return FlightTimer.fromValue(value);
    }

    public SpeedUnitsCode getAutoFly() {
        Short value = getFieldShortValue(48, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SpeedUnitsCode.fromValue(value);
    }

    public TriBool getTimeDatePageEnabled() {
        Short value = getFieldShortValue(49, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getWorkoutAlertsEnabled() {
        Short value = getFieldShortValue(50, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getAutoStartTimer() {
        Short value = getFieldShortValue(51, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getSegmentAlertsEnabled() {
        Short value = getFieldShortValue(53, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getProximityAlertsEnabled() {
        Short value = getFieldShortValue(55, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public SegmentPageType getSegmentPageType() {
        Short value = getFieldShortValue(56, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SegmentPageType.fromValue(value);
    }

    public TriBool getCountdownStartEnabled() {
        Short value = getFieldShortValue(57, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getSegmentPageAutoPush() {
        Short value = getFieldShortValue(58, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getNearbySegmentsEnabled() {
        Short value = getFieldShortValue(59, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * repcount_enabled and repcount_display_enabled (field 104) share the REP_COUNT_ENABLED base
     * type and both convert through ToggleMode.
     */
    public ToggleMode getRepcountEnabled() {
        Short value = getFieldShortValue(60, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ToggleMode.fromCode(value);
    }

    public TouchSensitivityType getTouchSensitivity() {
        Short value = getFieldShortValue(61, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TouchSensitivityType.fromValue(value);
    }

    public TriBool getClimbProEnabled() {
        Short value = getFieldShortValue(63, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getEditWeightEnabled() {
        Short value = getFieldShortValue(65, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public PowerSaveMode getAutoClimbMode() {
        Short value = getFieldShortValue(66, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return PowerSaveMode.fromValue(value);
    }

    public TriBool getTrackNutritionConsumption() {
        Short value = getFieldShortValue(67, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public HydrationUnits getHydrationPreferredUnits() {
        Short value = getFieldShortValue(70, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return HydrationUnits.fromValue(value);
    }

    public StartTimerTrigger getAutoStartTimerTrigger() {
        Short value = getFieldShortValue(75, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return StartTimerTrigger.fromValue(value);
    }

    public TriBool getIncidentDetectionEnabled() {
        Short value = getFieldShortValue(76, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getUseLegacyWorkoutPage() {
        Short value = getFieldShortValue(77, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public NotificationFilter getClimbProDetectionMode() {
        Short value = getFieldShortValue(78, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return NotificationFilter.fromCode(value);
    }

    public TriBool getBreathworkVibEnabled() {
        Short value = getFieldShortValue(79, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getClimbRouteStats() {
        Short value = getFieldShortValue(81, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public ClimbingGrade getClimbGradingScale() {
        Short value = getFieldShortValue(82, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ClimbingGrade.fromCode(value);
    }

    public TriBool getVo2MaxEnable() {
        Short value = getFieldShortValue(83, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getClimbProPageAutoPush() {
        Short value = getFieldShortValue(84, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getLapKeyRest() {
        Short value = getFieldShortValue(85, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getHrBroadcastEnabled() {
        Short value = getFieldShortValue(87, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getVideoGamingBroadcastEnabled() {
        Short value = getFieldShortValue(88, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getClimbProClimbAlertEnabled() {
        Short value = getFieldShortValue(89, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getHrGaugePageEnabled() {
        Short value = getFieldShortValue(91, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getMusicPageEnabled() {
        Short value = getFieldShortValue(92, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public SelfEvaluationMode getSelfEvaluationMode() {
        Short value = getFieldShortValue(93, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SelfEvaluationMode.fromValue(value);
    }

    public TriBool getClimbProShowDescents() {
        Short value = getFieldShortValue(94, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public FlashlightActivation getFlashlightActivation() {
        Short value = getFieldShortValue(95, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return FlashlightActivation.fromValue(value);
    }

    public FlashlightStrobeMode getFlashlightMode() {
        Short value = getFieldShortValue(96, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return FlashlightStrobeMode.fromValue(value);
    }

    public PaceMode getFlashlightSpeed() {
        Short value = getFieldShortValue(97, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return PaceMode.fromCode(value);
    }

    public LedColor getFlashlightColor() {
        Short value = getFieldShortValue(98, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return LedColor.fromCode(value);
    }

    public StaminaDurationDisplayType getStaminaDurationDisplayType() {
        Short value = getFieldShortValue(99, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return StaminaDurationDisplayType.fromValue(value);
    }

    public TriBool getSpeedProEnabled() {
        Short value = getFieldShortValue(102, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public ActivityTouchMode getTouchMode() {
        Short value = getFieldShortValue(103, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ActivityTouchMode.fromValue(value);
    }

    public ToggleMode getRepcountDisplayEnabled() {
        Short value = getFieldShortValue(104, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ToggleMode.fromCode(value);
    }

    public AutoPauseBehavior getAutopauseBehavior() {
        Short value = getFieldShortValue(105, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return AutoPauseBehavior.fromCode(value);
    }

    public TriBool getTemperatureRecordingEnabled() {
        Short value = getFieldShortValue(106, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public DistanceUnit getDistanceUnit() {
        Short value = getFieldShortValue(107, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return DistanceUnit.fromCode(value);
    }

    public SpeedUnit getSpeedUnit() {
        Short value = getFieldShortValue(108, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SpeedUnit.fromValue(value);
    }

    public RunPowerDataSource getRunPowerDataSource() {
        Short value = getFieldShortValue(109, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return RunPowerDataSource.fromValue(value);
    }

    public TriBool getRunPowerUseWind() {
        Short value = getFieldShortValue(110, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public ClimbProMode getClimbProMode() {
        Short value = getFieldShortValue(111, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ClimbProMode.fromCode(value);
    }

    public BackcountrySkiMode getBackcountrySkiMode() {
        Short value = getFieldShortValue(116, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return BackcountrySkiMode.fromValue(value);
    }

    /**
     * The minimum and maximum climb difficulties are separate fields mapped through the same
     * ClimbCategory conversion. Neither the getters nor the setters compare them, so a stored
     * minimum above the maximum is returned as is.
     */
    public ClimbCategory getClimbProCyclingDifficultyMin() {
        Short value = getFieldShortValue(117, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ClimbCategory.fromCode(value);
    }

    public ClimbCategory getClimbProCyclingDifficultyMax() {
        Short value = getFieldShortValue(118, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ClimbCategory.fromCode(value);
    }

    public ClimbProCyclingTerrainType getClimbProCyclingTerrainType() {
        Short value = getFieldShortValue(119, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ClimbProCyclingTerrainType.fromValue(value);
    }

    public ObstacleDetectMode getObstacleDetectMode() {
        Short value = getFieldShortValue(120, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return ObstacleDetectMode.fromValue(value);
    }

    public SwimStraightnessCalculation getSwimStraightnessCalculation() {
        Short value = getFieldShortValue(121, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SwimStraightnessCalculation.fromValue(value);
    }

    public TriBool getBigNumbersMode() {
        Short value = getFieldShortValue(122, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getPoolSizePromptEnabled() {
        Short value = getFieldShortValue(124, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public JumpRopeMode getJumpRopeMode() {
        Short value = getFieldShortValue(125, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return JumpRopeMode.fromValue(value);
    }

    public SoundType getTimerChangeTone() {
        Short value = getFieldShortValue(126, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return SoundType.fromValue(value);
    }

    public TriBool getTrackAutoDetection() {
        Short value = getFieldShortValue(127, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getPackWeightEnabled() {
        Short value = getFieldShortValue(129, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TouchLock getTouchLock() {
        Short value = getFieldShortValue(130, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TouchLock.fromValue(value);
    }

    /**
     * Reads the 16-bit message_index as an Integer through the main definition. There is no enum
     * mapping, so the raw number comes back unchanged.
     */
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getVirtualpartnerOn() {
        Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Returns a Float because the definition scales the stored UINT16 by 1000.0. For example, a
     * stored 3500 is reported as 3.5 m/s, and null is possible when the field is absent.
     */
    public Float getVirtualpartnerSpeed() {
        return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public LapTrigger getAutolapTrigger() {
        Short value = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return LapTrigger.fromCode(value);
    }

    /**
     * Float in metres, derived from the stored centimetre count by the scale of 100.0.
     */
    public Float getAutolapDistance() {
        return getFieldFloatValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw semicircle Integer. Callers that want degrees must convert it themselves, since the
     * definition uses scale 1.0.
     */
    public Integer getAutolapPositionLat() {
        return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAutolapPositionLong() {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public StopCondition getAutopauseMode() {
        Short value = getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return StopCondition.fromCode(value);
    }

    public Float getAutopauseSpeed() {
        return getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reading the interval first tells a caller which sub-field accessor below fits field 10. A
     * stored 1 matches the time sub-field and a stored 2 matches the distance sub-field.
     */
    public DataRecordingInterval getDataRecordingInterval() {
        Short value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return DataRecordingInterval.fromValue(value);
    }

    /**
     * Reads field 10 through its main definition, whatever the interval holds. Because both
     * sub-fields also use scale 1.0 and offset 0.0, this method and the sub-field accessors differ
     * only in the units the chosen definition carries.
     */
    public Integer getDataRecordingValue() {
        return getFieldIntegerValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Short rather than Byte, so a UINT8 value such as 200 pages stays positive.
     */
    public Short getNumTrainingPages() {
        return getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getAutoStartTimerSpeed() {
        return getFieldFloatValue(52, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * autolap_time comes back in seconds with millisecond resolution. For example, a stored 90500
     * returns 90.5.
     */
    public Float getAutolapTime() {
        return getFieldFloatValue(54, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAutoShutdownTimePeriod() {
        return getFieldIntegerValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAutoClimbRunScreen() {
        return getFieldShortValue(38, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getAutoClimbClimbScreen() {
        return getFieldShortValue(39, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Signed rate in m/s. A stored -50000 would return -0.5 through the scale of 100000.0.
     */
    public Float getAutoClimbTargetRate() {
        return getFieldFloatValue(41, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTargetDistance() {
        return getFieldFloatValue(31, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Pool length in metres. For example, a stored 3333 returns 33.33.
     */
    public Float getPoolLength() {
        return getFieldFloatValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getHydrationBottleSize() {
        return getFieldIntegerValue(69, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Milliseconds as a signed Integer with no scaling. A stored 300000 is returned as 300000, not
     * converted to seconds.
     */
    public Integer getSailPreRaceTimerTime() {
        return getFieldIntegerValue(68, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getAutoRestEnabled() {
        Short value = getFieldShortValue(72, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public Integer getNutritionHydrationPromptMinimumDuration() {
        return getFieldIntegerValue(80, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRunningTrackLane() {
        return getFieldShortValue(86, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getClimbProClimbAlertDistance() {
        return getFieldFloatValue(90, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public UnitSystem getSwimPacingAlertUnits() {
        Short value = getFieldShortValue(71, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return UnitSystem.fromCode(value);
    }

    public Float getAutoRestEndSpeed() {
        return getFieldFloatValue(114, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Seconds as a Float from a UINT32 scaled by 1000.0. Values above about 4294967 s cannot be
     * stored.
     */
    public Float getAutoRestMinRestTime() {
        return getFieldFloatValue(115, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Reads data_recording_value through sub-field 1 (data_recording_distance).
    public Integer getDataRecordingValueFlag() {
        // The final 1 is the sub-field index from the second subFields.add in the static block. It
        // makes getInteger apply the data_recording_distance definition (units m) instead of the
        // main one that SUBFIELD_INDEX_MAIN_FIELD would select. The result is meaningful as a distance when
        // data_recording_interval holds 2.
        return getFieldIntegerValue(10, 0, 1);
    }

    // Reads data_recording_value through sub-field 0 (data_recording_time).
    public Integer getDataRecordingValueRaw() {
        // The final 0 selects data_recording_time (units s), the first sub-field added. Its
        // registered entry matches when data_recording_interval holds 1.
        return getFieldIntegerValue(10, 0, 0);
    }

    public Float getPackWeight() {
        return getFieldFloatValue(128, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Long because target_time is an unscaled UINT32. For example, a 5000000 s target would
     * overflow a short and lose range in a signed 32-bit view near the top of the range.
     */
    public Long getTargetTime() {
        return getFieldLongValue(33, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getAutoStartDelay() {
        return getFieldIntegerValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getAutoRestStartEnabled() {
        Short value = getFieldShortValue(112, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getAutoRestEndEnabled() {
        Short value = getFieldShortValue(113, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Returned as Short like the UINT8 fields, so a stored checksum byte of 200 reads as 200
     * rather than a negative number.
     */
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getDisplayNauticalDistance() {
        Short value = getFieldShortValue(43, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getDisplayNauticalSpeed() {
        Short value = getFieldShortValue(44, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getDisplayPace() {
        Short value = getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getLapKeyEnabled() {
        Short value = getFieldShortValue(46, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public Short getAutoClimbSwitchTime() {
        return getFieldShortValue(42, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw Integer for a field whose profile type is DISPLAY_FIELD_EXTENDED. Interpreting the
     * number is left to the caller.
     */
    public Integer getClimbProDisplayField() {
        return getFieldIntegerValue(64, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getSegmentAutoEffortEnabled() {
        Short value = getFieldShortValue(62, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getStrokeDetectionEnabled() {
        Short value = getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Long for the same reason as target_time: an unscaled UINT32 count.
     */
    public Long getTargetReps() {
        return getFieldLongValue(123, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getTargetSpeed() {
        return getFieldFloatValue(32, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getThreeDDistance() {
        Short value = getFieldShortValue(36, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    public TriBool getThreeDSpeed() {
        Short value = getFieldShortValue(35, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (value == null) {
            return null;
        }
        return TriBool.fromValue(value);
    }

    /**
     * Byte for the single-byte pad field. This is the only accessor that uses getByte.
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSpeedProDistanceThreshold() {
        return getFieldFloatValue(101, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getSpeedProSpeedThreshold() {
        return getFieldFloatValue(100, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the enum's code into element 0 as a Short. value must not be null, because value.code
     * is read before setValue is reached and a null argument throws NullPointerException. All enum
     * and TriBool setters below share this precondition.
     */
    public void setAutoscroll(Speed value) {
        setFieldValue(15, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * TriBool setters store value.value as a Short, the same form the matching getter passes to
     * TriBool.fromValue, so a write followed by a read returns an equal TriBool.
     */
    public void setDefaultTrainingPages(TriBool value) {
        setFieldValue(16, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartMode(RepeatMode value) {
        setFieldValue(18, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVirtualpartnerAlert(TriBool value) {
        setFieldValue(20, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVirtualracerAlert(TriBool value) {
        setFieldValue(21, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setManualLapEnabled(TriBool value) {
        setFieldValue(23, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setExtendedTimeoutEnabled(TriBool value) {
        setFieldValue(24, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoShutdown(TriBool value) {
        setFieldValue(25, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes GpsMode.value, pairing with the fromValue used in getGpsMode. Using .code here while
     * the getter uses fromValue, or the reverse, would break round trips.
     */
    public void setGpsMode(GpsMode value) {
        setFieldValue(27, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPoolLengthUnit(UnitSystem value) {
        setFieldValue(29, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTargetMode(TargetMode value) {
        setFieldValue(30, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTargetUnits(UnitSystem value) {
        setFieldValue(34, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbEnabled(TriBool value) {
        setFieldValue(37, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbInvertColors(TriBool value) {
        setFieldValue(40, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAltimeterSource(AltimeterSource value) {
        setFieldValue(45, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlightTimer(FlightTimer value) {
        setFieldValue(47, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoFly(SpeedUnitsCode value) {
        setFieldValue(48, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimeDatePageEnabled(TriBool value) {
        setFieldValue(49, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWorkoutAlertsEnabled(TriBool value) {
        setFieldValue(50, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartTimer(TriBool value) {
        setFieldValue(51, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSegmentAlertsEnabled(TriBool value) {
        setFieldValue(53, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setProximityAlertsEnabled(TriBool value) {
        setFieldValue(55, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSegmentPageType(SegmentPageType value) {
        setFieldValue(56, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCountdownStartEnabled(TriBool value) {
        setFieldValue(57, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSegmentPageAutoPush(TriBool value) {
        setFieldValue(58, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNearbySegmentsEnabled(TriBool value) {
        setFieldValue(59, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * ToggleMode is a code-based enum, so the setter writes .code to match getRepcountEnabled's
     * fromCode.
     */
    public void setRepcountEnabled(ToggleMode value) {
        setFieldValue(60, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTouchSensitivity(TouchSensitivityType value) {
        setFieldValue(61, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEditWeightEnabled(TriBool value) {
        setFieldValue(65, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbMode(PowerSaveMode value) {
        setFieldValue(66, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrackNutritionConsumption(TriBool value) {
        setFieldValue(67, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHydrationPreferredUnits(HydrationUnits value) {
        setFieldValue(70, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartTimerTrigger(StartTimerTrigger value) {
        setFieldValue(75, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setUseLegacyWorkoutPage(TriBool value) {
        setFieldValue(77, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProDetectionMode(NotificationFilter value) {
        setFieldValue(78, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbGradingScale(ClimbingGrade value) {
        setFieldValue(82, 0, Short.valueOf(value.getValue()), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVo2MaxEnable(TriBool value) {
        setFieldValue(83, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProPageAutoPush(TriBool value) {
        setFieldValue(84, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLapKeyRest(TriBool value) {
        setFieldValue(85, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVideoGamingBroadcastEnabled(TriBool value) {
        setFieldValue(88, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProClimbAlertEnabled(TriBool value) {
        setFieldValue(89, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHrGaugePageEnabled(TriBool value) {
        setFieldValue(91, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSelfEvaluationMode(SelfEvaluationMode value) {
        setFieldValue(93, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProShowDescents(TriBool value) {
        setFieldValue(94, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightActivation(FlashlightActivation value) {
        setFieldValue(95, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightMode(FlashlightStrobeMode value) {
        setFieldValue(96, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightSpeed(PaceMode value) {
        setFieldValue(97, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFlashlightColor(LedColor value) {
        setFieldValue(98, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStaminaDurationDisplayType(StaminaDurationDisplayType value) {
        setFieldValue(99, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTouchMode(ActivityTouchMode value) {
        setFieldValue(103, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRepcountDisplayEnabled(ToggleMode value) {
        setFieldValue(104, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutopauseBehavior(AutoPauseBehavior value) {
        setFieldValue(105, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceUnit(DistanceUnit value) {
        setFieldValue(107, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeedUnit(SpeedUnit value) {
        setFieldValue(108, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunPowerDataSource(RunPowerDataSource value) {
        setFieldValue(109, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProMode(ClimbProMode value) {
        setFieldValue(111, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBackcountrySkiMode(BackcountrySkiMode value) {
        setFieldValue(116, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProCyclingDifficultyMin(ClimbCategory value) {
        setFieldValue(117, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProCyclingDifficultyMax(ClimbCategory value) {
        setFieldValue(118, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProCyclingTerrainType(ClimbProCyclingTerrainType value) {
        setFieldValue(119, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setObstacleDetectMode(ObstacleDetectMode value) {
        setFieldValue(120, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSwimStraightnessCalculation(SwimStraightnessCalculation value) {
        setFieldValue(121, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setJumpRopeMode(JumpRopeMode value) {
        setFieldValue(125, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTimerChangeTone(SoundType value) {
        setFieldValue(126, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTouchLock(TouchLock value) {
        setFieldValue(130, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Passes the Integer through unchanged. Unlike the enum setters, nothing is dereferenced here,
     * so what happens with null is decided by setValue.
     */
    public void setMessageIndex(Integer value) {
        setFieldValue(254, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setVirtualpartnerOn(TriBool value) {
        setFieldValue(1, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Takes metres per second as a Float. The definition's scale of 1000.0 relates it to the
     * stored count, so 3.5 corresponds to a stored 3500, and anything above 65.535 does not fit
     * the UINT16 field.
     */
    public void setVirtualpartnerSpeed(Float value) {
        setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutolapTrigger(LapTrigger value) {
        setFieldValue(3, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Distance in metres. For example, 1609.34 corresponds to a stored 160934 at the definition's
     * scale of 100.0.
     */
    public void setAutolapDistance(Float value) {
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores the raw semicircle Integer directly. Degrees must be converted before calling.
     */
    public void setAutolapPositionLat(Integer value) {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutolapPositionLong(Integer value) {
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutopauseMode(StopCondition value) {
        setFieldValue(7, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutopauseSpeed(Float value) {
        setFieldValue(8, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set the interval before writing field 10 through a sub-field setter. The sub-field entries
     * are keyed on this field holding 1 (time) or 2 (distance).
     */
    public void setDataRecordingInterval(DataRecordingInterval value) {
        setFieldValue(9, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes field 10 through its main definition, using SUBFIELD_INDEX_MAIN_FIELD as the selector, whatever the
     * interval holds.
     */
    public void setDataRecordingValue(Integer value) {
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    // Writes data_recording_value through sub-field 1 (data_recording_distance).
    public void setDataRecordingValueFlag(Integer value) {
        // Passing 1 instead of SUBFIELD_INDEX_MAIN_FIELD routes the write through the data_recording_distance
        // sub-field. Pair it with data_recording_interval set to 2, the value registered for
        // sub-field 1, so a later read through either path agrees on the meaning.
        setFieldValue(10, 0, value, 1);
    }

    // Writes data_recording_value through sub-field 0 (data_recording_time).
    public void setDataRecordingValueRaw(Integer value) {
        // Passing 0 routes the write through data_recording_time. Pair it with
        // data_recording_interval set to 1, the value registered for sub-field 0.
        setFieldValue(10, 0, value, 0);
    }

    /**
     * Short argument for a UINT8 field. Only 0 to 255 fit the stored type, and this method does no
     * range check.
     */
    public void setNumTrainingPages(Short value) {
        setFieldValue(11, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHydrationBottleSize(Integer value) {
        setFieldValue(69, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoRestStartEnabled(TriBool value) {
        setFieldValue(112, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTrackAutoDetection(TriBool value) {
        setFieldValue(127, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Kilograms as a Float. For example, 12.5 corresponds to a stored 125 at scale 10.0, and the
     * UINT16 range allows up to 6553.5.
     */
    public void setPackWeight(Float value) {
        setFieldValue(128, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Writes the single pad byte through the main definition, like any other field.
     */
    public void setPad(Byte value) {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNonZeroAvgPower(TriBool value) {
        setFieldValue(12, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNonZeroAvgCadence(TriBool value) {
        setFieldValue(13, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDisplayPace(TriBool value) {
        setFieldValue(14, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartPrompt(TriBool value) {
        setFieldValue(17, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartDelay(Integer value) {
        setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Metres as a Float. For example, 25.0 corresponds to a stored 2500, and lengths above 655.35
     * exceed the UINT16 field.
     */
    public void setPoolLength(Float value) {
        setFieldValue(22, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoShutdownTimePeriod(Integer value) {
        setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStrokeDetectionEnabled(TriBool value) {
        setFieldValue(28, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTargetDistance(Float value) {
        setFieldValue(31, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTargetSpeed(Float value) {
        setFieldValue(32, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Long argument so the whole unsigned 32-bit range of seconds can be passed.
     */
    public void setTargetTime(Long value) {
        setFieldValue(33, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setThreeDSpeed(TriBool value) {
        setFieldValue(35, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setThreeDDistance(TriBool value) {
        setFieldValue(36, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbRunScreen(Short value) {
        setFieldValue(38, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbClimbScreen(Short value) {
        setFieldValue(39, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Signed m/s. For example, 0.25 corresponds to a stored 25000 at scale 100000.0, and negative
     * rates are accepted by the SINT32 type.
     */
    public void setAutoClimbTargetRate(Float value) {
        setFieldValue(41, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoClimbSwitchTime(Short value) {
        setFieldValue(42, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDisplayNauticalDistance(TriBool value) {
        setFieldValue(43, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDisplayNauticalSpeed(TriBool value) {
        setFieldValue(44, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLapKeyEnabled(TriBool value) {
        setFieldValue(46, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoStartTimerSpeed(Float value) {
        setFieldValue(52, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Seconds with millisecond resolution. For example, 300.0 corresponds to a stored 300000 at
     * scale 1000.0.
     */
    public void setAutolapTime(Float value) {
        setFieldValue(54, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSegmentAutoEffortEnabled(TriBool value) {
        setFieldValue(62, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProEnabled(TriBool value) {
        setFieldValue(63, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbProDisplayField(Integer value) {
        setFieldValue(64, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Raw signed milliseconds. For example, two minutes is passed as 120000 because the definition
     * applies no scaling.
     */
    public void setSailPreRaceTimerTime(Integer value) {
        setFieldValue(68, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSwimPacingAlertUnits(UnitSystem value) {
        setFieldValue(71, 0, Short.valueOf(value.code), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoRestEnabled(TriBool value) {
        setFieldValue(72, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setIncidentDetectionEnabled(TriBool value) {
        setFieldValue(76, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBreathworkVibEnabled(TriBool value) {
        setFieldValue(79, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setNutritionHydrationPromptMinimumDuration(Integer value) {
        setFieldValue(80, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setClimbRouteStats(TriBool value) {
        setFieldValue(81, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunningTrackLane(Short value) {
        setFieldValue(86, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHrBroadcastEnabled(TriBool value) {
        setFieldValue(87, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Metres as a Float at scale 100.0. For example, 500.0 corresponds to a stored 50000.
     */
    public void setClimbProClimbAlertDistance(Float value) {
        setFieldValue(90, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setMusicPageEnabled(TriBool value) {
        setFieldValue(92, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * m/s over a UINT32 at scale 1000.0. For example, 12.0 corresponds to a stored 12000, with a
     * far higher ceiling than the UINT16 speed fields.
     */
    public void setSpeedProSpeedThreshold(Float value) {
        setFieldValue(100, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeedProDistanceThreshold(Float value) {
        setFieldValue(101, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeedProEnabled(TriBool value) {
        setFieldValue(102, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTemperatureRecordingEnabled(TriBool value) {
        setFieldValue(106, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRunPowerUseWind(TriBool value) {
        setFieldValue(110, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoRestEndEnabled(TriBool value) {
        setFieldValue(113, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAutoRestEndSpeed(Float value) {
        setFieldValue(114, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Seconds at scale 1000.0. For example, 45.0 corresponds to a stored 45000.
     */
    public void setAutoRestMinRestTime(Float value) {
        setFieldValue(115, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setBigNumbersMode(TriBool value) {
        setFieldValue(122, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Long argument for the unsigned 32-bit repetition count, stored without scaling.
     */
    public void setTargetReps(Long value) {
        setFieldValue(123, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPoolSizePromptEnabled(TriBool value) {
        setFieldValue(124, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPackWeightEnabled(TriBool value) {
        setFieldValue(129, 0, Short.valueOf(value.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Stores whatever Short is given into the checksum field's element 0. No value is derived from
     * the other fields here.
     */
    public void setChecksum(Short value) {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
