/*
 * Access contract for FitFileRecord rows: writes and deletes return a y_2, while getAll, getRange,
 * getRecent and countSince return results directly and fetchSince returns them inside a y_2. Range
 * queries and range deletes take from, to and a device value.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFileRecord;
import com.google.common.util.concurrent.y_2;

import java.util.List;

public interface RecordDao2 {
    y_2<Void> insert(FitFileRecord record);

    y_2<Void> insertAll(List<FitFileRecord> records);

    List<FitFileRecord> getAll();

    List<FitFileRecord> getRange(long from, long to, long device);

    List<FitFileRecord> getRecent(long device, int limit);

    y_2<List<FitFileRecord>> fetchSince(long date);

    int countSince(long from);

    y_2<Void> deleteBefore(long before);

    y_2<Void> deleteRange(long from, long to, long device);

    y_2<Void> deleteById(long id);

}
