/*
 * Lists the training status values as enum constants, each tied to a short code, and converts
 * between the two. fromCode walks values() in declaration order and returns the first constant
 * whose code equals the argument, so codes must stay unique. Any code with no match, and 255
 * itself, both come back as INVALID. getCode and nameOf go the other way, to the stored code and
 * to the constant's name.
 */
package com.garmin.health;

public enum TrainingStatus {
    /**
     * Codes run from 0 upward with no gaps up to 108; only INVALID sits apart, at 255.
     */
    UNKNOWN((short) 0),
    RUNNING_HISTORY_REST((short) 1),
    POOREST_SLEEP_RUNNING_HISTORY_REST((short) 2),
    POOREST_SLEEP_REST((short) 3),
    POOREST_SLEEP_RECOVERY((short) 4),
    POOR_SLEEP_BASE((short) 5),
    HIGH_RECOVERY_TIME_BASE((short) 6),
    OVERREACHING_BASE((short) 7),
    OVERREACHING_REST((short) 8),
    OVERREACHING_RECOVERY((short) 9),
    EASY_WEEK_LOAD_REST((short) 10),
    MEDIUM_WEEK_LOAD_REST((short) 11),
    HARD_WEEK_LOAD_REST((short) 12),
    EASY_WEEK_LOAD_RECOVERY((short) 13),
    MEDIUM_WEEK_LOAD_RECOVERY((short) 14),
    HARD_WEEK_LOAD_RECOVERY((short) 15),
    EASY_WEEK_LOAD_BASE((short) 16),
    MEDIUM_WEEK_LOAD_BASE((short) 17),
    HARD_WEEK_LOAD_BASE((short) 18),
    TODAY_LOAD_REST((short) 19),
    TODAY_LOAD_RECOVERY((short) 20),
    AEROBIC_HIGH_SHORTAGE((short) 21),
    ANAEROBIC_CAPACITY((short) 22),
    ANAEROBIC_SPEED((short) 23),
    AEROBIC_LOW_SHORTAGE_BASE((short) 24),
    RUNNING_HISTORY_SHORTENED_BASE((short) 25),
    RUNNING_HISTORY_REPLACED_BASE((short) 26),
    TRAINING_HISTORY_REPLACED_BASE((short) 27),
    RUNNING_HISTORY_DOWNGRADED_TEMPO((short) 28),
    RUNNING_HISTORY_DOWNGRADED_ANAEROBIC_CAPACITY((short) 29),
    LOW_WTL_SHORTENED_RUN_BASE((short) 30),
    LACTATE_THRESHOLD((short) 31),
    TEMPO((short) 32),
    VO2MAX((short) 33),
    BASE((short) 34),
    RECOVERY((short) 35),
    REST((short) 36),
    POOREST_SLEEP_LOAD_REST((short) 37),
    POOR_SLEEP_LOAD_BASE((short) 38),
    RUNNING_HISTORY_RECOVERY((short) 39),
    POOREST_SLEEP_RUNNING_HISTORY_RECOVERY((short) 40),
    POOREST_SLEEP_LOAD_RECOVERY((short) 41),
    NO_HISTORY_BASE((short) 42),
    POOR_SLEEP_RUNNING_HISTORY_RECOVERY((short) 43),
    POOR_SLEEP_RUNNING_HISTORY_REST((short) 44),
    HIGH_RECOVERY_TIME_RUNNING_HISTORY_RECOVERY((short) 45),
    HIGH_RECOVERY_TIME_RUNNING_HISTORY_REST((short) 46),
    RUNNING_HISTORY_YESTERDAY_BASE((short) 47),
    RUNNING_HISTORY_EASY_BASE((short) 48),
    RUNNING_HISTORY_DOWNGRADED_LACTATE_THRESHOLD((short) 49),
    RUNNING_HISTORY_DOWNGRADED_VO2MAX((short) 50),
    RUNNING_HISTORY_DOWNGRADED_SPEED((short) 51),
    RUNNING_HISTORY_TWO_PREVIOUS_DAYS_RECOVERY((short) 52),
    FORCED_REST((short) 53),
    LONG_WORKOUT((short) 54),
    REST_POSTPONED_BASE((short) 55),
    REST_POSTPONED_TEMPO((short) 56),
    REST_POSTPONED_LACTATE_THRESHOLD((short) 57),
    REST_POSTPONED_VO2MAX((short) 58),
    REST_POSTPONED_ANAEROBIC_CAPACITY((short) 59),
    REST_POSTPONED_SPEED((short) 60),
    AFTER_EVENT_REST((short) 61),
    EVENT_DAY((short) 62),
    BEFORE_EVENT_ANAEROBIC_SPEED((short) 63),
    BEFORE_EVENT_REST((short) 64),
    BEFORE_EVENT_LACTATE_THRESHOLD((short) 65),
    BEFORE_EVENT_BASE((short) 66),
    BEFORE_EVENT_RECOVERY((short) 67),
    TRAVEL_DAY_REST((short) 68),
    JET_LAG_MODERATE_BASE((short) 69),
    JET_LAG_SIGNIFICANT_BASE((short) 70),
    JET_LAG_SEVERE_BASE((short) 71),
    TRAINING_READINESS_REST((short) 72),
    TRAINING_READINESS_RECOVERY((short) 73),
    TRAINING_READINESS_BASE((short) 74),
    BEFORE_EVENT_TEMPO((short) 75),
    /**
     * The STRENGTH_ constants continue the same code sequence, from 76 to 108, instead of using a
     * separate range, so any added constant must avoid all of 0 to 108 as well as 255.
     */
    STRENGTH_CORE_CIRCUIT_1_GENERIC_BODYWEIGHT((short) 76),
    STRENGTH_CORE_CIRCUIT_2_1_RUNNING_BODYWEIGHT((short) 77),
    STRENGTH_CORE_CIRCUIT_2_2_CYCLING_BODYWEIGHT((short) 78),
    STRENGTH_CORE_STABILITY_3_GENERIC_BODYWEIGHT((short) 79),
    STRENGTH_CORE_STABILITY_4_GENERIC_BODYWEIGHT((short) 80),
    STRENGTH_CORE_STABILITY_5_GENERIC_BODYWEIGHT((short) 81),
    STRENGTH_CORE_STABILITY_6_GENERIC_BODYWEIGHT((short) 82),
    STRENGTH_PRE_RUN_ACTIVATION_7_1_RUNNING_BODYWEIGHT((short) 83),
    STRENGTH_PRE_RIDE_ACTIVATION_7_2_CYCLING_BODYWEIGHT((short) 84),
    STRENGTH_PRE_RUN_ACTIVATION_8_1_RUNNING_BODYWEIGHT((short) 85),
    STRENGTH_PRE_RIDE_ACTIVATION_8_2_CYCLING_BODYWEIGHT((short) 86),
    STRENGTH_PRE_RUN_ACTIVATION_9_1_RUNNING_BODYWEIGHT((short) 87),
    STRENGTH_PRE_RIDE_ACTIVATION_9_2_CYCLING_BODYWEIGHT((short) 88),
    STRENGTH_TOTAL_BODY_CIRCUIT_10_GENERIC_BODYWEIGHT((short) 89),
    STRENGTH_TOTAL_BODY_CIRCUIT_11_GENERIC_BODYWEIGHT((short) 90),
    STRENGTH_TOTAL_BODY_CIRCUIT_12_GENERIC_BODYWEIGHT((short) 91),
    STRENGTH_BASE_BUILDER_13_GENERIC_GYM((short) 92),
    STRENGTH_BASE_BUILDER_14_GENERIC_GYM((short) 93),
    STRENGTH_STRENGTH_BUILDER_15_1_RUNNING_GYM((short) 94),
    STRENGTH_STRENGTH_BUILDER_15_2_CYCLING_GYM((short) 95),
    STRENGTH_STRENGTH_BUILDER_16_GENERIC_GYM((short) 96),
    STRENGTH_POWER_BUILDER_17_GENERIC_GYM((short) 97),
    STRENGTH_POWER_BUILDER_18_1_RUNNING_GYM((short) 98),
    STRENGTH_POWER_BUILDER_18_2_CYCLING_GYM((short) 99),
    STRENGTH_POWER_BUILDER_19_1_RUNNING_GYM((short) 100),
    STRENGTH_POWER_BUILDER_19_2_CYCLING_GYM((short) 101),
    STRENGTH_POWER_BUILDER_20_GENERIC_GYM((short) 102),
    STRENGTH_POWER_BUILDER_21_GENERIC_GYM((short) 103),
    STRENGTH_POSTURE_BUILDER_22_GENERIC_GYM((short) 104),
    STRENGTH_POST_RUN_POWER_23_1_RUNNING_GYM((short) 105),
    STRENGTH_POST_RIDE_POWER_23_2_CYCLING_GYM((short) 106),
    STRENGTH_POST_RUN_POWER_24_1_RUNNING_GYM((short) 107),
    STRENGTH_POST_RIDE_POWER_24_2_CYCLING_GYM((short) 108),
    /**
     * INVALID doubles as the fallback of fromCode, so a stored 255 and an unknown code give the
     * same result.
     */
    INVALID((short) 255);

    /**
     * Set once by the constructor from each constant's argument; fromCode compares against it and
     * getCode returns it.
     */
    protected short code;

    /**
     * The argument is unboxed for the comparison with the primitive code, so a null code throws
     * NullPointerException instead of returning INVALID; each call scans up to all 110 constants.
     */
    public static TrainingStatus fromCode(Short code)
    {
        for (TrainingStatus type : TrainingStatus.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    /**
     * Returns the constant's declared name, for example TEMPO for code 32; a null type throws
     * NullPointerException.
     */
    public static String nameOf(TrainingStatus type)
    {
        return type.name();
    }

    /**
     * An enum constructor is implicitly private, so the constants declared above are the only
     * instances.
     */
    TrainingStatus(short code) {
        this.code = code;
    }

    /**
     * Gives the code that fromCode maps back to this constant, for example 255 for INVALID.
     */
    public short getCode()
    {
        return code;
    }
}
