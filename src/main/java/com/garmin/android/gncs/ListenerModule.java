/*
 * Base for listener modules: the lifecycle callbacks are no-op hooks that subclasses override. It
 * keeps only a weak reference to the service plus its application context, so a module does not
 * hold the service alive.
 */
package com.garmin.android.gncs;

import android.content.Context;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.garmin.health.ListenerServiceLifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ListenerModule {
	protected final Context context;
	protected final Handler handler;
	private final WeakReference<GNCSListenerService> serviceRef;

	public ListenerModule(GNCSListenerService serviceRef, Handler handler) {
		this.serviceRef = new WeakReference<>(serviceRef);
		this.context = serviceRef.getApplicationContext();
		this.handler = handler;
	}

	public GNCSListenerService getService() {
		// Returns null once the service reports it is disconnected or has been collected, so every
		// caller must check the result.
		return GNCSListenerService.isConnected() ? serviceRef.get() : null;
	}

	public void onListenerConnected(List<ListenerServiceLifecycleCallback> activeNotifs) {}

	public void onNotificationPosted(StatusBarNotification sbn, NotificationListenerService.Ranking ranking) {}

	public void onNotificationRemoved(StatusBarNotification sbn) {}

	public void onListenerDisconnected(List<ListenerServiceLifecycleCallback> removed) {}
}
