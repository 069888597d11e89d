/*
 * Runs device sync requests as an Android service. Static request methods build intents with a
 * unit id, MAC address and options, and start the service through the library's
 * SyncServiceCallback. onStartCommand posts each intent to a handler on a dedicated HandlerThread,
 * where processSyncIntent validates it and hands a sync or file upload to the DeviceSyncManager
 * singleton with the resolved DeviceStore. A bound SyncBinder exposes status and control calls,
 * each first checked against the calling UID. The handler thread is started in onCreate before any
 * intent can be posted, and is quit in onDestroy.
 */
package com.garmin.android.lib.connectdevicesync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.FitFileType;
import com.garmin.health.GdiClient;
import com.garmin.health.DeviceStore;
import com.garmin.health.EnvironmentProvider;
import com.garmin.health.SyncInitializer;
import com.garmin.health.SyncServiceCallback;
import com.garmin.health.UploadManager;
import com.garmin.health.LogUtil;

import java.util.List;

public class DeviceSyncService extends Service
{
  /**
   * The action and extra keys share this prefix; processSyncIntent matches the action strings
   * built from it, so both sides stay consistent through these constants.
   */
  private static final String PACKAGE_PREFIX = "com.garmin.android.lib.sync.DeviceSyncService.";
  private static final String ACTION_REQUEST_SYNC = PACKAGE_PREFIX + "ACTION_REQUEST_SYNC";
  private static final String ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD = PACKAGE_PREFIX + "ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD";

  public static final String EXTRA_DOWNLOAD_BIT_MASK = PACKAGE_PREFIX + "EXTRA_DOWNLOAD_BIT_MASK";
  public static final String EXTRA_PROGRESS_VISIBILITY_POLICY = PACKAGE_PREFIX + "EXTRA_PROGRESS_VISIBILITY_POLICY";
  public static final String EXTRA_FILE_DIR = PACKAGE_PREFIX + "EXTRA_FILE_DIR";
  public static final String EXTRA_FILE_NAMES = PACKAGE_PREFIX + "EXTRA_FILE_NAMES";
  public static final String EXTRA_FILE_DATA_TYPES = PACKAGE_PREFIX + "EXTRA_FILE_DATA_TYPES";
  public static final String EXTRA_FILE_DATA_SUB_TYPES = PACKAGE_PREFIX + "EXTRA_FILE_DATA_SUB_TYPES";
  public static final String EXTRA_SYNC_REQUEST_ORIGIN = PACKAGE_PREFIX + "EXTRA_SYNC_REQUEST_ORIGIN";
  private static final String TAG = "SYNC#DeviceSyncService";
  private static final Logger LOG = LoggerFactory.getLogger("SYNC#DeviceSyncService");

  // Accessors used by the inner handler and binder.
  public static DeviceStore getDelegate(DeviceSyncService service)
  {
    return service.resolveDelegate();
  }

  public static void handleIntent(DeviceSyncService service, Intent intent)
  {
    service.processSyncIntent(intent);
  }

  public static boolean isCallerAllowed(DeviceSyncService service, int uid)
  {
    return service.isUidAllowed(uid);
  }

  private static String buildLogPrefix(long unitId)
  {
    // For unit id 42 this gives SYNC#DeviceSyncService[42].
    return "SYNC#DeviceSyncService" + '[' + unitId + ']';
  }

  private DeviceStore resolveDelegate()
  {
    // The proxy registered with DeviceSyncManager wins; when none is set, the GdiSyncProxy
    // singleton is used. initialize registers that singleton with the manager, so later calls take
    // the first branch.
    DeviceStore deviceStore = DeviceSyncManager.getInstance().getGdiProxy();
    if (deviceStore == null)
      deviceStore = GdiSyncProxy.getInstance();
    return deviceStore;
  }

