/*
 * Parses a step count and an optional step goal from little-endian 32-bit values and stamps the
 * local receive time. All three fields are parceled in a fixed order.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Steps data class
 */
public final class RealTimeSteps implements Parcelable {

  private final int currentStepCount;
  private final int currentStepGoal;
  private final long lastUpdated;

  public RealTimeSteps(byte[] data) {
    // Only the count is mandatory, so four bytes is the minimum.
    if (data.length < 4) {
      throw new IllegalArgumentException("Invalid data length");
    }
    ByteBuffer buffer = ByteBuffer.wrap(data);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // The view is created after little-endian order is set because it copies the order at creation
    // time.
    IntBuffer intBuffer = buffer.asIntBuffer();
    currentStepCount = intBuffer.get(0);
    // The goal needs a full second int, so with 4 to 7 bytes it is -1 to mark it absent. For
    // example, a 6-byte array gives the count from bytes 0-3 and a goal of -1.
    currentStepGoal = data.length >= 8 ? intBuffer.get(1) : -1;
    lastUpdated = System.currentTimeMillis();
  }

  private RealTimeSteps(Parcel parcel) {
    currentStepCount = parcel.readInt();
    currentStepGoal = parcel.readInt();
    lastUpdated = parcel.readLong();
  }

  public int getCurrentStepCount() {
    return currentStepCount;
  }

  public int getCurrentStepGoal() {
    return currentStepGoal;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(currentStepCount);
    parcel.writeInt(currentStepGoal);
    parcel.writeLong(lastUpdated);
  }

  public static final Creator<RealTimeSteps> CREATOR = new Creator<RealTimeSteps>() {
    @Override public RealTimeSteps createFromParcel(Parcel parcel) {
      return new RealTimeSteps(parcel);
    }

    @Override public RealTimeSteps[] newArray(int i) {
      return new RealTimeSteps[i];
    }
  };
}
