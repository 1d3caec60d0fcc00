package com.talvatec.data

/**
 * Message and StatusCode are read-only after construction; Status, ErrorText and ErrorCode stay
 * mutable.
 */
open class ResponseModelCapture
(
    val Message: String =  "",


   var Status: String ?= null,
    var ErrorText: String?=null,
    val StatusCode: Int = 0,
    var ErrorCode: Int = 0
)