  /**
   * A UID is allowed when its single package is this app's own package, or when the configured
   * SyncServiceCallback reports the UID as supported. A null package list raises AssertionError
   * and a UID shared by several packages raises IllegalStateException, so both surface as
   * exceptions from the binder call rather than as a false result.
   */
  private boolean isUidAllowed(int uid)
  {
    String[] packages = getApplicationContext().getPackageManager().getPackagesForUid(uid);
    if (packages == null)
      throw new AssertionError("PackageManager.getPackagesForUid should not return null here!");
    if (packages.length > 1)
      throw new IllegalStateException("Shared UID is not allowed!");
    boolean ownPackage = getApplicationContext().getPackageName().equals(packages[0]);
    SyncServiceCallback serviceConfig = getServiceConfig();
    return ownPackage || ((serviceConfig != null) && (serviceConfig.isSupported(uid)));
  }

  public static void requestSync(Context context, String macAddress, long unitId, boolean blockSoftwareUpdate)
  {
    // Passes -1 as the download mask, which processSyncIntent replaces with the store's last sync
    // time for this MAC address.
    requestSyncFull(context, macAddress, unitId, blockSoftwareUpdate, -1L);
  }

  public static void requestSyncWithDownloadMask(Context context, String macAddress, long unitId, long downloadBitMask)
  {
    requestSyncFull(context, macAddress, unitId, false, downloadBitMask);
  }

  public static void requestSyncFull(Context context, String macAddress, long unitId, boolean blockSoftwareUpdate, long downloadBitMask)
  {
    // An empty or null MAC address throws here, on the caller's thread, before any intent is
    // built.
    if (TextUtils.isEmpty(macAddress))
      throw new IllegalArgumentException("macAddress is empty");
    // The boolean is carried as the mode string Block or Normal, the same values processSyncIntent
    // falls back to when no mode is given.
    String softwareUpdateMode = blockSoftwareUpdate ? "Block" : "Normal";
    Intent intent = new Intent(context, DeviceSyncService.class);
    intent.setAction(ACTION_REQUEST_SYNC);
    intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", unitId);
    intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
    intent.putExtra(EXTRA_DOWNLOAD_BIT_MASK, downloadBitMask);
    intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SOFTWARE_UPDATE_MODE", softwareUpdateMode);
    SyncServiceCallback serviceConfig = getServiceConfig();
    // Without an initialized library whose data callback is a SyncServiceCallback, the intent is
    // built but never sent, and the call returns silently.
    if (serviceConfig != null)
      serviceConfig.startServiceWithIntent(context, intent);
  }

  /**
   * Queues an upload of exactly one file from fileDir. The names, data types and sub types arrays
   * are index-aligned, so each holds one entry for that file, and its progress is marked
   * INVISIBLE.
   */
  public static void requestRealTimeSyncUpload(Context context, String macAddress, long unitId, String fileDir, String fileName)
  {
    if (TextUtils.isEmpty(macAddress))
      throw new IllegalArgumentException("macAddress is empty");
    Intent intent = new Intent(context, DeviceSyncService.class);
    intent.setAction(ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD);
    intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", unitId);
    intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
    intent.putExtra(EXTRA_FILE_DIR, fileDir);
    String[] fileNames = new String[1];
    fileNames[0] = fileName;
    intent.putExtra(EXTRA_FILE_NAMES, fileNames);
    byte[] dataTypes = new byte[1];
    dataTypes[0] = -128;
    intent.putExtra(EXTRA_FILE_DATA_TYPES, dataTypes);
    byte[] dataSubTypes = new byte[1];
    // The sub type is the golf swing FIT file code, narrowed to a byte.
    dataSubTypes[0] = (byte)FitFileType.GOLF_SWING.getCode();
    intent.putExtra(EXTRA_FILE_DATA_SUB_TYPES, dataSubTypes);
    intent.putExtra(EXTRA_PROGRESS_VISIBILITY_POLICY, DeviceSyncConstants.ProgressVisibility.INVISIBLE.name());
    SyncServiceCallback serviceConfig = getServiceConfig();
    if (serviceConfig != null)
      serviceConfig.startServiceWithIntent(context, intent);
  }

