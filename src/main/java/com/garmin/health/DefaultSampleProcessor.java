/*
 * Rebuilds full cycle records from patches that may carry only compressed or relative fields,
 * keeping running state between calls. The RecordStore setters store the current time, time
 * offset, time bias, last time and calibration table that replaceEntry reads; insertBatch must run
 * first, because replaceEntry dereferences the calibration. resolveEntry runs replaceEntry first,
 * which decodes time, start time, force, force map and spm against the current time, the previous
 * record of the same activity type and a per-type history of base values. It then runs
 * linkEntries, updateEntry and mergeEntries, which only copy fields the patch has. Each call
 * advances currentTime and lastTime, so patches must arrive in order.
 */
package com.garmin.health;

import java.util.SortedMap;
import java.util.TreeMap;

public class DefaultSampleProcessor implements RecordStore {

    private static final char MARKER_CHAR = '<';
    private static final char TYPE_CODE = 'd';
    private static final int UINT8_MASK = 0xff;
    private static final int UINT16_MASK = 0xffff;

    // Forward distance from currentValue to targetValue, with wrap-around at 8 bits.
    private long wrapDelta8(long currentValue, short targetValue) {
        // For current 250 and target 4: 4 - 250 = -246, masked to 10, and 250 + 10 = 260, whose
        // low byte is 4.
        long val = targetValue - (currentValue & UINT8_MASK);
        return (val & UINT8_MASK);
    }

    // Forward distance from currentValue to targetValue, with wrap-around at 16 bits.
    private long wrapDelta16(long currentValue, int targetValue) {
        // For current 65530 and target 5 the masked result is 11, carrying the value past the
        // 16-bit wrap to 65541.
        long val = targetValue - (currentValue & UINT16_MASK);
        return (val & UINT16_MASK);
    }

    /**
     * Per activity type, the last base force, force map and spm, plus the force that spm went
     * with; replaceEntry interpolates from these when a patch omits a value.
     */
    private SortedMap<FitActivityType, Margins> history;

    private Calibration calibration;
    /**
     * Decoded time of the latest record; compressed timestamps are deltas against it.
     */
    private long currentTime;
    private long timeOffset;
    private long timeBias;
    /**
     * Timestamp of the previous record; a start-time marker measures from it.
     */
    private long lastTime;

    public DefaultSampleProcessor() {
        history = new TreeMap<>();
        lastTime = 0;
    }

    /**
     * Each of the next five overrides only stores its argument in a field that replaceEntry reads,
     * so the value applies to every later patch.
     */
    @Override
    public void purgeBefore(long upToEpochMillis) {
        this.lastTime = upToEpochMillis;
    }

    @Override
    public void removeById(long profileId) {
        this.timeOffset = profileId;
    }

    @Override
    public void markSynced(long profileId) {
        this.currentTime = profileId;
    }

    @Override
    public void archiveBefore(long upToEpochMillis) {
        this.timeBias = upToEpochMillis;
    }

    @Override
    public void insertBatch(Calibration table) {
        this.calibration = table;
    }

    @Override
    public CycleRecord resolveEntry(CycleRecord cycleEntry, SortedMap<FitActivityType, CycleRecord> batchMap) {
        // A fresh record is filled, and replaceEntry only reads the patch and the batch map;
        // replaceEntry must run first because it advances the shared time state.
        CycleRecord curCycle = new CycleRecord();

        replaceEntry(curCycle, cycleEntry, batchMap);
        linkEntries(curCycle, cycleEntry);
        updateEntry(curCycle, cycleEntry);
        mergeEntries(curCycle, cycleEntry);
        return curCycle;
    }

