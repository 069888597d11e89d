/*
 * Asks the connected remote to switch playback to the local device and waits up to 4 seconds for a
 * reply. It returns true only if the success callback fires within that time. The request's result
 * and error callbacks both feed one cancellable continuation. An error resumes with its exception,
 * which escapes withTimeoutOrNull instead of giving false.
 */
package app.bridge2

import android.util.Log
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.client.CallResult
import com.spotify.protocol.client.ErrorCallback
import com.spotify.protocol.types.Empty
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal suspend fun SpotifyAppRemote.switchToLocalDevice(): Boolean {
    val result = withTimeoutOrNull(4_000L) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val apiCall = (this@switchToLocalDevice.e.j as X3.i).c(
                Empty::class.java,
                "com.spotify.connect_switch_to_local_device"
            )
            apiCall.setResultCallback(object : CallResult.ResultCallback<Empty> {
                override fun onResult(item: Empty?) {
                    Log.i("MainActivity", "ROBIN - SPOTIFY NATIVE - switchToLocalDevice success")
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
            apiCall.setErrorCallback(object : ErrorCallback {
                override fun onError(e: Throwable) {
                    Log.e("MainActivity", "ROBIN - SPOTIFY NATIVE - switchToLocalDevice error - ${e.message}")
                    if (continuation.isActive) {
                        continuation.resumeWithException(e)
                    }
                }
            })
            // Cancellation by the timeout leaves the pending request alone. Its later callbacks
            // are ignored through the isActive checks.
            continuation.invokeOnCancellation { }
        }
    }

    if (result == null) {
        Log.w("MainActivity", "ROBIN - SPOTIFY NATIVE - switchToLocalDevice timed out after 4 seconds")
    }

    // The result is Unit on success and null only on timeout, so this becomes true or false.
    return result != null
}
