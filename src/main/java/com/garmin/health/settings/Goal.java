/*
 * Holds one daily goal as a type string, an integer amount and an option string, and moves it
 * through a Parcel in that fixed field order. Equality uses type and amount but not option, while
 * hashCode uses type alone. UserSettings.Builder relies on both when it checks a goal list for
 * duplicates.
 */
package com.garmin.health.settings;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Various daily goals (preferences) that the user can set.
 */
public final class Goal implements Parcelable {

    /**
     * Each read goes through the private Parcel constructor, which consumes type, amount and
     * option in the order writeToParcel wrote them.
     */
    public static Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel in) {
            return new Goal(in);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    @SerializedName("goalType")
    private final String type;

    @SerializedName("value")
    private int amount;

    @SerializedName("goalOption")
    private final String option;

    public Goal(String type, int amount, String option) {
        this.type = type;
        this.amount = amount;
        this.option = option;
    }

    private Goal(Parcel in) {
        this.type = in.readString();
        this.amount = in.readInt();
        this.option = in.readString();
    }

    /**
     * Amount is the only mutable field. hashCode ignores it, so changing it leaves a goal's hash
     * unchanged but can change which goals it equals.
     */
    public void setAmount(int amount){
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The value.
     *
     * @return the value in the respective unit as indicated by
     * {@link Goal#goalType()}
     **/
    public int value() {
        return amount;
    }

    /**
     * The type.
     *
     * @return the goal type
     **/
    public String goalType() {
        return type;
    }

    /**
     * Indicates whether this is a user-defined daily goal.
     * A user-defined goal must lie within these bounds:
     * INTENSITY_MINUTES from 150 to 99999, FLOORS_CLIMBED from 0 to 999,
     * any other type from 0 to 99999.
     */
    public String goalOption() {
        return option;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeInt(this.amount);
        parcel.writeString(this.option);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (!(object instanceof Goal)) {
            return false;
        } else {
            Goal other = (Goal) object;
            // Two goals with the same type and value but different options, such as USER_DEFINED
            // and any other option, compare equal.
            return (other.value() == this.value()) && Objects.equals(this.type, other.type);
        }
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 17;
        // The result is 527, that is 17 times 31, plus the type's hash. Equal goals always share a
        // type, so they always get equal hashes.
        return result * prime + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Goal{" +
            "mGoalType=" + type +
            ", mValue=" + amount +
            ", goalOption=" + option +
            '}';
    }
}
