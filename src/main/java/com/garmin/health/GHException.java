/*
 * Carries a Throwable across a Parcel. writeToParcel writes a tag chosen from the cause's runtime
 * type and then the cause, and the parcel constructor reads the tag first to pick the matching
 * read. Writer and reader must keep the same tag values and the same write order.
 */
package com.garmin.health;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.bluetooth.PairingFailedException;

public class GHException implements Parcelable {
    /**
     * Rebuilds instances through the parcel constructor, so every parcel it reads must have been
     * written by writeToParcel.
     */
    public static final Creator<GHException> CREATOR = new Creator<GHException>() {
        @Override
        public GHException createFromParcel(Parcel parcel) {
            return new GHException(parcel);
        }

        @Override
        public GHException[] newArray(int i) {
            return new GHException[i];
        }
    };
    private final Throwable cause;

    @Override
    public int describeContents() {
        return 0;
    }

    public GHException(Throwable cause) {
        this.cause = cause;
    }

    // Tag written by writeToParcel: 0 = Parcelable, 1 = Serializable, 2 = PairingFailedException
    public GHException(Parcel parcel) {
        int readInt = parcel.readInt();
        if (readInt == 0) {
            this.cause = (Throwable) parcel.readParcelable(Throwable.class.getClassLoader());
        } else if (readInt != 1) {
            if (Build.VERSION.SDK_INT >= 33) {
                this.cause = (Throwable) ParcelUtils.readPairingFailedException(parcel, PairingFailedException.class.getClassLoader());
            } else {
                this.cause = (Throwable) parcel.readParcelable(PairingFailedException.class.getClassLoader());
            }
        } else {
            this.cause = (Throwable) parcel.readSerializable();
        }
    }

    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Throwable throwable = this.cause;
        // PairingFailedException is tested first because it is itself Parcelable: checked later,
        // it would get tag 0. A cause that is neither goes through writeSerializable with tag 1.
        if (throwable instanceof PairingFailedException) {
            parcel.writeInt(2);
            parcel.writeParcelable((PairingFailedException) this.cause, i);
        } else if (throwable instanceof Parcelable) {
            parcel.writeInt(0);
            parcel.writeParcelable((Parcelable) this.cause, i);
        } else {
            parcel.writeInt(1);
            parcel.writeSerializable(this.cause);
        }
    }
}
