/*
 * Builds the system notifications that steer the user toward granting notification-listener access
 * or the SMS permission, and pulls a picture out of another app's posted notification. Both show
 * methods follow one flow: createNotificationBuilder fills an auto-cancel, high-priority
 * notification, an Intent is chosen and wrapped in a PendingIntent, createNotificationChannel
 * registers the channel, and the notification is posted under a fixed ID. The two notifications
 * share one channel but use different IDs, so both can show at once. getNotificationBitmap checks
 * the notification's extras in a fixed order before falling back to its large icon.
 */
package com.garmin.health

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.service.notification.NotificationListenerService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.settings.GNCSNotificationAccessActivity
import com.garmin.android.util.DoNotAskPermissionAgainReceiver

@SuppressWarnings("IconLoadForThumbnailSize")
object SystemNotificationUtil {

    /**
     * Both access notifications post to this channel, and it is registered again before each post.
     * Re-registering an existing channel ID does not create a second channel.
     */
    private const val CHANNEL_ID_ACCESS_REQUIRED = "access_required"

    /**
     * Posting again under the same ID replaces the earlier notification instead of stacking a new
     * one. cancelAccessRequiredNotification relies on this ID as well.
     */
    private const val NOTIFICATION_ID_SERVICE_NOT_ENABLED = 98
    private const val NOTIFICATION_ID_MISSING_SMS = 99

    /**
     * Small icon for every notification built here. Changing it affects only notifications built
     * after the change.
     */
    @JvmStatic
    var smallIcon = R.drawable.health_logo

