/*
 * Converts raw setting strings and locale data into the SDK's enum types through independent
 * static methods that share no state. Each parse method matches exact, case-sensitive strings and
 * falls back to an INVALID constant, except handedness, which falls back to RIGHT. The unit
 * helpers chain together: getLocaleUnitSystem picks a MeasurementSystem from the default locale's
 * country, and toUnitSystem turns that into a UnitSystem. toTitleCase turns underscore constant
 * names into display text.
 */
package com.garmin.health;

import java.util.Locale;

public final class SettingsParser {

    public enum MeasurementSystem {
        IMPERIAL,
        METRIC
    }

    /**
     * The multiplication by 10 is done in int, then the product is multiplied by a float and
     * truncated toward zero. An input of 2 gives 20, then 20 * 304.8 = 6096. For inputs beyond
     * Integer.MAX_VALUE / 10 the int product wraps before the float step.
     */
    public static long toMillimeters(int inMillimeters) {
        return (long) (inMillimeters * 10 * 304.8f);
    }

    /**
     * Any unmatched text gives INVALID. A null argument throws NullPointerException from the
     * string switch, as in every parser here except parseHandedness.
     */
    public static LightInteractionMode parseInteractionMode(String interaction) {
        switch (interaction) {
            case "AUTO_INTERACTION_ONLY":
                return LightInteractionMode.AUTO_INTERACTION_ONLY;
            case "ON":
                return LightInteractionMode.ON;
            case "OFF":
                return LightInteractionMode.OFF;
            case "AUTO_INTERACTION_GESTURE":
                return LightInteractionMode.AUTO_INTERACTION_GESTURE;
            case "DURING_ACTIVITY":
                return LightInteractionMode.DURING_ACTIVITY;
            default:
                return LightInteractionMode.INVALID;
        }
    }

    /**
     * A null argument throws NullPointerException. The default branch also returns STATUTE, so
     * METRIC is the only input that yields METRIC.
     */
    public static UnitSystem toUnitSystem(MeasurementSystem measurementSystem) {
        switch (measurementSystem) {
            case IMPERIAL:
                return UnitSystem.STATUTE;
            case METRIC:
                return UnitSystem.METRIC;
            default:
                return UnitSystem.STATUTE;
        }
    }

    public static MeasurementSystem getLocaleUnitSystem() {
        return getUnitSystemForLocale(Locale.getDefault());
    }

    /**
     * The country is upper-cased before matching, so a lowercase code still matches. Only LR, MM
     * and US give IMPERIAL; every other country gives METRIC.
     */
    public static MeasurementSystem getUnitSystemForLocale(Locale locale) {
        String upperCase = locale.getCountry().toUpperCase();
        switch (upperCase) {
            case "LR":
            case "MM":
            case "US":
                return MeasurementSystem.IMPERIAL;
            default:
                return MeasurementSystem.METRIC;
        }
    }

    private SettingsParser() {
    }

    public static DateOrder parseDateOrder(String dateFormat) {
        switch (dateFormat) {
            case "DAY_MONTH":
                return DateOrder.DAY_MONTH;
            case "MONTH_DAY":
                return DateOrder.MONTH_DAY;
            default:
                return DateOrder.INVALID;
        }
    }

    public static Gender parseGender(String gender) {
        switch (gender) {
            case "MALE":
                return Gender.MALE;
            case "FEMALE":
                return Gender.FEMALE;
            default:
                return Gender.INVALID;
        }
    }

    /**
     * The input "USER_DEFINED" maps to USER rather than to a constant with the same name.
     */
    public static GoalSource parseUserOrAuto(String value) {
        switch (value) {
            case "AUTO":
                return GoalSource.AUTO;
            case "USER_DEFINED":
                return GoalSource.USER;
            default:
                return GoalSource.INVALID;
        }
    }

