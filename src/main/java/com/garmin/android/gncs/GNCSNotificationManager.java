/*
 * Tracks phone notifications in NotificationRepository and tells registered NotificationInfoListener
 * objects about new, updated and removed ones. postNotification assigns cache ids and keys, and
 * sets the interruption flag. It then reconciles group summaries with their other members and
 * either notifies listeners or removes the earlier version. cancelNotification does the reverse,
 * marking stored records removed or dismissed according to their group. Cache ids come from one
 * static counter, which the private constructor resets to the repository count plus one. Instances
 * come from the ServiceRegistry binding at the end and are fetched through Injector.
 */
package com.garmin.android.gncs;

import android.os.Handler;
import android.text.TextUtils;

import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.AncsPacket;
import com.garmin.health.GncsLog;
import com.garmin.health.NotificationInfoListener;
import com.garmin.health.NotificationSettings;
import com.garmin.health.ServiceRegistry;
import com.garmin.health.Injector;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps track of phone notifications and forwards them to the registered listeners.
 */
public class GNCSNotificationManager {
  private static final String LOG_PREFIX = "GNCSNotificationManager: ";

  private final Set<NotificationInfoListener> listeners = new CopyOnWriteArraySet<>();
  /**
   * Static, so constructing another manager resets the counter for every instance.
   */
  private static final AtomicInteger cacheIdCounter = new AtomicInteger(0);

  GNCSNotificationManager() {
    // Example: with 5 stored notifications, the first id handed out is 6.
    int initCacheId = NotificationRepository.INSTANCE.getNotificationCount() + 1;
    cacheIdCounter.set(initCacheId);
  }

  public void registerListener(NotificationInfoListener listener) {
    // CopyOnWriteArraySet.add returns false for a listener already present, so a duplicate is
    // neither added nor logged.
    if (listeners.add(listener)) {
      log("registerListener -> " + listeners.size() + " listener" + (listeners.size() == 1 ? "" : "s"));
    }
  }

  public void unregisterListener(NotificationInfoListener listener) {
    if (listeners.remove(listener)) {
      log("unregisterListener -> " + listeners.size() + " listener" + (listeners.size() == 1 ? "" : "s"));
    }
  }

  /**
   * New notifications go to each listener's onDisconnected and updates go to onChanged; with no
   * listeners, the call is only logged.
   */
  private void postToListeners(NotificationInfo ni, boolean isNew) {
    if (listeners.size() == 0) {
      log("postToListeners -> no device has subscribed, cacheId [" + ni.cacheId + "]" + ", [ GroupSummary: " + ni.isGroupSummary() + " ]" + ", [" + ni.sourceId + "]");
    } else {
      for (NotificationInfoListener l : listeners) {
        if (isNew) {
          log("postToListeners -> NEW cacheId [" + ni.cacheId + "]" + ", [ GroupSummary: " + ni.isGroupSummary() + " ]" + ", [" + ni.sourceId + "]");
          l.onDisconnected(ni);
        } else {
          log("postToListeners -> UPDATED cacheId [" + ni.cacheId + "]" + ", [ GroupSummary: " + ni.isGroupSummary() + " ]" + ", [" + ni.sourceId + "]");
          l.onChanged(ni);
        }
      }
    }
  }

  /**
   * GNCS Notification removal request from system
   *
   * @param ni notification to remove
   */
  public void removeNotification(NotificationInfo ni) {
    cancelNotification(ni, false);
  }

  private void prepareNotification(NotificationInfo ni) {
    // Fills in only missing values, so an id and key already taken from an earlier notification
    // are kept; the record is then written to the repository.
    if (ni.cacheId == -1) {
      ni.cacheId = nextCacheId();
    }
    if (TextUtils.isEmpty(ni.uniqueKey)) {
      ni.uniqueKey = NotificationInfo.uniqueKeyOf(ni);
    }
    if (ni.timestamp == 0) {
      ni.timestamp = System.currentTimeMillis();
    }
    NotificationRepository.INSTANCE.insertNotification(ni);
  }

