package com.garmin.health

/**
 * An exception that is thrown when a request fails.
 *
 * @property url The url of the request
 * @property statusCode The status code returned from the request
 * @property errorMessage The error message of the request
 */
class HttpRequestFailedException(val url: String, val statusCode: Int, val errorMessage: String) :
    Exception(errorMessage)
