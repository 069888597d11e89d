/*
 * Holds a single flag, whether a Binder error occurred, for logging results. Subclasses write and
 * read the flag after their own parcel data and override hasData, which here reports false.
 */
package com.garmin.health.customlog;

import android.os.Parcel;

public abstract class LoggingResultBase {
    private boolean binderErrorOccurred = false;

    public void readBaseFromParcel(Parcel parcel) {
        // Any positive int reads as true; writeBaseToParcel only ever writes 1 or 0.
        this.binderErrorOccurred = parcel.readInt() > 0;
    }

    public void writeBaseToParcel(Parcel parcel) {
        parcel.writeInt(this.binderErrorOccurred ? 1 : 0);
    }

    public void binderError() {
        this.binderErrorOccurred = true;
    }

    public boolean hasData() {
        return false;
    }

    public boolean isBinderError() {
        return this.binderErrorOccurred;
    }
}
