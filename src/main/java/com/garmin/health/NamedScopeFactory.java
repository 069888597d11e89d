/*
 * Adds a CoroutineName of the given name to the context and builds a CoroutineScope over the
 * combined context.
 */
package com.garmin.health;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class NamedScopeFactory {
    public static CoroutineScope createNamedScope(String str, CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context.plus(new CoroutineName(str)));
    }
}
