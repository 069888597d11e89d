/*
 * Builds two temporary FIT files for a watch: a goals file holding three auto goals, and a
 * settings file holding a fixed user profile and display settings. Each public method creates a
 * temp file, opens a FitEncoder on it, writes a file_id message first, then the content messages,
 * then closes the encoder. The private helpers only build messages from hard-coded values and
 * share no state. The static languagesByName map is filled once at class load.
 */
package com.garmin.health;

import com.garmin.health.settings.Goal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Used for creation of FIT files.
 */
public final class FitFileGenerator {
	/**
	 * Keys are the exact name() strings of the Language constants, so a lookup must use the enum's
	 * spelling and case.
	 */
	private static final Map<String, Language> languagesByName = new HashMap<String, Language>();
	static {
		languagesByName.put(Language.ENGLISH.name(), Language.ENGLISH);
		languagesByName.put(Language.FRENCH.name(), Language.FRENCH);
		languagesByName.put(Language.ITALIAN.name(), Language.ITALIAN);
		languagesByName.put(Language.GERMAN.name(), Language.GERMAN);
		languagesByName.put(Language.SPANISH.name(), Language.SPANISH);
		languagesByName.put(Language.CROATIAN.name(), Language.CROATIAN);
		languagesByName.put(Language.CZECH.name(), Language.CZECH);
		languagesByName.put(Language.DANISH.name(), Language.DANISH);
		languagesByName.put(Language.DUTCH.name(), Language.DUTCH);
		languagesByName.put(Language.FINNISH.name(), Language.FINNISH);
		languagesByName.put(Language.GREEK.name(), Language.GREEK);
		languagesByName.put(Language.HUNGARIAN.name(), Language.HUNGARIAN);
		languagesByName.put(Language.NORWEGIAN.name(), Language.NORWEGIAN);
		languagesByName.put(Language.POLISH.name(), Language.POLISH);
		languagesByName.put(Language.PORTUGUESE.name(), Language.PORTUGUESE);
		languagesByName.put(Language.SLOVAKIAN.name(), Language.SLOVAKIAN);
		languagesByName.put(Language.SLOVENIAN.name(), Language.SLOVENIAN);
		languagesByName.put(Language.SWEDISH.name(), Language.SWEDISH);
		languagesByName.put(Language.RUSSIAN.name(), Language.RUSSIAN);
		languagesByName.put(Language.TURKISH.name(), Language.TURKISH);
		languagesByName.put(Language.LATVIAN.name(), Language.LATVIAN);
		languagesByName.put(Language.UKRAINIAN.name(), Language.UKRAINIAN);
		languagesByName.put(Language.ARABIC.name(), Language.ARABIC);
		languagesByName.put(Language.FARSI.name(), Language.FARSI);
		languagesByName.put(Language.BULGARIAN.name(), Language.BULGARIAN);
		languagesByName.put(Language.ROMANIAN.name(), Language.ROMANIAN);
		languagesByName.put(Language.CHINESE.name(), Language.CHINESE);
		languagesByName.put(Language.JAPANESE.name(), Language.JAPANESE);
		languagesByName.put(Language.KOREAN.name(), Language.KOREAN);
		languagesByName.put(Language.TAIWANESE.name(), Language.TAIWANESE);
		languagesByName.put(Language.THAI.name(), Language.THAI);
		languagesByName.put(Language.HEBREW.name(), Language.HEBREW);
		languagesByName.put(Language.BRAZILIAN_PORTUGUESE.name(), Language.BRAZILIAN_PORTUGUESE);
		languagesByName.put(Language.INDONESIAN.name(), Language.INDONESIAN);
		languagesByName.put(Language.CUSTOM.name(), Language.CUSTOM);

        // INVALID is registered as well, so its name resolves like any real language.
        languagesByName.put(Language.INVALID.name(), Language.INVALID);
    }


