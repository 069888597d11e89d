package com.garmin.android.lib.connectdevicesync;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.SyncRecord;

/**
 * Holds the progress of a device sync transfer.
 */
public final class DeviceSyncTransferProgress extends SyncRecord implements Parcelable {
    private long bytesDone;
    private long bytesTotal;
    private int filesDone;
    private int filesTotal;
    private long elapsedMillis;
    private long estimatedMillis;
    private int errorCode;
    private int retryCount;
    private boolean complete;
    private float progress;
    private String visibilityPolicyName;
    public static final Parcelable.Creator<DeviceSyncTransferProgress> CREATOR;

    /**
     * Default constructor
     */
    public DeviceSyncTransferProgress() {
        this.bytesDone = -1;
        this.bytesTotal = -1;
        this.filesDone = -1;
        this.filesTotal = -1;
        this.elapsedMillis = -1;
        this.estimatedMillis = -1;
        this.errorCode = -1;
        this.retryCount = -1;
        this.complete = false;
        this.progress = 0.0F;
        this.visibilityPolicyName = DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name();
    }

    /**
     * Assigns the visibility policy name of the given object.
     * @param progress the object to update
     * @param policyName the name of the visibility policy
     */
    public static void assignVisibilityPolicyName(DeviceSyncTransferProgress progress, String policyName) {
        progress.setVisibilityPolicyName(policyName);
    }

    /**
     * Sets the current error code for the upload/download progress.
     * @param errorCode the error code to assign to the object
     */
    @Deprecated
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sets the number of files that have been transferred so far.
     * @param n the number of files transferred
     */
    @Deprecated
    public void setFilesDone(int n) {
        this.filesDone = n;
    }

    /**
     * Sets the number of bytes that have been transferred so far.
     * @param n the number of bytes transferred
     */
    @Deprecated
    public void setBytesDone(long n) {
        this.bytesDone = n;
    }

    /**
     * Sets the transfer completion state for the upload/download.
     * @param complete true if transfer is done, false if not.
     */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Sets the number of elapsed milliseconds since the upload/download has
     * started.
     * @param millis the number of elapsed milliseconds
     */
    @Deprecated
    public void setElapsedMillis(long millis) {
        this.elapsedMillis = millis;
    }

    /**
     * Sets the number of milliseconds estimated for the upload/download to be
     * completed.
     * @param millis the number of estimated milliseconds
     */
    @Deprecated
    public void setEstimatedMillis(long millis) {
        this.estimatedMillis = millis;
    }

    /**
     * Sets the total number of files to be transferred.
     * @param n the number of files
     */
    @Deprecated
    public void setFilesTotal(int n) {
        this.filesTotal = n;
    }

    /**
     * Sets the percentage value of download/upload progress.
     * @param value the float value representing percentage progress
     */
    public void setProgress(float value) {
        this.progress = value;
    }

    /**
     * Sets the number of times the upload/download has been retried.
     * @param n the number of retries
     */
    @Deprecated
    public void setRetryCount(int n) {
        this.retryCount = n;
    }

    /**
     * Sets the VisibilityPolicyName to the name of the state passed.
     * @param newVisibilityPolicyName the name of the newVisibilityState
     */
    private void setVisibilityPolicyName(String newVisibilityPolicyName) {
        this.visibilityPolicyName = newVisibilityPolicyName;
    }

    /**
     * Sets the VisibilityPolicy state of the object.
     * @param newVisibilityPolicy the newVisibilityState for the object, if null
     * defaults to ALWAYS_SHOW_PROGRESS
     */
    public void setVisibilityPolicy(DeviceSyncConstants.ProgressVisibility newVisibilityPolicy) {
        if (newVisibilityPolicy == null) {
            newVisibilityPolicy = DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        }
        this.setVisibilityPolicyName(newVisibilityPolicy.name());
    }

    /**
     * Gets the name of the VisibilityPolicy, which will the string name of the
     * ProgressVisibility enum the is currently set.
     * @return returns the name of the VisibilityPolicy enum
     */
    private String getVisibilityPolicyName() {
        return visibilityPolicyName;
    }

    /**
     * @return always 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the total size in bytes of the upload/download.
     * @param n the total number
     */
    @Deprecated
    public void setBytesTotal(long n) {
        this.bytesTotal = n;
    }

    /**
     * Check the AlwaysShowProgress state against the VisibilityPolicyName
     * enum status.
     * @return true if they AlwaysShowProgress states match, false if not.
     */
    public boolean isAlwaysShowProgress() {
        return DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name().equals(this.getVisibilityPolicyName());
    }

