/*
 * Reads part of an update file for an upload subscriber as a Callable, so the read can run on an
 * executor. Kind 0 reads from an InputStream and any other kind from a String path. All range
 * values are captured at construction and passed through unchanged. An IOException from either
 * reader propagates to whoever calls or awaits the task.
 */
package com.garmin.health;

import com.garmin.health.util.UpdateFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class KindCallable implements Callable {
    public final int kind;
    public final UsbSyncSession.UploadSubscriber owner;
    public final UpdateFile file;
    public final int offset;
    public final long length;
    public final Object source;
    public final long position;
    public final int size;

    public KindCallable(UsbSyncSession.UploadSubscriber uploadSubscriber, UpdateFile updateFile, int offset, long length, Object obj, long position, int size, int kind) {
        this.kind = kind;
        this.owner = uploadSubscriber;
        this.file = updateFile;
        this.offset = offset;
        this.length = length;
        this.source = obj;
        this.position = position;
        this.size = size;
    }

    @Override
    public final Object call() throws IOException {
        // The locals only copy fields. Both branches pass offset, length, position and size in the
        // same order, so the two readers share one parameter layout.
        int kind = this.kind;
        UsbSyncSession.UploadSubscriber owner = this.owner;
        long length = this.length;
        switch (kind) {
            case 0:
                InputStream inputStream = (InputStream) this.source;
                return UsbSyncSession.UploadSubscriber.readStream(owner, this.file, this.offset, length, inputStream, this.position, this.size);
            default:
                String path = (String) this.source;
                return UsbSyncSession.UploadSubscriber.readPath(owner, this.file, this.offset, length, path, this.position, this.size);
        }
    }
}
