/*
 * Defines message number 334 once, as a static table of field definitions, and wraps a Mesg with
 * typed getters and setters for it. The static block adds exercise_category, exercise_name, three
 * indexed fields, checksum and pad. It then attaches 54 filters to exercise_name, so one stored
 * number can be read under a name chosen by exercise_category. An instance either starts from
 * MessageFactory.createMesg(334) or wraps a given Mesg. Every accessor calls the inherited value
 * methods with a field number, an array index and a final selector. That selector is SUBFIELD_INDEX_MAIN_FIELD for the
 * plain field, or 0 to 53 for an exercise_name subfield, matching the filter's list position.
 */
package com.garmin.health;

/**
 * Implements the exercise_muscle_group_map Profile message.
 */
public class ExerciseMuscleGroupMap extends Mesg {

    /**
     * These field numbers go both into the definitions below and into every accessor call. Field
     * 0, exercise_category, is also the field that each exercise_name filter tests in addEntry(0,
     * ...).
     */
    public static final int EXERCISE_CATEGORY_FIELD = 0;
    public static final int EXERCISE_NAME_FIELD = 1;
    public static final int MUSCLE_GROUP_FIELD = 2;
    public static final int PRIMARY_MUSCLE_GROUP_FIELD = 3;
    public static final int EQUIPMENT_LIST_FIELD = 4;
    /**
     * Checksum and pad use 252 and 251, well outside the 0 to 4 run of the data fields, yet they
     * are defined in the same static block and read and written at index 0 like the single-valued
     * fields.
     */
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    /**
     * Built once during class initialization and never changed afterwards in this file. Instances
     * never touch it directly: the no-argument constructor asks MessageFactory for message 334,
     * the same number passed when this definition is created.
     */
    protected static final Mesg EXERCISE_MUSCLE_GROUP_MAP;

