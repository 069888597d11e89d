/*
 * Receives notifications that Android posts and removes through the listener binding and passes
 * each one to a list of modules. Each module call is guarded, so one failing module does not stop
 * the others. Setup needs two events, in either order: the app's init call, which builds and
 * stores the static config, and the system's onListenerConnected, which stores the running
 * instance. internalInit only builds the handler thread and modules once both are present. All
 * state is static and shared between the service instance and the static entry points, and
 * onListenerDisconnected tears the modules, handler and thread down again.
 */
package com.garmin.android.gncs;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.garmin.android.gncs.GNCSListenerServiceConfig.ConfigBuilder;
import com.garmin.android.music.MusicConfig;
import com.garmin.android.music.MusicModule;
import com.garmin.health.AppManager;
import com.garmin.health.GncsLog;
import com.garmin.health.ListenerServiceLifecycleCallback;
import com.garmin.health.SmartNotificationsConfig;
import com.garmin.health.SystemNotificationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Encapsulates the required side of the binder between it and the NotificationManager.
 */
public class GNCSListenerService extends NotificationListenerService {
  /**
   * Null until init succeeds; while it is null, attemptRebind does nothing and internalInit
   * returns early.
   */
  private static GNCSListenerServiceConfig config;
  private static Handler handler;
  private static HandlerThread handlerThread;
  /**
   * Set when a rebind is requested and cleared only in onListenerConnected, so a second
   * attemptRebind before the system reconnects takes the component toggle path instead.
   */
  private static boolean rebinding;
  /**
   * Copy-on-write list of external listeners, handed to each module when the module connects or
   * disconnects; addListener keeps it free of duplicates.
   */
  private static final List<ListenerServiceLifecycleCallback> listeners = new CopyOnWriteArrayList<>();
  private static GNCSListenerService instance;
  /**
   * Rebuilt by internalInit and cleared on disconnect; it holds at most the smart notifications
   * module and the music module, in that order.
   */
  static final List<ListenerModule> modules = new ArrayList<>(2);

  /**
   * Access point for external app, add {@link ListenerServiceLifecycleCallback} listener
   *
   * @param listener the external listener
   */
  public static void addListener(ListenerServiceLifecycleCallback listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * @return service configurations
   */
  public static GNCSListenerServiceConfig getConfig() {
    return config;
  }

  @Override
  public void onNotificationPosted(StatusBarNotification sbn) {
    // Routes the single-argument callback through the ranking variant with no map.
    onNotificationPosted(sbn, null);
  }

  @Override
  public void onNotificationRemoved(StatusBarNotification sbn) {
    if (sbn != null) {
      for (ListenerModule module : modules) {
        try {
          module.onNotificationRemoved(sbn);
        } catch (Exception e) {
          GncsLog.logError("GNCSListenerService.onNotificationRemoved", e);
        }
      }
    }
  }

  /**
   * Access point for external app, remove {@link ListenerServiceLifecycleCallback} listener
   *
   * @param listener the external listener
   */
  public static void removeListener(ListenerServiceLifecycleCallback listener) {
    listeners.remove(listener);
  }

  @Override
  public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
    if (sbn != null) {
      // An empty Ranking is passed when no map is given, so modules never receive null.
      Ranking ranking = new Ranking();
      if (rankingMap != null)
        rankingMap.getRanking(sbn.getKey(), ranking);

      for (ListenerModule module : modules) {
        try {
          module.onNotificationPosted(sbn, ranking);
        } catch (Exception e) {
          GncsLog.logError("GNCSListenerService.onNotificationPosted", e);
        }
      }
    }
  }

