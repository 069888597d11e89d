/*
 * Holds a user's profile, goals, language, step lengths, sleep window and handedness as a snapshot
 * with no setters. Only Builder.build() or a Parcel can create one. build() enforces required
 * fields and ranges. edit() copies every field into a new Builder, so changes are made by editing
 * and rebuilding. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and that order forms the wire format.
 */
package com.garmin.health.settings;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Provides access to user settings.
 */
public final class UserSettings implements Parcelable {


    /** Defines the maximum value of a goal. */
    private static final int MAX_GOAL_VALUE = 99999;

    /**
     * Delegates to the private Parcel constructor, so parcelled settings skip the range checks in
     * build().
     */
    public static final Parcelable.Creator<UserSettings> CREATOR =
        new Parcelable.Creator<UserSettings>() {
            @Override
            public UserSettings createFromParcel(Parcel in) {
                return new UserSettings(in);
            }

            @Override
            public UserSettings[] newArray(int size) {
                return new UserSettings[size];
            }
        };

    @SerializedName("gender")
    private final String gender;

    @SerializedName("weight")
    private final float weight;

    @SerializedName("height")
    private final float height;

    @SerializedName("age")
    private final int age;

    @SerializedName("goals")
    private final ArrayList<Goal> goals;

    @SerializedName("deviceLanguage")
    private final String deviceLanguage;

    @SerializedName("walkingStepLength")
    private final float walkingStepLength;

    @SerializedName("runningStepLength")
    private final float runningStepLength;

    @SerializedName("sleepStart")
    private final int sleepStart;

    @SerializedName("sleepEnd")
    private final int sleepEnd;

    /**
     * Both constructors assign this field, so the initializer never survives. The Builder carries
     * its own RIGHT_HANDED default instead.
     */
    @SerializedName("handedness")
    private String handedness = "RIGHT_HANDED";


    private UserSettings(Builder builder) {
        this.gender = builder.gender;
        this.weight = builder.weight;
        this.height = builder.height;
        this.age = builder.age;
        // The built object keeps the Builder's list reference. setGoals assigns a new copy rather
        // than editing that list, so later builder calls do not alter goals already built.
        this.goals = builder.goals;
        this.deviceLanguage = builder.deviceLanguage;
        this.walkingStepLength = builder.walkingStepLength;
        this.runningStepLength = builder.runningStepLength;
        this.sleepStart = builder.sleepStart;
        this.sleepEnd = builder.sleepEnd;
        this.handedness = builder.handedness;
    }

    public static class Builder {
        private String gender;
        /**
         * The -1 defaults make build() reject weight, height, age and the sleep window unless each
         * setter was called with a valid value.
         */
        private float weight = -1;
        private float height = -1;
        private int age = -1;
        private ArrayList<Goal> goals;
        private String deviceLanguage;
        /**
         * Step lengths default to 0 and, like deviceLanguage, are never checked by build().
         */
        private float walkingStepLength;
        private float runningStepLength;
        private int sleepStart = -1;
        private int sleepEnd = -1;
        private String handedness     = "RIGHT_HANDED";

        public UserSettings build() {
            // Check mandatory fields
            if (gender == null) {
                throw new IllegalStateException("Gender is undefined");
            }

            // Accepted weight is greater than 0 and at most 6553.4, so 70 passes while 0 or 7000
            // throws.
            if (weight <= 0 || weight > 6553.4F) {
                throw new IllegalStateException("Weight is invalid");
            }

            // Height must lie in (0, 2.54], so 1.80 passes and 2.6 throws.
            if (height <= 0 || height > 2.54F) {
                throw new IllegalStateException("Height is invalid");
            }

            // Age must be 1 to 254 inclusive.
            if (age <= 0 || age > 254) {
                throw new IllegalStateException("Age is invalid");
            }

            if (goals != null) {
                // The HashSet dedupes with Goal.equals, which compares type and value only. Two
                // STEPS goals of 10000 with different options therefore count as duplicates, while
                // STEPS 10000 and STEPS 8000 do not.
                Set<Goal> refined = new HashSet<>(goals);
                if (goals.size() != refined.size()) {
                    throw new IllegalStateException("There should be no duplicates in the goal list");
                }
                // Iterating the set is the same as iterating the list here, because the size check
                // already proved no element was merged.
                for (Goal goal : refined) {
                    // Only USER_DEFINED goals are range-checked. Goals with any other option are
                    // accepted at any value, negative included.
                    if (goal.goalOption().equals("USER_DEFINED")) {
                        int lowerLimit = 0;
                        int upperLimit = MAX_GOAL_VALUE;

                        // Limits default to 0 through 99999. INTENSITY_MINUTES raises the floor to
                        // 150 and FLOORS_CLIMBED lowers the ceiling to 999.
                        if (goal.goalType().equals("INTENSITY_MINUTES")) {
                            lowerLimit = 150;
                        } else if (goal.goalType().equals("FLOORS_CLIMBED")) {
                            upperLimit = 999;
                        }

                        // For example, a user-defined INTENSITY_MINUTES goal of 100 fails against
                        // 150, and a FLOORS_CLIMBED goal of 1000 fails against 999. Either throws
                        // with those bounds in the message.
                        if (goal.value() < lowerLimit || goal.value() > upperLimit) {
                            throw new IllegalStateException(goal.goalType() + " goal can't be less than " + lowerLimit + " or greater than " + upperLimit);
                        }
                    }
                }
            } else {
                // A missing goal list becomes an empty one, so an object from build() never holds
                // null goals.
                this.goals = new ArrayList<>();
            }

            // Both ends must be set, and the -1 default on either one fails here.
            if (sleepStart < 0 || sleepEnd < 0) {
                throw new IllegalStateException("Sleep beginning and end must both be defined.");
            } else {
              // Each end must be below 86400 seconds, one day. Start 79200 with end 25200 passes,
              // and nothing requires start to be earlier than end.
              if (sleepStart >= TimeUnit.DAYS.toSeconds(1) || sleepEnd >= TimeUnit.DAYS.toSeconds(1)) {
                throw new IllegalStateException(
                  String.format("Sleep window values are invalid: [start:%d, end:%d]",
                    sleepStart, sleepEnd)
                );
              }
            }

            // Reached only after every check passes, so any UserSettings from build() satisfies
            // all the ranges above.
            return new UserSettings(this);
        }

