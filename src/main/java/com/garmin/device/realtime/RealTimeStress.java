/*
 * Reads a 16-bit stress score and a one-byte index from a little-endian array and stamps the local
 * receive time. Score, index and time are parceled in that order.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RealTimeStress data class
 */

public final class RealTimeStress implements Parcelable {

  private final int mStressScore;
  private final int mStressIndex;
  private final long mLastUpdated;

  public RealTimeStress(byte[] data) {
    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // Bytes 0-1 give the signed score and byte 2 gives the signed index, so the array needs at
    // least 3 bytes or an IndexOutOfBoundsException is thrown.
    mStressScore = buffer.getShort(0);
    mStressIndex = buffer.get(2);
    mLastUpdated = System.currentTimeMillis();
  }

  private RealTimeStress(Parcel parcel) {
    mStressScore = parcel.readInt();
    mStressIndex = parcel.readInt();
    mLastUpdated = parcel.readLong();
  }

  public int getStressScore() {
    return mStressScore;
  }

  public boolean isValid() {
    // The result depends only on the index byte, not on the score. It is false when that signed
    // byte is negative, that is, a raw value from 0x80 to 0xFF.
    return mStressIndex >= 0;
  }

  public long getLastUpdated() {
    return mLastUpdated;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(mStressScore);
    parcel.writeInt(mStressIndex);
    parcel.writeLong(mLastUpdated);
  }

  public static final Parcelable.Creator<RealTimeStress> CREATOR = new Creator<RealTimeStress>() {
    @Override public RealTimeStress createFromParcel(Parcel parcel) {
      return new RealTimeStress(parcel);
    }

    @Override public RealTimeStress[] newArray(int i) {
      return new RealTimeStress[i];
    }
  };
}
