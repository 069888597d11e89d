/*
 * Binds to a broker service with an intent carrying the initial notification, channel and service
 * configuration. When the connection callback delivers the broker's binder, it is wrapped in a
 * Messenger, the connected flag is set and every weakly held listener hears onConnected. After
 * that, starting custom services, notification and channel updates, restores and stops become
 * Messages sent over that Messenger. All of these except the stop throw IllegalStateException
 * until the connection exists, while the pre-Oreo flag bypasses the broker altogether. Replies to
 * custom starts come back on the main thread and go to a per-class listener that is used for one
 * reply only.
 */
package com.garmin.android.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.garmin.health.LogFacade
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Client side of the foreground service broker.
 *
 * Binds to the broker, forwards service starts and notification updates to it
 * and reports the broker's state to the registered listeners.
 */
object ForegroundServiceClient {

    interface ForegroundServiceListener {
        fun onConnected()
        fun onAlreadyRunning()
        fun onRestored()
        fun onStarted()
        fun onStopped()
        fun onServiceDisconnected()
    }

    private val logger = LogFacade.getLogger("ForegroundServiceHelper")

    /**
     * Set and cleared only by the connection callbacks. Every send method checks it first, so it
     * is the signal that the messenger may be used.
     */
    private var connected = AtomicBoolean(false)
    fun isBrokerConnected() = connected.get()

    /**
     * Weak references keep a registered listener from being held alive here. A collected listener
     * leaves its entry in the list, where get() returns null and the safe call skips it.
     */
    private val listeners = mutableListOf<WeakReference<ForegroundServiceListener>>()

    private var messenger: Messenger? = null
        set(value) {
            field = value
        }

    // Connection to the broker service
    private val localService = object : ServiceConnection {
        public override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Wraps the broker's binder. Every later send in this object goes through this
            // Messenger.
            messenger = Messenger(service)
            connected.set(true)
            listeners.forEach {
                it.get()?.onConnected()
            }
        }