    static {
        // exercise_muscle_group_map
        EXERCISE_MUSCLE_GROUP_MAP = new Mesg("exercise_muscle_group_map", 334);
        // Fields are appended in order, and that order is load-bearing. exercise_category lands at
        // list position 0 and exercise_name at position 1, which the fields.get(1) lookup below
        // relies on. Inserting a field before exercise_name would hang all 54 filters on the wrong
        // definition.
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("exercise_category", EXERCISE_CATEGORY_FIELD, 132, 1, 0, "", false, Profile.BaseType.EXERCISE_CATEGORY));
        // exercise_name is stored as a plain UINT16. Any named meaning for that number comes only
        // from the filters added after it.
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("exercise_name", EXERCISE_NAME_FIELD, 132, 1, 0, "", false, Profile.BaseType.UINT16));
        // subfields of exercise_name, selected by the value of exercise_category
        final FieldDefinition exerciseNameFieldDefinition = EXERCISE_MUSCLE_GROUP_MAP.fields.get(1);
        // Each filter is added and then immediately given its condition through
        // mesgFilters.get(k), so k must equal the number of filters added before it. Here filter 0
        // is created, and the next line gives it its single entry.
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("bench_press_exercise_name", 132, 1, 0, ""));
        // Entry (0, 0L) requires field 0, exercise_category, to equal 0. A record whose category
        // is 0 therefore reads its exercise_name as bench_press_exercise_name, the subfield that
        // selector 0 refers to in the accessors below.
        exerciseNameFieldDefinition.subFields.get(0).addEntry(0, 0L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("calf_raise_exercise_name", 132, 1, 0, ""));
        // Filter 1 expects exercise_category 1. Swapping this line with the one above would pair
        // the calf_raise filter with a category value other than 1.
        exerciseNameFieldDefinition.subFields.get(1).addEntry(0, 1L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("cardio_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(2).addEntry(0, 2L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("carry_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(3).addEntry(0, 3L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("chop_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(4).addEntry(0, 4L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("core_exercise_name", 132, 1, 0, ""));
        // List position and required category value are the same number throughout. Position 5
        // (core_exercise_name) tests category 5, and position 28 (squat_exercise_name) tests
        // category 28, so a selector k in an accessor always means category k.
        exerciseNameFieldDefinition.subFields.get(5).addEntry(0, 5L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("crunch_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(6).addEntry(0, 6L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("curl_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(7).addEntry(0, 7L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("deadlift_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(8).addEntry(0, 8L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("flye_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(9).addEntry(0, 9L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("hip_raise_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(10).addEntry(0, 10L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("hip_stability_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(11).addEntry(0, 11L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("hip_swing_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(12).addEntry(0, 12L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("hyperextension_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(13).addEntry(0, 13L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("lateral_raise_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(14).addEntry(0, 14L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("leg_curl_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(15).addEntry(0, 15L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("leg_raise_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(16).addEntry(0, 16L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("lunge_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(17).addEntry(0, 17L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("olympic_lift_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(18).addEntry(0, 18L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("plank_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(19).addEntry(0, 19L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("plyo_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(20).addEntry(0, 20L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("pull_up_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(21).addEntry(0, 21L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("push_up_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(22).addEntry(0, 22L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("row_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(23).addEntry(0, 23L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("shoulder_press_exercise_name", 132, 1, 0, ""));
        // Position 24, shoulder_press_exercise_name, tests category 24. Keep the get index and the
        // addEntry value identical when editing any pair in this run.
        exerciseNameFieldDefinition.subFields.get(24).addEntry(0, 24L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("shoulder_stability_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(25).addEntry(0, 25L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("shrug_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(26).addEntry(0, 26L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("sit_up_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(27).addEntry(0, 27L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("squat_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(28).addEntry(0, 28L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("total_body_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(29).addEntry(0, 29L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("triceps_extension_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(30).addEntry(0, 30L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("warm_up_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(31).addEntry(0, 31L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("run_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(32).addEntry(0, 32L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("bike_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(33).addEntry(0, 33L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("cardio_sensors_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(34).addEntry(0, 34L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("move_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(35).addEntry(0, 35L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("pose_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(36).addEntry(0, 36L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("banded_exercises_exercise_name", 132, 1, 0, ""));
        // Position 37 carries the one name with a plural stem, banded_exercises_exercise_name. Its
        // condition is still category 37, following the same position-equals-value rule.
        exerciseNameFieldDefinition.subFields.get(37).addEntry(0, 37L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("battle_rope_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(38).addEntry(0, 38L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("elliptical_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(39).addEntry(0, 39L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("floor_climb_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(40).addEntry(0, 40L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("indoor_bike_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(41).addEntry(0, 41L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("indoor_row_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(42).addEntry(0, 42L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("ladder_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(43).addEntry(0, 43L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("sandbag_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(44).addEntry(0, 44L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("sled_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(45).addEntry(0, 45L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("sledge_hammer_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(46).addEntry(0, 46L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("stair_stepper_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(47).addEntry(0, 47L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("stretch_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(48).addEntry(0, 48L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("suspension_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(49).addEntry(0, 49L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("tire_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(50).addEntry(0, 50L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("treadmill_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(51).addEntry(0, 51L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("run_indoor_exercise_name", 132, 1, 0, ""));
        exerciseNameFieldDefinition.subFields.get(52).addEntry(0, 52L);
        exerciseNameFieldDefinition.subFields.add(new MesgFilter("bike_outdoor_exercise_name", 132, 1, 0, ""));
        // This is the last filter: position 53 tests category 53. No entry in the list matches a
        // category value above 53. A new subfield must be appended here as position 54, together
        // with a matching accessor selector of 54.
        exerciseNameFieldDefinition.subFields.get(53).addEntry(0, 53L);
        // This and the next two fields are read and written by array index and typed by enum base
        // types. None of them gets filters, so their accessors always pass SUBFIELD_INDEX_MAIN_FIELD as the selector.
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("muscle_group", MUSCLE_GROUP_FIELD, 0, 1, 0, "", false, Profile.BaseType.MUSCLE_GROUP));
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("primary_muscle_group", PRIMARY_MUSCLE_GROUP_FIELD, 0, 1, 0, "", false, Profile.BaseType.MUSCLE_GROUP));
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("equipment_list", EQUIPMENT_LIST_FIELD, 0, 1, 0, "", false, Profile.BaseType.WORKOUT_EQUIPMENT));
        // The checksum definition is typed CHECKSUM and pad is typed BYTE. Their accessors below
        // handle only index 0.
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("checksum", CHECKSUM_FIELD, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
        EXERCISE_MUSCLE_GROUP_MAP.addField(new FieldDefinition("pad", PAD_FIELD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
    }

    /**
     * Construct a ExerciseMuscleGroupMap.
     */
    public ExerciseMuscleGroupMap() {
        // The number 334 matches the number given to the static definition, so a new instance
        // carries the exercise_muscle_group_map layout without any fields set.
        super(MessageFactory.createMesg(334));
    }

    /**
     * Construct a ExerciseMuscleGroupMap from a Mesg.
     *
     * @param mesg the Mesg to wrap.
     */
    public ExerciseMuscleGroupMap(final Mesg mesg) {
        // The given Mesg is handed to the superclass as is. Nothing here checks that it is message
        // 334, so the field numbers above only make sense if it is.
        super(mesg);
    }

    /**
     * Get exerciseCategory field
     *
     * @return exerciseCategory
     */
    public Integer getExerciseCategory() {
        // Reads index 0 of field 0 with the plain selector SUBFIELD_INDEX_MAIN_FIELD. This is the value the
        // exercise_name filters compare against; for example, 28 selects squat_exercise_name.
        return getFieldIntegerValue(EXERCISE_CATEGORY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set exerciseCategory field
     *
     * @param exerciseCategory exerciseCategory
     */
    public void setExerciseCategory(final Integer exerciseCategory) {
        // Writes only field 0, leaving the stored exercise_name number untouched. Changing the
        // category changes which filter matches that number, not the number itself.
        setFieldValue(EXERCISE_CATEGORY_FIELD, 0, exerciseCategory, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get exerciseName field
     *
     * @return exerciseName
     */
    public Integer getExerciseName() {
        // Passes 65535 rather than a filter position, so exercise_name is read as the plain UINT16
        // field and not through one of the 54 named subfields.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set exerciseName field
     *
     * @param exerciseName exerciseName
     */
    public void setExerciseName(final Integer exerciseName) {
        // Writes index 0 of field 1, the same slot every set...ExerciseName subfield setter below
        // writes; only the final selector argument differs.
        setFieldValue(EXERCISE_NAME_FIELD, 0, exerciseName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get muscleGroups field
     *
     * @return muscleGroups
     */
    public MuscleGroup[] getMuscleGroups() {
        // Collects every stored muscle_group code first, then converts them one by one into enum
        // constants.
        Short[] values = getFieldShortValues(MUSCLE_GROUP_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
        // The result array is sized from the raw values, so it has exactly one entry per stored
        // code. With three codes stored you get three MuscleGroup entries, in the same order.
        MuscleGroup[] value = new MuscleGroup[values.length];
        // When values is empty the loop runs zero times and an empty array is returned.
        for( int i = 0; i < values.length; i++) {
            value[i] = MuscleGroup.fromCode(values[i]);
        }
        return value;
    }

    /**
     * Set muscleGroups field
     *
     * @param i Array index
     * @param muscleGroup muscleGroups
     */
    public void setMuscleGroup(final int i, final MuscleGroup muscleGroup) {
        // muscleGroup must be non-null because its code is read before setValue is called. The
        // index i picks the array position; for example, i = 2 writes the third muscle_group
        // entry.
        setFieldValue(MUSCLE_GROUP_FIELD, i, muscleGroup.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get muscleGroup field
     *
     * @param i Array index
     * @return muscleGroup
     */
    public MuscleGroup getMuscleGroup(final int i) {
        // Reads a single entry at index i instead of the whole array, with the same plain selector
        // as getMuscleGroups.
        final Short value = getFieldShortValue(MUSCLE_GROUP_FIELD, i, SUBFIELD_INDEX_MAIN_FIELD);
        // A null from getShortValue is returned directly, so fromCode is never given a missing
        // value.
        if (value == null) {
            return null;
        }
        return MuscleGroup.fromCode(value);
    }

    /**
     * Get primaryMuscleGroups field
     *
     * @return primaryMuscleGroups
     */
    public MuscleGroup[] getPrimaryMuscleGroups() {
        // Same pattern as getMuscleGroups, applied to field 3: read all codes, then map each one
        // through MuscleGroup.fromCode.
        Short[] values = getFieldShortValues(PRIMARY_MUSCLE_GROUP_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
        MuscleGroup[] value = new MuscleGroup[values.length];
        // The loop preserves positions, so value[i] comes from the i-th stored
        // primary_muscle_group code.
        for( int i = 0; i < values.length; i++) {
            value[i] = MuscleGroup.fromCode(values[i]);
        }
        return value;
    }

    /**
     * Set primaryMuscleGroups field
     *
     * @param i Array index
     * @param primaryMuscleGroup primaryMuscleGroups
     */
    public void setPrimaryMuscleGroup(final int i, final MuscleGroup primaryMuscleGroup) {
        // primaryMuscleGroup must be non-null, since its code is read first. This writes field 3,
        // separate from the muscle_group list in field 2, even though both hold MuscleGroup codes.
        setFieldValue(PRIMARY_MUSCLE_GROUP_FIELD, i, primaryMuscleGroup.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get primaryMuscleGroup field
     *
     * @param i Array index
     * @return primaryMuscleGroup
     */
    public MuscleGroup getPrimaryMuscleGroup(final int i) {
        // Looks up one primary_muscle_group code at index i.
        final Short value = getFieldShortValue(PRIMARY_MUSCLE_GROUP_FIELD, i, SUBFIELD_INDEX_MAIN_FIELD);
        // Null stays null here instead of being converted to an enum constant.
        if (value == null) {
            return null;
        }
        return MuscleGroup.fromCode(value);
    }

    /**
     * Get equipmentList field
     *
     * @return equipmentList
     */
    public Equipment[] getEquipmentList() {
        // Reads every code in field 4 and converts each with Equipment.fromCode instead of
        // MuscleGroup.fromCode.
        Short[] values = getFieldShortValues(EQUIPMENT_LIST_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
        Equipment[] value = new Equipment[values.length];
        // An empty equipment_list gives a zero-length Equipment array, because the loop body never
        // runs.
        for( int i = 0; i < values.length; i++) {
            value[i] = Equipment.fromCode(values[i]);
        }
        return value;
    }

    /**
     * Set equipmentList field
     *
     * @param i Array index
     * @param equipment equipmentList
     */
    public void setEquipment(final int i, final Equipment equipment) {
        // equipment must be non-null because equipment.code is read before the write. The index i
        // works as in the muscle group setters.
        setFieldValue(EQUIPMENT_LIST_FIELD, i, equipment.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get equipment field
     *
     * @param i Array index
     * @return equipment
     */
    public Equipment getEquipment(final int i) {
        // Single-entry read of equipment_list at index i.
        final Short value = getFieldShortValue(EQUIPMENT_LIST_FIELD, i, SUBFIELD_INDEX_MAIN_FIELD);
        // A missing entry is reported as null rather than passed on to Equipment.fromCode.
        if (value == null) {
            return null;
        }
        return Equipment.fromCode(value);
    }

    /**
     * Get checksum field
     *
     * @return checksum
     */
    public Short getChecksum() {
        // Reads only index 0 of field 252 as a Short, using the plain selector.
        return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum checksum
     */
    public void setChecksum(final Short checksum) {
        // Stores the given Short at index 0 of field 252. Nothing in this class computes the
        // value.
        setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return pad
     */
    public Byte getPad() {
        // Reads pad, field 251, at index 0 as a Byte.
        return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad pad
     */
    public void setPad(final Byte pad) {
        // Writes the pad byte at index 0 and leaves the other fields unchanged.
        setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set exercise_name subfield
     *
     * @param benchPressExerciseName Subfield benchPressExerciseName
     */
    public void setBenchPressExerciseName(final Integer benchPressExerciseName) {
        // Selector 0 names bench_press_exercise_name. Its filter expects exercise_category 0, and
        // this call leaves the category untouched, so pair it with setExerciseCategory(0).
        setFieldValue(EXERCISE_NAME_FIELD, 0, benchPressExerciseName, 0);
    }

    /**
     * Set exercise_name subfield
     *
     * @param calfRaiseExerciseName Subfield calfRaiseExerciseName
     */
    public void setCalfRaiseExerciseName(final Integer calfRaiseExerciseName) {
        // Selector 1, calf_raise_exercise_name. Its filter expects category 1, which this setter
        // does not set.
        setFieldValue(EXERCISE_NAME_FIELD, 0, calfRaiseExerciseName, 1);
    }

    /**
     * Set exercise_name subfield
     *
     * @param cardioExerciseName Subfield cardioExerciseName
     */
    public void setCardioExerciseName(final Integer cardioExerciseName) {
        // Selector 2, cardio_exercise_name. The category must be 2 for its filter to match.
        setFieldValue(EXERCISE_NAME_FIELD, 0, cardioExerciseName, 2);
    }

    /**
     * Set exercise_name subfield
     *
     * @param carryExerciseName Subfield carryExerciseName
     */
    public void setCarryExerciseName(final Integer carryExerciseName) {
        // Selector 3, carry_exercise_name. The matching filter entry is (0, 3L).
        setFieldValue(EXERCISE_NAME_FIELD, 0, carryExerciseName, 3);
    }

    /**
     * Set exercise_name subfield
     *
     * @param chopExerciseName Subfield chopExerciseName
     */
    public void setChopExerciseName(final Integer chopExerciseName) {
        // Selector 4, chop_exercise_name. This needs exercise_category 4.
        setFieldValue(EXERCISE_NAME_FIELD, 0, chopExerciseName, 4);
    }

    /**
     * Set exercise_name subfield
     *
     * @param coreExerciseName Subfield coreExerciseName
     */
    public void setCoreExerciseName(final Integer coreExerciseName) {
        // Selector 5, core_exercise_name. Its filter tests category 5.
        setFieldValue(EXERCISE_NAME_FIELD, 0, coreExerciseName, 5);
    }

    /**
     * Set exercise_name subfield
     *
     * @param crunchExerciseName Subfield crunchExerciseName
     */
    public void setCrunchExerciseName(final Integer crunchExerciseName) {
        // Selector 6, crunch_exercise_name. This needs category 6.
        setFieldValue(EXERCISE_NAME_FIELD, 0, crunchExerciseName, 6);
    }

    /**
     * Set exercise_name subfield
     *
     * @param curlExerciseName Subfield curlExerciseName
     */
    public void setCurlExerciseName(final Integer curlExerciseName) {
        // Selector 7, curl_exercise_name. The filter entry is (0, 7L).
        setFieldValue(EXERCISE_NAME_FIELD, 0, curlExerciseName, 7);
    }

    /**
     * Set exercise_name subfield
     *
     * @param deadliftExerciseName Subfield deadliftExerciseName
     */
    public void setDeadliftExerciseName(final Integer deadliftExerciseName) {
        // Selector 8, deadlift_exercise_name. This needs category 8.
        setFieldValue(EXERCISE_NAME_FIELD, 0, deadliftExerciseName, 8);
    }

    /**
     * Set exercise_name subfield
     *
     * @param flyeExerciseName Subfield flyeExerciseName
     */
    public void setFlyeExerciseName(final Integer flyeExerciseName) {
        // Selector 9, flye_exercise_name. This needs category 9.
        setFieldValue(EXERCISE_NAME_FIELD, 0, flyeExerciseName, 9);
    }

    /**
     * Set exercise_name subfield
     *
     * @param hipRaiseExerciseName Subfield hipRaiseExerciseName
     */
    public void setHipRaiseExerciseName(final Integer hipRaiseExerciseName) {
        // Selector 10, hip_raise_exercise_name. Its filter tests category 10.
        setFieldValue(EXERCISE_NAME_FIELD, 0, hipRaiseExerciseName, 10);
    }

    /**
     * Set exercise_name subfield
     *
     * @param hipStabilityExerciseName Subfield hipStabilityExerciseName
     */
    public void setHipStabilityExerciseName(final Integer hipStabilityExerciseName) {
        // Selector 11, hip_stability_exercise_name. This needs category 11.
        setFieldValue(EXERCISE_NAME_FIELD, 0, hipStabilityExerciseName, 11);
    }

    /**
     * Set exercise_name subfield
     *
     * @param hipSwingExerciseName Subfield hipSwingExerciseName
     */
    public void setHipSwingExerciseName(final Integer hipSwingExerciseName) {
        // Selector 12, hip_swing_exercise_name. This needs category 12.
        setFieldValue(EXERCISE_NAME_FIELD, 0, hipSwingExerciseName, 12);
    }

    /**
     * Set exercise_name subfield
     *
     * @param hyperextensionExerciseName Subfield hyperextensionExerciseName
     */
    public void setHyperextensionExerciseName(final Integer hyperextensionExerciseName) {
        // Selector 13, hyperextension_exercise_name. This needs category 13.
        setFieldValue(EXERCISE_NAME_FIELD, 0, hyperextensionExerciseName, 13);
    }

    /**
     * Set exercise_name subfield
     *
     * @param lateralRaiseExerciseName Subfield lateralRaiseExerciseName
     */
    public void setLateralRaiseExerciseName(final Integer lateralRaiseExerciseName) {
        // Selector 14, lateral_raise_exercise_name. This needs category 14.
        setFieldValue(EXERCISE_NAME_FIELD, 0, lateralRaiseExerciseName, 14);
    }

    /**
     * Set exercise_name subfield
     *
     * @param legCurlExerciseName Subfield legCurlExerciseName
     */
    public void setLegCurlExerciseName(final Integer legCurlExerciseName) {
        // Selector 15, leg_curl_exercise_name. This needs category 15.
        setFieldValue(EXERCISE_NAME_FIELD, 0, legCurlExerciseName, 15);
    }

    /**
     * Set exercise_name subfield
     *
     * @param legRaiseExerciseName Subfield legRaiseExerciseName
     */
    public void setLegRaiseExerciseName(final Integer legRaiseExerciseName) {
        // Selector 16, leg_raise_exercise_name. This needs category 16.
        setFieldValue(EXERCISE_NAME_FIELD, 0, legRaiseExerciseName, 16);
    }

    /**
     * Set exercise_name subfield
     *
     * @param lungeExerciseName Subfield lungeExerciseName
     */
    public void setLungeExerciseName(final Integer lungeExerciseName) {
        // Selector 17, lunge_exercise_name. This needs category 17.
        setFieldValue(EXERCISE_NAME_FIELD, 0, lungeExerciseName, 17);
    }

    /**
     * Set exercise_name subfield
     *
     * @param olympicLiftExerciseName Subfield olympicLiftExerciseName
     */
    public void setOlympicLiftExerciseName(final Integer olympicLiftExerciseName) {
        // Selector 18, olympic_lift_exercise_name. This needs category 18.
        setFieldValue(EXERCISE_NAME_FIELD, 0, olympicLiftExerciseName, 18);
    }

    /**
     * Set exercise_name subfield
     *
     * @param plankExerciseName Subfield plankExerciseName
     */
    public void setPlankExerciseName(final Integer plankExerciseName) {
        // Selector 19, plank_exercise_name. This needs category 19.
        setFieldValue(EXERCISE_NAME_FIELD, 0, plankExerciseName, 19);
    }

    /**
     * Set exercise_name subfield
     *
     * @param plyoExerciseName Subfield plyoExerciseName
     */
    public void setPlyoExerciseName(final Integer plyoExerciseName) {
        // Selector 20, plyo_exercise_name. This needs category 20.
        setFieldValue(EXERCISE_NAME_FIELD, 0, plyoExerciseName, 20);
    }

    /**
     * Set exercise_name subfield
     *
     * @param pullUpExerciseName Subfield pullUpExerciseName
     */
    public void setPullUpExerciseName(final Integer pullUpExerciseName) {
        // Selector 21, pull_up_exercise_name. This needs category 21.
        setFieldValue(EXERCISE_NAME_FIELD, 0, pullUpExerciseName, 21);
    }

    /**
     * Set exercise_name subfield
     *
     * @param pushUpExerciseName Subfield pushUpExerciseName
     */
    public void setPushUpExerciseName(final Integer pushUpExerciseName) {
        // Selector 22, push_up_exercise_name. This needs category 22.
        setFieldValue(EXERCISE_NAME_FIELD, 0, pushUpExerciseName, 22);
    }

    /**
     * Set exercise_name subfield
     *
     * @param rowExerciseName Subfield rowExerciseName
     */
    public void setRowExerciseName(final Integer rowExerciseName) {
        // Selector 23, row_exercise_name. This needs category 23.
        setFieldValue(EXERCISE_NAME_FIELD, 0, rowExerciseName, 23);
    }

    /**
     * Set exercise_name subfield
     *
     * @param shoulderPressExerciseName Subfield shoulderPressExerciseName
     */
    public void setShoulderPressExerciseName(final Integer shoulderPressExerciseName) {
        // Selector 24, shoulder_press_exercise_name. This needs category 24.
        setFieldValue(EXERCISE_NAME_FIELD, 0, shoulderPressExerciseName, 24);
    }

    /**
     * Set exercise_name subfield
     *
     * @param shoulderStabilityExerciseName Subfield shoulderStabilityExerciseName
     */
    public void setShoulderStabilityExerciseName(final Integer shoulderStabilityExerciseName) {
        // Selector 25, shoulder_stability_exercise_name. This needs category 25.
        setFieldValue(EXERCISE_NAME_FIELD, 0, shoulderStabilityExerciseName, 25);
    }

    /**
     * Set exercise_name subfield
     *
     * @param shrugExerciseName Subfield shrugExerciseName
     */
    public void setShrugExerciseName(final Integer shrugExerciseName) {
        // Selector 26, shrug_exercise_name. This needs category 26.
        setFieldValue(EXERCISE_NAME_FIELD, 0, shrugExerciseName, 26);
    }

    /**
     * Set exercise_name subfield
     *
     * @param sitUpExerciseName Subfield sitUpExerciseName
     */
    public void setSitUpExerciseName(final Integer sitUpExerciseName) {
        // Selector 27, sit_up_exercise_name. This needs category 27.
        setFieldValue(EXERCISE_NAME_FIELD, 0, sitUpExerciseName, 27);
    }

    /**
     * Set exercise_name subfield
     *
     * @param squatExerciseName Subfield squatExerciseName
     */
    public void setSquatExerciseName(final Integer squatExerciseName) {
        // Selector 28, squat_exercise_name. This needs category 28.
        setFieldValue(EXERCISE_NAME_FIELD, 0, squatExerciseName, 28);
    }

    /**
     * Set exercise_name subfield
     *
     * @param totalBodyExerciseName Subfield totalBodyExerciseName
     */
    public void setTotalBodyExerciseName(final Integer totalBodyExerciseName) {
        // Selector 29, total_body_exercise_name. This needs category 29.
        setFieldValue(EXERCISE_NAME_FIELD, 0, totalBodyExerciseName, 29);
    }

    /**
     * Set exercise_name subfield
     *
     * @param tricepsExtensionExerciseName Subfield tricepsExtensionExerciseName
     */
    public void setTricepsExtensionExerciseName(final Integer tricepsExtensionExerciseName) {
        // Selector 30, triceps_extension_exercise_name. This needs category 30.
        setFieldValue(EXERCISE_NAME_FIELD, 0, tricepsExtensionExerciseName, 30);
    }

    /**
     * Set exercise_name subfield
     *
     * @param warmUpExerciseName Subfield warmUpExerciseName
     */
    public void setWarmUpExerciseName(final Integer warmUpExerciseName) {
        // Selector 31, warm_up_exercise_name. This needs category 31.
        setFieldValue(EXERCISE_NAME_FIELD, 0, warmUpExerciseName, 31);
    }

    /**
     * Set exercise_name subfield
     *
     * @param runExerciseName Subfield runExerciseName
     */
    public void setRunExerciseName(final Integer runExerciseName) {
        // Selector 32, run_exercise_name. It is distinct from run_indoor_exercise_name, which is
        // selector 52.
        setFieldValue(EXERCISE_NAME_FIELD, 0, runExerciseName, 32);
    }

    /**
     * Set exercise_name subfield
     *
     * @param bikeExerciseName Subfield bikeExerciseName
     */
    public void setBikeExerciseName(final Integer bikeExerciseName) {
        // Selector 33, bike_exercise_name. It is distinct from bike_outdoor_exercise_name, which
        // is selector 53.
        setFieldValue(EXERCISE_NAME_FIELD, 0, bikeExerciseName, 33);
    }

    /**
     * Set exercise_name subfield
     *
     * @param cardioSensorsExerciseName Subfield cardioSensorsExerciseName
     */
    public void setCardioSensorsExerciseName(final Integer cardioSensorsExerciseName) {
        // Selector 34, cardio_sensors_exercise_name. This is not cardio_exercise_name, which is
        // selector 2.
        setFieldValue(EXERCISE_NAME_FIELD, 0, cardioSensorsExerciseName, 34);
    }

    /**
     * Set exercise_name subfield
     *
     * @param moveExerciseName Subfield moveExerciseName
     */
    public void setMoveExerciseName(final Integer moveExerciseName) {
        // Selector 35, move_exercise_name. This needs category 35.
        setFieldValue(EXERCISE_NAME_FIELD, 0, moveExerciseName, 35);
    }

    /**
     * Set exercise_name subfield
     *
     * @param poseExerciseName Subfield poseExerciseName
     */
    public void setPoseExerciseName(final Integer poseExerciseName) {
        // Selector 36, pose_exercise_name. This needs category 36.
        setFieldValue(EXERCISE_NAME_FIELD, 0, poseExerciseName, 36);
    }

    /**
     * Set exercise_name subfield
     *
     * @param bandedExercisesExerciseName Subfield bandedExercisesExerciseName
     */
    public void setBandedExercisesExerciseName(final Integer bandedExercisesExerciseName) {
        // Selector 37, banded_exercises_exercise_name. This needs category 37.
        setFieldValue(EXERCISE_NAME_FIELD, 0, bandedExercisesExerciseName, 37);
    }

    /**
     * Set exercise_name subfield
     *
     * @param battleRopeExerciseName Subfield battleRopeExerciseName
     */
    public void setBattleRopeExerciseName(final Integer battleRopeExerciseName) {
        // Selector 38, battle_rope_exercise_name. This needs category 38.
        setFieldValue(EXERCISE_NAME_FIELD, 0, battleRopeExerciseName, 38);
    }

    /**
     * Set exercise_name subfield
     *
     * @param ellipticalExerciseName Subfield ellipticalExerciseName
     */
    public void setEllipticalExerciseName(final Integer ellipticalExerciseName) {
        // Selector 39, elliptical_exercise_name. This needs category 39.
        setFieldValue(EXERCISE_NAME_FIELD, 0, ellipticalExerciseName, 39);
    }

    /**
     * Set exercise_name subfield
     *
     * @param floorClimbExerciseName Subfield floorClimbExerciseName
     */
    public void setFloorClimbExerciseName(final Integer floorClimbExerciseName) {
        // Selector 40, floor_climb_exercise_name. This needs category 40.
        setFieldValue(EXERCISE_NAME_FIELD, 0, floorClimbExerciseName, 40);
    }

    /**
     * Set exercise_name subfield
     *
     * @param indoorBikeExerciseName Subfield indoorBikeExerciseName
     */
    public void setIndoorBikeExerciseName(final Integer indoorBikeExerciseName) {
        // Selector 41, indoor_bike_exercise_name. This needs category 41.
        setFieldValue(EXERCISE_NAME_FIELD, 0, indoorBikeExerciseName, 41);
    }

    /**
     * Set exercise_name subfield
     *
     * @param indoorRowExerciseName Subfield indoorRowExerciseName
     */
    public void setIndoorRowExerciseName(final Integer indoorRowExerciseName) {
        // Selector 42, indoor_row_exercise_name. This needs category 42.
        setFieldValue(EXERCISE_NAME_FIELD, 0, indoorRowExerciseName, 42);
    }

    /**
     * Set exercise_name subfield
     *
     * @param ladderExerciseName Subfield ladderExerciseName
     */
    public void setLadderExerciseName(final Integer ladderExerciseName) {
        // Selector 43, ladder_exercise_name. This needs category 43.
        setFieldValue(EXERCISE_NAME_FIELD, 0, ladderExerciseName, 43);
    }

    /**
     * Set exercise_name subfield
     *
     * @param sandbagExerciseName Subfield sandbagExerciseName
     */
    public void setSandbagExerciseName(final Integer sandbagExerciseName) {
        // Selector 44, sandbag_exercise_name. This needs category 44.
        setFieldValue(EXERCISE_NAME_FIELD, 0, sandbagExerciseName, 44);
    }

    /**
     * Set exercise_name subfield
     *
     * @param sledExerciseName Subfield sledExerciseName
     */
    public void setSledExerciseName(final Integer sledExerciseName) {
        // Selector 45, sled_exercise_name. This is not sledge_hammer, which is selector 46.
        setFieldValue(EXERCISE_NAME_FIELD, 0, sledExerciseName, 45);
    }

    /**
     * Set exercise_name subfield
     *
     * @param sledgeHammerExerciseName Subfield sledgeHammerExerciseName
     */
    public void setSledgeHammerExerciseName(final Integer sledgeHammerExerciseName) {
        // Selector 46, sledge_hammer_exercise_name. This needs category 46.
        setFieldValue(EXERCISE_NAME_FIELD, 0, sledgeHammerExerciseName, 46);
    }

    /**
     * Set exercise_name subfield
     *
     * @param stairStepperExerciseName Subfield stairStepperExerciseName
     */
    public void setStairStepperExerciseName(final Integer stairStepperExerciseName) {
        // Selector 47, stair_stepper_exercise_name. This needs category 47.
        setFieldValue(EXERCISE_NAME_FIELD, 0, stairStepperExerciseName, 47);
    }

    /**
     * Set exercise_name subfield
     *
     * @param stretchExerciseName Subfield stretchExerciseName
     */
    public void setStretchExerciseName(final Integer stretchExerciseName) {
        // Selector 48, stretch_exercise_name. This needs category 48.
        setFieldValue(EXERCISE_NAME_FIELD, 0, stretchExerciseName, 48);
    }

    /**
     * Set exercise_name subfield
     *
     * @param suspensionExerciseName Subfield suspensionExerciseName
     */
    public void setSuspensionExerciseName(final Integer suspensionExerciseName) {
        // Selector 49, suspension_exercise_name. This needs category 49.
        setFieldValue(EXERCISE_NAME_FIELD, 0, suspensionExerciseName, 49);
    }

    /**
     * Set exercise_name subfield
     *
     * @param tireExerciseName Subfield tireExerciseName
     */
    public void setTireExerciseName(final Integer tireExerciseName) {
        // Selector 50, tire_exercise_name. This needs category 50.
        setFieldValue(EXERCISE_NAME_FIELD, 0, tireExerciseName, 50);
    }

    /**
     * Set exercise_name subfield
     *
     * @param treadmillExerciseName Subfield treadmillExerciseName
     */
    public void setTreadmillExerciseName(final Integer treadmillExerciseName) {
        // Selector 51, treadmill_exercise_name. This needs category 51.
        setFieldValue(EXERCISE_NAME_FIELD, 0, treadmillExerciseName, 51);
    }

    /**
     * Set exercise_name subfield
     *
     * @param runIndoorExerciseName Subfield runIndoorExerciseName
     */
    public void setRunIndoorExerciseName(final Integer runIndoorExerciseName) {
        // Selector 52, run_indoor_exercise_name. This needs category 52.
        setFieldValue(EXERCISE_NAME_FIELD, 0, runIndoorExerciseName, 52);
    }

    /**
     * Set exercise_name subfield
     *
     * @param bikeOutdoorExerciseName Subfield bikeOutdoorExerciseName
     */
    public void setBikeOutdoorExerciseName(final Integer bikeOutdoorExerciseName) {
        // Selector 53 is the highest, matching the last filter added in the static block. Any new
        // subfield setter would use 54.
        setFieldValue(EXERCISE_NAME_FIELD, 0, bikeOutdoorExerciseName, 53);
    }

    /**
     * Get benchPressExerciseName subfield
     *
     * @return benchPressExerciseName 
     */
    public Integer getBenchPressExerciseName() {
        // Reads the same index-0 exercise_name slot as getExerciseName, but through subfield 0,
        // bench_press_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 0);
    }

    /**
     * Get calfRaiseExerciseName subfield
     *
     * @return calfRaiseExerciseName 
     */
    public Integer getCalfRaiseExerciseName() {
        // Same slot, read through subfield 1, calf_raise_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 1);
    }

    /**
     * Get cardioExerciseName subfield
     *
     * @return cardioExerciseName 
     */
    public Integer getCardioExerciseName() {
        // Same slot, read through subfield 2, cardio_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 2);
    }

    /**
     * Get carryExerciseName subfield
     *
     * @return carryExerciseName 
     */
    public Integer getCarryExerciseName() {
        // Same slot, read through subfield 3, carry_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 3);
    }

    /**
     * Get chopExerciseName subfield
     *
     * @return chopExerciseName 
     */
    public Integer getChopExerciseName() {
        // Same slot, read through subfield 4, chop_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 4);
    }

    /**
     * Get coreExerciseName subfield
     *
     * @return coreExerciseName 
     */
    public Integer getCoreExerciseName() {
        // Same slot, read through subfield 5, core_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 5);
    }

    /**
     * Get crunchExerciseName subfield
     *
     * @return crunchExerciseName 
     */
    public Integer getCrunchExerciseName() {
        // Same slot, read through subfield 6, crunch_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 6);
    }

    /**
     * Get curlExerciseName subfield
     *
     * @return curlExerciseName 
     */
    public Integer getCurlExerciseName() {
        // Same slot, read through subfield 7, curl_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 7);
    }

    /**
     * Get deadliftExerciseName subfield
     *
     * @return deadliftExerciseName 
     */
    public Integer getDeadliftExerciseName() {
        // Same slot, read through subfield 8, deadlift_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 8);
    }

    /**
     * Get flyeExerciseName subfield
     *
     * @return flyeExerciseName 
     */
    public Integer getFlyeExerciseName() {
        // Same slot, read through subfield 9, flye_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 9);
    }

    /**
     * Get hipRaiseExerciseName subfield
     *
     * @return hipRaiseExerciseName 
     */
    public Integer getHipRaiseExerciseName() {
        // Same slot, read through subfield 10, hip_raise_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 10);
    }

    /**
     * Get hipStabilityExerciseName subfield
     *
     * @return hipStabilityExerciseName 
     */
    public Integer getHipStabilityExerciseName() {
        // Same slot, read through subfield 11, hip_stability_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 11);
    }

    /**
     * Get hipSwingExerciseName subfield
     *
     * @return hipSwingExerciseName 
     */
    public Integer getHipSwingExerciseName() {
        // Same slot, read through subfield 12, hip_swing_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 12);
    }

    /**
     * Get hyperextensionExerciseName subfield
     *
     * @return hyperextensionExerciseName 
     */
    public Integer getHyperextensionExerciseName() {
        // Same slot, read through subfield 13, hyperextension_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 13);
    }

    /**
     * Get lateralRaiseExerciseName subfield
     *
     * @return lateralRaiseExerciseName 
     */
    public Integer getLateralRaiseExerciseName() {
        // Same slot, read through subfield 14, lateral_raise_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 14);
    }

    /**
     * Get legCurlExerciseName subfield
     *
     * @return legCurlExerciseName 
     */
    public Integer getLegCurlExerciseName() {
        // Same slot, read through subfield 15, leg_curl_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 15);
    }

    /**
     * Get legRaiseExerciseName subfield
     *
     * @return legRaiseExerciseName 
     */
    public Integer getLegRaiseExerciseName() {
        // Same slot, read through subfield 16, leg_raise_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 16);
    }

    /**
     * Get lungeExerciseName subfield
     *
     * @return lungeExerciseName 
     */
    public Integer getLungeExerciseName() {
        // Same slot, read through subfield 17, lunge_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 17);
    }

    /**
     * Get olympicLiftExerciseName subfield
     *
     * @return olympicLiftExerciseName 
     */
    public Integer getOlympicLiftExerciseName() {
        // Same slot, read through subfield 18, olympic_lift_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 18);
    }

    /**
     * Get plankExerciseName subfield
     *
     * @return plankExerciseName 
     */
    public Integer getPlankExerciseName() {
        // Same slot, read through subfield 19, plank_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 19);
    }

    /**
     * Get plyoExerciseName subfield
     *
     * @return plyoExerciseName 
     */
    public Integer getPlyoExerciseName() {
        // Same slot, read through subfield 20, plyo_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 20);
    }

    /**
     * Get pullUpExerciseName subfield
     *
     * @return pullUpExerciseName 
     */
    public Integer getPullUpExerciseName() {
        // Same slot, read through subfield 21, pull_up_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 21);
    }

    /**
     * Get pushUpExerciseName subfield
     *
     * @return pushUpExerciseName 
     */
    public Integer getPushUpExerciseName() {
        // Same slot, read through subfield 22, push_up_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 22);
    }

    /**
     * Get rowExerciseName subfield
     *
     * @return rowExerciseName 
     */
    public Integer getRowExerciseName() {
        // Same slot, read through subfield 23, row_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 23);
    }

    /**
     * Get shoulderPressExerciseName subfield
     *
     * @return shoulderPressExerciseName 
     */
    public Integer getShoulderPressExerciseName() {
        // Same slot, read through subfield 24, shoulder_press_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 24);
    }

    /**
     * Get shoulderStabilityExerciseName subfield
     *
     * @return shoulderStabilityExerciseName 
     */
    public Integer getShoulderStabilityExerciseName() {
        // Same slot, read through subfield 25, shoulder_stability_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 25);
    }

    /**
     * Get shrugExerciseName subfield
     *
     * @return shrugExerciseName 
     */
    public Integer getShrugExerciseName() {
        // Same slot, read through subfield 26, shrug_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 26);
    }

    /**
     * Get sitUpExerciseName subfield
     *
     * @return sitUpExerciseName 
     */
    public Integer getSitUpExerciseName() {
        // Same slot, read through subfield 27, sit_up_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 27);
    }

    /**
     * Get squatExerciseName subfield
     *
     * @return squatExerciseName 
     */
    public Integer getSquatExerciseName() {
        // Same slot, read through subfield 28, squat_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 28);
    }

    /**
     * Get totalBodyExerciseName subfield
     *
     * @return totalBodyExerciseName 
     */
    public Integer getTotalBodyExerciseName() {
        // Same slot, read through subfield 29, total_body_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 29);
    }

    /**
     * Get tricepsExtensionExerciseName subfield
     *
     * @return tricepsExtensionExerciseName 
     */
    public Integer getTricepsExtensionExerciseName() {
        // Same slot, read through subfield 30, triceps_extension_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 30);
    }

    /**
     * Get warmUpExerciseName subfield
     *
     * @return warmUpExerciseName 
     */
    public Integer getWarmUpExerciseName() {
        // Same slot, read through subfield 31, warm_up_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 31);
    }

    /**
     * Get runExerciseName subfield
     *
     * @return runExerciseName 
     */
    public Integer getRunExerciseName() {
        // Same slot, read through subfield 32, run_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 32);
    }

    /**
     * Get bikeExerciseName subfield
     *
     * @return bikeExerciseName 
     */
    public Integer getBikeExerciseName() {
        // Same slot, read through subfield 33, bike_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 33);
    }

    /**
     * Get cardioSensorsExerciseName subfield
     *
     * @return cardioSensorsExerciseName 
     */
    public Integer getCardioSensorsExerciseName() {
        // Same slot, read through subfield 34, cardio_sensors_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 34);
    }

    /**
     * Get moveExerciseName subfield
     *
     * @return moveExerciseName 
     */
    public Integer getMoveExerciseName() {
        // Same slot, read through subfield 35, move_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 35);
    }

    /**
     * Get poseExerciseName subfield
     *
     * @return poseExerciseName 
     */
    public Integer getPoseExerciseName() {
        // Same slot, read through subfield 36, pose_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 36);
    }

    /**
     * Get bandedExercisesExerciseName subfield
     *
     * @return bandedExercisesExerciseName 
     */
    public Integer getBandedExercisesExerciseName() {
        // Same slot, read through subfield 37, banded_exercises_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 37);
    }

    /**
     * Get battleRopeExerciseName subfield
     *
     * @return battleRopeExerciseName 
     */
    public Integer getBattleRopeExerciseName() {
        // Same slot, read through subfield 38, battle_rope_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 38);
    }

    /**
     * Get ellipticalExerciseName subfield
     *
     * @return ellipticalExerciseName 
     */
    public Integer getEllipticalExerciseName() {
        // Same slot, read through subfield 39, elliptical_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 39);
    }

    /**
     * Get floorClimbExerciseName subfield
     *
     * @return floorClimbExerciseName 
     */
    public Integer getFloorClimbExerciseName() {
        // Same slot, read through subfield 40, floor_climb_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 40);
    }

    /**
     * Get indoorBikeExerciseName subfield
     *
     * @return indoorBikeExerciseName 
     */
    public Integer getIndoorBikeExerciseName() {
        // Same slot, read through subfield 41, indoor_bike_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 41);
    }

    /**
     * Get indoorRowExerciseName subfield
     *
     * @return indoorRowExerciseName 
     */
    public Integer getIndoorRowExerciseName() {
        // Same slot, read through subfield 42, indoor_row_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 42);
    }

    /**
     * Get ladderExerciseName subfield
     *
     * @return ladderExerciseName 
     */
    public Integer getLadderExerciseName() {
        // Same slot, read through subfield 43, ladder_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 43);
    }

    /**
     * Get sandbagExerciseName subfield
     *
     * @return sandbagExerciseName 
     */
    public Integer getSandbagExerciseName() {
        // Same slot, read through subfield 44, sandbag_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 44);
    }

    /**
     * Get sledExerciseName subfield
     *
     * @return sledExerciseName 
     */
    public Integer getSledExerciseName() {
        // Same slot, read through subfield 45, sled_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 45);
    }

    /**
     * Get sledgeHammerExerciseName subfield
     *
     * @return sledgeHammerExerciseName 
     */
    public Integer getSledgeHammerExerciseName() {
        // Same slot, read through subfield 46, sledge_hammer_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 46);
    }

    /**
     * Get stairStepperExerciseName subfield
     *
     * @return stairStepperExerciseName 
     */
    public Integer getStairStepperExerciseName() {
        // Same slot, read through subfield 47, stair_stepper_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 47);
    }

    /**
     * Get stretchExerciseName subfield
     *
     * @return stretchExerciseName 
     */
    public Integer getStretchExerciseName() {
        // Same slot, read through subfield 48, stretch_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 48);
    }

    /**
     * Get suspensionExerciseName subfield
     *
     * @return suspensionExerciseName 
     */
    public Integer getSuspensionExerciseName() {
        // Same slot, read through subfield 49, suspension_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 49);
    }

    /**
     * Get tireExerciseName subfield
     *
     * @return tireExerciseName 
     */
    public Integer getTireExerciseName() {
        // Same slot, read through subfield 50, tire_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 50);
    }

    /**
     * Get treadmillExerciseName subfield
     *
     * @return treadmillExerciseName 
     */
    public Integer getTreadmillExerciseName() {
        // Same slot, read through subfield 51, treadmill_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 51);
    }

    /**
     * Get runIndoorExerciseName subfield
     *
     * @return runIndoorExerciseName 
     */
    public Integer getRunIndoorExerciseName() {
        // Same slot, read through subfield 52, run_indoor_exercise_name.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 52);
    }

    /**
     * Get bikeOutdoorExerciseName subfield
     *
     * @return bikeOutdoorExerciseName 
     */
    public Integer getBikeOutdoorExerciseName() {
        // Same slot, read through subfield 53, bike_outdoor_exercise_name, the last filter
        // position defined.
        return getFieldIntegerValue(EXERCISE_NAME_FIELD, 0, 53);
    }

    /**
     * Get the number of muscle_group values
     *
     * @return number of values
     */
    public int getMuscleGroupCount() {
        // Uses the two-argument getIntValue with field 2 and the same SUBFIELD_INDEX_MAIN_FIELD selector as
        // getMuscleGroups, so it refers to the plain field that the array accessors read. It
        // returns a primitive int, not a nullable Integer.
        return getNumFieldValues(MUSCLE_GROUP_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the number of primary_muscle_group values
     *
     * @return number of values
     */
    public int getPrimaryMuscleGroupCount() {
        // Same as getMuscleGroupCount but for field 3, primary_muscle_group, which is kept
        // separate from field 2.
        return getNumFieldValues(PRIMARY_MUSCLE_GROUP_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get the number of equipment_list values
     *
     * @return number of values
     */
    public int getEquipmentListCount() {
        // Same form applied to field 4, equipment_list, whose entries getEquipmentList converts
        // with Equipment.fromCode.
        return getNumFieldValues(EQUIPMENT_LIST_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
    }
}