	/**
	 *
	 * @return a list of goals for the FIT goals message type.
	 */
	private static List<GoalMessage> createGoals()
	{
		// The list always holds three goals, each with option "AUTO" and value 0, so their targets
		// come entirely from createGoal's AUTO branch.
		List<GoalMessage> goals = new ArrayList<GoalMessage>();

		goals.add(createGoal(
				new Goal("STEPS_GOAL", 0, "AUTO")
				));

		goals.add(createGoal(
				new Goal("FLOORS_CLIMBED", 0, "AUTO")
				));

		goals.add(createGoal(
				new Goal("INTENSITY_MINUTES", 0, "AUTO")
				));

		return goals;
	}

	private static GoalMessage createGoal(Goal goal)
	{
		GoalMessage goalMessage = new GoalMessage();

		// For "AUTO" goals the goal's value is ignored and a target value is chosen by type.
		// FLOORS_CLIMBED gets toMillimeters(10) and INTENSITY_MINUTES gets 150, and both are
		// passed "USER_DEFINED", so their source is USER. Any other type, such as STEPS_GOAL, gets
		// a null target, and its source comes from the option "AUTO", which gives GoalSource.AUTO.
		if(goal.goalOption().equals("AUTO"))
		{
			switch(goal.goalType())
			{
				case "FLOORS_CLIMBED":
					goalMessage.setTargetValue(Long.valueOf(SettingsParser.toMillimeters(10)));
					setGoalSource(goalMessage, "USER_DEFINED");
					break;
				case "INTENSITY_MINUTES":
					goalMessage.setTargetValue(Long.valueOf(150L));
					setGoalSource(goalMessage, "USER_DEFINED");
					break;
				default:
					goalMessage.setTargetValue((Long) null);
					setGoalSource(goalMessage, goal.goalOption());
					break;
			}
		}
		else
		{
			// Non-auto goals fill setValue rather than setTargetValue. Floors are converted with
			// toMillimeters and every other type is copied as is.
			if (goal.goalType().equals("FLOORS_CLIMBED"))
			{
				goalMessage.setValue(Long.valueOf(SettingsParser.toMillimeters(goal.value())));
			}
			else
			{
				goalMessage.setValue(Long.valueOf(goal.value()));
			}
			setGoalSource(goalMessage, goal.goalOption());
		}

		// The window starts 86400000 ms (24 h) before now and ends ten years after now in the
		// default Calendar. Both instants are converted from milliseconds to seconds by
		// GarminTimeUtils.toGarminTime before being wrapped in DateTime.
		long startDateMillis = System.currentTimeMillis() - 86400000L;
		Date startDate = new Date(startDateMillis);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 10);
		Date endDate = calendar.getTime();
		goalMessage.setStartDate(new DateTime(GarminTimeUtils.toGarminTime(startDate.getTime(),
				TimeUnit.MILLISECONDS,
				TimeUnit.SECONDS)));
		goalMessage.setEndDate(new DateTime(GarminTimeUtils.toGarminTime(endDate.getTime(),
				TimeUnit.MILLISECONDS,
				TimeUnit.SECONDS)));
		// The goal type is parsed from the same type string that chose the branch above, so the
		// two always agree.
		goalMessage.setType(SettingsParser.parseStepGoalType(goal.goalType()));
		return goalMessage;
	}

	private static void applySleepWindow(UserProfile userProfile) {
		// Counted in seconds, 21600 is 6 h and 79200 is 22 h.
		userProfile.setWakeTime(21600L);
		userProfile.setSleepTime(79200L);
	}

	private static void setGoalSource(GoalMessage goalMessage, String goalOption) {
		// Only the exact string "USER_DEFINED" yields USER, and anything else, including "AUTO",
		// yields AUTO. A null option throws NullPointerException at equals.
		goalMessage.setSource(goalOption.equals("USER_DEFINED")
				? GoalSource.USER
				: GoalSource.AUTO);
	}

	private static UserProfile createUserProfile()
	{
		UserProfile profile = new UserProfile();
		profile.setGender(Gender.FEMALE);
		profile.setAge((short) 30); //Age.
		Calendar calendar = Calendar.getInstance();
		// The birth year is derived from the current year so that it agrees with age 30. For
		// example, a current year of Y gives Y - 30, narrowed to short.
		profile.setYearOfBirth((short) (calendar.get(Calendar.YEAR) - 30)); //Birth year.
		profile.setHeight(1.65f); //Height in meters.
		profile.setWeight(77f); //Weight in kg.

		applySleepWindow(profile);

		return profile;
	}

	private static DisplaySettings createDisplaySettings()
	{
		DisplaySettings ds = new DisplaySettings();
		ds.setDateFormat(DateOrder.MONTH_DAY);

		// Only 12-hour time is set, at index 0, alongside a month-day date format.
		ds.setTimeFormat(0, TimeFormat.HOUR12);
		return ds;
	}

	/**
	 * Creates a FIT goals file that will be sent to the watch.
	 *
	 * @return The goals file, or null if there are no goals
	 */
	public static File createGoalsFile() throws Exception
	{
		File settingsFile = null;

		try {
			// The temp file gets prefix "abc" and suffix "goals.fit". An IOException is rewrapped
			// as a checked Exception with the cause kept.
			settingsFile = File.createTempFile("abc", "goals.fit");
		} catch (IOException e) {
			throw new Exception("Failed to create goals file", e);
		}

		try {
			//Initialize the encoder.
			FitEncoder encoder = new FitEncoder(settingsFile, Constants.ProtocolVersion.V1_0);

			//First write the file_id msg.
			FileIdMessage fileIdMessage = new FileIdMessage();
			// The file_id message must be the first message written. It marks the file as GOALS,
			// with number 1.
			fileIdMessage.setNumber(1);
			fileIdMessage.setType(FitFileType.GOALS);
			encoder.write(fileIdMessage);

			List<GoalMessage> goalMessages = createGoals();
			// This returns null as documented, but with createGoals as shown the list always holds
			// three goals.
			if(goalMessages.isEmpty())
			{
				return null;
			}

			//Write goals messages.
			for (GoalMessage goalMessage : goalMessages) {
				encoder.write(goalMessage);
			}

			//Close the encoder.
			encoder.close();
		} catch (HealthRuntimeException e) {
			// A HealthRuntimeException is wrapped with its own message. Any other RuntimeException
			// falls to the next catch with a different message.
			throw new Exception("Error generating goals file", e);
		} catch (RuntimeException e) {
			throw new Exception("Error executing file upload", e);
		}

		// The returned file holds the file_id message followed by one message per goal.
		return settingsFile;
	}

	/**
	 * Creates a FIT settings file that will be sent to the watch.
	 *
	 * @return The settings file
	 */
	public static File createSettingsFile()  throws Exception
	{
		File settingsFile = null;

		try {
			// Same temp-file pattern as the goals file, with suffix "settings.fit".
			settingsFile = File.createTempFile("abc", "settings.fit");
		} catch (IOException e) {
			throw new Exception("Failed to create settings file", e);
		}

		try {
			//Initialize the encoder.
			FitEncoder encoder = new FitEncoder(settingsFile, Constants.ProtocolVersion.V1_0);

			//First write the file_id msg.
			FileIdMessage fileIdMessage = new FileIdMessage();
			fileIdMessage.setNumber(1);
			// The file type SETTINGS here, rather than GOALS, is what separates this file's
			// file_id from the goals file's.
			fileIdMessage.setType(FitFileType.SETTINGS);
			encoder.write(fileIdMessage);


			//Write user profile settings.
			UserProfile userProfileMessage = FitFileGenerator.createUserProfile();
			// The user profile comes right after file_id, and display settings follow, so the
			// order in the file is file_id, profile, display.
			encoder.write(userProfileMessage);

			// Write display settings.
			DisplaySettings displaySettings = createDisplaySettings();
			encoder.write(displaySettings);

			//Close the encoder.
			encoder.close();
		} catch (HealthRuntimeException e) {
			throw new Exception("Error generating settings file", e);
		} catch (RuntimeException e) {
			throw new Exception("Error executing file upload", e);
		}

		return settingsFile;
	}
}
