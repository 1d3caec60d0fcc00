/*
 * Response whose list fields are untyped Any; it extends ResponseModelCapture.
 */
package com.talvatec.data

data class ModelResolveStatusResponse(

    val ContactList: List<Any>,
    val GetCurrentStatusList: Any,
    val GetStatusHistoryList: Any,
    val ReportCount: Int
) : ResponseModelCapture()
