/*
 * Describes a log file by name and directory, normalising both at construction and comparing
 * instances by the normalised values.
 */
package com.garmin.health

class LogFileInfo(name: String, filePath: String) {
    var name: String
    var filePath: String
    val fileName: String

    init {
        this.name = name
        this.filePath = filePath
        // Computed from the name before the '#' trim below, so it can differ from the final name.
        this.fileName = LogManager.baseName(name) + ".log"
        // A non-empty path gains a trailing '/', so "logs" becomes "logs/"; an empty path stays
        // empty.
        if (this.filePath.isNotEmpty() && !this.filePath.endsWith("/")) {
            this.filePath += "/"
        }
        // A name ending in '#' is cut at its '#'.
        if (this.name.endsWith("#")) {
            // Cuts at the first '#', so "app#1#" becomes "app".
            this.name = this.name.substring(0, this.name.indexOf('#'))
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is LogFileInfo && name == other.name && filePath == other.filePath
    }

    override fun hashCode(): Int {
        return 31 * name.hashCode() + filePath.hashCode()
    }
}
