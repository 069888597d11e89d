/*
 * Starts GNCSListenerService through GNCSListenerServiceTest's helpers, subscribes a watch id to
 * MusicManager, and checks both directions. A dispatched next command, with no active media
 * session, becomes media key events on the shadow AudioManager. A MediaController added to the
 * shadow MediaSessionManager has its metadata, and a later change, forwarded to the subscriber.
 * Work posted to the GNCS looper runs only when the test idles it, so every step is followed by an
 * idle. The finally block unsubscribes and disconnects the listener so the shared MusicManager
 * does not carry state into other tests.
 */
package com.garmin.android.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.view.KeyEvent;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.GNCSListenerServiceTest;
import com.garmin.health.MusicCommand;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Music control through Android's notification listener: the watch's commands reach the phone's
 * player, and what the active media session plays goes back to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicModuleTest {

    @Test
    public void watchCommandsReachThePlayerAndThePlayingTrackReachesTheWatch() {
        Application app = RuntimeEnvironment.getApplication();
        // This listener for music control only.
        GNCSListenerServiceTest.initListener(app, false);
        GNCSListenerService service = Robolectric.buildService(GNCSListenerService.class).create().get();
        service.onListenerConnected();
        Looper gncs = GNCSListenerServiceTest.idleGncsLooper(null);

        // The watch subscribes (MusicDataHandler) to what is playing.
        List<List<MusicDataItem>> toWatch = new CopyOnWriteArrayList<>();
        MusicManager.getInstance().subscribe("fenix", (byte) (MusicManager.CAPABILITY_METADATA | MusicManager.CAPABILITY_PLAYBACK_STATE),
                (deviceId, updates, capabilities) -> toWatch.add(updates));
        try {
            // No player has a session: the watch's "next" is pressed as a media key.
            MusicManager.getInstance().dispatchCommand(MusicCommand.fromCode((byte) 3));
            // The command is handled on the GNCS looper, which does nothing until it is idled.
            shadowOf(gncs).idle();
            List<KeyEvent> keys = shadowOf(app.getSystemService(AudioManager.class)).getDispatchedMediaKeyEvents();
            // The one command produces two key events; only the first one's keycode is checked.
            assertEquals(2, keys.size());
            assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());

            // A player's session becomes active: its track goes to the watch, and so do its changes.
            MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
            // The shadow setters give the controller a package name and metadata without any real
            // player behind it.
            shadowOf(player).setPackageName("com.player");
            shadowOf(player).setMetadata(track("Sinnerman"));
            shadowOf(app.getSystemService(MediaSessionManager.class)).addController(player);
            // Idling lets the GNCS side pick up the newly added controller and send its current
            // track.
            shadowOf(gncs).idle();
            assertTrue(carries(toWatch, "Sinnerman"));

            shadowOf(player).executeOnMetadataChanged(track("Feeling Good"));
            shadowOf(gncs).idle();
            // Both loopers are idled because the change callback and its forwarding may be posted
            // to either one.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(carries(toWatch, "Feeling Good"));
        } finally {
            MusicManager.getInstance().unsubscribe("fenix");
            service.onListenerDisconnected();
        }
    }

    private static MediaMetadata track(String title) {
        // Only artist and title are set; carries matches on the title's payload.
        return new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Nina")
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .build();
    }

    /**
     * Returns true when any payload in any recorded update, decoded with the default charset,
     * equals text exactly; the position of the item in the list is ignored.
     */
    private static boolean carries(List<List<MusicDataItem>> sent, String text) {
        for (List<MusicDataItem> updates : sent) {
            for (MusicDataItem item : updates) {
                if (text.equals(new String(item.payload))) return true;
            }
        }
        return false;
    }
}
