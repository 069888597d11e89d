/*
 * Callback given a String, a MusicDataItem list and a byte after a playlist loads.
 */
package com.garmin.health;

import com.garmin.android.music.MusicDataItem;
import java.util.List;

public interface MusicListener {
    void onPlaylistLoaded(String str, List<MusicDataItem> list, byte b);
}
