/*
 * Storage access for FitFile records, nearly all scoped by a device id, covering lookups by range,
 * recency, type or sync state, as well as counts, saves and deletes. Saves, single deletes, range
 * deletes and the bulk load return ListenableFuture, so callers can wait on them or attach a
 * callback. The other queries and the before/after deletes return their results directly.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface FitFileDao {
   List<FitFile> getAllFiles();

   List<FitFile> findFiles(long deviceId, int limit);

   List<FitFile> findFilesOfDevice(long deviceId);

   List<FitFile> findFilesInRange(long deviceId, long from, long to);

   FitFile findLatestFile(long deviceId);

   List<FitFile> findRecentFiles(long deviceId, int limit);

   List<FitFile> findOldestFiles(long deviceId, int limit);

   List<FitFile> findFilesBetween(long deviceId, long from, long to);

   List<FitFile> findFilesOfType(long deviceId, int fileType);

   int countFilesOfType(long deviceId);

   List<FitFile> findUnsyncedFiles(long deviceId);

   int countFiles(long deviceId);

   int countFilesInRange(long deviceId, long from, long to);

   ListenableFuture<Void> saveFile(FitFile file);

   ListenableFuture<Void> saveFiles(List<FitFile> files);

   ListenableFuture<Void> deleteFile(long fileId);

   ListenableFuture<Void> deleteFilesInRange(long deviceId, long from, long to);

   void deleteFilesAfter(long deviceId, long timestamp);

   void deleteFilesBefore(long deviceId, long timestamp);

   /**
    * Asynchronous counterpart of findFilesOfDevice that delivers the list through the future.
    */
   ListenableFuture<List<FitFile>> loadFilesAsync(long deviceId);

   FitFile findFile(long deviceId, long fileId);
}
