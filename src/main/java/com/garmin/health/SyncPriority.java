/*
 * Four priorities for a data transfer. toScheduleType maps each one to its own TransferPriority.
 * getEntries returns a list of all constants that is built once from values().
 */
package com.garmin.health;

/**
 * Identifies the priority of a data transmission.
 */
public enum SyncPriority {
	PREFERRED,
	STANDARD,
	ALLOWED,
	SILENT;

	private static final kotlin.enums.EnumEntries<SyncPriority> ALL_VALUES = kotlin.enums.EnumEntriesKt.enumEntries(values());

	/**
	 * Gets all possible values of the enumerated constants from the overall collection.
	 *
	 * @return the list of values in the collection.
	 */
	public static kotlin.enums.EnumEntries<SyncPriority> getEntries() {
		return ALL_VALUES;
	}

	/**
	 * Maps this priority to the matching transfer priority.
	 *
	 * @return the transfer priority associated with the constant.
	 */
	public final TransferPriority toScheduleType() {
		switch(this) {
			case PREFERRED: return TransferPriority.AUTOMATIC_PREFERRED;

			case STANDARD: return TransferPriority.AUTOMATIC_STANDARD;

			case ALLOWED: return TransferPriority.AUTOMATIC_ALLOWED;

			case SILENT: return TransferPriority.UTILITY_SILENT;

			// Reached only by a constant that has no case above, which then throws
			// NoWhenBranchMatchedException.
			default: throw new kotlin.NoWhenBranchMatchedException();
		}
	}



}
