package com.talvatec.data

/**
 * CompareImageGridResult defaults to a new CompareImageGrid instead of null.
 */
data class ResponseModelMissingObject(
    val Status: String = "",
    val StatusCode: Int = 0,
    val Message: String = "",
    val CompareImageGridResult: CompareImageGrid = CompareImageGrid()
)
