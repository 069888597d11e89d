/*
 * Marks a class that tests subclass or mock; it has no effect on the compiled class.
 */
package com.garmin.health

@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
