/*
 * Internal helpers for AuthEnvironment: a China test, a one-to-one mapping onto Environment, and
 * the choice of authentication base URL. For STAGE the URL reuses the host name of the mapped
 * Environment.
 */
package com.garmin.health

/**
 * Does nothing.
 */
internal fun initialize() {
}

internal fun AuthEnvironment.isChina(): Boolean {
    return this == AuthEnvironment.CHINA || this == AuthEnvironment.CHINA_TEST
}

/**
 * The when is the return value and has no else, so every AuthEnvironment value needs a branch and
 * a new value will not compile until one is added here.
 */
internal fun AuthEnvironment.toHostEnvironment(): Environment {
    return when (this) {
        AuthEnvironment.STAGE -> Environment.STAGE
        AuthEnvironment.DEMO -> Environment.DEMO
        AuthEnvironment.TEST -> Environment.TEST
        AuthEnvironment.PROD -> Environment.PROD
        AuthEnvironment.CHINA -> Environment.CHINA
        AuthEnvironment.CHINA_TEST -> Environment.CHINA_TEST
        AuthEnvironment.PINK -> Environment.PINK
        AuthEnvironment.BLUE -> Environment.BLUE
        AuthEnvironment.RED -> Environment.RED
        AuthEnvironment.AQUA -> Environment.AQUA
        AuthEnvironment.MANGO -> Environment.MANGO
        AuthEnvironment.JADE -> Environment.JADE
    }
}

/**
 * Only STAGE, PROD and the two China values get their own hosts; DEMO, TEST and the colour-named
 * values all fall through to the shared test host.
 */
internal fun AuthEnvironment.getAuthUrl(): String = when (this) {
    AuthEnvironment.STAGE -> this.toHostEnvironment().hostName
    AuthEnvironment.PROD -> "https://diauth.garmin.com"
    AuthEnvironment.CHINA, AuthEnvironment.CHINA_TEST -> "https://diauth.garmin.cn"
    else -> "https://diauthtest.garmin.com"
}
