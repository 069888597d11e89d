/*
 * Starts the last used music player when a play command finds no media session, then waits on the
 * handler for a session to become active (checking every 500 ms, at most 10 times) and calls
 * onLaunched once, whether or not one appeared. Nothing happens when no player is known or it
 * cannot be started.
 */
package com.garmin.android.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.os.Handler;

import com.garmin.health.LogFacade;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaPlayerLauncher {
    private static final String TAG = "MC#MediaPlayerLauncher";
    private static final long CHECK_INTERVAL_MS = 500;
    private static final int MAX_CHECKS = 10;

    private MediaPlayerLauncher() {
    }

    public static void launch(Context context, AtomicReference<MediaController> activeController, Handler handler, Function0<Unit> onLaunched) {
        ComponentName player = MusicSettings.getLastMusicPlayer(context);
        if (player == null) {
            LogFacade.getLogger(TAG).info("launch -> no music player known");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(player)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogFacade.getLogger(TAG).warn("launch -> cannot start " + player, e);
            return;
        }
        handler.postDelayed(new Runnable() {
            private int checks = 1;

            @Override
            public void run() {
                if (activeController.get() == null && checks < MAX_CHECKS) {
                    checks++;
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                    return;
                }
                onLaunched.invoke();
            }
        }, CHECK_INTERVAL_MS);
    }
}
