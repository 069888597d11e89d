/*
 * EmojiEditTextHelper is built here in four roles. It is a Guava callback for trigger registration
 * in MeasurementService, a wrapper for an EditText's key listeners and input connections, a
 * failure listener that fails a task, and a maker of marker files. The backoff test feeds it
 * failed and then succeeded futures through directExecutor, so each callback runs at once on the
 * test thread. The backoff doubles on each failure, 2, 4, and so on up to 128, and the eighth
 * failure resets it to 1. A success stores the trigger and clears the pending state.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import crash.CrashMarkerStore;
import emoji.EmojiInputConnection;
import emoji.EmojiKeyListener;
import firebaseapp.FirebaseAppWrapper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.EnumSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditTextHelperTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void failedTriggerRegistrationIsRetriedWithDoublingBackoffUntilItGivesUp() {
        MeasurementService service = new MeasurementService(new AppConfig("app-1", EnumSet.of(FeatureFlags.TRIGGER_ASYNC)), new TriggerStore());
        service.initialize();
        // Trigger id 7 with value 42, which a successful registration must store as 7 → 42.
        TriggerRecord trigger = new TriggerRecord("https://example.test/trigger", 7, 42L);
        EmojiEditTextHelper callback = new EmojiEditTextHelper(service, trigger);

        registrationFails(callback);
        // The first failure doubles the backoff to 2, and the trigger stays pending for a retry.
        assertEquals(2, service.backoffSeconds);
        assertTrue(service.pendingTriggers().contains(trigger));
        // Advances the main looper's clock by one second and runs the retry posted there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the retry starts the pending registration", service.triggerPending);

        // Six more failures give 4, 8, 16, 32, 64 and 128, which is seven failures in all. The
        // eighth resets the backoff to 1.
        for (int i = 0; i < 6; i++) registrationFails(callback);
        assertEquals(128, service.backoffSeconds);
        registrationFails(callback);
        assertEquals(1, service.backoffSeconds);

        // A succeeded future makes the callback record 7 → 42 and clear triggerPending.
        Futures.addCallback(Futures.immediateFuture(null), callback, MoreExecutors.directExecutor());
        assertEquals(Long.valueOf(42L), service.store().triggerMap().get(7));
        assertFalse(service.triggerPending);
    }

    /** A registration's future fails, and its callback is told as Guava tells it. */
    @SuppressWarnings("unchecked")
    private static void registrationFails(EmojiEditTextHelper callback) {
        // With directExecutor, the callback's onFailure runs before addCallback returns.
        Futures.addCallback(Futures.immediateFailedFuture(new IOException("offline")), callback, MoreExecutors.directExecutor());
    }

    @Test
    public void editTextListenersAndConnectionsAreWrappedOnce() {
        EmojiEditTextHelper helper = new EmojiEditTextHelper(new EditText(context));
        KeyListener digits = new DigitsKeyListener();
        // A DigitsKeyListener comes back as it is, not wrapped.
        assertSame(digits, helper.wrapKeyListener(digits));
        KeyListener wrapped = helper.wrapKeyListener(TextKeyListener.getInstance());
        assertTrue(wrapped instanceof EmojiKeyListener);
        // An already wrapped listener is returned as it is, so it is never wrapped twice.
        assertSame(wrapped, helper.wrapKeyListener(wrapped));

        EmojiInputConnection connection = helper.createInputConnection(new EditText(context).onCreateInputConnection(new EditorInfo()), new EditorInfo());
        assertNotSame(null, connection);
        // Passing an already wrapped connection returns it unchanged.
        assertSame(connection, helper.createInputConnection(connection, new EditorInfo()));
    }

    @Test
    public void failureListenerFailsTheTaskAndStartsTheAppAndMarkersAreFiles() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The task fails with the same exception the listener was given.
        new EmojiEditTextHelper(source, context).onFailure(new Exception("no network"));
        assertEquals("no network", source.getTask().getException().getMessage());
        // The default app is registered afterwards; getInstance throws when it is not.
        assertEquals(FirebaseAppWrapper.DEFAULT_NAME, FirebaseAppWrapper.getInstance().getName());

        // Creates a file under the marker's name in the store's folder.
        new EmojiEditTextHelper("crash_marker", new CrashMarkerStore(folder.getRoot())).createMarkerFile();
        assertTrue(new File(folder.getRoot(), "crash_marker").exists());
    }
}