  private void cancelNotification(NotificationInfo ni, boolean removeForPackage) {
    log("removeNotification -> cacheId [" + ni.cacheId + "], [" + ni.sourceId + "], current status [" + ni.status.name() + "]");
    NotificationRepository repo = NotificationRepository.INSTANCE;
    // Looked up by cache id, so the stored copy, not the caller's object, is the one changed and
    // reported to listeners.
    NotificationInfo db_ni = repo.getNotificationById(ni.cacheId);
    if (db_ni == null) {
      // not stored, only its group children (if any) are removed
      removeGroupChildren(ni);
      return;
    }

    if (db_ni.hasGroupKey()) {
      // A stored summary that shares its group with other records marks the group's records from
      // getNotificationsByGroup as removed, instead of changing its own status here.
      if (db_ni.isGroupSummary() && repo.hasMultipleGroupMembers(db_ni.groupKey)) {
        removeGroupChildren(db_ni);
      } else {
        // A package-wide removal always marks the record REMOVED.
        if (removeForPackage) {
          db_ni.status = NotificationInfo.Status.REMOVED; // request to remove notification by packageName
          db_ni.timestamp = System.currentTimeMillis();
        } else {
          NotificationInfo last_ni = repo.getGroupSummary(ni.groupKey);
          // If no active member is found, or the one found is already REMOVED, this record also
          // becomes REMOVED with the current time.
          if (last_ni == null || last_ni.status == NotificationInfo.Status.REMOVED) {
            db_ni.status = NotificationInfo.Status.REMOVED;
            db_ni.timestamp = System.currentTimeMillis();
          } else {
            db_ni.status = NotificationInfo.Status.DISMISSED; // the group still has a notification that is not removed
            db_ni.timestamp = 0; // wipe the cache timestamp
          }
        }
        repo.insertNotification(db_ni);
      }
    } else if (db_ni.sourceId.startsWith("com.garmin.gncs")) {
      repo.updateNotification(db_ni);
    } else {
      db_ni.status = NotificationInfo.Status.REMOVED;
      db_ni.timestamp = System.currentTimeMillis();
      repo.insertNotification(db_ni);
    }
    // Every branch that reaches this point tells the listeners, including a summary whose children
    // were just removed.
    removeFromListeners(db_ni);
  }

  private void postSummaryUpdate(NotificationInfo ni, boolean isNew) {
    // Re-reads the stored record by unique key, so listeners get the repository's version at the
    // time the delayed task runs; if no record is found, nothing is sent.
    NotificationInfo last_ni = NotificationRepository.INSTANCE.getNotificationByCacheKey(ni.uniqueKey);

    if (last_ni != null) {
      postToListeners(last_ni, isNew);
    }
  }

