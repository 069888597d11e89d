/*
 * Describes a failed device pairing as a checked exception that carries an integer reason code, an
 * optional detail string and an optional cause, and it can be sent across a Parcel. The exception
 * message is always built from the reason: messageForReason handles integer codes, and a
 * FailureCode contributes its constant name. createFromException wraps any throwable: an existing
 * instance is passed through unchanged, and anything else is wrapped with its root cause, or with
 * its stack trace text when the cause chain has a loop. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.garmin.health.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Throwables;

public final class PairingFailedException extends Exception implements Parcelable {
    // region Constants

    /**
     * Indicates an unhandled exception has occurred; check the nested exception or the details.
     */
    public final static int REASON_UNKNOWN_CHECK_EXCEPTION = 1;

    /**
     * Indicates the device was disconnected during the setup process.
     */
    public final static int REASON_DEVICE_DISCONNECTED = 2;

    /**
     * Indicates we were unable to connect to the device.
     */
    public final static int REASON_CONNECTION_FAILED = 3;

    /**
     * Indicates that the provided settings were invalid.
     */
    public final static int REASON_INVALID_SETTINGS = 4;

    /**
     * Indicates that there was an attempt to reset the device before attaching settings, but the reset failed.
     */
    public final static int REASON_RESET_FAILED = 5;

    /**
     * Indicates that after connecting to the associated device, the Health SDK was unable to identify the device.
     */
    public final static int REASON_DEVICE_NOT_DEFINED = 6;

    /**
     * Indicates the partner app cancelled the pairing attempt.
     */
    public final static int REASON_CANCELLED = 7;

    /**
     * Indicates the Garmin Health service died.
     */
    public final static int REASON_SERVICE_DIED = 8;

    public final static int REASON_DEVICE_ALREADY_PAIRED = 9;

    public final static int REASON_ANOTHER_DEVICE_IS_PAIRING = 10;

    public final static int REASON_FIRST_SYNC_FAILED = 11;

    public final static int REASON_DEVICE_XML_DOWNLOAD_FAILED = 12;

    // endregion

    // region Creator
    public static final Creator<PairingFailedException> CREATOR = new Creator<PairingFailedException>() {
        @Override
        public PairingFailedException createFromParcel(Parcel in) {
            return new PairingFailedException(in);
        }

        @Override
        public PairingFailedException[] newArray(int size) {
            return new PairingFailedException[size];
        }
    };
    // endregion

    private final int reasonCode;
    /**
     * This text is kept apart from the message, so it never appears in getMessage() and is only
     * reachable through details().
     */
    private final String detailMessage;

    /**
     * Reason codes 9 to 12 get phrases here just as the documented ones do; the result is the
     * header plus a colon phrase, for example "Pairing Failed: Connection Attempt Failed" for 3.
     */
    private static String messageForReason(int reason) {
        String pairingFailedHeader = "Pairing Failed";

        // Because this starts empty, an unlisted code such as 0 or 13 falls through the switch and
        // yields just "Pairing Failed".
        String reasonString = "";
        switch (reason) {
            case REASON_UNKNOWN_CHECK_EXCEPTION:
                reasonString+=": Unknown, Check Nested Exception";
                break;
            case REASON_DEVICE_DISCONNECTED:
                reasonString+=": Device Disconnected During Pair";
                break;
            case REASON_CONNECTION_FAILED:
                reasonString+=": Connection Attempt Failed";
                break;
            case REASON_INVALID_SETTINGS:
                reasonString+=": Invalid Settings Provided";
                break;
            case REASON_RESET_FAILED:
                reasonString+=": Device Reset Attempt Failed";
                break;
            case REASON_DEVICE_NOT_DEFINED:
                reasonString+=": Device Type Was Not Known or Defined";
                break;
            case REASON_CANCELLED:
                reasonString+=": Pairing Attempt Cancelled By Partner App";
                break;
            case REASON_SERVICE_DIED:
                reasonString+=": Garmin Health Service Died";
                break;
            case REASON_DEVICE_ALREADY_PAIRED:
                reasonString+=": This Device Is Already Paired";
                break;
            case REASON_ANOTHER_DEVICE_IS_PAIRING:
                reasonString+=": Another Device Is Pairing";
                break;
            case REASON_FIRST_SYNC_FAILED:
                reasonString+=": First Settings Sync Failed";
                break;
            case REASON_DEVICE_XML_DOWNLOAD_FAILED:
                reasonString+=": Garmin Device Definition XML Download Failed";
                break;

        }

        return pairingFailedHeader + reasonString;
    }

    // region Constructors
    public PairingFailedException(int reason) {
        super(messageForReason(reason));
        this.reasonCode = reason;
        this.detailMessage = null;
    }

    private PairingFailedException(int reason, String details) {
        super(messageForReason(reason));
        this.reasonCode = reason;
        this.detailMessage = details;
    }

    private PairingFailedException(Parcel in) {
        // The super call must come first, so the first copy of the reason is read inside its
        // argument only to rebuild the message, and the cause is read after it; the field itself
        // is then filled from the second copy.
        super(messageForReason(in.readInt()), (Throwable)in.readSerializable());

        // This is the second reason copy, which writeToParcel writes just for this field.
        this.reasonCode = in.readInt();
        this.detailMessage = in.readString();
    }

    /**
     * Creates a new instance with {@link PairingFailedException#REASON_UNKNOWN_CHECK_EXCEPTION}
     * as the reason, as well as the provided exception.
     * @param exception The exception to help provide context for what happened.
     */
    private PairingFailedException(Throwable exception) {
        super(messageForReason(REASON_UNKNOWN_CHECK_EXCEPTION), exception);
        this.reasonCode = REASON_UNKNOWN_CHECK_EXCEPTION;
        this.detailMessage = null;
    }

    private PairingFailedException(String details) {
        super(messageForReason(REASON_UNKNOWN_CHECK_EXCEPTION));
        this.reasonCode = REASON_UNKNOWN_CHECK_EXCEPTION;
        this.detailMessage = details;
    }

    private PairingFailedException(int reason, Throwable exception) {
        super(messageForReason(reason), exception);

        this.reasonCode = reason;
        this.detailMessage = null;
    }

    /**
     * Every FailureCode reports REASON_CONNECTION_FAILED from reason(); the specific code survives
     * only in the message, for example "Pairing Failed: BLE_CONNECTION_TIMEOUT".
     */
    public PairingFailedException(com.garmin.health.bluetooth.FailureCode failureCode) {
        super(messageForFailureCode(failureCode));

        this.reasonCode = REASON_CONNECTION_FAILED;
        this.detailMessage = null;
    }

    private static String messageForFailureCode(com.garmin.health.bluetooth.FailureCode failureCode) {
        // The check has to sit in the message helper because it runs inside the super call, so a
        // null code fails with IllegalArgumentException before the object exists.
        if (failureCode == null) {
            throw new IllegalArgumentException("failureCode is null");
        }
        return "Pairing Failed: " + failureCode.name();
    }

    // endregion

    public static PairingFailedException createFromException(Throwable exception, Integer reasonCode) {
        // An existing PairingFailedException is returned as is, and the reasonCode argument is
        // ignored for it.
        if (exception instanceof PairingFailedException) {
            return (PairingFailedException) exception;
        }

        try {
            // The null test on the boxed reasonCode chooses between the one-argument constructors
            // and the ones that also record the caller's reason code.
            if(reasonCode == null) {
                return new PairingFailedException(Throwables.getRootCause(exception));
            } else {
                return new PairingFailedException(reasonCode, Throwables.getRootCause(exception));
            }
        } catch (Throwable postException) {
            // This runs only when the cause chain loops; postException is dropped and the original
            // throwable's stack trace becomes the detail instead.
            if(reasonCode == null) {
                return new PairingFailedException(Throwables.getStackTraceAsString(exception));
            } else {
                return new PairingFailedException(reasonCode, Throwables.getStackTraceAsString(exception));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is null for exceptions built from a bare reason, a FailureCode or a cause alone.
     */
    public String details() {
        return this.detailMessage;
    }

    public int reason() {
        return this.reasonCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: reason, cause, reason again, then details.
        dest.writeInt(this.reasonCode);
        // The cause is written with writeSerializable, so it and everything it references must
        // serialize for parcelling to succeed.
        dest.writeSerializable(this.getCause());

        dest.writeInt(this.reasonCode);
        dest.writeString(this.detailMessage);
    }
}
