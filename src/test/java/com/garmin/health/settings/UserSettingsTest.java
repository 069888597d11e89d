/*
 * Builds user settings with known values and checks three paths. A Parcel round trip must restore
 * every field. Gson must write the serialized field names and read them back. build must reject
 * out-of-range or duplicate input with IllegalStateException. validBuilder supplies the baseline,
 * and each rejection case takes a fresh copy and changes one setting.
 */
package com.garmin.health.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    /**
     * Returns a new builder on each call, holding values that build accepts, so changes made in
     * one case cannot reach another.
     */
    private static UserSettings.Builder validBuilder() {
        UserSettings.Builder builder = new UserSettings.Builder();
        builder.setGender("FEMALE");
        builder.setWeight(70f);
        builder.setHeight(1.8f);
        builder.setAge(40);
        builder.setSleepStart(79200);
        builder.setSleepEnd(25200);
        builder.setDeviceLanguage("en");
        builder.setWalkingStepLength(0.7f);
        builder.setHandedness("LEFT_HANDED");
        // Two distinct goal types; an intensity goal of 150 is accepted here, while 100 is refused
        // further down.
        builder.setGoals(Arrays.asList(new Goal("STEPS", 8000, "USER_DEFINED"),
                new Goal("INTENSITY_MINUTES", 150, "USER_DEFINED")));
        return builder;
    }

    @Test
    public void settingsSurviveTheParcelInWriteOrder() {
        UserSettings settings = validBuilder().build();
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to 0 before CREATOR can
        // read.
        parcel.setDataPosition(0);
        // CREATOR reads the fields in the order writeToParcel wrote them, and the assertions check
        // that each value lands in its own field.
        UserSettings read = UserSettings.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("FEMALE", read.gender());
        assertEquals(70f, read.weight(), 0f);
        assertEquals(1.8f, read.height(), 0f);
        assertEquals(40, read.age());
        assertEquals(settings.goals(), read.goals());
        assertEquals("USER_DEFINED", read.goals().get(1).goalOption());
        assertEquals("en", read.deviceLanguage());
        assertEquals(0.7f, read.walkingStepLength(), 0f);
        assertEquals(79200, read.sleepWindowStart());
        assertEquals(25200, read.sleepWindowEnd());
        assertEquals("LEFT_HANDED", read.handedness());
    }

    @Test
    public void jsonUsesTheSerializedNames() {
        JsonObject json = new Gson().toJsonTree(validBuilder().build()).getAsJsonObject();
        // The JSON key is sleepStart, although the getter is sleepWindowStart.
        assertEquals(79200, json.get("sleepStart").getAsInt());
        assertEquals("LEFT_HANDED", json.get("handedness").getAsString());
        JsonObject goal = json.getAsJsonArray("goals").get(0).getAsJsonObject();
        assertEquals("STEPS", goal.get("goalType").getAsString());
        assertEquals(8000, goal.get("value").getAsInt());
        assertEquals("USER_DEFINED", goal.get("goalOption").getAsString());

        // Reading the tree back yields goals equal to those of a freshly built object, so Goal
        // equality compares values.
        UserSettings back = new Gson().fromJson(json, UserSettings.class);
        assertEquals(validBuilder().build().goals(), back.goals());
        assertEquals(40, back.age());
    }

    @Test
    public void buildRejectsOutOfRangeValues() {
        UserSettings.Builder lowIntensity = validBuilder();
        lowIntensity.setGoals(Arrays.asList(new Goal("INTENSITY_MINUTES", 100, "USER_DEFINED")));
        // An intensity-minutes goal of 100 is refused.
        assertThrows(IllegalStateException.class, lowIntensity::build);

        UserSettings.Builder duplicates = validBuilder();
        duplicates.setGoals(Arrays.asList(new Goal("STEPS", 10000, "USER_DEFINED"),
                new Goal("STEPS", 10000, "AUTO")));
        // Two STEPS goals are refused even though their options differ.
        assertThrows(IllegalStateException.class, duplicates::build);

        UserSettings.Builder lateSleep = validBuilder();
        // A sleep end of 86400 is refused, while 25200 and 0 both build.
        lateSleep.setSleepEnd(86400);
        assertThrows(IllegalStateException.class, lateSleep::build);

        // Without setGoals, build still succeeds and yields an empty goals list, not null.
        // Language, step length and handedness are left unset too.
        UserSettings.Builder noGoals = new UserSettings.Builder();
        noGoals.setGender("MALE");
        noGoals.setWeight(80f);
        noGoals.setHeight(1.7f);
        noGoals.setAge(30);
        noGoals.setSleepStart(0);
        noGoals.setSleepEnd(0);
        assertEquals(0, noGoals.build().goals().size());
    }
}
