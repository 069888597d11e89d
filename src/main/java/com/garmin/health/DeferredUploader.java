/*
 * Uploads the files whose upload must not be lost with a failed try (priority DEFAULT and
 * GUARANTEED). Each file is first moved into this uploader's own directory, so the sync may
 * archive the device's copy at once; a try that gets no answer (an exception, such as no network)
 * leaves the file queued, and every later upload tries the queued files again, oldest first. A
 * file the server answered is handled like an immediate upload's and removed.
 */
package com.garmin.health;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeferredUploader extends FileUploader {

    private final List<PendingUpload> pending = new ArrayList<>();

    public DeferredUploader(Context context) {
        super("DeferredUploadStrategy");
        this.context = context;
    }

    @Override
    public String getSubdirectory() {
        return "/uploads/deferred";
    }

    @Override
    public UploadResult doUpload(long requestId, File file, String uploadTo, byte fitType, byte fitSubtype,
                                 boolean singleFile) throws SyncFailureException {
        this.validateUploadInputs(file, uploadTo);
        File dir = new File(context.getFilesDir(), getSubdirectory());
        dir.mkdirs();
        File queued = new File(dir, file.getName());
        if (!file.renameTo(queued)) {
            // Another file system: the file stays where it is and is uploaded from there.
            queued = file;
        }
        PendingUpload upload = new PendingUpload(requestId, queued, uploadTo, fitType, fitSubtype, singleFile);
        UploadResult result;
        synchronized (pending) {
            pending.add(upload);
            result = uploadPending(upload);
        }
        return result;
    }

    /**
     * Tries every queued file; returns the result for the given one.
     */
    private UploadResult uploadPending(PendingUpload wanted) throws SyncFailureException {
        this.checkCredentials();
        UploadResult wantedResult = null;
        for (PendingUpload upload : new ArrayList<>(pending)) {
            UploadResult result = this.startUpload(upload.file, upload.uploadTo, upload.fitType,
                    upload.fitSubtype, upload.singleFile, upload.requestId, null);
            result.await();
            if (upload == wanted) {
                wantedResult = result;
            }
            if (result.hasException()) {
                logger.warn("Upload of " + upload.file.getName() + " deferred: " + result.getException());
                continue;
            }
            pending.remove(upload);
            try {
                result = this.handleUploadResponse(result, this.uploadStartTime, upload.file.getName(), upload.requestId);
                if (upload == wanted) {
                    wantedResult = result;
                }
            } catch (SyncFailureException e) {
                // The server has answered, so the file is not tried again; the failure is the
                // caller's only for its own file.
                if (upload == wanted) {
                    this.deleteFile(upload.file);
                    throw e;
                }
                logger.warn("Deferred upload of " + upload.file.getName() + " failed: " + e.getMessage());
            }
            this.deleteFile(upload.file);
        }
        return wantedResult;
    }

    /**
     * Forgets the queued files; they stay in the uploader's directory.
     */
    @Override
    public void release() {
        synchronized (pending) {
            pending.clear();
        }
    }

    private static final class PendingUpload {
        final long requestId;
        final File file;
        final String uploadTo;
        final byte fitType;
        final byte fitSubtype;
        final boolean singleFile;

        PendingUpload(long requestId, File file, String uploadTo, byte fitType, byte fitSubtype, boolean singleFile) {
            this.requestId = requestId;
            this.file = file;
            this.uploadTo = uploadTo;
            this.fitType = fitType;
            this.fitSubtype = fitSubtype;
            this.singleFile = singleFile;
        }
    }
}