    /**
     * Two strings map to constants with different names: FLOORS_CLIMBED to ASCENT and
     * INTENSITY_MINUTES to ACTIVE_MINUTES.
     */
    public static GoalType parseStepGoalType(String stepGoalType) {
        switch (stepGoalType) {
            case "STEPS_GOAL":
                return GoalType.STEPS;
            case "FLOORS_CLIMBED":
                return GoalType.ASCENT;
            case "INTENSITY_MINUTES":
                return GoalType.ACTIVE_MINUTES;
            default:
                return GoalType.INVALID;
        }
    }

    /**
     * This parser never returns an invalid value: null and unrecognized text both fall back to
     * RIGHT.
     */
    public static Handedness parseHandedness(String value) {
        if (value == null) {
            return Handedness.RIGHT;
        }
        switch (value) {
            case "RIGHT_HANDED":
                return Handedness.RIGHT;
            case "LEFT_HANDED":
                return Handedness.LEFT;
            default:
                return Handedness.RIGHT;
        }
    }

    public static DisplayOrientation parseOrientation(String orientation) {
        switch (orientation) {
            case "LANDSCAPE_FLIPPED":
                return DisplayOrientation.LANDSCAPE_FLIPPED;
            case "PORTRAIT_FLIPPED":
                return DisplayOrientation.PORTRAIT_FLIPPED;
            case "LANDSCAPE":
                return DisplayOrientation.LANDSCAPE;
            case "PORTRAIT":
                return DisplayOrientation.PORTRAIT;
            default:
                return DisplayOrientation.INVALID;
        }
    }

    /**
     * CUSTOM maps to REMOTE and ONCE_PER_DAY to ONCE_A_DAY, so the input strings are not the same
     * as the constant names.
     */
    public static ReminderFrequency parseReminderFrequency(String frequency) {
        switch (frequency) {
            case "FREQUENT":
                return ReminderFrequency.FREQUENT;
            case "NEVER":
                return ReminderFrequency.NEVER;
            case "ONCE_PER_DAY":
                return ReminderFrequency.ONCE_A_DAY;
            case "OCCASIONALLY":
                return ReminderFrequency.OCCASIONALLY;
            case "CUSTOM":
                return ReminderFrequency.REMOTE;
            default:
                return ReminderFrequency.INVALID;
        }
    }

    public static TimeFormat parseClockFormat(String clockFormat) {
        switch (clockFormat) {
            case "TWENTY_FOUR_HOUR":
                return TimeFormat.HOUR24;
            case "TWELVE_HOUR":
                return TimeFormat.HOUR12;
            default:
                return TimeFormat.INVALID;
        }
    }

    public static UnitSystem parseDistanceUnits(String distanceUnit) {
        switch (distanceUnit) {
            case "METRIC":
                return UnitSystem.METRIC;
            case "STATUTE":
                return UnitSystem.STATUTE;
            default:
                return UnitSystem.INVALID;
        }
    }

    /**
     * Underscores become spaces and the text is split on runs of whitespace. Each piece is
     * lower-cased, its first character is upper-cased if it is a letter, and the pieces are
     * rejoined with single spaces. "STEPS_GOAL" becomes "Steps Goal", and "A__B" becomes "A B".
     * Trailing separators vanish because split drops trailing empty strings, but a leading
     * separator leaves one leading space, so "_ON" becomes " On".
     */
    public static String toTitleCase(String input) {
        String[] split = new StringBuilder(input.replace('_', ' ')).toString().split("\\s+");
        for (int i = 0; i < split.length; i++) {
            char[] charArray = split[i].toLowerCase().toCharArray();
            // The length check skips the empty piece produced by a leading separator. A piece that
            // starts with a digit stays fully lower-case.
            if (charArray.length > 0 && Character.isAlphabetic(charArray[0])) {
                charArray[0] = Character.toUpperCase(charArray[0]);
            }
            split[i] = new String(charArray);
        }
        StringBuilder sb = new StringBuilder();
        // Appending a space to every piece except the last gives single-space separation with no
        // trailing space.
        for (int i2 = 0; i2 < split.length; i2++) {
            if (i2 < split.length - 1) {
                split[i2] = split[i2] + " ";
            }
            sb.append(split[i2]);
        }
        return sb.toString();
    }
}