    /**
     * Convenience form that takes the listener service class and uses its fully qualified name for
     * the component.
     */
    @JvmStatic
    fun createNotificationListenerSettingsIntent(
        packageName: String,
        notificationAccessServiceClass: Class<out NotificationListenerService>
  ): Intent {
    return buildNotificationListenerSettingsIntent(packageName, notificationAccessServiceClass.name)
  }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun buildNotificationListenerSettingsIntent(packageName: String, notificationAccessServiceClassName: String): Intent {
        // On Android R and later, the detail-settings action carries a flattened ComponentName.
        // Earlier releases get the general listener settings action plus fragment-argument extras.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).apply {
                // when this extra is included the settings activity jumps straight to your app's Detail settings,
                // skipping the list of all notification listeners
                putExtra(
                    Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                    ComponentName(packageName, notificationAccessServiceClassName).flattenToString()
                )
            }
        } else {
            @Suppress("DEPRECATION")
            val notificationChannelListener = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
            Intent(notificationChannelListener).apply {
                // Older versions of android use this key to jump to the given fragment in the Settings activity
                val fagmentKey =
                    "$packageName/$notificationAccessServiceClassName"
                putExtra(":settings:fragment_args_key", fagmentKey)
                val showArgs = Bundle()
                showArgs.putString(":settings:fragment_args_key", fagmentKey)
                putExtra(":settings:show_fragment_args", showArgs)
            }
        }
    }

    /**
     * Shared builder for both access notifications. The notification is dismissed on tap, uses
     * maximum priority on releases without channels, and uses BigTextStyle so long text can expand
     * instead of being cut to one line.
     */
    private fun createNotificationBuilder(
        context: Context, channelId: String,
        title: String,
        text: String,
  ): NotificationCompat.Builder {
    val builder = NotificationCompat.Builder(context, channelId)
    builder.setAutoCancel(true)
    builder.setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
    builder.setPriority(NotificationCompat.PRIORITY_MAX)
    builder.setSmallIcon(smallIcon)
    builder.setContentTitle(title)
    builder.setContentText(text)
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
    // Vibration pattern: wait 500 ms, then vibrate for 1000 ms.
    builder.setVibrate(longArrayOf(500, 1000))
    return builder
  }

    /**
     * Returns the image attached to the active notification with the given key, or null when no
     * notification matches or none of the checked sources holds an image. For BigPictureStyle
     * notifications it tries EXTRA_LARGE_ICON_BIG first, then EXTRA_PICTURE. Every other case
     * falls back to the large icon. Icons are drawn into a Bitmap by getBitmapFromIcon, which
     * throws DataTransferException when the icon cannot be loaded.
     */
    @JvmStatic
    @Throws(DataTransferException::class)
    fun getNotificationBitmap(service: NotificationListenerService, notificationKey: String): Bitmap? {
        val statusBarNotification =
            service.getActiveNotifications(arrayOf(notificationKey))
        // Only the first matching notification is used.
        val notification = if (statusBarNotification.isEmpty())
            null
        else
            statusBarNotification[0]

        // This is null when the key matched nothing, and the method then returns before reading
        // any extras.
        val nForBitmap = notification?.notification ?: return null

        // Get the style of the notification
        val notificationTemplate = nForBitmap.extras.getString(Notification.EXTRA_TEMPLATE)
        if (notificationTemplate != null) {
            GncsLog.logInfo("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                    " style class found : $notificationTemplate")
            // The template extra holds a class name, so it is compared as a string against
            // BigPictureStyle's class name.
            if (notificationTemplate == Notification.BigPictureStyle::class.java.name) {
                GncsLog.logInfo("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                        " style class matches  ${Notification.BigPictureStyle::class.java.name}")
                // Pull out the big picture from the notification.
                val bigPicture = nForBitmap.extras.get(Notification.EXTRA_LARGE_ICON_BIG)
                if (bigPicture != null) {
                    GncsLog.logInfo(
                        "MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                                " EXTRA_LARGE_ICON_BIG found."
                    )
                    // The big icon extra may hold either an Icon or a Bitmap. An Icon must first
                    // be drawn into a Bitmap.
                    if (bigPicture is Icon) {
                        GncsLog.logInfo("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                                " EXTRA_LARGE_ICON_BIG is of type Icon.")
                        val iconBitmap =
                            getBitmapFromIcon(service, (bigPicture as Icon?)!!)
                        return iconBitmap
                    } else {
                        return (bigPicture as Bitmap?)!!
                    }
                } else {
                    // Without a big icon, the picture may sit directly in EXTRA_PICTURE. If that
                    // is absent too, control falls through to the large icon.
                    val picture = nForBitmap.extras[Notification.EXTRA_PICTURE]
                    if (picture != null) {
                        GncsLog.logInfo("MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                                " EXTRA_PICTURE found.")
                        return (picture as Bitmap?)!!
                    }
                }
            }
        }

        val largeIcon = nForBitmap.getLargeIcon()
        if (largeIcon == null) {
            GncsLog.logInfo(
                "MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                        "  No bitmap found in notification"
            )
            return null
        }

        GncsLog.logInfo(
            "MMS# SystemNotificationUtil.NotificationListenerService.getBitmap -> " +
                    " large icon found."
        )
        return getBitmapFromIcon(service, largeIcon)
    }

    /**
     * Draws an Icon into a new ARGB_8888 bitmap at the drawable's intrinsic size. If loadDrawable
     * returns null, this becomes a DataTransferException, so callers handle a single failure type.
     */
    @Throws(DataTransferException::class)
    private fun getBitmapFromIcon(context: Context, icon: Icon): Bitmap {
        GncsLog.logInfo("MMS# SystemNotificationUtil.NotificationListenerService.getBitmapFromIcon ->" +
                "  Getting Bitmap from ICON.")
        val mIconDrawable = icon.loadDrawable(context)
            ?: throw DataTransferException("MMS# SystemNotificationUtil.NotificationListenerService.getBitmapFromIcon -> "
                    + " Unable to get bitmap from icon")
        // Bounds must be set before drawing. A drawable's default bounds are empty, so without
        // this it would draw nothing into the bitmap.
        mIconDrawable.bounds = Rect(0, 0, mIconDrawable.intrinsicWidth, mIconDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            mIconDrawable.intrinsicWidth, mIconDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        mIconDrawable.draw(canvas)

        return bitmap
    }

    /**
     * Registers the channel at high importance and returns the manager that the caller then posts
     * through.
     */
    @Suppress("SameParameterValue")
    private fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
  ): NotificationManagerCompat {
    val notificationManager = NotificationManagerCompat.from(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
      notificationManager.createNotificationChannel(channel)
    }
    return notificationManager
  }

  /**
   * Cancels only the service-not-enabled notification. The missing-SMS notification has its own ID
   * and stays.
   */
  @JvmStatic
  fun cancelAccessRequiredNotification(context: Context) {
    val notificationManager = NotificationManagerCompat.from(context)
    notificationManager.cancel(null, NOTIFICATION_ID_SERVICE_NOT_ENABLED)
  }

    /**
     * The text depends on isTerminated. The tap target is chosen in order: the listener settings
     * page when access is granted but the service is unbound; the in-app access activity when a
     * companion device is associated; otherwise the listener settings page. A don't-ask-again
     * action is also added, which broadcasts to DoNotAskPermissionAgainReceiver.
     */
    @JvmStatic
    fun showServiceNotEnabledNotification(appContext: Context, isTerminated: Boolean) {
        val contentStringId =
            if (isTerminated) R.string.notification_access_terminated_message else R.string.notification_access_required_message
        val contentText: String = appContext.getString(contentStringId)
        val titleText: String = appContext.getString(R.string.notification_access_required)
        val builder = createNotificationBuilder(
            context = appContext,
            channelId = CHANNEL_ID_ACCESS_REQUIRED,
            title = titleText,
            text = contentText,
        )

        val intent: Intent = if (isTerminated) {
            GncsLog.logInfo("SystemNotificationUtil.showServiceNotEnabledNotification ->" +
                    " using device settings because notification access is enabled but service is not bound")
            createNotificationListenerSettingsIntent(
                appContext.packageName,
                GNCSListenerService::class.java
            )
        } else if (hasLinkedDevice(appContext)) {
            GncsLog.logInfo("SystemNotificationUtil.showServiceNotEnabledNotification -> using smart" +
                    " notification dialog because there are linked devices")
            Intent(appContext, GNCSNotificationAccessActivity::class.java)
        } else {
            GncsLog.logInfo("SystemNotificationUtil.showServiceNotEnabledNotification -> using device" +
                    " settings because there are no linked devices")
            createNotificationListenerSettingsIntent(
                appContext.packageName,
                GNCSListenerService::class.java
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the most recently chosen target is the one delivered on tap.
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        val pendingDoNotAskAgainIntent: PendingIntent =
            PendingIntent.getBroadcast(appContext, 0, Intent(
                appContext,
                DoNotAskPermissionAgainReceiver::class.java
            ), PendingIntent.FLAG_IMMUTABLE)
        // Icon resource 0 gives the action button no icon.
        builder.addAction(0, appContext.getString(R.string.button_dont_ask_again), pendingDoNotAskAgainIntent)

        // The channel is created right before posting, so the post never targets a channel that
        // does not exist.
        val notificationManager =
            createNotificationChannel(
                appContext,
                CHANNEL_ID_ACCESS_REQUIRED,
                appContext.getString(R.string.notification_access_required)
            )
        notificationManager.notify(NOTIFICATION_ID_SERVICE_NOT_ENABLED, builder.build())
    }

    /**
     * Posts a notification with an action that opens this app's system details page, where the SMS
     * permission can be granted.
     */
    @JvmStatic
    fun showMissingSmsPermissionNotification(appContext: Context) {
        val notificationTitle = appContext.getString(R.string.notification_access_required)
        val notificationContent = appContext.getString(R.string.missing_sms_permission)

        val notificationBuilder = createNotificationBuilder(
            context = appContext,
            channelId = CHANNEL_ID_ACCESS_REQUIRED,
            title = notificationTitle,
            text = notificationContent
        )

        val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI tells Settings which app's details page to open.
            data = Uri.fromParts("package", appContext.packageName, null)
        }
        val pendingSettingsIntent = PendingIntent.getActivity(
            appContext, 0, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.addAction(0, appContext.getString(R.string.open_settings), pendingSettingsIntent)
        val notificationManager = createNotificationChannel(
            appContext,
            CHANNEL_ID_ACCESS_REQUIRED,
            appContext.getString(R.string.notification_access_required)
        )
        notificationManager.notify(NOTIFICATION_ID_MISSING_SMS, notificationBuilder.build())
    }

    /**
     * Returns true only when CompanionDeviceManager reports at least one association. A missing
     * service, an empty list or any thrown exception yields false, and the exception is logged.
     */
    @SuppressLint("NewApi")
    private fun hasLinkedDevice(context: Context): Boolean {
        try {
            val manager = context.getSystemService(
                Context.COMPANION_DEVICE_SERVICE
            ) as? CompanionDeviceManager
            // getAssociations() is null-checked defensively
            val associations = manager?.associations
            if (associations != null && associations.isNotEmpty()) {
                return true
            }
        } catch (e: Exception) {
            GncsLog.logError("SystemNotificationUtil.Context.hasLinkedDevice ->", e)
        }
        return false
    }
}