        public override fun onServiceDisconnected(name: ComponentName?) {
            messenger = null
            connected.set(false)
            listeners.forEach {
                it.get()?.onServiceDisconnected()
            }
        }
    }

    // Receives the broker's replies on the main thread
    private val clientSendHandler = Handler(Looper.getMainLooper()) { handleMessage(it) }
    private val clientReceiveMessenger = Messenger(clientSendHandler)
    /**
     * Keyed by the component's class name, so a second startService for the same class replaces
     * the earlier listener before any reply arrives.
     */
    private val listenersByClass = HashMap<String, ForegroundServiceListener>()

    private var isPreOreo = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    // Handles the broker's lifecycle replies for services started through startService
    fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {

                val intent = msg.obj as Intent

                // Without a component there is no key to look up, so the message is consumed and
                // no listener is called.
                if (intent.component == null) return true

                // arg1 carries the lifecycle event of the started service
                when (msg.arg1) {
                    0 -> {
                        listenersByClass[intent.component!!.className]?.onStarted()
                    }
                    1 -> {
                        listenersByClass[intent.component!!.className]?.onStopped()
                    }
                    2 -> {
                        listenersByClass[intent.component!!.className]?.onRestored()
                    }
                }
                // The entry is removed after any arg1 value, including one other than 0 to 2. Each
                // listener therefore hears at most one event per start.
                listenersByClass.remove(intent.component!!.className)
                return true
            }

            else -> {
                // Returning false passes other what codes back to the Handler as unhandled.
                return false
            }
        }
    }

    fun removeListener(listener: ForegroundServiceListener) {
        for (l in listeners) {
            // Uses equals on the referent and removes only the first match. It returns right away,
            // so iteration never continues over the changed list.
            if (l.get() == listener) {
                listeners.remove(l)
                return
            }
        }
    }

    fun addListener(listener: ForegroundServiceListener) {
        listeners.add(WeakReference<ForegroundServiceListener>(listener))
    }

    fun startForegroundService(
        context: Context,
        notificationData: NotificationData,
        channelConfiguration: NotificationChannelConfiguration,
        listener: ForegroundServiceListener? = null,
        serviceConfiguration: ServiceConfiguration? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceConfiguration()
        else null   /// we only want it for Q above
        ) {


        //first save the listener as it may need to hear about the connection status
        if (listener != null && !listeners.any {
                it.get() == listener
            }) {
            // The duplicate check keeps a listener from being added twice, and so notified twice,
            // when this method is called again.
            listeners.add(WeakReference(listener))
        }
        if (!isBrokerConnected()) {
            // On this path nothing is bound, and the listeners still get onConnected so callers
            // can go on the same way as after a real connection.
            if (ForegroundServiceClient.isPreOreo) {
                logger.info("Not starting foreground service on pre-Oreo device.")
                listeners.forEach {
                    it.get()?.onConnected()
                }
                return
            }
            // With flags 0, BIND_AUTO_CREATE is not set. The result arrives later through
            // localService, and until then isBrokerConnected stays false, so another call in
            // between binds again.
            context.bindService(
                ForegroundServiceBroker.startBroker(
                    context,
                    notificationData,
                    channelConfiguration,
                    serviceConfiguration
                ), localService, 0
            )
        } else {
            // The new notification and configuration are not sent. Every registered listener, not
            // only the one just passed, hears onAlreadyRunning.
            listeners.forEach {
                it.get()?.onAlreadyRunning()
            }
        }
    }

    /**
     * Starts a custom service through the broker, or directly on pre-Oreo devices.
     * @throws IllegalStateException if called before the broker is connected
     */
    @Throws(RemoteException::class)
    fun startService(
        appContext: Context,
        intent: Intent,
        listener: ForegroundServiceListener? = null
    ) {
        // Stored before sending so the reply handled in handleMessage can find it by class name.
        if (listener != null && intent.component != null) listenersByClass[intent.component!!.className] =
            listener
        if (ForegroundServiceClient.isPreOreo) {
            appContext.startService(intent)
            return
        }
        if (!isBrokerConnected()) throw IllegalStateException("Must first call startBroker before " +
                "starting additional services")
        // 1: start service
        val startMsg = Message.obtain(null, 1, 0, 0)

        startMsg.obj = intent
        // The broker's answer goes to clientReceiveMessenger, which runs handleMessage on the main
        // looper.
        startMsg.replyTo = clientReceiveMessenger
        // If the messenger is null, nothing is sent and no error is raised.
        messenger?.send(startMsg)
    }

    @Throws(RemoteException::class)
    fun updateNotificationText(message: String, title: String? = null, icon: Int? =null, coloredIcon: Int? =null) {
            // Only the text and icon fields are set; every other NotificationData field keeps its
            // default.
            updateNotification(NotificationData(text = message, title = title, smallIconRes = icon, largeIconRes = coloredIcon))
    }

    @Throws(RemoteException::class)
    fun updateProgress(progress: Int, max: Int, indeterminate: Boolean = false) {
        // For example, updateProgress(30, 100) sends progress 30 of max 100 with no text fields
        // set.
        updateNotification(NotificationData(progress = progress, progressMax = max, indeterminate = indeterminate))
    }

    @Throws(RemoteException::class)
    fun updateNotification(notificationData: NotificationData) {
        if (ForegroundServiceClient.isPreOreo) {
            logger.info("Not updating foreground notification for pre-Oreo device.")
            return
        }
        if (!isBrokerConnected()) throw IllegalStateException("must first call startBroker before modifying notification")
        // 3: update notification
        val startMsg = Message.obtain(null, 3, 0, 0)
        val bundle = Bundle()
        // Wrapped in a Bundle because a Message crossing processes can only carry framework
        // Parcelables in obj.
        bundle.putParcelable("NotificationData", notificationData)
        startMsg.obj = bundle
        messenger?.send(startMsg)
        return
    }

    @Throws(RemoteException::class)
     fun updateNotificationChannel(configuration: NotificationChannelConfiguration) {
        if (ForegroundServiceClient.isPreOreo) {
            logger.info("Not updating foreground notification channel on pre-Oreo device.")
            return
        }
        if (!isBrokerConnected()) throw IllegalStateException("must first call startBroker before updating the notification channel")
        // 5: update notification channel
        val startMsg = Message.obtain(null, 5, 0, 0)
        val bundle = Bundle()
        bundle.putParcelable("NotificationChannel", configuration)
        startMsg.obj = bundle
        messenger?.send(startMsg)
        return
    }

    /**
     * Sends a notification update that resets the progress maximum to 0.
     */
    @Throws(RemoteException::class)
    fun clearNotification() {
        updateNotification(NotificationData(progressMax = 0))
    }

    /**
     * Asks the broker to restore the foreground notification.
     */
    @Throws(RemoteException::class)
    fun restoreNotification() {
        if (ForegroundServiceClient.isPreOreo) {
            logger.info("Not restoring foreground notification for pre-Oreo device.")
            return
        }
        if (!isBrokerConnected()) throw IllegalStateException("must first call startBroker before " +
                "starting additional services")
        // 4: restore notification
        val startMsg = Message.obtain(null, 4, 0, 0)
        // No payload and no replyTo, so no reply comes back through handleMessage.
        messenger?.send(startMsg)
    }

    /**
     * Asks the broker to stop the service; on pre-Oreo devices the listeners are told directly.
     */
    fun dispatchServiceDisconnected() {
        if (ForegroundServiceClient.isPreOreo) {
            listeners.forEach {
                it.get()?.onServiceDisconnected()
            }
            return
        }

        // Listeners are not called here. They hear onServiceDisconnected only through the
        // localService callback.
        if (isBrokerConnected()) {
            // 2: stop service
            val disconnectServiceMsg = Message.obtain(null, 2, 0, 0)
            messenger?.send(disconnectServiceMsg)
        }
        else return  //the sdk is not running, shutting down service is redundant
    }
}
