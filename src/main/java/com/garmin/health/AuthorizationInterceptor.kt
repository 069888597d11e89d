/*
 * Adds an Authorization header built from a token type, Bearer by default, and an access token to
 * each request this interceptor handles.
 */
package com.garmin.health

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthorizationInterceptor(
    private val tokenType: () -> String = DefaultTokenType ,
    private val accessToken: () -> String?
) : GarminHostInterceptor() {

    override fun handleGarminRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // Both providers are called on every request, so the header always uses their current
        // values.
        val headerValue = "${tokenType()} ${accessToken()}"
        builder.header("Authorization", headerValue)
        return chain.proceed(builder.build())
    }

    private object DefaultTokenType : () -> String {
        override fun invoke(): String {
            return "Bearer"
        }
    }
}
