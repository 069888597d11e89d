/*
 * Runs a foreground service whose ongoing notification is built from parcelable NotificationData
 * and NotificationChannelConfiguration values. startBroker puts these values into an Intent and
 * starts the service. onStartCommand reads them, creates the channel and promotes the service with
 * startForeground. Bound clients then send messages through a Messenger whose IncomingHandler can
 * start other services, stop this one, merge new notification data, repost the notification or
 * replace the channel. The fields channelConfiguration, requestedData and notificationData are
 * shared by the handler and the service methods. createChannel must run before a notification on
 * that channel is posted.
 */
package com.garmin.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.core.app.NotificationCompat
import com.garmin.health.R

/**
 * A class that broker receives requests and starts the associated foreground service.
 */
class ForegroundServiceBroker : Service() {
  /**
   * These are the message codes for the what field of IncomingHandler messages and the Intent
   * extra keys that startBroker and onStartCommand share, along with the state values.
   */
  companion object {
    const val MSG_START_SERVICE = 1
    const val MSG_STOP_SERVICE = 2
    const val MSG_UPDATE_NOTIFICATION_DATA = 3
    const val MSG_POST_NOTIFICATION = 4
    const val MSG_UPDATE_CHANNEL = 5
    const val EXTRA_NOTIFICATION_DATA = "NotificationData"
    const val EXTRA_NOTIFICATION_CHANNEL = "NotificationChannel"
    const val EXTRA_SERVICE_CONFIGURATION = "ServiceConfiguration"
    const val STATE_IDLE = 0
    const val STATE_RUNNING = 1
    const val STATE_PAUSED = 2

    /**
     * Start the Foreground Service.
     * @param context The context used to run the `startForegroundService()` method
     * @param notificationData The `NotificationData` to display in the foreground notification
     * @param channelConfiguration The `NotificationChannelConfiguration` to configure the notification channel
     * @param serviceConfiguration The `ServiceConfiguration` to configure the service if needed
     * @return The Intent used to start this service
     */
    fun startBroker(context: Context, notificationData: NotificationData, channelConfiguration: NotificationChannelConfiguration, serviceConfiguration: ServiceConfiguration?): Intent {
      val intent = Intent(context.applicationContext, ForegroundServiceBroker::class.java)
      intent.putExtra(EXTRA_NOTIFICATION_CHANNEL, channelConfiguration)
      intent.putExtra(EXTRA_NOTIFICATION_DATA, notificationData)
      // The service configuration extra is added only when it is given. Without it, onStartCommand
      // reads null and uses a foreground service type of 0.
      if (serviceConfiguration != null) {
        intent.putExtra(EXTRA_SERVICE_CONFIGURATION, serviceConfiguration)
      }
      // startForegroundService obliges the service to call startForeground soon after it starts,
      // and onStartCommand does this on every start.
      context.startForegroundService(intent)
      return intent
    }

    /**
     * Handles messages that bound clients send through the Messenger returned by onBind, choosing
     * a branch by msg.what.
     */
    class IncomingHandler(private val broker: ForegroundServiceBroker) : Handler() {
      override fun handleMessage(msg: Message) {
        when (msg.what) {
          MSG_START_SERVICE -> {
            // Starts the Intent carried in obj and replies on replyTo, if one is set, with a copy
            // of the message whose arg1 gives the outcome: 0 for success, 1 for SecurityException
            // and 2 for IllegalStateException. Any other exception is rethrown before a reply is
            // sent. A message whose obj is not an Intent gets no reply.
            if (msg.obj is Intent) {
              try {
                broker.startService(msg.obj as Intent)
                msg.replyTo?.send(Message.obtain(msg).apply {
                  arg1 = 0
                })
              } catch (e: Exception) {
                msg.replyTo?.send(Message.obtain(msg).apply {
                  arg1 = when (e) {
                    is SecurityException -> {
                      1
                    }
                    is IllegalStateException -> {
                      2
                    }
                    else -> {
                      throw e
                    }
                  }
                })
              }
            }
          }
          // Removes the notification along with the foreground state, then stops the service
          // without replying.
          MSG_STOP_SERVICE -> {
            broker.stopForeground(true)
            broker.stopSelf()
          }
          MSG_UPDATE_NOTIFICATION_DATA -> {
            if (msg.obj is Bundle) {
              // Does nothing until requestedData has been set. The Bundle's NotificationData is
              // merged through mergeWith and stored as requestedData. A rebuilt notification is
              // then posted under the id of the current requestedData, and failures are logged
              // rather than thrown.
              broker.requestedData?.apply {
                // notificationData is set to the current requestedData first, so the incoming data
                // is merged against the most recently requested data.
                broker.notificationData = this
                try {
                  val notificationData = (msg.obj as Bundle).getParcelable<NotificationData?>(EXTRA_NOTIFICATION_DATA)?.mergeWith(broker.notificationData)
                  if (notificationData != null) {
                    broker.requestedData = notificationData
                    val notification = broker.buildNotification(notificationData)

                    val notificationManager = broker.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(id, notification)
                  }
                } catch (e: Exception) {
                  Log.e("ForegroundService", "Error posting notification for foreground service.", e)
                }
              }
            }
          }
          MSG_POST_NOTIFICATION -> {
            // Reposts the notification from the current requestedData, then sets requestedData
            // back to notificationData, which holds the value saved by the last update. Nothing
            // happens if requestedData is null.
            broker.requestedData?.apply {
              broker.requestedData = broker.notificationData
              val notification = broker.buildNotification(this)
              val notificationManager = broker.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
              try {
                notificationManager.notify(id, notification)
              } catch (e: Exception) {
                Log.e("ForegroundService", "Error posting notification for foreground service.", e)
              }
            }
          }
          MSG_UPDATE_CHANNEL -> {
            // If obj is not a Bundle or lacks the channel extra, the channel stays unchanged.
            // Otherwise the new configuration is kept for later notifications, and the channel
            // with that id is created or updated.
            val bundle = msg.obj as? Bundle
            bundle?.getParcelable<NotificationChannelConfiguration>(EXTRA_NOTIFICATION_CHANNEL)?.let {
              broker.channelConfiguration = it
              broker.createChannel()
            }
          }
        }
      }
    }
  }

