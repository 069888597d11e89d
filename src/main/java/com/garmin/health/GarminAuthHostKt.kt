/*
 * Internal helpers for ServerEnvironment: a China test, a one-to-one mapping onto ServiceEnvironment,
 * and the choice of authentication base URL. For STAGE the URL reuses the URL of the mapped
 * ServiceEnvironment.
 */
package com.garmin.health

/**
 * Does nothing.
 */
internal fun initialize() {
}

internal fun ServerEnvironment.isChina(): Boolean {
    return this == ServerEnvironment.CHINA || this == ServerEnvironment.CHINA_TEST
}

/**
 * The when is the return value and has no else, so every ServerEnvironment value needs a branch and
 * a new value will not compile until one is added here.
 */
internal fun ServerEnvironment.toHostEnvironment(): ServiceEnvironment {
    return when (this) {
        ServerEnvironment.STAGE -> ServiceEnvironment.STAGE
        ServerEnvironment.DEMO -> ServiceEnvironment.DEMO
        ServerEnvironment.TEST -> ServiceEnvironment.TEST
        ServerEnvironment.PROD -> ServiceEnvironment.PROD
        ServerEnvironment.CHINA -> ServiceEnvironment.CHINA
        ServerEnvironment.CHINA_TEST -> ServiceEnvironment.CHINA_TEST
        ServerEnvironment.PINK -> ServiceEnvironment.PINK
        ServerEnvironment.BLUE -> ServiceEnvironment.BLUE
        ServerEnvironment.RED -> ServiceEnvironment.RED
        ServerEnvironment.AQUA -> ServiceEnvironment.AQUA
        ServerEnvironment.MANGO -> ServiceEnvironment.MANGO
        ServerEnvironment.JADE -> ServiceEnvironment.JADE
    }
}

/**
 * Only STAGE, PROD and the two China values get their own hosts; DEMO, TEST and the colour-named
 * values all fall through to the shared test host.
 */
internal fun ServerEnvironment.getAuthUrl(): String = when (this) {
    ServerEnvironment.STAGE -> this.toHostEnvironment().url
    ServerEnvironment.PROD -> "https://diauth.garmin.com"
    ServerEnvironment.CHINA, ServerEnvironment.CHINA_TEST -> "https://diauth.garmin.cn"
    else -> "https://diauthtest.garmin.com"
}
