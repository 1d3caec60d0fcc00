package com.talvatec.data

/**
 * Result and Status are nullable, so callers must handle null before use.
 */
open class ResponseModelData
    (
      var Status: String? = null,
     var StatusCode: Int = 0,
        var Result: String?=null
    )
