/*
 * Closes several Closeables in one call and attempts every non-null one, even after one of them
 * fails. closeAllReturningError returns only the last IOException, so earlier ones are lost.
 * closeAll rethrows that exception unchecked through sneakyThrow.
 */
package com.garmin.health;

import java.io.Closeable;
import java.io.IOException;

class Closeables {
    public Closeables() {}

    public static IOException closeAllReturningError(Closeable... Closeables) {
        IOException ioException = null;
        // A null array returns null, the same result as when everything closes without error.
        if (Closeables == null) {
            return null;
        }
        for (Closeable closeable : Closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    ioException = e;
                }
            }
        }
        return ioException;
    }

    public static void closeAll(Closeable... closeables)  {
        IOException exception = closeAllReturningError(closeables);
        if (exception != null) {
            // sneakyThrow always throws, so this throw never runs; it only tells the compiler that
            // this branch ends.
            throw Closeables.<RuntimeException>sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, which lets a checked IOException escape without a
        // throws clause.
        throw (T) thrown;
    }
}
