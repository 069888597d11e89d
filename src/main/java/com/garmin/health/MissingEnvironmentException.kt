/*
 * Thrown when a request to the device message server is made before a server environment, and so
 * an API host, is known.
 */
package com.garmin.health

class MissingEnvironmentException : IllegalStateException("No server environment set")
