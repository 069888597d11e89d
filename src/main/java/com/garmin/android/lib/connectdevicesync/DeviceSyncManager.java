/*
 * Routes sync, file-ready and deferred-upload requests for connected remote devices to per-device
 * strategies, and runs the work off the caller's thread. Every entry path ends in dispatchSync,
 * dispatchFileReady or dispatchFileUpload. Each looks up the DeviceProfile, runs a chain of gate
 * checks that broadcast a denial reason on failure, then gets or reuses a strategy from the shared
 * SyncStrategyFactory. It hands a Runnable to executeTask only when that strategy is not already
 * pending. One lazily created instance is shared through getInstance until quit clears it, while
 * the syncEnabled flag is static and outlives quit.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.ProgressVisibility;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.NetworkConnectionUtil;
import com.garmin.health.BroadcastUtils;
import com.garmin.health.ConnectionEvent;
import com.garmin.health.ConnectionFailureEvent;
import com.garmin.health.DeviceInfo;
import com.garmin.health.DeviceStore;
import com.garmin.health.DisconnectionEvent;
import com.garmin.health.FileManager;
import com.garmin.health.GcResponseUtil;
import com.garmin.health.LogFacade;
import com.garmin.health.LogUtil;
import com.garmin.health.MesgVisitor;
import com.garmin.health.ConnectionEventCallback;
import com.garmin.health.ParsedDescriptor;
import com.garmin.health.GfdiConnectionHandler;
import com.garmin.health.SyncInitializer;
import com.garmin.health.SyncMessageManager;
import com.garmin.health.SyncRequestMode;
import com.garmin.health.UploadManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class for submitting sync requests for remote devices.
 * <p>
 * A sync request can be made in one of four ways:
 * <ol><li>{@link #requestSync(DeviceStore, String, long, boolean)}</li>
 * <li>{@link #startSync(DeviceStore, String, long, String, long)}</li>
 * <li>{@link #requestSync(String, long, String)}</li>
 * <li>{@link #dispatchSync(DeviceStore, long, String, long, ProgressVisibility, String, String)}</li></ol>
 */
public class DeviceSyncManager implements MesgVisitor, ConnectionEventCallback
{
    /**
     * Also reused by getLogTag as the prefix of the per-device broadcast tag, e.g.
     * "SYNC#DeviceSyncManager[42]".
     */
    private static final String     LOG_TAG               = "SYNC#DeviceSyncManager";
    /**
     * Exposed to other classes through getLogger; dispatchFileUpload's worker task reaches it that
     * way.
     */
    private static final org.slf4j.Logger     LOG                   = LogFacade.getLogger(LOG_TAG);
    /**
     * With a SynchronousQueue nothing is buffered, so at most MAX_POOL_SIZE tasks run on the pool
     * at once and a further submit is rejected; executeTask falls back to a plain thread for
     * those.
     */
    private static final int        CORE_POOL_SIZE        = 5;
    private static final int        MAX_POOL_SIZE         = 10;
    /**
     * Empty arrays used only as monitor objects: GDI_PROXY_LOCK guards the gdiProxy field,
     * INSTANCE_LOCK guards creation and clearing of the singleton.
     */
    private static final byte[]     GDI_PROXY_LOCK        = new byte[0];
    private static final byte[]     INSTANCE_LOCK         = new byte[0];
    /**
     * Static, so the flag is shared by every instance and is not reset when quit drops the
     * singleton. broadcastSyncRequestDenied reads it to pick which BroadcastUtils send method is
     * used.
     */
    private static       AtomicBoolean syncEnabled        = new AtomicBoolean(true);

