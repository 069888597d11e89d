/*
 * Assigns exercise ids from 0 to 89 and keeps a private id-to-name table so callers can convert in
 * either direction. The static initializer fills the table once, when the class loads, by handing
 * MapPairWriter.putPair two id/name pairs per call. After that, nameOf and idOf only read the
 * table. nameOf looks an id up directly and returns an empty string when the id is absent. idOf
 * scans every entry for an exact name match and falls back to DEFAULT_TYPE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ExerciseTypes {
    /**
     * Ids are contiguous from 0 to 89 with no gaps.
     */
    public static final int CHEST_PRESS_WITH_BAND = 0;
    /**
     * Up to id 34, an exercise usually sits on an odd id with its WEIGHTED_ variant one higher,
     * for example DIAMOND_PUSH_UP 15 and WEIGHTED_DIAMOND_PUSH_UP 16.
     */
    public static final int ALTERNATING_STAGGERED_PUSH_UP = 1;
    public static final int WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP = 2;
    public static final int ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP = 3;
    public static final int WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP = 4;
    public static final int BOSU_BALL_PUSH_UP = 5;
    public static final int WEIGHTED_BOSU_BALL_PUSH_UP = 6;
    public static final int CLAPPING_PUSH_UP = 7;
    public static final int WEIGHTED_CLAPPING_PUSH_UP = 8;
    public static final int CLOSE_GRIP_MEDICINE_BALL_PUSH_UP = 9;
    public static final int WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP = 10;
    public static final int CLOSE_HANDS_PUSH_UP = 11;
    public static final int WEIGHTED_CLOSE_HANDS_PUSH_UP = 12;
    public static final int DECLINE_PUSH_UP = 13;
    public static final int WEIGHTED_DECLINE_PUSH_UP = 14;
    public static final int DIAMOND_PUSH_UP = 15;
    public static final int WEIGHTED_DIAMOND_PUSH_UP = 16;
    public static final int EXPLOSIVE_CROSSOVER_PUSH_UP = 17;
    public static final int WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP = 18;
    public static final int EXPLOSIVE_PUSH_UP = 19;
    public static final int WEIGHTED_EXPLOSIVE_PUSH_UP = 20;
    public static final int FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP = 21;
    public static final int WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP = 22;
    public static final int HAND_RELEASE_PUSH_UP = 23;
    public static final int WEIGHTED_HAND_RELEASE_PUSH_UP = 24;
    public static final int HANDSTAND_PUSH_UP = 25;
    public static final int WEIGHTED_HANDSTAND_PUSH_UP = 26;
    public static final int INCLINE_PUSH_UP = 27;
    public static final int WEIGHTED_INCLINE_PUSH_UP = 28;
    public static final int ISOMETRIC_EXPLOSIVE_PUSH_UP = 29;
    public static final int WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP = 30;
    public static final int JUDO_PUSH_UP = 31;
    public static final int WEIGHTED_JUDO_PUSH_UP = 32;
    public static final int KNEELING_PUSH_UP = 33;
    public static final int WEIGHTED_KNEELING_PUSH_UP = 34;
    /**
     * Id 35 has no weighted partner, so ids 36 to 39 pair as an even unweighted id followed by an
     * odd weighted one.
     */
    public static final int MEDICINE_BALL_CHEST_PASS = 35;
    public static final int MEDICINE_BALL_PUSH_UP = 36;
    public static final int WEIGHTED_MEDICINE_BALL_PUSH_UP = 37;
    public static final int ONE_ARM_PUSH_UP = 38;
    public static final int WEIGHTED_ONE_ARM_PUSH_UP = 39;
    /**
     * WEIGHTED_PUSH_UP sits at 40, far from PUSH_UP at 77. From 41 through 76, pairs return to an
     * odd unweighted id followed by its weighted id.
     */
    public static final int WEIGHTED_PUSH_UP = 40;
    public static final int PUSH_UP_AND_ROW = 41;
    public static final int WEIGHTED_PUSH_UP_AND_ROW = 42;
    public static final int PUSH_UP_PLUS = 43;
    public static final int WEIGHTED_PUSH_UP_PLUS = 44;
    public static final int PUSH_UP_WITH_FEET_ON_SWISS_BALL = 45;
    public static final int WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL = 46;
    public static final int PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL = 47;
    public static final int WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL = 48;
    public static final int SHOULDER_PUSH_UP = 49;
    public static final int WEIGHTED_SHOULDER_PUSH_UP = 50;
    public static final int SINGLE_ARM_MEDICINE_BALL_PUSH_UP = 51;
    public static final int WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP = 52;
    public static final int SPIDERMAN_PUSH_UP = 53;
    public static final int WEIGHTED_SPIDERMAN_PUSH_UP = 54;
    public static final int STACKED_FEET_PUSH_UP = 55;
    public static final int WEIGHTED_STACKED_FEET_PUSH_UP = 56;
    public static final int STAGGERED_HANDS_PUSH_UP = 57;
    public static final int WEIGHTED_STAGGERED_HANDS_PUSH_UP = 58;
    public static final int SUSPENDED_PUSH_UP = 59;
    public static final int WEIGHTED_SUSPENDED_PUSH_UP = 60;
    public static final int SWISS_BALL_PUSH_UP = 61;
    public static final int WEIGHTED_SWISS_BALL_PUSH_UP = 62;
    public static final int SWISS_BALL_PUSH_UP_PLUS = 63;
    public static final int WEIGHTED_SWISS_BALL_PUSH_UP_PLUS = 64;
    public static final int T_PUSH_UP = 65;
    public static final int WEIGHTED_T_PUSH_UP = 66;
    public static final int TRIPLE_STOP_PUSH_UP = 67;
    public static final int WEIGHTED_TRIPLE_STOP_PUSH_UP = 68;
    public static final int WIDE_HANDS_PUSH_UP = 69;
    public static final int WEIGHTED_WIDE_HANDS_PUSH_UP = 70;
    public static final int PARALLETTE_HANDSTAND_PUSH_UP = 71;
    public static final int WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP = 72;
    public static final int RING_HANDSTAND_PUSH_UP = 73;
    public static final int WEIGHTED_RING_HANDSTAND_PUSH_UP = 74;
    public static final int RING_PUSH_UP = 75;
    public static final int WEIGHTED_RING_PUSH_UP = 76;
    /**
     * From 77 on, ids are appended without pairing; BICEPS_PUSH_UP is 82 but
     * WEIGHTED_BICEPS_PUSH_UP is 86, so a weighted id can never be derived by adding one.
     */
    public static final int PUSH_UP = 77;
    public static final int PILATES_PUSHUP = 78;
    public static final int DYNAMIC_PUSH_UP = 79;
    public static final int KIPPING_HANDSTAND_PUSH_UP = 80;
    public static final int SHOULDER_TAPPING_PUSH_UP = 81;
    public static final int BICEPS_PUSH_UP = 82;
    public static final int HINDU_PUSH_UP = 83;
    public static final int PIKE_PUSH_UP = 84;
    public static final int WIDE_GRIP_PUSH_UP = 85;
    public static final int WEIGHTED_BICEPS_PUSH_UP = 86;
    public static final int WEIGHTED_HINDU_PUSH_UP = 87;
    public static final int WEIGHTED_PIKE_PUSH_UP = 88;
    /**
     * Highest assigned id; nameOf gives an empty string for 90 and above, and for any negative id.
     */
    public static final int KIPPING_PARALLETTE_HANDSTAND_PUSH_UP = 89;
    /**
     * Taken from CodeTableDefaults; idOf returns it for every name it does not find, including null.
     */
    public static final int DEFAULT_TYPE = CodeTableDefaults.DEFAULT_TYPE;
    /**
     * Keyed by id, with each constant's own name as the value. The declared type is Map, so every
     * putPair call casts it back to HashMap. Within this class only the static block writes to it.
     */
    private static final Map<Integer, String> NAMES_BY_ID = new HashMap();

    static {
        // Ids run in order from 0 up to 89, and each string is spelled exactly like its constant.
        // idOf depends on that spelling, so renaming a constant without its string here makes idOf
        // miss the new name.
        MapPairWriter.putPair(CHEST_PRESS_WITH_BAND, (HashMap) NAMES_BY_ID, "CHEST_PRESS_WITH_BAND", ALTERNATING_STAGGERED_PUSH_UP, "ALTERNATING_STAGGERED_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_ALTERNATING_STAGGERED_PUSH_UP", ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP, "ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_ALTERNATING_HANDS_MEDICINE_BALL_PUSH_UP", BOSU_BALL_PUSH_UP, "BOSU_BALL_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_BOSU_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_BOSU_BALL_PUSH_UP", CLAPPING_PUSH_UP, "CLAPPING_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_CLAPPING_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_CLAPPING_PUSH_UP", CLOSE_GRIP_MEDICINE_BALL_PUSH_UP, "CLOSE_GRIP_MEDICINE_BALL_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_CLOSE_GRIP_MEDICINE_BALL_PUSH_UP", CLOSE_HANDS_PUSH_UP, "CLOSE_HANDS_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_CLOSE_HANDS_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_CLOSE_HANDS_PUSH_UP", DECLINE_PUSH_UP, "DECLINE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_DECLINE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_DECLINE_PUSH_UP", DIAMOND_PUSH_UP, "DIAMOND_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_DIAMOND_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_DIAMOND_PUSH_UP", EXPLOSIVE_CROSSOVER_PUSH_UP, "EXPLOSIVE_CROSSOVER_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_EXPLOSIVE_CROSSOVER_PUSH_UP", EXPLOSIVE_PUSH_UP, "EXPLOSIVE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_EXPLOSIVE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_EXPLOSIVE_PUSH_UP", FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP, "FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_FEET_ELEVATED_SIDE_TO_SIDE_PUSH_UP", HAND_RELEASE_PUSH_UP, "HAND_RELEASE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_HAND_RELEASE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_HAND_RELEASE_PUSH_UP", HANDSTAND_PUSH_UP, "HANDSTAND_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_HANDSTAND_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_HANDSTAND_PUSH_UP", INCLINE_PUSH_UP, "INCLINE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_INCLINE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_INCLINE_PUSH_UP", ISOMETRIC_EXPLOSIVE_PUSH_UP, "ISOMETRIC_EXPLOSIVE_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_ISOMETRIC_EXPLOSIVE_PUSH_UP", JUDO_PUSH_UP, "JUDO_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_JUDO_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_JUDO_PUSH_UP", KNEELING_PUSH_UP, "KNEELING_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_KNEELING_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_KNEELING_PUSH_UP", MEDICINE_BALL_CHEST_PASS, "MEDICINE_BALL_CHEST_PASS");
        MapPairWriter.putPair(MEDICINE_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "MEDICINE_BALL_PUSH_UP", WEIGHTED_MEDICINE_BALL_PUSH_UP, "WEIGHTED_MEDICINE_BALL_PUSH_UP");
        MapPairWriter.putPair(ONE_ARM_PUSH_UP, (HashMap) NAMES_BY_ID, "ONE_ARM_PUSH_UP", WEIGHTED_ONE_ARM_PUSH_UP, "WEIGHTED_ONE_ARM_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_PUSH_UP", PUSH_UP_AND_ROW, "PUSH_UP_AND_ROW");
        MapPairWriter.putPair(WEIGHTED_PUSH_UP_AND_ROW, (HashMap) NAMES_BY_ID, "WEIGHTED_PUSH_UP_AND_ROW", PUSH_UP_PLUS, "PUSH_UP_PLUS");
        MapPairWriter.putPair(WEIGHTED_PUSH_UP_PLUS, (HashMap) NAMES_BY_ID, "WEIGHTED_PUSH_UP_PLUS", PUSH_UP_WITH_FEET_ON_SWISS_BALL, "PUSH_UP_WITH_FEET_ON_SWISS_BALL");
        MapPairWriter.putPair(WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL, (HashMap) NAMES_BY_ID, "WEIGHTED_PUSH_UP_WITH_FEET_ON_SWISS_BALL", PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL, "PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL");
        MapPairWriter.putPair(WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL, (HashMap) NAMES_BY_ID, "WEIGHTED_PUSH_UP_WITH_ONE_HAND_ON_MEDICINE_BALL", SHOULDER_PUSH_UP, "SHOULDER_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_SHOULDER_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_SHOULDER_PUSH_UP", SINGLE_ARM_MEDICINE_BALL_PUSH_UP, "SINGLE_ARM_MEDICINE_BALL_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_SINGLE_ARM_MEDICINE_BALL_PUSH_UP", SPIDERMAN_PUSH_UP, "SPIDERMAN_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_SPIDERMAN_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_SPIDERMAN_PUSH_UP", STACKED_FEET_PUSH_UP, "STACKED_FEET_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_STACKED_FEET_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_STACKED_FEET_PUSH_UP", STAGGERED_HANDS_PUSH_UP, "STAGGERED_HANDS_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_STAGGERED_HANDS_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_STAGGERED_HANDS_PUSH_UP", SUSPENDED_PUSH_UP, "SUSPENDED_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_SUSPENDED_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_SUSPENDED_PUSH_UP", SWISS_BALL_PUSH_UP, "SWISS_BALL_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_SWISS_BALL_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_SWISS_BALL_PUSH_UP", SWISS_BALL_PUSH_UP_PLUS, "SWISS_BALL_PUSH_UP_PLUS");
        MapPairWriter.putPair(WEIGHTED_SWISS_BALL_PUSH_UP_PLUS, (HashMap) NAMES_BY_ID, "WEIGHTED_SWISS_BALL_PUSH_UP_PLUS", T_PUSH_UP, "T_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_T_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_T_PUSH_UP", TRIPLE_STOP_PUSH_UP, "TRIPLE_STOP_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_TRIPLE_STOP_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_TRIPLE_STOP_PUSH_UP", WIDE_HANDS_PUSH_UP, "WIDE_HANDS_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_WIDE_HANDS_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_WIDE_HANDS_PUSH_UP", PARALLETTE_HANDSTAND_PUSH_UP, "PARALLETTE_HANDSTAND_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_PARALLETTE_HANDSTAND_PUSH_UP", RING_HANDSTAND_PUSH_UP, "RING_HANDSTAND_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_RING_HANDSTAND_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_RING_HANDSTAND_PUSH_UP", RING_PUSH_UP, "RING_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_RING_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_RING_PUSH_UP", PUSH_UP, "PUSH_UP");
        MapPairWriter.putPair(PILATES_PUSHUP, (HashMap) NAMES_BY_ID, "PILATES_PUSHUP", DYNAMIC_PUSH_UP, "DYNAMIC_PUSH_UP");
        MapPairWriter.putPair(KIPPING_HANDSTAND_PUSH_UP, (HashMap) NAMES_BY_ID, "KIPPING_HANDSTAND_PUSH_UP", SHOULDER_TAPPING_PUSH_UP, "SHOULDER_TAPPING_PUSH_UP");
        MapPairWriter.putPair(BICEPS_PUSH_UP, (HashMap) NAMES_BY_ID, "BICEPS_PUSH_UP", HINDU_PUSH_UP, "HINDU_PUSH_UP");
        MapPairWriter.putPair(PIKE_PUSH_UP, (HashMap) NAMES_BY_ID, "PIKE_PUSH_UP", WIDE_GRIP_PUSH_UP, "WIDE_GRIP_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_BICEPS_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_BICEPS_PUSH_UP", WEIGHTED_HINDU_PUSH_UP, "WEIGHTED_HINDU_PUSH_UP");
        MapPairWriter.putPair(WEIGHTED_PIKE_PUSH_UP, (HashMap) NAMES_BY_ID, "WEIGHTED_PIKE_PUSH_UP", KIPPING_PARALLETTE_HANDSTAND_PUSH_UP, "KIPPING_PARALLETTE_HANDSTAND_PUSH_UP");
    }

    public static String nameOf(Integer id) {
        Map<Integer, String> map = NAMES_BY_ID;
        // containsKey guards the get, so an absent or null id yields an empty string rather than
        // null; for example, nameOf(90) returns an empty string.
        if (map.containsKey(id)) {
            return map.get(id);
        }
        return "";
    }

    public static Integer idOf(String name) {
        // Linear scan of at most ninety entries. Because every stored name is distinct, HashMap
        // iteration order does not affect which id is found.
        for (Map.Entry<Integer, String> entry : NAMES_BY_ID.entrySet()) {
            // Matching is exact and case-sensitive, so "diamond_push_up" misses. Because equals is
            // called on the stored value, a null name never matches and ends at DEFAULT_TYPE.
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // The int field is autoboxed to Integer on return.
        return DEFAULT_TYPE;
    }
}
