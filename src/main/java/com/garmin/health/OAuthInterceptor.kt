/*
 * Signs every request it handles with OAuth 1 credentials and sends the signed copy on down the
 * chain; the second constructor just unpacks a credential object.
 */
package com.garmin.health

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OAuthInterceptor(
    userToken: String,
    userSecret: String,
    consumerKey: String,
    consumerSecret: String
) : GarminHostInterceptor() {

    constructor(credential: OAuth1Credential) : this(
        credential.userToken,
        credential.userSecret,
        credential.consumerKey,
        credential.consumerSecret
    )

    private val signer = OAuthConsumer(userToken, userSecret, consumerKey, consumerSecret)

    override fun handleGarminRequest(chain: Interceptor.Chain): Response {
        // The signer returns a wrapper, so unwrap gives the signed request.
        val authenticatedRequest = signer.sign(chain.request()).unwrap() as Request
        return chain.proceed(authenticatedRequest)
    }
}
