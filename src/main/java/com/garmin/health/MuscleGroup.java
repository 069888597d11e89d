/*
 * Maps short codes to muscle groups, with INVALID for codes that match none of them.
 */
package com.garmin.health;

/**
 * Muscle groups.
 */
@SuppressWarnings("WeakerAccess")
public enum MuscleGroup{
	ABS((short) 0),
	BICEPS((short) 1),
	CALVES((short) 2),
	CHEST((short) 3),
	FOREARM((short) 4),
	GLUTES((short) 5),
	HAMSTRINGS((short) 6),
	HIPS((short) 7),
	LATS((short) 8),
	LOWER_BACK((short) 9),
	MIDDLE_BACK((short) 10),
	NECK((short) 11),
	OBLIQUES((short) 12),
	QUADS((short) 13),
	SHOULDERS((short) 14),
	TRAPS((short) 15),
	TRICEPS((short) 16),
	ABDUCTORS((short) 17),
	ADDUCTORS((short) 18),
		/**
		 * Its code 255 is also what fromCode returns when nothing matches.
		 */
		INVALID((short) 255);
	protected short code;
	/**
	 * Unboxes code for each comparison, so a null code throws. A code with no constant, such as
	 * 19, returns INVALID.
	 */
	public static MuscleGroup fromCode(Short code)
		{
		for(MuscleGroup value:MuscleGroup.values())
			if(code == value.code)
				return value;
		return INVALID;
		}
	public static String nameOf(MuscleGroup obj)
		{
		return obj.name();
		}
	MuscleGroup(short code)
		{
		this.code=code;
		}
	public short getCode()
		{
		return code;
		}
	}
