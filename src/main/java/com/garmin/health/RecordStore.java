/*
 * Storage contract for CycleRecord entries: a batch is inserted from a Calibration, pairs of
 * records are merged, linked, updated or replaced, and stored entries are marked synced, purged,
 * removed or archived by a long value.
 */
package com.garmin.health;

import java.util.SortedMap;

public interface RecordStore {

    void insertBatch(Calibration databaseBatchInfo);

    CycleRecord resolveEntry(CycleRecord resolveIdentity, SortedMap<FitActivityType, CycleRecord> resolveIdentitys);

    void mergeEntries(CycleRecord removeIdentity, CycleRecord retainIdentity);

    void linkEntries(CycleRecord copyIdentity, CycleRecord removeIdentity);

    void updateEntry(CycleRecord copyIdentity, CycleRecord retainIdentity);

    void replaceEntry(CycleRecord copyIdentity, CycleRecord retainIdentity, SortedMap<FitActivityType, CycleRecord> replaceIdentitys);

    void markSynced(long identity);

    void purgeBefore(long identity);

    void removeById(long date);

    void archiveBefore(long archiveTimestamp);

}
