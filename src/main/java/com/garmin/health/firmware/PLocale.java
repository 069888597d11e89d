/*
 * Wraps a java.util.Locale so it can be placed in a Parcel: writeToParcel stores it as a Java
 * Serializable, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.garmin.health.firmware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Wrapper class for {@link java.util.Locale} so that it may be bundled.
 */
public class PLocale implements Parcelable {
    private final Locale locale;

    public PLocale(Locale locale) {
        this.locale = locale;
    }

    public PLocale(Parcel in) {
        // The cast assumes the next Parcel entry is the Locale written by writeToParcel, and any
        // other object there makes it fail.
        this.locale = (Locale) in.readSerializable();
    }

    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.locale);
    }

    public static final Creator<PLocale> CREATOR = new Creator<PLocale>() {
        @Override
        public PLocale createFromParcel(Parcel in) {
            return new PLocale(in);
        }

        @Override
        public PLocale[] newArray(int size) {
            return new PLocale[size];
        }
    };

}
