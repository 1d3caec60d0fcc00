/*
 * Carries the uploaded-file results under the JSON key Result, extending ResponseModelCapture.
 */
package com.talvatec.data

data class UploadFileResponseModel(
    val Result: List<UploadFileResultModel>
) : ResponseModelCapture()
