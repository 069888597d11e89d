/*
 * Builds a temporary FIT settings file holding a file-id message, a default user profile and
 * default display settings, in that order. createSettingsFile drives the whole process, calling
 * the two private builders as it writes, and returns the file for the caller to use.
 */
package com.garmin.health;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public final class SettingsFileGenerator {

    private static UserProfile createDefaultProfile() {
        var preferences = new UserProfile();
        var defaultAge = (short) 30;
        preferences.setGender(Gender.FEMALE);
        preferences.setAge(defaultAge);
        // Birth year is derived from the current calendar year minus the default age, so a profile
        // built in year Y claims birth year Y − 30.
        preferences.setYearOfBirth((short) (Calendar.getInstance().get(Calendar.YEAR) - defaultAge));
        preferences.setHeight(1.65f);
        preferences.setWeight(77f);
        preferences.setHeightSetting(UnitSystem.STATUTE);
        preferences.setWeightSetting(UnitSystem.STATUTE);
        preferences.setDistanceSetting(UnitSystem.STATUTE);
        preferences.setSpeedSetting(UnitSystem.STATUTE);
        preferences.setElevationSetting(UnitSystem.STATUTE);
        preferences.setTemperatureSetting(UnitSystem.STATUTE);
        applySleepWindow(preferences);
        return preferences;
    }

    // default sleep window, in seconds since midnight
    private static void applySleepWindow(UserProfile preferences) {
        // 6 × 60 × 60 = 21600 seconds after midnight; the sleep time below is 22 × 3600 = 79200.
        preferences.setWakeTime(6L * 60L * 60L); // 6am
        preferences.setSleepTime(22L * 60L * 60L); // 10pm
    }

    private static DisplaySettings createDisplaySettings() {
        var displaySettings = new DisplaySettings();
        displaySettings.setDateFormat(DateOrder.MONTH_DAY);
        // Only time-format slot 0 is set; any other slots keep whatever DisplaySettings starts
        // with.
        displaySettings.setTimeFormat(0, TimeFormat.HOUR12);
        return displaySettings;
    }

    public static File createSettingsFile() throws Exception {
        File file;
        try {
            // If the temporary file cannot be created, the IOException is rethrown as a checked
            // Exception and nothing is encoded.
            file = File.createTempFile("abc", "settings.fit");
        } catch (IOException e) {
            throw new Exception("Failed to create settings file", e);
        }

        try {
            FitEncoder encoder = new FitEncoder(file, Constants.ProtocolVersion.V1_0);

            var fileIdMessage = new FileIdMessage();
            fileIdMessage.setManufacturer(1);
            fileIdMessage.setType(FitFileType.SETTINGS);

            // The file-id message is written before the two data messages, and close is reached
            // only after all three writes succeed.
            encoder.write(fileIdMessage);
            encoder.write(createDefaultProfile());
            encoder.write(createDisplaySettings());
            encoder.close();
        } catch (HealthRuntimeException e) {
            throw new Exception("Error generating settings file", e);
        } catch (RuntimeException e) {
            throw new Exception("Error executing file upload", e);
        }

        return file;
    }
}
