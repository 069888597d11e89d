/*
 * Implements DeviceStore by forwarding each operation to a per-device service that GdiClient looks
 * up by device key. One shared instance is created lazily under LOCK, and its context field, null
 * until setContext runs, is passed to GdiClient.getInstance on every lookup. Most key-taking
 * methods first reject an empty key by logging through reportInvalidMac, then throw
 * DeviceSyncException, return null or -1, or do nothing. When the looked-up service is missing,
 * some methods throw ServiceUnavailableException, some return null or 0, and others skip the call.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.gfdi.filetransfer.RemoteFile;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.DeviceStore;
import com.garmin.health.DeviceSyncException;
import com.garmin.health.FileTransferApi;
import com.garmin.health.GdiClient;
import com.garmin.health.LogFacade;
import com.garmin.health.DeviceOperationMilestone;
import com.garmin.health.RecordListener;
import com.garmin.health.RemoteFileTransferClient;
import com.garmin.health.ServiceUnavailableException;
import com.garmin.health.SessionControl;
import com.garmin.health.WorkoutSyncType;

import java.io.File;
import java.util.List;

public class GdiSyncProxy implements DeviceStore {

    private static final String TAG = "SYNC#GdiProxy";
    protected static final org.slf4j.Logger LOG = LogFacade.getLogger(TAG);

    /**
     * Holds the single number of WorkoutSyncType.SOFTWARE_UPDATE, which sendRequest checks file
     * types against.
     */
    protected static final int[] SOFTWARE_UPDATE_TYPES = {WorkoutSyncType.SOFTWARE_UPDATE.getNumber()};

    private static GdiSyncProxy instance = null;
    private static final Object LOCK = new Object();

    protected Context context = null;

    /**
     * Synchronizing on LOCK stops two threads from each creating an instance on first use.
     */
    public static GdiSyncProxy getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new GdiSyncProxy();
            }
            return instance;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isConnected(String deviceKey) {
        // An empty key gives false without logging; otherwise the device counts as connected when
        // GdiClient holds a profile for it.
        return !TextUtils.isEmpty(deviceKey) && GdiClient.getInstance(context).getDeviceProfile(deviceKey) != null;
    }

    /**
     * Adds the listener to the device's SessionControl if it has one; a missing service is ignored
     * without error.
     */
    @Override
    public void applySettings(String deviceKey, SessionControl.PauseListener listener) throws DeviceSyncException {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("synchronizeTime");
            throw new DeviceSyncException();
        }

        SessionControl sessionControl = GdiClient.getInstance(context).getService(deviceKey, SessionControl.class);
        if (sessionControl != null) {
            sessionControl.addPauseListener(listener);
        }
    }

    @Override
    public DeviceProfile getProfile(String deviceKey) {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("findRemoteDeviceProfile");
            return null;
        }

        return GdiClient.getInstance(context).getDeviceProfile(deviceKey);
    }

    /**
     * Returns -1 for an empty key, 0 when the device has no FileTransferApi, and otherwise that
     * service's getDownloadBitMask value.
     */
    @Override
    public long getLastSyncTime(String deviceKey) {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("getDownloadBitMask");
            return -1;
        }

        FileTransferApi service = GdiClient.getInstance(context).getService(deviceKey, FileTransferApi.class);
        return service == null ? 0 : service.getDownloadBitMask();
    }

    /**
     * Treated as finishing with DeviceOperationMilestone.FINISHED_WITH_FAILURE, so the removal reaches the device's
     * RecordListener like any final status.
     */
    @Override
    public void remove(String deviceKey) {
        finishWithStatus(deviceKey, DeviceOperationMilestone.FINISHED_WITH_FAILURE);
    }

    @Override
    public String encodeValue(String deviceKey, final byte strictExpr) {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("resolveGarminDeviceFileType");
            return null;
        }

        RemoteFileTransferClient client = GdiClient.getInstance(this.context).getService(deviceKey, RemoteFileTransferClient.class);
        return client == null ? null : client.getTypeName(strictExpr);
    }

    /**
     * Asks the device's RemoteFileTransferClient for a listing and answers later through
     * transferListener; a missing client throws ServiceUnavailableException before any request is
     * sent.
     */
    @Override
    public void sendData(String deviceKey, byte[] strictExpr, DeviceTransferApi.TransferCallback transferListener) throws ServiceUnavailableException, DeviceSyncException {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("list");
            throw new DeviceSyncException();
        }

        RemoteFileTransferClient client = GdiClient.getInstance(this.context).getService(deviceKey, RemoteFileTransferClient.class);
        if (client == null) {
            throw new ServiceUnavailableException();
        }

        client.requestFileList(strictExpr, new RemoteFileTransferClient.ListingListener() {
            @Override
            public void onListing(List<RemoteFile> list) {
                // Flattens the listing into four parallel arrays with matching positions; for
                // example, files with indices 3 and 7 give indices {"3","7"}, with their sizes and
                // type bytes at positions 0 and 1. An empty list gives four empty arrays.
                int count = list.size();
                String[] indices = new String[count];
                long[] sizes = new long[count];
                byte[] dataTypes = new byte[count];
                byte[] identifierTypes = new byte[count];

                for (int i = 0; i < count; ++i) {
                    RemoteFile file = list.get(i);
                    indices[i] = Integer.toString(file.getIndex());
                    sizes[i] = file.getSize();
                    dataTypes[i] = file.getDataType();
                    identifierTypes[i] = file.getIdentifierType();
                }

                transferListener.onFilesReceived(indices, sizes, dataTypes, identifierTypes);
            }

            @Override
            public void onListingError(String error) {
                // A listing error is passed on as a status string, not as an exception.
                transferListener.onStatus(error);
            }
        });
    }

    /**
     * If the device has no RemoteFileTransferClient, the call returns without touching the
     * listener.
     */
    @Override
    public void requestDataWithId(String deviceKey, String fileId, String destinationPath, final RemoteFileTransferClient.FileListener transferListener) throws DeviceSyncException {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("extract");
            throw new DeviceSyncException();
        }

        RemoteFileTransferClient client = GdiClient.getInstance(this.context).getService(deviceKey, RemoteFileTransferClient.class);
        if (client != null) {
            client.uploadFile(fileId, new File(destinationPath), transferListener);
        }
    }

    @Override
    public void requestData(String deviceKey, String fileId, RemoteFileTransferClient.ResponseListener transferListener) throws DeviceSyncException {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("archive");
            throw new DeviceSyncException();
        }

        RemoteFileTransferClient client = GdiClient.getInstance(this.context).getService(deviceKey, RemoteFileTransferClient.class);
        if (client != null) {
            client.listFiles(fileId, transferListener);
        }
    }

    @Override
    public void sendRequest(String deviceKey, String fileId, String directory, String fileName, byte dataType, byte fileType, String extra, FileTransferApi.TransferCallback listener) throws ServiceUnavailableException, DeviceSyncException {
        if (TextUtils.isEmpty(deviceKey)) {
            reportInvalidMac("save");
            throw new DeviceSyncException();
        }

        FileTransferApi service = GdiClient.getInstance(context).getService(deviceKey, FileTransferApi.class);
        if (service == null) {
            throw new ServiceUnavailableException();
        }

        File file = new File(directory, fileName);
        // true unless the file type is one of the software update types
        boolean flag = true;
        // Linear scan in which flag turns false as soon as an entry equals fileType; a fileType
        // equal to the SOFTWARE_UPDATE number therefore sends false to saveFile.
        int length = SOFTWARE_UPDATE_TYPES.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            if (SOFTWARE_UPDATE_TYPES[i] == fileType) {
                flag = false;
                break;
            }
            i = i + 1;
        }

        service.startTransfer(fileId, file, dataType, fileType, extra, 0L, flag, listener);
    }

    /**
     * A null record is dropped without logging, and an empty key is logged and dropped; otherwise
     * the record goes to the device's RecordListener if it has one.
     */
    @Override
    public void finishWithStatus(String deviceKey, DeviceOperationMilestone record) {
        if (record != null) {
            if (!TextUtils.isEmpty(deviceKey)) {
                RecordListener listener = GdiClient.getInstance(this.context).getService(deviceKey, RecordListener.class);
                if (listener != null) {
                    listener.onRecord(record);
                }
            } else {
                this.reportInvalidMac("sendSyncState");
            }

        }
    }

    /**
     * Every rejection logs at verbose level, with the operation label in front of the same fixed
     * text.
     */
    private void reportInvalidMac(String operation) {
        StringBuilder builder = new StringBuilder();
        builder.append(operation);
        builder.append(": Unable to execute operation. Invalid mac address");
        LOG.trace(builder.toString());
    }
}
