/*
 * Describes one slide file for an activity as Gson reads it from JSON, keyed by the capitalized
 * names in the annotations.
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; Gson can then leave the
 * strings empty rather than null when a key is absent.
 */
data class ModelActivitySlides(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("ActivityId") var activityId: Int = 0,
    @SerializedName("Resolution") var resolution: String = "",
    @SerializedName("FileName") var fileName: String = "",
    @SerializedName("ThemeUrl") var themeUrl: String = ""
)
