/*
 * Lists the ways a Bluetooth link or device setup can fail, with NO_FAILURE for success, and
 * carries a value across a Parcel by its constant name rather than its ordinal.
 */
package com.garmin.health.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public enum FailureCode implements Parcelable {
    BLE_CONNECTION_STATE_FAILURE,
    BLE_DISCOVER_SERVICE_FAILURE,
    BLE_NULL_GATT_HANDLE,
    AUTHENTICATION_EXCEPTION,
    BLE_CONNECTION_TIMEOUT,
    BLE_NOT_AVAILABLE,
    MULTI_LINK_INITIALIZATION_FAILURE,
    NO_FAILURE /* 7 */,
    FACTORY_RESET_REQUEST_NO_RESPONSE,
    RECONNECT_STRATEGY_FAILED,
    UPDATE_SETTINGS_FAILED;

    public static final Creator<FailureCode> CREATOR = new Creator<FailureCode>() {
        @Override
        public FailureCode createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException if the parcel holds a name that no constant
            // has, so renaming a constant breaks reading values parcelled under the old name.
            return FailureCode.valueOf(in.readString());
        }

        @Override
        public FailureCode[] newArray(int size) {
            return new FailureCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