  public static boolean isSupportedDevice(Context context) {
    // Low-RAM devices are reported unsupported only on API level Q and below; on newer versions
    // this always returns true.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager != null && activityManager.isLowRamDevice()) {
        return false;
      }
    }
    return true;
  }

  private static void logWarning(String method, String message) {
    Log.w("GNCS#GNCSListenerService", method + "-> " + message);
  }

  @Override
  public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
    // Both removal callbacks end in the single-argument handler, so the ranking map is ignored for
    // removals.
    onNotificationRemoved(sbn);
  }

  /**
   * start the configuration for this listener service.
   *
   * @param cb builder of the service configuration
   */
  public static void init(ConfigBuilder cb) {
    // build throws if the context or callback is missing or both features are off; in that case
    // config keeps its previous value.
    config = cb.build();
    if (config.isSmartNotificationsSupported()) {
      AppManager.INSTANCE.initialize(config.getAppContext());
      SmartNotificationsConfig.initialize(config.getAppContext(), config.getRemoteConfig());
    }
    if (config.isMusicControlsSupported()) {
      MusicConfig.init(config.getRemoteConfig());
    }
    // If the system has already connected the listener, this finishes setup now; otherwise
    // onListenerConnected finishes it later.
    internalInit();
  }

  /**
   * Attempts to re-bind to the Notification Listener Service; on repeated attempts the component is toggled off and on instead.
   */
  public static void attemptRebind() {
    if (config != null) {
      ComponentName componentName = new ComponentName(config.getAppContext(), GNCSListenerService.class);
      // First attempt: unbind the live instance, if any, and ask the system to rebind the
      // component.
      if (!rebinding) {
        if (instance != null) {
          GncsLog.logInfo("GNCSListenerService.attemptRebind -> requestUnbind()");
          instance.requestUnbind();
        }
        GncsLog.logInfo("GNCSListenerService.attemptRebind -> requestRebind()");
        rebinding = true;
        requestRebind(componentName);
      } else
      {
        // Later attempts while still waiting disable and then re-enable the component with
        // DONT_KILL_APP, so the app process keeps running; any failure is only logged.
        try {
          // toggle to re-bind
          GncsLog.logInfo("GNCSListenerService.attemptRebind (workaround) -> rebinding = " + rebinding);
          PackageManager packageManager = config.getAppContext().getPackageManager();
          packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
          rebinding = true;
          packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
          GncsLog.logError("GNCSListenerService.attemptRebind", e);
        }
      }
    }
  }

  private static void logDebug(String method, String message) {
    Log.d("GNCS#GNCSListenerService", method + "-> " + message);
  }

  public static Intent getSettingsIntent() {
    return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
  }

  /**
   * Synchronized so that its two callers, init and onListenerConnected, cannot interleave while
   * building the thread and the module list.
   */
  private static synchronized void internalInit() {
    if (config == null) {
      logWarning("internalInit", "waiting for app to call 'init'");
      return;
    } else if (instance == null) {
      logWarning("internalInit", "config received, waiting for Android to call 'onListenerConnected'");
      return;
    }
    // A thread left from an earlier setup is reused; only onListenerDisconnected discards it.
    if (handlerThread == null || handler == null) {
      handlerThread = new HandlerThread("GNCSListenerService");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
      GncsLog.logInfo("GNCSListenerService.internalInit -> handlerThread created and running");
    } else {
      GncsLog.logMessage("GNCSListenerService.internalInit -> handlerThread already running");
    }
    // Clearing first means a repeated init or reconnect replaces the modules instead of adding
    // duplicates.
    modules.clear();
    if (config.isSmartNotificationsSupported()) {
      SmartNotificationsModule module = new SmartNotificationsModule(instance, handler);
      modules.add(module);
      // Each module is told about the current external listeners right after it is added.
      module.onListenerConnected(listeners);
      GncsLog.logInfo("GNCSListenerService.internalInit -> GNCSSmartNotificationsModule");
    }
    if (config.isMusicControlsSupported()) {
      MusicModule module = new MusicModule(instance, handler);
      modules.add(module);
      module.onListenerConnected(listeners);
      GncsLog.logInfo("GNCSListenerService.internalInit -> AdvancedMusicControlModule");
    }
  }

  public static boolean isConnected() {
    return instance != null;
  }

  /**
   * Does nothing until internalInit has created a smart notifications module.
   */
  public static void refreshSmartNotifications() {
    for (ListenerModule module : modules) {
      if (module instanceof SmartNotificationsModule) {
        ((SmartNotificationsModule) module).refreshPhoneCallListenerState();
      }
    }
  }

  @Override
  public void onListenerConnected() {
    logDebug("GNCSListenerService.onListenerConnected", "");
    SystemNotificationUtil.cancelAccessRequiredNotification(getApplicationContext());
    rebinding = false;
    // Stored before internalInit, which returns early while instance is null.
    instance = this;
    internalInit();
  }

  @Override
  public void onListenerDisconnected() {
    GncsLog.logInfo("GNCSListenerService.onListenerDisconnected");
    // Cleared first, so isConnected already reports false while the modules shut down.
    instance = null;
    for (ListenerModule module : modules) {
      try {
        module.onListenerDisconnected(listeners);
      } catch (Exception e) {
        GncsLog.logError("GNCSListenerService.onListenerDisconnected", e);
      }
    }
    modules.clear();
    if (handler != null) {
      // Pending handler work is dropped before the thread quits, and both fields are nulled so the
      // next internalInit creates fresh ones.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    if (handlerThread != null) {
      handlerThread.quit();
      handlerThread = null;
    }
  }

}
