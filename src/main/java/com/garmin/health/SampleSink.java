/*
 * Declares the operations a sample receiver must provide: setters for an int, a long and the
 * start, end and duration times, single-item accept methods, sorted per-FitActivityType sample maps,
 * and flush. Only acceptBatch reports through its return value whether the samples were taken.
 */
package com.garmin.health;

import java.util.List;
import java.util.SortedMap;

/**
 * Receives samples and related records.
 */
public interface SampleSink
{
	public void flush();

	public void setIntValue(int threshold);

	public void setLongValue(long interval);

	public void accept(SliceProcessor processor);

	public void acceptEvent(Calibration calibration);

	public void acceptMessage(SliceListener slice);

	 public void acceptSamples(SortedMap<FitActivityType, List<CycleRecord>> list);

	/**
	 * @param isClientTriggered Flag to indicate whether this is a client triggered flush.
	 * @param sampleMap Sample events organized by type.
	 * @return true if the samples were accepted, false otherwise.
	 */
	public boolean acceptBatch(boolean isClientTriggered, SortedMap<FitActivityType, List<CycleRecord>> sampleMap);

	public void setStartTime(long value);

	public void setEndTime(long value);

	public void setDuration(long value);
}
