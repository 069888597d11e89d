/*
 * Adds an element built from the given name to the context and passes the combined context to
 * H_2.a.
 */
package com.garmin.health;

import t5.H_2;

public final class NamedScopeFactory {
    public static z5.f_2 createNamedScope(String str, b5.f_2 context) {
        return H_2.a(context.plus(new t5.F_2(str)));
    }
}
