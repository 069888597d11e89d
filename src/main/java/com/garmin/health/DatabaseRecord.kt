/*
 * Marks a row type that the logging database stores and LoggedDataSource reads back: the DTOs of
 * com.garmin.health.database.dtos and LegacyLoggingResult.
 */
package com.garmin.health

interface DatabaseRecord
