/*
 * Maps each sync item type to a numeric code, a wire name and a syncable flag, and resolves
 * incoming names or numbers back to a constant. The companion builds two lookup tables once from
 * values(). Both lookups fall back to UNKNOWN_TYPE, so a miss cannot be told apart from an
 * explicit "unknown_type" or 7.
 */
package com.garmin.health

enum class WorkoutSyncType(val number: Int, val wireName: String, val syncable: Boolean) {
    SCHEDULES(0, "schedules", true),
    SETTINGS(1, "settings", true),
    GOALS(2, "goals", true),
    WORKOUTS(3, "workouts", true),
    COURSES(4, "courses", false),
    ACTIVITIES(5, "activities", true),
    PERSONAL_RECORDS(6, "personal-records", true),
    UNKNOWN_TYPE(7, "unknown_type", false),
    SOFTWARE_UPDATE(8, "software-update", false),
    DEVICE_SETTINGS(9, "device-settings", true),
    LANGUAGE_SETTINGS(10, "language-settings", true),
    USER_PROFILE(11, "user-profile", true),
    SPORTS(12, "sports", true),
    SEGMENT_LEADERS(13, "segment-leaders", true),
    GOLF_CLUB(14, "golf_club", false),
    WELLNESS_DEVICE_INFO(15, "wellness_device_info", true),
    WELLNESS_DEVICE_CCF(16, "wellness_device_ccf", true),
    INSTALL_APP(17, "install_app", false),
    CHECK_BACK(18, "check_back", true),
    TRUE_UP(19, "true_up", true),
    SETTINGS_CHANGE(20, "settings-change", true),
    ACTIVITY_SUMMARY(21, "activity-summary", true),
    METRICS_FILE(22, "metrics-file", false),
    PACE_BAND(23, "pace-band", true),
    /**
     * The wire name is plural, so fromWireName("sport-backup") gives UNKNOWN_TYPE.
     */
    SPORT_BACKUP(24, "sports-backup", true),
    ULF_CONFIG(25, "ulfconfig", false),
    SLEEP(26, "sleep", true),
    EXERCISE_BENCHMARK(27, "exercise-benchmark", true),
    POWER_GUIDANCE(28, "power-guidance", true),
    SPORTING_EVENT(29, "sporting-event", true),
    ACTUAL_STEP_RECORDING_CONFIGURATION(30, "actual-step-recording-configuration", false),
    LHA_BACKUP(31, "lha-backup", false),
    BBI_RECORDING_CONFIGURATION(32, "bbi-recording-configuration", false),
    /**
     * Codes 33 to 35 are unassigned, so fromNumber(34) returns UNKNOWN_TYPE.
     */
    HRV_STATUS(36, "hrv-status", false);

    internal companion object {

        private var nameMap: MutableMap<String, WorkoutSyncType> = LinkedHashMap()
        private var numberMap: MutableMap<Int, WorkoutSyncType> = LinkedHashMap()

        /**
         * Runs after all constants exist; if two constants shared a wire name or number, the later
         * one would overwrite the earlier entry.
         */
        init {
            for (type in values()) {
                nameMap[type.wireName] = type
                numberMap[type.number] = type
            }
        }

        fun fromWireName(value: String): WorkoutSyncType {
            // Input is lowercased first, so "SLEEP" resolves to SLEEP; stored wire names must
            // therefore be lowercase to be found.
            return nameMap[value.lowercase()] ?: UNKNOWN_TYPE
        }

        fun fromNumber(i: Int): WorkoutSyncType {
            return numberMap[i] ?: UNKNOWN_TYPE
        }
    }
}
