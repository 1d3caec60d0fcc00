package com.talvatec.data

/**
 * Ids default to zero and IsMobile to false until callers set them.
 */
data class DraftModel(
    var AppUserId : Int = 0,
     var IsMobile : Boolean = false,
     var  ActivityId :Int=  0,
     var ReportId  : Int = 0
)
