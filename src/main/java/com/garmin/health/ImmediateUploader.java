/*
 * Uploads one file right away: it validates the inputs, checks credentials, starts the upload,
 * then processes the server response and removes the local file when the upload does not fail.
 */
package com.garmin.health;

import android.content.Context;

import java.io.File;

public class ImmediateUploader extends FileUploader {
    public ImmediateUploader(Context context) {
        super("ImmediateUploadStrategy");
        // Stores the context in the field inherited from FileUploader.
        this.context = context;
    }

    @Override
    public String getSubdirectory() {
        return "/uploads/regular";
    }

    @Override
    public UploadResult doUpload(
            long caller, File file, String uploadGuid, byte fileType, byte uploadType, boolean postImmediate) throws
            SyncFailureException {
        this.validateUploadInputs(file, uploadGuid);
        this.checkCredentials();
        UploadResult result = this.startUpload(file, uploadGuid, fileType, uploadType, postImmediate, caller, null);
        result.await();
        // The failure branch hands off to throwUploadFailure and leaves the file in place.
        if (result.hasException()) {
            this.throwUploadFailure(file, result);
            return result;
        } else {
            try {
                result = this.handleUploadResponse(result, this.uploadStartTime, file.getName(), caller);
            } catch (ProcessTimeoutException e) {
                // A timeout while handling the response still deletes the file before rethrowing,
                // so the same file is not uploaded again.
                this.deleteFile(file);
                throw e;
            }
        }

        this.deleteFile(file);
        return result;
    }
}
