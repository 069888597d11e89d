/*
 * Reports the outcome of a logging request: a State, optionally the DataSource, a requested
 * interval and an exception. Each constructor fills a different subset of these fields. equals and
 * hashCode compare only whether an exception is present, not its content. In a Parcel, source and
 * state travel as Parcelables and the interval as a presence byte plus an int.
 */
package com.garmin.health.customlog;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LegacyLoggingStatus implements Parcelable {
    public static final Parcelable.Creator<LegacyLoggingStatus> CREATOR = new Parcelable.Creator<LegacyLoggingStatus>() {
        @Override
        public LegacyLoggingStatus createFromParcel(Parcel parcel) {
            return new LegacyLoggingStatus(parcel);
        }

        @Override
        public LegacyLoggingStatus[] newArray(int i) {
            return new LegacyLoggingStatus[i];
        }
    };
    @SerializedName("exception")
    private Throwable exception;
    @SerializedName("interval")
    private Integer interval;
    @SerializedName("source")
    private DataSource source;
    @SerializedName("state")
    private final State state;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each state crosses a Parcel as its name, and CREATOR restores it with valueOf, which throws
     * for an unknown name.
     */
    public enum State implements Parcelable {
        LOGGING_ON,
        LOGGING_OFF,
        LOGGING_TYPE_UNAVAILABLE,
        ERROR_DEVICE_UNKNOWN,
        ERROR_DEVICE_DISCONNECTED,
        ERROR_BAD_PARAMETERS,
        ERROR_LOGGING_NOT_READY_RESETTING,
        BUSY_SETUP,
        BUSY_SYNCING,
        ERROR_UNKNOWN,
        ERROR_UNKNOWN_WITH_EXCEPTION,
        ERROR_UNKNOWN_NULL_RESPONSE,
        ERROR_SERVICE_DISCONNECTED,
        ERROR_LOGGING_TYPE_NOT_LICENSE,
        ERROR_TIMEOUT;
        
        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel parcel) {
                return State.valueOf(parcel.readString());
            }

            @Override
            public State[] newArray(int i) {
                return new State[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name());
        }
    }

    /**
     * Both optional fields start as null; the other constructors build on this one.
     */
    public LegacyLoggingStatus(DataSource dataSource, State state2) {
        this.source = dataSource;
        this.state = state2;
        this.interval = null;
        this.exception = null;
    }

    public LegacyLoggingStatus(DataSource dataSource, State state2, int i) {
        this(dataSource, state2);
        // The primitive is boxed, so for example passing 60 makes getInterval return 60 instead of
        // null.
        this.interval = Integer.valueOf(i);
    }

    public LegacyLoggingStatus(State state2) {
        // Only the state is set; source, interval and exception remain null.
        this.state = state2;
    }

    public LegacyLoggingStatus(DataSource dataSource, Throwable th) {
        // The state is always ERROR_UNKNOWN_WITH_EXCEPTION, whatever caused the failure.
        this(dataSource, State.ERROR_UNKNOWN_WITH_EXCEPTION);
        this.interval = null;
        this.exception = th;
    }

    // The exception is not written to or read from the parcel.
    public LegacyLoggingStatus(Parcel parcel) {
        // Source is read before state and interval after, mirroring writeToParcel.
        this.source = (DataSource) parcel.readParcelable(DataSource.class.getClassLoader());
        this.state = (State) parcel.readParcelable(State.class.getClassLoader());
        // A flag byte of 0 means no interval and no int follows; any other byte means an int
        // follows.
        this.interval = parcel.readByte() == 0 ? null : Integer.valueOf(parcel.readInt());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LegacyLoggingStatus legacyLoggingStatus = (LegacyLoggingStatus) obj;
        // Source and state are enums, so identity comparison suffices; the interval may be null,
        // hence Objects.equals.
        if (this.source != legacyLoggingStatus.source || this.state != legacyLoggingStatus.state || !Objects.equals(this.interval, legacyLoggingStatus.interval)) {
            return false;
        }
        Throwable th = this.exception;
        // Two exceptions count as equal when both are null or both are non-null. Their types and
        // messages are never compared, so two failures with different exceptions are equal.
        if (th == null || legacyLoggingStatus.exception == null) {
            return th == null && legacyLoggingStatus.exception == null;
        }
        return true;
    }

    public Throwable getException() {
        return this.exception;
    }

    public Integer getInterval() {
        return this.interval;
    }

    public DataSource getSource() {
        return this.source;
    }

    public State getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Hashes only whether the exception is null, which keeps hashCode consistent with how
        // equals treats exceptions.
        return Objects.hash(this.source, this.state, this.interval, Boolean.valueOf(this.exception == null));
    }

    @Override
    public String toString() {
        return "LoggingStatus{mSource=" + this.source + ", mState=" + this.state + ", mInterval=" + this.interval + ", mException=" + this.exception + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.source, i);
        parcel.writeParcelable(this.state, i);
        // When the interval is null, only the 0 flag byte is written, and the Parcel constructor
        // reads nothing further.
        if (this.interval == null) {
            parcel.writeByte((byte) 0);
            return;
        }
        parcel.writeByte((byte) 1);
        parcel.writeInt(this.interval.intValue());
    }
}
