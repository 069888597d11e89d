/*
 * Processes a batch of TestEntity records and reports the outcome through the given continuation.
 */
package com.garmin.health;

import java.util.List;

public interface RecordProcessor {
  Object processRecords(List<TestEntity> records, AsyncTypes.Continuation2<? super CoreTypes.UnitValue> continuation);

}
