/*
 * Gives stream records a common type; it adds nothing to CursorDescaler.
 */
package com.garmin.health.customlog;

import com.garmin.health.CursorDescaler;

public abstract class Streamable extends CursorDescaler {
}
