/*
 * Answers or rejects the ringing call, counts unread missed calls and lists the apps that handle
 * the dial action. Each public action tries private strategies in a fixed order: an attempt
 * returns true to stop the chain or false to let the next one run. Every attempt catches Throwable
 * and logs it, so failures never reach the caller. Answering tries TelecomManager, then reflection
 * into the telephony service, then a media-button event to the telecom media session. Rejecting
 * also ends with firing an action on the dialer's notification.
 */
package com.garmin.health

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import com.garmin.android.gncs.GNCSListenerService

internal object TelephonyUtil {

    /**
     * The media-session fallback runs only when both earlier attempts return false, and its own
     * result is discarded.
     */
    fun answerCall(context: Context) {
        val appContext = context.applicationContext
        when {
            answerCallOreo(appContext) -> return
            answerCallPreQ(appContext) -> return
        }
        answerCallLollipop(appContext)
    }

    /**
     * statusBarNotification may be null; the final fallback then tries only the media-button path.
     */
    fun rejectCall(context: Context, statusBarNotification: StatusBarNotification?) {
        val appContext = context.applicationContext
        when {
            rejectCallPie(appContext) -> return
            rejectCallPreQ(appContext) -> return
        }
        rejectCallLollipop(appContext, statusBarNotification)
    }

    /**
     * This is false whenever the dialer lookup failed, because getDialerPackages returns an empty
     * list on any error.
     */
    @JvmStatic
    fun isDialerPackage(context: Context, packageName: String): Boolean {
        val dialerPackages = getDialerPackages(context)
        return dialerPackages.contains(packageName)
    }

