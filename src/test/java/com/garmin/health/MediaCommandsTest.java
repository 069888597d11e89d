/*
 * Installs a player package and saves its media-button receiver as the default through
 * MusicSettings. It then checks that MediaCommands turns a watch command into a down and an up
 * media-button broadcast aimed at that receiver. Afterwards it removes the package and checks that
 * the default is dropped and no further broadcast goes out.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import com.garmin.android.music.MusicSettings;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A command from the watch is carried out on the phone's default player as one media-key press. */
@RunWith(RobolectricTestRunner.class)
public class MediaCommandsTest {

    @Test
    public void watchCommandPressesTheKeyOnTheDefaultPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo player = new PackageInfo();
        player.packageName = "com.player";
        player.applicationInfo = new ApplicationInfo();
        player.applicationInfo.packageName = "com.player";
        // The package must be installed for the saved default to hold; the second half removes it
        // to show the reverse.
        shadowOf(app.getPackageManager()).installPackage(player);
        ComponentName receiver = new ComponentName("com.player", "com.player.MediaButtonReceiver");
        MusicSettings.saveDefaultMusicPlayer(app, receiver);

        // The key codes checked below show that code 4 maps to the previous-track key.
        MediaCommands.INSTANCE.broadcastMediaKey(app, MusicCommand.fromCode((byte) 4));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // One press is two broadcasts: index 0 carries ACTION_DOWN and index 1 carries ACTION_UP.
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(i).getAction());
            assertEquals(receiver, sent.get(i).getComponent());
            KeyEvent key = sent.get(i).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, key.getKeyCode());
            assertEquals(i == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, key.getAction());
        }

        // a player that is gone leaves no default, and nothing is pressed
        shadowOf(app.getPackageManager()).removePackage("com.player");
        MediaCommands.INSTANCE.broadcastMediaKey(app, MusicCommand.PLAY);
        // The count stays at 2, so the PLAY command sent nothing once the default was gone.
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
        assertTrue(MusicSettings.getDefaultMusicPlayer(app) == null);
    }
}
