/*
 * Checks how PairingFailedException.createFromException turns a thrown error into a pairing
 * failure. A wrapped root cause is kept as the cause, along with the reason it is given. A cause
 * loop instead yields the unknown-check reason, no cause, and stack-trace text in details.
 */
package com.garmin.health.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class PairingFailedExceptionTest {

    @Test
    public void wrapsTheRootCauseOfAFailedPairing() {
        IOException root = new IOException("bond lost");
        // The RuntimeException only wraps the IOException, and the assertions show that the inner
        // exception, not the wrapper, becomes the cause.
        PairingFailedException failure =
                PairingFailedException.createFromException(new RuntimeException("pairing", root), 9);

        assertEquals(9, failure.reason());
        assertSame(root, failure.getCause());
        assertNull(failure.details());
    }

    @Test
    public void causeLoopBecomesTheStackTraceDetail() {
        IllegalStateException first = new IllegalStateException("first");
        IllegalStateException second = new IllegalStateException("second", first);
        // first and second now name each other as cause, so following getCause never ends.
        first.initCause(second);

        PairingFailedException failure = PairingFailedException.createFromException(first, null);

        assertEquals(PairingFailedException.REASON_UNKNOWN_CHECK_EXCEPTION, failure.reason());
        assertNull(failure.getCause());
        assertTrue(failure.details().contains("IllegalStateException: first"));
    }
}