  /**
   * Priority 10 is Android's background thread priority.
   */
  private final HandlerThread dispatchThread = new HandlerThread("SYNC_SyncDispatchThread", 10);
  /**
   * Created once in the constructor and returned from every onBind, so all bound clients share
   * this one SyncBinder.
   */
  private final RemoteDeviceSync.RemoteDeviceSyncStub binder;
  /**
   * Null until onCreate builds it on the dispatch thread's looper.
   */
  private ServiceHandler handler = null;

  public DeviceSyncService()
  {
    this.binder = new SyncBinder();
  }

  private String generateThreadName()
  {
    // At 255 ms since the epoch this gives SYNC_DeviceSyncService_ff; a subclass would put its own
    // simple name in the middle.
    return "SYNC_" + getClass().getSimpleName() + "_" + Long.toHexString(System.currentTimeMillis());
  }

  public static SyncServiceCallback getServiceConfig()
  {
    EnvironmentProvider env;
    // Returns null, with a warning logged, when the library is not initialized. It also returns
    // null when the data callback is some EnvironmentProvider other than a SyncServiceCallback.
    if (!SyncInitializer.isInitialized())
    {
      LOG.warn("Attempting to getServiceConfig without initializing library");
      env = null;
    }
    else
    {
      env = SyncInitializer.getDataCallback();
    }
    if ((env instanceof SyncServiceCallback))
      return (SyncServiceCallback)env;
    return null;
  }

  private void processSyncIntent(Intent intent)
  {
    // Runs on the dispatch thread. Bad input is dropped rather than thrown: a null intent or an
    // empty action returns quietly, and a missing unit id or MAC address is only logged.
    if (intent == null)
      return;
    String action = intent.getAction();
    if (TextUtils.isEmpty(action))
      return;
    long unitId;
    String macAddress;
    // A DeviceProfile extra takes precedence over the separate unit id and MAC address extras.
    DeviceProfile deviceProfile = (DeviceProfile)intent.getParcelableExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_DEVICE_PROFILE");
    if (deviceProfile != null)
    {
      unitId = deviceProfile.getUnitId();
      macAddress = deviceProfile.getMacAddress();
    }
    else
    {
      unitId = intent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", -1L);
      macAddress = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS");
    }
    // -1 is the getLongExtra default, so it marks an intent that carries no unit id.
    if (unitId == -1L)
    {
      LOG.error(LogUtil.forDevice(unitId) + "Invalid remote device ID [" + unitId + "] for .processIntent(). Did you forget to set Gdi.Broadcasts.EXTRA_REMOTE_DEVICE_UNIT_ID in the intent?");
    }
    else if (TextUtils.isEmpty(macAddress))
    {
      LOG.error(LogUtil.forDevice(unitId) + "Empty mac address for .processIntent().");
    }
    else if (action.equals(ACTION_REQUEST_SYNC))
    {
      LOG.debug(LogUtil.forDevice(unitId) + "ACTION_REQUEST_SYNC!");
      long downloadBitMask = intent.getLongExtra(EXTRA_DOWNLOAD_BIT_MASK, -1L);
      // Any mask of -1 or below is replaced by the store's last sync time for the MAC address;
      // this includes the default when the extra is absent. A caller passing 0x10 keeps 0x10.
      if (downloadBitMask <= -1L)
        downloadBitMask = resolveDelegate().getLastSyncTime(macAddress);
      DeviceSyncConstants.ProgressVisibility syncVisibilityPolicy = DeviceSyncConstants.ProgressVisibility.parseOrDefault(intent.getStringExtra(EXTRA_PROGRESS_VISIBILITY_POLICY), DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS);
      String origin = intent.getStringExtra(EXTRA_SYNC_REQUEST_ORIGIN);
      if (origin == null)
        origin = "REQUEST_SYNC";
      String softwareUpdateMode = intent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SOFTWARE_UPDATE_MODE");
      // An explicit mode string wins. Otherwise the boolean suppress-download extra maps true to
      // Block, and false or absent to Normal.
      if (softwareUpdateMode == null)
      {
        if (intent.getBooleanExtra("com.garmin.android.lib.connectdevicesync.EXTRA_SUPPRESS_SOFTWARE_DOWNLOAD", false))
          softwareUpdateMode = "Block";
        else
          softwareUpdateMode = "Normal";
      }
      DeviceSyncManager.getInstance().dispatchSync(resolveDelegate(), unitId, macAddress, downloadBitMask, syncVisibilityPolicy, origin, softwareUpdateMode);
    }
    else if (action.equals(ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD))
    {
      LOG.debug(LogUtil.forDevice(unitId) + "ACTION_REQUEST_REAL_TIME_SYNC_UPLOAD!");
      String fileDir = intent.getStringExtra(EXTRA_FILE_DIR);
      String[] fileNames = intent.getStringArrayExtra(EXTRA_FILE_NAMES);
      byte[] dataTypes = intent.getByteArrayExtra(EXTRA_FILE_DATA_TYPES);
      byte[] dataSubTypes = intent.getByteArrayExtra(EXTRA_FILE_DATA_SUB_TYPES);
      DeviceSyncConstants.ProgressVisibility uploadVisibilityPolicy = DeviceSyncConstants.ProgressVisibility.parseOrDefault(intent.getStringExtra(EXTRA_PROGRESS_VISIBILITY_POLICY), DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS);
      // Real-time uploads use this fixed origin label, unlike syncs, which take
      // EXTRA_SYNC_REQUEST_ORIGIN when it is present.
      DeviceSyncManager.getInstance().dispatchFileUpload(resolveDelegate(), unitId, macAddress, fileDir, fileNames, dataTypes, dataSubTypes, uploadVisibilityPolicy, "REQUEST_REAL_TIME_SYNC_UPLOAD");
    }
    else
    {
      LOG.error(LogUtil.forDevice(unitId) + "Fix me developer! Action [" + action + "] not being handled in .processIntent()");
    }
  }

