/*
 * The agents and sync sessions name the metadata of a transfer item DataTypeRequest; it is the
 * FileMetadata (id, data type, direction, size, flags and properties) the transfers carry.
 */
package com.garmin.health

/** The name the agents use for a [FileMetadata]. */
typealias DataTypeRequest = FileMetadata
