/*
 * Holds a validation reply's status, error code, error text and result, all with defaults.
 */
package com.talvatec.data

data class SouthAfricanIdValidationResponseModel(
    var Status: String? = null,
    var ErrorCode: Int = 0,
    var ErrorText: String? = "",
    var Result: String? = ""
)
