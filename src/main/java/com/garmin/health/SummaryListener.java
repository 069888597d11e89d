/*
 * Single-method listener that receives each SummaryMesg through onSummary.
 */
package com.garmin.health;

public interface SummaryListener {
  void onSummary(SummaryMesg message);
}
