/*
 * Defines integer codes for yoga poses, including a run of wheelchair variants, and keeps a
 * two-way lookup between each code and its constant name. A static initializer fills the private
 * POSE_NAMES map once, handing consecutive pairs of codes and names to MapPairWriter.putPair.
 * After class initialization the map is only read. nameOf turns a code into a name and falls back
 * to an empty string. idOf scans the same map in the other direction and falls back to
 * UNKNOWN_POSE. Both lookups see only what the static block stored, so a new constant needs a
 * matching entry there before either method can find it.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class YogaPose
{
	/**
	 * Codes run without gaps from 0 to 113, and the static block registers them in the same
	 * numeric order, two per call, so 114 codes take 57 calls. A new pose needs an unused number
	 * and an entry in that block, or nameOf will answer it with an empty string.
	 */
	public static final int ALL_FOURS = 0;
	public static final int ANKLE_TO_KNEE = 1;
	public static final int BABY_COBRA = 2;
	public static final int BOAT = 3;
	public static final int BOUND_ANGLE = 4;
	public static final int BOUND_SEATED_SINGLE_LEG_FORWARD_BEND = 5;
	public static final int BOW = 6;
	public static final int BOWED_HALF_MOON = 7;
	public static final int BRIDGE = 8;
	public static final int CAT = 9;
	public static final int CHAIR = 10;
	public static final int CHILDS = 11;
	public static final int CORPSE = 12;
	public static final int COW_FACE = 13;
	public static final int COW = 14;
	public static final int DEVOTIONAL_WARRIOR = 15;
	public static final int DOLPHIN_PLANK = 16;
	public static final int DOLPHIN = 17;
	public static final int DOWN_DOG_KNEE_TO_NOSE = 18;
	public static final int DOWN_DOG_SPLIT = 19;
	public static final int DOWN_DOG_SPLIT_OPEN_HIP_BENT_KNEE = 20;
	public static final int DOWNWARD_FACING_DOG = 21;
	public static final int EAGLE = 22;
	public static final int EASY_SEATED = 23;
	public static final int EXTENDED_PUPPY = 24;
	public static final int EXTENDED_SIDE_ANGLE = 25;
	public static final int FISH = 26;
	public static final int FOUR_LIMBED_STAFF = 27;
	public static final int FULL_SPLIT = 28;
	public static final int GATE = 29;
	public static final int HALF_CHAIR_HALF_ANKLE_TO_KNEE = 30;
	public static final int HALF_MOON = 31;
	public static final int HEAD_TO_KNEE = 32;
	public static final int HERON = 33;
	public static final int HEROS = 34;
	public static final int HIGH_LUNGE = 35;
	public static final int KNEES_CHEST_CHIN = 36;
	public static final int LIZARD = 37;
	public static final int LOCUST = 38;
	public static final int LOW_LUNGE = 39;
	public static final int LOW_LUNGE_TWIST = 40;
	public static final int LOW_LUNGE_WITH_KNEE_DOWN = 41;
	public static final int MERMAID = 42;
	public static final int MOUNTAIN = 43;
	/**
	 * The map values are these field names spelled as strings, so renaming a field here must be
	 * mirrored in its string in the static block, or the lookups will disagree with the Java
	 * identifier.
	 */
	public static final int ONE_LEGGED_DOWNWARD_FACING_POSE_OPEN_HIP_BENT_KNEE = 44;
	public static final int ONE_LEGGED_PIGEON = 45;
	public static final int PEACEFUL_WARRIOR = 46;
	public static final int PLANK = 47;
	public static final int PLOW = 48;
	public static final int RECLINED_HAND_TO_FOOT = 49;
	public static final int REVOLVED_HALF_MOON = 50;
	public static final int REVOLVED_HEAD_TO_KNEE = 51;
	public static final int REVOLVED_TRIANGLE = 52;
	public static final int RUNNERS_LUNGE = 53;
	public static final int SEATED_EASY_SIDE_BEND = 54;
	public static final int SEATED_EASY_TWIST = 55;
	public static final int SEATED_LONG_LEG_FORWARD_BEND = 56;
	public static final int SEATED_WIDE_LEG_FORWARD_BEND = 57;
	public static final int SHOULDER_STAND = 58;
	public static final int SIDE_BOAT = 59;
	public static final int SIDE_PLANK = 60;
	public static final int SPHINX = 61;
	public static final int SQUAT_OPEN_ARM_TWIST = 62;
	public static final int SQUAT_PALM_PRESS = 63;
	public static final int STAFF = 64;
	public static final int STANDING_ARMS_UP = 65;
	public static final int STANDING_FORWARD_BEND_HALFWAY_UP = 66;
	public static final int STANDING_FORWARD_BEND = 67;
	public static final int STANDING_SIDE_OPENER = 68;
	public static final int STANDING_SINGLE_LEG_FORWARD_BEND = 69;
	public static final int STANDING_SPLIT = 70;
	public static final int STANDING_WIDE_LEG_FORWARD_BEND = 71;
	public static final int STANDING_WIDE_LEG_FORWARD_BEND_WITH_TWIST = 72;
	public static final int SUPINE_SPINAL_TWIST = 73;
	public static final int TABLE_TOP = 74;
	public static final int THREAD_THE_NEEDLE = 75;
	public static final int THUNDERBOLT = 76;
	public static final int THUNDERBOLT_POSE_BOTH_SIDES_ARM_STRETCH = 77;
	public static final int TREE = 78;
	public static final int TRIANGLE = 79;
	public static final int UP_DOG = 80;
	public static final int UPWARD_FACING_PLANK = 81;
	public static final int WARRIOR_ONE = 82;
	public static final int WARRIOR_THREE = 83;
	public static final int WARRIOR_TWO = 84;
	public static final int WHEEL = 85;
	public static final int WIDE_SIDE_LUNGE = 86;
	/**
	 * The wheelchair variants continue the same numbering, 87 to 113, rather than starting a
	 * separate range, so they share the map and both lookups with the other poses.
	 */
	public static final int DEEP_BREATHING_WHEELCHAIR = 87;
	public static final int DEEP_BREATHING_LOW_WHEELCHAIR = 88;
	public static final int DEEP_BREATHING_MID_WHEELCHAIR = 89;
	public static final int DEEP_BREATHING_HIGH_WHEELCHAIR = 90;
	public static final int PRAYER_WHEELCHAIR = 91;
	public static final int OVERHEAD_PRAYER_WHEELCHAIR = 92;
	public static final int CACTUS_WHEELCHAIR = 93;
	public static final int BREATHING_PUNCHES_WHEELCHAIR = 94;
	public static final int BREATHING_PUNCHES_EXTENDED_WHEELCHAIR = 95;
	public static final int BREATHING_PUNCHES_OVERHEAD_WHEELCHAIR = 96;
	public static final int BREATHING_PUNCHES_OVERHEAD_AND_DOWN_WHEELCHAIR = 97;
	public static final int BREATHING_PUNCHES_SIDE_WHEELCHAIR = 98;
	public static final int BREATHING_PUNCHES_EXTENDED_SIDE_WHEELCHAIR = 99;
	public static final int BREATHING_PUNCHES_OVERHEAD_SIDE_WHEELCHAIR = 100;
	public static final int BREATHING_PUNCHES_OVERHEAD_AND_DOWN_SIDE_WHEELCHAIR = 101;
	public static final int LEFT_HAND_BACK_WHEELCHAIR = 102;
	public static final int TRIANGLE_WHEELCHAIR = 103;
	public static final int THREAD_THE_NEEDLE_WHEELCHAIR = 104;
	public static final int NECK_FLEXION_AND_EXTENSION_WHEELCHAIR = 105;
	public static final int NECK_LATERAL_FLEXION_WHEELCHAIR = 106;
	public static final int SPINE_FLEXION_AND_EXTENSION_WHEELCHAIR = 107;
	public static final int SPINE_ROTATION_WHEELCHAIR = 108;
	public static final int SPINE_LATERAL_FLEXION_WHEELCHAIR = 109;
	public static final int ALTERNATIVE_SKIING_WHEELCHAIR = 110;
	public static final int REACH_FORWARD_WHEELCHAIR = 111;
	public static final int WARRIOR_WHEELCHAIR = 112;
	public static final int REVERSE_WARRIOR_WHEELCHAIR = 113;
	/**
	 * UNKNOWN_POSE takes its value from CodeTableDefaults and is not registered in the static block; it
	 * serves only as the value idOf returns when nothing matches. Unless that value equals one of
	 * 0 to 113, nameOf(UNKNOWN_POSE) yields an empty string.
	 */
	public static final int UNKNOWN_POSE = CodeTableDefaults.UNKNOWN_POSE_CODE;

	/**
	 * Keyed by boxed pose code and valued by the constant's name. The field is declared as Map but
	 * built as a HashMap, which is what lets the static block's (HashMap) casts succeed. Building
	 * it with another Map implementation would make those casts throw ClassCastException during
	 * class initialization.
	 */
	private static final Map<Integer, String> POSE_NAMES = new HashMap<>();
	static {
		// Each call names two consecutive codes with their strings. Pairs follow numeric order,
		// not pose families, which is why WIDE_SIDE_LUNGE (86) shares a call with
		// DEEP_BREATHING_WHEELCHAIR (87). The strings must match the field names exactly, because
		// idOf compares them with equals.
		MapPairWriter.putPair(ALL_FOURS, (HashMap) POSE_NAMES, "ALL_FOURS", ANKLE_TO_KNEE, "ANKLE_TO_KNEE");
		MapPairWriter.putPair(BABY_COBRA, (HashMap) POSE_NAMES, "BABY_COBRA", BOAT, "BOAT");
		MapPairWriter.putPair(BOUND_ANGLE, (HashMap) POSE_NAMES, "BOUND_ANGLE", BOUND_SEATED_SINGLE_LEG_FORWARD_BEND, "BOUND_SEATED_SINGLE_LEG_FORWARD_BEND");
		MapPairWriter.putPair(BOW, (HashMap) POSE_NAMES, "BOW", BOWED_HALF_MOON, "BOWED_HALF_MOON");
		MapPairWriter.putPair(BRIDGE, (HashMap) POSE_NAMES, "BRIDGE", CAT, "CAT");
		MapPairWriter.putPair(CHAIR, (HashMap) POSE_NAMES, "CHAIR", CHILDS, "CHILDS");
		MapPairWriter.putPair(CORPSE, (HashMap) POSE_NAMES, "CORPSE", COW_FACE, "COW_FACE");
		MapPairWriter.putPair(COW, (HashMap) POSE_NAMES, "COW", DEVOTIONAL_WARRIOR, "DEVOTIONAL_WARRIOR");
		MapPairWriter.putPair(DOLPHIN_PLANK, (HashMap) POSE_NAMES, "DOLPHIN_PLANK", DOLPHIN, "DOLPHIN");
		MapPairWriter.putPair(DOWN_DOG_KNEE_TO_NOSE, (HashMap) POSE_NAMES, "DOWN_DOG_KNEE_TO_NOSE", DOWN_DOG_SPLIT, "DOWN_DOG_SPLIT");
		MapPairWriter.putPair(DOWN_DOG_SPLIT_OPEN_HIP_BENT_KNEE, (HashMap) POSE_NAMES, "DOWN_DOG_SPLIT_OPEN_HIP_BENT_KNEE", DOWNWARD_FACING_DOG, "DOWNWARD_FACING_DOG");
		MapPairWriter.putPair(EAGLE, (HashMap) POSE_NAMES, "EAGLE", EASY_SEATED, "EASY_SEATED");
		MapPairWriter.putPair(EXTENDED_PUPPY, (HashMap) POSE_NAMES, "EXTENDED_PUPPY", EXTENDED_SIDE_ANGLE, "EXTENDED_SIDE_ANGLE");
		MapPairWriter.putPair(FISH, (HashMap) POSE_NAMES, "FISH", FOUR_LIMBED_STAFF, "FOUR_LIMBED_STAFF");
		MapPairWriter.putPair(FULL_SPLIT, (HashMap) POSE_NAMES, "FULL_SPLIT", GATE, "GATE");
		MapPairWriter.putPair(HALF_CHAIR_HALF_ANKLE_TO_KNEE, (HashMap) POSE_NAMES, "HALF_CHAIR_HALF_ANKLE_TO_KNEE", HALF_MOON, "HALF_MOON");
		MapPairWriter.putPair(HEAD_TO_KNEE, (HashMap) POSE_NAMES, "HEAD_TO_KNEE", HERON, "HERON");
		MapPairWriter.putPair(HEROS, (HashMap) POSE_NAMES, "HEROS", HIGH_LUNGE, "HIGH_LUNGE");
		MapPairWriter.putPair(KNEES_CHEST_CHIN, (HashMap) POSE_NAMES, "KNEES_CHEST_CHIN", LIZARD, "LIZARD");
		MapPairWriter.putPair(LOCUST, (HashMap) POSE_NAMES, "LOCUST", LOW_LUNGE, "LOW_LUNGE");
		MapPairWriter.putPair(LOW_LUNGE_TWIST, (HashMap) POSE_NAMES, "LOW_LUNGE_TWIST", LOW_LUNGE_WITH_KNEE_DOWN, "LOW_LUNGE_WITH_KNEE_DOWN");
		MapPairWriter.putPair(MERMAID, (HashMap) POSE_NAMES, "MERMAID", MOUNTAIN, "MOUNTAIN");
		MapPairWriter.putPair(ONE_LEGGED_DOWNWARD_FACING_POSE_OPEN_HIP_BENT_KNEE, (HashMap) POSE_NAMES, "ONE_LEGGED_DOWNWARD_FACING_POSE_OPEN_HIP_BENT_KNEE", ONE_LEGGED_PIGEON, "ONE_LEGGED_PIGEON");
		MapPairWriter.putPair(PEACEFUL_WARRIOR, (HashMap) POSE_NAMES, "PEACEFUL_WARRIOR", PLANK, "PLANK");
		MapPairWriter.putPair(PLOW, (HashMap) POSE_NAMES, "PLOW", RECLINED_HAND_TO_FOOT, "RECLINED_HAND_TO_FOOT");
		MapPairWriter.putPair(REVOLVED_HALF_MOON, (HashMap) POSE_NAMES, "REVOLVED_HALF_MOON", REVOLVED_HEAD_TO_KNEE, "REVOLVED_HEAD_TO_KNEE");
		MapPairWriter.putPair(REVOLVED_TRIANGLE, (HashMap) POSE_NAMES, "REVOLVED_TRIANGLE", RUNNERS_LUNGE, "RUNNERS_LUNGE");
		MapPairWriter.putPair(SEATED_EASY_SIDE_BEND, (HashMap) POSE_NAMES, "SEATED_EASY_SIDE_BEND", SEATED_EASY_TWIST, "SEATED_EASY_TWIST");
		MapPairWriter.putPair(SEATED_LONG_LEG_FORWARD_BEND, (HashMap) POSE_NAMES, "SEATED_LONG_LEG_FORWARD_BEND", SEATED_WIDE_LEG_FORWARD_BEND, "SEATED_WIDE_LEG_FORWARD_BEND");
		MapPairWriter.putPair(SHOULDER_STAND, (HashMap) POSE_NAMES, "SHOULDER_STAND", SIDE_BOAT, "SIDE_BOAT");
		MapPairWriter.putPair(SIDE_PLANK, (HashMap) POSE_NAMES, "SIDE_PLANK", SPHINX, "SPHINX");
		MapPairWriter.putPair(SQUAT_OPEN_ARM_TWIST, (HashMap) POSE_NAMES, "SQUAT_OPEN_ARM_TWIST", SQUAT_PALM_PRESS, "SQUAT_PALM_PRESS");
		MapPairWriter.putPair(STAFF, (HashMap) POSE_NAMES, "STAFF", STANDING_ARMS_UP, "STANDING_ARMS_UP");
		MapPairWriter.putPair(STANDING_FORWARD_BEND_HALFWAY_UP, (HashMap) POSE_NAMES, "STANDING_FORWARD_BEND_HALFWAY_UP", STANDING_FORWARD_BEND, "STANDING_FORWARD_BEND");
		MapPairWriter.putPair(STANDING_SIDE_OPENER, (HashMap) POSE_NAMES, "STANDING_SIDE_OPENER", STANDING_SINGLE_LEG_FORWARD_BEND, "STANDING_SINGLE_LEG_FORWARD_BEND");
		MapPairWriter.putPair(STANDING_SPLIT, (HashMap) POSE_NAMES, "STANDING_SPLIT", STANDING_WIDE_LEG_FORWARD_BEND, "STANDING_WIDE_LEG_FORWARD_BEND");
		MapPairWriter.putPair(STANDING_WIDE_LEG_FORWARD_BEND_WITH_TWIST, (HashMap) POSE_NAMES, "STANDING_WIDE_LEG_FORWARD_BEND_WITH_TWIST", SUPINE_SPINAL_TWIST, "SUPINE_SPINAL_TWIST");
		MapPairWriter.putPair(TABLE_TOP, (HashMap) POSE_NAMES, "TABLE_TOP", THREAD_THE_NEEDLE, "THREAD_THE_NEEDLE");
		MapPairWriter.putPair(THUNDERBOLT, (HashMap) POSE_NAMES, "THUNDERBOLT", THUNDERBOLT_POSE_BOTH_SIDES_ARM_STRETCH, "THUNDERBOLT_POSE_BOTH_SIDES_ARM_STRETCH");
		MapPairWriter.putPair(TREE, (HashMap) POSE_NAMES, "TREE", TRIANGLE, "TRIANGLE");
		MapPairWriter.putPair(UP_DOG, (HashMap) POSE_NAMES, "UP_DOG", UPWARD_FACING_PLANK, "UPWARD_FACING_PLANK");
		MapPairWriter.putPair(WARRIOR_ONE, (HashMap) POSE_NAMES, "WARRIOR_ONE", WARRIOR_THREE, "WARRIOR_THREE");
		MapPairWriter.putPair(WARRIOR_TWO, (HashMap) POSE_NAMES, "WARRIOR_TWO", WHEEL, "WHEEL");
		MapPairWriter.putPair(WIDE_SIDE_LUNGE, (HashMap) POSE_NAMES, "WIDE_SIDE_LUNGE", DEEP_BREATHING_WHEELCHAIR, "DEEP_BREATHING_WHEELCHAIR");
		MapPairWriter.putPair(DEEP_BREATHING_LOW_WHEELCHAIR, (HashMap) POSE_NAMES, "DEEP_BREATHING_LOW_WHEELCHAIR", DEEP_BREATHING_MID_WHEELCHAIR, "DEEP_BREATHING_MID_WHEELCHAIR");
		MapPairWriter.putPair(DEEP_BREATHING_HIGH_WHEELCHAIR, (HashMap) POSE_NAMES, "DEEP_BREATHING_HIGH_WHEELCHAIR", PRAYER_WHEELCHAIR, "PRAYER_WHEELCHAIR");
		MapPairWriter.putPair(OVERHEAD_PRAYER_WHEELCHAIR, (HashMap) POSE_NAMES, "OVERHEAD_PRAYER_WHEELCHAIR", CACTUS_WHEELCHAIR, "CACTUS_WHEELCHAIR");
		MapPairWriter.putPair(BREATHING_PUNCHES_WHEELCHAIR, (HashMap) POSE_NAMES, "BREATHING_PUNCHES_WHEELCHAIR", BREATHING_PUNCHES_EXTENDED_WHEELCHAIR, "BREATHING_PUNCHES_EXTENDED_WHEELCHAIR");
		MapPairWriter.putPair(BREATHING_PUNCHES_OVERHEAD_WHEELCHAIR, (HashMap) POSE_NAMES, "BREATHING_PUNCHES_OVERHEAD_WHEELCHAIR", BREATHING_PUNCHES_OVERHEAD_AND_DOWN_WHEELCHAIR, "BREATHING_PUNCHES_OVERHEAD_AND_DOWN_WHEELCHAIR");
		MapPairWriter.putPair(BREATHING_PUNCHES_SIDE_WHEELCHAIR, (HashMap) POSE_NAMES, "BREATHING_PUNCHES_SIDE_WHEELCHAIR", BREATHING_PUNCHES_EXTENDED_SIDE_WHEELCHAIR, "BREATHING_PUNCHES_EXTENDED_SIDE_WHEELCHAIR");
		MapPairWriter.putPair(BREATHING_PUNCHES_OVERHEAD_SIDE_WHEELCHAIR, (HashMap) POSE_NAMES, "BREATHING_PUNCHES_OVERHEAD_SIDE_WHEELCHAIR", BREATHING_PUNCHES_OVERHEAD_AND_DOWN_SIDE_WHEELCHAIR, "BREATHING_PUNCHES_OVERHEAD_AND_DOWN_SIDE_WHEELCHAIR");
		MapPairWriter.putPair(LEFT_HAND_BACK_WHEELCHAIR, (HashMap) POSE_NAMES, "LEFT_HAND_BACK_WHEELCHAIR", TRIANGLE_WHEELCHAIR, "TRIANGLE_WHEELCHAIR");
		MapPairWriter.putPair(THREAD_THE_NEEDLE_WHEELCHAIR, (HashMap) POSE_NAMES, "THREAD_THE_NEEDLE_WHEELCHAIR", NECK_FLEXION_AND_EXTENSION_WHEELCHAIR, "NECK_FLEXION_AND_EXTENSION_WHEELCHAIR");
		MapPairWriter.putPair(NECK_LATERAL_FLEXION_WHEELCHAIR, (HashMap) POSE_NAMES, "NECK_LATERAL_FLEXION_WHEELCHAIR", SPINE_FLEXION_AND_EXTENSION_WHEELCHAIR, "SPINE_FLEXION_AND_EXTENSION_WHEELCHAIR");
		MapPairWriter.putPair(SPINE_ROTATION_WHEELCHAIR, (HashMap) POSE_NAMES, "SPINE_ROTATION_WHEELCHAIR", SPINE_LATERAL_FLEXION_WHEELCHAIR, "SPINE_LATERAL_FLEXION_WHEELCHAIR");
		MapPairWriter.putPair(ALTERNATIVE_SKIING_WHEELCHAIR, (HashMap) POSE_NAMES, "ALTERNATIVE_SKIING_WHEELCHAIR", REACH_FORWARD_WHEELCHAIR, "REACH_FORWARD_WHEELCHAIR");
		// The last call ends at REVERSE_WARRIOR_WHEELCHAIR (113), the highest code, so every
		// constant except UNKNOWN_POSE has been handed to putPair by the time the block finishes.
		MapPairWriter.putPair(WARRIOR_WHEELCHAIR, (HashMap) POSE_NAMES, "WARRIOR_WHEELCHAIR", REVERSE_WARRIOR_WHEELCHAIR, "REVERSE_WARRIOR_WHEELCHAIR");
	}

	/**
	 * Checks containsKey first and only then calls get, so a missing code gives an empty string
	 * instead of null. An int argument autoboxes: nameOf(6) returns whatever string the static
	 * block registered for BOW, while nameOf(500) finds no key and returns an empty string. A null
	 * argument also gets an empty string, since HashMap.containsKey(null) is false when no null
	 * key was stored.
	 */
	public static String nameOf(Integer id) {
		return POSE_NAMES.containsKey(id) ? POSE_NAMES.get(id) : "";
	}

	/**
	 * Reverse lookup by a linear scan over every registered entry, so the cost grows with the
	 * number of poses. Matching is exact and case-sensitive: "TREE" matches the entry registered
	 * with TREE (78), while "tree" or "TREE " falls through. HashMap iteration order is
	 * unspecified, so only distinct name strings make the result predictable; a duplicated name
	 * would let the returned code depend on hash layout.
	 */
	public static Integer idOf(String name) {
		for(Map.Entry<Integer, String> entry : POSE_NAMES.entrySet()) {
			// The stored name is the receiver of equals, so a null argument never matches and the
			// method returns UNKNOWN_POSE instead of throwing.
			if(entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}
		// Reached when no entry matches, including for the string "UNKNOWN_POSE" itself, since
		// that name is never registered.
		return UNKNOWN_POSE;
	}
}
