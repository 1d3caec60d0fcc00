package com.talvatec.data

/**
 * String fields default to empty rather than null, so reads need no null check.
 */
data class ModelActivitySlides(
    var Id: Int = 0,
    var ActivityId: Int = 0,
    var Resolution: String = "",
    var FileName: String = "",
    var ThemeUrl: String = ""
)