  /**
   * Created together with the service, so onBind hands every client the same binder.
   */
  private val messenger = Messenger(IncomingHandler(this))
  /**
   * Stays null until onStartCommand or MSG_UPDATE_CHANNEL sets it. While it is null, createChannel
   * and buildNotification fall back to the resource strings and the ForegroundServiceChannel id.
   */
  var channelConfiguration: NotificationChannelConfiguration? = null
  /**
   * Stays null until a start Intent supplies data, and while it is null the update and post
   * messages do nothing.
   */
  var requestedData: NotificationData? = null
  var notificationData = NotificationData.initialNotification()

  /**
   * Registers the channel at low importance. Both this method and buildNotification fall back to
   * the same literal id, so the notification lands on the channel created here.
   */
  private fun createChannel() {
    val channelName = channelConfiguration?.name ?: getString(R.string.channel_name)
    val channelId = channelConfiguration?.channelId ?: "ForegroundServiceChannel"
    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
    val channelDescription = channelConfiguration?.description ?: getString(R.string.channel_description)
    channel.description = channelDescription
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(channel)
  }

  /**
   * Builds an ongoing, low-priority notification that alerts only once and repeats its text in an
   * expanded BigTextStyle.
   */
  private fun buildNotification(notificationData: NotificationData): Notification {
    val channelId = channelConfiguration?.channelId ?: "ForegroundServiceChannel"

    val notificationBuilder = NotificationCompat.Builder(this, channelId)

    notificationBuilder.setContentTitle(notificationData.title)

    notificationBuilder.setContentText(notificationData.text)
    notificationBuilder.setOngoing(true)
    notificationBuilder.setOnlyAlertOnce(true)
    notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
    val style = NotificationCompat.BigTextStyle()
    style.bigText(notificationData.text)
    notificationBuilder.setStyle(style)

    notificationData.color?.let {
      notificationBuilder.color = it
    }
    notificationData.contentIntent?.let {
      notificationBuilder.setContentIntent(it)
    }
    // Adds up to three actions in primary, secondary, tertiary order, skipping any that are null.
    notificationData.primaryAction?.let {
      notificationBuilder.addAction(it.iconRes, it.actionText, it.actionIntent)
    }
    notificationData.secondaryAction?.let {
      notificationBuilder.addAction(it.iconRes, it.actionText, it.actionIntent)
    }
    notificationData.tertiaryAction?.let {
      notificationBuilder.addAction(it.iconRes, it.actionText, it.actionIntent)
    }
    // A bar is shown only when progressMax is positive and both progress and indeterminate are
    // set. For example, progressMax 100, progress 40 and indeterminate false give a 40% bar, while
    // a progressMax of 0 or null shows none.
    if ((notificationData.progressMax ?: 0) > 0 && notificationData.progress != null && notificationData.indeterminate != null) {
      notificationBuilder.setProgress(notificationData.progressMax!!, notificationData.progress!!, notificationData.indeterminate!!)
    }

    // A notification cannot be posted without a small icon, so a missing or non-positive resource
    // id falls back to health_logo.
    if ((notificationData.smallIconRes ?: 0) > 0) {
      notificationBuilder.setSmallIcon(notificationData.smallIconRes!!)
    } else {
      notificationBuilder.setSmallIcon(R.drawable.health_logo)
    }
    // decodeResource returns null when the resource cannot be decoded, and in that case no large
    // icon is set.
    if ((notificationData.largeIconRes ?: 0) > 0) {
      BitmapFactory.decodeResource(resources, notificationData.largeIconRes!!)?.let { bitmap ->
        notificationBuilder.setLargeIcon(bitmap)
      }
    }
    return notificationBuilder.build()
  }

  override fun onBind(intent: Intent?): IBinder = messenger.binder

  /**
   * Re-reads the channel and the data from each start Intent, keeping the previous values when the
   * Intent is null. The channel is created before startForeground posts onto it.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val sdk = Build.VERSION.SDK_INT
    intent?.apply {
      channelConfiguration = getParcelableExtra(EXTRA_NOTIFICATION_CHANNEL)
      requestedData = getParcelableExtra(EXTRA_NOTIFICATION_DATA)
    }
    createChannel()

    // Without requested data, a default message with the health logo is shown under the fallback
    // id 10717.
    val notification = buildNotification(requestedData
        ?: NotificationData(
          text = getString(R.string.default_foreground_message),
          smallIconRes = R.drawable.health_logo
        ))
    val notificationID = requestedData?.id ?: NotificationData.DEFAULT_ID

    // The startForeground overload that takes a service type exists from Android Q on, and type 0
    // is passed when no ServiceConfiguration was sent.
    if (sdk >= Build.VERSION_CODES.Q) {
      val configuration = intent?.getParcelableExtra<ServiceConfiguration?>(EXTRA_SERVICE_CONFIGURATION)
      startForeground(notificationID, notification, configuration?.foregroundServiceType ?: 0)
    } else {
      startForeground(notificationID, notification)
    }

    // If the process is killed, the system restarts the service and redelivers the last start
    // Intent, so its extras are read again.
    return START_REDELIVER_INTENT
  }
}
