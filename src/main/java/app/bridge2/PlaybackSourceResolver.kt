/*
 * Chooses a playback source. A clip URL wins first. An undownloaded track with no current song
 * falls back to the chosen default. Otherwise the kind decides.
 */
package app.bridge2

import sync.SyncMode

object PlaybackSourceResolver {
    fun resolveSource(
        kind: SyncMode,
        clipUrl: String?,
        chosenSourceDefault: String?,
        isDownloaded: Boolean,
        currentSongId: String?
    ): SourceChoice {
        if (clipUrl != null) {
            return SourceChoice(clipUrl, true)
        }

        if (!isDownloaded && currentSongId == null) {
            return SourceChoice(chosenSourceDefault, true)
        }

        // Past this point the source is always null, and only STREAMING passes false as the second
        // argument.
        return when (kind) {
            SyncMode.STREAMING -> SourceChoice(null, false)
            SyncMode.DEFAULT -> SourceChoice(null, true)
        }
    }
}
