/*
 * Helpers for permission-guarded app broadcasts and for receiver registration with an explicit
 * exported choice. sendAppBroadcast builds its intent from an action string and sends it under the
 * permission that getReceiverPermission derives from the package name. The two registerReceiver
 * overloads turn a boolean into the matching Context receiver flag.
 */
package com.garmin.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

public class BroadcastUtil {

    /**
     * Sends a broadcast that only receivers holding this application's permission get
     *
     * @param action
     * @param context
     */
    public static void sendAppBroadcast(final String action, final Context context) {
        // A null or empty action sends nothing, because TextUtils.isEmpty is true for both.
        if (!TextUtils.isEmpty(action)) {
            final Intent i = new Intent(action);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only receivers holding the permission named by the package name plus
            // ".permission.RECEIVE_BROADCASTS" get this broadcast.
            context.sendBroadcast(i, getReceiverPermission(context));
        }
    }

    /**
     * Gets the receiver permission to use when sending app broadcasts
     *
     * @param context
     * @return the permission
     */
    public static String getReceiverPermission(Context context) {
        return context.getPackageName() + ".permission.RECEIVE_BROADCASTS";
    }

    /**
     * Registers a receiver
     *
     * @param context
     * @param receiver
     * @param filter
     * @param broadcastPermission
     * @param scheduler
     * @param exported
     * @return the sticky intent
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String broadcastPermission, Handler scheduler, boolean exported) {
        // true maps to RECEIVER_EXPORTED and false to RECEIVER_NOT_EXPORTED. The return value is
        // the first matching sticky intent, or null if there is none.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler,
            (exported) ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers a receiver
     *
     * @param context
     * @param receiver
     * @param filter
     * @param exported
     * @return the sticky intent
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
    boolean exported) {
        return context.registerReceiver(receiver, filter,
                (exported) ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
    }
}
