/*
 * Immutable pair of a text label and an on/off state, fixed at construction.
 */
package com.garmin.health;

public class NamedFlag {
  public final String label;
  public final boolean enabled;

  public NamedFlag(final String label, final boolean enabled) {

    this.label = label;
    this.enabled = enabled;
  }
}
