/*
 * Reads a MetricSample's secondary value as a double, passing through float precision first.
 */
package com.garmin.health;

import java.util.function.ToDoubleFunction;

public final class MetricExtractor
  implements ToDoubleFunction {
  @Override
  public final double applyAsDouble(final Object o) {
    return ((MetricSample)o).secondaryValue().floatValue();
  }
}
