/*
 * Converts Android media objects into the data types used here and into MusicDataItem lists for
 * devices. Track data becomes five items of type 2 (ids 0 to 4), and playback state becomes a
 * single item of type 0 with id 1. Every method accepts null and fills in null, zero or empty
 * values.
 */
package com.garmin.android.music;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;

import kotlin.collections.CollectionsKt;

import com.garmin.health.EntityTrackData;
import com.garmin.health.PlaybackStateInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class MediaMapper {
    private static final int DEFAULT_ALBUM_ART_QUALITY = 100;

    public static final EntityTrackData toTrackMetadata(MediaMetadata metadata) {
        String artist = metadata == null ? null : metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        String album = metadata == null ? null : metadata.getString("android.media.metadata.ALBUM");
        String title = null;
        // A display title that is empty counts as missing, so the plain title key is read instead.
        String displayTitle = metadata == null ? null : metadata.getString("android.media.metadata.DISPLAY_TITLE");
        String set = !(displayTitle != null && displayTitle.length() > 0) ? null : displayTitle;
        // Prefer a non-empty display title over the plain title
        if (set != null) {
            title = set;
        } else if (metadata != null) {
            title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        }
        // Milliseconds become whole seconds by integer division, for example 215999 becomes 215.
        long duration = metadata == null ? 0L : metadata.getLong("android.media.metadata.DURATION") / 1000;
        Bitmap albumArt = metadata == null ? null : metadata.getBitmap("android.media.metadata.ALBUM_ART");
        return new EntityTrackData(artist, album, title, duration, albumArt);
    }

    public static final List<MusicDataItem> toDeviceUpdates(EntityTrackData track) {
        ByteArrayOutputStream phoneAlbumArtPng = new ByteArrayOutputStream();
        // Without album art the stream stays empty, so item 4 carries a zero-length payload.
        if ((track == null ? null : track.getAlbumArt()) != null) {
            track.getAlbumArt().compress(Bitmap.CompressFormat.PNG, 100, phoneAlbumArtPng);
        }
        String artist = track == null ? null : track.getArtist();
        MusicDataItem metaArtist = new MusicDataItem(2, 0, 0, artist);
        String album = track == null ? null : track.getAlbum();
        MusicDataItem metaAlbum = new MusicDataItem(2, 1, 0, album);
        String title = track == null ? null : track.getTitle();
        MusicDataItem metaTitle = new MusicDataItem(2, 2, 0, title);
        long duration = track == null ? 0L : track.getDurationInSeconds();
        MusicDataItem[] musicDataItemArr = new MusicDataItem[5];
        musicDataItemArr[0] = metaArtist;
        musicDataItemArr[1] = metaAlbum;
        musicDataItemArr[2] = metaTitle;
        // Duration is sent as decimal text, for example 215 becomes the bytes of "215".
        String strSeconds = String.valueOf(duration);
        musicDataItemArr[3] = new MusicDataItem(2, 3, 0, strSeconds);
        byte[] bytes = phoneAlbumArtPng.toByteArray();
        musicDataItemArr[4] = new MusicDataItem(2, 4, 0, bytes);
        return CollectionsKt.listOf(musicDataItemArr);
    }

    public static final PlaybackStateInfo toPlaybackStateInfo(PlaybackState playbackState) {
        int androidState = playbackState == null ? 0 : playbackState.getState();
        int sdkState = 0;
        // State 3 maps to 1, 4 to 3 and 5 to 2; every other value, and a null state, stays 0.
        switch (androidState) {
            case 3:
                sdkState = 1;
                break;
            case 4:
                sdkState = 3;
                break;
            case 5:
                sdkState = 2;
                break;
        }
        // Speed is forced to 0 whenever the mapped state is 0, even if the platform reports a
        // speed.
        float speed = (sdkState == 0 || playbackState == null) ? 0.0f : playbackState.getPlaybackSpeed();
        // Milliseconds become fractional seconds, for example 12500 becomes 12.5.
        float position = playbackState != null ? playbackState.getPosition() / 1000.0f : 0.0f;
        return new PlaybackStateInfo(sdkState, speed, position);
    }

    public static final List<MusicDataItem> toPlaybackUpdates(PlaybackStateInfo info) {
        int state = info == null ? 0 : info.getState();
        float speed = info == null ? 0.0f : info.getSpeed();
        float position = info != null ? info.getPosition() : 0.0f;
        // The three values are joined with commas as Java prints them, for example state 1, speed
        // 1.0 and position 12.5 give "1,1.0,12.5".
        String stateValue = state + "," + speed + "," + position;
        return CollectionsKt.listOf(new MusicDataItem(0, 1, 0, stateValue));
    }
}