        public void setDeviceLanguage(String deviceLanguage) {
            this.deviceLanguage = deviceLanguage;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGoals(List<Goal> goals) {
            // Copies the caller's list, so later changes to that list do not reach the builder or
            // any object it builds.
            this.goals = new ArrayList<>(goals);
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setRunningStepLength(float stepLength) {
            this.runningStepLength = stepLength;
        }


        public void setSleepEnd(int sleepEnd) {
            this.sleepEnd = sleepEnd;
        }

        public void setSleepStart(int sleepStart) {
            this.sleepStart = sleepStart;
        }

        public void setWalkingStepLength(float stepLength) {
            this.walkingStepLength = stepLength;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
        public void setHandedness(String handedness) {
            this.handedness = handedness;
        }
    }

    /**
     * Reads the eleven fields in writeToParcel's order with no validation, so parcelled values are
     * taken exactly as written.
     */
    private UserSettings(Parcel in) {
        gender = in.readString();
        weight = in.readFloat();
        height = in.readFloat();
        age = in.readInt();
        goals = in.createTypedArrayList(Goal.CREATOR);
        deviceLanguage = in.readString();
        walkingStepLength = in.readFloat();
        runningStepLength = in.readFloat();
        sleepStart = in.readInt();
        sleepEnd = in.readInt();
        handedness = in.readString();
    }

    /**
     * User's age.
     *
     * @return user's age in years
     **/
    public int age() {
        return age;
    }

    public String handedness() {
        return handedness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The device language can be
     * {@link Language}
     *
     * @return the currently set device language
     **/
    public String deviceLanguage() {
        return deviceLanguage;
    }

    /**
     * Returns a builder of {@link UserSettings}, letting you alter and create a new settings object.
     */
    public Builder edit() {
        // Every field is copied, so calling build() on the result re-runs validation and yields
        // the same values with a separate goal list. Parcelled settings with out-of-range values
        // would make that build() throw.
        Builder builder = new Builder();
        builder.setGender(gender);
        builder.setWeight(weight);
        builder.setHeight(height);
        builder.setAge(age);
        builder.setGoals(goals);
        builder.setDeviceLanguage(deviceLanguage);
        builder.setWalkingStepLength(walkingStepLength);
        builder.setRunningStepLength(runningStepLength);
        builder.setSleepStart(sleepStart);
        builder.setSleepEnd(sleepEnd);
        builder.setHandedness(handedness);
        return builder;
    }

    /**
     * User's gender.
     *
     * @return the user's gender
     **/
    public String gender() {
        return gender;
    }

    /**
     * Various daily goals (preferences) that the user can set.
     *
     * @return user's goals
     **/
    public List<Goal> goals() {
        // Returns a read-only view, so callers cannot change the stored goals through it. A null
        // list comes back as an empty list.
        return goals != null ? Collections.unmodifiableList(goals) : Collections.emptyList();
    }

    /**
     * User's height.
     *
     * @return user's height in meters
     **/
    public float height() {
        return height;
    }

    /**
     * User's running step length.
     *
     * @return user's running step length
     **/
    public float runningStepLength() {
        return runningStepLength;
    }

    /**
     * Returns the user's stored time for the end of their sleep window,
     * in seconds since midnight.
     *
     * @return the seconds since midnight that the user has set for their sleep end time
     */

    public int sleepWindowEnd() { return sleepEnd; }

    /**
     * Returns the user's stored time for the start of their sleep window,
     * in seconds since midnight.
     *
     * @return the seconds since midnight that the user has set for their sleep start time
     */
    public int sleepWindowStart() { return sleepStart; }

    @Override
    public String toString() {
        return "UserSettings{" +
                "mGender='" + gender + '\'' +
                ", mWeight=" + weight +
                ", mHeight=" + height +
                ", mAge=" + age +
                ", mGoals=" + goals +
                ", mDeviceLanguage='" + deviceLanguage + '\'' +
                ", mWalkingStepLength=" + walkingStepLength +
                ", mRunningStepLength=" + runningStepLength +
                ", mSleepStart=" + sleepStart +
                ", mSleepEnd=" + sleepEnd +
                ", mHandedness=" + handedness +
                '}';
    }

    /**
     * User's walking step length.
     *
     * @return user's walking step length
     **/
    public float walkingStepLength() {
        return walkingStepLength;
    }

    /**
     * User's weight.
     *
     * @return user's weight in kilograms
     **/
    public float weight() {
        return weight;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order is the wire format and must match the Parcel constructor one for one.
        // Inserting a field in only one of the two methods shifts every later read.
        parcel.writeString(this.gender);
        parcel.writeFloat(this.weight);
        parcel.writeFloat(this.height);
        parcel.writeInt(this.age);
        parcel.writeTypedList(this.goals);
        parcel.writeString(this.deviceLanguage);
        parcel.writeFloat(this.walkingStepLength);
        parcel.writeFloat(this.runningStepLength);
        parcel.writeInt(this.sleepStart);
        parcel.writeInt(this.sleepEnd);
        parcel.writeString(this.handedness);
    }
}
