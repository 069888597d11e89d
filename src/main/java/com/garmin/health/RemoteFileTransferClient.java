/*
 * Client for moving files to and from the remote side: it transfers, uploads and lists files and
 * sends raw file data, reporting through four listener interfaces. TransferListener carries
 * progress, failures and data chunks. ResponseListener carries operation replies, ListingListener
 * carries a file listing or a listing error, and FileListener reports a saved file, its name and
 * its content length.
 */
package com.garmin.health;

import com.garmin.android.gfdi.filetransfer.RemoteFile;

import java.io.File;
import java.util.List;

public interface RemoteFileTransferClient extends RecordListener {
    byte[] getPayload();

    String getTypeName(byte recordType);

    void transferFile(int fileId, File file, String name, FileListener listener);

    void uploadFile(String s, File file, FileListener listener);
    void addPauseListener(TransferListener listener);
    void sendFileData(byte type, byte[] data, ListingListener listener);

    void requestFileList(byte[] payload, ListingListener listener);
    void listFiles(String path, ResponseListener listener);

    interface TransferListener {
        void onProgress(long amountTransfered, long totalSize);

        void onFailure(String error);

        void onData(byte[] data);
    }

    interface ResponseListener {
        void onResponse(String error);

        void onResponseWithValue(String operationId, String response);
    }

    interface ListingListener {
        void onListing(List<RemoteFile> list);

        void onListingError(String error);
    }

    interface FileListener {
        void onFileSaved(String fileName, File file);

        void onFileNamed(String filepath, String name);

        void onFileInfo(String filepath, long contentLength);
    }
}
