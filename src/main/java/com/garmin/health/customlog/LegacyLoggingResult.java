/*
 * Gathers logged records of thirteen kinds into separate lists and carries them across a Parcel.
 * The setters append rather than replace, so several reads can accumulate in one instance. hasData
 * and estimateSize scan every list. writeToParcel and the private Parcel constructor must handle
 * the lists in the same fixed order, followed by the base class's binder-error flag.
 */
package com.garmin.health.customlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.DatabaseRecord;
import com.garmin.health.database.dtos.ActigraphyDto;
import com.garmin.health.database.dtos.EnhancedBBIDto;
import com.garmin.health.database.dtos.HeartRateLog;
import com.garmin.health.database.dtos.HeartRateVariabilityLog;
import com.garmin.health.database.dtos.PulseOxLog;
import com.garmin.health.database.dtos.RawAccelerometerLog;
import com.garmin.health.database.dtos.RawGyroscopeLog;
import com.garmin.health.database.dtos.RespirationLog;
import com.garmin.health.database.dtos.SkinTemperatureDto;
import com.garmin.health.database.dtos.StepLog;
import com.garmin.health.database.dtos.StressLog;
import com.garmin.health.database.dtos.WristStatusDto;
import com.garmin.health.database.dtos.ZeroCrossingLog;

import java.util.ArrayList;
import java.util.List;

public final class LegacyLoggingResult extends LoggingResultBase implements Parcelable, DatabaseRecord {
    /**
     * CREATOR goes through the public (int, Parcel) constructor, which hands off to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LegacyLoggingResult> CREATOR = new Parcelable.Creator<LegacyLoggingResult>() {
        @Override
        public LegacyLoggingResult createFromParcel(Parcel parcel) {
            return new LegacyLoggingResult(0, parcel);
        }

        @Override
        public LegacyLoggingResult[] newArray(int i) {
            return new LegacyLoggingResult[i];
        }
    };
    /**
     * Every list starts empty and no setter replaces it, so on an instance built with the
     * no-argument constructor every getter returns a non-null list.
     */
    private List<ActigraphyDto> actigraphyLogs = new ArrayList<>();
    private List<EnhancedBBIDto> enhancedBbiLogs = new ArrayList<>();
    private List<HeartRateLog> heartRateLogs = new ArrayList<>();
    private List<HeartRateVariabilityLog> hrvLogs = new ArrayList<>();
    private List<PulseOxLog> pulseOxLogs = new ArrayList<>();
    private List<RawAccelerometerLog> rawAccelerometerLogs = new ArrayList<>();
    private List<RawGyroscopeLog> rawGyroscopeLogs = new ArrayList<>();
    private List<RespirationLog> respirationLogs = new ArrayList<>();
    private List<SkinTemperatureDto> skinTemperatureLogs = new ArrayList<>();
    private List<StepLog> stepLogs = new ArrayList<>();
    private List<StressLog> stressLogs = new ArrayList<>();
    private List<WristStatusDto> wristStatusLogs = new ArrayList<>();
    private List<ZeroCrossingLog> zeroCrossingLogs = new ArrayList<>();

    // Used by CREATOR; the int argument is ignored.
    public LegacyLoggingResult(int i, Parcel parcel) {
        this(parcel);
    }

    public LegacyLoggingResult() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the lists in exactly the order writeToParcel writes them, then the base flag. Moving
     * one read without the matching write would make every later list decode with the wrong
     * creator.
     */
    private LegacyLoggingResult(Parcel parcel) {
        this.hrvLogs = parcel.createTypedArrayList(HeartRateVariabilityLog.CREATOR);
        this.heartRateLogs = parcel.createTypedArrayList(HeartRateLog.CREATOR);
        this.zeroCrossingLogs = parcel.createTypedArrayList(ZeroCrossingLog.CREATOR);
        this.stressLogs = parcel.createTypedArrayList(StressLog.CREATOR);
        this.stepLogs = parcel.createTypedArrayList(StepLog.CREATOR);
        this.pulseOxLogs = parcel.createTypedArrayList(PulseOxLog.CREATOR);
        this.respirationLogs = parcel.createTypedArrayList(RespirationLog.CREATOR);
        this.rawAccelerometerLogs = parcel.createTypedArrayList(RawAccelerometerLog.CREATOR);
        this.rawGyroscopeLogs = parcel.createTypedArrayList(RawGyroscopeLog.CREATOR);
        this.actigraphyLogs = parcel.createTypedArrayList(ActigraphyDto.CREATOR);
        this.enhancedBbiLogs = parcel.createTypedArrayList(EnhancedBBIDto.CREATOR);
        // These two DTOs supply their Companion object as the Parcelable.Creator instead of a
        // CREATOR field.
        this.skinTemperatureLogs = parcel.createTypedArrayList(SkinTemperatureDto.Companion);
        this.wristStatusLogs = parcel.createTypedArrayList(WristStatusDto.Companion);
        super.readBaseFromParcel(parcel);
    }

    public int estimateSize() {
        // Counts 200 per record for every kind except raw accelerometer and raw gyroscope, which
        // count 2000 each. For example, 10 heart-rate logs plus 2 accelerometer logs give 10*200 +
        // 2*2000 = 6000.
        return this.heartRateLogs.size() * 200 + this.hrvLogs.size() * 200 + (this.enhancedBbiLogs.size() * 200) + (this.pulseOxLogs.size() * 200) + (this.rawAccelerometerLogs.size() * 2000) + (this.respirationLogs.size() * 200) + (this.stepLogs.size() * 200) + (this.stressLogs.size() * 200) + (this.zeroCrossingLogs.size() * 200) + (this.actigraphyLogs.size() * 200) + (this.rawGyroscopeLogs.size() * 2000) + (this.skinTemperatureLogs.size() * 200) + (this.wristStatusLogs.size() * 200);
    }

