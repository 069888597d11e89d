/*
 * Sets up the notification listener with a callback whose ask flag answers shouldAskPermissions,
 * then drives one smart-notification handler through capabilities requests. The first request
 * posts a prompt notification. Its content intent opens the access activity, which asks the
 * companion device manager for listener access, and its first action's broadcast clears the flag.
 * The order matters: the prompt must be posted before its intents can be read, and the second
 * request checks that the cleared flag keeps the prompt away.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.GNCSListenerServiceConfig;
import com.garmin.android.gncs.settings.GNCSNotificationAccessActivity;
import com.garmin.android.util.DoNotAskPermissionAgainReceiver;
import com.garmin.proto.generated.GDICore;
import com.google.protobuf.ExtensionRegistryLite;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notification access: while the listener is not bound, a watch's capabilities request makes the
 * phone ask for access; the request opens the access activity, and "don't ask again" stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAccessRequestTest {

    @Test
    public void watchWithoutNotificationAccessAsksOnThePhoneUntilTheUserSaysNotAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts true so the first request prompts; once requestPermissions clears it, later
        // requests stay silent.
        AtomicBoolean ask = new AtomicBoolean(true);
        // As GncsInitializer sets the listener up, with the SDK's permission store behind the callback.
        GNCSListenerService.init(new GNCSListenerServiceConfig.ConfigBuilder()
                .setContext(app)
                .setAppCallback(new NotificationAccessPromptCallback() {
                    @Override
                    public boolean shouldAskPermissions() {
                        return ask.get();
                    }

                    @Override
                    public void requestPermissions() {
                        // Clearing the flag here is how the "don't ask again" path is observed.
                        ask.set(false);
                    }
                })
                .setSmartNotificationsSupported(true)
                .setMusicControlsSupported(true));
        CompanionDeviceManager companion = app.getSystemService(CompanionDeviceManager.class);
        // The access activity needs this association to ask for access.
        shadowOf(companion).addAssociation("AA:BB:CC:DD:EE:FF");
        DeviceInfo watch = new BasicDeviceInfo("AA:BB:CC:DD:EE:FF", 1L, 3851);
        SmartNotificationsDataHandler handler = new SmartNotificationsDataHandler(watch, app);

        // The listener is not bound here, so this request posts the access prompt.
        handler.fillFeatureCapabilitiesRequest(watch, ExtensionRegistryLite.newInstance(), GDICore.FeatureCapabilitiesRequest.newBuilder());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The prompt is looked up by this id here and again after "don't ask again".
        Notification asked = shadowOf(notifications).getNotification(98);
        assertNotNull(asked);
        assertEquals(app.getString(R.string.notification_access_required_message), shadowOf(asked).getContentText());

        // Tapping it opens the access activity (a companion device is linked), which asks for access.
        Intent open = shadowOf(asked.contentIntent).getSavedIntent();
        assertNotNull(app.getPackageManager().resolveActivity(open, 0));
        // Creating the activity is enough: it requests access for the listener service and
        // finishes itself.
        Activity activity = Robolectric.buildActivity(GNCSNotificationAccessActivity.class, open).create().get();
        assertEquals(new ComponentName(app, GNCSListenerService.class), shadowOf(companion).getLastRequestedNotificationAccess());
        assertTrue(activity.isFinishing());

        // "Don't ask again" reaches the manifest's receiver: the request goes and is not made again.
        Intent dontAsk = shadowOf(asked.actions[0].actionIntent).getSavedIntent();
        // Confirms that the manifest routes the first action to DoNotAskPermissionAgainReceiver
        // before sending it.
        assertEquals(DoNotAskPermissionAgainReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(dontAsk, 0).get(0).activityInfo.name);
        app.sendBroadcast(dontAsk);
        // The receiver's work runs on the main looper, so the looper is drained before the flag
        // and the notification are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.get());
        // The prompt is cancelled as well as the flag being cleared.
        assertNull(shadowOf(notifications).getNotification(98));
        // A repeat request with the flag cleared posts no new prompt.
        handler.fillFeatureCapabilitiesRequest(watch, ExtensionRegistryLite.newInstance(), GDICore.FeatureCapabilitiesRequest.newBuilder());
        assertNull(shadowOf(notifications).getNotification(98));
    }
}
