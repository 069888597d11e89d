/*
 * Sends intents within the app through LocalBroadcastManager, across apps through Context.sendBroadcast,
 * or both. Most global sends require receivers to hold a permission named after the app's package.
 * A null context or an empty action means nothing is sent. The private sendBroadcast is the single
 * path for global-only sends, and it adds the sender's package name to the extras only when no
 * permission is required.
 */
package com.garmin.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastUtils {

  private static final String TAG = "GDI#rd";
  private static final String UTILS_PACKAGE_PREFIX =
      "com.garmin.android.deviceinterface.utils.";
  /**
   * Key under which sendBroadcast stores context.getPackageName() in the extras.
   */
  public static final String EXTRA_SOURCE_PACKAGE = UTILS_PACKAGE_PREFIX + "EXTRA_SOURCE_PACKAGE";

  /**
   * Goes through sendPermittedBroadcast with no extras, so receivers need the RECEIVE_BROADCASTS
   * permission and no source package is added.
   */
  public static void sendGlobalBroadcast(String action, String tag, Context context) {
    sendPermittedBroadcast(action, null, tag, context);
  }

  private static void sendBroadcast(String action, Bundle extras, String tag, Context context, String receiveBroadcastPermission) {
    if (!TextUtils.isEmpty(action)) {
      Intent intent = new Intent(action);
      // FLAG_ACTIVITY_NEW_TASK is set only on this global-only path, not on the local or
      // local-and-global sends.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (extras != null) {
        // Only unrestricted broadcasts carry the sender's package name
        if (receiveBroadcastPermission == null) {
          // putString writes into the caller's Bundle, so the extra stays in it after this call
          // returns.
          extras.putString(EXTRA_SOURCE_PACKAGE, context.getPackageName());
        }

        intent.putExtras(extras);
      }

      LogFacade.getLogger(TextUtils.isEmpty(tag) ? TAG : tag)
          .debug("Global broadcasting " + intent.getAction() + " " + intent.getExtras());
      // A null permission lets any receiver get the intent.
      context.sendBroadcast(intent, receiveBroadcastPermission);
    }
  }

  public static void sendPermittedBroadcast(String action, Bundle extras, String tag, Context context) {
    if (context != null) {
      // For a package named a.b, the permission is a.b.permission.RECEIVE_BROADCASTS.
      String receiveBroadcastPermission = getReceiveBroadcastPermission(context);
      sendBroadcast(action, extras, tag, context, receiveBroadcastPermission);
    }
  }

  public static String getReceiveThirdPartyPermission(Context context) {
    return context.getPackageName() + ".permission.RECEIVE_THIRD_PARTY_BROADCASTS";
  }

  public static void sendLocalAndGlobalBroadcast(String action, Bundle extras, String tag, Context context) {
    if (context != null && !TextUtils.isEmpty(action)) {
      Intent intent = new Intent(action);
      if (extras != null) {
        intent.putExtras(extras);
      }

      LogFacade.getLogger(TextUtils.isEmpty(tag) ? TAG : tag)
          .debug("Local & global broadcasting " + intent.getAction() + " " + intent.getExtras());
      // The local send goes first, then the same intent is sent globally with the
      // RECEIVE_BROADCASTS permission. No source package is added on this path.
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      context.sendBroadcast(intent, getReceiveBroadcastPermission(context));
    }
  }

  public static String getReceiveBroadcastPermission(Context context) {
    return context.getPackageName() + ".permission.RECEIVE_BROADCASTS";
  }

  public static void sendLocalBroadcastWithExtras(String action, Bundle extras, String tag,
      Context context) {
    if (context != null && !TextUtils.isEmpty(action)) {
      Intent intent = new Intent(action);
      if (extras != null) {
        intent.putExtras(extras);
      }

      LogFacade.getLogger(TextUtils.isEmpty(tag) ? TAG : tag)
          .debug("Local broadcasting " + intent.getAction() + " " + intent.getExtras());
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  public static void sendBroadcastUnchecked(String action, Bundle extras, String tag, Context context) {
    if (context != null) {
      // Passes a null permission, so the intent reaches any receiver and non-null extras gain
      // EXTRA_SOURCE_PACKAGE.
      sendBroadcast(action, extras, tag, context, null);
    }
  }

  public static void sendLocalBroadcast(String action, String tag, Context context) {
    sendLocalBroadcastWithExtras(action, null, tag, context);
  }
}
