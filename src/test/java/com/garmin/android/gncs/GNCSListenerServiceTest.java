package com.garmin.android.gncs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.NotificationListenerService.Ranking;
import android.service.notification.NotificationListenerService.RankingMap;
import android.service.notification.StatusBarNotification;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.ANCSMessageManager;
import com.garmin.health.AncsException;
import com.garmin.health.AncsPerformAndroidAction;
import com.garmin.health.ConnectionState;
import com.garmin.health.DeviceManager;
import com.garmin.health.DeviceManagerTest;
import com.garmin.health.NotificationAccessPromptCallback;
import com.garmin.health.GetNotificationAttributesResponse;
import com.garmin.health.GncsMediaRequest;
import com.garmin.health.Injector;
import com.garmin.health.NotificationListener;
import com.garmin.health.NotificationListenerRegistry;
import com.garmin.health.NotificationSource;
import com.garmin.health.ResponseSink;
import com.garmin.health.SdkDeviceManagerTestSupport;
import com.garmin.proto.generated.GDIGNCS;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import stub.watch.WatchStandIn;

/**
 * Phone notifications to the watch: Android's listener hands a posted notification to the smart
 * notifications module, which parses it, keeps it in the notification database and sends its ANCS
 * record over the link to the paired watch that subscribed; the watch reads it, acts on it and asks
 * for its picture over the link. A watch that drops its link is no longer sent notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class GNCSListenerServiceTest {
    private static final String OTHER = "0A:0B:0C:0D:0E:0F";

    @Test
    public void postedNotificationsReachTheWatchOverTheLinkAndTheWatchReadsActsOnAndFetchesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchStandIn watch = DeviceManagerTest.pairedGfdiWatch(app);
        // The SDK's initialization sets the listener up, as the manifest's use_notification_service
        // asks; its smart notifications open their databases on a thread of their own.
        DeviceManager manager = DeviceManagerTest.createManager(app, SdkDeviceManagerTestSupport.INSTANCE.initArgsFromManifest(app));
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

        // The paired watch connects and subscribes to notifications.
        DeviceManagerTest.waitFor(() -> manager.getDevice(DeviceManagerTest.ADDRESS).connectionState() == ConnectionState.CONNECTED);
        watch.notifications.subscribe();
        DeviceManagerTest.waitFor(watch.notifications::isSubscribed);

        // The app's own (the SDK's default notification configuration sends only those): a chat
        // message with a reply action, and a mail with a picture.
        Notification chat = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Ann")
                .setContentText("See you at 6")
                .setCategory(Notification.CATEGORY_SOCIAL)
                .addAction(new Notification.Action.Builder(null, "Reply",
                        PendingIntent.getBroadcast(app, 0, new Intent("com.chat.REPLY"), PendingIntent.FLAG_MUTABLE))
                        .addRemoteInput(new RemoteInput.Builder("reply").build())
                        .build())
                .build();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Notification mail = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Bo")
                .setCategory(Notification.CATEGORY_EMAIL)
                .setStyle(new Notification.BigPictureStyle().bigPicture(picture))
                .build();
        StatusBarNotification sbn = post(service, 7, chat);
        NotificationInfo stored = storedOf(app, sbn);
        NotificationInfo storedMail = storedOf(app, post(service, 8, mail));
        DeviceManagerTest.waitFor(() -> watch.notifications.sources().size() >= 2);
        assertEquals(List.of("NOTIFICATION_ADDED SOCIAL " + stored.cacheId, "NOTIFICATION_ADDED EMAIL " + storedMail.cacheId),
                watch.notifications.sources().stream().map(GNCSListenerServiceTest::describe).collect(Collectors.toList()));

        // The watch reads the chat's title and message and replies through its reply action, with
        // its text as remote input.
        watch.notifications.readAttributes(stored.cacheId);
        DeviceManagerTest.waitFor(() -> watch.notifications.attributes(stored.cacheId) != null);
        GetNotificationAttributesResponse answer = watch.notifications.attributes(stored.cacheId);
        assertEquals("Ann", new String(answer.attributes.get(0).getValue(true)));
        assertEquals("See you at 6", new String(answer.attributes.get(1).getValue(true)));
        watch.notifications.perform(new AncsPerformAndroidAction(stored.cacheId, 0, "On my way"));
        DeviceManagerTest.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "com.chat.REPLY".equals(sent.getAction())));
        Intent reply = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> "com.chat.REPLY".equals(sent.getAction())).findFirst().get();
        assertEquals("On my way", RemoteInput.getResultsFromIntent(reply).getCharSequence("reply").toString());

        // Android reports the chat's removal; the watch is told it is gone.
        service.onNotificationRemoved(sbn);
        idleGncsLooper(gncs);
        DeviceManagerTest.waitFor(() -> watch.notifications.sources().stream().map(GNCSListenerServiceTest::describe)
                .anyMatch(("NOTIFICATION_REMOVED OTHER " + stored.cacheId)::equals));

        // The watch asks for the mail's picture, which comes back, and for the removed chat's.
        watch.notifications.requestPicture(storedMail.cacheId, 64, 64);
        watch.notifications.requestPicture(stored.cacheId, 64, 64);
        DeviceManagerTest.waitFor(() -> watch.notifications.picture(storedMail.cacheId) != null
                && watch.notifications.pictureAnswer(stored.cacheId) != null);
        assertArrayEquals(ActionConverter.encodeBitmap(picture, new GncsMediaRequest((int) storedMail.cacheId, 0, 64, 64, 0,
                GncsMediaRequest.MediaType.PNG, 100)), watch.notifications.picture(storedMail.cacheId));
        assertEquals(GDIGNCS.MediaResponse.Status.INVALID_UID, watch.notifications.pictureAnswer(stored.cacheId).getStatus());

        // Another subscriber, at an unrelated address; then the watch drops its link: it is
        // unsubscribed, and a new notification goes to the other subscriber only.
        List<Map.Entry<String, byte[]>> sent = new CopyOnWriteArrayList<>();
        ANCSMessageManager ancs = Injector.getSingletonInstance(ANCSMessageManager.class);
        ancs.subscribe(OTHER, Collections.emptyList(), new ResponseSink() {
            @Override
            public void send(byte[] payload, String clientId) {
            }

            @Override
            public void sendNotificationSource(byte[] payload, String clientId) {
                sent.add(Map.entry(clientId, payload));
            }
        });
        assertEquals(Set.of(DeviceManagerTest.ADDRESS, OTHER), ANCSMessageManager.getSubscriptions(ancs).keySet());
        watch.dropLink(8);
        DeviceManagerTest.waitFor(() -> ANCSMessageManager.getSubscriptions(ancs).keySet().equals(Set.of(OTHER)));
        NotificationInfo later = storedOf(app, post(service, 9, chat));
        DeviceManagerTest.waitFor(() -> sentTo(sent, OTHER).contains("NOTIFICATION_ADDED SOCIAL " + later.cacheId));
        assertFalse(sentTo(sent, DeviceManagerTest.ADDRESS).contains("NOTIFICATION_ADDED SOCIAL " + later.cacheId));
        // A notification without a title is titled by its sub text, not by the app's name.
        Notification untitled = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setSubText("Book club")
                .setContentText("Tonight at 8")
                .build();
        assertEquals("Book club", storedOf(app, post(service, 10, untitled)).title);
        ancs.unsubscribe(OTHER);
        service.onListenerDisconnected();
    }

    /** An app's listener, registered with the SDK, hears a notification posted and then removed. */
    @Test
    public void listenersRegisteredWithTheSdkHearPostsAsPostsAndRemovalsAsRemovals() {
        Application app = RuntimeEnvironment.getApplication();
        initListener(app, true);
        Injector.addModules(new NotificationListenerRegistry.Holder());
        List<String> heard = new CopyOnWriteArrayList<>();
        Injector.getSingletonInstance(NotificationListenerRegistry.class).addListener(new NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification notification) {
                heard.add("posted " + notification.getId());
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification notification) {
                heard.add("removed " + notification.getId());
            }
        });
        GNCSListenerService service = Robolectric.buildService(GNCSListenerService.class).create().get();
        service.onListenerConnected();

        try {
            StatusBarNotification sbn = post(service, 3, new Notification.Builder(app, "chat")
                    .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Ann").build());
            service.onNotificationRemoved(sbn);
            assertEquals(List.of("posted 3", "removed 3"), heard);
        } finally {
            service.onListenerDisconnected();
        }
    }

    /** Posts the notification as Android does once the app has shown it. */
    private static StatusBarNotification post(GNCSListenerService service, int id, Notification notification) {
        shadowOf(service).addActiveNotification(service.getPackageName(), id, notification);
        StatusBarNotification sbn = Arrays.stream(service.getActiveNotifications()).filter(active -> active.getId() == id).findFirst().get();
        service.onNotificationPosted(sbn, rankingOf(sbn.getKey()));
        return sbn;
    }

    /** What the notification database keeps of a posted notification, once it does. */
    private static NotificationInfo storedOf(Application app, StatusBarNotification sbn) {
        String key = NotificationInfo.makeKey(sbn.getKey(), app.getPackageName());
        assertTrue(SdkDeviceManagerTestSupport.INSTANCE.idleUntil(() -> NotificationRepository.INSTANCE.getNotificationByCacheKey(key) != null));
        return NotificationRepository.INSTANCE.getNotificationByCacheKey(key);
    }

    private static String describe(NotificationSource source) {
        return source.sourceType + " " + source.encoding + " " + source.notificationId;
    }

    /** The notification sources sent towards this subscriber, described. */
    private static List<String> sentTo(List<Map.Entry<String, byte[]>> sent, String clientId) {
        List<String> described = new ArrayList<>();
        for (Map.Entry<String, byte[]> entry : sent) {
            if (entry.getKey().equals(clientId)) {
                try {
                    described.add(describe(new NotificationSource(entry.getValue())));
                } catch (AncsException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return described;
    }

    /**
     * Sets the listener up as GncsInitializer does during the SDK's initialization: music control,
     * and smart notifications when asked for.
     */
    public static void initListener(Application app, boolean smartNotifications) {
        GNCSListenerService.init(new GNCSListenerServiceConfig.ConfigBuilder()
                .setContext(app)
                .setAppCallback(new NotificationAccessPromptCallback() {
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