    /**
     * Gets the current error code.
     * @return the current error code value
     */
    @Deprecated
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Gets the current elapsed milliseconds for the upload/download.
     * @return the elapsed milliseconds value
     */
    @Deprecated
    public long getElapsedMillis() {
        return this.elapsedMillis;
    }

    /**
     * Returns the current retry count for the upload/download.
     * @return the retry count value
     */
    @Deprecated
    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Gets the current number of estimated milliseconds for the upload/download
     * to be completed.
     * @return the estimated millis value
     */
    @Deprecated
    public long getEstimatedMillis() {
        return this.estimatedMillis;
    }

    /**
     * Gets the current visibility policy state, falling back to
     * ALWAYS_SHOW_PROGRESS.
     * @return the current visibility policy state enum value.
     */
    public DeviceSyncConstants.ProgressVisibility getVisibilityPolicy() {
        return DeviceSyncConstants.ProgressVisibility.parseOrDefault(this.getVisibilityPolicyName(),
                DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS);
    }

    /**
     * Gets the current progress percentage, represented as a float.
     * @return the float value of progress percentage.
     */
    public float getProgress() {
        return this.progress;
    }

    /**
     * Gets number of files that have been transferred so far.
     * @return the number of transferred files
     */
    @Deprecated
    public int getFilesDone() {
        return this.filesDone;
    }

    /**
     * Gets the number of bytes that have been transferred so far.
     * @return the number of bytes transferred
     */
    @Deprecated
    public long getBytesDone() {
        return this.bytesDone;
    }

    /**
     * Gets the numbers of files to be transferred.
     * @return the files to be transferred
     */
    @Deprecated
    public int getFilesTotal() {
        return this.filesTotal;
    }

    /**
     * Gets the total size in bytes of the upload/download.
     * @return the size in bytes
     */
    @Deprecated
    public long getBytesTotal() {
        return this.bytesTotal;
    }

    /**
     * Check the Invisible VisibilityPolicy state against the VisibilityPolicyName
     * enum status.
     * @return true if Invisible states match, false if not.
     */
    public boolean isInvisible() {
        return DeviceSyncConstants.ProgressVisibility.INVISIBLE.name().equals(this.getVisibilityPolicyName());
    }

    /**
     * Gets the completion status.
     * @return true if download/upload is completed, false if not.
     */
    public boolean isComplete() {
        return this.complete;
    }

    /**
     * Check the ShowProgressOnlyWhenFilesFound VisibilityPolicy state against
     * the VisibilityPolicyName enum status.
     * @return true if ShowProgressOnlyWhenFilesFound states match, false if not.
     */
    public boolean isShowProgressOnlyWhenFilesFound() {
        return DeviceSyncConstants.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.name().equals(this.getVisibilityPolicyName());
    }

    /**
     * Writes the values in this object to a parcel object.
     * @param parcel the parcel object provided by the caller.
     * @param flags parcel write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.getId());
        parcel.writeString(this.getKey());
        parcel.writeLong(getBytesDone());
        parcel.writeLong(getBytesTotal());
        parcel.writeInt(getFilesDone());
        parcel.writeInt(getFilesTotal());
        parcel.writeLong(getElapsedMillis());
        parcel.writeLong(getEstimatedMillis());
        parcel.writeInt(getErrorCode());
        parcel.writeInt(getRetryCount());
        parcel.writeByte((byte) (isComplete() ? 1 : 0));
        parcel.writeFloat(getProgress());
        parcel.writeString(getVisibilityPolicyName());
    }

    /**
     * Creator used to read objects from a parcel.
     */
    static {
        CREATOR = new Parcelable.Creator<DeviceSyncTransferProgress>() {
            @Override
            public DeviceSyncTransferProgress createFromParcel(Parcel parcel) {
                DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
                progress.setId(parcel.readLong());
                progress.setKey(parcel.readString());
                progress.setBytesDone(parcel.readLong());
                progress.setBytesTotal(parcel.readLong());
                progress.setFilesDone(parcel.readInt());
                progress.setFilesTotal(parcel.readInt());
                progress.setElapsedMillis(parcel.readLong());
                progress.setEstimatedMillis(parcel.readLong());
                progress.setErrorCode(parcel.readInt());
                progress.setRetryCount(parcel.readInt());
                progress.setComplete(parcel.readByte() == 1);
                progress.setProgress(parcel.readFloat());
                DeviceSyncTransferProgress.assignVisibilityPolicyName(progress, parcel.readString());
                return progress;
            }

            @Override
            public DeviceSyncTransferProgress[] newArray(int size) {
                return new DeviceSyncTransferProgress[size];
            }
        };
    }
}
