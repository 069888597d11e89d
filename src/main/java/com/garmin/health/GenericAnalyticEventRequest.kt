package com.garmin.health

import com.google.gson.annotations.SerializedName

/**
 * A JSON wrapper for request data holding a list of [GenericAnalyticEvent]s.
 */
data class GenericAnalyticEventRequest(
    @SerializedName("GenericAnalyticEvents")
    var events: List<GenericAnalyticEvent>
)
