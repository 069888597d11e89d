/*
 * Bundles a fixed data type with one mutable slot per metric kind. The constructor sets only the
 * type, so every metric starts null until its matching setter is called. writeToParcel flattens
 * the whole set, nulls included, into a Parcel, and the private Parcel constructor rebuilds it
 * field by field through CREATOR.
 */
package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Combined RT data class
 */
public final class RealTimeResult implements Parcelable {

  /**
   * This field is final and set once. The metric fields below are mutable so that a result can be
   * filled in after construction.
   */
  private final RealTimeDataType mDataType;
  private RealTimeHeartRateVariability mHeartRateVariability;
  private RealTimeSteps mSteps;
  private RealTimeCalories mCalories;
  /**
   * Holds the ascent metric, which is reached through getAscent and setMeters.
   */
  private RealTimeAscent mMeters;
  private RealTimeIntensityMinutes mIntensityMinutes;
  private RealTimeHeartRate mHeartRate;
  private RealTimeStress mStress;
  private RealTimeAccelerometer mRealTimeAccelerometer;
  private RealTimeSpo2 mSpo2;
  private RealTimeRespiration mRespiration;
  private RealTimeBodyBattery mBodyBattery;

  public RealTimeResult(RealTimeDataType dataType) {
    mDataType = dataType;
  }

  /**
   * Each readParcelable call must line up with a writeParcelable call at the same position in
   * writeToParcel. Inserting or reordering a field on one side only shifts every later read onto
   * the wrong type. Null slots round-trip as null because writeParcelable writes a null marker
   * that readParcelable turns back into null.
   */
  private RealTimeResult(Parcel in) {
    // Each read passes the class loader of the expected type so that the platform can find that
    // class's CREATOR.
    mDataType = in.readParcelable(RealTimeDataType.class.getClassLoader());
    mHeartRateVariability =
        in.readParcelable(RealTimeHeartRateVariability.class.getClassLoader());
    mSteps = in.readParcelable(RealTimeSteps.class.getClassLoader());
    mCalories = in.readParcelable(RealTimeCalories.class.getClassLoader());
    mMeters = in.readParcelable(RealTimeAscent.class.getClassLoader());
    mIntensityMinutes = in.readParcelable(RealTimeIntensityMinutes.class.getClassLoader());
    mHeartRate = in.readParcelable(RealTimeHeartRate.class.getClassLoader());
    mStress = in.readParcelable(RealTimeStress.class.getClassLoader());
    mRealTimeAccelerometer = in.readParcelable(RealTimeAccelerometer.class.getClassLoader());
    mSpo2 = in.readParcelable(RealTimeSpo2.class.getClassLoader());
    mRespiration = in.readParcelable(RealTimeRespiration.class.getClassLoader());
    mBodyBattery = in.readParcelable(RealTimeBodyBattery.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flag) {
    // Fields are written in the same order the Parcel constructor reads them, and the flags are
    // passed unchanged to every nested object.
    out.writeParcelable(mDataType, flag);
    out.writeParcelable(mHeartRateVariability, flag);
    out.writeParcelable(mSteps, flag);
    out.writeParcelable(mCalories, flag);
    out.writeParcelable(mMeters, flag);
    out.writeParcelable(mIntensityMinutes, flag);
    out.writeParcelable(mHeartRate, flag);
    out.writeParcelable(mStress, flag);
    out.writeParcelable(mRealTimeAccelerometer, flag);
    out.writeParcelable(mSpo2, flag);
    out.writeParcelable(mRespiration, flag);
    out.writeParcelable(mBodyBattery, flag);
  }

  public RealTimeDataType getDataType() {
    return mDataType;
  }

  public RealTimeSpo2 getSpo2() {
    return mSpo2;
  }

  /**
   * Setters replace the slot without checks, so null clears it and a later call overwrites an
   * earlier one. None of the accessors are synchronized.
   */
  public void setSpo2(RealTimeSpo2 spo2) {
    mSpo2 = spo2;
  }

  public RealTimeRespiration getRespiration() {
    return mRespiration;
  }

  public void setRespiration(RealTimeRespiration respiration) {
    mRespiration = respiration;
  }

  public RealTimeAccelerometer getAccelerometer() {
    return mRealTimeAccelerometer;
  }

  public void setAccelerometer(RealTimeAccelerometer accelerometer) {
    mRealTimeAccelerometer = accelerometer;
  }

  public RealTimeStress getStress() {
    return mStress;
  }

  public void setStress(RealTimeStress stress) {
    mStress = stress;
  }

  public RealTimeHeartRate getHeartRate() {
    return mHeartRate;
  }

  public void setHeartRate(RealTimeHeartRate heartRate) {
    mHeartRate = heartRate;
  }

  public RealTimeCalories getCalories() {
    return mCalories;
  }

  public void setCalories(RealTimeCalories caloriesRate) {
    mCalories = caloriesRate;
  }

  public RealTimeSteps getSteps() {
    return mSteps;
  }

  public void setSteps(RealTimeSteps steps) {
    mSteps = steps;
  }

  public RealTimeHeartRateVariability getHeartRateVariability() {
    return mHeartRateVariability;
  }

  public void setHeartRateVariability(RealTimeHeartRateVariability heartRateVariability) {
    mHeartRateVariability = heartRateVariability;
  }

  public RealTimeAscent getAscent() {
    return mMeters;
  }

  public void setMeters(RealTimeAscent meters) {
    mMeters = meters;
  }

  public RealTimeIntensityMinutes getIntensityMinutes() {
    return mIntensityMinutes;
  }

  public void setIntensityMinutes(RealTimeIntensityMinutes minutes) {
    mIntensityMinutes = minutes;
  }

  public RealTimeBodyBattery getBodyBattery() {
    return mBodyBattery;
  }

  public void setBodyBattery(RealTimeBodyBattery bodyBattery) {
    mBodyBattery = bodyBattery;
  }

  /**
   * Rebuilds a result through the private Parcel constructor; newArray only allocates an array of
   * null entries.
   */
  public static final Creator<RealTimeResult> CREATOR = new Creator<RealTimeResult>() {
    @Override
    public RealTimeResult createFromParcel(Parcel in) {
      return new RealTimeResult(in);
    }

    @Override
    public RealTimeResult[] newArray(int size) {
      return new RealTimeResult[size];
    }
  };
}
