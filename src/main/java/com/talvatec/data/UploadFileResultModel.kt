/*
 * Describes one uploaded file; with no SerializedName annotations, JSON keys must match these
 * property names exactly.
 */
package com.talvatec.data

data class UploadFileResultModel(
    val FileClass: String,
    val FileId: String,
    val FileName: String,
    val FileOriginalName: String,
    val FilePath: String,
    val FileType: String,
    val QuestionId: Int,
    val ThumbPath: String
)