  /**
   * When the library is initialized and GdiClient has no host config yet, asks the
   * SyncServiceCallback to start the sync service. Then, if the resolved store is the
   * GdiSyncProxy, gives it the application context and registers it with DeviceSyncManager unless
   * a proxy is already set. Any exception is logged and swallowed, so onCreate carries on.
   */
  public void initialize(Context context)
  {
    try
    {
      if (SyncInitializer.isInitialized())
      {
        SyncServiceCallback serviceConfig = getServiceConfig();
        if ((serviceConfig != null) && (GdiClient.getInstance(context).getHostConfig() == null))
          serviceConfig.startSyncService(context);
      }
      DeviceStore deviceStore = resolveDelegate();
      if ((deviceStore instanceof GdiSyncProxy))
      {
        GdiSyncProxy defaultDelegate = (GdiSyncProxy)deviceStore;
        defaultDelegate.setContext(getApplicationContext());
        if (DeviceSyncManager.getInstance().getGdiProxy() == null)
          DeviceSyncManager.getInstance().setGdiProxy(deviceStore);
      }
      return;
    }
    catch (Exception e)
    {
      LOG.error("Failed to initialize gdi proxy", e);
    }
  }

  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }

  public void onCreate()
  {
    LOG.info("Creating DeviceSyncService...");
    super.onCreate();
    // The thread must be started before getLooper, which returns null for an unstarted thread and
    // otherwise blocks until the looper exists.
    this.dispatchThread.start();
    Looper looper = this.dispatchThread.getLooper();
    this.handler = new ServiceHandler(looper);
    // initialize runs after the handler exists; DeviceSyncManager is then set as GdiClient's
    // pairing listener each time the service is created.
    initialize(getApplicationContext());
    GdiClient.getInstance(getApplicationContext()).getServices().setPairingListener(DeviceSyncManager.getInstance());
  }

  public void onDestroy()
  {
    LOG.info("Destroying DeviceSyncService...");
    // quit discards messages still queued, so intents not yet handled when the service is
    // destroyed are dropped.
    this.dispatchThread.quit();
    super.onDestroy();
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // A null intent is skipped. Each other intent is queued, so requests are handled one at a
    // time, in arrival order, on the dispatch thread.
    if (intent != null)
    {
      Message message = this.handler.obtainMessage(0, intent);
      this.handler.sendMessage(message);
    }
    // 2 is START_NOT_STICKY: the system does not recreate the service after killing it unless new
    // start intents are pending.
    return 2;
  }

  /**
   * Runs on the dispatch looper; message.obj holds the Intent posted by onStartCommand.
   */
  public class ServiceHandler extends Handler
  {
    private ServiceHandler(Looper looper)
    {
      super(looper);
    }

    public void handleMessage(Message message)
    {
      if ((message != null) && (message.obj != null))
      {
        Intent intent = (Intent)message.obj;
        DeviceSyncService.handleIntent(DeviceSyncService.this, intent);
      }
    }
  }

  /**
   * Binder methods run on binder threads, where Binder.getCallingUid gives the remote caller's
   * UID. A caller that is not allowed gets false, null or no effect, while exceptions from the UID
   * check propagate to it.
   */
  public final class SyncBinder extends RemoteDeviceSync.RemoteDeviceSyncStub
  {
    public void registerCallback(final DeviceSyncConfigCallback callback)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return;
      if (callback != null)
        UploadManager.getInstance(DeviceSyncService.this).setExclusionSource(new UploadManager.ExclusionSource()
        {
          public List<String> getExcludedNames(long unitId)
          {
            try
            {
              return callback.getConfigList(unitId);
            }
            catch (RemoteException e)
            {
            }
            return null;
          }
        });
    }

    public boolean requestSync(long unitId, String macAddress, long downloadBitMask, String origin)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return false;
      return DeviceSyncManager.getInstance().requestDeviceSync(DeviceSyncService.getDelegate(DeviceSyncService.this), unitId, macAddress, downloadBitMask, origin);
    }

    public boolean isSyncing()
    {
      return isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid());
    }

    public boolean startDeviceSync(String macAddress)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return false;
      return DeviceSyncManager.getInstance().isDeviceSyncing(macAddress);
    }

    public boolean removeSession(long userProfilePk)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return false;
      // Checked first so that getDataCallback is read only once the library reports itself
      // initialized.
      if (!SyncInitializer.isInitialized())
        return false;
      EnvironmentProvider environment = SyncInitializer.getDataCallback();
      if (environment.getUserProfilePk() == userProfilePk)
        return true;
      // Besides an exact match, returns true when the given pk is not -1, the environment's pk is
      // -1 and debug is on. For example, pk 7 against an environment pk of -1 in debug gives true.
      return (userProfilePk != -1L) && (environment.getUserProfilePk() == -1L) && (environment.isDebug());
    }

    public boolean isReady()
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return false;
      if (!SyncInitializer.isInitialized())
        return false;
      return SyncInitializer.getDataCallback().isDebug();
    }

    public boolean isSyncEnabled()
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return false;
      return DeviceSyncManager.getInstance().hasActiveSync();
    }

    public Bundle getDeviceSettings(String macAddress)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return null;
      return DeviceSyncManager.getInstance().getSyncExtras(macAddress);
    }

    public DeviceSyncTransferProgress getTransferProgress(String macAddress)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return null;
      return DeviceSyncManager.getInstance().getTransferProgress(macAddress);
    }

    public DeviceSyncTransferProgress[] getAllTransferProgress()
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return null;
      return DeviceSyncManager.getInstance().getAllTransferProgress();
    }

    public DeviceSyncResult getSyncResult(String macAddress)
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return null;
      return DeviceSyncManager.getInstance().getSyncResult(macAddress);
    }

    public void clearPending()
    {
      if (!isCallerAllowed(DeviceSyncService.this, Binder.getCallingUid()))
        return;
      // Calls the manager's initialize and then stopSelf; the service ends once no clients remain
      // bound.
      DeviceSyncManager.getInstance().initialize();
      DeviceSyncService.this.stopSelf();
    }
  }
}
