/*
 * Wraps the callback-based connect call in a coroutine so a caller can await a remote, giving up
 * after 15 seconds. The success callback stores the remote in MainActivity.spotifyAppRemote before
 * resuming. A failure resumes with the callback's exception, which propagates to the caller. When
 * the timeout cancels the wait, the cancellation handler tears down the stored remote and the
 * function returns null.
 */
package app.bridge2

import android.util.Log
import com.valnevan.multi.MainActivity
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun MainActivity.connectToSpotifyAppRemote(params: ConnectionParams): SpotifyAppRemote? {
    val remote = withTimeoutOrNull(15_000L) {
        suspendCancellableCoroutine<SpotifyAppRemote?> { continuation ->
            SpotifyAppRemote.connect(
                this@connectToSpotifyAppRemote,
                params,
                object : Connector.ConnectionListener {
                    override fun onConnected(remote: SpotifyAppRemote?) {
                        Log.i("MainActivity", "ROBIN - SPOTIFY NATIVE - connectToSpotifyAppRemote Connected !!")
                        // The remote is stored before the isActive check, so the global is set
                        // even when the callback arrives after the timeout.
                        MainActivity.spotifyAppRemote = remote
                        // The check ensures a late or repeated callback does not resume a
                        // continuation that is already completed or cancelled.
                        if (continuation.isActive) {
                            continuation.resume(remote)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        Log.e("MainActivity", "ROBIN - SPOTIFY NATIVE - connectToSpotifyAppRemote error - ${throwable.message}")
                        if (continuation.isActive) {
                            continuation.resumeWithException(throwable)
                        }
                    }
                }
            )
            continuation.invokeOnCancellation {
                Log.i("MainActivity", "ROBIN - SPOTIFY NATIVE - connectToSpotifyAppRemote disconect")
                // Tear down the stored remote only while it is still marked as connected
                val appRemote = MainActivity.spotifyAppRemote
                if (appRemote != null && appRemote.g) {
                    appRemote.g = false
                    appRemote.a.b()
                    appRemote.f.a()
                }
            }
        }
    }

    // Null is also returned, and this warning logged, if the success callback itself passes a null
    // remote.
    if (remote == null) {
        Log.w("MainActivity", "ROBIN - SPOTIFY NATIVE - connectToSpotifyAppRemote timed out after 15 seconds")
    }

    return remote
}
