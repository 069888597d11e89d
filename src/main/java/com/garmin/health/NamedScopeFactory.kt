/*
 * Creates coroutine scopes that carry a CoroutineName, so that their coroutines can be told apart
 * in logs and dumps.
 */
package com.garmin.health

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

object NamedScopeFactory {
    @JvmStatic
    fun createNamedScope(name: String, context: CoroutineContext): CoroutineScope =
        CoroutineScope(context + CoroutineName(name))
}