    public List<ActigraphyDto> getActigraphyList() {
        // The getters return the internal lists themselves, so a caller that changes a returned
        // list changes this result.
        return this.actigraphyLogs;
    }

    public List<EnhancedBBIDto> getEnhancedBBIList() {
        return this.enhancedBbiLogs;
    }

    public List<HeartRateLog> getHeartRateList() {
        return this.heartRateLogs;
    }

    public List<HeartRateVariabilityLog> getHrvList() {
        return this.hrvLogs;
    }

    public List<PulseOxLog> getPulseOxList() {
        return this.pulseOxLogs;
    }

    public List<RawAccelerometerLog> getRawAccelerometerList() {
        return this.rawAccelerometerLogs;
    }

    public List<RawGyroscopeLog> getRawGyroscopeList() {
        return this.rawGyroscopeLogs;
    }

    public List<RespirationLog> getRespirationList() {
        return this.respirationLogs;
    }

    public List<SkinTemperatureDto> getSkinTemperatureList() {
        return this.skinTemperatureLogs;
    }

    public List<StepLog> getStepList() {
        return this.stepLogs;
    }

    public List<StressLog> getStressList() {
        return this.stressLogs;
    }

    public List<WristStatusDto> getWristStatusList() {
        return this.wristStatusLogs;
    }

    public List<ZeroCrossingLog> getZeroCrossingList() {
        return this.zeroCrossingLogs;
    }

    @Override // com.garmin.health.customlog.LoggingResultBase
    public boolean hasData() {
        // The non-short-circuit | evaluates every isEmpty call and super.hasData. The result is
        // true if any list has an entry or the base reports data.
        return !this.heartRateLogs.isEmpty() | !this.hrvLogs.isEmpty() | !this.pulseOxLogs.isEmpty() | !this.stepLogs.isEmpty() | !this.stressLogs.isEmpty() | !this.zeroCrossingLogs.isEmpty() | !this.respirationLogs.isEmpty() | !this.rawAccelerometerLogs.isEmpty() | !this.rawGyroscopeLogs.isEmpty() | !this.actigraphyLogs.isEmpty() | !this.enhancedBbiLogs.isEmpty() | !this.skinTemperatureLogs.isEmpty() | !this.wristStatusLogs.isEmpty() | super.hasData();
    }

    public void setActigraphyList(List<ActigraphyDto> list) {
        // A null list is ignored. Otherwise the entries are appended by reference, so two calls
        // with 3 and then 2 heart-rate logs leave 5 in the list.
        if (list != null) {
            this.actigraphyLogs.addAll(list);
        }
    }

    public void setEnhancedBBIList(List<EnhancedBBIDto> list) {
        if (list != null) {
            this.enhancedBbiLogs.addAll(list);
        }
    }

    public void setHeartRateList(List<HeartRateLog> list) {
        if (list != null) {
            this.heartRateLogs.addAll(list);
        }
    }

    public void setHrvList(List<HeartRateVariabilityLog> list) {
        if (list != null) {
            this.hrvLogs.addAll(list);
        }
    }

    public void setPulseOxList(List<PulseOxLog> list) {
        if (list != null) {
            this.pulseOxLogs.addAll(list);
        }
    }

    public void setRawAccelerometerList(List<RawAccelerometerLog> list) {
        if (list != null) {
            this.rawAccelerometerLogs.addAll(list);
        }
    }

    public void setRawGyroscopeList(List<RawGyroscopeLog> list) {
        if (list != null) {
            this.rawGyroscopeLogs.addAll(list);
        }
    }

    public void setRespirationList(List<RespirationLog> list) {
        if (list != null) {
            this.respirationLogs.addAll(list);
        }
    }

    public void setSkinTemperatureList(List<SkinTemperatureDto> list) {
        if (list != null) {
            this.skinTemperatureLogs.addAll(list);
        }
    }

    public void setStepList(List<StepLog> list) {
        if (list != null) {
            this.stepLogs.addAll(list);
        }
    }

    public void setStressList(List<StressLog> list) {
        if (list != null) {
            this.stressLogs.addAll(list);
        }
    }

    public void setWristStatusList(List<WristStatusDto> list) {
        if (list != null) {
            this.wristStatusLogs.addAll(list);
        }
    }

    public void setZeroCrossingList(List<ZeroCrossingLog> list) {
        if (list != null) {
            this.zeroCrossingLogs.addAll(list);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in the private Parcel constructor.
        parcel.writeTypedList(this.hrvLogs);
        parcel.writeTypedList(this.heartRateLogs);
        parcel.writeTypedList(this.zeroCrossingLogs);
        parcel.writeTypedList(this.stressLogs);
        parcel.writeTypedList(this.stepLogs);
        parcel.writeTypedList(this.pulseOxLogs);
        parcel.writeTypedList(this.respirationLogs);
        parcel.writeTypedList(this.rawAccelerometerLogs);
        parcel.writeTypedList(this.rawGyroscopeLogs);
        parcel.writeTypedList(this.actigraphyLogs);
        parcel.writeTypedList(this.enhancedBbiLogs);
        parcel.writeTypedList(this.skinTemperatureLogs);
        parcel.writeTypedList(this.wristStatusLogs);
        // The base flag goes last, after all thirteen lists, where the constructor's
        // readBaseFromParcel expects it.
        super.writeBaseToParcel(parcel);
    }
}
