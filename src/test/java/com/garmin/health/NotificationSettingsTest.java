/*
 * Checks NotificationSettings.shouldSendToDevice against hand-built NotificationInfo objects on a
 * worker thread. Before that, the notification and applications databases and the
 * smart-notification config are initialized, and one app is stored as disabled. The cases cover a
 * plain app, that disabled app, a system-category notification, ongoing notifications at two
 * priorities and a system UI source. A second pass sets SDK filter mode 1 with a partner package
 * name, then sets the mode back to 0.
 */
package com.garmin.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import com.garmin.android.gncs.NotificationInfo;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which notifications reach the watch: the partner filter, disabled apps, system and ongoing ones. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /**
     * Only source, flags, priority and Android category vary between cases. Priority is stored in
     * progress, the category text goes in extraText, and every instance gets Category.SOCIAL.
     */
    private static NotificationInfo from(String sourceId, int flags, int priority, String androidCategory) {
        NotificationInfo ni = new NotificationInfo();
        ni.sourceId = sourceId;
        ni.flags = flags;
        ni.progress = priority;
        ni.extraText = androidCategory;
        ni.category = NotificationInfo.Category.SOCIAL;
        return ni;
    }

    /** Decided on the listener's handler thread: the applications database refuses the main thread. */
    @Test
    public void onlyAllowedNotificationsAreSentToTheWatch() throws Exception {
        // get() blocks until decide finishes and rethrows any assertion failure wrapped in an
        // ExecutionException, so a failure inside decide still fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            decide();
            return null;
        }).get();
    }

    private void decide() {
        Application app = RuntimeEnvironment.getApplication();
        GNCSNotificationDatabase.init(app);
        GNCSApplicationsDatabase.init(app);
        SmartNotificationsConfig.initialize(app, null);
        SmartNotificationsConfig.getInstance().setRemoteConfigEnabled(false);
        NotificationSettings settings = NotificationSettings.getInstance();
        // Stored with a false flag, so the com.muted case below must be refused.
        GNCSApplicationsDatabase.getInstance().getApplicationDao().add(new NamedFlag("com.muted", false));

        assertTrue(settings.shouldSendToDevice(from("com.chat", 0, 0, "msg")));
        assertFalse(settings.shouldSendToDevice(from("com.muted", 0, 0, "msg")));
        assertFalse(settings.shouldSendToDevice(from("com.chat", 0, 0, Notification.CATEGORY_SYSTEM)));
        // An ongoing notification at PRIORITY_DEFAULT is held back, while the same one at
        // PRIORITY_HIGH on the next line goes through.
        assertFalse(settings.shouldSendToDevice(from("com.chat", Notification.FLAG_ONGOING_EVENT, Notification.PRIORITY_DEFAULT, "")));
        assertTrue(settings.shouldSendToDevice(from("com.chat", Notification.FLAG_ONGOING_EVENT, Notification.PRIORITY_HIGH, "")));
        assertFalse(settings.shouldSendToDevice(from("com.android.systemui", 0, 0, "")));

        // Notification configuration level 1 (GncsInitializer): only the partner app's own notifications.
        settings.setSdkFilterMode(1);
        settings.setSdkPackageName("com.valnevan.multi");
        try {
            assertFalse(settings.shouldSendToDevice(from("com.chat", 0, 0, "msg")));
            assertTrue(settings.shouldSendToDevice(from("com.valnevan.multi", 0, 0, "msg")));
        } finally {
            // settings is the shared getInstance object, so setting mode 0 in finally keeps a
            // failed assertion from leaving the filter on.
            settings.setSdkFilterMode(0);
        }
    }
}
