/*
 * Base for one device's sync run. It holds the device profile, the session store and the progress
 * visibility, and leaves result building, failure reporting and broadcast handling to subclasses.
 * Observer updates and broadcasts for this device both go through runAsync, which uses a bounded
 * thread pool and starts a new thread when the pool is shut down, full or rejects the task.
 * sendSyncStarted and sendSyncFinished publish the device identity, visibility and results as
 * broadcasts. reportAnalytics turns a result bundle into a SyncStatus for the analytics listener.
 * After stop, the pool takes no new work, so later async work runs on its own threads.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.ProgressVisibility;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.MessageFormatter;
import com.garmin.health.AnalyticsListener;
import com.garmin.health.BroadcastUtils;
import com.garmin.health.DeviceStore;
import com.garmin.health.LogFacade;
import com.garmin.health.SyncInitializer;
import com.garmin.health.LogUtil;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

public abstract class AbstractDeviceSyncStrategy implements Observer {
  private final static boolean IS_ENABLED = true;

  /**
   * Minimum gap in milliseconds between two true answers from canProceed.
   */
  private static final int THROTTLE_INTERVAL_MS = 500;

  /**
   * The pool has a SynchronousQueue, so no task is buffered. Up to MAX_POOL_SIZE tasks run at
   * once, and threads above CORE_POOL_SIZE end after one idle minute.
   */
  private static final int CORE_POOL_SIZE = 5;
  private static final int MAX_POOL_SIZE = 10;
  protected static final int MAX_PERCENT = 100;

  private static final String LOG_TAG = "AbstractDeviceSyncStrategy";

  private final Context context;

  protected final Logger log;

  /**
   * Set by stop only after the executor has been shut down, and read through isStopped.
   */
  private final AtomicBoolean stopped = new AtomicBoolean();

  private final SyncStrategyFactory.SyncType syncType;

  private DeviceProfile deviceProfile;

  private DeviceStore sessionInfo;

  /**
   * Defaults to always showing progress. setProgressVisibility turns null into this same default,
   * so the setter never leaves it null.
   */
  private DeviceSyncConstants.ProgressVisibility progressVisibility = ProgressVisibility.ALWAYS_SHOW_PROGRESS;

  private final String syncTypeName;

  private String description = null;

  private GlobalSyncReceiver globalReceiver = null;

  private SyncReceiver localReceiver = null;

  /**
   * Epoch time in milliseconds of the last true answer from canProceed. Because it starts at -1,
   * the first call always passes.
   */
  private long lastThrottleTime = -1;

  /**
   * Sent as the finish time in the finished broadcast. It stays -1 until setFinishTime is called.
   */
  private long finishTime = -1;

  private final ThreadPoolExecutor executor;

  public AbstractDeviceSyncStrategy(SyncStrategyFactory.SyncType syncType, DeviceProfile deviceProfile, Context context, DeviceStore deviceSessionInfo) {
    // The SynchronousQueue hands each task straight to a thread. When all MAX_POOL_SIZE threads
    // are busy, submit throws RejectedExecutionException, which runAsync catches.
    executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1,
            TimeUnit.MINUTES,
            new SynchronousQueue<Runnable>());
    this.syncType = syncType;
    this.deviceProfile = deviceProfile;
    this.context = context;
    this.sessionInfo = deviceSessionInfo;
    // Picks the name used in the log tag. Any sync type other than the two listed gets the generic
    // name.
    String name;
    switch (syncType) {
    case FULL_SYNC:
      name = "FullSyncStrategy";
      break;
    case DEFERRED_FILE_UPLOAD_SYNC:
      name = "DeferredFileSyncStrategy";
      break;
    default:
      name = "DeviceSyncStrategy";
      break;
    }
    syncTypeName = name;
    // The logger is made last because getSyncTag reads syncTypeName and the device profile, so
    // both must be set first. The logger keeps this tag even if the profile is replaced later.
    log = LogFacade.getLogger(getSyncTag());
  }

  private String createThreadName() {
    // Joins the runtime subclass's simple name with the current epoch milliseconds in hex. Two
    // threads started in the same millisecond by the same class get the same name.
    return "SYNC_" + this.getClass().getSimpleName() + "_" + Long.toHexString(System.currentTimeMillis());
  }

  public Context getContext() {
    return context;
  }

  public abstract void reportFailure(long department, DeviceSyncConstants.ProgressVisibility progressVisibility, final String message);

  public abstract void reportFailureDetail(long department, DeviceSyncConstants.ProgressVisibility progressVisibility, final String message, final String summary);

  public abstract void handleBroadcast(Intent intent);

  public abstract void onObservableUpdate(Observable observable, Object data);

  public abstract DeviceSyncResult getResult();

  public abstract Bundle getResultBundle();

  public abstract DeviceSyncTransferProgress getTransferProgress();

  /**
   * Base value 0, which subclasses may override. It goes into the started broadcast and into the
   * SyncStatus built by reportAnalytics.
   */
  public long getDownloadBitmask() {
    return 0;
  }

  public DeviceStore getSessionInfo() {
    return sessionInfo;
  }

  public DeviceSyncConstants.ProgressVisibility getProgressVisibility() {
    if (progressVisibility != null) {
      return progressVisibility;
    } else {
      return ProgressVisibility.ALWAYS_SHOW_PROGRESS;
    }
  }

  /**
   * With no profile, this falls back to the device id as text, which is "-1".
   */
  public String getDeviceFullName() {
    if (getDeviceProfile() != null) {
      return getDeviceProfile().getDeviceLabel();
    } else {
      return String.valueOf(getDeviceId());
    }
  }

  /**
   * -1 means no profile is set. This value also goes into the sync tag and into the broadcast
   * extras.
   */
  public long getDeviceId() {
    if (getDeviceProfile() != null) {
      return getDeviceProfile().getUnitId();
    } else {
      return -1;
    }
  }

  public String getMacAddress() {
    if (getDeviceProfile() != null) {
      return getDeviceProfile().getMacAddress();
    } else {
      return null;
    }
  }

  public DeviceProfile getDeviceProfile() {
    return deviceProfile;
  }

  public void setDeviceProfile(DeviceProfile deviceProfile) {
    this.deviceProfile = deviceProfile;
  }

  public SyncStrategyFactory.SyncType getSyncType() {
    return syncType;
  }

  public void setSessionInfo(DeviceStore sessionInfo) {
    this.sessionInfo = sessionInfo;
  }

  public void setProgressVisibility(DeviceSyncConstants.ProgressVisibility progressVisibility) {
    this.progressVisibility = progressVisibility != null ? progressVisibility : ProgressVisibility.ALWAYS_SHOW_PROGRESS;
  }

  public long getFinishTime() {
    return finishTime;
  }

  public void setFinishTime(long finishTime) {
    this.finishTime = finishTime;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Built again on every call from the current device id, so it can differ from the tag the logger
   * got when the object was made.
   */
  public String getSyncTag() {
    return LogUtil.buildTag("SYNC#", syncTypeName, getDeviceId());
  }

  public abstract boolean isPending();

  public boolean isStopped() {
    return stopped.get();
  }

  /**
   * Throttle based on wall-clock time. For example, with a true answer at t=1000, a call at 1300
   * returns false (300 < 500). A call at 1500 returns true and moves the mark to 1500. A false
   * answer leaves the mark as it is.
   */
  public boolean canProceed() {
    final boolean proceed;
    final long timeNow = System.currentTimeMillis();
    if (timeNow - lastThrottleTime >= THROTTLE_INTERVAL_MS) {
      proceed = true;
      lastThrottleTime = timeNow;
    } else {
      proceed = false;
    }
    return proceed;
  }

  /**
   * Tasks already submitted still finish after shutdown. Any later runAsync call sees isShutdown
   * and runs its task on a new thread.
   */
  public void stop() {
    executor.shutdown();
    stopped.set(true);
  }

  @Override
  public void update(Observable observable, final Object data) {
    runAsync(new Runnable() {

      @Override
      public void run() {
        onObservableUpdate(observable, data);
      }

    });
  }

  /**
   * Runs the runnable exactly once: in the pool when the pool is running and its active count is
   * below the maximum, or else on a new named thread. A rejected submit also leads to the
   * new-thread path. getActiveCount is only an estimate, which is why the rejection is caught as
   * well.
   */
  public void runAsync(Runnable runnable) {
    boolean runnableExecuted = false;
    try {
      if (!executor.isShutdown() && (executor.getActiveCount() != executor.getMaximumPoolSize())) {
        executor.submit(runnable);
        runnableExecuted = true;
      }
    } catch (RejectedExecutionException ire) {
      runnableExecuted = false;
    }
    if (!runnableExecuted) {
      final Thread runnerThread = new Thread(runnable, createThreadName());
      runnerThread.start();
    }
  }

  /**
   * Null actions register nothing. The receiver is not exported, and it takes only broadcasts sent
   * with the permission that BroadcastUtils gives for this context.
   */
  public void registerGlobalReceiver(String[] actions) {
    if (actions != null) {
      IntentFilter intentFilter = new IntentFilter();
      for (String action : actions) {
        intentFilter.addAction(action);
      }
      globalReceiver = new GlobalSyncReceiver();
      getContext().registerReceiver(globalReceiver, intentFilter, BroadcastUtils.getReceiveBroadcastPermission(getContext()), null, Context.RECEIVER_NOT_EXPORTED);
    }
  }

  /**
   * Errors are logged, not thrown. The field is cleared only after a successful unregister, so a
   * failed attempt leaves it set for a later call.
   */
  public void unregisterGlobalReceiver() {
    try {
      if (globalReceiver != null) {
        getContext().unregisterReceiver(globalReceiver);
        globalReceiver = null;
      }
    }
    catch (Exception ex) {
      log.error("Unregister global broadcast receiver error: ", ex);
    }
  }

  /**
   * Sends the device id, MAC, label, download bitmask and visibility name. The same bundle goes
   * out through the local-and-global path, then through the unchecked or the permitted path,
   * chosen by the manager's isSyncEnabled.
   */
  public void sendSyncStarted() {
    Bundle bundle = new Bundle();
    bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getDeviceId());
    bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
    bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceFullName());
    bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BITMASK", getDownloadBitmask());
    // getProgressVisibility never returns null, so the visibility name is always included.
    if (getProgressVisibility() != null) {
      bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
    }
    BroadcastUtils.sendLocalAndGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getSyncTag(), getContext());
    if (DeviceSyncManager.getInstance().isSyncEnabled()) {
      BroadcastUtils.sendBroadcastUnchecked("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getSyncTag(), getContext());
    } else {
      BroadcastUtils.sendPermittedBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", bundle, getSyncTag(), getContext());
    }
  }

  /**
   * Reports the sync result to the analytics listener.
   *
   * @param result the sync result bundle
   */
  public void reportAnalytics(Bundle result) {
    // Does nothing unless analytics is enabled, a listener is set and result is not null. A
    // missing or unknown overall failure code is read as "" and parsed to DEFAULT.
    final AnalyticsListener analyticsListener = SyncInitializer.getSyncListener();
    if (SyncInitializer.isInitialized() && analyticsListener != null && result != null) {
      final String failureCode = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "");
      final DeviceSyncConstants.SyncFailureCode syncFailureCode = DeviceSyncConstants.SyncFailureCode.parseOrDefault(failureCode, DeviceSyncConstants.SyncFailureCode.DEFAULT);
      final String failureTag = DeviceSyncConstants.SyncFailureCode.getErrorTag(syncFailureCode);
      final ProgressVisibility progressVisibility = getProgressVisibility();
      final int visibility;
      // Either of the two progress-showing modes maps to 2, and every other mode maps to 1. The
      // modes are compared by their byte values.
      if (progressVisibility.toByte() == ProgressVisibility.ALWAYS_SHOW_PROGRESS.toByte() || progressVisibility.toByte() == ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.toByte()) {
        visibility = 2;
      } else {
        visibility = 1;
      }
      // Device details are added only when a profile is present, so without one the status has
      // only visibility and the bitmask.
      final SyncStatus syncStatus = new SyncStatus(visibility, getDownloadBitmask());
      if (getDeviceProfile() != null) {
        syncStatus.setProgress(getDeviceId(), getDeviceProfile().getDeviceLabel(), getDeviceProfile().getHardwareVersion(), getDeviceProfile().getProductNumber());
      }
      // onAnalyticsFinished gets the status before any step updates are applied. The two listener
      // calls at the end see it after all three steps have been processed.
      analyticsListener.onAnalyticsFinished(syncStatus, result);

      // general sync upload step status
      final int uploadStatus = result.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
      // Status 1 records a failure with type, detail and trace from the bundle. Status 2 records
      // NOT_STARTED for both detail and trace. Any other value, including the 0 that Bundle.getInt
      // gives for a missing key, adds nothing.
      switch (uploadStatus) {
        case 1:
          final String failureType = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE");
          final String failureDetail = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL");
          final String failureTrace = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE");
          if (SyncOperation.SyncMessage.ERROR_PRIOR_TO_EXECUTE.name().equals(failureType) && !sessionInfo.isConnected(getMacAddress())) {
            SyncOperation.SyncMessage.REMOTE_DEVICE_DISCONNECTED.name();
          }
          // The message is the "SYNC UPLOAD_" prefix joined with the raw overall failure code.
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC UPLOAD_", failureCode),
              failureDetail, failureTrace);
          break;
        case 2:
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC UPLOAD_", failureCode),
              "NOT_STARTED",
              "NOT_STARTED");
          break;
        default:
          break;
      }

      // general sync download step status
      final int downloadStatus = result.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS");
      // Same handling as the upload step, with the download keys and a "SYNC DOWNLOAD_" prefix.
      switch (downloadStatus) {
        case 1:
          final String failureType = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE");
          final String failureDetail = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL");
          final String failureTrace = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE");
          if (SyncOperation.SyncMessage.ERROR_PRIOR_TO_EXECUTE.name().equals(failureType) && !sessionInfo.isConnected(getMacAddress())) {
            SyncOperation.SyncMessage.REMOTE_DEVICE_DISCONNECTED.name();
          }
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC DOWNLOAD_", failureCode),
              failureDetail, failureTrace);
          break;
        case 2:
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC DOWNLOAD_", failureCode),
              "NOT_STARTED",
              "NOT_STARTED");
          break;
        default:
          break;
      }

      // general sync time step status
      final int syncTimeStatus = result.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS");
      // Time sync uses the same 1, 2 and other scheme, with no connection check on failure.
      switch (syncTimeStatus) {
        case 1:
          final String type = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TYPE");
          final String detail = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL");
          final String trace = result.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TRACE");
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC TIME_", failureCode),
              detail, trace);
          break;
        case 2:
          syncStatus.update(failureTag, MessageFormatter.StringJoiner.join("SYNC TIME_", failureCode),
              "NOT_STARTED",
              "NOT_STARTED");
          break;
        default:
          break;
      }

      // passes consolidated sync data together with the result bundle
      analyticsListener.onAnalyticEventDetails(syncStatus, result);
      log.debug("Analytic event:" + syncStatus.getDeviceKey() + " " + syncStatus.getStep() + " [" + syncStatus.getMessage() + "] [" + syncStatus.getLog() + "] [" + syncStatus.getSummary() + "]");
      // passes consolidated sync data
      analyticsListener.onAnalyticEvent(syncStatus);
    }
  }

  /**
   * Copies result into a new Bundle, so the caller's bundle is not changed. The device id, MAC and
   * label here replace any matching keys in result, and the finish time is added.
   */
  public void sendSyncFinished(Bundle result) {
    Bundle bundle = new Bundle(result);
    bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getDeviceId());
    bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
    bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceFullName());
    if (getProgressVisibility() != null) {
      bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
    }
    bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DEVICE_SYNC_FINISH_TIME", getFinishTime());
    BroadcastUtils.sendLocalAndGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle, getSyncTag(), getContext());
    if (DeviceSyncManager.getInstance().isSyncEnabled()) {
      BroadcastUtils.sendBroadcastUnchecked("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle, getSyncTag(), getContext());
    } else {
      BroadcastUtils.sendPermittedBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", bundle, getSyncTag(), getContext());
    }
  }

  /**
   * Returns "" for null or empty input, and the message unchanged when it fits. If "Reason="
   * appears after index 0, the text from there to the end is kept. For example, with a 120-char
   * message, "Reason=" at 90 and maxLength 100, the 30-char tail follows the first 70 chars and
   * "... ", giving 104 chars. If the tail is longer than maxLength, substring throws and the plain
   * cut of maxLength chars plus "..." is used.
   */
  public String truncateMessage(String msg, int maxLength) {
    if (!TextUtils.isEmpty(msg)) {
      if (msg.length() > maxLength) {
        try {
          int reason = msg.indexOf("Reason=");
          if (reason > 0) {
            String errorCode = msg.substring(reason);
            return msg.substring(0, maxLength - errorCode.length()) + "... " + errorCode;
          }
        } catch (Throwable t) {
          // fall back to plain truncation
        }
        return msg.substring(0, maxLength) + "...";
      }
      return msg;
    } else {
      return "";
    }
  }

  /**
   * Status label strings. NOT_STARTED matches the literal text reportAnalytics puts into skipped
   * steps.
   */
  public final class SyncStatusValues {
    protected static final String SUCCESSFUL = "SUCCESSFUL";
    protected static final String PARTIALLY_SUCCESSFUL = "PARTIALLY_SUCCESSFUL";
    protected static final String FAILED = "FAILED";
    protected static final String NOT_STARTED = "NOT_STARTED";
    protected static final String SYNC_FAILED = "SYNC FAILED";
  }

  /**
   * Bundle keys for sync result extras. These are separate from the package-prefixed keys that the
   * broadcasts here use.
   */
  public static class SyncResultExtras {
    public static final String IS_SUCCESSFUL = "extra.sync.result.is.successful";
    public static final String FINISH_TIME = "extra.sync.result.finish.time";
    public static final String FAILURE_CODE = "extra.sync.result.failure.code";
    public static final String FAILURE_MESSAGE = "extra.sync.result.failure.message";
    public static final String OVERALL_FAILURE_CODE = "extra.sync.result.overall.failure.code";
    public static final String OVERALL_FAILURE_MESSAGE = "extra.sync.result.overall.failure.message";
    public static final String EXECUTING_WARNING = "extra.sync.result.executing.warning";
    public static final String CONNECT_IQ_INSTALL_STATUS_CODE = "extra.sync.result.connect.iq.install.status.code";
    public static final String CONNECT_IQ_INSTALL_STATUS_MESSAGE = "extra.sync.result.connect.iq.install.status.message";
    public static final String FAILED_APP_MESSAGE_URL = "extra.sync.result.failed.app.message.url";
    public static final String FAILED_APP_MESSAGE_NAME = "extra.sync.result.failed.app.message.name";
  }

  /**
   * Passes a broadcast to handleBroadcast only when the broadcast's MAC matches this strategy's
   * device. Its constructor is private, so only this class can create one.
   */
  public final class SyncReceiver extends BroadcastReceiver {

    private SyncReceiver() {
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
      // The MAC inside a parcelled device profile takes priority over the plain MAC string extra.
      DeviceProfile deviceProfile = intent.getParcelableExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE");
      String macAddress;
      if (deviceProfile != null) {
        macAddress = deviceProfile.getMacAddress();
      } else {
        macAddress = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS");
      }
      // The match ignores case. When this strategy has no profile, getMacAddress is null and
      // equalsIgnoreCase(null) is false, so every broadcast is dropped.
      if (macAddress != null && macAddress.equalsIgnoreCase(getMacAddress())) {
        Runnable run = new Runnable() {

          @Override
          public void run() {
            handleBroadcast(intent);
          }

        };
        // Sent to runAsync so that handleBroadcast does not run on the receiver's thread. With a
        // null handler at registration, that is the main thread.
        runAsync(run);
      }

    }

  }

  /**
   * The receiver that registerGlobalReceiver installs. It matches MACs the same way as
   * SyncReceiver and also hands the work to runAsync.
   */
  public final class GlobalSyncReceiver extends BroadcastReceiver {

    private GlobalSyncReceiver() {
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
      DeviceProfile deviceProfile = intent.getParcelableExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE");
      String macAddress;
      if (deviceProfile != null) {
        macAddress = deviceProfile.getMacAddress();
      } else {
        macAddress = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS");
      }
      if (macAddress != null && macAddress.equalsIgnoreCase(getMacAddress())) {
        Runnable run = new Runnable() {

          @Override
          public void run() {
            handleBroadcast(intent);
          }

        };
        runAsync(run);
      }
    }
  }
}
