/*
 * Runs the ForegroundServiceClient singleton against a broker that Robolectric builds directly.
 * The shadow application is told to return that broker's binder when the start intent is bound.
 * The test then calls the client in order: startForegroundService, whose first callback must be
 * onConnected; startService, which must report onStarted and start CompanionService; and
 * updateNotificationText. Finally a PairingDeviceManager set to use the foreground service posts
 * its own text into notification 7. The main looper is idled after each call so posted work and
 * connection callbacks run. The finally block simulates the broker going away and removes the
 * listener, because INSTANCE outlives the test.
 */
package com.garmin.android.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.service.AbstractServiceDeviceManager;
import com.garmin.health.service.PairingDeviceManager;
import com.google.common.util.concurrent.SettableFuture;
import com.valnevan.multi.CompanionService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK starts its foreground broker through the client (as AbstractGarminHealthService does),
 * then starts services and updates the notification through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceClientTest {

    @Test
    public void clientBindsTheBrokerStartsServicesThroughItAndUpdatesItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationData initial = new NotificationData(7, "Watch", "Connecting", null, null, null, null, null,
                null, null, null, null, null);
        NotificationChannelConfiguration channel = new NotificationChannelConfiguration("Devices");
        ServiceConfiguration configuration = new ServiceConfiguration();
        // Android's part: the broker the client starts runs, and binding to it gives its messenger.
        Intent brokerStart = ForegroundServiceBroker.Companion.startBroker(app, initial, channel, configuration);
        ForegroundServiceBroker broker = Robolectric.buildService(ForegroundServiceBroker.class, brokerStart).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(brokerStart,
                new ComponentName(app, ForegroundServiceBroker.class), broker.onBind(brokerStart));

        List<String> events = new ArrayList<>();
        // Each callback is appended in call order, and the assertions index into events to check
        // which came first and second.
        ForegroundServiceClient.ForegroundServiceListener listener = new ForegroundServiceClient.ForegroundServiceListener() {
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onAlreadyRunning() { events.add("running"); }
            @Override public void onRestored() { events.add("restored"); }
            @Override public void onStarted() { events.add("started"); }
            @Override public void onStopped() { events.add("stopped"); }
            @Override public void onServiceDisconnected() { events.add("disconnected"); }
        };
        ForegroundServiceClient client = ForegroundServiceClient.INSTANCE;
        try {
            client.startForegroundService(app, initial, channel, listener, configuration);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("connected", events.get(0));

            Intent sync = new Intent(app, CompanionService.class);
            client.startService(app, sync, listener);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("started", events.get(1));
            Intent started;
            String lastStarted = null;
            while ((started = shadowOf(app).getNextStartedService()) != null) lastStarted = started.getComponent().getClassName();
            assertEquals(CompanionService.class.getName(), lastStarted);

            // Only the text is given, so the title from the initial data is expected to stay.
            client.updateNotificationText("Connected to Forerunner", null, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
            assertEquals("Connected to Forerunner", shadowOf(shown).getContentText());
            assertEquals("Watch", shadowOf(shown).getContentTitle());

            // The SDK's app side, set to use the foreground service, shows its status text there.
            new PairingDeviceManager(new AtomicReference<>(), SettableFuture.create(), InitArgs.newBuilder().setUsingForegroundService(true).build());
            // The format string and its argument are combined, so the notification's text is the
            // formatted result.
            AbstractServiceDeviceManager.showNotification(true, "Synced %s", "Forerunner");
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
            assertEquals("Synced Forerunner", shadowOf(shown).getContentText());
        } finally {
            // The broker goes away: the client forgets its connection.
            for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
                connection.onServiceDisconnected(new ComponentName(app, ForegroundServiceBroker.class));
            }
            // INSTANCE is shared, so removing the listener stops this test's recorder from
            // receiving events in later tests.
            client.removeListener(listener);
        }
    }
}
