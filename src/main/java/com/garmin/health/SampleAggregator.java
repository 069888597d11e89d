/*
 * Turns decoded messages into timestamped SampleData for the registered listeners. onInfo must
 * arrive first, because it supplies the device type, interval, start timestamp and local-time
 * offset. onSamples decodes 16-bit samples and steps the timestamp by one interval per batch.
 * onSample emits one sleep level, measuring the interval from the previous timestamp. The seeded
 * flag makes the first emitted sample use the info timestamp unchanged.
 */
package com.garmin.health;

import java.util.LinkedList;
import java.util.List;

public class SampleAggregator implements EndOfFileMesgListener, NeuralNetworkDataMesgListener, NeuralNetworkInfoMesgListener, SleepLevelMessageListener {
   
   private static final byte BYTE_SHIFT = 8;
   private static final short LOW_BYTE_MASK = 0xFF;
   private static final int HIGH_BYTE_MASK = 0xFF00;
   
   private Short deviceType;
   private Integer interval;
   private Long lastTimestamp;
   private boolean started = false;
   private boolean seeded = false;
   private List<SampleListener> listeners = new LinkedList<>();
   private Long offset = 0L;
   
   public boolean isStarted() {
      return started;
   }
   
   public void addListener(SampleListener listener) {
      // Null listeners are skipped; adding the same listener twice makes it receive each sample
      // twice.
      if (listener != null) {
         listeners.add(listener);
      }
   }
   
   @Override
   public void onStart(EndOfFileMesg fileMessage) {
      started = true;
   }
   
   @Override
   public void onSamples(NeuralNetworkDataMesg message) {
      Byte[] byteSamples = message.getNetworkData();
      // If onInfo has not provided its data yet, or the bytes are empty, the batch is dropped
      // silently.
      boolean hasMissingInfo = interval == null || lastTimestamp == null || deviceType == null
         || byteSamples == null || byteSamples.length == 0;
      if (hasMissingInfo) {
         return;
      }
      
      // every sample is two bytes, low byte first
      int byteLength = byteSamples.length;
      float[] arraySamples = new float[byteLength / 2];
      int value;
      for (int index = 0; index < byteLength; index += 2) {
         // The masks undo sign extension: bytes 0x34 and 0x12 give 0x34 | 0x1200 = 0x1234, and a
         // low byte of -1 adds 255. This assumes an even byte count.
         value = (byteSamples[index] & LOW_BYTE_MASK)
            | ((byteSamples[index + 1] << BYTE_SHIFT) & HIGH_BYTE_MASK);
         arraySamples[index / 2] = SampleConverter.toFloat(value);
      }
      
      // With an info timestamp of 1000 and an interval of 60, batches are stamped 1000, 1060 and
      // 1120.
      if (seeded) {
         lastTimestamp += interval;
      } else {
         seeded = true;
      }

      SampleData data = new SampleData(lastTimestamp, offset + lastTimestamp,
         new Long(interval), deviceType, arraySamples);
      for (SampleListener listener : listeners) {
         listener.onSampleData(data);
      }
   }
   
   @Override
   public void onInfo(NeuralNetworkInfoMesg message) {
      DateTime timestamp = message.getTimestamp();
      Long localTimestamp = message.getLocalTimestamp();
      this.deviceType = message.getDeviceType();
      this.interval = message.getInterval();
      
      // start from this timestamp and keep the offset to local time
      if (timestamp != null) {
         lastTimestamp = timestamp.getTimestamp();
         if (localTimestamp != null) {
            // Local time is kept as an offset added to later timestamps; it stays at its previous
            // value, initially 0, when no local timestamp is given.
            offset = localTimestamp - lastTimestamp;
         }
      }
   }
   
   @Override
   public void onSample(SleepLevelMessage message) {
      DateTime timestamp = message.getTimestamp();
      SleepLevel levelTypeValue = message.getSleepLevel();
      if (timestamp == null || levelTypeValue == null || deviceType == null) {
         return;
      }
      
      Long currentTimestamp = timestamp.getTimestamp();
      Long currentInterval;
      // After the first sample, the interval is the gap to the previous one, so timestamps of 1000
      // and then 1300 give 300.
      if (seeded) {
         currentInterval = currentTimestamp - lastTimestamp;
      } else {
         currentInterval = new Long(interval);
         seeded = true;
      }

      lastTimestamp = currentTimestamp;
      SampleData data = new SampleData(currentTimestamp, currentTimestamp + offset,
         currentInterval, deviceType, levelTypeValue);
      for (SampleListener listener : listeners) {
         listener.onSampleData(data);
      }
   }
}
