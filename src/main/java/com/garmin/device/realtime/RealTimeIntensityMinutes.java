/*
 * Decodes a fixed binary intensity-minutes record into immutable fields and carries it across
 * Android parcels. The byte-array constructor parses the record and stamps it with the local
 * receive time. writeToParcel and the private Parcel constructor must keep the same field order so
 * that CREATOR rebuilds an identical object, including the original timestamp.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Locale;

/**
 * RealTimeIntensityMinutes data class
 */
public final class RealTimeIntensityMinutes implements Parcelable {

  private final int mTotalDailyMinutes;
  private final int mDailyModerateMinutes;
  private final int mDailyVigorousMinutes;
  private final int mTotalWeeklyMinutes;
  private final int mWeeklyGoal;
  private final long mLastUpdated;

  public RealTimeIntensityMinutes(byte[] data) {
    // At least 14 bytes are required: three 16-bit values in bytes 0-5 followed by two 32-bit
    // values in bytes 6-13. Anything past byte 13 is ignored.
    if (data.length < 14) {
      throw new IllegalArgumentException("Invalid data length");
    }
    byte[] shortBytes = new byte[6];
    byte[] intBytes = new byte[8];
    System.arraycopy(data, 0, shortBytes, 0, 6);
    System.arraycopy(data, 6, intBytes, 0, 8);
    ByteBuffer shortBuffer = ByteBuffer.wrap(shortBytes);
    // The order is set before asShortBuffer below because a view buffer takes its source's byte
    // order when it is created. Without this, bytes 0x1E 0x00 would read as 7680 instead of 30.
    shortBuffer.order(ByteOrder.LITTLE_ENDIAN);
    ByteBuffer intBuffer = ByteBuffer.wrap(intBytes);
    intBuffer.order(ByteOrder.LITTLE_ENDIAN);
    ShortBuffer dest1 = shortBuffer.asShortBuffer();
    IntBuffer dest2 = intBuffer.asIntBuffer();
    // Shorts are signed and widened to int, so a raw 0xFFFF becomes -1 rather than 65535.
    mTotalDailyMinutes = dest1.get(0);
    mDailyModerateMinutes = dest1.get(1);
    mDailyVigorousMinutes = dest1.get(2);
    mTotalWeeklyMinutes = dest2.get(0);
    mWeeklyGoal = dest2.get(1);
    // This is the phone-side arrival time, not a time carried in the data.
    mLastUpdated = System.currentTimeMillis();
  }

  private RealTimeIntensityMinutes(Parcel parcel) {
    mTotalDailyMinutes = parcel.readInt();
    mDailyModerateMinutes = parcel.readInt();
    mDailyVigorousMinutes = parcel.readInt();
    mTotalWeeklyMinutes = parcel.readInt();
    mWeeklyGoal = parcel.readInt();
    mLastUpdated = parcel.readLong();
  }

  public int getTotalDailyMinutes() {
    return mTotalDailyMinutes;
  }

  public int getDailyModerateMinutes() {
    return mDailyModerateMinutes;
  }

  public int getDailyVigorousMinutes() {
    return mDailyVigorousMinutes;
  }

  public int getTotalWeeklyMinutes() {
    return mTotalWeeklyMinutes;
  }

  public int getWeeklyGoal() {
    return mWeeklyGoal;
  }

  public long getLastUpdated() {
    return mLastUpdated;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(mTotalDailyMinutes);
    parcel.writeInt(mDailyModerateMinutes);
    parcel.writeInt(mDailyVigorousMinutes);
    parcel.writeInt(mTotalWeeklyMinutes);
    parcel.writeInt(mWeeklyGoal);
    parcel.writeLong(mLastUpdated);
  }

  @Override public String toString() {
    // Only the two daily components are printed; the totals and the goal are left out.
    return String.format(Locale.US, "Vigorous: %d, Moderate: %d", mDailyVigorousMinutes,
        mDailyModerateMinutes);
  }

  public static final Creator<RealTimeIntensityMinutes> CREATOR =
      new Creator<RealTimeIntensityMinutes>() {
        @Override public RealTimeIntensityMinutes createFromParcel(Parcel parcel) {
          return new RealTimeIntensityMinutes(parcel);
        }

        @Override public RealTimeIntensityMinutes[] newArray(int i) {
          return new RealTimeIntensityMinutes[i];
        }
      };
}
