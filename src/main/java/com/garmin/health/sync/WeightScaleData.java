/*
 * One raw weight-scale reading of timestamp, weight in kilograms and impedance, any of which may
 * be absent. It is parcelled after the AbstractSyncData superclass state, and calculateForUser
 * turns it into BiometricsData. That method checks the reading and the UserSettings, passes them
 * to BodyCompositionEstimator and wraps the filled BodyCompositionResult. A fixed parcel size for
 * estimateSize is measured once at class load from a sample with every value present.
 */
package com.garmin.health.sync;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.BiometricsInput;
import com.garmin.health.BodyCompositionResult;
import com.garmin.health.BodyCompositionEstimator;
import com.garmin.health.ParcelFlags;
import com.garmin.health.internal.AbstractSyncData;
import com.garmin.health.settings.UserSettings;

public class WeightScaleData extends AbstractSyncData implements Parcelable {

    /**
     * Size in bytes of a parcel with all three values present, as written by writeSampleData, plus
     * extraParcelSize, which adds nothing.
     */
    static final long parcelSize;

    /**
     * Boxed so each value can be null; writeToParcel and calculateForUser both handle the null
     * case.
     */
    @SerializedName("timestamp")
    private final Long timestamp;

    @SerializedName("weight")
    private final Float weight;

    @SerializedName("impedance")
    private final Integer impedance;

    /**
     * Constructor for the WeightScaleData object
     *
     * @param timestamp Unix epoch in seconds (UTC)
     * @param weightKg Current recorded weight in kilograms.
     * @param impedance Recorded impedance value
     */
    public WeightScaleData(Long timestamp, Float weightKg, Integer impedance) {

        this.timestamp = timestamp;
        this.weight = weightKg;
        this.impedance = impedance;
    }

    public WeightScaleData(Parcel in) {
        // Superclass state comes first, mirroring writeToParcel, and each value follows a presence
        // byte where 0 means absent and any other byte means the value follows.
        super(in);
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readFloat();
        }
        if (in.readByte() == 0) {
            impedance = null;
        } else {
            impedance = in.readInt();
        }
    }

    private static long extraParcelSize() {
        return 0L;
    }

    private static void writeSampleData(Parcel p) {
        AbstractSyncData.writeSizeSample(p);
        // Each value is preceded by a presence byte as in writeToParcel; the sample numbers only
        // fill the fixed-width slots and do not change the measured size.
        p.writeByte(ParcelFlags.VALUE_PRESENT);p.writeLong(1L);
        p.writeByte(ParcelFlags.VALUE_PRESENT);p.writeFloat(-1.0f);
        p.writeByte(ParcelFlags.VALUE_PRESENT);p.writeInt(1);
    }

    static {
        final Parcel p = Parcel.obtain();
        writeSampleData(p);
        parcelSize = p.dataSize() + extraParcelSize();
        p.recycle();
    }

    /**
     * Throws IllegalArgumentException when any reading value, the settings or their gender is
     * null, and IllegalStateException when the estimator reports failure; on any of these nothing
     * is returned.
     */
    public BiometricsData calculateForUser(UserSettings userSettings) {
        if (getImpedance() == null || getTimestamp() == null || getWeight() == null)
            throw new IllegalArgumentException(String.format("Some part of raw weight data was null: %s", this));

        final int impedance = getImpedance();
        final float weightKg = getWeight();
        final long timestampSec = getTimestamp();

        if (userSettings == null || userSettings.gender() == null)
            throw new IllegalArgumentException("Some part of user settings data was null: " + userSettings);

        final int age = userSettings.age();
        final float heightCm = userSettings.height();
        // Only the exact string FEMALE maps to 0; every other gender value, including female in
        // another letter case, maps to 1.
        final int maleIdx = !userSettings.gender().equals("FEMALE") ? 1 : 0;

        final BiometricsInput input = new BiometricsInput(maleIdx, age, heightCm, weightKg, impedance);
        // Starts at zeros and is filled in place by estimateFormulaB, which returns whether it
        // succeeded.
        final BodyCompositionResult compositionResult = new BodyCompositionResult(0.0, 0.0, 0.0, 0.0, 0.0);

        BodyCompositionEstimator estimator = new BodyCompositionEstimator();
        boolean ret = estimator.estimateFormulaB(input, compositionResult);

        if (!ret)
            throw new IllegalStateException("Calculating biometric data failed, check user settings inputs...");

        // The result keeps this reading's timestamp and raw weight plus the settings used, so the
        // output can be traced back to its inputs.
        return new BiometricsData(timestampSec, compositionResult, weightKg, userSettings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
    * @return estimate size in bytes for this SyncData.
    */
    public long estimateSize() {
        // The same value for every instance, because it comes from the all-present sample whatever
        // this reading holds.
        return parcelSize;
    }

    /**
     * Gets the current recorded weight impedance value as received from the device
     *
     * @return weight impedance value
     */
    public Integer getImpedance() {
        return impedance;
    }

    /**
     * @return Unix epoch in seconds (UTC)
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * @return Current recorded weight in kilograms.
     */
    public Float getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "WeightScaleData{"
                + "mTimestamp="
                + timestamp
                + ", mWeight="
                + weight
                + ", mImpedance="
                + impedance
                + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state must be written first because the Parcel constructor calls super(in)
        // before reading these values.
        super.writeToParcel(dest, flags);
        // A presence byte of 0 marks null and 1 marks a value, and the value itself is written
        // only when present.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(weight);
        }
        if (impedance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(impedance);
        }
    }

    public static final Parcelable.Creator<WeightScaleData> CREATOR =
            new Parcelable.Creator<WeightScaleData>() {
                public WeightScaleData createFromParcel(Parcel in) {
                    return new WeightScaleData(in);
                }

                public WeightScaleData[] newArray(int size) {
                    return new WeightScaleData[size];
                }
            };
}