    /**
     * There is no SDK check here, so this is always tried first. It returns false when the service
     * is not a TelecomManager or when acceptRingingCall throws.
     */
    private fun answerCallOreo(context: Context): Boolean {
        return try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
                ?: return false
            telecomManager.acceptRingingCall()
            GncsLog.logInfo("TelephonyUtil: answerCallOreo -> ringing call accepted")
            true
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: answerCallOreo", t)
            false
        }
    }

    /**
     * This needs API 28 or higher. Any return from endTelecomCall without an exception counts as
     * success.
     */
    private fun rejectCallPie(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false
        }
        return try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
                ?: return false
            TelecomCallEnder.endTelecomCall(telecomManager)
            GncsLog.logInfo("TelephonyUtil: rejectCallPie -> ringing call rejected")
            true
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: rejectCallPie", t)
            false
        }
    }

    /**
     * This runs only up to API level P; on newer releases it returns false at once, so answerCall
     * moves on to the media-session path.
     */
    private fun answerCallPreQ(context: Context): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false
        }
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return false
            // ITelephony is only reachable through reflection
            val telephonyManagerClass = Class.forName(telephonyManager.javaClass.name)
            // The hidden method is looked up on the runtime class. If it is absent, the exception
            // is caught below and false lets the next strategy run.
            val getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephony")
            // This lets invoke reach the method even though it is not public.
            getITelephonyMethod.isAccessible = true
            val telephony = getITelephonyMethod.invoke(telephonyManager) as TelephonyService
            telephony.endCall()
            telephony.reset()
            GncsLog.logInfo("TelephonyUtil: answerCallPreQ -> ringing call accepted")
            return true
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: answerCallPreQ", t)
            return false
        }
    }

    /**
     * This is gated to API P and lower, like the answer path. Its result is the value of isActive
     * read after endCall.
     */
    private fun rejectCallPreQ(context: Context): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false
        }
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return false
            val telephonyManagerClass = Class.forName(telephonyManager.javaClass.name)
            val getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephony")
            getITelephonyMethod.isAccessible = true
            val telephony = getITelephonyMethod.invoke(telephonyManager) as TelephonyService
            // The inner try lets isActive still be read when endCall itself throws, instead of
            // dropping straight to the outer catch.
            try {
                telephony.endCall()
            } catch (t: Throwable) {
                GncsLog.logThrowable("TelephonyUtil.rejectCallPreQ -> silence ringer failed", t)
            }
            val isEnded = telephony.isActive
            GncsLog.logInfo("TelephonyUtil: rejectCallPreQ -> ${if (isEnded) "ringing call rejected" else "failed to reject ringing call"}")
            isEnded
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil.rejectCallPreQ", t)
            false
        }
    }

    /**
     * getActiveSessions is called with the listener-service component. If that component is not an
     * enabled notification listener, the call throws and this returns false.
     */
    private fun answerCallLollipop(context: Context): Boolean {
        return try {
            val mediaSessionManager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager ?: return false
            val componentName = ComponentName(context, GNCSListenerService::class.java)
            val activeSessions = mediaSessionManager.getActiveSessions(componentName)
            for (controller in activeSessions) {
                // Only the first session from the telecom package receives the event, and only an
                // ACTION_UP key event is sent.
                if ("com.android.server.telecom" == controller.packageName) {
                    controller.dispatchMediaButtonEvent(
                        KeyEvent(
                            KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK
                        )
                    )

                    GncsLog.logInfo("TelephonyUtil: answerCallLollipop -> KEYCODE_HEADSETHOOK sent")
                    return true
                }
            }
            false
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: answerCallLollipop", t)
            false
        }
    }

    /**
     * Returns nothing. The media-button attempt and the notification path both always run, because
     * the outcome of the key events is never checked.
     */
    private fun rejectCallLollipop(context: Context, statusBarNotification: StatusBarNotification?) {
        try {
            val mediaSessionManager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
            val componentName = ComponentName(context, GNCSListenerService::class.java)
            // A null manager or session list skips the key events without logging.
            mediaSessionManager?.getActiveSessions(componentName)?.let { mediaControllers ->
                mediaControllers.find { "com.android.server.telecom" == it.packageName }?.run {
                    // The down and up events are sent as a pair so the session sees a complete
                    // press of the end-call key.
                    dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENDCALL))
                    dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENDCALL))
                    GncsLog.logInfo("TelephonyUtil: rejectCallLollipop -> KEYCODE_HEADSETHOOK sent")
                }
            }
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: rejectCallLollipop", t)
        }

        // This runs even when the media-session block threw, because that exception was caught
        // above.
        statusBarNotification?.run { rejectCallByNotification(context, this) }
    }

    /**
     * Guards run in order: package name, dialer membership, then actions. Each failure logs and
     * returns without firing anything.
     */
    private fun rejectCallByNotification(context: Context, statusBarNotification: StatusBarNotification) {
        val packageName = statusBarNotification.packageName
        when {
            packageName.isNullOrEmpty() -> {
                GncsLog.logInfo("TelephonyUtil: rejectCallByNotification -> failed to get package name from the notification")
                return
            }

            // Notifications from packages outside the dialer list are ignored, so another app's
            // notification action is never fired here.
            isDialerPackage(context, packageName).not()  -> {
                GncsLog.logInfo("TelephonyUtil: rejectCallByNotification -> notification '$packageName' does not belong to dialer package")
                return
            }
        }

        val notification = statusBarNotification.notification
        val actions = notification?.actions
        if (actions.isNullOrEmpty()) {
            GncsLog.logInfo("TelephonyUtil: rejectCallByNotification -> failed to get actions from the notification")
            return
        }

        // The index from pickIndex is range-checked before use. For example, with two actions only
        // 0 or 1 passes.
        val rejectCallAction = IncomingCallDataMapper.pickIndex(false, actions.size)
        if (rejectCallAction < 0 || rejectCallAction >= actions.size) {
            GncsLog.logInfo("TelephonyUtil: rejectCallByNotification -> failed to get reject action index from the notification")
            return
        }

        try {
            // The PendingIntent is sent with code 0 and no fill-in intent. A null action or null
            // intent sends nothing.
            actions[rejectCallAction]?.actionIntent?.send(context, 0, null)
        } catch (t: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: rejectCallByNotification -> failed to send reject action", t)
        }
    }

    /**
     * Returns -1 when READ_CALL_LOG is not granted, when the query returns a null cursor, or when
     * anything throws. Otherwise it returns the number of rows that are missed calls still flagged
     * NEW; for example, three unseen missed calls give 3. The DATE ordering does not change the
     * count.
     */
    @JvmStatic
    fun countMissedCalls(context: Context): Int {
        return try {
            val checkPermission = context.checkSelfPermission(Manifest.permission.READ_CALL_LOG)
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                GncsLog.logMessage("TelephonyUtil: countOfMissedCalls -> 'android.permission.READ_CALL_LOG' not granted")
                return -1
            }

            val cursor = context.applicationContext.contentResolver
                .query(
                    Uri.parse("content://call_log/calls"),
                    null,
                    "${CallLog.Calls.TYPE} = ${CallLog.Calls.MISSED_TYPE} AND ${CallLog.Calls.NEW} = 1",
                    null,
                    "${CallLog.Calls.DATE} DESC"
                )
            // use closes the cursor once count has been read, even if reading it throws.
            if (cursor != null) {
                cursor.use { it.count }
            } else {
                -1
            }
        } catch (e: Throwable) {
            GncsLog.logThrowable("TelephonyUtil: countOfMissedCalls", e)
            -1
        }
    }

    /**
     * Lists the packages of activities that resolve ACTION_DIAL, with one package excluded by
     * name. A package with several matching activities appears more than once, since no distinct
     * is applied. Any failure yields an empty list.
     */
    @JvmStatic
    fun getDialerPackages(context: Context): List<String> {
        try {
            val packageManager = context.applicationContext.packageManager
            val intent = Intent(Intent.ACTION_DIAL)
            return packageManager.queryIntentActivities(intent, 0)
                .filterNot { "com.zing.zalo" == it.activityInfo.packageName }
                .map { it.activityInfo.packageName }
        } catch (t: Throwable) {
            return emptyList()
        }
    }
}
