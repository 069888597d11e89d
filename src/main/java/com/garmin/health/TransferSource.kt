/*
 * Who put an item in the transfer queue: an agent's device listing or download check, the app's
 * own request, or the store of items kept from an earlier run.
 */
package com.garmin.health

enum class TransferSource {
    DOWNLOAD_AGENT,
    UPLOAD_AGENT,
    APP_DOWNLOAD,
    APP_UPLOAD,
    CACHE
}
