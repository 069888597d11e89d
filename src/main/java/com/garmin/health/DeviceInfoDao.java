/*
 * Asynchronous store of file records, each described by a DeviceInfoDto and keyed by a long id,
 * with some lookups also taking a path. Every operation returns a Guava ListenableFuture, so
 * callers attach listeners or block on get() rather than receiving results directly.
 */
package com.garmin.health;

import java.util.List;

public interface DeviceInfoDao {

    com.google.common.util.concurrent.ListenableFuture<List<DeviceInfoDto>> listFiles();

    com.google.common.util.concurrent.ListenableFuture<Void> deleteFile(long fileId);

    com.google.common.util.concurrent.ListenableFuture<DeviceInfoDto> getFile(long fileId, String path);

    com.google.common.util.concurrent.ListenableFuture<Void> setFileStatus(long fileId, String path, int status);

    com.google.common.util.concurrent.ListenableFuture<Void> saveFile(DeviceInfoDto fileDto);

    com.google.common.util.concurrent.ListenableFuture<List<DeviceInfoDto>> listFilesByType(String type);

    com.google.common.util.concurrent.ListenableFuture<DeviceInfoDto> getFileById(long fileId);

    com.google.common.util.concurrent.ListenableFuture<Integer> getFileRevision(long fileId, String path);

    /**
     * Takes the whole DTO, whereas deleteFile identifies the file only by its id.
     */
    com.google.common.util.concurrent.ListenableFuture<Void> removeFile(DeviceInfoDto fileDto);
}
