/*
 * Adapts a stored FitFile into a ContentEntry. Every method of the entry reads straight from that
 * file on each call, and nothing is copied or cached. A null file yields null instead of an entry.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;

public final class FitFileSourceFactory {
    public static final ContentEntry create(FitFile fitFile) {
        return createSource(fitFile);
    }

    private static final ContentEntry createSource(final FitFile fitFile) {

        if (fitFile != null) {
            return new ContentEntry() {

                @Override
                public long getSize() {
                    return fitFile.getStartTimestamp();
                }

                @Override
                public boolean isComplete() {
                    return fitFile.compressed();
                }

                @Override
                public byte[] getContent() {
                    return fitFile.getContent();
                }

                @Override
                public String getKey() {
                    return String.valueOf(fitFile.getStartTimestamp());
                }

                @Override
                public String getName() {
                    // The name is the file's uid as text, while getKey uses the start timestamp,
                    // so two files sharing a start time have equal keys but different names.
                    return String.valueOf(fitFile.getUid());
                }
            };
        }
        // Callers of create must handle this null result.
        return null;
    }
}
