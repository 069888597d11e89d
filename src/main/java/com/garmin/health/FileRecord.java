/*
 * Holds one file entry as given: its start offset, length, name, path and checksum. All fields are
 * set once in the constructor and only read through getters. Nothing is validated, so null strings
 * or negative numbers are kept as they are. equals and hashCode come from Object, so two records
 * with identical values are not equal.
 */
package com.garmin.health;

/**
 * An object that represents a file stored on the device.
 */
public class FileRecord {
    /**
     * The start offset in the file.
     */
    private final long startOffset;

    /**
     * The length of the file.
     */
    private final long length;

    /**
     * The name of the file.
     */
    private final String name;

    /**
     * The path identifier used to find the file.
     */
    private final String path;

    /**
     * The checksum for the file.
     */
    private final String checksum;

    /**
     * Create a file entry from the specified values.
     *
     * @param startOffset The offset to the beginning of the file.
     * @param length      The length of the file.
     * @param name        The name to display and save as.
     * @param path        The path to the file.
     * @param checksum    The checksum for the file.
     */
    public FileRecord(long startOffset, long length, String name, String path, String checksum) {
        // startOffset comes before length and both are longs, so passing them in swapped order
        // still compiles.
        this.startOffset = startOffset;
        this.length = length;
        this.name = name;
        this.path = path;
        this.checksum = checksum;
    }

    /**
     * Get the checksum associated with the file entry.
     *
     * @return The in-storage value.
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * Get the path associated with the file entry.
     *
     * @return The in-storage value.
     */
    public String getPath() {
        return path;
    }

    /**
     * Get the length of the file entry.
     *
     * @return The in-storage value.
     */
    public long getLength() {
        return length;
    }

    /**
     * Get the name associated with the file entry.
     *
     * @return The in-storage value.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the offset associated with the file entry.
     *
     * @return The in-storage value.
     */
    public long getStartOffset() {
        return startOffset;
    }
}
