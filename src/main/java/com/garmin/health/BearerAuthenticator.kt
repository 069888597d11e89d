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
) : L5.c_2 {
  override fun authenticate(route: L5.G_2?, response: L5.D_2): L5.y_2? {
    val retriesCount = countPriorResponses(response)
    if (retriesCount >= maxRetries) return null
    val type = this.type().takeIf { it.isNotEmpty() } ?: return null
    val credentials = this.credentials().takeIf { it.isNotEmpty() } ?: return null
    // Gives up when the request already carried the same Authorization header
    val authorizationHeaderString = "$type $credentials".takeUnless { it == response.i.a("Authorization") } ?: return null
    return response.i.b().c("Authorization", authorizationHeaderString).b()
  }

  private fun countPriorResponses(response: L5.D_2): Int {
    var toCount = response
    var count = 0
    // Follows the r links to the end, so a response with no r counts 0; with the default
    // maxRetries of 1, a single link already stops retrying.
    while (toCount.r != null) {
      toCount = toCount.r!!
      count++
    }
    return count
  }
}