  /**
   * Handles a posted notification and forwards it to the listeners when it may be shown
   */
  public void postNotification(NotificationInfo ni, NotificationInfo lastNotification, Handler handler) {
    boolean isNew = true;
    log("postNotif -> cacheId [" + ni.cacheId + "], [" + ni.sourceId + "], [" + ni.status.name() + "]");

    // Input that is not alertable (inactive or remote) is stored as it is; listeners hear of a
    // removal only if the previous version was alertable.
    if (!ni.isAlertable()) {
      if (lastNotification != null && lastNotification.isAlertable())
        removeFromListeners(lastNotification);
      NotificationRepository.INSTANCE.insertNotification(ni);
      return;
    }
    // A call notification from another source removes the built-in incoming call record and takes
    // over its packageTag; an earlier call record from the same source also passes on its
    // packageTag.
    if (ni.category == NotificationInfo.Category.INCOMING_CALL && !ni.sourceId.equals("com.garmin.gncs.phone.incoming")) {
      List<NotificationInfo> callNotifications = NotificationRepository.INSTANCE.getActiveNotifications(NotificationInfo.Category.INCOMING_CALL);
      if (callNotifications.size() > 0) {
        for (NotificationInfo existingNotification : callNotifications) {
          if (existingNotification.sourceId.equals("com.garmin.gncs.phone.incoming")) {
            log("postNotif -> [" + ni.sourceId + "] removing unneeded incoming call notification because another app posted one");
            ni.packageTag = existingNotification.packageTag;
            Injector.getSingletonInstance(GNCSNotificationManager.class).removeNotification(existingNotification);
          } else if (existingNotification.sourceId.equals(ni.sourceId)) {
            ni.packageTag = existingNotification.packageTag;
          }
        }
      }
    }

    // Updates always go out with the silent flag, through onChanged.
    if (ni.status == NotificationInfo.Status.UPDATED) {
      ni.interruptionFlag = AncsPacket.NotificationFlag.SILENT.flag;
      isNew = false;
    }
    if (ni.status == NotificationInfo.Status.NEW || ni.status == NotificationInfo.Status.NEW_SILENT) {
      // A new post that replaces an earlier one keeps the earlier cache id and key, so listeners
      // see the same id.
      if (lastNotification != null) {
        log("There is an existing notification . Taking cacheID [ " + lastNotification.cacheId + " ] from that ");
        ni.cacheId = lastNotification.cacheId;
        ni.uniqueKey = lastNotification.uniqueKey;
      } else {
        ni.cacheId = nextCacheId();
        ni.uniqueKey = NotificationInfo.uniqueKeyOf(ni);
      }
      // Example: status NEW gives the IMPORTANT flag and NEW_SILENT gives SILENT.
      ni.interruptionFlag = (ni.status == NotificationInfo.Status.NEW) ? AncsPacket.NotificationFlag.IMPORTANT.flag : AncsPacket.NotificationFlag.SILENT.flag;
    }
    if (ni.postTime <= 0) {
      ni.postTime = System.currentTimeMillis();
    }

    // Runs after the id is chosen above, so it only fills in the timestamp and anything still
    // unset before saving.
    prepareNotification(ni);

    if (ni.hasGroupKey()) {
      if (ni.isGroupSummary()) {
        log("Notification [" + ni.cacheId + "] is a groupSummary.");
        NotificationRepository repository = NotificationRepository.INSTANCE;
        // While other records share the group, the summary is stored as DISMISSED (unless its
        // status is DNS) and is never sent.
        boolean hasChildren = repository.hasMultipleGroupMembers(ni.groupKey);
        if (hasChildren) {
          if (ni.status != NotificationInfo.Status.DNS) {
            ni.status = NotificationInfo.Status.DISMISSED;
            ni.timestamp = System.currentTimeMillis();
          }
          repository.insertNotification(ni);
          return;
        } else {
          log("GroupSummary notification [" + ni.cacheId + "] has No Children.");
          if (TextUtils.isEmpty(ni.subtitle) && TextUtils.isEmpty(ni.content)) { // DISMISS the summary notification when it has no children and is completely empty
            log("GroupSummary notification [" + ni.cacheId + "] has empty subtitle [" + ni.subtitle + "]  and empty content [" + ni.content + "].");
            if (ni.status != NotificationInfo.Status.DNS) {
              log("Setting GroupSummary notification  [" + ni.cacheId + "] status as dismissed.");
              ni.status = NotificationInfo.Status.DISMISSED;
              ni.timestamp = System.currentTimeMillis();
            }
            repository.insertNotification(ni);
            return;
          } else { // Use the summary when there are no children but it still has content
            log("GroupSummary notification [" + ni.cacheId + "] has title [" + ni.title + "], subtitle [" + ni.subtitle + "]  and content [" + ni.content + "].");
          }
        }
      } else {// Not a group summary
        NotificationRepository repository = NotificationRepository.INSTANCE;
        // A posted non-summary dismisses the record that getFirstActiveInGroup returns for its
        // group, saves it and withdraws it from listeners.
        NotificationInfo summaryNotification = repository.getGroupSummary(ni.groupKey);
        if (summaryNotification != null) {
          if (summaryNotification.isActive()) {
            summaryNotification.status = NotificationInfo.Status.DISMISSED;
            summaryNotification.timestamp = System.currentTimeMillis();
          }
          repository.insertNotification(summaryNotification);
          removeFromListeners(summaryNotification);
        }
      }
    }

    // Only active notifications that the settings allow are sent; otherwise the previous version,
    // if there is one, is removed.
    if (ni.isActive() && NotificationSettings.getInstance().shouldSendToDevice(ni)) {
      if (ni.category == NotificationInfo.Category.INCOMING_CALL && !ni.sourceId.equals("com.garmin.gncs.phone.incoming")) {
        Handler h = handler;
        boolean finalIsNew = isNew;
        // Call notifications from other sources are sent 1000 ms later on the given handler, using
        // the stored copy, so this path needs a non-null handler.
        h.postDelayed(() -> postSummaryUpdate(ni, finalIsNew), 1000);
      } else {
        postToListeners(ni, isNew);
      }
    } else {
      if (lastNotification != null)
        removeNotification(lastNotification);
    }
  }



