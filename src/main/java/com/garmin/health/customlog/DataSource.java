/*
 * Lists the deprecated logging data sources, each built with an interval where 1 marks no default.
 * A static block splits the constants once into INTERVAL_SOURCES and its complement.
 * isValidInterval checks a requested interval against per-source limits. A constant crosses a
 * Parcel as its name, and CREATOR rebuilds it with valueOf.
 */
package com.garmin.health.customlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.KeepOriginalName;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

@Deprecated
public enum DataSource implements Parcelable {
    HEART_RATE_VARIABILITY(1),
    ZERO_CROSSING(30),
    HEART_RATE(30),
    STEPS(1),
    STRESS(10),
    PULSE_OX(30),
    RESPIRATION(10),
    RAW_ACCELEROMETER(1),
    RAW_GYROSCOPE(1),
    ACTIGRAPHY_1(30),
    ACTIGRAPHY_2(30),
    ACTIGRAPHY_3(30),
    ENHANCED_BBI(1),
    SKIN_TEMPERATURE(30),
    WRIST_EVENTS(1),
    RAW_PPG(1);
    
    /**
     * Holds the nine constants whose stored interval is 10 or 30 rather than 1.
     */
    public static final EnumSet<DataSource> INTERVAL_SOURCES;
    public static final EnumSet<DataSource> NO_INTERVAL_SOURCES;
    @KeepOriginalName
    private final int interval;

    static {
        EnumSet<DataSource> of = EnumSet.of(ZERO_CROSSING, HEART_RATE, STRESS, PULSE_OX, RESPIRATION, ACTIGRAPHY_1, ACTIGRAPHY_2, ACTIGRAPHY_3, SKIN_TEMPERATURE);
        INTERVAL_SOURCES = of;
        // complementOf yields the other seven (heart rate variability, steps, raw accelerometer, raw
        // gyroscope, enhanced BBI, wrist events, raw PPG), so every constant is in exactly one of the two
        // sets.
        NO_INTERVAL_SOURCES = EnumSet.complementOf(of);
    }

    // An interval of 1 means the source has no default interval.
    public Integer defaultInterval() {
        // For example, HEART_RATE returns 30, STRESS returns 10, and STEPS returns null.
        int i = this.interval;
        if (i == 1) {
            return null;
        }
        return Integer.valueOf(i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Underscores become spaces, and every letter that follows a non-space is lowercased, so
        // HEART_RATE_VARIABILITY prints as "Heart Rate Variability" and ACTIGRAPHY_1 as
        // "Actigraphy 1".
        char[] charArray = name().replace('_', ' ').toCharArray();
        for (int i = 1; i < charArray.length; i++) {
            if (charArray[i - 1] != ' ') {
                charArray[i] = Character.toLowerCase(charArray[i]);
            }
        }
        return new String(charArray);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The name is the whole wire form. CREATOR's valueOf must therefore find a constant with
        // the same name, and a null or unknown string throws.
        parcel.writeString(name());
    }

    DataSource(int i) {
        this.interval = i;
    }

    /**
     * Checks the per-source caps first, then rejects negatives. Zero is accepted for every source.
     * For example, ZERO_CROSSING with 45 fails (45 % 30 is 15), ZERO_CROSSING with 60 passes, and
     * HEART_RATE with 7200 fails the one-hour cap.
     */
    public static boolean isValidInterval(DataSource dataSource, int i) {
        // Zero crossing intervals must be whole multiples of 30.
        if (dataSource == ZERO_CROSSING && i % 30 != 0) {
            return false;
        }
        // The int is widened to long to compare with the 3600 that TimeUnit returns as a long; the
        // same one-hour cap is repeated for five more sources below.
        if (dataSource == ZERO_CROSSING && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        if (dataSource == HEART_RATE && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        if (dataSource == PULSE_OX && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        if (dataSource == STRESS && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        if (dataSource == RESPIRATION && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        if (dataSource == SKIN_TEMPERATURE && ((long) i) > TimeUnit.HOURS.toSeconds(1)) {
            return false;
        }
        // A negative multiple of 30, such as -30 for ZERO_CROSSING, gets past the checks above and
        // is rejected only here.
        if (i < 0) {
            return false;
        }
        if (i != 0) {
            // A nonzero value for STEPS, HEART_RATE_VARIABILITY or ENHANCED_BBI is valid only when
            // it equals 1, so STEPS with 5 fails. Any other source accepts any positive value that
            // passed the caps, so RAW_ACCELEROMETER with 5 passes.
            return (dataSource != STEPS && dataSource != HEART_RATE_VARIABILITY && dataSource != ENHANCED_BBI) || i == 1;
        }
        return true;
    }

    public static final Parcelable.Creator<DataSource> CREATOR = new Parcelable.Creator<DataSource>() {
        @Override
        public DataSource createFromParcel(Parcel parcel) {
            return DataSource.valueOf(parcel.readString());
        }

        @Override
        public DataSource[] newArray(int i) {
            return new DataSource[i];
        }
    };
}
