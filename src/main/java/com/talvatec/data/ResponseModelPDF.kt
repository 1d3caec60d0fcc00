/*
 * Unannotated, so Gson matches each JSON key to its field name.
 */
package com.talvatec.data

open class ResponseModelPDF
    (
    var Status: String? = null,
    var StatusCode: Int = 0,
    var message: String?= null,
    var Result: String = "",
    )
