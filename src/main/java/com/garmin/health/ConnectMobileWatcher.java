/*
 * Tracks whether the package named in CONNECT_MOBILE_PACKAGE is on the device and tells registered
 * listeners about each change. startWatching registers a PackageReceiver for package add and
 * remove broadcasts and at once reports the current state. Broadcasts for that package then call
 * setInstalled, which fans out through dispatchState. stopWatching unregisters the receiver and
 * reports the state once more, so startWatching must run before it.
 */
package com.garmin.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectMobileWatcher {

  private static final String CONNECT_MOBILE_PACKAGE = "com.garmin.android.apps.connectmobile";
  private static PackageReceiver receiver;
  /**
   * Copy-on-write, so listeners can be added while a dispatch is iterating without a
   * ConcurrentModificationException.
   */
  private static final List<InstallListener> listeners = new CopyOnWriteArrayList<InstallListener>();
  /**
   * Empty array used only as the monitor object for dispatchState.
   */
  private static final byte[] lock = new byte[0];


  public static void addListener(InstallListener listener) {
    listeners.add(listener);
  }

  public static void setInstalled(boolean installed) {
    dispatchState(installed);
  }

  public static class PackageReceiver extends BroadcastReceiver
  {
    private PackageReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String pkg = (intent.getData() == null) ? null : intent.getData().getSchemeSpecificPart();
      // Any action other than PACKAGE_ADDED, which with this filter means PACKAGE_REMOVED, counts
      // as uninstalled.
      boolean installed = intent.getAction().equals("android.intent.action.PACKAGE_ADDED");
      if (Objects.equals(pkg, CONNECT_MOBILE_PACKAGE)) {
        setInstalled(installed);
      }
    }
  }

  public static boolean isConnectMobileInstalled(Context context) {
    boolean isInstalled = false;

    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(CONNECT_MOBILE_PACKAGE, 0);
      isInstalled = info != null;
      Log.d("CompanionAppWatcher", "Companion App is" + (isInstalled ? "" : " not") + " installed.");
    } catch (PackageManager.NameNotFoundException e) {
      Log.d("CompanionAppWatcher", "Companion App is not installed.");
    }

    return isInstalled;
  }

  public static void startWatching(Context context) {

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
    intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
    intentFilter.addDataScheme("package");
    receiver = new PackageReceiver();
    // Broadcasts are delivered on a Handler bound to the calling thread's Looper, so this must be
    // called from a thread that has one.
    context.registerReceiver(receiver, intentFilter, null, new Handler(Looper.myLooper()));

    Log.d("CompanionAppWatcher", "Started listening for Companion App state");

    dispatchState(isConnectMobileInstalled(context));
  }

  private static void dispatchState(boolean installed) {
    // The lock keeps two dispatches from interleaving, so each state's callbacks finish before the
    // next state's begin.
    synchronized (lock) {
      for (InstallListener listener : listeners) {
        if (installed) {
          listener.onInstalled();
        } else {
          listener.onUninstalled();
        }
      }
    }
  }

  public static void registerListener(InstallListener listener) {
    listeners.add(listener);
  }

  public static void stopWatching(Context context) {
    context.unregisterReceiver(receiver);
    Log.d("CompanionAppWatcher", "Stopped listening for Companion App state");
    dispatchState(isConnectMobileInstalled(context));
  }
}
