/*
 * Signs okhttp3 requests with OAuth through the signpost library, using the user token and secret
 * set once at construction.
 */
package com.garmin.health

import oauth.signpost.AbstractOAuthConsumer
import oauth.signpost.http.HttpRequest
import okhttp3.Request

internal class OAuthConsumer(userToken : String,
                             userSecret : String,
                             consumerKey : String,
                             consumerSecret : String) : AbstractOAuthConsumer(consumerKey, consumerSecret) {

    init {
        setTokenWithSecret(userToken, userSecret)
    }

    public override fun wrap(request: Any?): HttpRequest {
        // Only okhttp3 Request objects are adapted; anything else, including null, throws
        // IllegalArgumentException.
        if (request is Request) {
            return HttpRequestAdapter(request)
        } else {
            throw IllegalArgumentException("okhttp3.Request is expected.")
        }
    }

}
