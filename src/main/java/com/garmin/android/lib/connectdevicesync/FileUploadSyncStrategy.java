/*
 * The DEFERRED_FILE_UPLOAD_SYNC strategy: it uploads files that a real-time sync already wrote to
 * the phone (DeviceSyncService's ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD). processRemoteFilesListed
 * takes the folder, the file names and each file's FIT type and sub type; reportFailure, the start
 * call every strategy shares, then posts each file through UploadManager on the worker thread and
 * sends the sync finished with the success flag, the finish time and the first failure.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.DeviceStore;
import com.garmin.health.SyncFailureException;
import com.garmin.health.SyncRequest;
import com.garmin.health.UploadManager;

import java.io.File;
import java.util.Observable;

public class FileUploadSyncStrategy extends AbstractDeviceSyncStrategy
{
    /**
     * Guards the listed files, the running flag and the outcome, which the caller's thread and the
     * worker thread both touch.
     */
    private final byte[] lock = new byte[0];
    private String fileDir;
    private String[] fileNames = new String[0];
    private byte[] dataTypes = new byte[0];
    private byte[] dataSubTypes = new byte[0];
    private boolean running;
    private int filesDone;
    private SyncFailureException failure;
    private String runDir;
    private byte[] runTypes = new byte[0];
    private byte[] runSubTypes = new byte[0];

    public FileUploadSyncStrategy(final SyncStrategyFactory.SyncType syncStrategyType, final DeviceProfile deviceProfile, final Context context, final DeviceStore store)
    {
        super(syncStrategyType, deviceProfile, context, store);
    }

    /**
     * Keeps the files to upload: the i-th name has the i-th type and sub type; a missing type is
     * sent as -1.
     */
    public void processRemoteFilesListed(final String fileDir, final String[] fileNames, final byte[] dataTypes, final byte[] dataSubTypes)
    {
        synchronized (lock)
        {
            this.fileDir = fileDir;
            this.fileNames = fileNames != null ? fileNames : new String[0];
            this.dataTypes = dataTypes != null ? dataTypes : new byte[0];
            this.dataSubTypes = dataSubTypes != null ? dataSubTypes : new byte[0];
        }
    }

    @Override
    public void reportFailure(final long downloadBitMask, final DeviceSyncConstants.ProgressVisibility visibility, final String description)
    {
        reportFailureDetail(downloadBitMask, visibility, description, "Normal");
    }

    @Override
    public void reportFailureDetail(final long downloadBitMask, final DeviceSyncConstants.ProgressVisibility visibility, final String description, final String detail)
    {
        final String[] names;
        synchronized (lock)
        {
            if (running)
            {
                return;
            }
            running = true;
            filesDone = 0;
            failure = null;
            names = fileNames;
            runDir = fileDir;
            runTypes = dataTypes;
            runSubTypes = dataSubTypes;
        }
        log.info("***** FILE UPLOAD SYNC STARTED (" + names.length + " files) *****");
        setProgressVisibility(visibility);
        setDescription(description);
        setFinishTime(-1);
        sendSyncStarted();
        runAsync(new Runnable()
        {
            @Override
            public void run()
            {
                uploadFiles(names);
            }
        });
    }

    /**
     * Uploads every listed file, in order; a failed file is logged and the rest still go. The
     * first failure is kept for the result.
     */
    private void uploadFiles(final String[] names)
    {
        final UploadManager uploadManager = UploadManager.getInstance(getContext());
        final String dir;
        final byte[] types;
        final byte[] subTypes;
        synchronized (lock)
        {
            dir = runDir;
            types = runTypes;
            subTypes = runSubTypes;
        }
        for (int i = 0; i < names.length; i++)
        {
            final File file = new File(dir, names[i]);
            final byte type = i < types.length ? types[i] : (byte) -1;
            final byte subType = i < subTypes.length ? subTypes[i] : (byte) -1;
            final SyncRequest request = new SyncRequest(names[i], file.length(), type, subType, false, true);
            try
            {
                uploadManager.upload(getDeviceId(), file, request, UploadManager.UploadPriority.IMMEDIATE, getSessionInfo());
                synchronized (lock)
                {
                    filesDone++;
                }
            }
            catch (SyncFailureException e)
            {
                log.warn("Upload of " + file.getName() + " failed: " + e.getMessage());
                synchronized (lock)
                {
                    if (failure == null)
                    {
                        failure = e;
                    }
                }
            }
        }
        finishSync();
    }

    private void finishSync()
    {
        final Bundle bundle;
        synchronized (lock)
        {
            setFinishTime(System.currentTimeMillis());
            bundle = getResultBundle();
            running = false;
        }
        reportAnalytics(bundle);
        sendSyncFinished(bundle);
        log.info("***** FILE UPLOAD SYNC FINISHED *****");
    }

    @Override
    public Bundle getResultBundle()
    {
        final Bundle bundle = new Bundle(2);
        synchronized (lock)
        {
            bundle.putBoolean("extra.sync.result.is.successful", failure == null);
            bundle.putLong("extra.sync.result.finish.time", getFinishTime());
            if (failure != null && failure.errorCode != null)
            {
                bundle.putInt("extra.sync.result.failure.code", failure.errorCode.getFailureCode());
                bundle.putString("extra.sync.result.failure.message", failure.errorCode.getValue());
            }
        }
        return bundle;
    }

    @Override
    public DeviceSyncTransferProgress getTransferProgress()
    {
        final DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        synchronized (lock)
        {
            progress.setFilesTotal(fileNames.length);
            progress.setFilesDone(filesDone);
            progress.setComplete(!running);
        }
        return progress;
    }

    @Override
    public DeviceSyncResult getResult()
    {
        return null;
    }

    @Override
    public boolean isPending()
    {
        synchronized (lock)
        {
            return running;
        }
    }

    @Override
    public void handleBroadcast(Intent intent)
    {
        // no-op: the files are on the phone already
    }

    @Override
    public void onObservableUpdate(Observable observable, Object data)
    {
        // no-op: no operation is observed
    }
}
