/*
 * Carries a DownloadError plus optional URL and port; a null or empty message becomes the
 * failure's name.
 */
package com.garmin.health

import android.text.TextUtils

class NetworkFailureException(
        val failure: DownloadError,
        message: String?,
        override val url: String? = null,
        override val port: Int? = null)
    : Exception(if (TextUtils.isEmpty(message)) failure.name else message), EndpointInfo
