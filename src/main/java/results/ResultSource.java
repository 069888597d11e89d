/*
 * Computes a value on a background thread.
 */
package results;

public interface ResultSource {
    Object compute() throws Exception;
}
