/*
 * Adapts a single Guava AsyncFunction to four different continuation steps, with the step fixed by
 * kind at construction. apply casts the captured target and the incoming value to the types that
 * step needs and returns that step's future unchanged.
 */
package com.garmin.health;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchingVoidFunction implements AsyncFunction {
    public final int kind;
    public final Object target;

    public DispatchingVoidFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // Kinds 0 to 2 pick explicit steps. Every other kind, including negatives, reaches the
        // initialization check, so the target must then be a Context and the input a Boolean.
        switch (this.kind) {
            case 0:
                return ((MultiLinkRegistration.PendingRequest) this.target).future;
            case 1:
                return ((MultiLinkRegistration) this.target).closeAllHandles();
            case 2:
                return LegacyInfoRequest.dispatchWriteResponse((LegacyInfoRequest) this.target, (byte[]) obj);
            default:
                return AbstractGarminHealth.onInitializationChecked((Context) this.target, (Boolean) obj);
        }
    }
}
