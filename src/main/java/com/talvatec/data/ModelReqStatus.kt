package com.talvatec.data

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ModelReqStatus(

    var Id: Int = 0,
    var ReportId: Int = 0,
    var AppUserId: Int = 0,
    var StatusId: Int = 0,
    var StatusDateTime: String = "",
    var Latitude: String = "",
    var Longitude: String = "",
    var Message: String = ""

)
