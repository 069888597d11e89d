/*
 * Mirrors Android's status bar notifications into the notification repository and
 * GNCSNotificationManager, and routes watch-side actions and image requests back to Android.
 * onListenerConnected registers two broadcast receivers and queues registerCallbacks. That call
 * reconciles the repository with the active notifications, then hooks up the phone call listener,
 * ANCSMessageManager and the settings listener. Posted and removed notifications, settings changes
 * and watch actions are each wrapped in a runnable and posted to the shared handler, so parsing
 * and repository writes run in queue order on it. onListenerDisconnected undoes every registration
 * and resets the flags.
 */
package com.garmin.android.gncs;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.service.notification.NotificationListenerService.Ranking;
import android.service.notification.NotificationListenerService.RankingMap;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.DataTransferException;
import com.garmin.health.GncsLog;
import com.garmin.health.GncsMediaRequest;
import com.garmin.health.NotificationActionHandler;
import com.garmin.health.NotificationActionKt;
import com.garmin.health.ParsedNotificationData;
import com.garmin.health.ListenerServiceLifecycleCallback;
import com.garmin.health.NotificationListenerRegistry;
import com.garmin.health.NotificationSettings;
import com.garmin.health.PermissionUtil;
import com.garmin.health.ANCSMessageManager;
import com.garmin.health.PhoneCallListener;
import com.garmin.health.Injector;
import com.garmin.health.SmartNotificationsConfig;
import com.garmin.health.SystemNotificationUtil;
import com.garmin.health.TelephonyUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class SmartNotificationsModule extends ListenerModule {
	public static final String PERMISSIONS_GRANTED_ACTION = "com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED";
	public static final int REQUEST_CODE_94 = 94;
	public static final int REQUEST_CODE_95 = 95;
	public static final int REQUEST_CODE_96 = 96;
	public static final int REQUEST_CODE_97 = 97;
	public static final int REQUEST_CODE_98 = 98;
	public static final int REQUEST_CODE_99 = 99;
	/**
	 * Guards registration of permissionsReceiver and gates refreshPhoneCallListenerState; it is
	 * reset in onListenerDisconnected even if unregistering fails.
	 */
	private boolean callbacksRegistered = false;
	private boolean permissionsGranted = false;
	private final BroadcastReceiver permissionsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This is set for every intent that reaches this receiver, before the action check.
			// Once it is true, refreshPhoneCallListenerState no longer enables the phone call
			// listener.
			permissionsGranted = true;
			String action = intent.getAction();
			if (!PERMISSIONS_GRANTED_ACTION.equals(action)) {
				GncsLog.logInfo("SmartNotificationsModule.appPermissionsReceiver -> Permission not Granted , returning");
			} else {
				GncsLog.logInfo("SmartNotificationsModule.appPermissionsReceiver -> Permission granted, enabling PhoneCallListener");
				PhoneCallListener.INSTANCE.enable(SmartNotificationsModule.this.context, SmartNotificationsModule.this.handler);
				GncsLog.logInfo("SmartNotificationsModule.appPermissionsReceiver -> Permission granted, reloading packages");
				SmartNotificationsModule.this.refreshPhoneCallState();
			}
		}
	};
	boolean packageReceiverRegistered = false;
	private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// App updates arrive as a removed and added pair flagged as replacing; skipping them
			// keeps a reinstall from triggering two reloads.
			boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
			if (replacing) {
				return;
			}

			Uri data = intent.getData();
			String pkg = null;
			if (data != null) {
				// Package broadcasts carry a package URI whose scheme-specific part is the package
				// name; pkg is used only for the log line.
				pkg = data.getSchemeSpecificPart();
			}

			String action = intent.getAction();
			switch (action) {
				case Intent.ACTION_PACKAGE_ADDED:
				case Intent.ACTION_PACKAGE_REMOVED:
					GncsLog.logInfo("SmartNotificationsModule.appAddedRemovedReceiver -> package [" + pkg
							+ "] " + (Intent.ACTION_PACKAGE_ADDED.equals(action) ? "added" : "removed"));
					GncsLog.logInfo("SmartNotificationsModule.appAddedRemovedReceiver -> reloading packages");
					// Both an added and a removed app simply queue a package reload on the
					// handler.
					SmartNotificationsModule.this.refreshPhoneCallState();
					break;
			}
		}
	};

	@Override
	public void onListenerConnected(List<ListenerServiceLifecycleCallback> activeNotifs) {
		GncsLog.logInfo("SmartNotificationsModule.onListenerConnected");

		// The flags keep repeated connects from registering the same receiver twice.
		if (!callbacksRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(PERMISSIONS_GRANTED_ACTION);
			// With a broadcast permission, only senders holding it can deliver
			// PERMISSIONS_GRANTED_ACTION, and RECEIVER_NOT_EXPORTED keeps other apps from reaching
			// the receiver at all.
			ContextCompat.registerReceiver(
					SmartNotificationsModule.this.context,
					permissionsReceiver,
					filter,
					PermissionUtil.getBroadcastPermission(SmartNotificationsModule.this.context),
					null,
					ContextCompat.RECEIVER_NOT_EXPORTED
			);
			callbacksRegistered = true;
		}

		// register package receiver
		if (!packageReceiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_PACKAGE_ADDED);
			filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			// Package broadcasts carry a data URI, so without this scheme they would not match the
			// filter.
			filter.addDataScheme("package");
			ContextCompat.registerReceiver(this.context, this.packageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			packageReceiverRegistered = true;
		}
		// Syncing and hook registration are deferred to the handler, so they run after any work
		// already queued there rather than inside the connect callback.
		this.handler.post(() -> registerCallbacks(activeNotifs));
	}

	/**
	 * Exceptions are logged and dropped, so a failed reload cannot escape the handler callback
	 * that runs it.
	 */
	private void reloadPackages() {
		try {
			NotificationSettings.getInstance().reloadPackages(this.context);
		} catch (Exception e) {
			GncsLog.logError("SmartNotificationsModule.reloadPackages", e);
		}
	}

	private void scheduleRefresh() {
		this.handler.post(() -> reloadPackages());
	}

	/**
	 * Tells listeners about every record already marked removed, then prunes the repository with a
	 * cutoff one minute before now. At now = 1,000,000 ms the value passed is 940,000.
	 */
	private static void syncRemovedNotifications() {
		try {
			GncsLog.logInfo("SmartNotificationsModule.syncRemovedNotifications");
			List<NotificationInfo> removed = NotificationRepository.INSTANCE.getRemovedNotifications();

			for (NotificationInfo notifInfo : removed) {
				Injector.getSingletonInstance(GNCSNotificationManager.class).removeFromListeners(notifInfo);
			}

			NotificationRepository.INSTANCE.deleteNotificationById(System.currentTimeMillis() - 60000L);
		} catch (Exception e) {
			GncsLog.logError("SmartNotificationsModule.syncRemovedNotifications", e);
		}
	}

	/* Parses the active notifications and updates the database accordingly.
	 */
	private void synchronizeNotifications() {
		// The start time is used only for the duration logged at the end, which is written even
		// when the sync fails.
		long then = System.currentTimeMillis();
		GncsLog.logInfo("SmartNotificationsModule.synchronizeNotifications -> BEGIN");

		try {
			// When the service is disconnected this is an empty array, so the reconcile pass below
			// treats every stored record as gone from the status bar.
			StatusBarNotification[] notifications = this.getActiveNotifications();
			Map<String, ParsedNotificationData> notificationsMap = new HashMap<>();

            for (StatusBarNotification notification : notifications) {
                // Each notification is parsed in its own try, so one that fails is logged and
                // skipped without aborting the rest.
                try {
                    ParsedNotificationData data = NotificationParser.parse(this.context, notification);

                    if (ActionConverter.isSupported(data.notificationInfo)) {
                        ActionConverter.populate(notification, data.notificationInfo);
                        // use the real key, or a generated one if unavailable
                        String key = data.notificationInfo.uniqueKey;
                        if (TextUtils.isEmpty(key)) {
                            key = NotificationInfo.uniqueKeyOf(data.notificationInfo);
                        }

                        // Two notifications that produce the same key leave only the last one
                        // parsed in the map.
                        notificationsMap.put(key, data);
                    }
                } catch (Exception e) {
                    GncsLog.logError("SmartNotificationsModule.synchronizeNotifications -> cannot parse notification for [" + notification.getPackageName() + "]", e);
                }
            }

			// Reconcile pass: records from com.garmin.gncs sources and those still on the status
			// bar are left alone. Removed records are dropped through the manager once older than
			// one minute, and every other record is dropped at once.
			for (NotificationInfo existing : NotificationRepository.INSTANCE.getAllNotifications()) {
				if(existing.sourceId.startsWith("com.garmin.gncs") ||
						notificationsMap.containsKey(existing.uniqueKey)) {
					continue;
				}

				if (existing.isActive()) {
					Injector.getSingletonInstance(GNCSNotificationManager.class).removeNotification(existing);

				} else if (existing.isRemoved()){
					// A removed record with timestamp 1,000,000 is dropped only once the current
					// time passes 1,060,000.
					if (existing.timestamp < System.currentTimeMillis() - 60000L) {
						Injector.getSingletonInstance(GNCSNotificationManager.class).removeNotification(existing);
					}

				} else {
					Injector.getSingletonInstance(GNCSNotificationManager.class).removeNotification(existing);
				}
			}

			// process updates now
			List<ParsedNotificationData> sorted = new ArrayList<>(notificationsMap.values());
			// Sorting by updateTime, which the parser takes from Notification.when, hands older
			// notifications to the manager before newer ones.
			sorted.sort(Comparator.comparingLong(SmartNotificationsModule::getNotificationTime));

			for (ParsedNotificationData androidNotif : sorted) {
				// A null secondaryInfo goes through postNotification; otherwise the record is only
				// written back to the repository and not posted again.
				if (androidNotif.secondaryInfo == null) {
					Injector.getSingletonInstance(GNCSNotificationManager.class).postNotification(androidNotif.notificationInfo, null, this.handler);

				} else {
					NotificationRepository.INSTANCE.insertNotification(androidNotif.notificationInfo);
				}
			}

			// Mark matching group summary notifications as dismissed
			for (NotificationInfo existing : NotificationRepository.INSTANCE.getActiveNotifications()) {
				// A group summary is marked dismissed, with a fresh timestamp, once the repository
				// reports multiple notifications in its group.
				if (existing.isGroupSummary()) {
					if (NotificationRepository.INSTANCE.hasMultipleGroupMembers(existing.groupKey)) {
						existing.status = NotificationInfo.Status.DISMISSED;
						existing.timestamp = System.currentTimeMillis();
						NotificationRepository.INSTANCE.insertNotification(existing);
					}
				}
			}
		}catch (OutOfMemoryError e) {
		}catch (Exception e){
            GncsLog.logException(e);
        }

		long now = System.currentTimeMillis();
		GncsLog.logInfo("SmartNotificationsModule.synchronizeNotifications -> END, took " + (now - then) + " ms");
	}

	private StatusBarNotification[] getActiveNotifications() {
		final GNCSListenerService svc = this.getService();
		// Returns an empty array rather than null when disconnected, so callers can iterate
		// without a null check.
		return svc != null ? svc.getActiveNotifications() : new StatusBarNotification[0];
	}

	public void refreshPhoneCallListenerState() {
		GncsLog.logInfo("SmartNotificationsModule.refreshPhoneCallListenerState");

		// Does nothing before onListenerConnected has registered the callbacks, or after the
		// permission broadcast was seen. Otherwise it enables the phone call listener and queues a
		// package reload.
		if (callbacksRegistered && !permissionsGranted) {
			PhoneCallListener.INSTANCE.enable(this.context, this.handler);
			this.scheduleRefresh();
		}
	}

	/**
	 * Each unregister sits in its own try, with its flag reset in finally. An exception from
	 * unregisterReceiver still leaves the flag false, so the next connect registers again.
	 */
	@Override
	public void onListenerDisconnected(List<ListenerServiceLifecycleCallback> removed) {
        try {
			if (callbacksRegistered) {
				this.context.unregisterReceiver(this.permissionsReceiver);
			}
        } catch (Exception e) {
        } finally {
			callbacksRegistered = false;
		}

		try{
			if(this.packageReceiverRegistered) {
				this.context.unregisterReceiver(this.packageReceiver);
			}
		}catch (Exception e){
		}finally {
			packageReceiverRegistered = false;
		}

		// Reverses the hooks registerCallbacks set up: the phone call listener, the action
		// callback, the image provider and the settings listener.
		PhoneCallListener.INSTANCE.disable();
		Injector.getSingletonInstance(ANCSMessageManager.class).removeListener(this.notificationActionCallback);
		Injector.getSingletonInstance(ANCSMessageManager.class).clearImageProvider();
		NotificationSettings.getInstance().removeListener(this.settingsCallback);

        try {
            // The stop callbacks run last; an exception from one skips the remaining ones and is
            // logged.
            removed.forEach(new SmartNotificationsModule.StopConsumer());
        } catch (Exception e){
            GncsLog.logError("SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onDisconnected", e);
        }
    }

	/**
	 * Watch-side action requests are posted to the handler and resolved against the service only
	 * when they run. An action that arrives after disconnect is dropped without a log.
	 */
	private final ANCSMessageManager.NotificationListener notificationActionCallback = new ANCSMessageManager.NotificationListener() {
		private void performAction(NotificationInfo notification, boolean positive) {
			try {
				final GNCSListenerService svc = SmartNotificationsModule.this.getService();

				if (svc != null) {
					NotificationActionKt.performNotificationAction(svc, notification, positive);
				}
			} catch (Exception e) {
				GncsLog.logError("SmartNotificationsModule.onNotificationActionRequested", e);
			}
		}

		@Override
		public void onNotificationAction(NotificationInfo notification, boolean positive) {
			SmartNotificationsModule.this.handler.post(
					() -> performAction(notification, positive)
			);
		}

		private void performAndroidAction(NotificationInfo notification, int actionId, String inputText) {
			try {
				final GNCSListenerService svc = SmartNotificationsModule.this.getService();

				if (svc != null) {
					NotificationActionHandler.performAndroidAction(svc, notification, actionId, inputText);
				}
			} catch (Exception e) {
				GncsLog.logError("SmartNotificationsModule.onNotificationActionRequested", e);
			}
		}

		@Override
		public void onAndroidAction(NotificationInfo notification, int androidId, String action) {
			SmartNotificationsModule.this.handler.post(
					() -> performAndroidAction(notification, androidId, action)
			);
		}
	};

	/**
	 * Runs on the caller's thread, not the handler. It returns null when the service is
	 * disconnected or no bitmap is found for the notification.
	 */
	private final ANCSMessageManager.ImageProvider notificationIconProvider = new ANCSMessageManager.ImageProvider() {
		@Override
		public byte[] provideImage(NotificationInfo info, GncsMediaRequest request) throws DataTransferException {
			final GNCSListenerService svc = SmartNotificationsModule.this.getService();

			if (svc == null) {
				return null;
			}

			final Bitmap bitmap = SystemNotificationUtil.getNotificationBitmap(svc, info.packageName);
			return bitmap != null ? ActionConverter.encodeBitmap(bitmap, request) : null;
		}
	};

	private final NotificationSettings.PackageListener settingsCallback = new NotificationSettings.PackageListener() {
		@Override
		public void onPackageEnabled(String packageName) {
			GncsLog.logInfo("SmartNotificationsModule.gncsSettingsCallback -> notifications enabled for package [" + packageName + "]");

			// Enabling a package reposts all of its active notifications through
			// PostNotificationRunnable, each with a Ranking filled from the current ranking map.
			// Without a map, an empty Ranking is passed, and the runnable refills it before use.
			final GNCSListenerService svc = SmartNotificationsModule.this.getService();
			final RankingMap rankingMap = svc != null ? svc.getCurrentRanking() : null;

			for (StatusBarNotification notif : SmartNotificationsModule.this.getActiveNotifications()) {
				if (notif.getPackageName().equals(packageName)) {
					final Ranking ranking = new Ranking();

					if (rankingMap != null) {
						// getRanking fills the passed Ranking in place rather than returning a new
						// one.
						rankingMap.getRanking(notif.getKey(), ranking);
					}

					SmartNotificationsModule.this.handler.post(
							SmartNotificationsModule.this.new PostNotificationRunnable(notif, ranking)
					);
				}
			}
		}

		@Override
		public void onPackageDisabled(String packageName) {
			GncsLog.logInfo("SmartNotificationsModule.gncsSettingsCallback -> notifications disabled for package [" + packageName + "]");
			// Disabling removes every stored notification of that package in one call.
			Injector.getSingletonInstance(GNCSNotificationManager.class).removeByPackage(packageName);
		}
	};

	/**
	 * Handles one posted notification on the handler: prunes removed records, parses, skips
	 * suspended apps, downgrades to NEW_SILENT where the ranking calls for it, then posts with
	 * actions populated.
	 */
	public class PostNotificationRunnable implements Runnable {
		private final StatusBarNotification statusBarNotification;
		private final Ranking ranking;

		public PostNotificationRunnable(StatusBarNotification statusBarNotification, Ranking ranking) {
			this.statusBarNotification = statusBarNotification;
			this.ranking = ranking;
		}

		@Override
		public void run() {
			GNCSListenerService svc = SmartNotificationsModule.this.getService();

			if (svc != null) {
				GncsLog.logInfo("SmartNotificationsModule.PostNotificationRunnable -> handling posted notif [" + statusBarNotification.getId() + "], [" + statusBarNotification.getPackageName() + "]");
				// Before posting , cleanup removed notifications
				SmartNotificationsModule.syncRemovedNotifications();
				try {
					ParsedNotificationData notification = NotificationParser.parse(SmartNotificationsModule.this.context, statusBarNotification);

					if (ActionConverter.isSupported(notification.notificationInfo)) {
						// The ranking is re-read when the runnable runs and written into the same
						// Ranking object the caller passed, since it may have changed while the
						// runnable was queued.
						svc.getCurrentRanking().getRanking(statusBarNotification.getKey(), this.ranking);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							// isSuspended exists from API 28; on older devices suspended apps are
							// not filtered here.
							if (ranking.isSuspended()) {
								GncsLog.logInfo(new StringBuffer("SmartNotificationsModule.PostNotificationRunnable -> App that posted this notification is suspended by ranking, so this notification should be hidden ")
										.append(".Ranking key is [").append(ranking.getKey()).append("]").append(". Not posting notifications for [")
										.append(statusBarNotification.getId()).append("], [").append(statusBarNotification.getPackageName()).append("]")
										.toString());
								// Don't need to post this notification
								return;
							} else {
								GncsLog.logInfo("SmartNotificationsModule.PostNotificationRunnable -> Ranking is not suspended for key:  [" + ranking.getKey() + "] " +
										"packageName [" +  statusBarNotification.getPackageName() + "]" );
							}
						}
						// Do Not Disturb applies only when the config asks for it for this source,
						// the ranking fails the current interruption filter, and the status is
						// still NEW. Any other status is left untouched.
						if (SmartNotificationsConfig.getInstance().getForceSilentWhenDoNotDisturb(notification.notificationInfo.sourceId) && !ranking.matchesInterruptionFilter() && notification.notificationInfo.status == NotificationInfo.Status.NEW) {
							notification.notificationInfo.status = NotificationInfo.Status.NEW_SILENT;
							GncsLog.logInfo("SmartNotificationsModule.PostNotificationRunnable -> Android device is in 'Do Not Disturb' mode, marked as NEW_SILENT [" + statusBarNotification.getId() + "], [" + statusBarNotification.getPackageName() + "]");
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
								!TextUtils.isEmpty(ranking.getChannel().getConversationId()) &&
								ranking.getImportanceExplanation() != null &&
								ranking.getImportance() == NotificationManager.IMPORTANCE_LOW) {
							// Reached only on API 30 and above, for a conversation channel whose
							// importance is low with an explanation present, and only when the Do
							// Not Disturb branch did not apply.
							GncsLog.logInfo("SmartNotificationsModule.PostNotificationRunnable -> User has set importance as low for this conversation marked as NEW_SILENT [" + statusBarNotification.getId() + "], [" + statusBarNotification.getPackageName() + "]");
							notification.notificationInfo.status = NotificationInfo.Status.NEW_SILENT;
						}
						// populate runs only for notifications that get this far, just before they
						// are posted.
						ActionConverter.populate(statusBarNotification, notification.notificationInfo);
						Injector.getSingletonInstance(GNCSNotificationManager.class).postNotification(notification.notificationInfo, notification.secondaryInfo, SmartNotificationsModule.this.handler);
					}
				} catch (Exception e) {
					GncsLog.logError("SmartNotificationsModule.PostNotificationRunnable", e);
				}

			}
		}
	}

	private static long getNotificationTime(ParsedNotificationData notification) {
		return notification.notificationInfo.updateTime;
	}


	@Override
	public void onNotificationPosted(StatusBarNotification sbn, Ranking ranking) {
		String log = "SmartNotificationsModule.onNotificationPosted -> "
				+ "Android statusBarId [" + sbn.getId() + "], [" + sbn.getPackageName() + "]";

		// For this one package, the whole StatusBarNotification is added to the log line.
		if (sbn.getPackageName().equals("com.samsung.android.calendar")) {
			log += "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			log += sbn;
			log += "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~";
		}

		GncsLog.logInfo(log);
		// Parsing is queued while the registry is notified at once, so registry listeners may see
		// the notification before the manager has it.
		handler.post(new PostNotificationRunnable(sbn, ranking));
		Injector.getSingletonInstance(NotificationListenerRegistry.class).notifyPosted(sbn);
	}

	public class RemoveNotificationRunnable implements Runnable {
		private final StatusBarNotification notification;

		public RemoveNotificationRunnable(StatusBarNotification statusBarNotifications) {
			this.notification = statusBarNotifications;
		}

		@Override
		public void run() {
			if (SmartNotificationsModule.this.getService() != null) {
				GncsLog.logInfo("SmartNotificationsModule.RemoveNotificationRunnable -> handling removed notif [" + this.notification.getId() + "], [" + this.notification.getPackageName() + "]");
				try {
					// Looks up the stored record with the same cache key the parser used, and
					// removes it through the manager if found.
					NotificationInfo recovered = NotificationRepository.INSTANCE.getNotificationByCacheKey(NotificationInfo.makeKey(this.notification.getKey(), this.notification.getPackageName()));

					if (recovered != null) {
						Injector.getSingletonInstance(GNCSNotificationManager.class).removeNotification(recovered);
					} else {
						GncsLog.logInfo("SmartNotificationsModule.RemoveNotificationRunnable -> not found in database");
					}
					// if no missed calls, remove all call notifications from our backend cache
					if (TelephonyUtil.countMissedCalls(SmartNotificationsModule.this.context) == 0) {
						Injector.getSingletonInstance(GNCSNotificationManager.class).removeMissedCalls();
						return;
					}
					// otherwise only when no clearable notification is left
					for (StatusBarNotification notification : SmartNotificationsModule.getActiveNotificationsFrom(SmartNotificationsModule.this)) {
						if (notification.isClearable()) {
							return;
						}
					}
					// With two missed calls and only non-clearable notifications left, execution
					// reaches this call; one clearable notification left returns above and keeps
					// the missed call entries.
					Injector.getSingletonInstance(GNCSNotificationManager.class).removeMissedCalls();
				} catch (Exception e) {
					GncsLog.logError("SmartNotificationsModule.RemoveNotificationRunnable", e);
				}
			}
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		GncsLog.logInfo("SmartNotificationsModule.onNotificationRemoved -> Android removed notif [" + sbn.getId() + "], [" + sbn.getPackageName() + "]");
		// Removal is queued like posting, so it runs after any post already queued for the same
		// notification on this handler.
		handler.post(new RemoveNotificationRunnable(sbn));
		Injector.getSingletonInstance(NotificationListenerRegistry.class).notifyRemoved(sbn);
	}

	/**
	 * Notifies a callback that the listener service has started.
	 */
	class StartConsumer implements Consumer<ListenerServiceLifecycleCallback> {
		public void accept(ListenerServiceLifecycleCallback notificationListenerCallback) {
			notificationListenerCallback.onConnected();
		}
	}

	/**
	 * Notifies a callback that the listener service has stopped.
	 */
	class StopConsumer implements Consumer<ListenerServiceLifecycleCallback> {
		public void accept(ListenerServiceLifecycleCallback notificationListenerCallback) {
            notificationListenerCallback.onDisconnected();
        }
    }

	/**
	 * Only queues a package reload; it does not touch the phone call listener.
	 */
	public void refreshPhoneCallState() {
        this.scheduleRefresh();
    }

	private static StatusBarNotification[] getActiveNotificationsFrom(SmartNotificationsModule module) {
		return module.getActiveNotifications();
	}

	public SmartNotificationsModule(GNCSListenerService serviceRef, Handler handler) {
		super(serviceRef, handler);
	}

	/**
	 * Runs on the handler. Each phase has its own try, so a failed sync still lets the hooks be
	 * registered, and a failure there still lets the start callbacks run.
	 */
	private void registerCallbacks(List<ListenerServiceLifecycleCallback> activeNotifs) {
		try {
			this.synchronizeNotifications();
		} catch (Exception e){
			GncsLog.logError("SmartNotificationsModule.synchronizeNotifications", e);
		}

		try {
			// PHONE STATE!
			NotificationRepository.INSTANCE.deleteNotificationsOfType(NotificationInfo.Category.INCOMING_CALL);
			// Stale incoming-call records are cleared before the phone call listener is enabled
			// again.
			PhoneCallListener.INSTANCE.enable(this.context, this.handler);

			// These registrations are the ones onListenerDisconnected removes.
			Injector.getSingletonInstance(ANCSMessageManager.class).addListener(this.notificationActionCallback);
			Injector.getSingletonInstance(ANCSMessageManager.class).setImageProvider(notificationIconProvider);
			NotificationSettings.getInstance().addListener(this.settingsCallback);
			PermissionUtil.requestMissingPermissions(this.context);
		} catch (Exception e){
		}

		try {
			GncsLog.logInfo("SmartNotificationsModule.smartNotifOSServiceLifecycleCallback -> notifying " + activeNotifs.size() + " callback(s)");

			// An exception from one start callback skips the rest and is logged.
			activeNotifs.forEach(new SmartNotificationsModule.StartConsumer());
		} catch (Exception e){
			GncsLog.logError("SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onConnected", e);
		}
	}
}