    @Override
    public void replaceEntry(CycleRecord result, CycleRecord patch, SortedMap<FitActivityType, CycleRecord> partial) {
        // A full timestamp replaces currentTime; otherwise a 16-bit compressed timestamp advances
        // it by the wrapped delta, so 65530 with compressed 5 becomes 65541. With none of the
        // three fields set, currentTime stays as it was.
        if (patch.getTimestamp() != null) {
            this.currentTime = patch.getTimestamp().d();
        } else if (patch.getCompressedTimestamp() != null) {
            this.currentTime = this.currentTime + wrapDelta16(this.currentTime, patch.getCompressedTimestamp());
        } else if (patch.getCompressedTimestampMinutes() != null) {
            // Here curTimeSec holds whole minutes: it is advanced by an 8-bit wrapped delta and
            // turned back to seconds, dropping leftover seconds; 3725 gives 62 minutes, a target
            // of 65 adds 3, and currentTime becomes 3900.
            long curTimeSec = this.currentTime/60;
            curTimeSec += wrapDelta8(curTimeSec, patch.getCompressedTimestampMinutes());
            this.currentTime = curTimeSec * 60;
        }
        rm timestamp = new rm(this.currentTime);
        timestamp.b(this.timeBias);
        result.setTimestamp(timestamp);
        // The patch's own offset timestamp wins; otherwise it is the timestamp's d() plus the
        // stored timeOffset.
        if (patch.getOffsetTimestamp() != null) {
            result.setOffsetTimestamp(patch.getOffsetTimestamp());
        } else {
            result.setOffsetTimestamp(timestamp.d() + this.timeOffset);
        }

        FitActivityType activityType = patch.getActivityType();
        Margins historyEntry = null;
        if (activityType != null) {
            result.setActivityType(activityType);
            historyEntry = history.get(activityType);
        }
        // A missing history entry starts empty and is stored only when the patch has an activity
        // type.
        if (historyEntry == null) {
            historyEntry = new Margins();
            if (activityType != null) {
                history.put(activityType, historyEntry);
            }
        }

        // Ends as the last calibration index whose activity type matches; Integer.MAX_VALUE means
        // no match and makes every later factor-count check fail, so nothing is interpolated.
        int forceTableEntry = Integer.MAX_VALUE;
        if (calibration.getEntryCount() > 0) {
            for (int i = 0; i < calibration.getEntryCount(); ++i) {
                if (calibration.getActivityType(i) == result.getActivityType()) {
                    forceTableEntry = i;
                }
            }
        }

        // The previous record for this activity type from the caller's map, or an empty one; it
        // is also empty without an activity type, so the compressed start-time and force branches
        // below decode against zero bases.
        CycleRecord prevEntry = new CycleRecord();
        if (activityType != null) {
            prevEntry = partial.get(activityType);
            if (prevEntry == null) {
                prevEntry = new CycleRecord();
            }
        }

        if (patch.getElapsedSeconds() != null) {
            result.setElapsedSeconds(patch.getElapsedSeconds());
        } else if (patch.getElapsedMinutes() != null) {
            // Cast to long before multiplying, so a large minute count cannot overflow int.
            result.setElapsedSeconds((long)patch.getElapsedMinutes() * 60);
        }

        if (patch.getStartTime() != null) {
            result.setStartTime(patch.getStartTime());
        } else if (patch.getCompressedStartTime() != null) {
            // The previous start time is rounded to the nearest whole number, then advanced by the
            // wrapped 16-bit delta; with no previous start the base is 0.
            long startTime = 0;
            if (prevEntry.getStartTime() != null) {
                startTime = (long)(prevEntry.getStartTime() + 0.5);
            }
            startTime += wrapDelta16(startTime, patch.getCompressedStartTime());
            result.setStartTime((float)startTime);
        } else if (patch.getShortStartTime() != null) {
            long startTime = 0;
            if (prevEntry.getStartTime() != null) {
                startTime = (long)(prevEntry.getStartTime() + 0.5);
            }
            startTime += wrapDelta8(startTime, patch.getShortStartTime());
            result.setStartTime((float)startTime);
        } else if (patch.getStartTimeMarker() != null) {
            long startTime = 0;
            if (prevEntry.getStartTime() != null) {
                startTime = (long)(prevEntry.getStartTime() + 0.5);
            }
            // Marker: the previous start plus the time since the last processed record,
            // timestamp.d() minus lastTime.
            startTime += timestamp.d() - this.lastTime;
            result.setStartTime((float) startTime);
        }


        // force  ...
        if (patch.getForce() != null) {
            result.setForce(patch.getForce());
        } else if (patch.getCompressedForce() != null) {
            // Compressed force counts half units: a previous 10.5 becomes 21, compressed 25 adds
            // 4, giving 25 and a force of 12.5.
            long tmpForce = 0;
            if (prevEntry.getForce() != null) {
                tmpForce = (long)(prevEntry.getForce()*2.0f);
            }
            tmpForce += wrapDelta16(tmpForce, patch.getCompressedForce());
            result.setForce((float)tmpForce/2.0f);
        }

        // force map ...
        if (patch.getForceMap() != null) {
            result.setForceMap(patch.getForceMap());
        }
        else if (patch.getCompressedForceMap() != null) {
            // Compressed force map counts hundredths: a previous 2.5 becomes 250, compressed 260
            // adds 10, giving 2.6.
            long tmpMap = 0;
            if (prevEntry.getForceMap() != null) {
                tmpMap = (long)(prevEntry.getForceMap()*100.0f);
            }
            tmpMap += wrapDelta16(tmpMap, patch.getCompressedForceMap());
            result.setForceMap((float)tmpMap/100.0f);
        }

        // A known force map refreshes the type's base values; without one, a force and a
        // calibration factor let the map be interpolated.
        if (result.getForceMap() != null) {
            historyEntry.setBaseForceMap(result.getForceMap());
            if (result.getForce() != null) {
                historyEntry.setBaseForce(result.getForce());
            }
            if (activityType != null) {
                history.put(activityType, historyEntry);
            }

        } else if (forceTableEntry < calibration.getForceMapFactorCount()) {
            if (result.getForce() != null) {
                // Linear interpolation ...
                float baseMap = historyEntry.getBaseForceMap();
                float forceOffset = result.getForce() - historyEntry.getBaseForce();
                // Base force 100, base map 2.0, factor 0.01 and force 120 give (120 - 100) * 0.01
                // + 2.0 = 2.2.
                result.setForceMap(forceOffset * calibration.getForceMapFactor(forceTableEntry) + baseMap);
            }
        }

        // spm ...
        Integer spm = patch.getSpm();
        if (spm != null) {
            result.setSpm(spm);
            if (result.getForce() != null && forceTableEntry < calibration.getSpmFactorCount()) {
                float force = result.getForce();
                float forceMetric = calibration.getSpmFactor(forceTableEntry) * force;
                // The stored base is spm, unless the truncated factor times force already equals
                // it, in which case the unrounded product is kept; spmForce remembers the force it
                // pairs with.
                historyEntry.setBaseSpm((int) forceMetric != spm ? spm : forceMetric);
                historyEntry.setSpmForce(result.getForce());
            } else {
                historyEntry.setBaseSpm(spm);
            }

            if (activityType != null) {
                history.put(activityType, historyEntry);
            }
        } else if (forceTableEntry < calibration.getSpmFactorCount()) {
            if (result.getForce() != null) {
                float baseSpm = historyEntry.getBaseSpm();
                float forceOffset = result.getForce() - historyEntry.getSpmForce();
                // Without an spm in the patch, it is extrapolated from the type's base spm and the
                // change in force, then truncated to an int.
                result.setSpm((int)(forceOffset * calibration.getSpmFactor(forceTableEntry)+baseSpm));
            }
        }

        if (patch.getText() != null) {
            result.setText(patch.getText());
        }
        // Set last so that the next patch's start-time marker measures from this record.
        lastTime = timestamp.d();
    }

