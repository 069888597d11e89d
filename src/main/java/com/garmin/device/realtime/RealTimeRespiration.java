/*
 * Wraps a single respiration reading taken from the first byte of a data array and stamps it with
 * the local receive time. It passes between processes as a Parcelable whose write and read orders
 * match.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RealTimeRespiration data class
 */

public final class RealTimeRespiration implements Parcelable {

  /**
   * These are reserved readings at the top of the byte range. isValid treats any rate at or above
   * INVALID_UNAVAILABLE (252) as unusable.
   */
  public static final int INVALID_GENERIC = 255;
  public static final int INVALID_OFF_WRIST = 253;
  public static final int INVALID_LARGE_MOTION = 254;
  public static final int INVALID_UNAVAILABLE = 252;

  private final int mRespirationRate;
  private final long mLastUpdated;

  public RealTimeRespiration(byte[] data) {
    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // Only byte 0 is read, unsigned, so the reserved readings 252-255 keep their values; get(0)
    // on an empty array throws IndexOutOfBoundsException.
    mRespirationRate = buffer.get(0) & 0xFF;
    mLastUpdated = System.currentTimeMillis();
  }

  private RealTimeRespiration(Parcel parcel) {
    // Fields are read back in the order writeToParcel wrote them: rate, then timestamp.
    mRespirationRate = parcel.readInt();
    mLastUpdated = parcel.readLong();
  }

  public int getRespirationRate() {
    return mRespirationRate;
  }

  public boolean isValid() {
    return mRespirationRate < INVALID_UNAVAILABLE;
  }

  public long getLastUpdated() {
    return mLastUpdated;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(mRespirationRate);
    parcel.writeLong(mLastUpdated);
  }

  public static final Creator<RealTimeRespiration> CREATOR = new Creator<RealTimeRespiration>() {
    @Override public RealTimeRespiration createFromParcel(Parcel parcel) {
      return new RealTimeRespiration(parcel);
    }

    @Override public RealTimeRespiration[] newArray(int i) {
      return new RealTimeRespiration[i];
    }
  };
}
