/*
 * Keeps a concurrent set of notification listeners and passes each status bar notification to all
 * of them. Instances come only through the nested Holder, which binds a provider into
 * ServiceRegistry. Dispatch iterates over a snapshot, so a listener added or removed mid-dispatch
 * does not change the loop already running.
 */
package com.garmin.health

import android.service.notification.StatusBarNotification
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registry of [NotificationListener] instances.
 *
 * The registry utilizes a `CopyOnWriteArraySet` so listeners can be added and removed from various
 * threads while notifications are being dispatched.
 */
class NotificationListenerRegistry private constructor() {
  /**
   * Internal set of [NotificationListener] instances.
   */
  private val listeners = CopyOnWriteArraySet<NotificationListener>()

  /**
   * Forwards the [StatusBarNotification] to every registered listener.
   */
  fun notifyPosted(sbn: StatusBarNotification) = listeners.forEach { it.onNotificationPosted(sbn) }

  /**
   * Forwards the [StatusBarNotification] to every registered listener.
   */
  fun notifyRemoved(sbn: StatusBarNotification) = listeners.forEach { it.onNotificationRemoved(sbn) }

  /**
   * Add a new [NotificationListener] to the set of listeners.
   */
  fun addListener(listener: NotificationListener) {
    // Adding a listener that is already present changes nothing, so each listener is called once
    // per notification.
    listeners.add(listener)
  }

  /**
   * Remove a [NotificationListener] from the set of listeners.
   */
  fun removeListener(listener: NotificationListener) {
    // Removing a listener that is absent does nothing.
    listeners.remove(listener)
  }

  /**
   * Registers a factory for [NotificationListenerRegistry].
   */
  class Holder : ServiceRegistry() {
    override fun configure() {
      // The provider calls createInstance, which is the only route to the private constructor.
      bindProvider(NotificationListenerRegistry::class.java) { createInstance() }
    }

    companion object {
      private fun createInstance(): NotificationListenerRegistry {
        return NotificationListenerRegistry()
      }
    }
  }
}
