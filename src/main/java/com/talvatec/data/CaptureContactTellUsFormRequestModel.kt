package com.talvatec.data

/**
 * LastUpdateDate is a plain non-null String, left empty until assigned.
 */
data class CaptureContactTellUsFormRequestModel(
    var AppUserId: Int = 0,
    var ActivityId: Int = 0,
    var GroupId: Int = 0,
    var LastUpdateDate: String = "",
    var ContactFormId: Int = 0,
    var IsTellUsSubmitted: Boolean = false
)
