/*
 * Immutable value pairing a uid with an expected size. Equality, hashing and toString all use both
 * fields, and each field has two getters that return the same value.
 */
package com.garmin.health;

public final class TransportArgs {
    private final long uid;

    private final long expectedSize;

    public TransportArgs (long uid, long expectedSize) {
        this.uid = uid;
        this.expectedSize = expectedSize;
    }

    public TransportArgs (long uid, int expectedSize) {
        // The int is widened to long, so sizes from either constructor compare equal; for example,
        // TransportArgs(1, 5) equals TransportArgs(1, 5L).
        this(uid, (long)expectedSize);
    }

    public final long getExpectedSize() {
        return expectedSize;
    }

    /**
     * @return The expected size.
     */
    public final long getSize() {
        return expectedSize;
    }

    /**
     * @return The uid.
     */
    public final long getUid() {
        return uid;
    }

    /**
     * @return The uid.
     */
    public final long getUidValue() {
        return uid;
    }

    /**
     * Builds a new instance from the arguments alone; none of this object's values carry over.
     */
    public final TransportArgs copy(long uid, long expectedSize) {
        return new TransportArgs(uid, expectedSize);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof here accepts only TransportArgs itself and equality
        // stays symmetric.
        if (!(o instanceof TransportArgs)) {
            return false;
        }
        TransportArgs other = (TransportArgs) o;
        return uid == other.uid && expectedSize == other.expectedSize;
    }

    @Override
    public int hashCode() {
        // Example: uid 1 and expectedSize 2 hash to 1 * 31 + 2 = 33.
        return Long.hashCode(uid) * 31 + Long.hashCode(expectedSize);
    }

    @Override
    public String toString() {
        return "TransportArgs(uid=" + uid + ", expectedSize=" + expectedSize + ")";
    }
}
