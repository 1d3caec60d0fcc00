/*
 * Unannotated fields match JSON keys by name; the compare result defaults to CompareImageGrid().
 */
package com.talvatec.data

import com.google.gson.annotations.SerializedName

data class ResponseModelMissingObject(
    val Status: String = "",
    val StatusCode: Int = 0,
    val Message: String = "",
    @SerializedName("CompareImageGridResult") val compareImageGridResult: CompareImageGrid = CompareImageGrid()
)
