package dev.bridge.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import app.handler.BrowserUrlLauncher;
import browser.BrowserApi;
import channel.MessageChannel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import connector.AnalyticsBridge;
import crash.AnalyticsProxy;
import firebase.MethodsResult;
import firebaseapp.FirebaseAppWrapper;
import firebasecore.CoreMessages;
import firebasecore.FlutterFirebaseCore;
import io.flutter.plugins.firebase.auth.s_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import listener.OriginListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.PrefsStore;
import push.PushMessage;
import push.TopicSyncer;
import pushplugin.PushPlugin;

/** The plug-ins' shared callback: each kind does its body's work through the classes it names. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTest {

    @Test
    public void crashReportingTakesAnalyticsBreadcrumbsOnceAvailableFallingBackToTheOldOrigin() {
        List<String> breadcrumbs = new ArrayList<>();
        AnalyticsProxy proxy = new AnalyticsProxy();
        proxy.breadcrumbHandlers.add(breadcrumbs::add);
        AnalyticsBridge analytics = new AnalyticsBridge();
        analytics.registerListener("clx", new OriginListener()); // the Crashlytics origin is taken

        new MultiHandler(proxy, 0).onAvailable(() -> analytics);
        analytics.logEvent("crash", "purchase", new Bundle());

        assertEquals(Collections.singletonList("$A$:purchase"), breadcrumbs);
        assertEquals(Collections.singletonList("purchase"), proxy.eventLogger.received);
        proxy.breadcrumbSource.handleBreadcrumb("tapped");
        assertEquals("tapped", breadcrumbs.get(1));
    }

    @Test
    public void messagingUnsubscribesTheTopicAndForwardsPushMessagesToTheFrontEnd() {
        TopicSyncer syncer = new TopicSyncer();
        syncer.topics.add("news");
        Task<Void> unsubscribed = new MultiHandler("news", 0).then(syncer);
        assertTrue(unsubscribed.isSuccessful());
        assertFalse(syncer.topics.contains("news"));

        List<Object> sent = new ArrayList<>();
        MessageChannel channel = new MessageChannel("plugins.flutter.io/firebase_messaging");
        channel.setReceiver((message, reply) -> sent.add(message));
        new MultiHandler(new PushPlugin(channel), 0).onChanged(new PushMessage("m1", "/topics/news", Collections.singletonMap("k", "v")));
        Object[] call = (Object[]) sent.get(0);
        assertEquals("Messaging#onMessage", call[0]);
        assertEquals("m1", ((java.util.Map<?, ?>) call[1]).get("messageId"));
    }

    @Test
    public void preferencesStoreTheTaggedDoubleOrReplyWithTheError() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        MultiHandler handler = new MultiHandler(new PrefsStore(preferences), 9);
        List<Object> replies = new ArrayList<>();

        handler.onMessage(new ArrayList<>(Arrays.asList("flutter.rate", 1.5)), replies::add);
        assertEquals(Collections.singletonList(true), replies.get(0));
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", preferences.getString("flutter.rate", null));

        handler.onMessage(new ArrayList<>(Arrays.asList("flutter.rate", null)), replies::add);
        assertEquals("NullPointerException", ((List<?>) replies.get(1)).get(0));
    }

    @Test
    public void browserOpensTheLinkWithItsHeadersOrRepliesThatNoAppCan() {
        Application app = RuntimeEnvironment.getApplication();
        MultiHandler handler = new MultiHandler(new BrowserUrlLauncher(app), 3);
        List<Object> replies = new ArrayList<>();
        BrowserApi.Options options = new BrowserApi.Options(Collections.singletonMap("Authorization", "Bearer t"));

        handler.onMessage(new ArrayList<>(Arrays.asList("https://example.org/a", false, options)), replies::add);
        assertEquals("ActivityNotFoundException", ((List<?>) replies.get(0)).get(0));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        handler.onMessage(new ArrayList<>(Arrays.asList("https://example.org/a", false, options)), replies::add);
        assertEquals(Collections.singletonList(null), replies.get(1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(view.getData(), opened.getData());
        assertEquals("Bearer t", opened.getBundleExtra("com.android.browser.headers").getString("Authorization"));
    }

    @Test
    public void authSignInMethodsAreRepliedOrTheConvertedError() {
        List<Object> replies = new ArrayList<>();
        new MultiHandler(new s_2(new ArrayList<>(), replies::add), 17)
                .onComplete((Task) Tasks.forResult(new MethodsResult(Arrays.asList("password", "google.com"))));
        assertEquals(Arrays.asList("password", "google.com"), ((List<?>) replies.get(0)).get(0));

        new MultiHandler(new s_2(new ArrayList<>(), replies::add), 17).onComplete((Task) Tasks.forException(new IllegalStateException("offline")));
        assertEquals("unknown", ((List<?>) replies.get(1)).get(0));
    }

    @Test
    public void coreInitializationRepliesWithEveryAppsResponse() throws Exception {
        for (FirebaseAppWrapper started : FirebaseAppWrapper.instances.values().toArray(new FirebaseAppWrapper[0])) started.delete();
        FirebaseAppWrapper app = FirebaseAppWrapper.initialize(FirebaseAppWrapper.DEFAULT_NAME, Collections.singletonMap("apiKey", "k"));
        try {
            LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<>();
            new MultiHandler(new FlutterFirebaseCore(), 6).onMessage(null, replies::add);
            // The reply comes through the task's completion listener, on the main thread.
            for (int i = 0; i < 2000 && replies.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            List<?> reply = (List<?>) replies.poll();
            List<?> apps = (List<?>) reply.get(0);
            assertEquals(1, apps.size());
            assertEquals(FirebaseAppWrapper.DEFAULT_NAME, ((CoreMessages.AppResponse) apps.get(0)).name);
        } finally {
            app.delete();
        }
    }
}
