/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.garmin.android.gncs;

public final class EmptyHolder {
}