    @Override
    public void mergeEntries(CycleRecord result, CycleRecord patch) {
        if (patch.getMergedStart() != null) {
            result.setMergedStart(patch.getMergedStart());
        }

        if (patch.getMergedEnd() != null) {
            result.setMergedEnd(patch.getMergedEnd());
        }

        if (patch.getMergedLevel() != null) {
            result.setMergedLevel(patch.getMergedLevel());
        }

        if (patch.getMergedMark() != null) {
            result.setMergedMark(patch.getMergedMark());
        }
    }

    @Override
    public void linkEntries(CycleRecord result, CycleRecord patch) {
        if (patch.getLinkedLevel() != null) {
            result.setLinkedLevel(patch.getLinkedLevel());
        }

        if (patch.getLinkedEnd() != null) {
            result.setLinkedEnd(patch.getLinkedEnd());
        }

        if (patch.getLinkedMark() != null) {
            result.setLinkedMark(patch.getLinkedMark());
        }
    }

    @Override
    public void updateEntry(CycleRecord result, CycleRecord patch) {
        if (patch.getUpdatedStart() != null) {
            result.setUpdatedStart(patch.getUpdatedStart());
        }

        if (patch.getUpdatedEnd() != null) {
            result.setUpdatedEnd(patch.getUpdatedEnd());
        }

        if (patch.getUpdatedLevel() != null) {
            result.setUpdatedLevel(patch.getUpdatedLevel());
        }
        if (patch.getUpdatedMark() != null) {
            result.setUpdatedMark(patch.getUpdatedMark());
        }
    }
}
