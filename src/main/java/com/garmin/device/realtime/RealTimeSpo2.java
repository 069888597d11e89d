/*
 * Turns a raw SpO2 data array into a percentage reading with a Unix-epoch timestamp and carries
 * the result between processes as a Parcelable. Arrays made entirely of 0xFF bytes are rejected
 * before any parsing.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.device.realtime.util.RealTimeDateUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RealTimeSpo2 data class
 */

public final class RealTimeSpo2 implements Parcelable {

  private final int mSpo2Reading;
  private final long mReadingTimestamp;

  public RealTimeSpo2(byte[] data) {
    // This check must run before parsing. An all-0xFF packet throws IllegalStateException, and so
    // does an empty array, because the loop then never returns.
    checkValid(data);
    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    byte spo2Reading = buffer.get(0);
    // Bytes 1-4 hold a little-endian 32-bit timestamp that RealTimeDateUtil converts to Unix
    // epoch. Data shorter than 5 bytes throws IndexOutOfBoundsException here.
    mReadingTimestamp = RealTimeDateUtil.convertGarminEpochToUnixEpoch(buffer.getInt(1));
    // The byte is signed, so raw values 128-255 arrive negative, and anything outside 0-100 is
    // stored as -1, which isValid reports as invalid. For example, 0x62 gives 98, while 0xC8 reads
    // as -56 and becomes -1.
    if (spo2Reading > 100 || spo2Reading < 0) {
      mSpo2Reading = -1;
    } else {
      mSpo2Reading = spo2Reading;
    }
  }

  private RealTimeSpo2(Parcel parcel) {
    mSpo2Reading = parcel.readInt();
    mReadingTimestamp = parcel.readLong();
  }

  private void checkValid(byte[] data) {
    for (byte b : data) {
      if (b != (byte) 0xFF) {
        return;
      }
    }
    throw new IllegalStateException("All data was invalid, reconnect packet.");
  }

  public int getSpo2Reading() {
    return mSpo2Reading;
  }

  /**
   * Returns the reading's timestamp.
   *
   * @return the timestamp of the reading
   */
  public long getReadingTimestamp() {
    return mReadingTimestamp;
  }

  public boolean isValid() {
    return mSpo2Reading >= 0;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(mSpo2Reading);
    parcel.writeLong(mReadingTimestamp);
  }

  public static final Parcelable.Creator<RealTimeSpo2> CREATOR = new Creator<RealTimeSpo2>() {
    @Override public RealTimeSpo2 createFromParcel(Parcel parcel) {
      return new RealTimeSpo2(parcel);
    }

    @Override public RealTimeSpo2[] newArray(int i) {
      return new RealTimeSpo2[i];
    }
  };
}
