/*
 * Starts ForegroundServiceBroker under Robolectric with the intent from startBroker and checks the
 * foreground notification built from the initial NotificationData. It then sends two update
 * messages through a Messenger wrapping the broker's binder. Both use the default id; one fills
 * only the text and the other only progress fields. The test expects both to merge into
 * notification 7 and keep the initial title. The update helper idles the main looper after each
 * send, so the broker's handler has run before the next step.
 */
package com.garmin.android.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The broker keeps the foreground notification and applies the updates its clients send to it. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceBrokerTest {

    @Test
    public void brokerAppliesUpdatesToItsForegroundNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the id, title and text are set; every other field is null.
        NotificationData initial = new NotificationData(7, "Watch", "Connecting", null, null, null, null, null,
                null, null, null, null, null);
        Intent start = ForegroundServiceBroker.Companion.startBroker(app, initial,
                new NotificationChannelConfiguration("Devices"), new ServiceConfiguration());

        ServiceController<ForegroundServiceBroker> controller =
                Robolectric.buildService(ForegroundServiceBroker.class, start).create().startCommand(0, 1);
        ForegroundServiceBroker broker = controller.get();
        Notification shown = shadowOf(broker).getLastForegroundNotification();
        assertEquals("Connecting", shadowOf(shown).getContentText());
        assertEquals(7, shadowOf(broker).getLastForegroundNotificationId());

        // What ForegroundServiceClient.updateNotificationText, then updateProgress, send over the
        // bound messenger (under the default id).
        Messenger messenger = new Messenger(broker.onBind(start));
        // The update carries DEFAULT_ID rather than 7, yet notification 7 is the one that changes,
        // so the default id targets the notification already shown.
        update(messenger, new NotificationData(NotificationData.DEFAULT_ID, null, "Connected to Forerunner",
                null, null, null, null, null, null, null, null, null, null));
        // Only the progress fields are set: max 120 and current 30, which later appear as
        // EXTRA_PROGRESS_MAX and EXTRA_PROGRESS.
        update(messenger, new NotificationData(NotificationData.DEFAULT_ID, null, null, null, null, null, null,
                null, 120, 30, false, null, null));

        // Both land on the one foreground notification.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, so neither update created a second one.
        assertEquals(1, shadowOf(manager).size());
        Notification updated = shadowOf(manager).getNotification(7);
        assertEquals("Connected to Forerunner", shadowOf(updated).getContentText());
        // The updates carried no title, so the one already shown is kept.
        assertEquals("Watch", shadowOf(updated).getContentTitle());
        assertEquals(120, updated.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(30, updated.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    private static void update(Messenger messenger, NotificationData data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ForegroundServiceBroker.EXTRA_NOTIFICATION_DATA, data);
        // Message.obtain(null, what, bundle) puts the bundle in the message's obj; Messenger.send
        // delivers it to the broker's handler.
        messenger.send(Message.obtain(null, ForegroundServiceBroker.MSG_UPDATE_NOTIFICATION_DATA, bundle));
        // Idling the main looper makes the broker's handler process this message before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
