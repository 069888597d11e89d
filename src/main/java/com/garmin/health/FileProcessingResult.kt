/*
 * What LoggingFileProcessor.createProcessor returns after a run over the logged files. It carries
 * nothing: errors of single files are reported through the result listener's onFailure.
 */
package com.garmin.health

class FileProcessingResult : ConfigMarker
