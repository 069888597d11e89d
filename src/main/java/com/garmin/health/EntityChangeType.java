/*
 * Enum of entity change kinds, each with a fixed short code from 0 to 13, plus INVALID at 255. It
 * offers lookups from code to constant and from constant to name.
 */
package com.garmin.health;

/**
 * Enum defining types of entity changes.
 */
public enum EntityChangeType {
    /** Event Added */
    EVENT_ADDED((short)0),
    /** Event Updated */
    EVENT_UPDATED((short)1),
    /** Event deleted */
    EVENT_DELETED((short)2),
    /** Course Added */
    COURSE_ADDED((short)3),
    /** Course Replaced */
    COURSE_REPLACED((short)4),
    /** Course Updated */
    COURSE_UPDATED((short)5),
    /** Course deleted */
    COURSE_DELETED((short)6),
    /** Workout Added */
    WORKOUT_ADDED((short)7),
    /** Workout Replaced */
    WORKOUT_REPLACED((short)8),
    /** Workout Updated */
    WORKOUT_UPDATED((short)9),
    /** Workout deleted */
    WORKOUT_DELETED((short)10),
    /** Image Added */
    IMAGE_ADDED((short)11),
    /** Image Replaced */
    IMAGE_REPLACED((short)12),
    /** Image Deleted */
    IMAGE_DELETED((short)13),
    /** Invalid EntityChangeType value */
    INVALID((short)255);

    protected short code;

    EntityChangeType(short code) {
        this.code = code;
    }

    /**
     * Linear search over values(). An unmatched code such as 42 gives INVALID, and a null code
     * throws NullPointerException when it is unboxed for the comparison.
     */
    public static EntityChangeType fromCode(Short code) {
        for (EntityChangeType enumObj : values()) {
            if (code == enumObj.code) {
                return enumObj;
            }
        }
        return INVALID;
    }

    public static String nameOf(EntityChangeType type) {
        // Returns the constant's declared name, so COURSE_ADDED gives "COURSE_ADDED". A null type
        // throws NullPointerException.
        return type.name();
    }

    public short getCode() {
        return this.code;
    }
}
