/*
 * Describes the outcome of a request through its payload, completion flag, status code, exception,
 * cache origin and headers, and adds a static helper that judges success from the status code
 * alone.
 */
package com.garmin.health;

/**
 * The result of a request.
 */
public interface ApiResponse {

    /**
     * @return The data object representing the response.
     */
    Object getData();

    /**
     * @return True if the request was fully executed.
     */
    boolean isComplete();

    /**
      * @return The status code of the response.
      */
    int getStatusCode();

    /**
     * @return The exception of the request, if any.
     */
    Exception getException();

    /**
     * @return Whether or not the data was pulled from cache.
     */
    boolean isCached();

    /**
     * Returns the value for the specified header.
     * 
     * @param name name of the header
     * @return the value for the specified header
     */
    String getHeader(String name);

    /**
      * Contains static functions to determine success based on an ApiResponse
      */
    final class ApiResponses {
        /**
          * Indicates if the status code for this request is success or not (2xx).
          *
          * @return true if the request was successful
          */
        public static boolean isSuccess(ApiResponse response) {
            // Only the status code is read, so completion, cache and exception state play no part:
            // a 204 carrying an exception still counts as success.
            int status = response.getStatusCode();
            // Half-open range: 200 and 299 pass, while 199 and 300 fail, so a 304 returns false.
            return status >= 200 && status < 300;
        }
    }
}
