/*
 * Declares two suspending-style operations that take a continuation and return Object; the
 * continuations are typed to Unit for sync and Boolean for isActive.
 */
package com.garmin.health;

public interface SuspendableController {
    Object sync(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    
    Object isActive(kotlin.coroutines.Continuation<? super Boolean> continuation);
}
