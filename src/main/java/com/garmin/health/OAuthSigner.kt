/*
 * Builds an OAuth 1.0 `Authorization` header using HMAC-SHA1 and attaches it to the connection.
 * The credential overload unpacks its four values into the token overload. That overload supplies
 * the current epoch seconds and a random nonce to `buildAuthorizationHeader`. The builder passes
 * the query string, the extra params and six `oauth_*` values to `list`, wraps the connection in
 * `sigReq`, and obtains the signature from `scx.sign`. It then URL-encodes the signature into a
 * quoted, comma-separated header. `@JvmOverloads` also gives Java callers variants without
 * `params`.
 */
package com.garmin.health

import oauth.signpost.OAuth
import oauth.signpost.basic.HttpURLConnectionRequestAdapter
import oauth.signpost.exception.OAuthMessageSignerException
import oauth.signpost.http.HttpParameters
import oauth.signpost.signature.HmacSha1MessageSigner
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.Random

/**
 * Conveniently converts the receiving HttpURLConnection to an OAuth one
 * by intercepting and signing the request.
 *
 * @receiver The request to sign
 * @param userToken The OAuth token
 * @param userSecret The OAuth token secret
 * @param consumerKey The consumer key for the application
 * @param consumerSecret The consumer secret for the application
 * @param params Any additional parameters to include in the signing process
 *
 * @return A signed request (to replace the current one if needed)
 */
@JvmOverloads
@Throws(OAuthMessageSignerException::class, UnsupportedEncodingException::class)
fun HttpURLConnection.signRequest(
    userToken: String, userSecret: String,
    consumerKey: String, consumerSecret: String,
    params: String?= null
): HttpURLConnection {
    // Milliseconds are divided down to seconds, so 1234567890123 becomes 1234567890. A fresh
    // `Random` gives a new nonce on each call.
    val authHeader = buildAuthorizationHeader(
            userToken, userSecret,
            consumerKey, consumerSecret,
            System.currentTimeMillis() / 1000L,
            Random().nextLong(),
            params)
    // `addRequestProperty` adds a header rather than replacing one, and `HttpURLConnection`
    // rejects it once connected. This must therefore run before the request is sent.
    addRequestProperty("Authorization", authHeader)
    return this
}

/**
 * Conveniently converts the receiving HttpURLConnection to an OAuth one
 * by intercepting and signing the request.  This method supplies the supplied `OAuth1Credential` values
 * to the other `signRequest` convenience method
 *
 * @receiver The request to sign
 * @param credential The `OAuth1Credential` to use for signing
 * @param params Any additional parameters to include in the signing process
 *
 * @return A signed request (to replace the current one if needed)
 */
@JvmOverloads
@Throws(OAuthMessageSignerException::class, UnsupportedEncodingException::class)
fun HttpURLConnection.signRequest(
        credential: OAuth1Credential,
        params: String?= null
): HttpURLConnection {
    return signRequest(
            credential.userToken, credential.userSecret,
            credential.consumerKey, credential.consumerSecret, params)
}

/**
 * Creates an OAuth Authorization header for the receiving HttpURLConnection
 *
 * @receiver The request to sign
 * @param userToken The OAuth token
 * @param userSecret The OAuth token secret
 * @param consumerKey The consumer key for the application
 * @param consumerSecret The consumer secret for the application
 * @param timestamp The timestamp used in the signing process
 * @param nonce The nonce for the signing process
 * @param params Any additional parameters to include in the signing process
 *
 */
@JvmOverloads
@Throws(OAuthMessageSignerException::class, UnsupportedEncodingException::class)
fun HttpURLConnection.buildAuthorizationHeader(
        userToken: String, userSecret: String,
        consumerKey: String, consumerSecret: String,
        timestamp: Long, nonce: Long,
        params: String? = null
): String {
    // Both secrets go into `scx`. The token and consumer key are sent in the header as plain
    // values.
    val scx = HmacSha1MessageSigner().apply {
        setTokenSecret(userSecret)
        setConsumerSecret(consumerSecret)
    }

    val list = HttpParameters()

    // The query is taken from the connection's URL. A URL without a query adds nothing here.
    url.query?.let {
        list.putAll(OAuth.decodeForm(it), true)
    }

    params?.let {
        // `params` is split on `&` and then on `=`. Each name and value goes to `put` with `false`,
        // unlike the `oauth_*` entries, which pass `true`.
        for (p in it.split("&")) {
            val pData = p.split('=').toTypedArray()
            list.put(pData[0], pData.getOrElse(1) { "" }, false)
        }
    }

    list.put("oauth_consumer_key", consumerKey, true)
    list.put("oauth_signature_method", "HMAC-SHA1", true)
    list.put("oauth_timestamp", timestamp.toString(), true)
    list.put("oauth_nonce", nonce.toString(), true)
    list.put("oauth_version", "1.0", true)
    list.put("oauth_token", userToken, true)

    // `sigReq` carries this connection into `scx.sign` alongside `list`.
    val sigReq = HttpURLConnectionRequestAdapter(this@buildAuthorizationHeader)

    val signature = scx.sign(sigReq, list)

    val oauthToken = "oauth_token=\"$userToken\","
    val consumerKeyStr = "oauth_consumer_key=\"$consumerKey\","
    val versionStr = "oauth_version=\"1.0\","
    val signatureMethodStr = "oauth_signature_method=\"HMAC-SHA1\","
    val timestampStr = "oauth_timestamp=\"$timestamp\","
    val nonceStr = "oauth_nonce=\"$nonce\","
    // Only the signature is URL-encoded. The token, consumer key, timestamp and nonce go into the
    // quotes unchanged, and the header lists them in this fixed order.
    val oauthSignature = "oauth_signature=\"${URLEncoder.encode(signature, "UTF-8")}\""
    return ("OAuth $oauthToken$consumerKeyStr$versionStr$signatureMethodStr$timestampStr$nonceStr$oauthSignature")
}
