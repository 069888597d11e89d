/*
 * Maps a result using a stored argument. Kind 0 passes the raw result to the callback arg, a
 * Function1, while other kinds look up the String arg in a List result.
 */
package com.garmin.health;

import java.util.List;

public final class ListResolver implements com.google.common.base.Function<Object, Object> {
    public final int kind;
    public final Object arg;

    public ListResolver(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object apply(final Object sourceResult) {
        switch (this.kind) {
            default: {
                return HealthDataService.findInList((String)this.arg, (List)sourceResult);
            }
            case 0: {
                return ((kotlin.jvm.functions.Function1)this.arg).invoke(sourceResult);
            }
        }
    }
}
