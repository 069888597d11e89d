/*
 * Decodes four single-byte training-readiness values from a data array and stamps them with the
 * local receive time. Unlike the other real-time classes shown, it is not Parcelable.
 */
package com.garmin.device.realtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * RealTimeTrainingReadiness data class
 */
public class RealTimeTrainingReadiness {

    private final int score;
    private final int level;
    private final int phrase;
    private final int validSleep;
    private final long lastUpdated;

    public RealTimeTrainingReadiness(byte[] data) {
        if (data.length < 4) {
            throw new IllegalArgumentException("Invalid data length");
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Each byte is signed, so raw values above 127 become negative ints, and bytes after index
        // 3 are ignored.
        score = buffer.get(0);
        level = buffer.get(1);
        phrase = buffer.get(2);
        validSleep = buffer.get(3);

        lastUpdated = System.currentTimeMillis();
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getPhrase() {
        return phrase;
    }

    public int getValidSleep() {
        return validSleep;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public String toString() {
        // Labels score as status and phrase as feedback, and formats with the default locale.
        return String.format("status: %d, level: %d , feedback: %d validSleep: %d", score, level, phrase, validSleep);
    }
}
