/*
 * Immutable value holding a transferred size and a total transfer time, with copy helpers,
 * value-based equality and hashing, and duplicate getters that read the same two fields.
 */
package com.garmin.health;

public final class FileTransferMetrics {
    private final long transferredSize;
    private final long totalTransferTime;

    public final long getTransferredSize() {
        return this.transferredSize;
    }

    public final FileTransferMetrics copy(long transferredSize, long totalTransferTime) {
        return new FileTransferMetrics(transferredSize, totalTransferTime);
    }

    /**
     * Each set bit in mask keeps the original field instead of the passed value: bit 1 keeps
     * transferredSize, bit 2 keeps totalTransferTime. Mask 2 with size 500 gives size 500 and the
     * original time.
     */
    public static FileTransferMetrics copy$default(FileTransferMetrics metrics, long transferredSize, long totalTransferTime, int mask, Object marker) {
        if ((mask & 1) != 0) {
            transferredSize = metrics.transferredSize;
        }

        if ((mask & 2) != 0) {
            totalTransferTime = metrics.totalTransferTime;
        }

        return metrics.copy(transferredSize, totalTransferTime);
    }

    public String toString() {
        long transferredSize = this.transferredSize;
        long totalTransferTime = this.totalTransferTime;
        return "FileTransferMetrics(transferredSize=" + transferredSize + ", totalTransferTime=" + totalTransferTime + ")";
    }

    /**
     * Each long is folded to an int by xoring its high and low halves, then combined as size*31 +
     * time, so size 1 and time 2 hash to 33; equal objects always hash alike.
     */
    public int hashCode() {
        long size = this.transferredSize;
        int sizeHash = (int) (size ^ (size >>> 32));
        long time = this.totalTransferTime;
        int timeHash = (int) (time ^ (time >>> 32));
        return (sizeHash * 31 + timeHash);
    }

    /**
     * The same reference is equal at once; otherwise both fields must match exactly, and null or
     * another type is unequal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FileTransferMetrics)) {
                return false;
            }

            FileTransferMetrics metrics = (FileTransferMetrics) other;
            if (this.transferredSize != metrics.transferredSize) {
                return false;
            }

            boolean sameTime;

            if (this.totalTransferTime != metrics.totalTransferTime) {
                sameTime = false;
            } else {
                sameTime = true;
            }

            if (!sameTime) {
                return false;
            }

        }
        return true;
    }

    /**
     * Returns the same field as getTotalTransferTime.
     */
    public final long getTransferTime() {
        return this.totalTransferTime;
    }

    public final long getTotalTransferTime() {
        return this.totalTransferTime;
    }

    public final long getTransferredBytes() {
        return this.transferredSize;
    }

    public FileTransferMetrics(long transferredSize, long totalTransferTime) {
        this.transferredSize = transferredSize;
        this.totalTransferTime = totalTransferTime;
    }
}