    /**
     * Factory singleton holding the per-MAC strategies; every query method (progress, result,
     * pending checks) reads its registry keyed by MAC address.
     */
    private final SyncStrategyFactory strategyFactory = SyncStrategyFactory.getInstance();
    /**
     * Core 5 and max 10 threads, idle threads above the core count end after one minute. The queue
     * is a SynchronousQueue, so a task is only accepted when a thread can take it right away. Shut
     * down by quit, after which executeTask starts raw threads instead.
     */
    private final ThreadPoolExecutor  executor        = new ThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAX_POOL_SIZE,
        1,
        TimeUnit.MINUTES,
        new SynchronousQueue<Runnable>());
    private       boolean             enabled         = true;
    /**
     * Set by setGdiProxy and read under GDI_PROXY_LOCK by getGdiProxy; visit reads the field
     * directly and falls back to GdiSyncProxy.getInstance() when it is null.
     */
    private       DeviceStore         gdiProxy        = null;
    /**
     * Created on demand by getInstance and set back to null by quit, so a later getInstance builds
     * a fresh manager with a new executor.
     */
    private static DeviceSyncManager instance;

    /**
     * Gate for dispatchSync and dispatchFileReady. The checks run in a fixed order and stop at the
     * first failure, so only one denial is broadcast per request. The order is initialization,
     * user token, profile present, handshake done, then app-handled sync. A false return means the
     * reason has already been sent, except for the uninitialized case, which sends no broadcast.
     */
    private boolean isSyncRequestAllowed(final DeviceStore deviceStore, final long deviceId, final DeviceProfile dp)
    {
        // Checked first because every later step calls SyncInitializer.getDataCallback(). This is the
        // only failure that returns without broadcasting a denial.
        if (!SyncInitializer.isInitialized())
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: App has not initialized sync library.");

            return false;
        }

        // dp may still be null here, so the denial carries a null MAC address in that case.
        if (!SyncInitializer.getDataCallback()
                            .isUserSignedIn())
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Invalid user token.");

            broadcastSyncRequestDenied(deviceId,
                dp != null ? dp.getMacAddress() : null,
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_INVALID_USER_CREDENTIAL.name());
            return false;
        }

        // Checked before the handshake test because that test dereferences dp.getMacAddress().
        if (dp == null)
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Remote device not connected.");

            broadcastSyncRequestDenied(deviceId,
                null,
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_DEVICE_NOT_CONNECTED.name());
            return false;
        }

        // The handshake state comes from the DeviceStore passed in, not from the stored gdiProxy,
        // so each caller's store decides.
        if (!deviceStore.isConnected(dp.getMacAddress()))
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Handshake is not completed.");

            broadcastSyncRequestDenied(deviceId,
                dp.getMacAddress(),
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED.name());
            return false;
        }

        // When the app reports it will handle this device itself, the library steps aside and
        // reports DENIED_APP_WILL_HANDLE_SYNC instead of starting a strategy.
        if (SyncInitializer.getDataCallback()
                            .shouldBlock())
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: App will do sync.");

            broadcastSyncRequestDenied(deviceId,
                dp.getMacAddress(),
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_APP_WILL_HANDLE_SYNC.name());

            return false;
        }

        return true;
    }

    /**
     * Every call goes through SyncInitializer, so callers need the library initialized;
     * isSyncRequestAllowed checks that before any path reaches here.
     */
    private Context getAppContext()
    {
        return SyncInitializer.getDataCallback()
                               .getContext();
    }

    /**
     * Returns the instance of {@code DeviceSyncManager}. This instance will exist until
     * {@link #quit()} is called.
     *
     * @return Instance of {@code DeviceSyncManager}.
     * @see #setSyncEnabled(boolean)
     */
    public static DeviceSyncManager getInstance()
    {
        // Double use of INSTANCE_LOCK: creation here and clearing in quit are serialized, so a
        // caller never sees an instance that quit is half-way through tearing down.
        DeviceSyncManager result;
        synchronized (INSTANCE_LOCK)
        {
            if (DeviceSyncManager.instance == null)
            {
                DeviceSyncManager.instance = new DeviceSyncManager();
            }
            result = DeviceSyncManager.instance;
        }
        return result;
    }

    /**
     * Builds "SYNC_" + simple class name + "_" + current millis in hex. For example, millis 255
     * gives "SYNC_DeviceSyncManager_ff". Two threads started in the same millisecond get the same
     * name, which Java permits.
     */
    private String createThreadName()
    {
        final StringBuilder builder = new StringBuilder("SYNC_");
        builder.append(this.getClass()
                           .getSimpleName())
               .append("_")
               .append(Long.toHexString(System.currentTimeMillis()));
        return builder.toString();
    }

    /** Returns gdi sync proxy, or null if the app hasn't provided one. */
    public DeviceStore getGdiProxy()
    {
        // Returns null both when no proxy was set and when the set proxy reports itself
        // unavailable. requestSync(String, long, String) treats either case as a missing proxy.
        DeviceStore ret = null;
        synchronized (GDI_PROXY_LOCK)
        {
            if (this.gdiProxy != null)
            {
                if (this.gdiProxy.isReady())
                {
                    ret = this.gdiProxy;
                }
            }
        }
        return ret;
    }

    /**
     * Connection events need no action here; only disconnections, in handleFailure, affect
     * syncing.
     */
    @Override
    public void handleEvent(final ConnectionEvent event) {

    }

    /**
     * Gets the {@link DeviceSyncTransferProgress} for the specified device.
     *
     * @param macAddress The MAC address of the remote device.
     * @return The progress of the specified device's file transfer. Returns null
     *         if the device has no current sync activity.
     */
    public DeviceSyncTransferProgress getTransferProgress(final String macAddress)
    {
        // Only a pending strategy counts; a finished strategy still registered under this MAC
        // yields null.
        final AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);
        if ((strategy != null) && (strategy.isPending()))
        {
            return strategy.getTransferProgress();
        }

        return null;
    }

    /**
     * Checks whether a device sync is in progress.
     *
     * @param macAddress The MAC address of the remote device.
     * @return Whether a device sync is currently in progress for the specified device.
     */
    public boolean isDeviceSyncing(final String macAddress)
    {
        // Same pending test as getTransferProgress, so the two always agree on whether a device is
        // syncing.
        final AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);
        return (strategy != null) && (strategy.isPending());
    }

    /**
     * Connection failure details are ignored by this manager.
     */
    @Override
    public void handleDetails(final ConnectionFailureEvent details) {

    }

    /**
     * Creates file and message sync tasks.
     *
     * @param deviceInfo The remote device.
     * @return Collection of sync tasks.
     */
    public static Collection<GfdiConnectionHandler> createSyncTasks(final DeviceInfo deviceInfo)
    {
        // Uses a fresh FileManager per call, so each returned collection gets its own download
        // manager.
        return DeviceSyncManager.createSyncTasks(deviceInfo, new FileManager());
    }

    /**
     * Creates file and message sync tasks.
     *
     * @param deviceInfo The remote device.
     * @param fileManager Manages the downloading of files.
     * @return Collection of sync tasks.
     */
    @SuppressWarnings("WeakerAccess")
    public static Collection<GfdiConnectionHandler> createSyncTasks(final DeviceInfo deviceInfo,
                                                         final FileManager fileManager)
    {
        // Fails fast before building anything, so a caller never receives a partial task list.
        if ((deviceInfo == null) || (fileManager == null))
        {
            throw new IllegalArgumentException("device and fileManager must be non-null");
        }

        // Order matters to callers that iterate: the file manager comes first, then the message
        // manager.
        final Collection<GfdiConnectionHandler> ret = new ArrayList<>();
        ret.add(fileManager);

        // Each call builds a new SyncMessageManager, but all of them report to the shared
        // singleton. Calling this creates that singleton if it does not exist yet.
        final SyncMessageManager messageTransferStrategy = new SyncMessageManager();
        messageTransferStrategy.setListener(DeviceSyncManager.getInstance());
        ret.add(messageTransferStrategy);

        return ret;
    }

    /**
     * Stops an ongoing sync by unregistering the strategy of the device.
     *
     * @param macAddress The MAC address of the remote device.
     */
    public void cancelSync(final String macAddress){
        // Removes the strategy from the factory registry. Later queries for this MAC then return
        // null or false, and the next dispatch creates a new strategy.
        this.strategyFactory.unregister(macAddress);
    }

    /**
     * Checks if this is an invisible sync or not.
     *
     * @param macAddress The MAC address of the remote device.
     * @return True if this is an invisible sync request. False when the device is
     *         not syncing or when the sync is not invisible
     */
    public boolean isInvisibleSync(final String macAddress)
    {
        // A device with no pending strategy reports false even if its last strategy ran invisibly.
        final AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);
        if ((strategy != null) && (strategy.isPending()))
        {
            return strategy.getProgressVisibility() == ProgressVisibility.INVISIBLE;
        }
        return false;
    }

    /** Sets the device store proxy used for sync requests. */
    public void setGdiProxy(DeviceStore gdiProxy){
        // Logged before taking the lock; null is accepted and makes getGdiProxy return null
        // afterwards.
        LOG.info("Updating gdi proxy "+gdiProxy);
        synchronized(GDI_PROXY_LOCK){
            this.gdiProxy = gdiProxy;
        }
    }

    /**
     * Returns the result bundle of a sync request, or null if no result is found.
     *
     * @param macAddress The MAC address of the remote device.
     */
    public Bundle getSyncExtras(final String macAddress)
    {
        // Unlike the progress queries, this has no pending check, so the result bundle of a
        // finished sync stays readable until the strategy is unregistered.
        final AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);

        if (strategy != null)
        {
            return strategy.getResultBundle();
        }

        return null;
    }

    /** Sets the syncEnabled flag. */
    public void setSyncEnabled(final boolean enabled){
        // Writes the static flag, so it affects every instance, including one created after quit.
        syncEnabled.set(enabled);
    }

    /**
     * Get progress for all active device transfers.
     *
     * @return The progress of all of the active device transfers. Returns null
     *         if no devices are currently transferring files.
     */
    public DeviceSyncTransferProgress[] getAllTransferProgress()
    {
        // Collects progress only from pending strategies; stopped or finished ones are skipped.
        final ArrayList<DeviceSyncTransferProgress> progressList = new ArrayList<>();
        for (AbstractDeviceSyncStrategy strategy : this.strategyFactory.getAllStrategies())
        {
            if (strategy.isPending())
            {
                progressList.add(strategy.getTransferProgress());
            }
        }

        // An empty result is reported as null rather than an empty array, so callers must
        // null-check.
        if (progressList.size() == 0)
        {
            return null;
        }
        return progressList.toArray(new DeviceSyncTransferProgress[0]);
    }

    /**
     * Initiates a sync of all data backed up since the last successful sync.
     *
     * @param deviceStore including device details such as device id and mac address.
     * @param block        Whether the request is tagged as a blocking sync.
     */
    public void requestSync(final DeviceStore deviceStore, final String mac, final long deviceId, final boolean block){
        // Reads the stored last sync time here and passes it on; startSync uses it as long as it
        // is greater than -1.
        requestSync(deviceStore, mac, deviceId, block, deviceStore.getLastSyncTime(mac));
    }

    /**
     * Initiates a sync of all data backed up since the sync time specifed.
     *
     * @param deviceStore including device details such as device id and mac address.
     * @param block        Whether the request is tagged as a blocking sync.
     * @param syncTime      Used instead of the stored last sync time when greater than -1.
     */
    public void requestSync(final DeviceStore deviceStore, final String mac, final long deviceId, final boolean block, final long syncTime){

        // Maps the flag to the tag string, e.g. block=true gives "Block"; startSync then tags the
        // dispatch with it.
        final String tag = block?"Block":"Normal";

        startSync(deviceStore,
                mac,
                deviceId,
                tag,
                syncTime);
    }

    /**
     * Initiates a sync of all data backed up since the last successful sync.
     *
     * @param mac        The MAC address to sync
     * @param deviceId The id of the device.
     * @param tag        The sync tag, "Block" or "Normal".
     */
    public void requestSync(String mac, long deviceId, String tag) throws IllegalAccessException{

        // getGdiProxy returns null both when no proxy is set and when it is unavailable, and both
        // cases end in the exception below.
        DeviceStore deviceStore = getGdiProxy();
        if(deviceStore == null){
            throw new IllegalAccessException("App must call setGdiProxy or pass as param");
        }

        // The stored last sync time is always passed, so the -1 fallback in startSync only matters
        // when that value itself is -1 or lower.
        startSync(deviceStore,
                mac,
                deviceId,
                tag,
                deviceStore.getLastSyncTime(mac));
    }

    /**
     * Initiates a sync of all data backed up since the last sync time specified.
     *
     * @param deviceStore including device details such as device id and mac address.
     * @param tag        The sync tag, "Block" or "Normal".
     * @param syncTime   Used instead of the stored last sync time when greater than -1.
     */
    public void startSync(final DeviceStore deviceStore,
                          final String mac,
                          final long deviceId,
                          final String tag,
                          final long syncTime)
    {
        DeviceSyncManager.LOG.debug(LogUtil.forDevice(deviceId) +
            "requestSync!");

        // A value greater than -1 wins; otherwise the stored time is read. For example, syncTime
        // -1 uses deviceStore.getLastSyncTime(mac), while syncTime 0 is used as given.
        final long lastSyncTimeToUse = (syncTime > -1) ? syncTime : deviceStore.getLastSyncTime(mac);
        // Goes through getInstance rather than this, so after quit the call lands on a newly
        // created manager.
        DeviceSyncManager.getInstance()
                                        .dispatchSync(deviceStore, deviceId,
                                            mac,
                                            lastSyncTimeToUse,
                                            DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS,
                                            "REQUEST_SYNC",
                                            tag);
    }


    /**
     * Attempts to dispatch a sync request.
     *
     * @param deviceId                  The Garmin device ID of the remote device.
     * @param macAddress               The unique MAC address of the device to sync.
     * @param downloadBitMask          Binary mask representing the downloadable groups.
     * @param progressVisibilityPolicy The visibility policy for progress display.
     * @param broadcastId              Identifies where the request came from.
     * @param syncTag                  The sync tag, "Block" or "Normal".
     * @return true if the request was dispatched, false if it was rejected for some reason.
     */
    public boolean dispatchSync(final DeviceStore deviceStore,
                                final long deviceId,
                                final String macAddress,
                                final long downloadBitMask,
                                final ProgressVisibility progressVisibilityPolicy,
                                final String broadcastId,
                                final String syncTag)
    {
        // The profile lookup uses the caller's store, and a null profile is turned into a
        // DENIED_DEVICE_NOT_CONNECTED broadcast by the gate below.
        final DeviceProfile remoteDeviceProfile = deviceStore.getProfile(macAddress);
        // Every false path below has already broadcast its own denial before returning false; the
        // uninitialized case is the only one that sends none.
        if (isSyncRequestAllowed(deviceStore, deviceId, remoteDeviceProfile))
        {
            // Internet is checked after the gates so a missing user token or connection is
            // reported ahead of connectivity.
            if (hasInternetConnectivity(deviceId, macAddress))
            {
                // Reuses a live FULL_SYNC strategy for this MAC if there is one, otherwise creates
                // a new one. Either way, its profile and session come from this call.
                final AbstractDeviceSyncStrategy strategy = getOrCreateStrategy(SyncStrategyFactory.SyncType.FULL_SYNC,
                    remoteDeviceProfile, deviceStore);

                // A pending strategy is never started twice; the second request is denied as
                // already in progress.
                if (!strategy.isPending())
                {
                    // execute request
                    executeTask(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                                // Runs on a worker or fallback thread. The download mask is
                                // filtered at run time, so a filter change between dispatch and
                                // execution is picked up.
                                strategy.reportFailureDetail(filterDownloadBitMask(deviceId,downloadBitMask),
                                                       progressVisibilityPolicy,
                                                       broadcastId,
                                            syncTag);
                        }
                    });
                    // True only means the task was handed off; the outcome of the sync is not
                    // known yet.
                    return true;
                }
                else
                {
                    broadcastSyncRequestDenied(
                            deviceId,
                            macAddress,
                            DeviceSyncConstants.SyncRequestDenialReason.DENIED_SYNC_CURRENTLY_IN_PROGRESS.name());
                }
            }
            else
            {
                // On lost connectivity the device entry is removed from the store passed in, after
                // the denial was broadcast.
                deviceStore.remove(macAddress);
            }
        }

        return false;
    }

    /**
     * Allows another thread to dispatch a file upload.
     *
     * @param deviceId                  The Garmin device ID of the remote device.
     * @param macAddress               The unique MAC address of the device.
     * @param sessionId                Session id of the upload.
     * @param scannedFiles             Files read from device
     * @param scanCommand              Data read from device
     * @param progressVisibilityPolicy The visibility policy for progress display.
     * @return true if the request was dispatched, false if it was rejected for some reason.
     */
    @SuppressWarnings("SameParameterValue")
    public boolean dispatchFileUpload(final DeviceStore deviceStore,
                                      final long deviceId,
                                      final String macAddress,
                                      final String sessionId,
                                      final String[] scannedFiles,
                                      final byte[] scanCommand,
                                      final byte[] deviceFiles,
                                      final ProgressVisibility progressVisibilityPolicy,
                                      final String broadcastId)
    {
        // Uses canStartSync, not isSyncRequestAllowed, so this path skips the initialization and
        // app-handled-sync checks but adds the service-availability check.
        final DeviceProfile remoteDeviceProfile = deviceStore.getProfile(macAddress);
        if (canStartSync(deviceStore, deviceId, remoteDeviceProfile))
        {
            // A DEFERRED_FILE_UPLOAD_SYNC type is requested; a live strategy of another type for
            // this MAC is not reused, and a new one is created.
            final AbstractDeviceSyncStrategy strategy = getOrCreateStrategy(SyncStrategyFactory.SyncType.DEFERRED_FILE_UPLOAD_SYNC,
                remoteDeviceProfile,
                deviceStore);
            if (!strategy.isPending())
            {
                // execute request
                executeTask(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Only a FileUploadSyncStrategy gets work; for any other strategy the
                            // task does nothing, yet the method still returned true.
                            if (strategy instanceof FileUploadSyncStrategy)
                            {
                                ((FileUploadSyncStrategy) strategy).processRemoteFilesListed(sessionId,
                                    scannedFiles,
                                    scanCommand,
                                    deviceFiles);
                                // Called only after the listed files were processed, with -1 as
                                // the first argument and the caller's policy and broadcast id.
                                strategy.reportFailure(-1, progressVisibilityPolicy, broadcastId);
                            }
                        }
                        catch (Exception ex)
                        {
                            // Any exception from the upload work stays inside the worker thread
                            // and is passed to the logger with the device prefix; nothing is sent
                            // back to the caller.
                            DeviceSyncManager.getLogger()
                                             .error(LogUtil.forDevice(deviceId) +
                                                 ex.getMessage(), ex);
                        }
                    }
                });

                // Returned as soon as the task is handed off, before the upload work runs.
                return true;
            }
            else
            {
                broadcastSyncRequestDenied(deviceId,
                    macAddress,
                    DeviceSyncConstants.SyncRequestDenialReason.DENIED_SYNC_CURRENTLY_IN_PROGRESS.name());
            }
        }

        return false;
    }

    /**
     * Allows another thread to dispatch a file ready message.
     *
     * @param deviceId                  The Garmin device ID of the remote device.
     * @param macAddress               The unique MAC address of the device to sync.
     * @param downloadBitMask          Binary mask representing the downloadable groups.
     * @param fileReadyIntent           The intent that has file ready details.
     */
    public void dispatchFileReady(final DeviceStore deviceStore,
                                 final long deviceId,
                                 final String macAddress,
                                 final long downloadBitMask,
                                 final Intent fileReadyIntent){
        // Unlike dispatchSync, a failure of either check leads to removal of the device from the
        // store, including a missing token or handshake.
        final DeviceProfile remoteDeviceProfile = deviceStore.getProfile(macAddress);
        if (isSyncRequestAllowed(deviceStore, deviceId, remoteDeviceProfile)
            && hasInternetConnectivity(deviceId, macAddress))
        {
            final AbstractDeviceSyncStrategy strategy = getOrCreateStrategy(SyncStrategyFactory.SyncType.FULL_SYNC,
                remoteDeviceProfile,
                deviceStore);
            // One task is built for either branch so that a single executeTask call covers both.
            Runnable task = null;
            // With no sync running, the file-ready event starts a full sync; while one is pending,
            // the intent is passed to that running strategy instead.
            if (!strategy.isPending()){
                task = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Uses the filtered mask, always-visible progress and a fixed broadcast
                        // id.
                        strategy.reportFailure(filterDownloadBitMask(deviceId,downloadBitMask),
                                ProgressVisibility.ALWAYS_SHOW_PROGRESS,
                                "5009");
                    }
                };
            }else{
                task = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Hands the raw intent built in visit to the strategy already in progress.
                        strategy.handleBroadcast(fileReadyIntent);
                    }
                };
            }
            // Runs asynchronously, so visit returns without waiting for the strategy.
            executeTask(task);
        }
        else
        {
            // Reached for any gate or connectivity failure; the matching denial, if any, was
            // broadcast before this.
            deviceStore.remove(macAddress);
        }
    }

    /** Filters the downloadBitMask to match the app's current wishes regarding the filtering of downloaded file types.*/
    private long filterDownloadBitMask(long deviceId, long downloadBitMask){
        // The mask passes through unchanged unless the app set a filter of 0 or more.
        long ret = downloadBitMask;
        // The filter is looked up per device id at call time, so it can change between requests.
        Long filter = SyncInitializer.getDataCallback().getDownloadFilter(deviceId);
        // A null or negative filter means no filtering. A filter of 0 clears every bit and leaves
        // a mask of 0.
        if(filter != null && filter > -1){
            // Bitwise AND keeps only groups both sides allow. For example, filter 6 (0110) and
            // mask 11 (1011) give 2 (0010), and that change is logged.
            ret = (filter&downloadBitMask);
            if(ret != downloadBitMask){
                LOG.debug("filterDownloadBitMask original="+downloadBitMask+", filtered="+ret);
            }
        }
        return ret;
    }


    /**
     * Gate for dispatchFileUpload. It checks token, profile, handshake, then service availability
     * in that order. The last check sends no denial broadcast, and there is no initialization or
     * app-handled check.
     */
    private boolean canStartSync(final DeviceStore deviceStore, final long deviceId, final DeviceProfile remoteDeviceProfile)
    {
        // Calls SyncInitializer.getDataCallback() directly, with no isInitialized test ahead of it as
        // in isSyncRequestAllowed.
        if (!SyncInitializer.getDataCallback()
                            .isUserSignedIn())
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Invalid user token.");

            broadcastSyncRequestDenied(deviceId,
                remoteDeviceProfile != null ? remoteDeviceProfile.getMacAddress() : null,
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_INVALID_USER_CREDENTIAL.name());
            return false;
        }

        if (remoteDeviceProfile == null)
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Remote device not connected.");

            broadcastSyncRequestDenied(deviceId,
                null,
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_DEVICE_NOT_CONNECTED.name());
            return false;
        }

        if (!deviceStore.isConnected(remoteDeviceProfile.getMacAddress()))
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Handshake is not completed.");

            broadcastSyncRequestDenied(deviceId,
                remoteDeviceProfile.getMacAddress(),
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED.name());
            return false;
        }

        // Unlike the earlier failures, this one returns false without a broadcast.
        if (!this.isSyncServiceAvailable())
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: Sync Service is not available");

            return false;
        }

        return true;
    }

    /**
     * Entry point for device messages. A non-null descriptor means a file is ready and goes to
     * dispatchFileReady; a null descriptor means a sync request and goes to dispatchSync. The set
     * of message types becomes the download bit mask in both cases.
     */
    @Override
    public void visit(final DeviceInfo remoteDevice, final SyncRequestMode syncRequestMode, final Set<Integer> mTypes,
                      final ParsedDescriptor descriptor)
    {
        // -1 is taken as an unset id and ends processing before any dispatch.
        final long remoteDeviceId = remoteDevice.getUnitId();
        // The key used for every lookup and broadcast below is the device's getModelName value.
        final String macAddress = remoteDevice.getModelName();

        // Returns silently to the sender, with only a log entry and no denial broadcast.
        if (remoteDeviceId == -1)
        {
            DeviceSyncManager.LOG.error(LogUtil.forDevice(remoteDeviceId) +
                "Invalid remote device ID [" + remoteDeviceId +
                "] for .processIntent(). Did you forget to set" +
                " Gdi.Broadcasts.EXTRA_REMOTE_DEVICE_UNIT_ID in the intent?");
            return;
        }

        // Covers both null and "" via TextUtils.isEmpty.
        if (TextUtils.isEmpty(macAddress))
        {
            DeviceSyncManager.LOG.error(LogUtil.forDevice(remoteDeviceId) + "Empty mac address for .processIntent().");
            return;
        }

        // Built once and used both as the EXTRA_DOWNLOAD_BIT_MASK extra and as the dispatch mask.
        final long mTypeBitMask = toBitMask(mTypes);

        // Descriptor fields are copied into extras: major version as the item id string, length as
        // the file size, minor version and code narrowed to bytes as type and subtype.
        if (descriptor != null)
        {
            DeviceSyncManager.LOG.debug(LogUtil.forDevice(remoteDeviceId) +
                "ACTION_FILE_READY!");

            // The minor version and code are cast to byte, so only their low 8 bits are kept.
            Bundle file_ready_bundle = new Bundle();
            file_ready_bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID",                Integer.toString(descriptor.getMajorVersion()));
            file_ready_bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE",                descriptor.getLength());
            file_ready_bundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE",           (byte)descriptor.getMinorVersion());
            file_ready_bundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE",       (byte)descriptor.getCode());
            file_ready_bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BIT_MASK",        mTypeBitMask);

            // The intent is only handed to dispatchFileReady; a pending strategy receives it
            // through handleBroadcast.
            Intent file_ready_intent = new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY");
            file_ready_intent.putExtras(file_ready_bundle);

            // Reads the field directly, without GDI_PROXY_LOCK or the isAvailable test that
            // getGdiProxy applies.
            DeviceStore proxyToUse = gdiProxy != null ? gdiProxy : GdiSyncProxy.getInstance();
            DeviceSyncManager.getInstance()
                                        .dispatchFileReady(proxyToUse,
                                            remoteDeviceId,
                                            macAddress,
                                            mTypeBitMask,
                                            file_ready_intent);
        }
        else
        {
            DeviceSyncManager.LOG.debug(LogUtil.forDevice(remoteDeviceId) +
                "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");

            String broadcastId = null;
            // Defaults apply to MANUAL and any other mode except INVISIBLE and VISIBLE_AS_NEEDED,
            // and broadcastId stays null for modes not listed.
            ProgressVisibility progressVisibilityPolicy = ProgressVisibility.ALWAYS_SHOW_PROGRESS;
            // Each recognised mode picks its own visibility policy and broadcast id. MANUAL keeps
            // always-visible progress, INVISIBLE hides it, and VISIBLE_AS_NEEDED shows it only
            // when files are found.
            if (SyncRequestMode.MANUAL == syncRequestMode)
            {
                broadcastId = "5037_SYNC_REQUEST_MESSAGE__MANUAL";
            }
            else if (SyncRequestMode.INVISIBLE == syncRequestMode)
            {
                progressVisibilityPolicy = ProgressVisibility.INVISIBLE;
                broadcastId = "5037_SYNC_REQUEST_MESSAGE__INVISIBLE";
            }
            else if (SyncRequestMode.VISIBLE_AS_NEEDED == syncRequestMode)
            {
                progressVisibilityPolicy = ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
                broadcastId = "5037_SYNC_REQUEST_MESSAGE__VISIBLE_IF_FILES";
            }

            // Same fallback as the file-ready branch: the stored proxy if set, else GdiSyncProxy's
            // instance.
            DeviceStore proxyToUse = gdiProxy != null ? gdiProxy : GdiSyncProxy.getInstance();

            // The mask here is the message-type mask, and the tag is always "Normal" for
            // device-initiated requests.
            DeviceSyncManager.getInstance()
                                        .dispatchSync(proxyToUse, remoteDeviceId,
                                            macAddress,
                                            mTypeBitMask,
                                            progressVisibilityPolicy,
                                            broadcastId,
                                            "Normal");
        }

    }

    /**
     * Shared by dispatchSync and dispatchFileReady; it is checked after the gate, so the denial
     * sent here is only ever the connectivity one.
     */
    private boolean hasInternetConnectivity(final long deviceId, final String macAddress)
    {
        // Reads connectivity through the app context from SyncInitializer.
        if (!NetworkConnectionUtil.isNetworkConnected(this.getAppContext()))
        {
            DeviceSyncManager.LOG.warn(LogUtil.forDevice(deviceId) +
                "Unable to execute sync request for device [" +
                deviceId +
                "]: No internet connectivity.");

            broadcastSyncRequestDenied(deviceId,
                macAddress,
                DeviceSyncConstants.SyncRequestDenialReason.DENIED_NO_INTERNET_CONNECTIVITY.name());
            return false;
        }

        return true;
    }

    /**
     * Consulted by canStartSync and getOrCreateStrategy; it returns true here.
     */
    private boolean isSyncServiceAvailable()
    {
        return true;
    }

    /**
     * Creates or re-uses an existing strategy for handling the specified request.
     *
     * @param syncType         The {@link SyncStrategyFactory.SyncType} for the specified device syncs.
     * @param deviceProfile     The {@link DeviceProfile} of the remote device.
     * @param deviceStore The device store proxy to use.
     * @return AbstractDeviceSyncStrategy responsible for handling requests for the specified device.
     */
    private AbstractDeviceSyncStrategy getOrCreateStrategy(
        final SyncStrategyFactory.SyncType syncType,
        final DeviceProfile deviceProfile, final DeviceStore deviceStore)
    {
        // The branch below would swap any request for a TIME_SYNC strategy, without reuse.
        if (!this.isSyncServiceAvailable())
        {
            LOG.info("SYNC Service is not available");
            LOG.debug(LogUtil.forDevice(deviceProfile.getUnitId()) +
                "Creating new TimeSyncStrategy");

            return this.strategyFactory.createStrategy(SyncStrategyFactory.SyncType.TIME_SYNC,
                                                       deviceProfile,
                                                       getAppContext(),
                                                       deviceStore);
        }

        // The lookup is by the profile's MAC, so callers must pass a non-null profile; both
        // dispatch paths check that first.
        final AbstractDeviceSyncStrategy currentStrategy =
            this.strategyFactory.getStrategy(deviceProfile.getMacAddress());

        // A strategy is reused only if it exists, has not stopped and has the requested type. For
        // example, a live FULL_SYNC strategy is not reused for a DEFERRED_FILE_UPLOAD_SYNC
        // request.
        if ((currentStrategy != null) && (!currentStrategy.isStopped()) && (currentStrategy.getSyncType() == syncType))
        {
            DeviceSyncManager.LOG.debug(LogUtil.forDevice(deviceProfile.getUnitId()) +
                "Reusing currentStrategy=" +
                currentStrategy);

            // The reused strategy is refreshed with the latest profile and store, so a reconnect
            // with new details is taken into account.
            currentStrategy.setDeviceProfile(deviceProfile);
            currentStrategy.setSessionInfo(deviceStore);
            return currentStrategy;
        }

        // A new strategy is built with the app context, so this also requires SyncInitializer to
        // be ready.
        final AbstractDeviceSyncStrategy newStrategy = this.strategyFactory.createStrategy(syncType,
                                                                                           deviceProfile,
                                                                                           getAppContext(),
                                                                                           deviceStore);

        DeviceSyncManager.LOG.debug(LogUtil.forDevice(deviceProfile.getUnitId()) +
            "Creating newStrategy=" +
            newStrategy);

        return newStrategy;
    }

    /**
     * Never runs the task on the calling thread. It uses the pool when it has a free thread, and
     * otherwise starts a named plain thread. That way a full pool or a shut-down executor never
     * drops work.
     */
    private void executeTask(final Runnable task)
    {
        try
        {
            // After quit the executor is shut down, but strategies or callers holding the old
            // instance still get their task run on a fresh thread.
            if (this.executor.isShutdown())
            {
                new Thread(task, this.createThreadName()).start();
            }
            else
            {
                // The SynchronousQueue cannot hold a task, so at 10 active threads a submit would
                // be rejected. A separate thread is started up front instead.
                if (this.executor.getActiveCount() == this.executor.getMaximumPoolSize())
                {
                    new Thread(task, this.createThreadName()).start();
                }
                else
                {
                    // The Future is not kept, so an exception thrown by the task is captured by it
                    // and not seen here.
                    this.executor.submit(task);
                }
            }
        }
        catch (RejectedExecutionException e)
        {
            // this catch is for any possible race condition where between isShutdown call and
            // shutdown call, the executor can shut down
            new Thread(task, this.createThreadName()).start();
        }

    }

    /**
     * Broadcasts when a sync request has been denied.
     *
     * @param remoteDeviceId  The remote device ID (garmin unit ID).
     * @param macAddress     The MAC address of the remote device.
     * @param denialReasonId The string ID for the sync request denial reason.
     */
    private void broadcastSyncRequestDenied(final long remoteDeviceId,
                                            final String macAddress,
                                            final String denialReasonId)
    {
        // Builds a bundle with device id, MAC and reason name, and optionally the INVISIBLE
        // visibility, then broadcasts ACTION_SYNC_REQUEST_DENIED.
        DeviceSyncManager.LOG.debug(LogUtil.forDevice(remoteDeviceId) +
            "broadcastSyncRequestDenied " + denialReasonId);

        // The MAC may be null here when no profile was found; the extra is still put with a null
        // value.
        final Bundle data = new Bundle();
        data.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId);
        data.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
        data.putString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS", denialReasonId);

        // a last sync time of 256 marks the denial as invisible
        DeviceStore gdiProxy = getGdiProxy();
        // Checked only through getGdiProxy, so with no available proxy the visibility extra is
        // never added.
        if(gdiProxy != null && gdiProxy.getLastSyncTime(macAddress) == 256L){
            data.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY",DeviceSyncConstants.ProgressVisibility.INVISIBLE.name());
        }

        // Going through getInstance means a denial sent during or after quit can create a new
        // manager.
        DeviceSyncManager m = DeviceSyncManager.getInstance();
        // The static syncEnabled flag picks the send method: sendBroadcastUnchecked when enabled,
        // sendPermittedBroadcast when disabled.
        if(m.isSyncEnabled()){
            BroadcastUtils.sendBroadcastUnchecked("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED",
                    data,
                    getLogTag(remoteDeviceId),
                    getAppContext());
        }else{
            BroadcastUtils.sendPermittedBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED",data,getLogTag(remoteDeviceId),getAppContext());
        }

    }

    /**
     * Example: deviceId 42 gives "SYNC#DeviceSyncManager[42]".
     */
    private String getLogTag(final long deviceId)
    {
        return "SYNC#DeviceSyncManager[" + deviceId + "]";
    }

    /**
     * Requests a device sync with the given progress visibility.
     *
     * @param deviceId            The Garmin device ID of the remote device.
     * @param macAddress          The MAC address of the remote device.
     * @param downloadBitMask     Binary mask representing the downloadable groups.
     * @param visibilityStatus    The visibility string.
     * @return true if the request was dispatched.
     */
    public boolean requestDeviceSync(final DeviceStore deviceStore,
                                     final long deviceId,
                                     final String macAddress,
                                     final long downloadBitMask,
                                     final String visibilityStatus)
    {
        // An unrecognised or null-like status falls back to always-visible progress, so the
        // request is still dispatched with a default policy.
        final ProgressVisibility progressVisibilityPolicy = ProgressVisibility.parseOrDefault(
            visibilityStatus,
            ProgressVisibility.ALWAYS_SHOW_PROGRESS);

        // Carries the same gate checks and denial broadcasts as dispatchSync, with a fixed
        // broadcast id and the "Normal" tag.
        return DeviceSyncManager.getInstance().dispatchSync(deviceStore,
                                                                        deviceId,
                                                                        macAddress,
                                                                        downloadBitMask,
                                                                        progressVisibilityPolicy,
                                                                        "requestDeviceSync",
                                                                            "Normal");
    }

    /**
     * Gets the {@link DeviceSyncResult} for the specified device.
     *
     * @param macAddress The MAC address of the remote device.
     * @return The result or null if no data is available.
     */
    public DeviceSyncResult getSyncResult(final String macAddress)
    {
        // Like getSyncExtras, no pending check, so the result of a finished sync is returned while
        // the strategy is still registered.
        final AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);

        if (strategy != null)
        {
            return strategy.getResult();
        }
        return null;
    }

    /** Releases the upload manager and resets the upload and download directories. */
    public void initialize(){
        // All three steps use the app context from SyncInitializer, so this must follow library
        // initialization.
        UploadManager.getInstance(getAppContext()).release();
        UploadSyncTask.resetUploadDirectories(getAppContext());
        DeviceSyncDownloader.clearDownloadDirectory(getAppContext());
    }

    /**
     * A disconnection cancels any sync for that device by unregistering its strategy.
     */
    @Override
    public void handleFailure(final DisconnectionEvent connectionEvent){
        // The event must carry a profile; its MAC address selects the strategy to drop.
        final DeviceProfile deviceProfile = connectionEvent.getDeviceProfile();
        LOG.debug(LogUtil.forDevice(deviceProfile.getUnitId()) +
                "ACTION_DEVICE_DISCONNECTED!");

        // Goes through the singleton, which may differ from this object if quit ran in between.
        DeviceSyncManager.getInstance().cancelSync(deviceProfile.getMacAddress());
    }

    /** Converts a set to a bitmask where each number in the set sets the bit at that position.*/
    public static long toBitMask(final Set<Integer> mTypes) {
        // An empty set gives 0, and a null set throws a NullPointerException from the loop.
        long mTypeBitMask = 0L;
        // Duplicates in a set are impossible, and setting the same bit twice would not change the
        // result anyway.
        for (int t:mTypes){
            // Java uses only the low 6 bits of a long shift distance. So t=64 sets bit 0 and t=-1
            // sets bit 63. Example: {0, 3} gives 1 | 8 = 9.
            mTypeBitMask |= (1L << t);
        }
        return mTypeBitMask;
    }



    /**
     * Private so that instances come only from getInstance.
     */
    private DeviceSyncManager(){

    }

    /**
     * Lets worker tasks and other classes write to this class's log.
     */
    public static org.slf4j.Logger getLogger(){
        return LOG;
    }

    /**
     * True as soon as any registered strategy is pending; the loop stops at the first one.
     */
    public boolean hasActiveSync(){
        boolean ret = false;
        // Scans every registered strategy, not only those of one device.
        for(AbstractDeviceSyncStrategy st : strategyFactory.getAllStrategies()){
            if(st.isPending()){
                ret = true;
                break;
            }
        }

        return ret;
    }

    /** Checks to see if this is a supported operation.*/
    public boolean isSupported(){
        // Answers from GcResponseUtil, not from the local syncEnabled flag that isSyncEnabled
        // reads.
        return GcResponseUtil.isSyncEnabled();
    }

    /**
     * Tears down this manager: cancels all strategies, stops the pool from taking new tasks, and
     * clears the singleton so the next getInstance builds a new one.
     */
    public void quit(){
        try
        {
            // Holding INSTANCE_LOCK keeps getInstance from handing out this instance while it is
            // being torn down.
            synchronized (INSTANCE_LOCK)
            {
                // Cancels every strategy in the shared factory, not only those started by this
                // instance.
                this.strategyFactory.cancelAll();

                // shutdown stops new submissions but lets running tasks finish; later executeTask
                // calls on this object start plain threads.
                this.executor.shutdown();
                // Only the singleton reference is cleared; syncEnabled and the factory singleton
                // keep their state.
                instance = null;
            }
        }
        catch(Throwable t)
        {
            // Even when teardown throws, the instance is still cleared below so a fresh manager
            // can be created.
            LOG.warn("quit failed", t);
            synchronized (INSTANCE_LOCK)
            {
                instance = null;
            }
        }
    }

    /**
     * Reads the static flag set by setSyncEnabled; broadcastSyncRequestDenied uses it to choose
     * the send method.
     */
    public boolean isSyncEnabled() {
        return syncEnabled.get();
    }
}
