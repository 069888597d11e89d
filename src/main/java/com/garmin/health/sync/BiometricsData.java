/*
 * Immutable Parcelable holder for one body-composition result. The constructor copies five values
 * out of a BodyCompositionResult and keeps the timestamp, weight and UserSettings used to compute
 * them, and the getters return those stored values unchanged. writeToParcel and the Parcel
 * constructor must write and read the same eight values in the same order, which is not the field
 * declaration order. CREATOR sends all unparcelling through that Parcel constructor.
 */
package com.garmin.health.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.BodyCompositionResult;
import com.garmin.health.settings.UserSettings;

/**
 * Represents biometrics data calculated based from raw weight scale data and user settings.
 */
public class BiometricsData implements Parcelable
{
    /**
     * All values are final, so an instance never changes after construction or unparcelling.
     */
    private final double bodyFatPercentage;
    private final double muscleMassPercentage;
    private final double bodyWaterPercentage;
    private final double boneMassPercentage;
    private final long timestamp;
    private final double bodyMassIndex;
    private final float weightKg;
    private final UserSettings userSettings;

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<BiometricsData> CREATOR = new Parcelable.Creator<BiometricsData>()
    {
        public BiometricsData createFromParcel(Parcel in) {
            return new BiometricsData(in);
        }

        public BiometricsData[] newArray(int size) {
            return new BiometricsData[size];
        }
    };

    /**
     * Constructor for the BiometricsData object
     * @param timestamp Unix epoch (in seconds)
     * @param bodyCompositionResult Calculated body composition values
     * @param weightKg Associated weight scale data that was used to create this biometrics data
     * @param userSettings The used user settings for biometric calculation
     */
    public BiometricsData(long timestamp, BodyCompositionResult bodyCompositionResult, float weightKg, UserSettings userSettings)
    {
        // bodyCompositionResult is dereferenced field by field, so a null result throws
        // NullPointerException here; the doubles are copied, so later changes to that result
        // object do not reach this instance.
        this.timestamp = timestamp;
        this.bodyFatPercentage = bodyCompositionResult.totalFatBurned;
        this.bodyMassIndex = bodyCompositionResult.strokeWork;
        this.boneMassPercentage = bodyCompositionResult.wastedEnergy;
        this.muscleMassPercentage = bodyCompositionResult.cpe;
        this.bodyWaterPercentage = bodyCompositionResult.fatEnergy;
        this.weightKg = weightKg;
        this.userSettings = userSettings;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * @return Percentage of the user's weight, which is from body fat
     */
    public double getBodyFatPercentage()
    {
        return bodyFatPercentage;
    }

    /**
     * @return Calculated body mass index value
     */
    public double getBodyMassIndex()
    {
        return bodyMassIndex;
    }

    /**
     * @return Percentage of the user's weight, which is from water
     */
    public double getBodyWaterPercentage()
    {
        return bodyWaterPercentage;
    }

    /**
     * @return Percentage of the user's weight, which is from bones
     */
    public double getBoneMassPercentage()
    {
        return boneMassPercentage;
    }

    /**
     * @return Percentage of the user's weight, which is from muscle
     */
    public double getMuscleMassPercentage()
    {
        return muscleMassPercentage;
    }

    /**
     * @return Unix epoch (in seconds, UTC)
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * @return Get the user settings that were used to calculate this biometric data
     */
    public UserSettings getUserSettings()
    {
        return userSettings;
    }

    /**
     * @return Get the original weigh value that was used to calculate this biometric data
     */
    public float getWeightKg()
    {
        return weightKg;
    }

    @Override
    public String toString()
    {
        // userSettings is printed through its own toString, or as null when absent.
        return "BiometricsData{" +
                "mTimestamp=" + timestamp +
                ", mBodyFatPercentage=" + bodyFatPercentage +
                ", mBodyMassIndex=" + bodyMassIndex +
                ", mBoneMassPercentage=" + boneMassPercentage +
                ", mMuscleMassPercentage=" + muscleMassPercentage +
                ", mBodyWaterPercentage=" + bodyWaterPercentage +
                ", mWeightKg=" + weightKg +
                ", mUserSettings=" + userSettings +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is timestamp, body fat, BMI, bone, muscle, water, weight, settings; the
        // Parcel constructor reads in exactly this order, so adding or reordering a value here
        // without the matching read shifts every later value.
        dest.writeLong(timestamp);
        dest.writeDouble(bodyFatPercentage);
        dest.writeDouble(bodyMassIndex);
        dest.writeDouble(boneMassPercentage);
        dest.writeDouble(muscleMassPercentage);
        dest.writeDouble(bodyWaterPercentage);
        dest.writeFloat(weightKg);
        dest.writeParcelable(userSettings, flags);
    }

    public BiometricsData(Parcel in)
    {
        timestamp = in.readLong();
        bodyFatPercentage = in.readDouble();
        bodyMassIndex = in.readDouble();
        boneMassPercentage = in.readDouble();
        muscleMassPercentage = in.readDouble();
        bodyWaterPercentage = in.readDouble();
        weightKg = in.readFloat();
        // The UserSettings class loader is passed so its Parcelable class can be resolved when
        // unparcelling; a null written by writeParcelable reads back as null.
        userSettings = in.readParcelable(UserSettings.class.getClassLoader());
    }
}
