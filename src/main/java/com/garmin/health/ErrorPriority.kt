/*
 * Priority of a reported error, stored by name in the event's ErrorInfo. No caller passes one yet,
 * so the error info carries a null priority.
 */
package com.garmin.health

enum class ErrorPriority
