/*
 * Callback on the active media session's controller: playback state, metadata and volume changes
 * go to MusicManager; when the session ends, the shared active controller is cleared along with
 * MusicManager's session.
 */
package com.garmin.android.music;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import java.util.concurrent.atomic.AtomicReference;

public class MediaControllerCallback extends MediaController.Callback {
    private final AtomicReference<MediaController> activeController;

    public MediaControllerCallback(AtomicReference<MediaController> activeController) {
        this.activeController = activeController;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        MusicManager.getInstance().updatePlaybackState(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        MusicManager.getInstance().updateMetadata(metadata);
    }

    @Override
    public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
        MusicManager.getInstance().updateVolume(info.getCurrentVolume(), info.getMaxVolume());
    }

    @Override
    public void onSessionDestroyed() {
        activeController.set(null);
        MusicManager.getInstance().clearSession();
    }
}
