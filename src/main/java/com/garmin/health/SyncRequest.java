/*
 * One file of a sync run, as the upload task and the downloader keep it in their work lists.
 * An upload item is a file listed or announced by the device (id, size, FIT type and subtype); a
 * download item is a message from the server's queue (message id and type, two detail texts).
 * The local file's directory, name and size are set once the file has been transferred.
 */
package com.garmin.health;

public class SyncRequest {
    public final String itemId;
    public final long messageId;
    public final WorkoutSyncType messageType;
    public final String primaryDetail;
    public final String secondaryDetail;
    public final byte fileType;
    public final byte fileSubtype;
    /** Set for the last monitoring or sleep file of a listing: the one file uploaded on its own. */
    public final boolean singleFile;
    /**
     * Set for a file the device announced on its own (not found by listing): it stays in the work
     * list when the list is cleared, and it cannot be fetched from the device again.
     */
    public final boolean retained;
    public String filePath;
    public String fileName;
    public String fileExtension;
    public long fileSize;
    private boolean unknownSize;

    /** An upload item: a file on the device. */
    public SyncRequest(String itemId, long fileSize, byte fileType, byte fileSubtype,
                       boolean retained, boolean singleFile) {
        this.itemId = itemId;
        this.messageId = -1L;
        this.messageType = null;
        this.primaryDetail = null;
        this.secondaryDetail = null;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSubtype = fileSubtype;
        this.retained = retained;
        this.singleFile = singleFile;
    }

    /**
     * A download item: a queued message. Its type number is the file subtype that the save on
     * the device is asked for, which is how a software update is told apart there.
     */
    public SyncRequest(long messageId, WorkoutSyncType messageType, boolean retained,
                       String primaryDetail, String secondaryDetail) {
        this.itemId = Long.toString(messageId);
        this.messageId = messageId;
        this.messageType = messageType;
        this.primaryDetail = primaryDetail;
        this.secondaryDetail = secondaryDetail;
        this.fileType = (byte) -1;
        this.fileSubtype = messageType != null ? (byte) messageType.getNumber() : (byte) -1;
        this.retained = retained;
        this.singleFile = false;
    }

    public void setFileInfo(String fileDir, String fileName, long fileSize) {
        this.filePath = fileDir;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    /** Records the downloaded file; the details name its extension for the save on the device. */
    public void recordFile(String fileDir, String fileName, long fileSize, String details) {
        setFileInfo(fileDir, fileName, fileSize);
        this.fileExtension = details;
    }

    public void markKnownSize() {
        unknownSize = false;
    }

    public void markUnknownSize() {
        unknownSize = true;
    }

    public boolean hasUnknownSize() {
        return unknownSize;
    }

    public boolean isRemoteDeviceUnavailable() {
        return retained;
    }

    public boolean isSoftwareUpdate() {
        return messageType == WorkoutSyncType.SOFTWARE_UPDATE;
    }

    public boolean isCiqItem() {
        return messageType == WorkoutSyncType.INSTALL_APP;
    }

    public boolean isCourse() {
        return messageType == WorkoutSyncType.COURSES;
    }

    public boolean isWorkout() {
        return messageType == WorkoutSyncType.WORKOUTS;
    }

    @Override
    public String toString() {
        return "SyncRequest{itemId=" + itemId + ", messageType=" + messageType + ", fileType=" + fileType
                + ", fileSubtype=" + fileSubtype + ", filePath=" + filePath + ", fileName=" + fileName
                + ", fileSize=" + fileSize + "}";
    }
}
