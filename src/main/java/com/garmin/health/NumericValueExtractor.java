/*
 * Reads a sample's number as a double: kind 0 reads a HealthSample's sample value, and any other
 * kind reads a MetricSample's primary value.
 */
package com.garmin.health;

import java.util.function.ToDoubleFunction;

public final class NumericValueExtractor
  implements ToDoubleFunction {
  public final int kind;

  public NumericValueExtractor(int kind) {
    this.kind = kind;
  }

  @Override
  public final double applyAsDouble(final Object o) {
    switch (kind) {
      default:
        return ((MetricSample)o).primaryValue().floatValue();
      case 0:
        return ((HealthSample)o).sampleValue().floatValue();
    }
  }
}
