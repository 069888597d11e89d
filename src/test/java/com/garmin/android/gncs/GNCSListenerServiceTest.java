package com.garmin.android.gncs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.NotificationListenerService.Ranking;
import android.service.notification.NotificationListenerService.RankingMap;
import android.service.notification.StatusBarNotification;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.ANCSMessageManager;
import com.garmin.health.AncsPacket;
import com.garmin.health.AncsPerformAndroidAction;
import com.garmin.health.ForegroundNotification;
import com.garmin.health.GetNotificationAttributesResponse;
import com.garmin.health.Injector;
import com.garmin.health.NotificationSource;
import com.garmin.health.PerformNotificationAction;
import com.garmin.health.ResponseSink;
import com.garmin.health.SdkDeviceManagerTestSupport;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Phone notifications to the watch: Android's listener hands a posted notification to the smart
 * notifications module, which parses it, keeps it in the notification database and sends its ANCS
 * record to the subscribed watch; the watch's reply and dismiss are done on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class GNCSListenerServiceTest {

    @Test
    public void postedNotificationReachesTheWatchAndTheWatchRepliesAndDismissesOnThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's initialization sets the listener up, as the manifest's use_notification_service
        // asks; its smart notifications open their databases on a thread of their own.
        SdkDeviceManagerTestSupport.INSTANCE.initializeFromManifest(app);
        assertTrue(SdkDeviceManagerTestSupport.INSTANCE.idleUntil(() -> {
            try {
                return GNCSApplicationsDatabase.getInstance() != null;
            } catch (IllegalStateException notYet) {
                return false;
            }
        }));

        // Android binds the listener (its manifest entry) once notification access is given.
        ResolveInfo listener = app.getPackageManager().resolveService(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        assertEquals(GNCSListenerService.class.getName(), listener.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.serviceInfo.permission);
        GNCSListenerService service = Robolectric.buildService(GNCSListenerService.class).create().get();
        service.onListenerConnected();
        Looper gncs = idleGncsLooper(null);

        // The watch subscribes to notifications (GfdiAncsMsgTransport.onSubscriptionAdded).
        LinkedBlockingQueue<byte[]> toWatch = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
        ANCSMessageManager ancs = Injector.getSingletonInstance(ANCSMessageManager.class);
        ancs.subscribe("fenix", Collections.emptyList(), new ResponseSink() {
            @Override
            public void send(byte[] payload, String clientId) {
                answers.add(payload);
            }

            @Override
            public void sendNotificationSource(byte[] payload, String clientId) {
                toWatch.add(payload);
            }
        });
        try {
            Notification notification = new Notification.Builder(app, "chat")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Ann")
                    .setContentText("See you at 6")
                    .setCategory(Notification.CATEGORY_SOCIAL)
                    .addAction(new Notification.Action.Builder(null, "Reply",
                            PendingIntent.getBroadcast(app, 0, new Intent("com.chat.REPLY"), PendingIntent.FLAG_MUTABLE))
                            .addRemoteInput(new RemoteInput.Builder("reply").build())
                            .build())
                    .build();
            // The app's own: the SDK's default notification configuration sends only those.
            shadowOf(service).addActiveNotification(app.getPackageName(), 7, notification);
            StatusBarNotification sbn = service.getActiveNotifications()[0];
            service.onNotificationPosted(sbn, rankingOf(sbn.getKey()));
            idleGncsLooper(gncs);

            NotificationInfo stored = NotificationRepository.INSTANCE.getNotificationByCacheKey(NotificationInfo.makeKey(sbn.getKey(), app.getPackageName()));
            assertNotNull(stored);
            assertEquals(NotificationInfo.Category.SOCIAL, stored.category);
            NotificationSource added = new NotificationSource(toWatch.poll(5, TimeUnit.SECONDS));
            assertEquals(AncsPacket.EventId.NOTIFICATION_ADDED, added.sourceType);
            assertEquals(AncsPacket.CategoryId.SOCIAL, added.encoding);
            assertEquals(stored.cacheId, added.notificationId);

            // The watch asks for its title and message (length 0: up to the default) and is answered.
            byte[] ask = new byte[11];
            AncsPacket.writeByte(ask, 0, AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES.id);
            AncsPacket.writeInt(ask, 1, (int) stored.cacheId);
            AncsPacket.writeByte(ask, 5, AncsPacket.NotificationAttributeId.TITLE.id);
            AncsPacket.writeByte(ask, 8, AncsPacket.NotificationAttributeId.MESSAGE.id);
            ancs.handleMessage(ask, "fenix");
            GetNotificationAttributesResponse answer = new GetNotificationAttributesResponse(answers.poll(5, TimeUnit.SECONDS));
            assertEquals(stored.cacheId, answer.notificationId);
            assertEquals("Ann", new String(answer.attributes.get(0).getValue(true)));
            assertEquals("See you at 6", new String(answer.attributes.get(1).getValue(true)));

            // The watch replies through the app's own reply action, with its text as remote input.
            ancs.handleMessage(new AncsPerformAndroidAction(stored.cacheId, 0, "On my way").toBytes(), "fenix");
            idleGncsLooper(gncs);
            Intent reply = shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> "com.chat.REPLY".equals(sent.getAction())).findFirst().get();
            assertEquals("On my way", RemoteInput.getResultsFromIntent(reply).getCharSequence("reply").toString());

            // The watch asks to dismiss it (negative action, no app actions): the phone cancels it.
            ancs.handleMessage(new PerformNotificationAction(stored.cacheId, AncsPacket.ActionId.NEGATIVE).toBytes(), "fenix");
            idleGncsLooper(gncs);
            assertEquals(0, service.getActiveNotifications().length);

            // Android reports the removal; the watch is told it is gone.
            service.onNotificationRemoved(sbn);
            idleGncsLooper(gncs);
            NotificationSource removed = new NotificationSource(toWatch.poll(5, TimeUnit.SECONDS));
            assertEquals(AncsPacket.EventId.NOTIFICATION_REMOVED, removed.sourceType);
            assertEquals(stored.cacheId, removed.notificationId);
            assertTrue(NotificationRepository.INSTANCE.getNotificationById(stored.cacheId).isRemoved());
        } finally {
            ancs.unsubscribe("fenix");
            service.onListenerDisconnected();
        }
    }

    /**
     * Sets the listener up as GncsInitializer does during the SDK's initialization: music control,
     * and smart notifications when asked for.
     */
    public static void initListener(Application app, boolean smartNotifications) {
        GNCSListenerService.init(new GNCSListenerServiceConfig.ConfigBuilder()
                .setContext(app)
                .setAppCallback(new ForegroundNotification() {
                    @Override
                    public boolean shouldAskPermissions() {
                        return false;
                    }

                    @Override
                    public void requestPermissions() {
                    }
                })
                .setSmartNotificationsSupported(smartNotifications)
                .setMusicControlsSupported(true));
    }

    /** The ranking Android gives a posted notification outside Do Not Disturb. */
    private static RankingMap rankingOf(String key) {
        Ranking ranking = new Ranking();
        ReflectionHelpers.setField(ranking, "mKey", key);
        ReflectionHelpers.setField(ranking, "mMatchesInterruptionFilter", true);
        shadowOf(ranking).setChannel(new NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        return new RankingMap(new Ranking[] {ranking});
    }

    /** Runs what the listener queued on its handler thread. */
    public static Looper idleGncsLooper(Looper looper) {
        if (looper == null) {
            for (Looper candidate : ShadowLooper.getAllLoopers()) {
                if ("GNCSListenerService".equals(candidate.getThread().getName()) && candidate.getThread().isAlive()) looper = candidate;
            }
        }
        shadowOf(looper).idle();
        return looper;
    }
}
