/*
 * Builds an "Authorization" value from the type and credentials lambdas, which run on every call,
 * so changed credentials take effect on the next attempt. authenticate returns null when the
 * prior-response count reaches maxRetries, when either lambda returns an empty string, or when the
 * value repeats.
 */
package com.garmin.health

class BearerAuthenticator(
  val maxRetries: Int = 1,
  private val type: () -> String = { "Bearer" },
  private val credentials: () -> String
) : okhttp3.Authenticator {
  override fun authenticate(route: okhttp3.Route?, response: okhttp3.Response): okhttp3.Request? {
    val retriesCount = countPriorResponses(response)
    if (retriesCount >= maxRetries) return null
    val type = this.type().takeIf { it.isNotEmpty() } ?: return null
    val credentials = this.credentials().takeIf { it.isNotEmpty() } ?: return null
    // Gives up when the request already carried the same Authorization header
    val authorizationHeaderString = "$type $credentials".takeUnless { it == response.request.header("Authorization") } ?: return null
    return response.request.newBuilder().header("Authorization", authorizationHeaderString).build()
  }

  private fun countPriorResponses(response: okhttp3.Response): Int {
    var toCount = response
    var count = 0
    // Follows the priorResponse links to the end, so a response with none counts 0; with the default
    // maxRetries of 1, a single link already stops retrying.
    while (toCount.priorResponse != null) {
      toCount = toCount.priorResponse!!
      count++
    }
    return count
  }
}
