package com.garmin.health

/** OAuth 1 credential. */
data class OAuth1Credential(
    val userToken: String,
    val userSecret: String,
    val consumerKey: String,
    val consumerSecret: String,
)
