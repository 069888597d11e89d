/*
 * Calls the MusicManager singleton directly. The subscriber's listener records every update list
 * it receives. Metadata, two identical playback states and a volume change are fed in, and two
 * updates are expected. A command is then dispatched back through a command listener, and the
 * subscription is removed at the end.
 */
package com.garmin.android.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import com.garmin.health.MusicCommand;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Music control: what is playing goes to each subscribed watch as far as its capabilities ask, and the watch's command bytes reach the command listeners. */
@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {

    @Test
    public void playingTrackAndStateReachTheWatchAndCommandsComeBack() {
        MusicManager manager = MusicManager.getInstance();
        List<List<MusicDataItem>> sent = new ArrayList<>();
        // metadata and playback state only: no volume, no package
        manager.subscribe("AA:BB", (byte) (MusicManager.CAPABILITY_METADATA | MusicManager.CAPABILITY_PLAYBACK_STATE),
                (deviceId, updates, capabilities) -> sent.add(updates));
        // Anything delivered while subscribing is dropped, so sent.size counts only the updates
        // caused by the calls below.
        sent.clear();

        manager.updateMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Nina")
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Sinnerman")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 61_000)
                .build());
        manager.updatePlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 12_500, 1f).build());
        // The same playback state is sent twice and the volume changes, yet only two updates
        // arrive: the repeated state is not resent, and volume is outside this subscription's
        // capabilities.
        manager.updatePlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 12_500, 1f).build());
        manager.updateVolume(3, 10);

        assertEquals(2, sent.size());
        List<MusicDataItem> track = sent.get(0);
        // Items 0, 2 and 3 carry artist, title and duration; item 1 is not checked here.
        assertEquals("Nina", new String(track.get(0).payload));
        assertEquals("Sinnerman", new String(track.get(2).payload));
        // A duration of 61 000 ms arrives as the text "61", in whole seconds.
        assertEquals("61", new String(track.get(3).payload));
        // The position of 12 500 ms appears as 12.5 seconds and the speed of 1f as 1.0; the
        // leading field comes from STATE_PLAYING.
        assertEquals("1,1.0,12.5", new String(sent.get(1).get(0).payload));

        List<MusicCommand> commands = new ArrayList<>();
        manager.addCommandListener(commands::add);
        // Code 3 maps to SKIP_TO_NEXT_ITEM, while an unknown code such as 99 gives null, as the
        // next lines check.
        manager.dispatchCommand(MusicCommand.fromCode((byte) 3));
        assertEquals(MusicCommand.SKIP_TO_NEXT_ITEM, commands.get(0));
        assertNull(MusicCommand.fromCode((byte) 99));
        // MusicModuleTest also uses MusicManager.getInstance, so the subscription is removed
        // before the test ends.
        manager.unsubscribe("AA:BB");
    }
}
