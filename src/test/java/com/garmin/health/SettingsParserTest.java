package com.garmin.health;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** The user settings' texts as SettingsParser turns them into the codes the settings file carries. */
public class SettingsParserTest {

    @Test
    public void settingTextsMapToTheirCodesOrFallBack() {
        // Goal texts whose code has another name.
        assertEquals(GoalType.ASCENT, SettingsParser.parseStepGoalType("FLOORS_CLIMBED"));
        assertEquals(GoalType.ACTIVE_MINUTES, SettingsParser.parseStepGoalType("INTENSITY_MINUTES"));
        assertEquals(GoalSource.USER, SettingsParser.parseUserOrAuto("USER_DEFINED"));
        assertEquals(ReminderFrequency.REMOTE, SettingsParser.parseReminderFrequency("CUSTOM"));
        assertEquals(ReminderFrequency.ONCE_A_DAY, SettingsParser.parseReminderFrequency("ONCE_PER_DAY"));
        // Matching is exact: other case or unknown text gives INVALID, but handedness falls back to RIGHT.
        assertEquals(Gender.INVALID, SettingsParser.parseGender("female"));
        assertEquals(TimeFormat.INVALID, SettingsParser.parseClockFormat("24H"));
        assertEquals(Handedness.LEFT, SettingsParser.parseHandedness("LEFT_HANDED"));
        assertEquals(Handedness.RIGHT, SettingsParser.parseHandedness("LEFT"));
        assertEquals(Handedness.RIGHT, SettingsParser.parseHandedness(null));
    }

    @Test
    public void unitsFollowTheCountryAndConvert() {
        assertEquals(UnitSystem.STATUTE, SettingsParser.toUnitSystem(
                SettingsParser.getUnitSystemForLocale(new Locale("en", "us"))));
        assertEquals(SettingsParser.MeasurementSystem.IMPERIAL, SettingsParser.getUnitSystemForLocale(new Locale("my", "MM")));
        assertEquals(UnitSystem.METRIC, SettingsParser.toUnitSystem(
                SettingsParser.getUnitSystemForLocale(Locale.UK)));
        // A floor is ten feet: 2 floors are 6096 mm.
        assertEquals(6096L, SettingsParser.toMillimeters(2));
        assertEquals("Steps Goal", SettingsParser.toTitleCase("STEPS_GOAL"));
        assertEquals("Once 2x", SettingsParser.toTitleCase("ONCE__2X_"));
    }
}