  /**
   * Remove notification from listeners for given id
   */
  public void removeFromListeners(NotificationInfo ni) {
    if (listeners.size() == 0) {
      log("GNCSNotificationManager: removeFromListeners -> cacheId [" + ni.cacheId + "], [" + ni.sourceId + "] (currently no subscribed devices)");
    } else {
      for (NotificationInfoListener l : listeners) {
        l.onConnected(ni);
      }
    }
  }

  /**
   * getAndIncrement returns the current value and moves the counter on atomically, so ids stay
   * unique and increasing across threads.
   */
  private int nextCacheId() {
    return cacheIdCounter.getAndIncrement();
  }

  private void log(String message) {
    GncsLog.logInfo(LOG_PREFIX + message);
  }

  public synchronized void removeByPackage(String packageName) {
    // Each notification of the package is cancelled with removeForPackage set, so grouped ones
    // become REMOVED rather than DISMISSED.
    for (NotificationInfo ni : NotificationRepository.INSTANCE.getNotificationsByPackage(packageName)) {
      cancelNotification(ni, true);
    }
  }

  public void removeMissedCalls() {
    // Each stored record is removed one at a time through the normal removal path.
    List<NotificationInfo> notifications = NotificationRepository.INSTANCE.getNotificationsByPackage("com.garmin.gncs.phone.missed");
    for (NotificationInfo ni : notifications) {
      removeNotification(ni);
    }
  }

  private synchronized void removeGroupChildren(NotificationInfo group) {
    // Only group summaries remove children; any other record returns at once.
    if (!group.isGroupSummary()) return;
    List<NotificationInfo> children = NotificationRepository.INSTANCE.getGroupNotifications(group.groupKey);
    for (NotificationInfo child : children) {
      // mark child as removed
      child.status = NotificationInfo.Status.REMOVED;
      child.timestamp = System.currentTimeMillis();
      // update status in DB
      NotificationRepository.INSTANCE.insertNotification(child);
    }
  }

  public boolean canDismissGroup(NotificationInfo ni) {
    // A null notification or a null group key gives false.
    if (ni != null && ni.groupKey != null) {
      List<NotificationInfo> children = NotificationRepository.INSTANCE.getGroupNotifications(ni.groupKey);
      for (NotificationInfo child : children) {
        // Any other active record in the group that is not a summary blocks dismissal; a group
        // holding only summaries, inactive records or ni itself allows it.
        if (!child.isGroupSummary() && !child.uniqueKey.equals(ni.uniqueKey) && child.isActive()) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public static class ManagerRegistrar extends ServiceRegistry {
    @Override
    public void configure() {
      bindProvider(GNCSNotificationManager.class, new ObjectFactory());
    }
  }


}
