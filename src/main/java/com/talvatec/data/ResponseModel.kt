package com.talvatec.data

/**
 * Open so other response types can extend it; Status and ErrorText default to null.
 */
open class ResponseModel
(
    var Status: String? = null,
    var ErrorText: String?=null,
    var ErrorCode: Int = 0
)
