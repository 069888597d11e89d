/*
 * Access contract for FitFileRecord rows: writes and deletes return a ListenableFuture, while getAll, getRange,
 * getRecent and countSince return results directly and fetchSince returns them inside a ListenableFuture. Range
 * queries and range deletes take from, to and a device value.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFileRecord;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface FitFileErrorDao {
    ListenableFuture<Void> insert(FitFileRecord record);

    ListenableFuture<Void> insertAll(List<FitFileRecord> records);

    List<FitFileRecord> getAll();

    List<FitFileRecord> getRange(long from, long to, long device);

    List<FitFileRecord> getRecent(long device, int limit);

    ListenableFuture<List<FitFileRecord>> fetchSince(long date);

    int countSince(long from);

    ListenableFuture<Void> deleteBefore(long before);

    ListenableFuture<Void> deleteRange(long from, long to, long device);

    ListenableFuture<Void> deleteById(long id);

}
