package com.garmin.android.gncs;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;
import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.NotificationInfoListener;
import com.garmin.health.SmartNotificationsConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Grouped notifications: the watch gets a group's summary only while it stands alone and has text. */
@RunWith(RobolectricTestRunner.class)
public class GNCSNotificationManagerTest {

    private static NotificationInfo posted(String key, String group, boolean summary, String content) {
        NotificationInfo ni = new NotificationInfo();
        ni.sourceId = "com.chat";
        ni.packageName = key;
        ni.groupKey = group;
        ni.flags = summary ? Notification.FLAG_GROUP_SUMMARY : 0;
        ni.category = NotificationInfo.Category.SOCIAL;
        ni.title = "Family";
        ni.content = content;
        return ni;
    }

    /** The manager runs on the listener's handler thread: the applications database refuses the main thread. */
    @Test
    public void summaryIsSentAloneAndWithdrawnOnceItsGroupHasMembers() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            postGroup();
            return null;
        }).get();
    }

    /** A notification the watch shows, re-posted as remote, is withdrawn from the watch under the id it was sent with. */
    @Test
    public void alertableNotificationRepostedAsRemoteIsWithdrawn() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            repostAsRemote();
            return null;
        }).get();
    }

    /** A manager over emptied notification tables. */
    private static GNCSNotificationManager emptyManager() {
        GNCSNotificationDatabase.init(RuntimeEnvironment.getApplication());
        GNCSApplicationsDatabase.init(RuntimeEnvironment.getApplication());
        GNCSNotificationDatabase.getInstance().clearAllTables();
        SmartNotificationsConfig.initialize(RuntimeEnvironment.getApplication(), null);
        return new GNCSNotificationManager();
    }

    private void repostAsRemote() {
        GNCSNotificationManager manager = emptyManager();
        List<Long> removed = new ArrayList<>();
        manager.registerListener(new NotificationInfoListener() {
            @Override
            public void onConnected(NotificationInfo info) {
                removed.add(info.cacheId);
            }

            @Override
            public void onDisconnected(NotificationInfo info) {
            }

            @Override
            public void onChanged(NotificationInfo info) {
            }
        });

        NotificationInfo shown = posted("k1", "", false, "Dinner at 7");
        manager.postNotification(shown, null, null);
        NotificationInfo remote = posted("k1", "", false, "Dinner at 7");
        remote.remote = true;
        manager.postNotification(remote, shown, null);

        assertEquals(Arrays.asList(shown.cacheId), removed);
    }

    private void postGroup() {
        GNCSNotificationManager manager = emptyManager();
        List<String> watch = new ArrayList<>();
        manager.registerListener(new NotificationInfoListener() {
            @Override
            public void onConnected(NotificationInfo info) {
                watch.add("removed " + info.packageName);
            }

            @Override
            public void onDisconnected(NotificationInfo info) {
                watch.add("added " + info.packageName);
            }

            @Override
            public void onChanged(NotificationInfo info) {
                watch.add("changed " + info.packageName);
            }
        });

        // An empty summary alone is kept as dismissed; one with text is sent.
        manager.postNotification(posted("k0", "quiet", true, ""), null, null);
        NotificationInfo summary = posted("k1", "family", true, "2 new messages");
        manager.postNotification(summary, null, null);
        // A member arrives: the summary is withdrawn and the member sent.
        manager.postNotification(posted("k2", "family", false, "Dinner at 7"), null, null);
        // The summary updated while the group has members is stored, not sent.
        NotificationInfo update = posted("k1", "family", true, "3 new messages");
        manager.postNotification(update, summary, null);

        assertEquals(Arrays.asList("added k1", "removed k1", "added k2"), watch);
        assertEquals(NotificationInfo.Status.DISMISSED, NotificationRepository.INSTANCE.getNotificationById(summary.cacheId).status);
        assertEquals(summary.cacheId, update.cacheId);
    }
}
