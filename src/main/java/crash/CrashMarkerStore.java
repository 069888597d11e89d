/*
 * The directory that crash reporting keeps its marker files in.
 */
package crash;

import java.io.File;

public final class CrashMarkerStore {
    public final File directory;

    public CrashMarkerStore(File directory) {
        this.directory = directory;
    }
}
