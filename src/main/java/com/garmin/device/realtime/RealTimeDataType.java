/*
 * Kinds of real-time data, each tied to a fixed multiLinkId. The constants are not in numeric id
 * order, so code that needs the id must read multiLinkId, not ordinal(). Parcels carry the
 * constant name, and valueOf throws IllegalArgumentException for a name this enum lacks.
 */
package com.garmin.device.realtime;

public enum RealTimeDataType implements android.os.Parcelable {
    STEPS(7),
    HEART_RATE_VARIABILITY(12),
    CALORIES(8),
    ASCENT(9),
    INTENSITY_MINUTES(10),
    HEART_RATE(6),
    STRESS(13),
    ACCELEROMETER(16),
    SPO2(19),
    RESPIRATION(21),
    BODY_BATTERY(20);

    public final int multiLinkId;

    public static final android.os.Parcelable.Creator<RealTimeDataType> CREATOR = new android.os.Parcelable.Creator<RealTimeDataType>() {
        public RealTimeDataType createFromParcel(android.os.Parcel in) {
            return RealTimeDataType.valueOf(in.readString());
        }

        public RealTimeDataType[] newArray(int size) {
            return new RealTimeDataType[size];
        }
    };

    private RealTimeDataType(final int multiLinkId) {
        this.multiLinkId = multiLinkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
