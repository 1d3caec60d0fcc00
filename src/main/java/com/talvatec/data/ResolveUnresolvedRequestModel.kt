package com.talvatec.data

/**
 * Latitude and Longitude are strings, so an unset location stays empty rather than zero.
 */
data class ResolveUnresolvedRequestModel
(
    var ReportId : Int =0,
    var AnswerStatus: String = "",
    var AppUserId: Int = 0,
    var IsOut: Boolean = false,
    var Latitude: String = "",
    var Longitude: String = "",
    )
