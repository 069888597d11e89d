/*
 * Carries out one music command from the watch on the active media session's controller. Without
 * a controller the command goes out as a media key event, which the system routes to whatever
 * currently handles media keys.
 */
package com.garmin.android.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.garmin.health.LogFacade;
import com.garmin.health.MediaCommands;
import com.garmin.health.MusicCommand;

public class MusicCommandTask implements Runnable {
    private static final String TAG = "MC#MusicCommandTask";
    private final Context context;
    private final MusicCommand command;
    /**
     * Fixed when the task is built and may be null, so a task created before any session appeared
     * keeps using media keys even if one becomes active later.
     */
    private final MediaController controller;

    public MusicCommandTask(Context context, MusicCommand command, MediaController controller) {
        this.context = context;
        this.command = command;
        this.controller = controller;
    }

    @Override
    public void run() {
        // A null command does nothing, not even a media key event.
        if (command == null) {
            return;
        }
        if (controller == null) {
            MediaCommands.INSTANCE.sendMediaKey(context, command);
            return;
        }
        LogFacade.getLogger(TAG).info(command + " -> " + controller.getPackageName());
        MediaController.TransportControls controls = controller.getTransportControls();
        // A command without a case below is only logged and then does nothing.
        switch (command) {
            case PLAY:
                controls.play();
                break;
            case TOGGLE_PLAY_PAUSE:
                // Toggle decides from the session's reported state: only STATE_PLAYING pauses, so
                // a null state, paused, stopped or buffering (for example STATE_BUFFERING) all
                // lead to play().
                PlaybackState state = controller.getPlaybackState();
                if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
                    controls.pause();
                } else {
                    controls.play();
                }
                break;
            case SKIP_TO_NEXT_ITEM:
                controls.skipToNext();
                break;
            case SKIP_TO_PREVIOUS_ITEM:
                controls.skipToPrevious();
                break;
            case VOLUME_UP:
                // Flags of 0 request none of AudioManager's extras, so no volume panel or sound is
                // asked for; the session applies one step.
                controller.adjustVolume(AudioManager.ADJUST_RAISE, 0);
                break;
            case VOLUME_DOWN:
                controller.adjustVolume(AudioManager.ADJUST_LOWER, 0);
                break;
        }
    }
}
